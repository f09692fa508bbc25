// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed unsigned 16-bit integer (0 to 65535). */
public final class UInt16 extends Object
{
	private final int value;

	private UInt16(int value)
	{
		this.value = value;
	}

	public static UInt16 box(int value)
	{
		return new UInt16(value);
	}

	/** The int of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static int unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.intValue() & 0xFFFF;
	}

	/** Parses the text with the culture's number symbols. */
	public static int parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, true);
		return n.intValue() & 0xFFFF;
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof UInt16 && ((UInt16)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return Integer.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return Integer.toString(value);
	}
}
