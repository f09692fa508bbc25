// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections;

import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.IComparer;
import com.belnevo.sfxnet.internal.IEnumerator;
import com.belnevo.sfxnet.internal.Iterator2;

/**
 * A list of runtime objects that grows as needed, on a java.util.ArrayList. Java values put in
 * (strings, numbers) are kept as their runtime values.
 */
public class ArrayList extends Object implements IList, ChildList, com.belnevo.sfxnet.internal.ObjectSource,
	com.belnevo.sfxnet.internal.ObjectCollection, com.belnevo.sfxnet.internal.IIntArray,
	com.belnevo.sfxnet.internal.Collection2
{
	private final java.util.ArrayList<Object> items;

	public ArrayList()
	{
		items = new java.util.ArrayList<>();
	}

	public ArrayList(int capacity)
	{
		items = new java.util.ArrayList<>(capacity);
	}

	private ArrayList(java.util.ArrayList<Object> items)
	{
		this.items = items;
	}

	/** The items of the list itself, changed without the list's own add, insert or remove. */
	static ArrayList sharing(ArrayList list)
	{
		return new ArrayList(list.items);
	}

	/** A list holding the items of a collection. */
	public ArrayList(ICollection collection)
	{
		this();
		addRange(collection);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public void setCapacity(int capacity)
	{
		items.ensureCapacity(capacity);
	}

	public Object getItemObject(int index)
	{
		return items.get(index);
	}

	public void setItemObject(int index, java.lang.Object value)
	{
		items.set(index, Object.getNETObject(value));
	}

	@Override
	public int add(java.lang.Object value)
	{
		items.add(Object.getNETObject(value));
		return items.size() - 1;
	}

	/** Adds every item of a collection (any sequence of the runtime), in its order. */
	public void addRange(com.belnevo.sfxnet.internal.IEnumerable collection)
	{
		for (IEnumerator e = collection.getEnumerator(); e.moveNext(); )
			items.add(e.getCurrent());
	}

	public void insert(int index, java.lang.Object value)
	{
		items.add(index, Object.getNETObject(value));
	}

	/** Inserts every item of an array at index, in its order. */
	public void insertRange(int index, ICollection collection)
	{
		java.util.List<Object> added = new java.util.ArrayList<>();
		for (IEnumerator e = collection.getEnumerator(); e.moveNext(); )
			added.add(e.getCurrent());
		items.addAll(index, added);
	}

	public boolean contains(java.lang.Object value)
	{
		return items.contains(Object.getNETObject(value));
	}

	@Override
	public int indexOf(java.lang.Object value)
	{
		return items.indexOf(Object.getNETObject(value));
	}

	/** Removes the first equal item, if any. */
	public void remove(java.lang.Object value)
	{
		items.remove(Object.getNETObject(value));
	}

	public void removeAt(int index)
	{
		items.remove(index);
	}

	@Override
	public void Clear()
	{
		items.clear();
	}

	/** Sorts the items in the comparer's order (a stable sort). */
	public void sort(IComparer comparer)
	{
		items.sort(comparer::compare);
	}

	@Override
	public void copyTo(Array array, int index)
	{
		for (int i = 0; i < items.size(); i++)
			array.setValue(items.get(i), index + i);
	}

	public Object[] toArray()
	{
		return items.toArray(new Object[0]);
	}

	/** The items in a new array of the given item type (an Int32 type gives an int array). */
	public Array toArray(com.belnevo.sfxnet.System.Type itemType)
	{
		Class<?> c = itemType.getJavaClass();
		Array array = Array.createInstance(c == com.belnevo.sfxnet.System.Int32.class ? com.belnevo.sfxnet.System.Type.typeOf(int.class) : itemType, items.size());
		copyTo(array, 0);
		return array;
	}

	public boolean isFixedSize()
	{
		return false;
	}

	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	/** A cursor over the items; the list must not change while it is in use. */
	@Override
	public Iterator2 getEnumerator()
	{
		return new Iterator2()
		{
			private int index = -1;

			@Override
			public Object getCurrent()
			{
				return items.get(index);
			}

			@Override
			public boolean moveNext()
			{
				return ++index < items.size();
			}

			@Override
			public void reset()
			{
				index = -1;
			}
		};
	}
}
