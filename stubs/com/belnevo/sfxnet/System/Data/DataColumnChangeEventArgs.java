// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Data;

import com.belnevo.sfxnet.internal.DataTableSource;

/**
 * Tells which value of a data table row changed: the row and the column index.
 */
public class DataColumnChangeEventArgs extends com.belnevo.sfxnet.System.EventArgs
{
	private final DataTableSource.Row row;
	private final int column;

	public DataColumnChangeEventArgs(DataTableSource.Row row, int column)
	{
		this.row = row;
		this.column = column;
	}

	public DataTableSource.Row getRow()
	{
		return row;
	}

	public int getColumn()
	{
		return column;
	}
}
