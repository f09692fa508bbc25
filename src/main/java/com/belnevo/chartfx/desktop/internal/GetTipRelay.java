package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the GetTip event to the public chart. Calls the named method of its target with the sender and the arguments.
 */
public class GetTipRelay extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected GetTipRelay(GetTipRelay source)
	{
		super(source);
	}

	public GetTipRelay(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				DataLabelEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new GetTipRelay(this);
	}
}
