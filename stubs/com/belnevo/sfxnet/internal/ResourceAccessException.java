// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a resource cannot be read. */
public class ResourceAccessException extends LoadException
{
	public ResourceAccessException(String message)
	{
		super(message);
	}
}
