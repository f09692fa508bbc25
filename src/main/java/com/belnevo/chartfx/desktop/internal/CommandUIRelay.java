package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the InternalCommand and UserCommand events to the public chart. Calls the named method of its target with the sender and the arguments.
 */
public class CommandUIRelay extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected CommandUIRelay(CommandUIRelay source)
	{
		super(source);
	}

	public CommandUIRelay(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ActionDispatch.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new CommandUIRelay(this);
	}
}
