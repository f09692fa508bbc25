package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's ValueChanging and ValueChanged events. Calls the named method of its target with the sender and the arguments.
 */
public class ValueChangeEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ValueChangeEventHandler(ValueChangeEventHandler source)
	{
		super(source);
	}

	public ValueChangeEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ValueChangeEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ValueChangeEventHandler(this);
	}
}
