// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when access to a member or resource is refused. */
public class AccessException extends LoadException
{
	public AccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
