// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a resource is missing or damaged. */
public class ResourceException extends LoadException
{
	public ResourceException(String message)
	{
		super(message);
	}
}
