package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's UserZoom event. Calls the named method of its target with the sender and the arguments.
 */
public class ZoomedEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ZoomedEventHandler(ZoomedEventHandler source)
	{
		super(source);
	}

	public ZoomedEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				SharedEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ZoomedEventHandler(this);
	}
}
