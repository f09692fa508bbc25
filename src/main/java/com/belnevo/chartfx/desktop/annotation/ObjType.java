/*
 * Maps each annotation object type to a fixed int from 0 to 9 and back. It also converts an int to
 * an EnumSet by keeping each type whose bits all remain set and subtracting each match; the
 * set-to-int form ORs the members' values together and gives 0 for an empty set.
 */
package com.belnevo.chartfx.desktop.annotation;

import java.util.Arrays;
import java.util.EnumSet;

public enum ObjType
{
  NONE(0),

  RECT(1),

  CIRCLE(2),

  ARROW(3),

  ARC(4),

  PICTURE(5),

  TEXT(6),

  BALLOON(7),

  GROUP(8),

  POLYGON(9);

  private final int underlyingValue;

  private ObjType(int underlyingValue)
  {
    this.underlyingValue = underlyingValue;
  }

  public static int getUnderlyingValue(ObjType value)
  {
    return value.underlyingValue;
  }

  public static ObjType getEnumValue(int value)
  {
    for (ObjType type : values())
      if (getUnderlyingValue(type) == value)
        return type;
    throw new IllegalArgumentException();
  }

  /**
   * Sorting keeps declaration order, which is ascending value. NONE (0) always matches. Tracing 3:
   * NONE is kept, RECT (1) is kept leaving 2, CIRCLE (2) is kept leaving 0, and no later type
   * matches, giving {NONE, RECT, CIRCLE}.
   */
  public static EnumSet<ObjType> getEnumSetValue(int value)
  {
    ObjType[] array = values();
    Arrays.sort(array);
    EnumSet<ObjType> result = EnumSet.noneOf(ObjType.class);
    for (ObjType t : array)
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

  public static int getUnderlyingValue(EnumSet<ObjType> value)
  {
    int result = 0;
    for (ObjType t : value)
      result |= getUnderlyingValue(t);
    return result;
  }
}
