// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an operation is not valid in the object's state. */
public class InvalidOperationException extends LoadException
{
	public InvalidOperationException(String message)
	{
		super(message);
	}

	public InvalidOperationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
