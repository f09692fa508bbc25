package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the ChangedByUser event to the public chart. Calls the named method of its target with the sender and the arguments.
 */
public class ChangedByUserRelay extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ChangedByUserRelay(ChangedByUserRelay source)
	{
		super(source);
	}

	public ChangedByUserRelay(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ChangedByUserEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ChangedByUserRelay(this);
	}
}
