package com.belnevo.chartfx.desktop.adornments;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

/**
 * Defines the gradient fill type used to determine the direction and angle that colors are blended in the fill.
 * 
 * @see GradientBackground
 * @see GradientBackgroundBeanInfo
 */
public enum GradientType {
    /**
     * Colors blend from left to right.
     */
    HORIZONTAL(0),
    /**
     * Colors blend from top to bottom.
     */
    VERTICAL(1),
    /**
     * Colors blend from upper-right to lower-left.
     */
    BACKWARD_DIAGONAL(2),
    /**
     * Colors blend from upper-left to lower-right.
     */
    FORWARD_DIAGONAL(3),
    /**
     * Colors blend from center to edge.
     */
    RADIAL(4),
    /**
     * The gradient will be determined by the angle of the line.
     */
    ANGLED(5)
    ;

    private GradientType(int value) {
        this.value = value;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int getUnderlyingValue(GradientType value) {
        return value.value;
    }

    /**
     * Linear search; a value with no constant, such as 6, throws IllegalArgumentException.
     */
    public static GradientType getEnumValue(int value) {
        GradientType[] a = values();
        for(int i = 0; i < a.length; i++) {
            if(getUnderlyingValue(a[i]) == value)
                return a[i];
        }
        throw new IllegalArgumentException();
    }

    /**
     * Tests each value as a bit mask in ascending order and subtracts it once matched. Example: 5
     * yields HORIZONTAL (0 always matches), VERTICAL (leaving 4) and RADIAL.
     */
    public static EnumSet<GradientType> getEnumSetValue(int value) {
        GradientType[] a = values();
        // Enum sorting follows declaration order, which is also ascending value order.
        Arrays.sort(a);
        EnumSet<GradientType> r = EnumSet.noneOf(GradientType.class);
        for(int i = 0; i < a.length; i++) {
            int v = getUnderlyingValue(a[i]);
            if((value & v) == v) {
                value -= v;
                r.add(a[i]);
            }
        }
        return r;
    }

    /**
     * ORs the values, so an empty set gives 0. {VERTICAL, BACKWARD_DIAGONAL} gives 3, the same as
     * FORWARD_DIAGONAL alone.
     */
    public static int getUnderlyingValue(EnumSet<GradientType> value) {
        int r = 0;
        Iterator<GradientType> it = value.iterator();
        while(it.hasNext())
            r |= getUnderlyingValue(it.next());
        return r;
    }

    private final int value;
}
