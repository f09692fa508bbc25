/*
 * Maps tick-mark styles to integer codes and back, one at a time or as bit-flag sets held in an
 * EnumSet.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum TickMark
{
	NONE(0x00),

	OUTSIDE(0x01),

	INSIDE(0x02),

	CROSS(0x03);

	private final int value;

	private TickMark(int c)
	{ value = c; }

	public static int getUnderlyingValue(TickMark e)
	{ return e.value; }

	public static TickMark getEnumValue(int value)
	{
		for (TickMark e : TickMark.values())
		{
			if (TickMark.getUnderlyingValue(e) == value)
				return e;
		}
		// Any code that matches no constant, such as 4, throws here.
		throw new IllegalArgumentException();
	}

	public static EnumSet<TickMark> getEnumSetValue(int value)
	{
		TickMark[] values = TickMark.values();
		Arrays.sort(values); // ascending
		EnumSet<TickMark> collection = EnumSet.noneOf(TickMark.class);
		int flag;
		for (TickMark item : values)
		{
			flag = TickMark.getUnderlyingValue(item);
			// A flag of 0 always matches, so NONE is in every result; for 3 the loop adds NONE,
			// then OUTSIDE (value drops to 2), then INSIDE (value drops to 0), and skips CROSS
			// because 0 & 3 is not 3.
			if ((value & (flag)) == flag)
			{
				value -= flag;
				collection.add(item);
			}
		}
		return collection;
	}

	public static int getUnderlyingValue(EnumSet<TickMark> value)
	{
		int newValue = 0;
		for (TickMark x : value)
			newValue |= TickMark.getUnderlyingValue(x);
		return newValue;
	}

}
