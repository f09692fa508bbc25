// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** How text that does not fit is cut. */
public enum StringTrimming
{
	NONE(0),
	CHARACTER(1),
	WORD(2),
	ELLIPSIS_CHARACTER(3),
	ELLIPSIS_WORD(4),
	ELLIPSIS_PATH(5);

	private final int underlyingValue;
	private StringTrimming(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(StringTrimming enumVal)
	{
		return enumVal.underlyingValue;
	}

	/** Exact match only; unknown codes throw IllegalArgumentException. */
	public static StringTrimming getEnumValue(int val)
	{
		for (StringTrimming p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
}
