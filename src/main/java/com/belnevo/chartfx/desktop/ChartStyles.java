/*
 * Maps chart style flags to integer bit values and converts between single constants, flag sets
 * and combined integers.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum ChartStyles
{
	TRACK_MOUSE          (1),
	DOUBLE_BUFFER        (2),
	GET_TIP_DRAG         (4),
	NO_LEG_INVALIDATE    (8),
	PAINT_MARKER         (32),
	ONLY_CHART           (64),
	SIDE_BY_SIDE         (256),
	MONOCHROME           (512),
	CACHE_IMAGE          (1024),
	EXPORT_XVALUES       (16384),
	FAST_LEGENDS         (32768),
	CROSSHAIRS           (65536),
	TOOL_TIPS            (131072),
	MENUS_ON_DEMAND      (262144),
	SCROLL_BARS          (524288),
	ALLOW_SCROLL         (1048576),
	FORCE_DATA_DRIVEN    (2097152),
	ASSEMBLY_NAME_ONLY   (134217728),
	NO_TEXT_SMOOTHING    (268435456),
	PAINT_NO_CHART       (536870912),
	HIDE_ZLABELS         (1073741824),
	DEFAULT              (1983490);

	private final int underlyingValue ;
	private ChartStyles(int val)
	{
		this.underlyingValue = val;
	}

	public static int getUnderlyingValue( ChartStyles val )
	{
		return val.underlyingValue;
	}

	/**
	 * Only an exact match returns a constant: 2 yields DOUBLE_BUFFER, while a combination such as
	 * 3 throws IllegalArgumentException.
	 */
	public static ChartStyles getEnumValue(int val)
	{
		for (ChartStyles a : ChartStyles.values())
		{
			if (getUnderlyingValue(a) == val)
			{
				return a;
			}
		}
		throw new IllegalArgumentException();
	}

	public static EnumSet<ChartStyles> getEnumSetValue(int val)
	{
		ChartStyles[] values = ChartStyles.values();
		// Sorting enum constants orders them by declaration, so flags are tested in the order
		// listed.
		Arrays.sort(values);
		EnumSet<ChartStyles> res = EnumSet.<ChartStyles>noneOf(ChartStyles.class);

		for (ChartStyles curr : values)
		{
			int currVal = getUnderlyingValue(curr);
			// A constant is taken when all its bits remain, and those bits are then subtracted:
			// for 3, TRACK_MOUSE leaves 2, then DOUBLE_BUFFER leaves 0. Since every constant is
			// non-zero, 0 gives an empty set.
			if ((currVal & val) == currVal)
			{
				val -= currVal;
				res.add(curr);
			}
		}

		return res;
	}

	public static int getUnderlyingValue(EnumSet<ChartStyles> set)
	{
		// ORs the bits of every member; an empty set gives 0.
		int val = 0;
		for (ChartStyles elem : set)
		{
			val = val | getUnderlyingValue(elem);
		}
		return val;
	}
}
