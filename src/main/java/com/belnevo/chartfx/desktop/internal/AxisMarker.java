package com.belnevo.chartfx.desktop.internal;

/**
 * An axis item placed at one value of its axis (a custom grid line).
 */
public interface AxisMarker extends AxisItem
{
  double getValue();

  void setValue(double value);
}
