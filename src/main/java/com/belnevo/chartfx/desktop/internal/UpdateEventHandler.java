package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's Updated event. Calls the named method of its target with the sender and the arguments.
 */
public class UpdateEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected UpdateEventHandler(UpdateEventHandler source)
	{
		super(source);
	}

	public UpdateEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				UpdateEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new UpdateEventHandler(this);
	}
}
