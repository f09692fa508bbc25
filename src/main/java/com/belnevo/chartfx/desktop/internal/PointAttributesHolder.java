/*
 * Wraps one PointAttributes together with its Chart so that it can be matched against chart
 * objects and turned into a ChartItem. Two holders are equal only when they wrap the very same
 * PointAttributes instance, and the hash uses that instance's identity, so equality and hashing
 * agree. evaluate reports whether a given object resolves to the wrapped attributes.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ApplyOptions;

public final class PointAttributesHolder extends com.belnevo.sfxnet.System.Object implements ChartContainer
{
  private PointAttributes pointAttributes = null;
  private Chart chart = null;

  public PointAttributesHolder(Chart chart, PointAttributes pointattributes)
  {
    this.chart = chart;
    this.pointAttributes = pointattributes;
  }

  @Override
  public boolean isEqual(com.belnevo.sfxnet.System.Object object)
  {
    PointAttributesHolder other = object instanceof PointAttributesHolder ? (PointAttributesHolder)object : null;
    if (other == null)
      return false;
    return this.pointAttributes == other.pointAttributes;
  }

  @Override
  public int getHashCode()
  {
    return System.identityHashCode(this.pointAttributes);
  }

  public int evaluate(int kind, com.belnevo.sfxnet.System.Object object)
  {
    PointAttributes pointattributes = null;
    switch (kind)
    {
      // Results: kind 0 gives -3; kinds 2 and 7 give 1 for the identical PointAttributes and 2
      // otherwise; any other kind, or a series point with a negative series or point index, gives
      // 0.
      case 0:
        return -3;
      case 2:
        SeriesPoint seriesPoint = (SeriesPoint)object;
        if (seriesPoint.getSeries() < 0 || seriesPoint.getPoint() < 0)
        {
          return 0;
        }
        // Example: series 1, point 3 counts as a match only if the chart returns this holder's own
        // instance for that pair.
        pointattributes = this.chart.getPoints().findPointAttributes(seriesPoint.getSeries(), seriesPoint.getPoint());
        break;
      case 7:
        pointattributes = (PointAttributes)object;
        break;
      default:
        return 0;
    }
    return pointattributes == this.pointAttributes ? 1 : 2;
  }

  public int adjust(int kind, com.belnevo.sfxnet.System.Object object)
  {
    // Fixed results by kind: 2 gives 6, 7 gives 2, and anything else gives 1; the object argument
    // is never read.
    switch (kind)
    {
      case 2:
        return 6;
      case 7:
        return 2;
    }
    return 1;
  }

  public boolean canApply(boolean value, ApplyOptions options)
  {
    return false;
  }

  public ChartItem createItem()
  {
    return new ChartItem(this.pointAttributes);
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object)
  {
    super.copyFrom((PointAttributesHolder)object);
    this.pointAttributes = ((PointAttributesHolder)object).pointAttributes;
    this.chart = ((PointAttributesHolder)object).chart;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
