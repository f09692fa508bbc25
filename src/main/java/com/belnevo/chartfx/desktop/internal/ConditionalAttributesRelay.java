package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the ConditionalAttributesCallback event to the public chart. Calls the named method of its target with the sender and the arguments.
 */
public class ConditionalAttributesRelay extends com.belnevo.sfxnet.internal.DelegateBase
{
	protected ConditionalAttributesRelay(ConditionalAttributesRelay source)
	{
		super(source);
	}

	public ConditionalAttributesRelay(Object target, String methodName)
	{
		super(target, methodName,
			new java.lang.Class[]
			{
				com.belnevo.sfxnet.System.Object.class,
				PointLocation.class
			});
	}

	public void invoke(Object... value)
	{
		dynamicInvoke(value);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ConditionalAttributesRelay(this);
	}
}
