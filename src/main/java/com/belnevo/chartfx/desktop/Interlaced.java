/*
 * Maps the three interlace modes to and from integer codes, one at a time or as a set of bit
 * flags.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum Interlaced {
    NONE(0),
    HORIZONTAL(1),
    VERTICAL(2);

    private final int underlyingValue;

    Interlaced(int underlyingValue) {
        this.underlyingValue = underlyingValue;
    }

    public static int getUnderlyingValue(Interlaced pEnum) {
        return pEnum.underlyingValue;
    }

    public static Interlaced getEnumValue(int pUnderlyingValue) {
        Interlaced[] values = Interlaced.values();
        for(Interlaced pEnum : values)
            if (getUnderlyingValue(pEnum) == pUnderlyingValue)
                return pEnum;
        throw new IllegalArgumentException();
    }

    /**
     * Decodes flags in declaration order and subtracts each matched code. NONE's code 0 always
     * passes the test, so NONE is in every result, and bits that match no constant are ignored.
     * Example: 3 gives {NONE, HORIZONTAL, VERTICAL}.
     */
    public static EnumSet<Interlaced> getEnumSetValue(int pUnderlyingValue) {
        Interlaced[] values = Interlaced.values();
        Arrays.sort(values);
        EnumSet<Interlaced> result = EnumSet.noneOf(Interlaced.class);
        for(Interlaced pEnum: values) {
            int i = getUnderlyingValue(pEnum);
            if ((i & pUnderlyingValue) == i) {
                pUnderlyingValue -= i;
                result.add(pEnum);
            }
        }
        return result;
    }

    /**
     * ORs the codes together; an empty set gives 0.
     */
    public static int getUnderlyingValue(EnumSet<Interlaced> pEnumSet) {
        int result = 0;
        for(Interlaced pEnum: pEnumSet)
            result |= getUnderlyingValue(pEnum);
        return result;
    }
}
