package com.belnevo.chartfx.desktop;

import java.util.EnumSet;

/**
 * This enumeration describes the conditions under which the series is highlighted.
 */
public enum HighlightCondition {
  /**
   * 0. No highlighting is applied.
   */
  NONE(0),
  /**
   * 1. Highlights all points that are greater than the threshold.
   */
  GREATER_THAN(1),
  /**
   * 2. Highlights all points that are less than the threshold.
   */
  LESS_THAN(2);

  private final int value;

  HighlightCondition(int val) {
    value = val;
  }

  /**
   * Returns an underlying C#-value of HighlightCondition.
   */
  public static int getUnderlyingValue(HighlightCondition v) {
    return v.value;
  }

  /**
   * Returns a HighlightCondition enumeration value by an underlying C#-value.
   */
  public static HighlightCondition getEnumValue(int v) throws IllegalArgumentException {
    // Linear search over the three constants; any other value throws IllegalArgumentException.
    for (HighlightCondition i: HighlightCondition.values()) {
      if (getUnderlyingValue(i) == v) {
        return i;
      }
    }
    throw new IllegalArgumentException();
  }

  /**
   * Returns an EnumSet of HighlightCondition by an underlying C#-set.
   */
  public static EnumSet<HighlightCondition> getEnumSetValue(int v) {
    HighlightCondition[] values = HighlightCondition.values();
    // Enum natural order is declaration order, so the order stays NONE, GREATER_THAN, LESS_THAN.
    // That order decides which constant takes bits first.
    java.util.Arrays.sort(values);
    
    EnumSet<HighlightCondition> set = EnumSet.noneOf(HighlightCondition.class);
    for (HighlightCondition i: values) {
      int iValue = getUnderlyingValue(i);
      // NONE is 0, so it is added for every input. Example: v = 3 adds NONE, then GREATER_THAN (v
      // becomes 2), then LESS_THAN (v becomes 0).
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
  public static int getUnderlyingValue(EnumSet<HighlightCondition> set) {
    // An empty set gives 0; a null set throws NullPointerException.
    int val = 0;
    for (HighlightCondition i: set) {
      val |= getUnderlyingValue(i);
    }
    return val;
  }

}
