// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.ComponentModel;

import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;

/**
 * The property descriptors of a kind of object, by position and by name.
 */
public class PropertyDescriptorCollection extends com.belnevo.sfxnet.System.Object implements ChildList
{
	private final PropertyDescriptor[] items;

	public PropertyDescriptorCollection(PropertyDescriptor[] items)
	{
		this.items = items == null ? new PropertyDescriptor[0] : items;
	}

	public int getCount()
	{
		return items.length;
	}

	public PropertyDescriptor getItem(int index)
	{
		return items[index];
	}

	/** The descriptor of that name, or null. */
	public PropertyDescriptor find(String name, boolean ignoreCase)
	{
		for (PropertyDescriptor p : items)
		{
			if (ignoreCase ? p.getName().equalsIgnoreCase(name) : p.getName().equals(name))
				return p;
		}
		return null;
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
				return items[index];
			}

			@Override
			public boolean moveNext()
			{
				return ++index < items.length;
			}

			@Override
			public void reset()
			{
				index = -1;
			}
		};
	}
}
