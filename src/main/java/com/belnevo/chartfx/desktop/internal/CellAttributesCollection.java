package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.DictionaryEntry;
import com.belnevo.sfxnet.internal.IterableCollection;
import com.belnevo.sfxnet.internal.Iterator2;

///  <summary>
///  Stores collection of <see cref="CellAttributes" /> objects.
///  </summary>
public final class CellAttributesCollection extends com.belnevo.sfxnet.internal.ObjectBase
	implements Attachable , IndexedCollection , AttributesHolder , com.belnevo.sfxnet.internal.ICollection
{

	private ChartContext owner = null;


	/**
	 * Keyed by EnumValueHolder(row, col). Column -1 marks a whole-row entry and row -1 a
	 * whole-column entry. Lookups build a fresh holder, so keys must match by row and column, not
	 * by identity.
	 */
	private com.belnevo.sfxnet.System.Collections.Hashtable cells = null;

	///  Creates a new instance of the <see cref="CellAttributesCollection" /> class.
	public CellAttributesCollection()
	{
		this.cells = (com.belnevo.sfxnet.System.Collections.Hashtable) new com.belnevo.sfxnet.System.Collections.Hashtable();
	}

	///  <param name="context">
	///  Parent context.
	///  </param>
	public CellAttributesCollection(ChartContext context)
	{
		this();
		this.owner = context;
	}

	///  Gets the number of cells.
	public int getCount()
	{
		return cells.getCount();
	}

	public com.belnevo.sfxnet.System.Object getSyncRoot()
	{
		return cells.getSyncRoot();
	}
	public boolean isSynchronized()
	{
		return cells.isSynchronized();
	}

	///  <param name="row">
	///  The cell row.
	///  </param>
	///  <param name="col">
	///  The cell column.
	///  </param>
	/// <returns>
	///  The <see cref="CellAttributes" /> object that requested for the specified cell.
	///  </returns>
	/**
	 * Merges into attributes the stored entries that apply to the cell: the whole-column entry
	 * (row -1), the whole-row entry (column -1), then the cell's own entry. Nothing is created.
	 * Returns true when any entry was merged.
	 */
	public boolean getAttributes(CellAttributes attributes, int row, int col)
	{
		if (cells == null || cells.getCount() == 0)
			return false;
		boolean merged = false;
		merged |= attributes.mergeFrom((CellAttributes) cells.get(new EnumValueHolder(-1, col)));
		merged |= attributes.mergeFrom((CellAttributes) cells.get(new EnumValueHolder(row, -1)));
		merged |= attributes.mergeFrom((CellAttributes) cells.get(new EnumValueHolder(row, col)));
		// A font style that no entry sets (-1, as new CellAttributes() leaves it) is the grid's
		// font, which DataGrid.paintCell keeps for a style of 0.
		if (attributes.getFontStyle() == -1)
			attributes.setFontStyle(0);
		return merged;
	}

	public CellAttributes getCellAttributes(int row, int col)
	{
		EnumValueHolder location = (EnumValueHolder) new EnumValueHolder(row, col);
		CellAttributes cell = (CellAttributes) cells.get(location);

		// A miss creates and stores a new entry, so reads (including getItem) add cells and
		// raise getCount.
		if (cell == null)
		{
			cell = (CellAttributes) new CellAttributes(owner);
			cells.put(location, cell);
		}

		return cell;
	}

	///  <param name="row">
	///  The cell row.
	///  </param>
	///  <param name="col">
	///  The cell column.
	///  </param>
	///  <param name="cellAttr">
	///  New instance of the <see cref="CellAttributes" /> object.
	///  </param>
	public void setCellAttributes(int row, int col, CellAttributes cellAttr)
	{
		EnumValueHolder location = (EnumValueHolder) new EnumValueHolder(row, col);

		// Passing null removes the entry instead of storing it.
		if (cellAttr == null)
		{
			cells.remove(location);
		}
		else
		{

			// Attached to this collection's owner before storing, so the cell notifies the same
			// context.
			ExtensionBinder.bind(cellAttr, owner);
			cells.put(location, cellAttr);
		}
	}

	///  <param name="row">
	///  The cell row.
	///  </param>
	/// <returns>
	///  The <see cref="CellAttributes" /> object that requested for the specified row.
	///  </returns>
	public CellAttributes getItemCellAttributes(int row)
	{
		return getCellAttributes(row,  - 1);
	}
	///  <param name="row">
	///  The cell row.
	///  </param>
	///  <param name="rowObj">
	///  New instance of the <see cref="CellAttributes" /> object.
	///  </param>
	public void setItemCellAttributes(int row, CellAttributes rowObj)
	{
		setCellAttributes(row,  - 1, rowObj);
	}

	///  Clears all cells.
	public void Clear()
	{
		cells.Clear();
	}

	///  Merges the row, column and cell attributes into the given cell; returns whether any of them was found.
	public boolean isAffected(CellAttributes cell, int row, int col)
	{
		// Uses cells.get directly, so nothing is created. Order matters: row, then column, then
		// the cell itself, so later merges override earlier ones and the exact cell wins.
		boolean changeRow = cell.mergeFrom((CellAttributes) cells.get(new EnumValueHolder(row,  - 1)));
		boolean changeCol = cell.mergeFrom((CellAttributes) cells.get(new EnumValueHolder( - 1, col)));
		boolean changeCell = cell.mergeFrom((CellAttributes) cells.get(new EnumValueHolder(row, col)));

		return changeRow || changeCol || changeCell;
	}

	/** ExtensionBinder binds through attach; the owner is kept through setOwner. */
	@Override
	public void attach(ChartContext2 owner)
	{
		this.setOwner(owner instanceof ChartContext ? (ChartContext)owner : null);
	}

	public void setOwner(ChartContext value)
	{
		this.owner = value;

		// Pushes the new owner to every stored cell so all of them notify the same context.
		Iterator2 e = ((IterableCollection) cells).getEnumerator();
		while (e.moveNext())
		{
			DictionaryEntry entry = (DictionaryEntry) e.getCurrent();
			((Attachable) entry.getValue()).setOwner(value);
		}
	}
	public boolean hasOwner()
	{
		return owner != null;
	}
	public com.belnevo.sfxnet.System.Object getOwner()
	{
		return (com.belnevo.sfxnet.System.Object) owner;
	}
	public void setOwnerObject(com.belnevo.sfxnet.System.Object cache)
	{
		this.setOwner((ChartContext) cache);
	}

	///  Returns an enumerator that iterates through the collection.
	public com.belnevo.sfxnet.internal.Iterator2 getEnumerator()
	{
		return cells.getEnumerator();
	}

	///  <param name="array">
	///  The target collection.
	///  </param>
	///  <param name="index">
	///  The start copying index.
	///  </param>
	public void copyTo(com.belnevo.sfxnet.System.Array array, int index)
	{
		cells.copyTo(array, index);
	}

	///  <param name="array">
	///  The target collection.
	///  </param>
	///  <param name="index">
	///  The start copying index.
	///  </param>
	public void copyTo(CellAttributes[] array, int index)
	{
		cells.copyTo(com.belnevo.sfxnet.System.Array.wrap(array), index);
	}
	public int describeKeys(ItemInfo info)
	{
		// Two keys, matching the two indices that setItem, getItem and fillKeys use:
		// row first, then column.
		info.names = new String[] {"row", "column"};
		return 2;
	}
	public void setItem(int[] indices, com.belnevo.sfxnet.System.Object value)
	{
		setCellAttributes(indices[0], indices[1], (CellAttributes) value);
	}
	public void fillKeys(ItemArgs value)
	{
		if (value.item == null)
		{
			// With no current entry the indices default to {0, 0}.
			value.value = null;
			value.keys = new int[2];
		}
		else
		{
			DictionaryEntry entry = ((DictionaryEntry) value.item).copy();
			value.value = entry.getValue();
			EnumValueHolder location = (EnumValueHolder) entry.getKey();
			// majorValue is the row and minorValue the column, as built in getCellAttributes.
			value.keys = new int[] {location.majorValue, location.minorValue};
		}

	}
	public com.belnevo.sfxnet.System.Object getItem(int[] indices)
	{
		return getCellAttributes(indices[0], indices[1]);
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
	{
		super.copyFrom((CellAttributesCollection) obj);
		this.owner = ((CellAttributesCollection) obj).owner;
		// Shares the source's Hashtable, so later changes through either collection show in both.
		this.cells = ((CellAttributesCollection) obj).cells;

		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}

}
