package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the UserZooming event to the public chart.
 */
public class UserZoomingRelay extends ZoomingEventHandler
{
	protected UserZoomingRelay(UserZoomingRelay source)
	{
		super(source);
	}

	public UserZoomingRelay(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new UserZoomingRelay(this);
	}
}
