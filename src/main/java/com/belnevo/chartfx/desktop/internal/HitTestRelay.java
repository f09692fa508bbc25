package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the mouse events to the public chart.
 */
public class HitTestRelay extends HitTestEventHandler
{
	protected HitTestRelay(HitTestRelay source)
	{
		super(source);
	}

	public HitTestRelay(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new HitTestRelay(this);
	}
}
