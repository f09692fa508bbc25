// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when the hosting environment refuses an operation. */
public class HostException extends RuntimeException
{
	public HostException()
	{
	}

	public HostException(String message)
	{
		super(message);
	}

	public HostException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
