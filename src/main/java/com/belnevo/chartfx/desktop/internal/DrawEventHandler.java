package com.belnevo.chartfx.desktop.internal;

/**
 * Handler that measures a command item. Calls the named method of its target with the sender and the arguments.
 */
public class DrawEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected DrawEventHandler(DrawEventHandler source)
	{
		super(source);
	}

	public DrawEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				LabelEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new DrawEventHandler(this);
	}
}
