/*
 * Records what a hit under the mouse found (series, point, kind) and hands these out by index
 * through getValue, reading the point's value from the chart's active data only when asked.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Int32;

/**
 * The point, series or legend entry found under the mouse.
 */
public final class PointInfo extends com.belnevo.sfxnet.System.Object implements IPointInfo
{
  /** Kind of a legend entry of a series. */
  public static final int SERIES_LEGEND = 1;
  /** Kind of a data point. */
  public static final int POINT = 2;

  private final Chart chart;
  private final int series;
  private final int point;
  private final int kind;

  public PointInfo(Chart chart, int series, int point, boolean isPoint, boolean isSeriesLegend)
  {
    this.chart = chart;
    this.series = series;
    this.point = point;
    // A series legend entry outranks a point: both flags true give 1, only isPoint gives 2,
    // neither gives 0.
    this.kind = isSeriesLegend ? SERIES_LEGEND : (isPoint ? POINT : 0);
  }

  public int getSeries()
  {
    return this.series;
  }

  public int getPoint()
  {
    return this.point;
  }

  public int getKind()
  {
    return this.kind;
  }

  public com.belnevo.sfxnet.System.Object getValue(int index)
  {
    switch (index)
    {
      case 0:
        return Int32.box(this.series);
      case 1:
        return Int32.box(this.point);
      // Index 2 reads the value only when both indices are non-negative; otherwise it gives null.
      case 2:
        if (this.series >= 0 && this.point >= 0)
          return com.belnevo.sfxnet.System.Double.box(this.chart.getActiveData().getLabelFormat().getValue(this.series, this.point));
        return null;
      default:
        return null;
    }
  }
}
