package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;

/**
 * The font and colour of one axis label.
 */
public final class LabelStyle
{
  public Font font;
  public Color color;

  public LabelStyle(Font font, Color color)
  {
    this.font = font;
    this.color = color;
  }
}
