// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A data source read a record at a time: read moves to the next record, getItem gives a field
 * of the current one, and the schema table describes the fields (one row per field, with its
 * ColumnName and DataType).
 */
public interface ListSource
{
	boolean read();

	com.belnevo.sfxnet.System.Object getItem(int index);

	DataTableSource getSchemaTable();
}
