// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed signed 8-bit integer. */
public final class SByte extends Object
{
	private final byte value;

	private SByte(byte value)
	{
		this.value = value;
	}

	public static SByte box(byte value)
	{
		return new SByte(value);
	}

	/** The byte of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static byte unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.byteValue();
	}

	/** Parses the text with the culture's number symbols. */
	public static byte parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, true);
		return n.byteValue();
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof SByte && ((SByte)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return java.lang.Byte.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return java.lang.Byte.toString(value);
	}
}
