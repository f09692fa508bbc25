// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** Place of text in its box: near, centre or far edge. */
public enum StringAlignment
{
	NEAR(0),
	CENTER(1),
	FAR(2);

	private final int underlyingValue;
	private StringAlignment(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(StringAlignment enumVal)
	{
		return enumVal.underlyingValue;
	}

	/** Exact match only; unknown codes throw IllegalArgumentException. */
	public static StringAlignment getEnumValue(int val)
	{
		for (StringAlignment p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
}
