package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of command layout changes. Calls the named method of its target with the sender and the arguments.
 */
public class LayoutEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected LayoutEventHandler(LayoutEventHandler source)
	{
		super(source);
	}

	public LayoutEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				NameIndexEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new LayoutEventHandler(this);
	}
}
