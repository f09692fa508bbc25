package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.internal.MouseEventArgs;

/**
 * An extension that sees the chart's mouse input first. The methods are called by the names of
 * IMouseXMethod; true marks the input as handled.
 */
public interface IMouseX
{
	public boolean MouseDown(MouseEventArgs e);

	public boolean MouseUp(MouseEventArgs e);

	public boolean MouseMove(MouseEventArgs e);
}
