// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections;

import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.internal.Iterator2;

/**
 * Base of typed collections: getList gives the item list, whose changes call the hooks onInsert,
 * onSet, onRemove and onClear first, so a subclass can check or follow them.
 */
public abstract class CollectionBase extends Object implements com.belnevo.sfxnet.internal.ICollection, com.belnevo.sfxnet.internal.ChildList
{
	private final ArrayList list = new ArrayList()
	{
		@Override
		public int add(java.lang.Object value)
		{
			onInsert(getCount(), Object.getNETObject(value));
			return super.add(value);
		}

		@Override
		public void insert(int index, java.lang.Object value)
		{
			onInsert(index, Object.getNETObject(value));
			super.insert(index, value);
		}

		@Override
		public void setItemObject(int index, java.lang.Object value)
		{
			onSet(index, Object.getNETObject(value));
			super.setItemObject(index, value);
		}

		@Override
		public void remove(java.lang.Object value)
		{
			int index = indexOf(value);
			if (index >= 0)
				removeAt(index);
		}

		@Override
		public void removeAt(int index)
		{
			onRemove(index, getItemObject(index));
			super.removeAt(index);
		}

		@Override
		public void Clear()
		{
			onClear();
			super.Clear();
		}
	};

	protected ArrayList getList()
	{
		return list;
	}

	private final ArrayList items = ArrayList.sharing(list);

	/** The items of getList, changed without calling the hooks (as a list reorders its own items). */
	protected ArrayList getItems()
	{
		return items;
	}

	protected void onInsert(int index, Object value)
	{
	}

	protected void onSet(int index, Object value)
	{
	}

	protected void onRemove(int index, Object value)
	{
	}

	protected void onClear()
	{
	}

	/** Takes the items of another collection of the same kind. */
	public Object copy(Object source)
	{
		list.Clear();
		list.addRange(((CollectionBase)source).list);
		return this;
	}

	@Override
	public int getCount()
	{
		return list.getCount();
	}

	public void removeAt(int index)
	{
		list.removeAt(index);
	}

	public void Clear()
	{
		list.Clear();
	}

	@Override
	public void copyTo(Array array, int index)
	{
		list.copyTo(array, index);
	}

	@Override
	public Object getSyncRoot()
	{
		return list.getSyncRoot();
	}

	@Override
	public Iterator2 getEnumerator()
	{
		return list.getEnumerator();
	}
}
