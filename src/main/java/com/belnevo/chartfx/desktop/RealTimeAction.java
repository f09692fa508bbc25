/*
 * Two constants with int values 0 and 1, plus static converters between a constant, an EnumSet and
 * that int. The set methods treat the int as a bitmask, the same way the other flag enums here do.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Determines behavior of real time mode when collecting data.
 * 
 */
public enum RealTimeAction
{
    APPEND(0x0),
    INSERT(0x1);

    private final int value;

    RealTimeAction(int value)
    {
        this.value = value;
    }

    public static int getUnderlyingValue(RealTimeAction enumValue)
    {
        return enumValue.value;
    }

    public static RealTimeAction getEnumValue(int value)
    {
        for (RealTimeAction enumValue : RealTimeAction.values())        
            if (RealTimeAction.getUnderlyingValue(enumValue) == value)
                return enumValue;
        // Only 0 and 1 map to a constant; any other int throws.
        throw new IllegalArgumentException();
    }

    public static EnumSet<RealTimeAction> getEnumSetValue(int value)
    {
        RealTimeAction[] enumStyleValues = RealTimeAction.values();
        Arrays.sort(enumStyleValues);
        EnumSet<RealTimeAction> resultEnumStyleSet = EnumSet.noneOf(RealTimeAction.class);
        for (RealTimeAction enumStyleValue : enumStyleValues)
        {
            int enumUnderlyingValue = RealTimeAction.getUnderlyingValue(enumStyleValue);
            // APPEND's 0 always passes, so 1 gives {APPEND, INSERT} and 0 gives {APPEND}.
            if ((enumUnderlyingValue & value) == enumUnderlyingValue)
            {
                value -= enumUnderlyingValue;
                resultEnumStyleSet.add(enumStyleValue);
            }
        }
        return resultEnumStyleSet;
    }

    public static int getUnderlyingValue(EnumSet<RealTimeAction> value)
    {
        int result = 0;
        for (RealTimeAction enumValue : value)
            result |= RealTimeAction.getUnderlyingValue(enumValue);
        // An empty set yields 0, the same int as APPEND alone.
        return result;
    }
}
