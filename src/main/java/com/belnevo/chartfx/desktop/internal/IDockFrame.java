package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.RenderSource;

/**
 * The chart's frame as the chart drives it: its border and background, the docked elements it
 * holds (toolbar, legend, grid, titles, plot area) and the passes that lay them out and paint
 * them. DockableFrameCore implements it.
 */
public interface IDockFrame extends ChartLayout
{
	public void setAdornment(Adornment2 border);

	public Adornment2 getAdornmentBack();

	public void setAdornmentBack(Adornment2 background);

	public void addChild(VisualItem child, boolean wrap);

	public void removeChild(VisualItem child);

	/** Shows a child once it is added, or refreshes it after it changed. */
	public void onChildChanged(VisualItem child);

	public void clearChildren(boolean destruct, com.belnevo.sfxnet.System.Object data);

	public void setSuspendCount(int count);

	/** An inactive frame ignores arrange requests until its first paint activates it. */
	public void setActive(boolean value);

	/** Hands a notice to every child. */
	public void broadcast(int notice, com.belnevo.sfxnet.System.Object data);

	public void setTitle(com.belnevo.sfxnet.System.Object title);

	/** The rectangle the docked elements leave to the plot area. */
	public ObjectState getLayoutRect();

	/** The room the docked elements take on each side. */
	public RectInsets getMargins();

	/** True while a repaint of the layout is pending. */
	public boolean isInvalid();

	public void arrange(GraphicsContext graphics, int flags);

	/**
	 * Paints the frame on the screen, where the docked elements and the plot are controls that
	 * paint themselves.
	 */
	public void paintScreen(IDockFrame.ScreenPaintRequest request);

	public Bitmap renderToBitmap(Image2 size, int flags);

	public void renderTo(RenderSource target, Image2 size);

	public static class ScreenPaintRequest
	{
		public GraphicsContext source;
		public ObjectState bounds;
		public int flags;

		public ScreenPaintRequest(GraphicsContext source, ObjectState bounds, int flags)
		{
			this.source = source;
			this.bounds = bounds;
			this.flags = flags;
		}
	}
}
