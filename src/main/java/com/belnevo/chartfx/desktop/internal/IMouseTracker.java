package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.MouseEventArgs;

/**
 * Follows the mouse over a docked element while it is being moved or resized. The handlers that
 * answer true have taken the input.
 */
public interface IMouseTracker
{
	public boolean onMouseDown(MouseEventArgs me);

	public boolean onDrag(MouseEventArgs me);

	public boolean onMouseUp(MouseEventArgs me);

	public void onMouseEnter();

	public void onMouseLeave();

	public void onMouseHover();

	public void cancelDrag();
}
