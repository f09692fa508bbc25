package com.belnevo.chartfx.desktop.internal;

/**
 * An item kept in one of the chart's collections; attach binds it to the chart that owns the
 * collection. Items that keep no reference to the chart leave it as it is.
 */
public interface Collectable
{
  default void attach(ChartContext2 owner)
  {
  }
}
