// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an operation is not supported. */
public class NotSupportedException extends LoadException
{
	public NotSupportedException(String message)
	{
		super(message);
	}
}
