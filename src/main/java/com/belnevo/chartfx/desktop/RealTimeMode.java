/*
 * Constants SCROLL and LOOP carry int values 0 and 1. Static methods convert a constant to its
 * int, an int back to the matching constant, and between an EnumSet and an int treated as a
 * bitmask.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Specifies type of real time data collection mode.
 * 
 */
public enum RealTimeMode
{
    SCROLL(0x0),
    LOOP(0x1);

    private final int value;

    RealTimeMode(int value)
    {
        this.value = value;
    }

    public static int getUnderlyingValue(RealTimeMode enumValue)
    {
        return enumValue.value;
    }

    public static RealTimeMode getEnumValue(int value)
    {
        for (RealTimeMode enumValue : RealTimeMode.values())        
            if (RealTimeMode.getUnderlyingValue(enumValue) == value)
                return enumValue;
        // Any int other than 0 or 1 ends here.
        throw new IllegalArgumentException();
    }

    public static EnumSet<RealTimeMode> getEnumSetValue(int value)
    {
        RealTimeMode[] enumStyleValues = RealTimeMode.values();
        // Enum natural order is declaration order, so sorting leaves SCROLL before LOOP.
        Arrays.sort(enumStyleValues);
        EnumSet<RealTimeMode> resultEnumStyleSet = EnumSet.noneOf(RealTimeMode.class);
        for (RealTimeMode enumStyleValue : enumStyleValues)
        {
            int enumUnderlyingValue = RealTimeMode.getUnderlyingValue(enumStyleValue);
            // SCROLL's 0 passes for every input, so the returned set always contains it.
            if ((enumUnderlyingValue & value) == enumUnderlyingValue)
            {
                value -= enumUnderlyingValue;
                resultEnumStyleSet.add(enumStyleValue);
            }
        }
        return resultEnumStyleSet;
    }

    public static int getUnderlyingValue(EnumSet<RealTimeMode> value)
    {
        int result = 0;
        for (RealTimeMode enumValue : value)
            result |= RealTimeMode.getUnderlyingValue(enumValue);
        return result;
    }
}
