// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections;

import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.internal.DictionaryEntry;
import com.belnevo.sfxnet.internal.Iterator2;

/**
 * A table from keys to values, on a java.util.LinkedHashMap (keys are compared with equals and
 * hashCode, so runtime values compare by value). Its cursor gives DictionaryEntry items.
 */
public class Hashtable extends Object implements com.belnevo.sfxnet.internal.ICollection, com.belnevo.sfxnet.internal.ChildList
{
	private final java.util.Map<Object, Object> table = new java.util.LinkedHashMap<>();

	/** The value of a key, or null. */
	public Object get(java.lang.Object key)
	{
		return table.get(Object.getNETObject(key));
	}

	/** Sets the value of a key, adding the key when it is new. */
	public void put(java.lang.Object key, java.lang.Object value)
	{
		table.put(Object.getNETObject(key), Object.getNETObject(value));
	}

	public boolean containsKey(java.lang.Object key)
	{
		return table.containsKey(Object.getNETObject(key));
	}

	public void remove(java.lang.Object key)
	{
		table.remove(Object.getNETObject(key));
	}

	public void Clear()
	{
		table.clear();
	}

	@Override
	public int getCount()
	{
		return table.size();
	}

	/** The keys, as a list taken now. */
	public ArrayList getKeys()
	{
		ArrayList keys = new ArrayList(table.size());
		for (Object key : table.keySet())
			keys.add(key);
		return keys;
	}

	/** Copies the entries into an array of DictionaryEntry from index on. */
	@Override
	public void copyTo(Array array, int index)
	{
		for (java.util.Map.Entry<Object, Object> e : table.entrySet())
			array.setValue(new DictionaryEntry(e.getKey(), e.getValue()), index++);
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

	/** A cursor over the entries (DictionaryEntry); the table must not change while it is in use. */
	@Override
	public Iterator2 getEnumerator()
	{
		return new Iterator2()
		{
			private java.util.Iterator<java.util.Map.Entry<Object, Object>> it = table.entrySet().iterator();
			private DictionaryEntry current;

			@Override
			public Object getCurrent()
			{
				return current;
			}

			@Override
			public boolean moveNext()
			{
				if (!it.hasNext())
					return false;
				java.util.Map.Entry<Object, Object> e = it.next();
				current = new DictionaryEntry(e.getKey(), e.getValue());
				return true;
			}

			@Override
			public void reset()
			{
				it = table.entrySet().iterator();
				current = null;
			}
		};
	}
}
