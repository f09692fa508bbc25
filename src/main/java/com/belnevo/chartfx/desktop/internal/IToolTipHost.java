package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;

/**
 * What a highlighted grid cell is painted with: the highlight attributes fill it in over the
 * cell's own brush, pen, text colour and font.
 */
public class IToolTipHost
{
	public Brush fillBrush;
	public LineBuilder borderBuilder;
	public Color textColor = new Color();
	public Font font;
	public boolean fontChanged;
	public boolean dimText;
}
