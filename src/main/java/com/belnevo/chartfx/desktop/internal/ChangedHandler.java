package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the annotations' Changed event, which passes the reason. Calls the named method of its target with the sender and the arguments.
 */
public class ChangedHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ChangedHandler(ChangedHandler source)
	{
		super(source);
	}

	public ChangedHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ChangeReason.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ChangedHandler(this);
	}
}
