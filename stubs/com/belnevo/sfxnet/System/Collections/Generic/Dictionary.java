// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections.Generic;

/** A table from keys to values, on a java.util.HashMap. */
public class Dictionary extends com.belnevo.sfxnet.System.Object
{
	/** A key and the value that TryGetValue finds for it. */
	public static class Entry
	{
		public final java.lang.Object key;
		public java.lang.Object value;

		public Entry(java.lang.Object key, java.lang.Object value)
		{
			this.key = key;
			this.value = value;
		}
	}

	private final java.util.Map<java.lang.Object, java.lang.Object> table = new java.util.HashMap<>();

	/** Sets the entry's value to the key's value and tells whether the key is there (else the value is null). */
	public boolean TryGetValue(Entry entry)
	{
		entry.value = table.get(entry.key);
		return table.containsKey(entry.key);
	}

	public void put(java.lang.Object key, java.lang.Object value)
	{
		table.put(key, value);
	}

	public void Clear()
	{
		table.clear();
	}
}
