// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A length of time given in days, hours, minutes and seconds, or in milliseconds. */
public class TimeSpan extends Duration
{
	public TimeSpan(double milliseconds)
	{
		super(milliseconds);
	}

	public TimeSpan(int days, int hours, int minutes, int seconds)
	{
		super((((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000d);
	}

	/** The whole days of the span (toward zero). */
	public int getDays()
	{
		return (int)(getTotalMilliseconds() / 86400000d);
	}
}
