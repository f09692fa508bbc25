package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the chart's UserScroll event: the axis that the user scrolled.
 */
public class AxisEventArgs extends EventArgs
{
	private Axis axis = null;

	public AxisEventArgs(Axis axis)
	{
		this.axis = axis;
	}

	public Axis getAxis()
	{
		return this.axis;
	}
}
