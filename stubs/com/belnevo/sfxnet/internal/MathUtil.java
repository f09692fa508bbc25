// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The runtime's maths functions, on java.lang.Math; angles are in radians. */
public final class MathUtil
{
	private MathUtil()
	{
	}

	public static int abs(int value)
	{
		return Math.abs(value);
	}

	public static double abs(double value)
	{
		return Math.abs(value);
	}

	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

	public static short min(short a, short b)
	{
		return a < b ? a : b;
	}

	public static double min(double a, double b)
	{
		return Math.min(a, b);
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}

	public static short max(short a, short b)
	{
		return a > b ? a : b;
	}

	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	public static double floor(double value)
	{
		return Math.floor(value);
	}

	public static double ceiling(double value)
	{
		return Math.ceil(value);
	}

	/** Rounds to the nearest whole number, halves to the even one. */
	public static double round(double value)
	{
		return Math.rint(value);
	}

	public static double sqrt(double value)
	{
		return Math.sqrt(value);
	}

	public static double pow(double x, double y)
	{
		return Math.pow(x, y);
	}

	public static double log10(double value)
	{
		return Math.log10(value);
	}

	public static double sin(double angle)
	{
		return Math.sin(angle);
	}

	public static double cos(double angle)
	{
		return Math.cos(angle);
	}

	public static double tan(double angle)
	{
		return Math.tan(angle);
	}

	public static double asin(double value)
	{
		return Math.asin(value);
	}

	public static double acos(double value)
	{
		return Math.acos(value);
	}

	public static double atan(double value)
	{
		return Math.atan(value);
	}

	public static double atan2(double y, double x)
	{
		return Math.atan2(y, x);
	}
}
