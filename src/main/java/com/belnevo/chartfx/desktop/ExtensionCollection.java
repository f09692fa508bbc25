/*
 * Presents an internal extension collection as a java.util.Collection of IExtension by holding it
 * in target and forwarding every operation to it. Elements cross the boundary through
 * IExtension.Resolver: getNETObject unwraps an IExtension before it reaches target, and
 * getAPIObject wraps what target returns. The nested Resolver does the same for the collection
 * itself. Bulk operations are built on the single-element methods and on the iterator, so their
 * cost and results follow from those.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ExtensionItem;
import com.belnevo.sfxnet.internal.Iterator2;

// A collection of chart extensions
public final class ExtensionCollection implements java.io.Serializable, java.lang.Iterable<IExtension>, java.util.Collection<IExtension>
{
	// Returns the extension at the given index
	public IExtension get(int index)
	{
		return (IExtension)IExtension.Resolver.getAPIObject(this.target.getItemIExtension(index));
	}

	// Looks up an extension by its type
	public IExtension find(java.lang.Class<?> type)
	{
		// The Java Class is turned into the internal type descriptor with Type.typeOf before
		// target searches for it.
		return (IExtension)IExtension.Resolver.getAPIObject(this.target.findItem(com.belnevo.sfxnet.System.Type.typeOf(type)));
	}

	// Returns the index of the extension in the collection
	public int indexOf(IExtension item)
	{
		return this.target.indexOfExtension((com.belnevo.chartfx.desktop.internal.ExtensionItem)IExtension.Resolver.getNETObject(item));
	}

	static
	{
		Resolver.init();
	}

	public static class Resolver
	{
		public static void init()
		{
			com.belnevo.sfxnet.internal.TypeRegistry.register(com.belnevo.chartfx.desktop.ExtensionCollection.class, com.belnevo.chartfx.desktop.internal.ExtensionCollection.class);
		}

		public static Object getNETObject(Object obj)
		{
			// Null passes through as null, and any object that is not this wrapper type is
			// rejected with IllegalArgumentException.
			if (obj == null)
				return null;

			if (obj instanceof com.belnevo.chartfx.desktop.ExtensionCollection)
			{
				return ((ExtensionCollection)obj).target;
			}
			else
				throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
				return null;

			// Builds a new wrapper on each call, so two results for the same internal object are
			// distinct instances that still compare equal through equals.
			if (obj instanceof com.belnevo.chartfx.desktop.internal.ExtensionCollection)
			{
				return new ExtensionCollection((com.belnevo.chartfx.desktop.internal.ExtensionCollection)obj);
			}
			else
				throw new IllegalArgumentException();
		}
	}

	protected com.belnevo.chartfx.desktop.internal.ExtensionCollection target = null;

	public ExtensionCollection (com.belnevo.chartfx.desktop.internal.ExtensionCollection target)
	{
		this.target = target;
	}

	public ExtensionCollection ()
	{
		this(new com.belnevo.chartfx.desktop.internal.ExtensionCollection ());
	}

	@Override
	public java.lang.String toString ()
	{
		return target.toString();
	}

	@Override
	public boolean equals (java.lang.Object obj)
	{
		// Null or any other type yields false; equality and hashCode both defer to target, which
		// keeps them consistent.
		ExtensionCollection other = obj instanceof ExtensionCollection ? (ExtensionCollection)obj : null;

		if (other == null)
			return false;

		return target.equals(other.target);
	}

	@Override
	public int hashCode()
	{
		return target.hashCode();
	}

	/**
	 * Reads one step ahead: moveNext is called in the constructor and after each element. hasNext only
	 * returns the last result, so calling it repeatedly does not move the cursor.
	 */
	private static class IteratorImpl implements java.util.Iterator<IExtension>
	{
		Iterator2 source;
		boolean hasMore = false;

		IteratorImpl(Iterator2 source)
		{
			this.source = source;
			advance();
		}

		public boolean hasNext()
		{
			return hasMore;
		}

		public IExtension next()
		{
			if (!hasNext())
				throw new java.util.NoSuchElementException();

			Object obj = source.getCurrent();
			// The cast throws ClassCastException if the enumerator yields something other than an
			// ExtensionItem, before any wrapping happens.
			obj = (ExtensionItem)obj;
			obj = IExtension.Resolver.getAPIObject(obj);

			// The current value is read first, because the look-ahead would otherwise step past
			// it.
			advance();
			return (IExtension)obj;
		}

		public void remove()
		{
			throw new java.lang.UnsupportedOperationException();
		}

		private void advance()
		{
			hasMore = source.moveNext();
		}
	}

	public java.util.Iterator<IExtension> iterator()
	{
		return new IteratorImpl(target.getEnumerator());
	}

	public int size()
	{
		return this.target.getCount();
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public boolean add(IExtension e)
	{
		// Always reports true, so addAll returns true for any non-empty argument.
		this.target.Add((com.belnevo.chartfx.desktop.internal.ExtensionItem)IExtension.Resolver.getNETObject(e));
		return true;
	}

	/**
	 * Returns true for an IExtension only if it was present; the count tells, as the internal call
	 * returns no result. removeAll reports true on the same basis.
	 */
	public boolean remove(Object o)
	{
		if (o instanceof IExtension)
		{
			int countBefore = size();
			this.target.removeItem((com.belnevo.chartfx.desktop.internal.ExtensionItem)IExtension.Resolver.getNETObject((IExtension)o));
			return size() != countBefore;
		}
		else
			return false;
	}

	public boolean contains(Object o)
	{
		if (o instanceof IExtension)
		{
			// A linear scan that compares elements with IExtension.equals, so containsAll makes
			// one full pass per element of its argument.
			for (IExtension item : this)
			{
				if (item.equals(o))
					return true;
			}
		}

		return false;
	}

	public void clear()
	{
		this.target.Clear();
	}

	public boolean addAll(java.util.Collection<? extends IExtension> c)
	{
		boolean anyAdded = false;

		for (IExtension item : c)
		{
			if (add(item))
				anyAdded = true;
		}

		return anyAdded;
	}

	public boolean containsAll(java.util.Collection<?> c)
	{
		for (Object item : c)
		{
			if (!contains(item))
				return false;
		}

		return true;
	}

	public boolean removeAll(java.util.Collection<?> c)
	{
		boolean anyRemoved = false;

		for (Object item : c)
		{
			if (remove(item))
				anyRemoved = true;
		}

		return anyRemoved;
	}

	public boolean retainAll(java.util.Collection<?> c)
	{
		boolean removed = false;

		// Walks a toArray snapshot, so removals do not change the sequence being walked; retaining
		// {B} from [A, B, C] removes A, then C, and returns true.
		for (Object item : toArray())
		{
			if (!c.contains(item))
			{
				if (remove(item))
					removed = true;
			}
		}

		return removed;
	}

	public Object[] toArray()
	{
		Object[] array = new IExtension[size()];
		fillArray(array);
		return array;
	}

	private void fillArray(Object[] dst)
	{
		// Writes elements in iteration order from index 0 and leaves any slots past the last
		// element untouched.
		int idx = 0;
		for (Object item : this)
		{
			dst[idx++] = item;
		}
	}

	public <T> T[] toArray(T[] arr)
	{
		// Object[] or IExtension[] are accepted, but a String[] is rejected before anything is
		// written.
		if (!arr.getClass().getComponentType().isAssignableFrom(IExtension.class))
			throw new java.lang.ArrayStoreException();

		// For 3 elements, an array of length 5 is filled in slots 0 to 2 and returned; a length-1
		// array leads to a new array of length 3.
		if (arr.length >= size())
		{
			fillArray(arr);
			return arr;
		}
		else
		{
			// Arrays have no constructors, so a larger array of the same component type is created this way
			@SuppressWarnings("unchecked")
			T[] newArr = (T[])java.lang.reflect.Array.newInstance(arr.getClass().getComponentType(), size());

			fillArray(newArr);
			return newArr;
		}
	}

	private static final long serialVersionUID = 8167229565085737630L;

	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// A zero marker byte precedes the serialized target and readObject reads and discards it
		// first, so the two methods must keep the same order and serializer options.
		stream.write(0);
		com.belnevo.chartfx.desktop.cfx70desktopSerializer wSrlz = new com.belnevo.chartfx.desktop.cfx70desktopSerializer(java.util.EnumSet.of(com.belnevo.chartfx.desktop.cfx70desktopSerializerOptions.Collection));
		wSrlz.writeInternalObject(stream, this.target, false);
	}

	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		stream.readByte();
		com.belnevo.chartfx.desktop.cfx70desktopSerializer rSrlz = new com.belnevo.chartfx.desktop.cfx70desktopSerializer(java.util.EnumSet.of(com.belnevo.chartfx.desktop.cfx70desktopSerializerOptions.Collection));
		Object instance = rSrlz.readInternalObject(stream, false);
		this.target = (com.belnevo.chartfx.desktop.internal.ExtensionCollection)instance;
	}
}
