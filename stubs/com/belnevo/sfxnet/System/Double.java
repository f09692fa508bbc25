// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed double-precision number. */
public final class Double extends Object
{
	private final double value;

	private Double(double value)
	{
		this.value = value;
	}

	public static Double box(double value)
	{
		return new Double(value);
	}

	/** The double of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static double unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.doubleValue();
	}

	/** Parses the text with the culture's number symbols. */
	public static double parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, false);
		return n.doubleValue();
	}

	/**
	 * Parses the text with the culture's number symbols; every number style (sign, thousands, exponent) is accepted,
	 * and with AllowCurrencySymbol (0x100) the culture's currency sign before or after the number.
	 */
	public static double parse(java.lang.String text, int styles, CultureInfo culture)
	{
		if ((styles & 0x100) != 0)
			text = text.replace(culture.getNumberFormat().getCurrencySymbol(), "").replaceAll("^[\\s\u00a0\u202f]+|[\\s\u00a0\u202f]+$", "");
		return parse(text, culture);
	}

	public static boolean isNaN(double value)
	{
		return java.lang.Double.isNaN(value);
	}

	public static boolean isInfinity(double value)
	{
		return java.lang.Double.isInfinite(value);
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Double && ((Double)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return java.lang.Double.hashCode(value);
	}

	/** Written as the runtime writes a double, in general format: 2001 gives "2001", not "2001.0". */
	@Override
	public java.lang.String toString()
	{
		return toString(CultureInfo.getInvariantCulture());
	}
}
