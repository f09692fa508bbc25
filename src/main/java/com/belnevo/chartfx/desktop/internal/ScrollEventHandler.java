package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's UserScroll event. Calls the named method of its target with the sender and the arguments.
 */
public class ScrollEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ScrollEventHandler(ScrollEventHandler source)
	{
		super(source);
	}

	public ScrollEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				AxisEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ScrollEventHandler(this);
	}
}
