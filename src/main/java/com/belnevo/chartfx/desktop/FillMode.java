package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * This enumeration determines the way an object is filled.
 */
public enum FillMode {
    /**
     * An object is filled with a solid color.
     */
    SOLID(0x0000),
    
    /**
     * An object is filled according to the selected hatch pattern but without the AlternateColor.
     */
    MONOCHROME(0x0001),
    
    /**
     * An object is filled according to the selected hatch pattern.
     */
    PATTERN(0x0002),
    
    /**
     * An object is filled with a gradient that is a soft shading transition from one color to
     * another.
     */
    GRADIENT(0x0003);
    
    private final int value;

    private FillMode(int value) {
        this.value = value;
    }
    
    /**
     * Gets the underlying value of the current enumeration instance.
     * 
     * @param v An enumeration instance.
     * @return The underlying value of the specified enumeration instance.
     */
    public static int getUnderlyingValue(FillMode v) {
        return v.value;
    }
    
    /**
     * Gets the typed enumeration instance associated with the specified value.
     *
     * @param v A value.
     * @return The instance of the enumeration associated with the specified value.
     */
    public static FillMode getEnumValue(int v) {
        // Searches in declaration order; the values here are distinct, so the first match is the
        // only one. Any other value throws IllegalArgumentException.
        for (FillMode e : FillMode.values()) {
            if (getUnderlyingValue(e) == v) {
                return e;
            }
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * Gets the set of enumeration instances associated with the specified value.
     *
     * @param v A value.
     * @return A set of enumeration instances associated with the specified value.
     */
    public static EnumSet<FillMode> getEnumSetValue(int v) {
        FillMode[] values = FillMode.values();
        // Enum constants sort by ordinal, so this keeps the declaration order that values()
        // already returns.
        Arrays.sort(values);
        EnumSet<FillMode> set = EnumSet.noneOf(FillMode.class);
        for (FillMode e : values) {
            int natives = getUnderlyingValue(e);
            // SOLID is 0, so it always matches and is always in the result. Values are not single
            // bits: 3 yields SOLID, MONOCHROME and PATTERN, but not GRADIENT.
            if ((natives & v) == natives) {
                v -= natives;
                set.add(e);
            }
        }
        return set;
    }
    
    /**
     * Gets the underlying value of the specified set of enumeration instances.
     *
     * @param set A set of enumeration instances.
     * @return The underlying value of the specified set of enumeration instances.
     */
    public static int getUnderlyingValue(EnumSet<FillMode> set) {
        // An empty set gives 0, the same as a set holding only SOLID.
        int v = 0;
        for (FillMode e : set) {
            v |= getUnderlyingValue(e);
        }
        return v;
    }
}
