package com.belnevo.chartfx.desktop;

// Chart file formats
public enum FileFormat
{
	// Use binary file format
	BINARY(0),
	// Use binary file format for a template
	BINARY_TEMPLATE(1),
	// Saves the chart as an XML document
	XML(2),
	// Saves the chart in a text format
	TEXT(3),
	// Saves the chart as a bitmap
	BITMAP(4),
	// Saves the chart as a metafile
	METAFILE(5);

	FileFormat(int value)
	{
		this.underlyingValue = value;
	}

	private final int underlyingValue;

	public static int getUnderlyingValue(FileFormat value)
	{
		return value.underlyingValue;
	}

	/**
	 * The values run from 0 to 5 and are not bit flags, so this is the conversion for a single
	 * format.
	 */
	public static FileFormat getEnumValue(int value)
	{
		for (FileFormat i : FileFormat.values()) {
			if (getUnderlyingValue(i) == value)
				return i;
		}

		throw new java.lang.IllegalArgumentException();
	}

	public static java.util.EnumSet<FileFormat> getEnumSetValue(int value)
	{
		FileFormat[] values = FileFormat.values();
		java.util.Arrays.sort(values);

		java.util.EnumSet<FileFormat> result = java.util.EnumSet.noneOf(FileFormat.class);

		for (FileFormat i : values)
		{
			int ival = getUnderlyingValue(i);
			// Treats the values as bits. For example, 3 yields {BINARY, BINARY_TEMPLATE, XML}, not
			// TEXT, and BINARY (0) always matches.
			if ((ival & value) == ival)
			{
				value -= ival;
				result.add(i);
			}
		}
		return result;
	}

	public static int getUnderlyingValue(java.util.EnumSet<FileFormat> value)
	{
		// For example, {TEXT, BITMAP} gives 3 | 4 = 7, which matches no single constant.
		int ival = 0;
		for (FileFormat i : value)
		{
			ival |= getUnderlyingValue(i);
		}

		return ival;
	}
}
