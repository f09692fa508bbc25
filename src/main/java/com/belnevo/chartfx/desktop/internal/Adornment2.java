package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * A border or background drawn around or behind a chart element. It is drawn in passes (0 the
 * whole frame, 1 one edge strip, 2 the inner frame, 3 a fill), arranged to give the insets it
 * takes, and measured for the extent it adds along one side.
 */
public interface Adornment2
{
	/**
	 * Bit 0x4 marks a border, 0x8 one whose pending edges snap to the snapshot, 0x20 one that keeps
	 * its own layout.
	 */
	public int getFlags();

	public ChartDataHandler getOwner();

	public void setOwner(ChartDataHandler value);

	/**
	 * Attaches the adornment to the chart that paints it, as its border or background or as the
	 * background of its plot: the chart becomes its owner, unless the adornment keeps colours of
	 * its own.
	 */
	public default void setChart(ChartDataHandler chart)
	{
		this.setOwner(chart);
	}

	/**
	 * Draws one pass into the bounds and leaves in them what is left inside. Bit 0 of the result
	 * tells that the fill is done.
	 */
	public int draw(DrawArgs args);

	public void arrange(ArrangeArgs args);

	public void measure(SizeArgs args);

	/** Paints the adornment alone into the bounds, outside a chart, over the back colour. */
	public void paint(Graphics2 graphics, ObjectState bounds, Color backColor);

	public static class DrawArgs
	{
		public int pass;
		public GraphicsContext graphics;
		public ObjectState bounds;
		public FrameStyle style;
		public ChartSettings settings;

		/**
		 * The bounds, style and settings are the caller's own objects: what draw leaves in them is
		 * read back from here.
		 */
		public DrawArgs(int pass, GraphicsContext graphics, ObjectState bounds, FrameStyle style, ChartSettings settings)
		{
			this.pass = pass;
			this.graphics = graphics;
			this.bounds = bounds;
			this.style = style;
			this.settings = settings;
		}
	}

	public static class ArrangeArgs
	{
		public int pass;
		public ObjectState bounds;
		public ObjectState innerBounds;
		public int side;

		public ArrangeArgs(int pass, ObjectState bounds, ObjectState innerBounds, int side)
		{
			this.pass = pass;
			this.bounds = bounds;
			this.innerBounds = innerBounds;
			this.side = side;
		}
	}

	public static class SizeArgs
	{
		public Adornment2 source;
		public int side;
		public int startInset;
		public int endInset;

		public SizeArgs(Adornment2 source, int side, int startInset, int endInset)
		{
			this.source = source;
			this.side = side;
			this.startInset = startInset;
			this.endInset = endInset;
		}
	}
}
