package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the ProcessUrl event to the public chart. Calls the named method of its target with the sender and the arguments.
 */
public class ProcessUrlRelay extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ProcessUrlRelay(ProcessUrlRelay source)
	{
		super(source);
	}

	public ProcessUrlRelay(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				PointClickEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ProcessUrlRelay(this);
	}
}
