/*
 * Event data for a chart point: the host Graphics2, the series and point indexes, an input
 * position, and a handled flag that listeners can set. The input is kept in a Point2 that this
 * object owns and fills through assign. reset swaps that Point2 for a new one.
 */
package com.belnevo.chartfx.desktop.internal;

final public class PointEventArgs extends com.belnevo.sfxnet.System.EventArgs
{
	public PointEventArgs(com.belnevo.sfxnet.internal.Graphics2 seriesObject, int series, int point, com.belnevo.sfxnet.internal.Point2 input)
	{
		this.seriesObject = null;
		this.series = 0;
		this.point = 0;
		// input gets its own Point2 before the constructor assigns into it, so the field never
		// holds the caller's reference.
		this.input = new com.belnevo.sfxnet.internal.Point2();
		this.handled = false;
		this.seriesObject = seriesObject;
		this.series = series;
		this.point = point;
		this.input.assign(input);
	}

	private com.belnevo.sfxnet.internal.Graphics2 seriesObject;
	private int series;
	private int point;
	private com.belnevo.sfxnet.internal.Point2 input;
	private boolean handled;

	public int getSeries()
	{
		return series;
	}

	public int getPoint()
	{
		return point;
	}

	public com.belnevo.sfxnet.internal.Graphics2 getHost()
	{
		return seriesObject;
	}

	/**
	 * Returns the owned instance, so changes made through it change this event's input.
	 */
	public com.belnevo.sfxnet.internal.Point2 getInput()
	{
		return input;
	}

	public boolean isHandled()
	{
		return handled;
	}

	public void setHandled(boolean value)
	{
		handled = value;
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other)
	{
		super.assign((com.belnevo.chartfx.desktop.internal.PointEventArgs) other);
		seriesObject = ((com.belnevo.chartfx.desktop.internal.PointEventArgs) other).seriesObject;
		series = ((com.belnevo.chartfx.desktop.internal.PointEventArgs) other).series;
		point = ((com.belnevo.chartfx.desktop.internal.PointEventArgs) other).point;
		input.assign(((com.belnevo.chartfx.desktop.internal.PointEventArgs) other).input);
		handled = ((com.belnevo.chartfx.desktop.internal.PointEventArgs) other).handled;
		return this;
	}

	/**
	 * Restores the superclass defaults and replaces input with a new Point2, so references
	 * obtained from getInput earlier no longer track this event.
	 */
	public void reset()
	{
		super.resetDefaults();
		this.resetInput();
	}

	public void resetInput()
	{
		input = new com.belnevo.sfxnet.internal.Point2();
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
