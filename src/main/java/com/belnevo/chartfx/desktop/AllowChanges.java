/*
 * Bit flags for the changes a chart allows, each constant holding an int: single bits 1 to 4096,
 * plus the combinations DEFAULT and ALL. The static helpers turn a constant or a set into its int
 * and back.
 */
package com.belnevo.chartfx.desktop;

public enum AllowChanges
{
	ALLOW_DRAG(1),
	AXIS_STEP(2),
	GLOBAL_GALLERY(4),
	SERIES_GALLERY(8),
	VIEW_3D(16),
	AXIS_SCALE(32),
	TITLES(64),
	FONTS(128),
	PRINT(256),
	ROTATE(512),
	CLIPBOARD(1024),
	LOGARITHMIC_SCALE(2048),
	RESIZE_PANES(4096),
	DEFAULT(4094),
	ALL(2147483647);
	
	private final int underlyingValue;
	private AllowChanges(int val)
	{
		underlyingValue = val;
	}
	
	public static int getUnderlyingValue(AllowChanges enumVal)
	{
		return enumVal.underlyingValue;
	}
	
	public static AllowChanges getEnumValue(int val)
	{
		for (AllowChanges p : values())
		{
			if (getUnderlyingValue(p) == val)
				return p;
		}
		// Only an exact match is found, so 3 (two bits together) throws.
		throw new IllegalArgumentException();
	}
	
	public static java.util.EnumSet<AllowChanges> getEnumSetValue(int val)
	{
		AllowChanges[] vals = values();
		java.util.Arrays.sort(vals);
		java.util.EnumSet<AllowChanges> retSet = java.util.EnumSet.noneOf(AllowChanges.class);
		for (AllowChanges p : vals)
		{
			int underlying = getUnderlyingValue(p);
			if((val & underlying) == underlying)
			{
				// Bits taken are removed, so a combination listed later cannot match them again:
				// 4094 gives AXIS_STEP through LOGARITHMIC_SCALE, not DEFAULT.
				val -= underlying;
				retSet.add(p);
			}
		}
		return retSet;
	}
	
	public static int getUnderlyingValue(java.util.EnumSet<AllowChanges> enumVal)
	{
		int retVal = 0;
		for (AllowChanges p : enumVal)
		{
			retVal = retVal | getUnderlyingValue(p);
		}
		return retVal;
	}
}
