package com.belnevo.chartfx.desktop;

// Flags for the parts of a chart file; they can be combined using logical OR
public enum FileContents
{
	// General chart properties
	GENERAL(1),
	// Contains just Font property values
	FONTS(2),
	// Axis scale settings
	SCALE(4),
	// Titles
	TITLES(8),
	// Colors and styles
	COLORS_AND_STYLES(16),
	// Series attributes
	SERIES_ATTRIBUTES(32),
	// Per-point attributes
	PER_POINT_ATTRIBUTES(64),
	// Text
	TEXT(128),
	// Chart data
	DATA(512),
	// Dockable bars
	DOCKABLE_BARS(1024),
	// Extensions
	EXTENSIONS(2048),
	// The printing settings
	PRINTER_INFO(4096),
	// Pictures
	PICTURES(8192),
	// Axis sections
	AXIS_SECTIONS(16384),
	// Custom gridlines
	CUSTOM_GRIDLINES(32768),
	// License information
	LICENSE(65536),
	// Internet-related content
	INTERNET(131072),
	// Scroll bar and zoom settings
	SCROLL_ZOOM_INFO(262144),
	// Data binding
	DATA_BIND(524288),
	// All the content flags up to DATA_BIND combined
	ALL(1048575),
	// Reuse extensions
	REUSE_EXTENSIONS(1048576),
	// Text of titles
	TITLES_TEXT(2097152),
	// Text of custom gridlines
	CUSTOM_GRIDLINES_TEXT(4194304),
	// Parts of file used to load/save a template:
	// GENERAL + FONTS + TITLES + COLORS_AND_STYLES + SERIES_ATTRIBUTES + DOCKABLE_BARS + EXTENSIONS
	// + PICTURES + AXIS_SECTIONS + CUSTOM_GRIDLINES + REUSE_EXTENSIONS
	TEMPLATE(1109051),
	// ALL without LICENSE and INTERNET, plus REUSE_EXTENSIONS
	DEFAULT(1900543);

	FileContents(int value)
	{
		this.underlyingValue = value;
	}

	private final int underlyingValue;

	public static int getUnderlyingValue(FileContents value)
	{
		return value.underlyingValue;
	}

	/**
	 * Only exact constants match. For example, 3 (GENERAL | FONTS) throws
	 * IllegalArgumentException; getEnumSetValue handles combinations.
	 */
	public static FileContents getEnumValue(int value)
	{
		for (FileContents i : FileContents.values()) {
			if (getUnderlyingValue(i) == value)
				return i;
		}

		throw new java.lang.IllegalArgumentException();
	}

	public static java.util.EnumSet<FileContents> getEnumSetValue(int value)
	{
		FileContents[] values = FileContents.values();
		// Enums sort by declaration order, so the single flags come before ALL, TEMPLATE and the
		// later combinations.
		java.util.Arrays.sort(values);

		java.util.EnumSet<FileContents> result = java.util.EnumSet.noneOf(FileContents.class);

		for (FileContents i : values)
		{
			int ival = getUnderlyingValue(i);
			// Matched bits are subtracted, so a combined constant is added only if its bits are
			// still left. For example, 1048575 yields the nineteen flags GENERAL through
			// DATA_BIND. Bit 256 remains unmatched, so ALL is not added.
			if ((ival & value) == ival)
			{
				value -= ival;
				result.add(i);
			}
		}
		return result;
	}

	public static int getUnderlyingValue(java.util.EnumSet<FileContents> value)
	{
		// Uses OR, so overlapping members such as ALL and GENERAL count once. {ALL,
		// REUSE_EXTENSIONS} gives 2097151.
		int ival = 0;
		for (FileContents i : value)
		{
			ival |= getUnderlyingValue(i);
		}

		return ival;
	}
}
