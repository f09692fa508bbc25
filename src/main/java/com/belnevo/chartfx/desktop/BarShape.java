/*
 * Maps bar shapes to the integer codes 0 to 3, and converts a code to one constant, a code to a
 * set read as bit flags, and a set back to a code.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 Determines the shape of a bar.
 */
public enum BarShape
{
	RECTANGLE(0),
	CYLINDER(1),
	CONE(2),
	PYRAMID(3)
	,
	;

	private final int underlyingValue;

	BarShape(int value)
	{
		underlyingValue = value;
	}

	static public int getUnderlyingValue(BarShape value)
	{
		return value.underlyingValue;
	}

	/**
	 * Any code outside 0 to 3, such as 7, matches no constant and reaches the throw.
	 */
	static public BarShape getEnumValue(int value)
	{
		for (BarShape val : BarShape.values())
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
	 * In declaration order, each constant whose bits all remain in value is added and its bits
	 * subtracted; for 3 this gives RECTANGLE, CYLINDER and CONE, since code 0 always matches.
	 */
	static public EnumSet<BarShape> getEnumSetValue(int value)
	{
		BarShape[] values = BarShape.values();
		Arrays.sort(values);

		EnumSet<BarShape> result = EnumSet.noneOf(BarShape.class);

		for (BarShape item : values)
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

	static public int getUnderlyingValue(EnumSet<BarShape> value)
	{
		int result = 0;

		for (BarShape item : value)
		{
			result |= getUnderlyingValue(item);
		}

		return result;
	}
}
