package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's mouse events, with what the mouse is over. Calls the named method of its target with the sender and the arguments.
 */
public class HitTestEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected HitTestEventHandler(HitTestEventHandler source)
	{
		super(source);
	}

	public HitTestEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				SeriesPointEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new HitTestEventHandler(this);
	}
}
