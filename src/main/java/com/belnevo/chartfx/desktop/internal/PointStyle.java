package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/**
 * The colours and flags a point is drawn with, as the GetPointStyle event sees them.
 */
public final class PointStyle extends com.belnevo.sfxnet.System.Object
{
  public int flags = 0;
  public int colorIndex = -1;
  /** The stacking of the chart (0 none); nonzero makes data changes rescale. */
  public int layoutFlags = 0;
  /** The chart's gallery; above 20 it is an extension's. */
  public int galleryCount = 0;
  public Color color = new Color();
  public Color borderColor = new Color();

  public boolean hasFlag(int flag)
  {
    return (this.flags & flag) != 0;
  }

  public PointStyle copy()
  {
    PointStyle c = new PointStyle();
    c.flags = this.flags;
    c.colorIndex = this.colorIndex;
    c.layoutFlags = this.layoutFlags;
    c.galleryCount = this.galleryCount;
    c.color = this.color.copy();
    c.borderColor = this.borderColor.copy();
    return c;
  }

  /**
   * The bit of a series in a per-series mask, e.g. series 3 gives 8.
   */
  public static long seriesFlag(int series)
  {
    return series >= 0 && series < 64 ? 1L << series : 0L;
  }
}
