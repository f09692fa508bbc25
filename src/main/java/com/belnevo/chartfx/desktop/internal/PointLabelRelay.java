package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the GetPointLabel and DataChangedByUser events to the public chart. Calls the named method of its target with the sender and the arguments.
 */
public class PointLabelRelay extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected PointLabelRelay(PointLabelRelay source)
	{
		super(source);
	}

	public PointLabelRelay(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				PointLabelEventArgs.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new PointLabelRelay(this);
	}
}
