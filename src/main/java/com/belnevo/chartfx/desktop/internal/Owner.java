package com.belnevo.chartfx.desktop.internal;

/**
 * Whoever owns a settings object and must hear of its changes (the chart); flags tell what
 * changed.
 */
public interface Owner
{
  void updateIndex(int flags);
}
