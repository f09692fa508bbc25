// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the runtime's exceptions (a catch of it catches them all); thrown itself when loading a resource, a file or a component fails. */
public class LoadException extends RuntimeException
{
	public LoadException()
	{
	}

	public LoadException(String message)
	{
		super(message);
	}

	public LoadException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
