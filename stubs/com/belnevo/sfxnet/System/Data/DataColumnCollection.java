// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Data;

import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.IndexedProperty;
import com.belnevo.sfxnet.internal.ColumnSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a data table, each a name and a value type.
 */
public class DataColumnCollection extends com.belnevo.sfxnet.System.Object
{
	private final List<Column> columns = new ArrayList<>();

	public int getCount()
	{
		return columns.size();
	}

	public Column getItem(int index)
	{
		return columns.get(index);
	}

	/** Adds a column at the end; rows added later hold a value for it. */
	public Column add(String name, Type type)
	{
		Column column = new Column(name, type);
		columns.add(column);
		return column;
	}

	/** A column of a data table. */
	public static class Column extends com.belnevo.sfxnet.System.Object implements IndexedProperty, ColumnSettings
	{
		private final String name;
		private final Type type;

		Column(String name, Type type)
		{
			this.name = name;
			this.type = type;
		}

		@Override
		public String getPropertyName()
		{
			return name;
		}

		@Override
		public Type getItemType()
		{
			return type;
		}

		/** "ColumnName" gives the name, "DataType" the value type; other keys give null. */
		@Override
		public com.belnevo.sfxnet.System.Object getSetting(String key)
		{
			if (key.equals("ColumnName"))
				return com.belnevo.sfxnet.System.String.fromString(name);
			return key.equals("DataType") ? type : null;
		}
	}
}
