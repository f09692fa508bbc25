/*
 * Maps dock sides to integer codes and back, either one code to one constant or a bit mask to a
 * set of constants.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum DockArea
{
  LEFT(0),

  TOP(1),

  RIGHT(2),

  BOTTOM(3);

  private final int underlyingValue;

  DockArea(int value)
  {
    underlyingValue = value;
  }

  public static int getUnderlyingValue(DockArea value)
  {
    return value.underlyingValue;
  }

  public static DockArea getEnumValue(int value)
  {
    DockArea[] values = values();
    for (DockArea instance : values) {
      if (getUnderlyingValue(instance) == value) {
        return instance;
      }
    }

    throw new IllegalArgumentException();
  }

  /**
   * Walks the constants in ordinal order, adding each one whose bits all lie in the remaining mask
   * and then removing those bits; for mask 3, TOP takes 1, RIGHT takes 2, and BOTTOM (3) no longer
   * fits.
   */
  public static EnumSet<DockArea> getEnumSetValue(int enumOrMask)
  {
    DockArea[] array = values();
    Arrays.sort(array);

    EnumSet<DockArea> result = EnumSet.noneOf(DockArea.class);
    for (DockArea instance : array) {
      int value = getUnderlyingValue(instance);
      if ((value & enumOrMask) == value) {
        enumOrMask -= value;
        result.add(instance);
      }
    }

    return result;
  }

  public static int getUnderlyingValue(EnumSet<DockArea> enumSet)
  {
    int result = 0;
    for (DockArea instance : enumSet) {
      result |= getUnderlyingValue(instance);
    }

    return result;
  }
}
