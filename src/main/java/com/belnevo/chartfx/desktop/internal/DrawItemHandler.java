package com.belnevo.chartfx.desktop.internal;

/**
 * Handler that paints one command item of a toolbar or menu. Calls the named method of its target
 * with the sender and the item's paint arguments (ToolTipException: surface, font, bounds, command id
 * and state), as CommandCollection.notifyPaint passes them.
 */
public class DrawItemHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected DrawItemHandler(DrawItemHandler source)
	{
		super(source);
	}

	public DrawItemHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ToolTipException.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new DrawItemHandler(this);
	}
}
