// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a network transfer fails. */
public class NetException extends LoadException
{
	public NetException(String message)
	{
		super(message);
	}
}
