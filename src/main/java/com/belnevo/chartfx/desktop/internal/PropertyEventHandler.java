package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's PropertyChanged event. Calls the named method of its target with the sender and the arguments.
 */
public class PropertyEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected PropertyEventHandler(PropertyEventHandler source)
	{
		super(source);
	}

	public PropertyEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				PropertyEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new PropertyEventHandler(this);
	}
}
