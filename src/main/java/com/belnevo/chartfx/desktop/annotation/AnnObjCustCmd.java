/*
 * Converts between this enum's one constant and int codes. getEnumValue needs an exact match and
 * throws IllegalArgumentException otherwise, while getEnumSetValue and the EnumSet overload of
 * getUnderlyingValue treat codes as bit flags. RIGHT_CLICK has code 0, so in the flag direction
 * every int maps to a set holding RIGHT_CLICK.
 */
package com.belnevo.chartfx.desktop.annotation;

import java.util.Arrays;
import java.util.EnumSet;

/** &#x041a;&#x043e;&#x043c;&#x0430;&#x043d;&#x0434;&#x044b; &#x0430;&#x043d;&#x043d;&#x043e;&#x0442;&#x0430;&#x0446;&#x0438;&#x0438; &#x043f;&#x043e;&#x043b;&#x044c;&#x0437;&#x043e;&#x0432;&#x0430;&#x0442;&#x0435;&#x043b;&#x044f;.
 */
public enum AnnObjCustCmd
{
    /** &#x041f;&#x043e;&#x043b;&#x044c;&#x0437;&#x043e;&#x0432;&#x0430;&#x0442;&#x0435;&#x043b;&#x044c; &#x0449;&#x0435;&#x043b;&#x043a;&#x043d;&#x0443;&#x043b; &#x043f;&#x0440;&#x0430;&#x0432;&#x043e;&#x0439; &#x043a;&#x043d;&#x043e;&#x043f;&#x043a;&#x043e;&#x0439; &#x043c;&#x044b;&#x0448;&#x0438;.
     */
    RIGHT_CLICK(0);

    private final int underlyingValue;

    private AnnObjCustCmd(int underlyingValue)
    {
        this.underlyingValue = underlyingValue;
    }
    public static int getUnderlyingValue(AnnObjCustCmd value)
    {
        return value.underlyingValue;
    }

    /**
     * Returns the first constant whose code equals the argument, so any value other than 0 throws.
     */
    public static AnnObjCustCmd getEnumValue(int underlyingValue)
    {
        for (AnnObjCustCmd value : values())
        {
            if (getUnderlyingValue(value) == underlyingValue)
            {
                return value;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Visits constants in ordinal order, which is what Arrays.sort gives for an enum. A code of 0
     * always passes the mask test, so for flags = 5 the result is {RIGHT_CLICK} and flags stays 5.
     */
    public static EnumSet<AnnObjCustCmd> getEnumSetValue(int flags)
    {
        AnnObjCustCmd[] sortedValues = values();
        Arrays.sort(sortedValues);

        EnumSet<AnnObjCustCmd> set = EnumSet.noneOf(AnnObjCustCmd.class);
        for (AnnObjCustCmd value : sortedValues)
        {
            int underlyingValue = getUnderlyingValue(value);
            if ((underlyingValue & flags) == underlyingValue)
            {
                flags -= underlyingValue;
                set.add(value);
            }
        }

        return set;
    }

    /**
     * An empty set gives 0, the same as {RIGHT_CLICK}, so an empty set comes back from
     * getEnumSetValue as {RIGHT_CLICK}.
     */
    public static int getUnderlyingValue(EnumSet<AnnObjCustCmd> values)
    {
        int underlyingValue = 0;
        for (AnnObjCustCmd value : values)
        {
            underlyingValue |= getUnderlyingValue(value);
        }

        return underlyingValue;
    }
}
