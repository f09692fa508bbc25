package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the GetAxisLabel event to the public chart.
 */
public class AxisLabelRelay extends AxisLabelEventHandler
{
	protected AxisLabelRelay(AxisLabelRelay source)
	{
		super(source);
	}

	public AxisLabelRelay(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new AxisLabelRelay(this);
	}
}
