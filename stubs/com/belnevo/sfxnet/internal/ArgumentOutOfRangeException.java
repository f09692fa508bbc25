// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an argument lies outside the allowed range. */
public class ArgumentOutOfRangeException extends LoadException
{
	public ArgumentOutOfRangeException()
	{
	}

	public ArgumentOutOfRangeException(String message)
	{
		super(message);
	}
}
