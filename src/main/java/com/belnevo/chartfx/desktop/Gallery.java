package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * This enumeration determines the charting gallery for a series.
 */
public enum Gallery {
    /**
     * No gallery.
     */
    NONE(0x0000),
    
    /**
     * A series is represented as lines.
     */
    LINES(0x0001),
    
    /**
     * A series is represented as bars.
     */
    BAR(0x0002),
    
    /**
     * A series is represented as areas.
     */
    AREA(0x0003),
    
    /**
     * A series is represented as free-floating symbols.
     */
    SCATTER(0x0004),
    
    /**
     * A series is represented as proportional pie slices.
     */
    PIE(0x0005),
    
    /**
     * A series is represented as continuous lines that change values at specified intervals.
     */
    STEP(0x0008),
    
    /**
     * A series is represented as high-low-close lines.
     */
    HIGH_LOW_CLOSE(0x0009),
    
    /**
     * A series is represented as radar lines. Shares its underlying value with POLAR.
     */
    RADAR(0x000B),
    
    /**
     * A series is represented as polar lines. Shares its underlying value with RADAR.
     */
    POLAR(0x000B),
    
    /**
     * A series is represented as cubes.
     */
    CUBE(0x000C),
    
    /**
     * A series is represented as bubbles.
     */
    BUBBLE(0x000F),
    
    /**
     * A series is represented as open-high-low-close lines.
     */
    OPEN_HIGH_LOW_CLOSE(0x0010),
    
    /**
     * A series is represented as candlesticks.
     */
    CANDLESTICK(0x0011),

    /**
     * A series is represented as a Gantt chart.
     */
    GANTT(0x0014),
    
    /**
     * A series is represented as a curve line.
     */
    CURVE(0x0006),
    
    /**
     * This gallery is used to generate a Pareto.
     */
    PARETO(0x0007),
    
    /**
     * A series is represented as a surface.
     */
    SURFACE(0x000A),
    
    /**
     * A series is represented as a doughnut.
     */
    DOUGHNUT(0x000D),
    
    /**
     * This gallery is used to generate a pyramid.
     */
    PYRAMID(0x000E),
    
    /**
     * A series is represented as a contour.
     */
    CONTOUR(0x0012),
    
    /**
     * A series is represented as a curve area.
     */
    CURVE_AREA(0x0013);
    
    private final int value;

    private Gallery(int value) {
        this.value = value;
    }
    
    /**
     * Gets the underlying value of the current enumeration instance.
     * 
     * @param v An enumeration instance.
     * @return The underlying value of the specified enumeration instance.
     */
    public static int getUnderlyingValue(Gallery v) {
        // A null instance throws NullPointerException.
        return v.value;
    }
    
    /**
     * Gets the typed enumeration instance associated with the specified value.
     *
     * @param v A value.
     * @return The instance of the enumeration associated with the specified value.
     */
    public static Gallery getEnumValue(int v) {
        // The first match in declaration order wins, so 0x000B always returns RADAR, never POLAR.
        // Unknown values throw IllegalArgumentException.
        for (Gallery e : Gallery.values()) {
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
    public static EnumSet<Gallery> getEnumSetValue(int v) {
        Gallery[] values = Gallery.values();
        // Sorting by ordinal keeps declaration order, which is not numeric order: CURVE (6) is
        // tested after GANTT (0x14).
        Arrays.sort(values);
        EnumSet<Gallery> set = EnumSet.noneOf(Gallery.class);
        for (Gallery e : values) {
            int natives = getUnderlyingValue(e);
            // NONE is 0, so it always matches. Bits are taken greedily: 0x000B yields NONE, LINES,
            // BAR and STEP (1 + 2 + 8), not RADAR.
            if ((natives & v) == natives) {
                // Here natives holds only bits that are also set in v, so the subtraction clears
                // exactly those bits.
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
    public static int getUnderlyingValue(EnumSet<Gallery> set) {
        // ORs the members together; an empty set gives 0, the same as NONE alone.
        int v = 0;
        for (Gallery e : set) {
            v |= getUnderlyingValue(e);
        }
        return v;
    }
}
