// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an operation cannot be carried out. */
public class OperationException extends LoadException
{
	public OperationException(String message)
	{
		super(message);
	}
}
