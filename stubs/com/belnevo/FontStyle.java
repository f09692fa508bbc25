// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** Style bits of a font; REGULAR is no bit, so a set never holds it. */
public enum FontStyle
{
	REGULAR(0),
	BOLD(1),
	ITALIC(2),
	UNDERLINE(4),
	STRIKEOUT(8);

	private final int underlyingValue;
	private FontStyle(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(FontStyle enumVal)
	{
		return enumVal.underlyingValue;
	}

	/** Exact match only; unknown codes throw IllegalArgumentException. */
	public static FontStyle getEnumValue(int val)
	{
		for (FontStyle p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}

	public static java.util.EnumSet<FontStyle> getEnumSetValue(int val)
	{
		java.util.EnumSet<FontStyle> retSet = java.util.EnumSet.noneOf(FontStyle.class);
		for (FontStyle p : values())
		{
			if (p.underlyingValue != 0 && (val & p.underlyingValue) == p.underlyingValue)
				retSet.add(p);
		}
		return retSet;
	}

	public static int getUnderlyingValue(java.util.EnumSet<FontStyle> enumVal)
	{
		int retVal = 0;
		for (FontStyle p : enumVal)
		{
			retVal = retVal | p.underlyingValue;
		}
		return retVal;
	}
}
