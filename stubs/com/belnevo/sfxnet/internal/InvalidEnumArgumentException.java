// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an enum argument holds a value that is not one of its members. */
public class InvalidEnumArgumentException extends ArgumentException
{
	public InvalidEnumArgumentException(String message)
	{
		super(message);
	}

	public InvalidEnumArgumentException(String argumentName, int value, com.belnevo.sfxnet.System.Type enumType)
	{
		super("The value of argument '" + argumentName + "' (" + value + ") is invalid for Enum type '" + enumType.getName() + "'.");
	}
}
