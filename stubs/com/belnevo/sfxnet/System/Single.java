// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed single-precision number. */
public final class Single extends Object
{
	private final float value;

	private Single(float value)
	{
		this.value = value;
	}

	public static Single box(float value)
	{
		return new Single(value);
	}

	/** The float of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static float unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.floatValue();
	}

	/** Parses the text with the culture's number symbols. */
	public static float parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, false);
		return n.floatValue();
	}

	public static boolean isNaN(float value)
	{
		return Float.isNaN(value);
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Single && ((Single)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return Float.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return Float.toString(value);
	}
}
