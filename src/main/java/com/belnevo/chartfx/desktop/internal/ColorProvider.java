package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;

/**
 * Gives the colours of the palette by index and the default font; the chart provides them to
 * the colour and font settings of its elements.
 */
public interface ColorProvider
{
  Color getColor(int index);

  Font getFont();
}
