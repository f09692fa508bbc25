package com.belnevo.chartfx.desktop.internal;

/**
 * Where a hit landed: a point of a series, or the legend entry of a series.
 */
public final class ItemLocation extends com.belnevo.sfxnet.System.Object
{
  public int series;
  public int point;
  public boolean isSeriesLegend;

  public ItemLocation(int series, int point, boolean isSeriesLegend)
  {
    this.series = series;
    this.point = point;
    this.isSeriesLegend = isSeriesLegend;
  }
}
