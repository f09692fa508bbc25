package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * This enumeration identifies the values of a high-low-close group.
 */
public enum HighLowClose {
    /**
     * The low value.
     */
    LOW(0x0000),
    
    /**
     * The close value.
     */
    CLOSE(0x0001),
    
    /**
     * The high value.
     */
    HIGH(0x0002);
    
    private final int value;

    private HighLowClose(int value) {
        this.value = value;
    }
    
    /**
     * Gets the underlying value of the current enumeration instance.
     * 
     * @param v An enumeration instance.
     * @return The underlying value of the specified enumeration instance.
     */
    public static int getUnderlyingValue(HighLowClose v) {
        // A null instance throws NullPointerException.
        return v.value;
    }
    
    /**
     * Gets the typed enumeration instance associated with the specified value.
     *
     * @param v A value.
     * @return The instance of the enumeration associated with the specified value.
     */
    public static HighLowClose getEnumValue(int v) {
        // Unknown values throw IllegalArgumentException.
        for (HighLowClose e : HighLowClose.values()) {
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
    public static EnumSet<HighLowClose> getEnumSetValue(int v) {
        HighLowClose[] values = HighLowClose.values();
        // Sorting by ordinal keeps declaration order, which here is also ascending by value.
        Arrays.sort(values);
        EnumSet<HighLowClose> set = EnumSet.noneOf(HighLowClose.class);
        for (HighLowClose e : values) {
            int natives = getUnderlyingValue(e);
            // LOW is 0, so it is taken only when the value is 0. 3 yields CLOSE and HIGH; 2 yields
            // HIGH, since CLOSE's bit is absent.
            if ((natives & v) == natives && (natives != 0 || v == 0)) {
                // Here natives holds only bits that are also set in v, so the subtraction just
                // clears those bits.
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
    public static int getUnderlyingValue(EnumSet<HighLowClose> set) {
        // An empty set gives 0, the same as a set holding only LOW.
        int v = 0;
        for (HighLowClose e : set) {
            v |= getUnderlyingValue(e);
        }
        return v;
    }
}
