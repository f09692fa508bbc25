// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed 16-bit integer. */
public final class Int16 extends Object
{
	private final short value;

	private Int16(short value)
	{
		this.value = value;
	}

	public static Int16 box(short value)
	{
		return new Int16(value);
	}

	/** The short of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static short unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.shortValue();
	}

	/** Parses the text with the culture's number symbols. */
	public static short parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, true);
		return n.shortValue();
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Int16 && ((Int16)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return Short.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return Short.toString(value);
	}
}
