// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a file cannot be read or written. */
public class FileAccessException extends LoadException
{
	public FileAccessException(String message)
	{
		super(message);
	}
}
