package com.belnevo.chartfx.desktop;

import java.util.EnumSet;

/**
 * This enumeration defines options for highlight animation speeds.
 */
public enum HighlightSpeed {
  /**
   * 1. Fast animation speed value.
   */
  FAST(1),
  /**
   * 5. Normal animation speed value.
   */
  NORMAL(5),
  /**
   * 10. Slow animation speed value.
   */
  SLOW(10);

  private final int value;

  HighlightSpeed(int val) {
    value = val;
  }

  /**
   * Returns an underlying C#-value of HighlightSpeed.
   */
  public static int getUnderlyingValue(HighlightSpeed v) {
    return v.value;
  }

  /**
   * Returns a HighlightSpeed enumeration value by an underlying C#-value.
   */
  public static HighlightSpeed getEnumValue(int v) throws IllegalArgumentException {
    // Only 1, 5 and 10 are accepted; any other value throws IllegalArgumentException.
    for (HighlightSpeed i: HighlightSpeed.values()) {
      if (getUnderlyingValue(i) == v) {
        return i;
      }
    }
    throw new IllegalArgumentException();
  }

  /**
   * Returns an EnumSet of HighlightSpeed by an underlying C#-set.
   */
  public static EnumSet<HighlightSpeed> getEnumSetValue(int v) {
    HighlightSpeed[] values = HighlightSpeed.values();
    java.util.Arrays.sort(values);
    
    EnumSet<HighlightSpeed> set = EnumSet.noneOf(HighlightSpeed.class);
    for (HighlightSpeed i: values) {
      int iValue = getUnderlyingValue(i);
      // The values are not single bits, so membership needs every bit of a constant to be present.
      // Example: v = 11 adds FAST (v becomes 10), skips NORMAL because 5 & 10 = 0, then adds SLOW.
      if ((iValue & v) == iValue) {
        v -= iValue;
        set.add(i);
      }
    }
    return set;
  }

  /**
   * Returns an underlying C#-set by an alternative EnumSet.
   */
  public static int getUnderlyingValue(EnumSet<HighlightSpeed> set) {
    int val = 0;
    for (HighlightSpeed i: set) {
      val |= getUnderlyingValue(i);
    }
    return val;
  }

}
