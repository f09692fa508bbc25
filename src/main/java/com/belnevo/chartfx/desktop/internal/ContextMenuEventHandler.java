package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's ContextMenu event. Calls the named method of its target with the sender and the arguments.
 */
public class ContextMenuEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ContextMenuEventHandler(ContextMenuEventHandler source)
	{
		super(source);
	}

	public ContextMenuEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ContextMenuEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ContextMenuEventHandler(this);
	}
}
