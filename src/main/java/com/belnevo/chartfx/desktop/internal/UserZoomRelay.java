package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the UserZoom event to the public chart.
 */
public class UserZoomRelay extends ZoomedEventHandler
{
	protected UserZoomRelay(UserZoomRelay source)
	{
		super(source);
	}

	public UserZoomRelay(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new UserZoomRelay(this);
	}
}
