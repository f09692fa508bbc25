// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when reading or writing storage fails. */
public class StorageException extends LoadException
{
	public StorageException(String message)
	{
		super(message);
	}
}
