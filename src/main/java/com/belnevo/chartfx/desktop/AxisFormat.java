/*
 * Label format codes with integer values 0 to 8, plus conversions between a constant, its code and
 * a set of constants.
 */
package com.belnevo.chartfx.desktop;

  /**
 * Specifies the axis labels format.
 */
public enum AxisFormat
{
/**
 * No format.
 */
  NONE(0),
/**
 * Number.
 */
  NUMBER(1),
/**
 * Currency.
 */
  CURRENCY(2),
/**
 * Scientific.
 */
  SCIENTIFIC(3),
/**
 * Percentage.
 */
  PERCENTAGE(4),
/**
 * Date.
 */
  DATE(5),
/**
 * Long date.
 */
  LONG_DATE(6),
/**
 * Time.
 */
  TIME(7),
/**
 * Date and time.
 */
  DATE_TIME(8);
  private final int value;
  private AxisFormat(int value)
  {
    this.value = value;
  }

  public static int getUnderlyingValue(AxisFormat value) {
      return value.value;
  }

  /**
   * Linear scan; any code outside 0 to 8 raises IllegalArgumentException.
   */
  public static AxisFormat getEnumValue(int value) {
    for (AxisFormat e : AxisFormat.values()) {
      if (getUnderlyingValue(e) == value) {
        return e;
      }
    }
    throw new IllegalArgumentException();
  }

  public static java.util.EnumSet<AxisFormat> getEnumSetValue(int value) {
    AxisFormat[] values = AxisFormat.values();
    java.util.Arrays.sort(values);
    java.util.EnumSet<AxisFormat> set = java.util.EnumSet.noneOf(AxisFormat.class);
    int flag = value;
    for (AxisFormat e : values) {
      int i = getUnderlyingValue(e);
      // A constant is taken when all its bits remain in flag. For 3 this takes NONE first, since 0
      // always matches, then NUMBER, leaving 2, then CURRENCY, leaving 0, so SCIENTIFIC is
      // skipped.
      if ((i & flag) == i) {
        flag -= i;
        set.add(e);
      }
    }
    return set;
  }

  public static int getUnderlyingValue(java.util.EnumSet<AxisFormat> value) {
    // ORs the codes together, so an empty set gives 0.
    int i = 0;
    for (AxisFormat f : value) {
      i |= getUnderlyingValue(f);
    }
    return i;
  }
}
