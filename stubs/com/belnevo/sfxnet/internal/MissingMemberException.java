// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a member looked up by name does not exist. */
public class MissingMemberException extends LoadException
{
	public MissingMemberException(String message)
	{
		super(message);
	}
}
