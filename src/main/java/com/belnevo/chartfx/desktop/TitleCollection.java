/*
 * Exposes an internal TitleCollection as a java.util.Collection of public TitleDockable objects.
 * Each operation forwards to the inner field and converts items with TitleDockable.Resolver,
 * getNETObject on the way in and getAPIObject on the way out. The nested Resolver converts the
 * collection itself the same way and is registered with TypeRegistry when the class loads. Java
 * serialization writes a one-byte preamble and then the inner object through
 * cfx70desktopSerializer, and reading consumes them in the same order. The bulk methods are built
 * on add, remove, contains and the iterator, while clear and iterator removal throw
 * UnsupportedOperationException.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TitleCollection implements Serializable, Iterable<TitleDockable>, Collection<TitleDockable>
{
	public TitleCollection(TitleDockable... args)
	{
		this();
		// With no varargs, args is an empty array and nothing is added.
		addRange(args);
	}

	public TitleCollection()
	{
		this(new com.belnevo.chartfx.desktop.internal.TitleCollection());
	}

	/**
	 * Runs once at class load, so the type pair is registered before any instance exists.
	 */
	static
	{
		Resolver.init();
	}

	/**
	 * Wraps the given internal collection directly, so changes through this wrapper show up in
	 * innerC.
	 */
	public TitleCollection(com.belnevo.chartfx.desktop.internal.TitleCollection innerC)
	{
		inner = innerC;
	}

	public TitleDockable get(int index)
	{
		return (TitleDockable)TitleDockable.Resolver.getAPIObject(inner.getItemTitleDockable(index));
	}

	public void addRange(TitleDockable[] collection)
	{
		// Every item is converted before any is added, so a conversion that throws leaves inner
		// unchanged; a null array throws NullPointerException on length.
		com.belnevo.chartfx.desktop.internal.TitleDockable[] _collection = new com.belnevo.chartfx.desktop.internal.TitleDockable[collection.length];
		for ( int i = 0; i < collection.length; i++ )
			_collection[i] = (com.belnevo.chartfx.desktop.internal.TitleDockable)TitleDockable.Resolver.getNETObject(collection[i]);
		for ( int i = 0; i < _collection.length; i++ )
			inner.Add(_collection[i]);
	}

	public void insert(int index,TitleDockable val)
	{
		inner.insertAt(index, (com.belnevo.chartfx.desktop.internal.TitleDockable)TitleDockable.Resolver.getNETObject(val));
	}

	public void copyTo(TitleDockable[] array,int index)
	{
		com.belnevo.chartfx.desktop.internal.TitleDockable[] _array = new com.belnevo.chartfx.desktop.internal.TitleDockable[array.length];
		for ( int i = 0; i < array.length; i++ )
			_array[i] = (com.belnevo.chartfx.desktop.internal.TitleDockable)TitleDockable.Resolver.getNETObject(array[i]);
		// The caller's array is converted and handed to inner, then the loop writes public items
		// back into it. For size 2 and index 1, it sets array[1] and array[2], so array.length
		// must be at least index + size().
		inner.copyTo(com.belnevo.sfxnet.System.Array.wrap(_array), index);
		for ( int i = 0; i < size(); i++ )
			array[index + i] = get(i);
	}

	@Override
	public String toString()
	{
		return inner.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null or non-TitleCollection argument fails the instanceof test and yields false.
		TitleCollection sourceObj = ((obj instanceof TitleCollection) ? (TitleCollection)obj: null);
		if ((sourceObj == null))
		{
			return false;
		}
		return inner.equals(sourceObj.inner);
	}

	@Override
	public int hashCode()
	{
		return inner.hashCode();
	}

	/**
	 * The only state. Every member reads or changes the collection through it, and readObject
	 * replaces it.
	 */
	protected com.belnevo.chartfx.desktop.internal.TitleCollection inner = null;

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(TitleCollection.class, com.belnevo.chartfx.desktop.internal.TitleCollection.class);
		}

		/**
		 * Null maps to null, a wrapper to its inner object, and anything else throws
		 * IllegalArgumentException.
		 */
		public static Object getNETObject(Object componentAPI)
		{
			if ((componentAPI == null))
			{
				return null;
			}
			if (componentAPI instanceof TitleCollection)
			{
				return ((TitleCollection)componentAPI).inner;
			}
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object componentNET)
		{
			if ((componentNET == null))
			{
				return null;
			}
			if (componentNET instanceof com.belnevo.chartfx.desktop.internal.TitleCollection)
			{
				// Each call builds a new wrapper, so two results for the same inner object are
				// compared through equals, which defers to inner.
				return new TitleCollection((com.belnevo.chartfx.desktop.internal.TitleCollection)componentNET);
			}
			throw new IllegalArgumentException();
		}
	}

	private static final long serialVersionUID = -8582815194721031010L;

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		//begin preamble
		int flags = 0;
		// Writes a single zero byte that readObject must consume before the serializer reads, or
		// the stream would be misaligned.
		stream.write(flags);
		//end preamble
		cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
		serializer.writeInternalObject(stream, inner, false);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Reads the preamble byte so the serializer starts where writeObject's serializer began.
		int flags = stream.readByte(); //not used
		cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
		inner = (com.belnevo.chartfx.desktop.internal.TitleCollection)serializer.readInternalObject(stream, false);
	}

	
	private static class IteratorImpl implements Iterator<TitleDockable> 
	{
		Iterator2 source;

		IteratorImpl(Iterator2 source)
		{
			this.source = source;
			// Moving to the first element up front lets hasNext answer from hasMore, which is
			// false at once for an empty source.
			advance();
		}
		
		boolean hasMore = false;
		public boolean hasNext()
		{
			return hasMore;
		}

		public TitleDockable next()
		{
			if (hasNext() == false)
				throw new NoSuchElementException();
			// The current item is read before advance moves the source on.
			TitleDockable current = (TitleDockable)TitleDockable.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.TitleDockable)source.getCurrent());
			advance();
			return current;
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		private void advance()
		{
			hasMore = source.moveNext();
		}
	}
	
	public Iterator<TitleDockable> iterator()
	{
		return new IteratorImpl(inner.getEnumerator());
	}

	public int size()
	{
		return inner.getCount();
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public boolean add(TitleDockable e)
	{
		// Always reports true, so addAll returns true for any non-empty argument.
		inner.Add((com.belnevo.chartfx.desktop.internal.TitleDockable)TitleDockable.Resolver.getNETObject(e));
		return true;
	}

	public boolean remove(Object o)
	{
		// Null and non-TitleDockable arguments return false without touching inner.
		if (o instanceof com.belnevo.chartfx.desktop.TitleDockable)
		{
			inner.removeDockable((com.belnevo.chartfx.desktop.internal.TitleDockable)TitleDockable.Resolver.getNETObject((com.belnevo.chartfx.desktop.TitleDockable)o));
			return true;
		}
		return false;
	}

	public boolean contains(Object o)
	{
		// Linear scan that compares each converted item with o through TitleDockable.equals.
		if (o instanceof com.belnevo.chartfx.desktop.TitleDockable)
			for (TitleDockable item : this)
				if (item.equals(o))
					return true;
		return false;
	}

	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection<? extends TitleDockable> c)
	{
		boolean collectionChanged = false;
		for (TitleDockable item : c)
			if (add(item))
				collectionChanged = true;
		return collectionChanged;
	}

	public boolean containsAll(Collection<?> c)
	{
		for (Object item : c)
			if (!contains(item))
				return false;
		return true;
	}

	public boolean removeAll(Collection<?> c)
	{
		boolean collectionChanged = false;
		for (Object item : c)
			if (remove(item))
				collectionChanged = true;
		return collectionChanged;
	}

	public boolean retainAll(Collection<?> c)
	{
		boolean collectionChanged = false;
		// Iterates over a toArray snapshot so that removing items does not disturb the loop.
		for (Object item : toArray())
			if (!c.contains(item) && remove(item))
				collectionChanged = true;
		return collectionChanged;
	}

	public Object[] toArray()
	{
		TitleDockable[] array = new TitleDockable[size()];
		fillArray(array);
		return array;
	}

	/**
	 * Fills from slot 0 in iteration order and needs at least size() slots.
	 */
	private void fillArray(Object[] array)
	{
		int i = 0;
		for (Iterator it = iterator(); it.hasNext();)
			array[i++] = (Object)it.next();
	}
	
	public <T> T[] toArray(T[] a)
	{

		// The component type must be TitleDockable or a supertype such as Object, or
		// ArrayStoreException is thrown.
		if (!a.getClass().getComponentType().isAssignableFrom(TitleDockable.class))
			throw new ArrayStoreException();

		// If a is large enough it is filled from the start. Otherwise, for example with an empty a
		// and three items, a new array of length 3 with a's component type is made through
		// reflection.
		if (a.length >= size())
		{
			fillArray(a);
			return a;
		}

		//else
		Object[] newArray = (Object[])Array.newInstance(a.getClass().getComponentType(), size());
		fillArray(newArray);
		return (T[])newArray;
	}

}
