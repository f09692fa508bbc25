package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the commands an extension raises (such as a request to delete its objects). Calls
 * the named method of its target with the sender and the command arguments.
 */
public class CommandHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected CommandHandler(CommandHandler source)
	{
		super(source);
	}

	public CommandHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				CommandArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new CommandHandler(this);
	}
}
