// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/**
 * The edges of its container that an object keeps its distance to (bit flags).
 */
public enum AnchorStyles
{
	NONE(0),
	TOP(1),
	BOTTOM(2),
	LEFT(4),
	RIGHT(8);

	private final int underlyingValue;

	private AnchorStyles(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(AnchorStyles enumVal)
	{
		return enumVal.underlyingValue;
	}

	public static java.util.EnumSet<AnchorStyles> getEnumSetValue(int val)
	{
		java.util.EnumSet<AnchorStyles> retSet = java.util.EnumSet.noneOf(AnchorStyles.class);
		for (AnchorStyles p : values())
		{
			if (p.underlyingValue != 0 && (val & p.underlyingValue) == p.underlyingValue)
				retSet.add(p);
		}
		if (retSet.isEmpty() && val == 0)
			retSet.add(NONE);
		return retSet;
	}

	public static int getUnderlyingValue(java.util.EnumSet<AnchorStyles> enumVal)
	{
		int retVal = 0;
		for (AnchorStyles p : enumVal)
			retVal |= p.underlyingValue;
		return retVal;
	}
}
