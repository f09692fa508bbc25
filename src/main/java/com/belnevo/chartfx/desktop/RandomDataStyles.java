/*
 * Each constant carries an int bit value, and the static methods convert between constants,
 * EnumSets and that int. getEnumValue accepts only a value equal to one constant, getEnumSetValue
 * splits a bitmask into the constants whose bits it holds, and getUnderlyingValue(EnumSet) ORs
 * them back together.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Provides a set of styles for RandomData.
 * 
 */
public enum RandomDataStyles
{
    NONE(0x0),
    XVALUES(0x1),
    FROM_VALUES(0x2),
    NEGATIVE_VALUES(0x4),
    LABELS(0x8),
    DISABLED(0x10);

    private final int value;

    RandomDataStyles(int value)
    {
        this.value = value;
    }

    public static int getUnderlyingValue(RandomDataStyles enumValue)
    {
        return enumValue.value;
    }

    public static RandomDataStyles getEnumValue(int value)
    {
        for (RandomDataStyles enumValue : RandomDataStyles.values())        
            if (RandomDataStyles.getUnderlyingValue(enumValue) == value)
                return enumValue;
        // A combined mask such as 0x3 matches no single constant and lands here.
        throw new IllegalArgumentException();
    }

    public static EnumSet<RandomDataStyles> getEnumSetValue(int value)
    {
        RandomDataStyles[] enumStyleValues = RandomDataStyles.values();
        Arrays.sort(enumStyleValues);
        EnumSet<RandomDataStyles> resultEnumStyleSet = EnumSet.noneOf(RandomDataStyles.class);
        for (RandomDataStyles enumStyleValue : enumStyleValues)
        {
            int enumUnderlyingValue = RandomDataStyles.getUnderlyingValue(enumStyleValue);
            // NONE's 0 passes this test for every input, so 0x9 yields {NONE, XVALUES, LABELS};
            // bits with no constant, such as 0x20, are ignored.
            if ((enumUnderlyingValue & value) == enumUnderlyingValue)
            {
                value -= enumUnderlyingValue;
                resultEnumStyleSet.add(enumStyleValue);
            }
        }
        return resultEnumStyleSet;
    }

    public static int getUnderlyingValue(EnumSet<RandomDataStyles> value)
    {
        int result = 0;
        for (RandomDataStyles enumValue : value)
            result |= RandomDataStyles.getUnderlyingValue(enumValue);
        return result;
    }
}
