package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of highlight changes. Calls the named method of its target with the sender and the arguments.
 */
public class EventChain extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected EventChain(EventChain source)
	{
		super(source);
	}

	public EventChain(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ModeEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new EventChain(this);
	}
}
