package com.belnevo.chartfx.desktop.internal;

/**
 * An axis item that can be moved onto another axis.
 */
public interface AxisItem extends AxisElement
{
  void setAxis(Axis axis);
}
