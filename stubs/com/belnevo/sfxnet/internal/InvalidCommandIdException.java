// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a command id names no command. */
public class InvalidCommandIdException extends LoadException
{
	public InvalidCommandIdException(String message)
	{
		super(message);
	}
}
