// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a class cannot be serialized. */
public class SerializeException extends LoadException
{
	public SerializeException(String message)
	{
		super(message);
	}
}
