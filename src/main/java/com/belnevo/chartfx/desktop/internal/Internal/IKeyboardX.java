package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.internal.KeyEventArgs;

/**
 * An extension that sees the chart's key input and focus changes. The methods are called by the
 * names of IKeyboardXMethod; true marks the input as handled.
 */
public interface IKeyboardX
{
	public boolean KeyDown(KeyEventArgs e);

	public boolean KeyUp(KeyEventArgs e);

	public boolean SetFocus(boolean gotFocus);
}
