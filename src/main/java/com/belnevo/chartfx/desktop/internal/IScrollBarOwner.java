package com.belnevo.chartfx.desktop.internal;

/**
 * A chart part that owns an embedded scroll bar.
 */
public interface IScrollBarOwner
{
	/** Told when the position of the bar changed. */
	void onScroll(com.belnevo.chartfx.desktop.internal.Internal.EmbeddedScrollBar scrollBar);
}
