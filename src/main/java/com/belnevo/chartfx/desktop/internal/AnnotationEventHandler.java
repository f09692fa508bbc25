package com.belnevo.chartfx.desktop.internal;

/**
 * Handler of the annotation object events (created, selected). Calls the named method of its target with the sender and the arguments.
 */
public class AnnotationEventHandler extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected AnnotationEventHandler(AnnotationEventHandler source)
	{
		super(source);
	}

	public AnnotationEventHandler(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				AnnotationEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new AnnotationEventHandler(this);
	}
}
