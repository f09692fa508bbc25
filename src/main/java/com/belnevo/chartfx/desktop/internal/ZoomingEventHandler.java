package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's UserZooming event; the arguments give the zoom rectangle. Calls the named method of its target with the sender and the arguments.
 */
public class ZoomingEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ZoomingEventHandler(ZoomingEventHandler source)
	{
		super(source);
	}

	public ZoomingEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				LineEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ZoomingEventHandler(this);
	}
}
