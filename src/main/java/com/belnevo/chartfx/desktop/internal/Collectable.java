package com.belnevo.chartfx.desktop.internal;

/**
 * An item kept in one of the chart's collections; attach binds it to the view that owns the
 * collection.
 */
public interface Collectable
{
  void attach(ChartView owner);
}
