// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Debugging checks: an assertion that fails when Java assertions are on (-ea) and the condition is false. */
public final class Debug
{
	private Debug()
	{
	}

	public static void assertTrue(boolean condition)
	{
		assert condition : "Debug assertion failed";
	}

	public static void assertTrue(boolean condition, String message)
	{
		assert condition : message;
	}
}
