// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A length of time, given in ticks of 100 nanoseconds or in days, hours, minutes and seconds.
 * Its text form is [-][d.]hh:mm:ss[.fffffff].
 */
public class TimeSpan extends Duration
{
	private static final long TICKS_PER_SECOND = 10000000L;
	private static final long TICKS_PER_DAY = 86400L * TICKS_PER_SECOND;

	private final long ticks;

	public TimeSpan(long ticks)
	{
		super(ticks / 10000d);
		this.ticks = ticks;
	}

	public TimeSpan(int days, int hours, int minutes, int seconds)
	{
		this(((days * 24L + hours) * 60 + minutes) * 60 * TICKS_PER_SECOND + seconds * TICKS_PER_SECOND);
	}

	/** The whole days of the span (toward zero). */
	public int getDays()
	{
		return (int)(ticks / TICKS_PER_DAY);
	}

	public double getTotalDays()
	{
		return (double)ticks / TICKS_PER_DAY;
	}

	/** Reads [-][d.]hh:mm[:ss[.fffffff]] or a whole number of days; throws FormatException otherwise. */
	public static TimeSpan parse(String text)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*(-)?(?:(\\d+)\\.)?(\\d+):(\\d+)(?::(\\d+)(?:\\.(\\d{1,7}))?)?\\s*").matcher(text);
		if (!m.matches())
		{
			if (text.trim().matches("-?\\d+"))
				return new TimeSpan(Long.parseLong(text.trim()) * TICKS_PER_DAY);
			throw new FormatException("String was not recognized as a valid TimeSpan.");
		}
		int hours = Integer.parseInt(m.group(3));
		int minutes = Integer.parseInt(m.group(4));
		int seconds = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
		if (hours > 23 || minutes > 59 || seconds > 59)
			throw new FormatException("String was not recognized as a valid TimeSpan.");
		long t = new TimeSpan(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)), hours, minutes, seconds).ticks;
		if (m.group(6) != null)
			t += Long.parseLong((m.group(6) + "000000").substring(0, 7));
		return new TimeSpan(m.group(1) != null ? -t : t);
	}

	@Override
	public String toString()
	{
		long t = Math.abs(ticks);
		long days = t / TICKS_PER_DAY;
		long rest = t % TICKS_PER_DAY;
		long fraction = rest % TICKS_PER_SECOND;
		long seconds = rest / TICKS_PER_SECOND;
		return (ticks < 0 ? "-" : "") + (days != 0 ? days + "." : "")
			+ String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
			+ (fraction != 0 ? String.format(".%07d", fraction) : "");
	}
}
