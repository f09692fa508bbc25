package com.belnevo.chartfx.desktop.internal;

/**
 * Something on screen that shows chart points (the plot, the legend, the data grid) and repaints
 * when the highlighted point changes.
 */
public interface DataPoint
{
  void invalidate();
}
