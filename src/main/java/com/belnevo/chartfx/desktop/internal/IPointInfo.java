package com.belnevo.chartfx.desktop.internal;

/**
 * What a tooltip or a highlight knows about the item under the mouse: its kind and its values by
 * index (0 the series, 1 the point, 2 the data value).
 */
public interface IPointInfo extends SeriesPoint
{
  int getKind();

  com.belnevo.sfxnet.System.Object getValue(int index);
}
