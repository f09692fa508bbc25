// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** Style of dashes of a line. */
public enum DashStyle
{
	SOLID(0),
	DASH(1),
	DOT(2),
	DASH_DOT(3),
	DASH_DOT_DOT(4),
	CUSTOM(5);

	private final int underlyingValue;
	private DashStyle(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(DashStyle enumVal)
	{
		return enumVal.underlyingValue;
	}

	/** Exact match only; unknown codes throw IllegalArgumentException. */
	public static DashStyle getEnumValue(int val)
	{
		for (DashStyle p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
}
