package com.belnevo.chartfx.desktop.internal;

/**
 * Listener of a data provider's DataChanged notification. Calls the named method of its target with the sender and the arguments.
 */
public class DataChangedListener extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected DataChangedListener(DataChangedListener source)
	{
		super(source);
	}

	public DataChangedListener(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				DataChangedArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new DataChangedListener(this);
	}
}
