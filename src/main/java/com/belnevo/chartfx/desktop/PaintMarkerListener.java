package com.belnevo.chartfx.desktop;

import java.util.EventListener;

/**
 * Callback for the marker paint events; the event carries the series, the point and a handled
 * flag.
 */
public interface PaintMarkerListener extends EventListener
{
	void paintMarkerEventHandler(PaintMarkerEvent e);
}
