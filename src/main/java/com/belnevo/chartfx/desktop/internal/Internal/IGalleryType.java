package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.ChartElementBase;

/**
 * One gallery type (line, bar, area, pie ...): what it needs from the layout and how it paints
 * one point of a series. The painter calls layout once per visible point with the element that
 * holds the point's position and drawing state.
 */
public interface IGalleryType
{
  /**
   * Forgets what was kept from the previous paint.
   */
  void reset();

  /**
   * Number of series that one element of this gallery uses (for instance 3 for high-low-close).
   */
  int getSeriesCount(int typeId);

  /**
   * The layout features the gallery asks for (stacking, axes, markers ...), as bits.
   */
  long getFlags(int typeId);

  /**
   * Gets or sets a gallery property by code: 1 the legend marker, 7 the gallery attributes,
   * 8 the series per group, 9 the name.
   */
  com.belnevo.sfxnet.System.Object getProperty(int typeId, int code, com.belnevo.sfxnet.System.Object state, ChartElementBase element);

  /**
   * Paints the point the element stands on.
   */
  void layout(GalleryRenderArgs args);

  String getName();

  /**
   * The index this gallery paints for the given type index; galleries paint it unchanged.
   */
  default int resolveIndex(int typeIndex)
  {
    return typeIndex;
  }

  /**
   * What a gallery gets to paint one point, and what it hands back: resultCode 0 goes on with
   * the next point of the series, 1 asks for the point of every series before the next point
   * (SeriesPainter walks bars so).
   */
  public static class GalleryRenderArgs
  {
    public ChartElementBase element;
    public int resultCode;
    public int resultFlag;

    public GalleryRenderArgs(ChartElementBase element)
    {
      this.element = element;
    }
  }
}
