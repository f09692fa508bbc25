// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts numbers between types.
 */
public final class Converter
{
	private Converter()
	{
	}

	/** The decimal rounded to the nearest short (halves to even); throws on overflow. */
	public static short toInt16(com.belnevo.sfxnet.System.Object value, CultureInfo culture)
	{
		BigDecimal d = com.belnevo.sfxnet.System.Decimal.unbox(value);
		return d.setScale(0, RoundingMode.HALF_EVEN).shortValueExact();
	}
}
