package com.belnevo.chartfx.desktop.galleries;

import java.util.Arrays;

/**
 * Represents exploding mode for the series.
 */
public enum ExplodingMode {

  /** 
   * Series is not an exploded series.
   */
  NONE(0),
  
  /** 
   * Every point is pulled out.
   */
  ALL(1),
  
  /** 
   * The first point is exploded. 
   */
  FIRST(2),
  
  /** 
   * The last point is exploded. 
   */
  LAST(3);

  private final int value;

  private ExplodingMode(int value) {
    this.value = value;
  }

  public static int getUnderlyingValue(ExplodingMode enumValue) {
    return enumValue.value;
  }

  public static ExplodingMode getEnumValue(int value) {
    for (ExplodingMode v : values()) {
      if (getUnderlyingValue(v) == value)
        return v;
    }
    // Any value outside 0 to 3 has no constant and is rejected.
    throw new  IllegalArgumentException();
  }

  public static java.util.EnumSet<ExplodingMode> getEnumSetValue(int mask) {
    ExplodingMode[] values = values();
    // values() returns a fresh array. Sorting keeps declaration order, and the loop below depends
    // on that order.
    Arrays.sort(values);
    java.util.EnumSet<ExplodingMode> res = java.util.EnumSet.noneOf(ExplodingMode.class);
    for (ExplodingMode v : values) {
      int val = getUnderlyingValue(v);
      // NONE is 0, so it always matches. Matched bits are removed before later values are tested.
      // For example, mask 3 yields NONE, ALL and FIRST but not LAST.
      if ((val & mask) == val) {
        mask -= val;
        res.add(v);
      }
    }
    return res;
  }

  public static int getUnderlyingValue(java.util.EnumSet<ExplodingMode> enumSet) {
    int res = 0;
    for (ExplodingMode v : enumSet) {
      // Bits are ORed, so overlapping values merge. For example, {ALL, FIRST} gives 3.
      res |= getUnderlyingValue(v);
    }
    return res;
  }

}
