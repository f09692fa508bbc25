// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Copies points to java.awt.Point.
 */
public final class PointConverter
{
	private PointConverter()
	{
	}

	public static java.awt.Point toAwtPoint(Point2 point)
	{
		return new java.awt.Point(point.getX(), point.getY());
	}
}
