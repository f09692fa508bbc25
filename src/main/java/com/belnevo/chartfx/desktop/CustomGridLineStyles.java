/*
 * Maps grid-line style flags to int values and back, where NONE is 0 and each other constant holds
 * one distinct bit.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum CustomGridLineStyles
{

    NONE(0),
    HIDE_TEXT(1),
    HIDE(2),
    BACK_ONLY(8),
    COLOR_TEXT(16),
    HIDE_LINE(32),
    OUTSIDE_TEXT(64),
    SHOW_VALUE(128);

    private final int underlyingValue;

    private CustomGridLineStyles(int val)
    {
        this.underlyingValue = val;
    }

    public static int getUnderlyingValue(CustomGridLineStyles value)
    {
        return value.underlyingValue;
    }

    /**
     * Matches only an exact single value, so a combination such as 3 (HIDE_TEXT plus HIDE) throws
     * IllegalArgumentException; combined flags are decoded by getEnumSetValue.
     */
    public static CustomGridLineStyles getEnumValue(int value)
    {
        for (CustomGridLineStyles item : values())
        {
            if (getUnderlyingValue(item) == value)
            {
                return item;
            }
        }
        throw new IllegalArgumentException();
    }

    // Collects every flag whose bits are all set in the given value
    public static EnumSet<CustomGridLineStyles> getEnumSetValue(int value)
    {
        CustomGridLineStyles[] items = CustomGridLineStyles.values();
        // Enum constants sort by declaration order, which here is also ascending value.
        Arrays.sort(items);
        EnumSet<CustomGridLineStyles> result = EnumSet.noneOf(CustomGridLineStyles.class);
        for (CustomGridLineStyles item : items)
        {
            int itemValue = getUnderlyingValue(item);
            // NONE has value 0 and passes this test for every input, so it is in every result; for
            // 130, NONE, HIDE (2) and SHOW_VALUE (128) are collected and value ends at 0.
            if ((itemValue & value) == itemValue)
            {
                // Subtracting clears the matched bit, because each flag is one bit that was just
                // found to be set.
                value -= itemValue;
                result.add(item);
            }
        }
        return result;
    }

    /**
     * ORs the values together; an empty set gives 0, which getEnumSetValue turns back into a set
     * holding only NONE.
     */
    public static int getUnderlyingValue(EnumSet<CustomGridLineStyles> values)
    {
        int result = 0;
        for (CustomGridLineStyles value : values)
        {
            result |= getUnderlyingValue(value);
        }
        return result;
    }
}
