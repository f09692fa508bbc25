// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A length of time, kept in milliseconds. */
public class Duration extends com.belnevo.sfxnet.System.Object
{
	private final double milliseconds;

	public Duration(double milliseconds)
	{
		this.milliseconds = milliseconds;
	}

	public double getTotalMilliseconds()
	{
		return milliseconds;
	}
}
