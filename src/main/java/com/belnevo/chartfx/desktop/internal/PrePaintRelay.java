package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the PrePaint and PostPaint events to the public chart.
 */
public class PrePaintRelay extends CustomPaintEventHandler
{
	protected PrePaintRelay(PrePaintRelay source)
	{
		super(source);
	}

	public PrePaintRelay(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new PrePaintRelay(this);
	}
}
