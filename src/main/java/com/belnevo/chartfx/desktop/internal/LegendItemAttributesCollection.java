/*
 * Keeps legend attributes in a hash table keyed by a series and a point index, where index -1
 * stands for the series as a whole. A lookup by series either finds an entry or, through
 * getOrCreate, creates, binds and stores one. For serialization a key is exposed as two integers:
 * the series' position in the context's series array and the point index. toKey and toIndexes
 * convert between the two forms. Keys loaded before a context is attached are kept as raw index
 * arrays until attach converts them, and removeAndShift keeps point entries in step when a point
 * is removed from a series.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.internal.IComparer;
import com.belnevo.sfxnet.internal.DictionaryEntry;

public class LegendItemAttributesCollection extends com.belnevo.sfxnet.System.Object implements Attachable, IndexedCollection, com.belnevo.sfxnet.internal.ICollection
{
	private ChartContext2 owner = null;
	/**
	 * Normally maps SeriesIndexKey to LegendItemAttributes; while pendingLoad is set, some keys
	 * are wrapped int arrays instead.
	 */
	private Hashtable items = null;
	/**
	 * Set by toKey when it had to store an index array because no context was attached.
	 */
	private boolean pendingLoad = false;

	public LegendItemAttributesCollection()
	{
		this(null);
	}

	public LegendItemAttributesCollection(ChartContext2 ownerContext)
	{
		owner = ownerContext;
		items = new Hashtable();
	}

	public int getCount()
	{
		return items.getCount();
	}

	public com.belnevo.sfxnet.System.Object getSyncRoot()
	{
		return items.getSyncRoot();
	}

	public boolean isSynchronized()
	{
		return items.isSynchronized();
	}

	/**
	 * Creates and stores a default entry on first access, so this never returns null; find is the
	 * lookup that does not create.
	 */
	private LegendItemAttributes getOrCreateAttributes(com.belnevo.sfxnet.System.Object seriesIndexKey)
	{
		LegendItemAttributes attr = (LegendItemAttributes)items.get(seriesIndexKey);
		if (attr == null)
		{
			attr = new LegendItemAttributes();
			store(seriesIndexKey, attr);
		}
		return attr;
	}

	public LegendItemAttributes getOrCreate(ScrollableAxis item, int pointIdx)
	{
		return getOrCreateAttributes(new LegendItemAttributesCollection.SeriesIndexKey(item, pointIdx));
	}

	/**
	 * A null value removes the entry; any other value replaces it and is bound to the current
	 * context through store.
	 */
	public void setAttributes(ScrollableAxis item, int pointIdx, LegendItemAttributes value)
	{
		LegendItemAttributesCollection.SeriesIndexKey newItem = new LegendItemAttributesCollection.SeriesIndexKey(item, pointIdx);
		if (value == null)
		{
			items.remove(newItem);
		}
		else
		{
			store(newItem, value);
		}
	}

	public LegendItemAttributes getOrCreateSeries(ScrollableAxis series)
	{
		return getOrCreate(series, -1);
	}

	public void setSeriesAttributes(ScrollableAxis series, LegendItemAttributes attr)
	{
		setAttributes(series, -1, attr);
	}

	public void attach(ChartContext2 ambient)
	{
		owner = ambient;
		// keys stored as index arrays while no owner was attached are turned into series keys now
		if (pendingLoad)
		{
			// Rebuilds into a fresh table because every key changes form while the old table is
			// enumerated.
			com.belnevo.sfxnet.internal.ChildList old = items;
			items = new Hashtable();
			com.belnevo.sfxnet.internal.Iterator2 iter = old.getEnumerator();
			while (iter.moveNext())
			{
				DictionaryEntry de = (DictionaryEntry)iter.getCurrent();
				int[] keyAttr = (int[])com.belnevo.sfxnet.System.Array.unwrap((com.belnevo.sfxnet.System.Array)de.getKey());
				items.put(toKey(keyAttr), de.getValue());
			}
			pendingLoad = false;
		}
		// Every value is attached to the new context, converted or not; each must be Attachable,
		// or the cast throws ClassCastException.
		com.belnevo.sfxnet.internal.Iterator2 iter = items.getEnumerator();
		while (iter.moveNext())
		{
			Attachable item = (Attachable)((DictionaryEntry)iter.getCurrent()).getValue();
			item.attach(ambient);
		}
	}

	public IComparer getComparer()
	{
		return new LegendItemAttributesCollection.OrderComparer(this);
	}

	public com.belnevo.sfxnet.internal.Iterator2 getEnumerator()
	{
		return items.getEnumerator();
	}

	public void copyTo(com.belnevo.sfxnet.System.Array arr, int idx)
	{
		items.copyTo(arr, idx);
	}

	public void copyTo(PointAttributes[] arr, int idx)
	{
		items.copyTo(com.belnevo.sfxnet.System.Array.wrap(arr), idx);
	}

	/**
	 * Declares two key parts, matching the two-element arrays used by setItem, getItem and
	 * fillKeys.
	 */
	public int describeKeys(ItemInfo info)
	{
		info.names = new String[]{"list", "index"};
		return 2;
	}

	/**
	 * key[0] is a position in the context's series array and key[1] the point index, with -1 for
	 * the series itself; unlike getOrCreate, the value is put without binding.
	 */
	public void setItem(int[] key, com.belnevo.sfxnet.System.Object value)
	{
		com.belnevo.sfxnet.System.Object mapKey = toKey(key);
		items.put(mapKey, value);
	}

	/**
	 * A null item yields a null value and keys {0, 0}; otherwise keys come from toIndexes and are
	 * null when the series is no longer in the context's series array.
	 */
	public void fillKeys(ItemArgs itemArgs)
	{
		if (itemArgs.item == null)
		{
			itemArgs.value = null;
			itemArgs.keys = new int[2];
		}
		else
		{

			DictionaryEntry de = (DictionaryEntry)itemArgs.item;
			de = de.copy();
			itemArgs.value = de.getValue();
			itemArgs.keys = toIndexes((LegendItemAttributesCollection.SeriesIndexKey)de.getKey());
		}
	}

	public com.belnevo.sfxnet.System.Object getItem(int[] key)
	{
		return getOrCreateAttributes(toKey(key));
	}

	/**
	 * Example with a context: {2, 5} becomes the key for the third series, point 5. An index
	 * outside the series array throws ArrayIndexOutOfBoundsException; without a context the array
	 * itself becomes the key.
	 */
	private com.belnevo.sfxnet.System.Object toKey(int[] indexes)
	{
		com.belnevo.sfxnet.System.Object el = null;
		if (owner != null)
		{
			ScrollableAxis series = owner.getSeriesArray()[indexes[0]];
			el = new LegendItemAttributesCollection.SeriesIndexKey(series, indexes[1]);
		}
		else
		{
			pendingLoad = true;
			el = com.belnevo.sfxnet.System.Array.wrap(indexes);
		}
		return el;
	}

	/**
	 * Finds the series by reference in the context's series array, and the first match wins.
	 */
	private int[] toIndexes(LegendItemAttributesCollection.SeriesIndexKey key)
	{
		int[] el = null;
		com.belnevo.sfxnet.internal.Debug.assertTrue(owner != null);
		ScrollableAxis[] series = owner.getSeriesArray();
		int index = -1;
		ScrollableAxis s = key.getSeries();
		for (int i = 0; i < series.length; i++)
		{
			if (series[i] == s)
			{
				index = i;
				break;
			}
		}
		if (index >= 0)
		{
			el = new int[2];
			el[0] = index;
			el[1] = key.getIndex();
		}
		return el;
	}

	private void store(com.belnevo.sfxnet.System.Object key, LegendItemAttributes value)
	{
		// Binds the value to the current owner, which may still be null, before it goes into the
		// table.
		ExtensionBinder.bind(value, owner);
		items.put(key, value);
	}

	public LegendItemAttributes find(ScrollableAxis item, int pointIdx)
	{
		return (LegendItemAttributes)items.get(new LegendItemAttributesCollection.SeriesIndexKey(item, pointIdx));
	}

	public LegendItemAttributes find(ScrollableAxis item)
	{
		return find(item, -1);
	}

	public void Clear()
	{
		items.Clear();
	}

	/**
	 * Example: with entries at points 2, 3 and 5 of one series, removing 3 leaves 2 alone and
	 * moves 5 to 4; the series entry at -1 stays because -1 is not above a point index of 0 or
	 * more.
	 */
	public void removeAndShift(ScrollableAxis item, int pointIdx)
	{
		LegendItemAttributesCollection.SeriesIndexKey key = new LegendItemAttributesCollection.SeriesIndexKey(item, pointIdx);
		items.remove(key);

		// entries of the same series after the removed point move down by one
		ArrayList deleted = new ArrayList();
		// Entries are first collected as copies, then all removed, then put back with index - 1,
		// so the table never changes while it is enumerated and a moved entry cannot overwrite one
		// that has not moved yet.
		com.belnevo.sfxnet.internal.Iterator2 iter = items.getEnumerator();
		while (iter.moveNext())
		{
			DictionaryEntry entry = (DictionaryEntry)iter.getCurrent();
			LegendItemAttributesCollection.SeriesIndexKey entryKey = (LegendItemAttributesCollection.SeriesIndexKey)entry.getKey();
			if (entryKey.getSeries() == item && entryKey.getIndex() > pointIdx)
			{
				deleted.add(entry.copy());
			}
		}

		iter = deleted.getEnumerator();
		while (iter.moveNext())
		{
			DictionaryEntry entry = (DictionaryEntry)iter.getCurrent();
			items.remove(entry.getKey());
		}

		iter = deleted.getEnumerator();
		while (iter.moveNext())
		{
			DictionaryEntry entry = (DictionaryEntry)iter.getCurrent();
			LegendItemAttributesCollection.SeriesIndexKey entryKey = (LegendItemAttributesCollection.SeriesIndexKey)entry.getKey();
			items.put(new LegendItemAttributesCollection.SeriesIndexKey(entryKey.getSeries(), (entryKey.getIndex() - 1)), entry.getValue());
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object base)
	{
		super.copyFieldsFrom((LegendItemAttributesCollection)base);
		owner = ((LegendItemAttributesCollection)base).owner;
		// The copy shares base's table object, so later changes through either collection show in
		// both.
		items = ((LegendItemAttributesCollection)base).items;
		pendingLoad = ((LegendItemAttributesCollection)base).pendingLoad;
		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}

	/**
	 * Orders series by the order index of their series-level entry.
	 */
	private static class OrderComparer extends com.belnevo.sfxnet.System.Object implements IComparer
	{
		private LegendItemAttributesCollection owner = null;

		public OrderComparer(LegendItemAttributesCollection legendItems)
		{
			owner = legendItems;
		}

		/**
		 * Arguments that are not series, or series without an entry, count as -1, the same as
		 * UNSET. Example: order indexes 2 and unset give 2 - (-1) = 3, so the first sorts after
		 * the second.
		 */
		public int compare(com.belnevo.sfxnet.System.Object x, com.belnevo.sfxnet.System.Object y)
		{
			LegendItemAttributes xattr = (x instanceof ScrollableAxis)? owner.find((ScrollableAxis)x)
					: null;
			LegendItemAttributes yattr = (y instanceof ScrollableAxis)? owner.find((ScrollableAxis)y)
					: null;
			int xv = -1;
			if (xattr != null)
			{
				xv = xattr.getOrderIndex();
			}
			int yv = -1;
			if (yattr != null)
			{
				yv = yattr.getOrderIndex();
			}
			return (int)(xv - yv);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object base)
		{
			super.copyFieldsFrom((LegendItemAttributesCollection.OrderComparer)base);
			owner = ((LegendItemAttributesCollection.OrderComparer)base).owner;
			return this;
		}
	}

	private static class SeriesIndexKey extends com.belnevo.sfxnet.System.Object
	{
		private ScrollableAxis series = null;
		private int m_index = 0;

		public SeriesIndexKey(ScrollableAxis seriesItem, int index)
		{
			series = seriesItem;
			m_index = index;
		}

		public ScrollableAxis getSeries()
		{
			return series;
		}

		public int getIndex()
		{
			return m_index;
		}

		/**
		 * Two keys are equal when their series are equal by equals and their indexes match;
		 * getHashCode sums the two hashes, so equal keys hash alike.
		 */
		@Override
		public boolean isEqual(com.belnevo.sfxnet.System.Object obj)
		{
			LegendItemAttributesCollection.SeriesIndexKey other = (obj instanceof LegendItemAttributesCollection.SeriesIndexKey)? (LegendItemAttributesCollection.SeriesIndexKey)obj
					: null;
			if (other != null)
			{
				return ((com.belnevo.sfxnet.System.Object)other.series).equals((com.belnevo.sfxnet.System.Object)series) && other.m_index == m_index;
			}
			else
			{
				return false;
			}
		}

		@Override
		public int getHashCode()
		{
			return ((com.belnevo.sfxnet.System.Object)series).hashCode() + Int32.box(m_index).hashCode();
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object base)
		{
			super.copyFieldsFrom((LegendItemAttributesCollection.SeriesIndexKey)base);
			series = ((LegendItemAttributesCollection.SeriesIndexKey)base).series;
			m_index = ((LegendItemAttributesCollection.SeriesIndexKey)base).m_index;
			return this;
		}
	}

}
