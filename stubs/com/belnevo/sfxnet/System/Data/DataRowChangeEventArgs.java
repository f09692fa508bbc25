// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Data;

import com.belnevo.sfxnet.internal.DataTableSource;

/**
 * Tells which row of a data table was added, changed or deleted.
 */
public class DataRowChangeEventArgs extends com.belnevo.sfxnet.System.EventArgs
{
	private final DataTableSource.Row row;

	public DataRowChangeEventArgs(DataTableSource.Row row)
	{
		this.row = row;
	}

	public DataTableSource.Row getRow()
	{
		return row;
	}
}
