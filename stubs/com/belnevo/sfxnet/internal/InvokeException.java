// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a member called by reflection fails. */
public class InvokeException extends LoadException
{
	public InvokeException(String message)
	{
		super(message);
	}

	public InvokeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
