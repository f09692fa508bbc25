package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * Asks a docked element (legend, data grid, toolbar) for the size it needs. size comes in as the
 * room offered along the dock and goes back as the size of the content; maxSize keeps the room
 * offered.
 */
public final class MeasureRequest extends com.belnevo.sfxnet.System.Object
{
  public ObjectState available = new ObjectState();
  public int dock = 0;
  public int defaultDock = 0;
  public Image2 size = new Image2(0, 0);
  public Image2 maxSize = new Image2(0, 0);
  public GraphicsContext graphics = null;
  public boolean printing = false;
  public boolean isMeasureOnly = true;

  public MeasureRequest()
  {
  }
}
