// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an argument value is not accepted. */
public class InvalidArgumentException extends LoadException
{
	public InvalidArgumentException(String message)
	{
		super(message);
	}
}
