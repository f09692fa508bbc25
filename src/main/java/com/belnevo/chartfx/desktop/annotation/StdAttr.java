/*
 * Maps each standard annotation attribute to a fixed int from 0 to 9 and back. It also converts an
 * int to an EnumSet by keeping every attribute whose bits all remain set and subtracting each
 * match; the reverse ORs the members' values and gives 0 for an empty set.
 */
package com.belnevo.chartfx.desktop.annotation;

import java.util.Arrays;
import java.util.EnumSet;

public enum StdAttr
{
  COLOR(0),

  BORDER(1),

  BORDER_COLOR(2),

  BORDER_WIDTH(3),

  BORDER_STYLE(4),

  ATTACH(5),

  ENABLE(6),

  LINK(7),

  VISIBLE(8),

  PATTERN(9);

  private final int underlyingValue;

  private StdAttr(int underlyingValue)
  {
    this.underlyingValue = underlyingValue;
  }

  public static int getUnderlyingValue(StdAttr value)
  {
    return value.underlyingValue;
  }

  public static StdAttr getEnumValue(int value)
  {
    for (StdAttr type : values())
      if (getUnderlyingValue(type) == value)
        return type;
    throw new IllegalArgumentException();
  }

  public static EnumSet<StdAttr> getEnumSetValue(int value)
  {
    StdAttr[] array = values();
    Arrays.sort(array);
    EnumSet<StdAttr> result = EnumSet.noneOf(StdAttr.class);
    // Attributes are visited in ascending value. Tracing 5: COLOR (0) is always kept, BORDER (1)
    // is kept leaving 4, BORDER_COLOR and BORDER_WIDTH fail, and BORDER_STYLE (4) is kept leaving
    // 0, giving {COLOR, BORDER, BORDER_STYLE}.
    for (StdAttr t : array)
    {
      int v = getUnderlyingValue(t);
      if ((v & value) == v)
      {
        value -= v;
        result.add(t);
      }
    }
    return result;
  }

  public static int getUnderlyingValue(EnumSet<StdAttr> value)
  {
    int result = 0;
    for (StdAttr t : value)
      result |= getUnderlyingValue(t);
    return result;
  }
}
