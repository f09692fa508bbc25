// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a called event handler fails. */
public class DelegateInvocationException extends LoadException
{
	public DelegateInvocationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
