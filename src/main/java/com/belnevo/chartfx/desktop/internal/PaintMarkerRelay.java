package com.belnevo.chartfx.desktop.internal;

/**
 * Relay of the PrePaintMarker and PaintMarker events to the public chart.
 */
public class PaintMarkerRelay extends MarkerPaintEventHandler
{
	protected PaintMarkerRelay(PaintMarkerRelay source)
	{
		super(source);
	}

	public PaintMarkerRelay(Object target, String methodName)
	{
		super(target, methodName);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new PaintMarkerRelay(this);
	}
}
