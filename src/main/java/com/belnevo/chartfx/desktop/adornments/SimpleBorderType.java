/*
 * Maps each simple border style to its stored int, with lookups by linear scan and set conversions
 * by bitwise combining.
 */
package com.belnevo.chartfx.desktop.adornments;

public enum SimpleBorderType
{
	NONE(0),
	COLOR(1),
	DARK(2),
	LIGHT(3),
	SUNKEN_OUTER(4),
	SUNKEN_INNER(5),
	RAISED_OUTER(6),
	RAISED_INNER(7),
	RAISED(8),
	ETCHED(9),
	BUMP(10),
	SUNKEN(11);

	private SimpleBorderType(int value)
	{
		this.underlyingValue = value;
	}

	public static int getUnderlyingValue(SimpleBorderType value)
	{
		return value.underlyingValue;
	}
	/**
	 * Unmatched ints, such as 12, throw IllegalArgumentException.
	 */
	public static SimpleBorderType getEnumValue(int value)
	{
		for (SimpleBorderType v : SimpleBorderType.values())
		{
			if (getUnderlyingValue(v) == value)
			{
				return v;
			}
		}
		throw new IllegalArgumentException();
	}
	public static java.util.EnumSet<SimpleBorderType> getEnumSetValue(int value)
	{
		SimpleBorderType[] values = SimpleBorderType.values();
		// Sorting enum constants orders them by ordinal, which here matches ascending stored
		// value.
		java.util.Arrays.sort(values);
		java.util.EnumSet<SimpleBorderType> set = java.util.EnumSet.noneOf(SimpleBorderType.class);
		for (SimpleBorderType t : values)
		{
			int v = getUnderlyingValue(t);
			if ((v & value) == v)
			{
				value -= v;
				set.add(t);
			}
		}
		return set;
	}
	/**
	 * ORs the members' ints, so {COLOR, DARK} gives 1|2 = 3, the same int as LIGHT alone.
	 */
	public static int getUnderlyingValue(java.util.EnumSet<SimpleBorderType> value)
	{
		int v = 0;
		for (SimpleBorderType t : value)
		{
			v |= getUnderlyingValue(t);
		}
		return v;
	}

	private final int underlyingValue;
}
