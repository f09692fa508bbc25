package com.belnevo.chartfx.desktop.dataproviders;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * <p>
 * Specifies the types of values that will be used as row labels.</p>
 */
public enum RowHeadingSettings {

    /**
     * <p>
     * Resolve row labels automatically based on data type. Numeric values will
     * be used as x-values. Date/time values will be used as labels or compact
     * x-values (compressed row labels). </p>
     */
    AUTO(0),
    /**
     * <p>
     * Use DateTime values as labels.</p>
     */
    DATES_AS_LABELS(1),
    /**
     * <p>
     * Use x-values (numeric values). The minimal step between values will be
     * used.</p>
     */
    XVALUES(2),
    /**
     * <p>
     * Use DateTime values as compressed x-values (values without dates which
     * are absent in periodic data).</p>
     */
    COMPRESSED_XVALUES(3);
    /**
     * Stored code passed to and read from the inner provider, 0 to 3.
     */
    private final int value;

    private RowHeadingSettings(int value) {
        this.value = value;
    }

    public static int getUnderlyingValue(RowHeadingSettings enumValue) {
        return enumValue.value;
    }

    /**
     * Linear scan over all constants. A code with no matching constant throws
     * IllegalArgumentException.
     */
    public static RowHeadingSettings getEnumValue(int value) {
        RowHeadingSettings[] cols = values();
        for(RowHeadingSettings each : cols) {
            if(getUnderlyingValue(each) == value)
                return each;
        }

        throw new IllegalArgumentException();
    }

    /**
     * Claims each constant whose bits are all still unclaimed, then removes those bits from the
     * remaining value.
     */
    public static EnumSet<RowHeadingSettings> getEnumSetValue(int value) {
        RowHeadingSettings[] cols = values();
        // Enums sort by ordinal, which is declaration order. That order decides which constant
        // claims shared bits first.
        Arrays.sort(cols);
        EnumSet<RowHeadingSettings> result = EnumSet.<RowHeadingSettings>noneOf(RowHeadingSettings.class);

        int nColValue;
        for(RowHeadingSettings each : cols) {
            nColValue = getUnderlyingValue(each);
            if((nColValue & value) == nColValue) {
                value -= nColValue;
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Combines codes with bitwise OR; an empty set gives 0.
     */
    public static int getUnderlyingValue(EnumSet<RowHeadingSettings> enumSetValue) {
        int result = 0;
        for(RowHeadingSettings each : enumSetValue) {
            result |= getUnderlyingValue(each);
        }
        return result;
    }
}
