package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's GetAxisLabel event. Calls the named method of its target with the sender and the arguments.
 */
public class AxisLabelEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected AxisLabelEventHandler(AxisLabelEventHandler source)
	{
		super(source);
	}

	public AxisLabelEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				AxisTextEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new AxisLabelEventHandler(this);
	}
}
