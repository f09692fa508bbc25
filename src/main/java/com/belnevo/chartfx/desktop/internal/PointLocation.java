package com.belnevo.chartfx.desktop.internal;

/**
 * The point a conditional-attributes callback is asked about; the callback answers with the index
 * of the conditional attributes to use (-1 none).
 */
public class PointLocation extends com.belnevo.sfxnet.System.Object implements SeriesPoint
{
  private int series;
  private int point;
  private int attributes = -1;

  public PointLocation(int series, int point)
  {
    this.series = series;
    this.point = point;
  }

  public int getSeries()
  {
    return this.series;
  }

  public int getPoint()
  {
    return this.point;
  }

  public void setSeries(int value)
  {
    this.series = value;
  }

  public void setPoint(int value)
  {
    this.point = value;
  }

  public int getAttributes()
  {
    return this.attributes;
  }

  public void setAttributes(int value)
  {
    this.attributes = value;
  }
}
