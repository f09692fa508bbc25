package com.belnevo.chartfx.desktop.internal;

/**
 * An item kept at a position in its collection (axis sections, custom grid lines and legend
 * items, conditional attributes, panes); the collection renumbers it through setIndex.
 */
public interface AxisBase
{
  void setIndex(int index);
}
