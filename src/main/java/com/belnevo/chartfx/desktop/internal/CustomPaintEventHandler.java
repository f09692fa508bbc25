package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's PrePaint and PostPaint events. Calls the named method of its target with the sender and the arguments.
 */
public class CustomPaintEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected CustomPaintEventHandler(CustomPaintEventHandler source)
	{
		super(source);
	}

	public CustomPaintEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ResizeEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new CustomPaintEventHandler(this);
	}
}
