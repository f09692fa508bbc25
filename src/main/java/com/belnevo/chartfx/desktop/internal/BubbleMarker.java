package com.belnevo.chartfx.desktop.internal;

/**
 * The legend symbol of the bubble gallery: a circle.
 */
public final class BubbleMarker extends com.belnevo.sfxnet.System.Object
{
  public final int shape = 2;
}
