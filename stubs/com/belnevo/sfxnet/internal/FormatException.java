// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a text or a file does not have the expected format. */
public class FormatException extends LoadException
{
	public FormatException(String message)
	{
		super(message);
	}

	public FormatException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
