package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's PrePaintMarker and PostPaintMarker events. Calls the named method of its target with the sender and the arguments.
 */
public class MarkerPaintEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected MarkerPaintEventHandler(MarkerPaintEventHandler source)
	{
		super(source);
	}

	public MarkerPaintEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				PointEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new MarkerPaintEventHandler(this);
	}
}
