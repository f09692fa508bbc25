// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a runtime service fails. */
public class SystemException extends LoadException
{
	public SystemException(String message)
	{
		super(message);
	}
}
