package com.belnevo.chartfx.desktop.internal;

/**
 * The parent that gets the mouse events of a chart part's input control first.
 */
public interface PeerHost
{
	void onMouseDown(SeriesPointEventArgs args);

	void onMouseMove(SeriesPointEventArgs args);

	void onMouseUp(SeriesPointEventArgs args);

	void onMouseClick(SeriesPointEventArgs args);

	void onMouseDoubleClick(SeriesPointEventArgs args);
}
