package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.UI.PropertyFrame;

/**
 * One page of the chart's property dialog (general, series, axis). The dialog initializes a page
 * when its tab is first shown, asks every loaded page whether its input is valid, and then has
 * each apply its changes.
 */
public abstract class PageBase extends com.belnevo.sfxnet.internal.Panel
{
  public abstract void initialize(com.belnevo.sfxnet.System.Object target, ChartContext context, PropertyFrame frame);

  public abstract void applyChanges();

  /**
   * A page without checks of its own accepts its input.
   */
  public boolean isValid()
  {
    return true;
  }
}
