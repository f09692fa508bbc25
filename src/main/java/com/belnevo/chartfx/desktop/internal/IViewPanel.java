package com.belnevo.chartfx.desktop.internal;

/**
 * A child control of the chart (the panel of a docked toolbar, legend or grid) that hands hit
 * tests at its points to the element it shows.
 */
public interface IViewPanel
{
	public IHitTestable getHitTestable();
}
