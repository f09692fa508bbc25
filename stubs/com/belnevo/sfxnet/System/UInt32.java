// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed unsigned 32-bit integer. */
public final class UInt32 extends Object
{
	private final long value;

	private UInt32(long value)
	{
		this.value = value;
	}

	public static UInt32 box(long value)
	{
		return new UInt32(value);
	}

	/** The long of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static long unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.longValue() & 0xFFFFFFFFL;
	}

	/** Parses the text with the culture's number symbols. */
	public static long parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, true);
		return n.longValue() & 0xFFFFFFFFL;
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof UInt32 && ((UInt32)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return Long.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return Long.toString(value);
	}
}
