package com.belnevo.chartfx.desktop.annotation;

import java.util.Arrays;
import java.util.EnumSet;

/** Determine how to draw an image on the surface of the object.
 */
public enum AnnImageMode
{
    /** Image is drawn in its original size.
     */
    ORIGINAL(0),
    /** Image is stretched to fill the entire drawing area of the object.
     */
    STRETCH(1),
    /** Repeat the image without stretching until the entire drawing area of the object is full.
     */
    TILE(2);

    /**
     * Plain mode codes 0, 1 and 2 rather than bit flags.
     */
    private final int underlyingValue;

    private AnnImageMode(int underlyingValue)
    {
        this.underlyingValue = underlyingValue;
    }
    public static int getUnderlyingValue(AnnImageMode value)
    {
        return value.underlyingValue;
    }

    /**
     * A code outside 0 to 2 throws IllegalArgumentException.
     */
    public static AnnImageMode getEnumValue(int underlyingValue)
    {
        for (AnnImageMode value : values())
        {
            if (getUnderlyingValue(value) == underlyingValue)
            {
                return value;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * ORIGINAL's code 0 passes the subset test for any flags, so it is always in the result. Flags
     * 3 gives ORIGINAL, then STRETCH (flags becomes 2), then TILE (flags becomes 0).
     */
    public static EnumSet<AnnImageMode> getEnumSetValue(int flags)
    {
        AnnImageMode[] sortedValues = values();
        Arrays.sort(sortedValues);

        EnumSet<AnnImageMode> set = EnumSet.noneOf(AnnImageMode.class);
        for (AnnImageMode value : sortedValues)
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
     * The empty set and {ORIGINAL} both give 0.
     */
    public static int getUnderlyingValue(EnumSet<AnnImageMode> values)
    {
        int underlyingValue = 0;
        for (AnnImageMode value : values)
        {
            underlyingValue |= getUnderlyingValue(value);
        }

        return underlyingValue;
    }
}
