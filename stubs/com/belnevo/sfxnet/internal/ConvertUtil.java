// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** Conversion of runtime values (numbers, enums, booleans, texts) to whole numbers. */
public final class ConvertUtil
{
	private ConvertUtil()
	{
	}

	/** The value as an int: numbers are rounded to the nearest (halves to even), texts read with the culture. */
	public static int toInt32(Object value, CultureInfo culture)
	{
		return (int)toInt64(value, culture);
	}

	public static long toInt64(Object value, CultureInfo culture)
	{
		Object v = com.belnevo.sfxnet.System.Object.getAPIObject(value);
		if (v instanceof String)
			return culture.parseNumber((String)v, true).longValue();
		if (v instanceof Boolean)
			return (Boolean)v ? 1 : 0;
		if (v instanceof Double || v instanceof Float || v instanceof java.math.BigDecimal)
			return (long)Math.rint(((Number)v).doubleValue());
		return com.belnevo.sfxnet.System.Int64.unbox(value);
	}
}
