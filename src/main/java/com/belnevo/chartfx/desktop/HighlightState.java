package com.belnevo.chartfx.desktop;

import java.util.EnumSet;

/**
 * This enumeration describes how the series is highlighted.
 */
public enum HighlightState {
  /**
   * -3. Series highlighting is turned off.
   */
  NEVER(-3),
  /**
   * -2. Series highlighting is permanently applied.
   */
  ALWAYS(-2),
  /**
   * 0. Series is in its normal state.
   */
  NORMAL(0),
  /**
   * 1. Series is highlighted.
   */
  HIGHLIGHTED(1),
  /**
   * 2. Series is dimmed.
   */
  DIMMED(2);

  private final int value;

  HighlightState(int val) {
    value = val;
  }

  /**
   * Returns an underlying C#-value of HighlightState.
   */
  public static int getUnderlyingValue(HighlightState v) {
    return v.value;
  }

  /**
   * Returns a HighlightState enumeration value by an underlying C#-value.
   */
  public static HighlightState getEnumValue(int v) throws IllegalArgumentException {
    // Any value other than -3, -2, 0, 1 or 2 throws IllegalArgumentException.
    for (HighlightState i: HighlightState.values()) {
      if (getUnderlyingValue(i) == v) {
        return i;
      }
    }
    throw new IllegalArgumentException();
  }

  /**
   * Returns an EnumSet of HighlightState by an underlying C#-set.
   */
  public static EnumSet<HighlightState> getEnumSetValue(int v) {
    HighlightState[] values = HighlightState.values();
    java.util.Arrays.sort(values);
    
    EnumSet<HighlightState> set = EnumSet.noneOf(HighlightState.class);
    for (HighlightState i: values) {
      int iValue = getUnderlyingValue(i);
      // NORMAL is 0, so it is added for every input. The negatives -3 and -2 have most bits set in
      // two's complement. Example: v = 1 skips NEVER and ALWAYS, then adds NORMAL and HIGHLIGHTED.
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
  public static int getUnderlyingValue(EnumSet<HighlightState> set) {
    // A negative value absorbs other bits when ORed: {ALWAYS, HIGHLIGHTED} gives -2 | 1 = -1.
    int val = 0;
    for (HighlightState i: set) {
      val |= getUnderlyingValue(i);
    }
    return val;
  }

}
