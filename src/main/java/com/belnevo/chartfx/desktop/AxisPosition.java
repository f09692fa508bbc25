/*
 * Axis position codes, NEAR as 0 and FAR as 2, with conversions between a constant, its code and a
 * set of constants.
 */
package com.belnevo.chartfx.desktop;

  /**
 * Specifies the Axis position.
 */
public enum AxisPosition
{
/**
 * The near position.
 */
  NEAR(0),
/**
 * The far position.
 */
  FAR(2);
  private final int value;
  private AxisPosition(int value)
  {
    this.value = value;
  }

  public static int getUnderlyingValue(AxisPosition value) {
      return value.value;
  }

  /**
   * Only 0 and 2 are accepted; 1 raises IllegalArgumentException.
   */
  public static AxisPosition getEnumValue(int value) {
    for (AxisPosition e : AxisPosition.values()) {
      if (getUnderlyingValue(e) == value) {
        return e;
      }
    }
    throw new IllegalArgumentException();
  }

  public static java.util.EnumSet<AxisPosition> getEnumSetValue(int value) {
    AxisPosition[] values = AxisPosition.values();
    java.util.Arrays.sort(values);
    java.util.EnumSet<AxisPosition> set = java.util.EnumSet.noneOf(AxisPosition.class);
    int flag = value;
    for (AxisPosition e : values) {
      int i = getUnderlyingValue(e);
      // NEAR's code 0 passes for every input, so 2 yields both constants, while 0 or 1 yields only
      // NEAR.
      if ((i & flag) == i) {
        flag -= i;
        set.add(e);
      }
    }
    return set;
  }

  /**
   * ORs the codes together, so any set containing FAR gives 2 and any other set gives 0.
   */
  public static int getUnderlyingValue(java.util.EnumSet<AxisPosition> value) {
    int i = 0;
    for (AxisPosition f : value) {
      i |= getUnderlyingValue(f);
    }
    return i;
  }
}
