// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections.Generic;

/** A growing list of objects, on a java.util.ArrayList. */
public class List extends com.belnevo.sfxnet.System.Object
{
	private final java.util.ArrayList<java.lang.Object> items = new java.util.ArrayList<>();

	public void Add(java.lang.Object item)
	{
		items.add(item);
	}

	/** The items in an array whose item type is the common class of the items (Object when empty or mixed). */
	public java.lang.Object[] ToArray()
	{
		Class<?> common = null;
		for (java.lang.Object item : items)
		{
			Class<?> c = item == null ? null : item.getClass();
			while (common != null && c != null && !common.isAssignableFrom(c))
				common = common.getSuperclass();
			common = common == null ? c : common;
		}
		java.lang.Object[] array = (java.lang.Object[])java.lang.reflect.Array.newInstance(common == null ? java.lang.Object.class : common, items.size());
		return items.toArray(array);
	}
}
