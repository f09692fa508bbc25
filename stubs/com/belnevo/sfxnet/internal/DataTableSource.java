// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Data.DataColumnChangeEventArgs;
import com.belnevo.sfxnet.System.Data.DataColumnCollection;
import com.belnevo.sfxnet.System.Data.DataRowChangeEventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of data held in memory: named, typed columns and rows of values. Adding or changing a
 * row tells the row-changed handlers (a changed value first tells the column-changed ones);
 * removing a row tells the row-deleted handlers.
 */
public class DataTableSource extends com.belnevo.sfxnet.System.Object
{
	private final String tableName;
	private final DataColumnCollection columns = new DataColumnCollection();
	private final RowCollection rows = new RowCollection();
	private final List<RowChangeHandler> rowChanged = new ArrayList<>();
	private final List<RowChangeHandler> rowDeleted = new ArrayList<>();
	private final List<ColumnChangeHandler> columnChanged = new ArrayList<>();

	public DataTableSource()
	{
		this("");
	}

	public DataTableSource(String tableName)
	{
		this.tableName = tableName;
	}

	public String getTableName()
	{
		return tableName;
	}

	public DataColumnCollection getColumns()
	{
		return columns;
	}

	public RowCollection getRows()
	{
		return rows;
	}

	public void addRowChanged(RowChangeHandler handler)
	{
		rowChanged.add(handler);
	}

	public void removeRowChanged(RowChangeHandler handler)
	{
		rowChanged.remove(handler);
	}

	public void addRowDeleted(RowChangeHandler handler)
	{
		rowDeleted.add(handler);
	}

	public void removeRowDeleted(RowChangeHandler handler)
	{
		rowDeleted.remove(handler);
	}

	public void addColumnChanged(ColumnChangeHandler handler)
	{
		columnChanged.add(handler);
	}

	public void removeColumnChanged(ColumnChangeHandler handler)
	{
		columnChanged.remove(handler);
	}

	private void raise(List<RowChangeHandler> handlers, Row row)
	{
		for (RowChangeHandler h : new ArrayList<>(handlers))
			h.invoke(this, new DataRowChangeEventArgs(row));
	}

	/** The rows of the table. */
	public class RowCollection extends com.belnevo.sfxnet.System.Object implements ChildList
	{
		private final List<Row> list = new ArrayList<>();

		public int getCount()
		{
			return list.size();
		}

		public Row getItem(int index)
		{
			return list.get(index);
		}

		/** Adds a row of values, one for each column in column order. */
		public Row add(com.belnevo.sfxnet.System.Object... values)
		{
			Row row = new Row(values);
			list.add(row);
			raise(rowChanged, row);
			return row;
		}

		public void remove(Row row)
		{
			if (list.remove(row))
				raise(rowDeleted, row);
		}

		@Override
		public Iterator2 getEnumerator()
		{
			return new Iterator2()
			{
				private int index = -1;

				@Override
				public com.belnevo.sfxnet.System.Object getCurrent()
				{
					return list.get(index);
				}

				@Override
				public boolean moveNext()
				{
					return ++index < list.size();
				}

				@Override
				public void reset()
				{
					index = -1;
				}
			};
		}
	}

	/** A row of the table: one value for each column. */
	public class Row extends IndexedRow
	{
		private final com.belnevo.sfxnet.System.Object[] values;

		Row(com.belnevo.sfxnet.System.Object[] values)
		{
			this.values = java.util.Arrays.copyOf(values, Math.max(values.length, columns.getCount()));
			setCount(this.values.length);
		}

		@Override
		public com.belnevo.sfxnet.System.Object getItemObject(int index)
		{
			return values[index];
		}

		public void setItemObject(int index, com.belnevo.sfxnet.System.Object value)
		{
			values[index] = value;
			for (ColumnChangeHandler h : new ArrayList<>(columnChanged))
				h.invoke(DataTableSource.this, new DataColumnChangeEventArgs(this, index));
			raise(rowChanged, this);
		}
	}
}
