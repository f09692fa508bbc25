package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the highlighting of a chart item. Calls the named method of its target with the
 * sender and the item.
 */
public class HighlightHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected HighlightHandler(HighlightHandler source)
	{
		super(source);
	}

	public HighlightHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				ChartItem.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new HighlightHandler(this);
	}
}
