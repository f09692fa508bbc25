// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when the platform cannot provide a service. */
public class PlatformException extends LoadException
{
	public PlatformException(String message)
	{
		super(message);
	}

	public PlatformException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
