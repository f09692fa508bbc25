package com.belnevo.chartfx.desktop.internal;

/**
 * A chart part kept in one of the chart's collections (series attributes, titles).
 */
public interface ChartObject
{
  /** Whether saveState has anything to keep. */
  default boolean hasState()
  {
    return true;
  }

  com.belnevo.sfxnet.System.Object saveState();

  void restoreState(com.belnevo.sfxnet.System.Object state);
}
