/*
 * Maps border effects to the integer codes 0 to 5, and converts a code to one constant, a code to
 * a set of constants read as bit flags, and a set back to a code by OR.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 Determines how a border will be represented.
 */
public enum BorderEffect
{
	NONE(0),
	RAISED(1),
	LIGHT(2),
	DARK(3),
	OPPOSITE(4),
	SHADOW(5)
	,
	;

	private final int underlyingValue;

	BorderEffect(int value)
	{
		underlyingValue = value;
	}

	static public int getUnderlyingValue(BorderEffect value)
	{
		return value.underlyingValue;
	}

	/**
	 * Any code outside 0 to 5 matches no constant and ends in IllegalArgumentException.
	 */
	static public BorderEffect getEnumValue(int value)
	{
		for (BorderEffect val : BorderEffect.values())
		{
			if (getUnderlyingValue(val) == value)
			{
				return val;
			}
		}

		Throwable throwable = new IllegalArgumentException();

		throw ((IllegalArgumentException)throwable);
	}

	/**
	 * For 5: NONE (0) always matches, RAISED takes 1 leaving 4, LIGHT and DARK fail against 4,
	 * OPPOSITE takes 4 leaving 0, and SHADOW fails.
	 */
	static public EnumSet<BorderEffect> getEnumSetValue(int value)
	{
		BorderEffect[] values = BorderEffect.values();
		Arrays.sort(values);

		EnumSet<BorderEffect> result = EnumSet.noneOf(BorderEffect.class);

		for (BorderEffect item : values)
		{
			int itemValue = getUnderlyingValue(item);

			if ((itemValue & value) == itemValue)
			{
				value -= itemValue;
				result.add(item);
			}
		}

		return result;
	}

	static public int getUnderlyingValue(EnumSet<BorderEffect> value)
	{
		int result = 0;

		// An empty set gives 0, and {LIGHT, DARK} gives 2 | 3 = 3, the same code as DARK alone.
		for (BorderEffect item : value)
		{
			result |= getUnderlyingValue(item);
		}

		return result;
	}
}
