// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A read-only row whose values a subclass reads by index (getItemObject). The row holds
 * getCount() values (0 unless the subclass sets a count); it cannot be added to or cleared.
 */
public abstract class IndexedRow extends com.belnevo.sfxnet.System.Object implements ItemList
{
	private int count;

	protected void setCount(int count)
	{
		this.count = count;
	}

	@Override
	public abstract com.belnevo.sfxnet.System.Object getItemObject(int index);

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public int add(java.lang.Object value)
	{
		throw new NotSupportedException("The row is read-only.");
	}

	@Override
	public void Clear()
	{
		throw new NotSupportedException("The row is read-only.");
	}

	@Override
	public int indexOf(java.lang.Object value)
	{
		for (int i = 0; i < count; i++)
		{
			if (java.util.Objects.equals(getItemObject(i), value))
				return i;
		}
		return -1;
	}

	@Override
	public void copyTo(com.belnevo.sfxnet.System.Array array, int index)
	{
		for (int i = 0; i < count; i++)
			java.lang.reflect.Array.set(com.belnevo.sfxnet.System.Array.unwrap(array), index + i, getItemObject(i));
	}

	@Override
	public com.belnevo.sfxnet.System.Object getSyncRoot()
	{
		return this;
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
				return getItemObject(index);
			}

			@Override
			public boolean moveNext()
			{
				return ++index < count;
			}

			@Override
			public void reset()
			{
				index = -1;
			}
		};
	}
}
