package com.belnevo.chartfx.desktop.internal;

/**
 * An item that belongs to one axis.
 */
public interface AxisElement
{
  Axis getAxis();
}
