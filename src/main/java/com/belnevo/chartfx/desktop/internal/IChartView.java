package com.belnevo.chartfx.desktop.internal;

/**
 * A view with tool tips: tells whether the mouse is over it, so a shown tip stays up, and gives
 * the tip text for a point.
 */
public interface IChartView
{
	boolean isHovering();

	String getToolTip(com.belnevo.sfxnet.internal.Point2 point);
}
