// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an operation needs data that is not there. */
public class NoDataException extends LoadException
{
	public NoDataException(String message)
	{
		super(message);
	}
}
