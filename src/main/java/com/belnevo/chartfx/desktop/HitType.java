package com.belnevo.chartfx.desktop;

import java.util.EnumSet;

/**
 * Defines the region of the Chart or data series associated with the item.
 */
public enum HitType {
  /**
   * 0. The user did not click on any area of the Chart.
   */
  NONE(0),
  /**
   * 1. Background.
   */
  BACKGROUND(1),
  /**
   * 2. The user hovered the mouse over the bounding box.
   */
  INSIDE_AREA(2),
  /**
   * 3. Between any of the data series (valid for Cartesian charts).
   */
  BETWEEN(3),
  /**
   * 4. The user hovered the mouse over the data point.
   */
  POINT(4),
  /**
   * 5. The user hovered the mouse over an axis.
   */
  AXIS(5),
  /**
   * 6. The user clicked over the Chart title, subtitle, or footnote.
   */
  TITLE(6),
  /**
   * 7. The user hovered the mouse over a gridline.
   */
  CUSTOM_GRID_LINE(7),
  /**
   * 8. Selection area if the `DragAction` mode is `Select`.
   */
  DRAG(8),
  /**
   * 9. Cross Hair.
   */
  CROSSHAIR(9),
  /**
   * 10. Zoom area is selected and the {@link com.belnevo.chartfx.desktop.ZoomType} value is not `none`.
   */
  ZOOM(10),
  /**
   * 11. User clicked the Scroll Bar.
   */
  SCROLL(11),
  /**
   * 12. User hovered the mouse over the Legend.
   */
  LEGEND_BOX(12),
  /**
   * 13. User hovered the mouse over the data grid.
   */
  DATA_GRID(13),
  /**
   * 14. User hovered the mouse over other parts of the Chart.
   */
  OTHER(14),
  /**
   * 15. User hovered the mouse over an axis section.
   */
  AXIS_SECTION(15);

  private final int value;

  HitType(int val) {
    value = val;
  }

  /**
   * Returns an underlying C#-value of HitType.
   */
  public static int getUnderlyingValue(HitType v) {
    return v.value;
  }

  /**
   * Returns a HitType enumeration value by an underlying C#-value.
   */
  public static HitType getEnumValue(int v) throws IllegalArgumentException {
    // Values 0 to 15 are accepted; anything else throws IllegalArgumentException.
    for (HitType i: HitType.values()) {
      if (getUnderlyingValue(i) == v) {
        return i;
      }
    }
    throw new IllegalArgumentException();
  }

  /**
   * Returns an EnumSet of HitType by an underlying C#-set.
   */
  public static EnumSet<HitType> getEnumSetValue(int v) {
    HitType[] values = HitType.values();
    java.util.Arrays.sort(values);
    
    EnumSet<HitType> set = EnumSet.noneOf(HitType.class);
    for (HitType i: values) {
      int iValue = getUnderlyingValue(i);
      // The values are consecutive, not single bits, so one code can split into several constants.
      // Example: v = 3 adds NONE, BACKGROUND (v becomes 2) and INSIDE_AREA (v becomes 0), but not
      // BETWEEN.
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
  public static int getUnderlyingValue(EnumSet<HitType> set) {
    // {BACKGROUND, INSIDE_AREA} gives 1 | 2 = 3, the same number as BETWEEN alone.
    int val = 0;
    for (HitType i: set) {
      val |= getUnderlyingValue(i);
    }
    return val;
  }

}
