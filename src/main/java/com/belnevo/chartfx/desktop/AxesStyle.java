/*
 * Axes styles stored as the ints 0 to 3, with static helpers that convert a constant or a set to
 * its int and back.
 */
package com.belnevo.chartfx.desktop;

public enum AxesStyle
{
	NONE(0),
	FRAME_3D(1),
	MATH(2),
	FLAT_FRAME(3);
	
	private final int underlyingValue;
	private AxesStyle(int val)
	{
		underlyingValue = val;
	}
	
	public static int getUnderlyingValue(AxesStyle enumVal)
	{
		return enumVal.underlyingValue;
	}
	
	public static AxesStyle getEnumValue(int val)
	{
		for (AxesStyle p : values())
		{
			if (getUnderlyingValue(p) == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
	
	public static java.util.EnumSet<AxesStyle> getEnumSetValue(int val)
	{
		AxesStyle[] vals = values();
		java.util.Arrays.sort(vals);
		java.util.EnumSet<AxesStyle> retSet = java.util.EnumSet.noneOf(AxesStyle.class);
		for (AxesStyle p : vals)
		{
			int underlying = getUnderlyingValue(p);
			// NONE's value 0 passes this test for any input; 3 gives NONE, FRAME_3D and MATH,
			// leaving 0, so FLAT_FRAME is not added.
			if((val & underlying) == underlying)
			{
				val -= underlying;
				retSet.add(p);
			}
		}
		return retSet;
	}
	
	public static int getUnderlyingValue(java.util.EnumSet<AxesStyle> enumVal)
	{
		int retVal = 0;
		for (AxesStyle p : enumVal)
		{
			retVal = retVal | getUnderlyingValue(p);
		}
		return retVal;
	}
}
