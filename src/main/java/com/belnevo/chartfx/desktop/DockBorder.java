/*
 * Converts border kinds to integer codes and back, as a single code or as a bit mask combining
 * several kinds.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum DockBorder
{
  NONE(0),

  EXTERNAL(1),

  INTERNAL(2);

  private final int underlyingValue;

  DockBorder(int value)
  {
    underlyingValue = value;
  }

  public static int getUnderlyingValue(DockBorder value)
  {
    return value.underlyingValue;
  }

  public static DockBorder getEnumValue(int value)
  {
    DockBorder[] values = values();
    for (DockBorder instance : values) {
      if (getUnderlyingValue(instance) == value) {
        return instance;
      }
    }

    // Reached only when no constant carries the code, such as 5.
    throw new IllegalArgumentException();
  }

  public static EnumSet<DockBorder> getEnumSetValue(int enumOrMask)
  {
    DockBorder[] array = values();
    Arrays.sort(array);

    EnumSet<DockBorder> result = EnumSet.noneOf(DockBorder.class);
    for (DockBorder instance : array) {
      int value = getUnderlyingValue(instance);
      // Subtracting the matched bits stops a later constant from reusing them.
      if ((value & enumOrMask) == value) {
        enumOrMask -= value;
        result.add(instance);
      }
    }

    return result;
  }

  /**
   * ORs each member's code together, so {EXTERNAL, INTERNAL} gives 3 and an empty set gives 0.
   */
  public static int getUnderlyingValue(EnumSet<DockBorder> enumSet)
  {
    int result = 0;
    for (DockBorder instance : enumSet) {
      result |= getUnderlyingValue(instance);
    }

    return result;
  }
}
