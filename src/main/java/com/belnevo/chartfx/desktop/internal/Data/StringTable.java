/*
 * Holds fixed English messages for data-loading and crosstab field errors, keyed by short
 * identifiers. A static initializer builds the shared contents table once when the class loads,
 * and getContents hands that same table to the base class.
 */
package com.belnevo.chartfx.desktop.internal.Data;

import com.belnevo.sfxnet.internal.ResourceBundleBase;

public class StringTable extends ResourceBundleBase
{
	/**
	 * Shared by every instance and null until the static block below has run.
	 */
	private static Object[][] contents;

	static
	{
		// Runs once at class load, so contents is set before any instance can call getContents.
		loadContents(StringTable.class.getClassLoader());
	}

	/**
	 * Returns the shared array itself, not a copy.
	 */
	protected Object[][] getContents()
	{
		return contents;
	}

	// Builds the key/message pairs served by this resource table.
	private static void loadContents(ClassLoader loader)
	{
		// Each row pairs a lookup key with its message wrapped as a library string.
		Object[][] table = {
		{ "ColumnHeadingNotFound", com.belnevo.sfxnet.System.String.fromString("FieldUsage.ColumnHeading has not been found") },
		{ "InvalidColumnAttrs", com.belnevo.sfxnet.System.String.fromString("Invalid Column Attributes") },
		{ "InvalidColumnType", com.belnevo.sfxnet.System.String.fromString("Invalid Column Type") },
		{ "InvalidCrossTabField", com.belnevo.sfxnet.System.String.fromString("{0} is an invalid Crosstab FieldUsage") },
		{ "InvalidXmlFile", com.belnevo.sfxnet.System.String.fromString("Xml source does not match ChartFX Format. Column information not found") },
		{ "NoNullValues", com.belnevo.sfxnet.System.String.fromString("Null values are not allowed for RowHeading Fields") },
		{ "Other", com.belnevo.sfxnet.System.String.fromString("Other") },
		{ "RowHeadingNotFound", com.belnevo.sfxnet.System.String.fromString("FieldUsage.RowHeading has not been found") },
		{ "RowHeadingRequired", com.belnevo.sfxnet.System.String.fromString("FieldUsage.RowHeading is required") },
		{ "ValueHeadingNotFound", com.belnevo.sfxnet.System.String.fromString("Value Heading Not Found") },
		{ "ValueNotFound", com.belnevo.sfxnet.System.String.fromString("FieldUsage.Value has not been found") } };
		// Assigned only after every row is built.
		contents = table;
	}
}
