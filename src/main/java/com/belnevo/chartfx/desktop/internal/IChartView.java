package com.belnevo.chartfx.desktop.internal;

/**
 * A view with tool tips: tells whether the mouse is over it, so a shown tip stays up.
 */
public interface IChartView
{
	boolean isHovering();
}
