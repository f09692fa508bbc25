package com.belnevo.chartfx.desktop.internal;

/**
 * A part of the chart that answers a hit test at a point of its own area.
 */
public interface IHitTestable
{
	public HitResult getHitResult(int x, int y);
}
