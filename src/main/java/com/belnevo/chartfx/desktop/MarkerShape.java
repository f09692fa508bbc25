/*
 * Maps marker shapes to integer codes 0 through 12. It converts single values with a linear search
 * and sets of values by bitwise AND/OR over those codes.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum MarkerShape
{
	NONE(0x0),
	RECT(0x1),
	CIRCLE(0x2),
	TRIANGLE(0x3),
	DIAMOND(0x4),
	MARBLE(0x5),
	HORIZONTAL_LINE(0x6),
	VERTICAL_LINE(0x7),
	CROSS(0x8),
	INVERTED_TRIANGLE(0x9),
	X(0xA),
	PICTURE(0xB),
	MANY(0xC);

	MarkerShape(int value)
	{
		this.underlyingValue = value;
	}

	private final int underlyingValue;

	public static int getUnderlyingValue(MarkerShape value)
	{
		return value.underlyingValue;
	}

	public static MarkerShape getEnumValue(int value)
	{
		MarkerShape[] values = MarkerShape.values();
		for (MarkerShape r : values)
		{
			if (getUnderlyingValue(r) == value)
				return r;
		}

		// Codes outside the declared values, such as 13 or -1, throw.
		throw new IllegalArgumentException();
	}
	public static EnumSet<MarkerShape> getEnumSetValue(int value)
	{
		MarkerShape[] values = MarkerShape.values();
		Arrays.sort(values);

		EnumSet<MarkerShape> result = EnumSet.noneOf(MarkerShape.class);
		for (MarkerShape r : values)
		{
			int underlyingR = MarkerShape.getUnderlyingValue(r);
			// Traced for 3: NONE (0) always matches; RECT matches and leaves 2; CIRCLE matches and
			// leaves 0; later codes fail. The result is {NONE, RECT, CIRCLE}.
			if ((underlyingR & value) == underlyingR)
			{
				value -= underlyingR;

				result.add(r);
			}
		}

		return result;
	}

	public static int getUnderlyingValue(EnumSet<MarkerShape> value)
	{
		int result = 0;
		for (MarkerShape r : value)
		{
			// ORing codes can land on another constant's code; for example, {RECT, CIRCLE} gives
			// 1|2 = 3, which is TRIANGLE's code.
			result = result | getUnderlyingValue(r);
		}
		return result;
	}
}
