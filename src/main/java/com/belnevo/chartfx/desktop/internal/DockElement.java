package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.ObjectState;

/**
 * The control that hosts a dockable frame (the chart). The frame asks it for the colours and
 * background it paints with, tells it of each layout pass and lets it prepare the painting.
 */
public interface DockElement extends ChartLayoutHandler
{
	/** Fills in the frame style the frame paints with. */
	public void getFrameSettings(HostArgs e);

	/** Sets up the painting of the frame's contents before they are painted. */
	public void prepareElement(HostUpdate e);

	/**
	 * Tells of a layout pass: 0 the margins changed, 1 the layout moved, 2 the flags were
	 * computed, 3 the layout rectangle was replaced.
	 */
	public void onFrameEvent(ViewStateEventArgs e, int mode);

	public void invalidate();

	public static class HostArgs
	{
		public FrameStyle settings;

		public HostArgs(FrameStyle settings)
		{
			this.settings = settings;
		}
	}

	public static class HostUpdate
	{
		public int purpose;
		public GraphicsContext graphics;
		public ObjectState bounds;

		public HostUpdate(int purpose, GraphicsContext graphics, ObjectState bounds)
		{
			this.purpose = purpose;
			this.graphics = graphics;
			this.bounds = bounds;
		}
	}
}
