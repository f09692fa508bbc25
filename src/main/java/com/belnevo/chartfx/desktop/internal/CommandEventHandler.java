package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of command clicks and command changes. Calls the named method of its target with the sender and the arguments.
 */
public class CommandEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected CommandEventHandler(CommandEventHandler source)
	{
		super(source);
	}

	public CommandEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				CommandEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new CommandEventHandler(this);
	}
}
