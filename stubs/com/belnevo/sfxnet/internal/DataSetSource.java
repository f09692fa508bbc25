// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of data tables, by position and by name.
 */
public class DataSetSource extends com.belnevo.sfxnet.System.Object
{
	private final Tables tables = new Tables();

	public Tables getTables()
	{
		return tables;
	}

	/** The tables of the set. */
	public static class Tables
	{
		private final List<DataTableSource> list = new ArrayList<>();

		public void add(DataTableSource table)
		{
			list.add(table);
		}

		public DataTableSource getAt(int index)
		{
			return list.get(index);
		}

		/** The table of that name (case ignored), or null. */
		public DataTableSource getByName(String name)
		{
			for (DataTableSource t : list)
			{
				if (t.getTableName().equalsIgnoreCase(name))
					return t;
			}
			return null;
		}
	}
}
