package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.Point;
import com.belnevo.sfxnet.internal.Point2;

/**
 * The view transform of a render context: projects a point of the chart (in 3D views, with the
 * depth and angles) onto the screen, and gives the size the projection takes.
 */
public interface Projection
{
	/** Projects args.point in place and gives the extent of the projection. */
	public Point project(Args args);

	public static class Args
	{
		public Point3D point;

		public Args(Point3D point)
		{
			this.point = point.copy();
		}
	}
}
