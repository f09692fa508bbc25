/*
 * Presents a wrapped internal cell-attributes collection as a Java Collection of CellAttributes.
 * Indexed get/set and the count are forwarded to the inner object, and each element is converted
 * between the public and internal types through CellAttributes.Resolver. Iteration wraps the inner
 * enumerator in a look-ahead iterator, and contains, containsAll, isEmpty and toArray are built on
 * that iterator and on size. add and remove throw UnsupportedOperationException, while clear is
 * forwarded to the inner object. The nested Resolver converts between this wrapper and the
 * internal collection and registers that pair with TypeRegistry when the class loads.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CellAttributesCollection implements Serializable, Iterable<CellAttributes>, Collection<CellAttributes>
{
	public CellAttributesCollection()
	{
		this(new com.belnevo.chartfx.desktop.internal.CellAttributesCollection());
	}

	/**
	 * Fetches the inner entry for this series and point and converts it to the public
	 * CellAttributes type.
	 */
	public CellAttributes get(int series, int value)
	{
		return (CellAttributes)CellAttributes.Resolver.getAPIObject(this.inner.getCellAttributes(series, value));
	}

	/**
	 * The given attributes are unwrapped to their internal object before being stored at this
	 * series and point.
	 */
	public void set(int series, int value, CellAttributes ca)
	{
		this.inner.setCellAttributes(series, value, (com.belnevo.chartfx.desktop.internal.CellAttributes)CellAttributes.Resolver.getNETObject(ca));
	}

	public CellAttributes get(int value)
	{
		return (CellAttributes)CellAttributes.Resolver.getAPIObject(this.inner.getItemCellAttributes(value));
	}

	public void set(int value, CellAttributes ca)
	{
		this.inner.setItemCellAttributes(value, (com.belnevo.chartfx.desktop.internal.CellAttributes)CellAttributes.Resolver.getNETObject(ca));
	}

	public void copyTo(CellAttributes[] array, int index)
	{
		com.belnevo.chartfx.desktop.internal.CellAttributes[] items = new com.belnevo.chartfx.desktop.internal.CellAttributes[array.length];
		for (int i = 0; i < array.length; i++)
		{
			items[i] = (com.belnevo.chartfx.desktop.internal.CellAttributes)CellAttributes.Resolver.getNETObject(array[i]);
		}
		this.inner.copyTo(items, index);
	}

	@Override
	public int size()
	{
		return this.inner.getCount();
	}

	/**
	 * Runs Resolver.init when the class is first initialized, so the wrapper/internal pair is
	 * registered before any instance is built or converted.
	 */
	static
	{
		Resolver.init();
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(CellAttributesCollection.class, com.belnevo.chartfx.desktop.internal.CellAttributesCollection.class);
		}

		public static Object getNETObject(Object object)
		{
			if (object == null)
			{
				return (null);
			}
			if (object instanceof com.belnevo.chartfx.desktop.CellAttributesCollection)
			{
				return (((com.belnevo.chartfx.desktop.CellAttributesCollection)object).inner);
			}
			// Any non-null object that is not this wrapper type is rejected.
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object object)
		{
			if (object == null)
			{
				return (null);
			}
			if (object instanceof com.belnevo.chartfx.desktop.internal.CellAttributesCollection)
			{
				// A new wrapper is made on every call, so two wrappers of one inner object are
				// different instances; equals and hashCode therefore work through inner.
				return (new CellAttributesCollection((com.belnevo.chartfx.desktop.internal.CellAttributesCollection)object));
			}
			throw new IllegalArgumentException();
		}
	}

	public CellAttributesCollection(com.belnevo.chartfx.desktop.internal.CellAttributesCollection obj)
	{
		this.inner = obj;
	}

	/**
	 * Every operation forwards to this internal collection; readObject replaces it on
	 * deserialization.
	 */
	protected com.belnevo.chartfx.desktop.internal.CellAttributesCollection inner = null;

	@Override
	public String toString()
	{
		return this.inner.toString();
	}

	public boolean equals(Object obj)
	{
		CellAttributesCollection p = (obj instanceof CellAttributesCollection) ? 
			((CellAttributesCollection)obj) : null;
		if (p == null)
		{
			return (false);
		}
		return (this.inner.equals(p.inner));
	}

	@Override
	public int hashCode()
	{
		return inner.hashCode();
	}

	private static final long serialVersionUID = -7534164325714544100L;

// Iterable<CellAttributes>
	private static class IteratorImpl implements Iterator<CellAttributes>
	{
		private boolean nextAvailable = false;
		Iterator2 source;

		IteratorImpl(Iterator2 source)
		{
			this.source = source;
			// Moves to the first element at construction, so hasNext answers from nextAvailable
			// without touching the source.
			advance();
		}

		public boolean hasNext()
		{
			return nextAvailable;
		}

		public CellAttributes next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			// The current element is read before advance moves the source on to the next one.
			CellAttributes item = (CellAttributes)CellAttributes.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.CellAttributes)source.getCurrent());
			advance();
			return item; 
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		private void advance()
		{
			nextAvailable = source.moveNext();
		}
	}

	public Iterator<CellAttributes> iterator()
	{
		return new IteratorImpl(this.inner.getEnumerator());
	}

// Collection<CellAttributes>
	public boolean isEmpty()
	{
		return size()==0;
	}

	public boolean add(CellAttributes o)
	{
		throw new UnsupportedOperationException();
	}

	public boolean remove(Object o)
	{
		throw new UnsupportedOperationException();
	}

	public boolean contains(Object o)
	{
		// Anything that is not a CellAttributes, null included, returns false without a scan;
		// otherwise elements are compared with equals in iteration order.
		if (!(o instanceof CellAttributes))
		{
			return false;
		}
		for (CellAttributes ca : this)
		{
			if (ca.equals(o))
			{
				return true;
			}
		}
		return false;
	}

	public void clear()
	{
		this.inner.Clear();
	}

	public boolean addAll(Collection<? extends CellAttributes> c)
	{
		boolean ret = false;

		for (CellAttributes ca : c)
		{
			if (this.add(ca))
			{
				ret = true;
			}
		}
		return ret;
	}

	public boolean containsAll(Collection<?> c)
	{
		for (Object elem : c)
		{
			if (!this.contains(elem))
			{
				return false;
			}
		}
		return true;
	}

	public boolean removeAll(Collection<?> c)
	{
		boolean ret = false;

		for (Object o : c)
		{
			if (this.remove(o))
			{
				ret = true;
			}
		}
		return ret;
	}

	public boolean retainAll(Collection<?> c)
	{
		boolean ret = false;

		for (CellAttributes ca : this)
		{
			if (!c.contains(ca) && this.remove(ca))
			{
				ret = true;
			}
		}
		return ret;
	}

	public Object[] toArray()
	{
		CellAttributes result[] = new CellAttributes[size()];
		copyInto(result);
		return result; 
	}

	private void copyInto(Object[] array)
	{
		// Fills the array from index 0 in iteration order, so it needs at least size() slots; both
		// toArray methods provide that.
		int index = 0;
		Iterator<CellAttributes> iter = this.iterator();
		while (iter.hasNext())
		{
			array[index++] = iter.next();
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] a)
	{
		// The component type must accept CellAttributes: an Object[] or CellAttributes[] passes,
		// while a String[] throws ArrayStoreException.
		if (!a.getClass().getComponentType().isAssignableFrom(CellAttributes.class))
		{
			throw new ArrayStoreException();
		}
		// A big enough array is filled and returned as is; otherwise a new array of the same
		// component type and exactly size() length is created.
		if (a.length >= this.size())
		{
			copyInto(a);
			return a;
		}
		// allocate a large enough array of the same component type
		Object[] result = (Object[])Array.newInstance(a.getClass().getComponentType(), this.size());
		copyInto(result);
		return (T[])result;
	}

	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// One marker byte precedes the serialized inner object; readObject reads it first so both
		// sides stay aligned on the stream.
		stream.write(0);
		new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection)).writeInternalObject(stream, this.inner, false);
	}

	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		@SuppressWarnings("unused")
		int marker = stream.readByte();
		this.inner = (com.belnevo.chartfx.desktop.internal.CellAttributesCollection)new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection)).readInternalObject(stream, false);
	}
}
