package com.belnevo.chartfx.desktop.internal;

/**
 * One point of one series; a negative index means all series or all points.
 */
public interface SeriesPoint
{
  int getSeries();

  int getPoint();
}
