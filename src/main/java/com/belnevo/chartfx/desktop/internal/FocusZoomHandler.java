package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the focus and zoom changes of the annotations. Calls the named method of its target
 * with the sender and the arguments.
 */
public class FocusZoomHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected FocusZoomHandler(FocusZoomHandler source)
	{
		super(source);
	}

	public FocusZoomHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				HandledIdEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new FocusZoomHandler(this);
	}
}
