// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a command is used before it was added to the command collection. */
public class CommandNotAddedException extends LoadException
{
	public CommandNotAddedException(String message)
	{
		super(message);
	}
}
