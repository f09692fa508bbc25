// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** Shape of the ends of a line. */
public enum LineCap
{
	FLAT(0),
	SQUARE(1),
	ROUND(2),
	TRIANGLE(3),
	NO_ANCHOR(16),
	SQUARE_ANCHOR(17),
	ROUND_ANCHOR(18),
	DIAMOND_ANCHOR(19),
	ARROW_ANCHOR(20),
	CUSTOM(255);

	private final int underlyingValue;
	private LineCap(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(LineCap enumVal)
	{
		return enumVal.underlyingValue;
	}

	/** Exact match only; unknown codes throw IllegalArgumentException. */
	public static LineCap getEnumValue(int val)
	{
		for (LineCap p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
}
