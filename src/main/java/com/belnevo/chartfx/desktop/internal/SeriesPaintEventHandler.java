package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the chart's PrePaintSeries and PostPaintSeries events. Calls the named method of its target with the sender and the arguments.
 */
public class SeriesPaintEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected SeriesPaintEventHandler(SeriesPaintEventHandler source)
	{
		super(source);
	}

	public SeriesPaintEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				SeriesPaintEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new SeriesPaintEventHandler(this);
	}
}
