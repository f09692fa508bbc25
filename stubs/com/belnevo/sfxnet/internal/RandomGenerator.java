// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Pseudo-random numbers. */
public class RandomGenerator extends com.belnevo.sfxnet.System.Object
{
	private final java.util.Random random = new java.util.Random();

	/** A number from 0 up to (not including) 1. */
	public double nextDouble()
	{
		return random.nextDouble();
	}

	/** A number from 0 up to (not including) bound. */
	public int nextInt(int bound)
	{
		return random.nextInt(bound);
	}
}
