// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The time in milliseconds, for measuring how long something takes. */
public final class Clock
{
	private Clock()
	{
	}

	/** Milliseconds from an arbitrary start; only differences mean something. */
	public static int getTickCount()
	{
		return (int)(java.lang.System.nanoTime() / 1000000L);
	}
}
