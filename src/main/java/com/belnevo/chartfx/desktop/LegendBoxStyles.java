package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
	Specifies the behavior of the chart legend.
*/
public enum LegendBoxStyles
{
	/** 
		The legend inflates to accommodate long item text.
	*/
	WORDBREAK (0x1),

	/**	
		The legend will show menu items.
	*/
	SHOW_MENU (0x4),

	/**
		The entry text is right justified.
	*/
	RIGHT_ALIGN (0x10),

	/**
		Removes the color rectangles for each entry.
	*/
	NO_COLOR (0x20),

	/**
		Hides incompletely shown items.
	*/
	HIDE_PARTIAL (0x40),

	/** 
		The default style.
	*/
	DEFAULT (0x4),
    
	;
    private final int underlyingValue;

	private LegendBoxStyles(int value)
	{
	    underlyingValue = value;
	}

	public static int getUnderlyingValue(LegendBoxStyles value)
	{
		return value.underlyingValue;
	}
	
	/**
	 * Returns the first constant with exactly this value, so 0x4 gives SHOW_MENU, never DEFAULT.
	 * Combined flags throw IllegalArgumentException.
	 */
	public static LegendBoxStyles getEnumValue(int value)
	{
	    for(LegendBoxStyles enumValue : LegendBoxStyles.values()) {
	        if(getUnderlyingValue(enumValue) == value)
				return enumValue;
	    }
		throw new IllegalArgumentException();
	}
	
	public static EnumSet<LegendBoxStyles> getEnumSetValue(int value)
	{
		LegendBoxStyles[] values = LegendBoxStyles.values();
		Arrays.sort(values);
		EnumSet<LegendBoxStyles> retVal = EnumSet.noneOf(LegendBoxStyles.class);
		
		for(LegendBoxStyles enumValue : values)
		{
		    int curUnderlyingValue = getUnderlyingValue(enumValue);
		    // Matched flags are subtracted, so DEFAULT never joins SHOW_MENU. Example: 0x15 gives
		    // WORDBREAK, SHOW_MENU, RIGHT_ALIGN, and unknown bits are dropped.
		    if((curUnderlyingValue & value) == curUnderlyingValue)
		    {
		        value -= curUnderlyingValue;
		        retVal.add(enumValue);
		    }
		}
		return retVal;
	}
	
	public static int getUnderlyingValue(EnumSet<LegendBoxStyles> enumSetValue)
	{
		// An empty set yields 0.
		int retVal = 0;
		for(LegendBoxStyles enumValue : enumSetValue)
		{
			retVal |= getUnderlyingValue(enumValue);
		}
		return retVal;
	}	
}
