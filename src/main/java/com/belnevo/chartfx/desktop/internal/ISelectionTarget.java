package com.belnevo.chartfx.desktop.internal;

/**
 * An element that can be dragged with the mouse once a press lands on it (a pane splitter, a
 * point being edited). The value beginDrag gives picks the cursor.
 */
public interface ISelectionTarget extends HitResult
{
	public int beginDrag(int x, int y);

	public void updateDrag(int x, int y);

	public void endDrag(int x, int y);
}
