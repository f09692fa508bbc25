package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the UserScroll event to the public chart (the public Chart holds it as its user-scroll relay).
 */
public class Rect extends ScrollEventHandler
{
	protected Rect(Rect source)
	{
		super(source);
	}

	public Rect(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new Rect(this);
	}
}
