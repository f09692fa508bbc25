// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an argument is not valid. */
public class ArgumentException extends LoadException
{
	public ArgumentException(String message)
	{
		super(message);
	}
}
