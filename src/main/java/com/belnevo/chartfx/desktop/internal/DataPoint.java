package com.belnevo.chartfx.desktop.internal;

/**
 * Something on screen that shows chart points (the plot, the legend, the data grid) and repaints
 * when the highlighted point changes.
 */
public interface DataPoint
{
  void invalidate();

  /**
   * Looks for a highlightable item at the point; on a hit, sets the editor of the event args and
   * answers true.
   */
  boolean hitTest(Chart chart, com.belnevo.sfxnet.internal.Point2 point, ModeEventArgs args);
}
