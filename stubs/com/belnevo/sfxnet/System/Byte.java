// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed unsigned 8-bit integer (0 to 255). */
public final class Byte extends Object
{
	private final short value;

	private Byte(short value)
	{
		this.value = value;
	}

	public static Byte box(short value)
	{
		return new Byte(value);
	}

	/** The short of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static short unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return (short)(n.intValue() & 0xFF);
	}

	/** Parses the text with the culture's number symbols. */
	public static short parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, true);
		return (short)(n.intValue() & 0xFF);
	}

	/** Parses the text with the culture's number symbols; every number style is accepted. */
	public static short parse(java.lang.String text, int styles, CultureInfo culture)
	{
		return parse(text, culture);
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Byte && ((Byte)other).value == value;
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
