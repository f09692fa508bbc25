package com.belnevo.chartfx.desktop.internal;

/**
 * A gallery that hit tests its own marks (a pie tests the slice under the point) instead of the
 * default test of the marker bounds. A hit sets the point index of the context.
 */
public interface HitTestable
{
	public boolean hitTest(HitTestArgs args);

	public static class HitTestArgs
	{
		public ChartElementBase context;
		public int hitX;
		public int hitY;
		public int galleryType;
		public HitResult hitResult;

		public HitTestArgs(ChartElementBase context, int hitX, int hitY, int galleryType)
		{
			this.context = context;
			this.hitX = hitX;
			this.hitY = hitY;
			this.galleryType = galleryType;
		}
	}
}
