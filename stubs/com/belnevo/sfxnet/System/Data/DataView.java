// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Data;

import com.belnevo.sfxnet.internal.DataTableSource;

/**
 * A view of a data table.
 */
public class DataView extends com.belnevo.sfxnet.System.Object
{
	private final DataTableSource table;

	public DataView(DataTableSource table)
	{
		this.table = table;
	}

	public DataTableSource getTable()
	{
		return table;
	}
}
