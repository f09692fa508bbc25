package com.belnevo.chartfx.desktop;

// Defines the way the field is used when creating the series collection
public enum FieldUsage
{
	// Default usage
	DEFAULT(0),
	// Serves as the category name
	LABEL(1),
	// Assigned to the Value property
	VALUE(2),
	// Assigned to the XValue property
	XVALUE(3),
	// Assigned to the FromValue property
	FROM_VALUE(5),
	// Serves as the key of a key/value pair
	KEY_LABEL(4),
	// Serves as the heading of a column of the data table
	COLUMN_HEADING(6),
	// Serves as the heading of a row of the data table
	ROW_HEADING(7),
	// The field must be skipped
	NOT_USED(8);

	FieldUsage(int value)
	{
		this.underlyingValue = value;
	}

	private final int underlyingValue;

	public static int getUnderlyingValue(FieldUsage value)
	{
		return value.underlyingValue;
	}

	/**
	 * Linear scan. FROM_VALUE (5) is declared before KEY_LABEL (4), so declaration order is not
	 * numeric order. An unknown int throws IllegalArgumentException.
	 */
	public static FieldUsage getEnumValue(int value)
	{
		for (FieldUsage i : FieldUsage.values()) {
			if (getUnderlyingValue(i) == value)
				return i;
		}

		throw new java.lang.IllegalArgumentException();
	}

	public static java.util.EnumSet<FieldUsage> getEnumSetValue(int value)
	{
		FieldUsage[] values = FieldUsage.values();
		// Enums sort by declaration order, so this leaves the order of values() unchanged.
		java.util.Arrays.sort(values);

		java.util.EnumSet<FieldUsage> result = java.util.EnumSet.noneOf(FieldUsage.class);

		for (FieldUsage i : values)
		{
			int ival = getUnderlyingValue(i);
			// DEFAULT is 0, so it always matches. For example, 3 yields {DEFAULT, LABEL, VALUE}
			// and leaves 0, so XVALUE (3) is not added.
			if ((ival & value) == ival)
			{
				value -= ival;
				result.add(i);
			}
		}
		return result;
	}

	public static int getUnderlyingValue(java.util.EnumSet<FieldUsage> value)
	{
		int ival = 0;
		for (FieldUsage i : value)
		{
			ival |= getUnderlyingValue(i);
		}

		return ival;
	}
}
