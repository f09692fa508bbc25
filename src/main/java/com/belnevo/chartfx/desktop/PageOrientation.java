/*
 * Pairs each page orientation with a fixed integer code; getEnumValue scans all constants for the
 * code, so 2 gives LANDSCAPE.
 */
package com.belnevo.chartfx.desktop;

/**
 * The orientation of the printed page.
 */
public enum PageOrientation
{
	/**
	 * The printer's default.
	 */
	DEFAULT(0),
	PORTRAIT(1),
	LANDSCAPE(2);

	private final int underlyingValue;

	private PageOrientation(int val)
	{
		this.underlyingValue = val;
	}

	public static int getUnderlyingValue(PageOrientation val)
	{
		return val.underlyingValue;
	}

	public static PageOrientation getEnumValue(int val)
	{
		for (PageOrientation a : PageOrientation.values())
		{
			if (getUnderlyingValue(a) == val)
				return a;
		}
		// A code that matches no constant, such as 3, is rejected.
		throw new IllegalArgumentException();
	}
}
