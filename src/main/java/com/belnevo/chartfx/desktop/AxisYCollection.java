package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** 
 Represents a collection of <see cref="AxisY"/> objects.
*/
public final class AxisYCollection extends AxisCollection
	implements Serializable, Iterable<AxisY>, Collection<AxisY>
{
	/**
	 * Changing this value makes streams written with the current value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5518721178391069800L;

	/**
	 * Runs once when the class is loaded, so Resolver.init has completed before any instance is
	 * built or any Resolver method is called.
	 */
	static
	{
		Resolver.init();
	}

	/** 
	 Gets the <see cref="AxisY"/> object at the specified index.
	 @param index 
	 {@code Integer} 
	 The zero-based index of the <see cref="AxisY"/> object to get.
	 @return 
	 {@link AxisY AxisY} 
	 The <see cref="AxisY"/> object at the specified index.
	*/
	public AxisY get(int index)
	{
		// Index checking is left to the internal collection, and the result is converted through
		// AxisY.Resolver on every call.
		return (AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getAPIObject((((( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject))).getItemAxisY((index))));
	}

	/** 
	 Sets the <see cref="AxisY"/> object at the specified index.
	 @param index 
	 {@code Integer} 
	 The zero-based index of the <see cref="AxisY"/> object to set.
	 @param value 
	 {@link AxisY AxisY} 
	 The <see cref="AxisY"/> object to set.
	*/
	public void set(int index, AxisY value)
	{
		((( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject))).setItemAxisY((index), (( com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(value)));
	}

	/** 
	 Adds the elements of an array to the end of the <see cref="AxisYCollection"/>.
	 @param array 
	 {@link AxisY AxisY[]} 
	 The array whose elements should be added to the end of the <see cref="AxisYCollection"/>. The array itself can't be a null value,
	 but it can contain elements that are null values.
	*/
	public void addRange(AxisY[] array)
	{
		// A null array throws NullPointerException here, before anything is added.
		final com.belnevo.chartfx.desktop.internal.AxisY[] systemArray = new com.belnevo.chartfx.desktop.internal.AxisY[array.length];

		// Every element is converted before the internal collection is touched, so a conversion
		// that throws leaves the collection unchanged.
		for (int i = 0; i < array.length; i++)
		{
			systemArray[i] = (( com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(array[i]));
		}

		(( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).addRange(systemArray);
	}

	/** 
	 Inserts an element into the <see cref="AxisYCollection"/> at the specified index.
	 @param index 
	 {@code Integer} 
	 The zero-based index at which <paramref name="item"/> should be inserted.
	 @param item 
	 {@link AxisY AxisY} 
	 The <see cref="AxisY"/> object to insert.
	*/
	public void insert(int index, AxisY item)
	{
		(( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).insert((index), (( com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(item)));
	}

	/** 
	 Copies the entire <see cref="AxisYCollection"/> to a compatible one-dimensional array, starting at the specified index of the target array.
	 @param array 
	 {@link AxisY AxisY[]} 
	 The one-dimensional array that is the destination of the elements copied from <see cref="AxisYCollection"/>. The array must have
	 zero-based indexing.
	 @param index 
	 {@code Integer} 
	 The zero-based index in <paramref name="array"/> at which copying begins.
	*/
	public void copyTo(AxisY[] array, int index)
	{
		final com.belnevo.chartfx.desktop.internal.AxisY[] systemArray = new com.belnevo.chartfx.desktop.internal.AxisY[array.length];

		for (int i = 0; i < array.length; i++)
		{
			systemArray[i] = (( com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(array[i]));
		}

		(( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).copyTo(systemArray, (index));

		for (int i = index; i < index + size(); i++)
		{
			array[i] = (AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getAPIObject(systemArray[i]);
		}
	}

	public AxisYCollection(com.belnevo.chartfx.desktop.internal.AxisYCollection value)
	{
		super(value);
	}

	public String toString()
	{
		return (( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).toString();
	}

	public boolean equals(Object other)
	{

		// A null or non-AxisYCollection argument gives false.
		AxisYCollection apiObject = other instanceof AxisYCollection ? (AxisYCollection)other : null;
		if (apiObject == null)
			return false;

		return (( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).equals(apiObject.netObject);
	}

	/**
	 * Converts between this wrapper and the internal collection type. Null maps to null both ways,
	 * and any other type throws IllegalArgumentException.
	 */
	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(AxisYCollection.class, com.belnevo.chartfx.desktop.internal.AxisYCollection.class);
		}

		public static Object getNETObject(Object apiValue)
		{
			if (apiValue == null)
				return null;
			if (apiValue instanceof AxisYCollection)
			{
				return ( (AxisYCollection)apiValue).netObject;
			}
			Throwable throwable = new IllegalArgumentException();

			throw ((IllegalArgumentException)throwable);
		}

		public static Object getAPIObject(Object systemValue)
		{
			if (systemValue == null)
				return null;
			if (systemValue instanceof com.belnevo.chartfx.desktop.internal.AxisYCollection)
			{
				// Each call builds a new wrapper, so two results for the same internal object are
				// distinct under ==. Compare them with equals.
				return new AxisYCollection( (( com.belnevo.chartfx.desktop.internal.AxisYCollection)systemValue));
			}
			Throwable throwable = new IllegalArgumentException();

			throw ((IllegalArgumentException)throwable);
		}
	}

	/* Iterable<AxisY> */
	private static class IteratorImpl implements Iterator<AxisY>
	{

		public AxisY next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}

			// The result is taken before moveNext is called, so hasMoreItems then refers to what
			// follows it.
			final AxisY result = (AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getAPIObject((( com.belnevo.chartfx.desktop.internal.AxisY)internalIterator.getCurrent()));
			moveNext();
			return result;
		}

		boolean hasMoreItems = false;

		IteratorImpl(Iterator2 iterator)
		{
			internalIterator = iterator;
			// Advancing once here sets hasMoreItems before the first hasNext call.
			moveNext();
		}

		public boolean hasNext()
		{
			return hasMoreItems;
		}

		public void remove()
		{
			// Removal through the iterator is not supported.
			throw new UnsupportedOperationException();
		}

		private void moveNext()
		{
			hasMoreItems = internalIterator.moveNext();
		}

		Iterator2 internalIterator;
	}

	public Iterator<AxisY> iterator()
	{
		return new IteratorImpl((( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).getEnumerator());
	}

	/* Collection<AxisY> */
	public int size()
	{
		return (( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).getCount();
	}

	public boolean isEmpty()
	{
		return 0 == size();
	}

	/**
	 * The method shall always return true.
	 */
	public boolean add(AxisY obj)
	{
		(( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).Add((( com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(obj)));
		// Always true, since every call reaches the internal Add.
		return true;
	}

	public boolean remove(Object obj)
	{
		// An AxisY argument gives true only if it was present. Null and other types give
		// false without touching the collection.
		if (obj instanceof AxisY)
		{
			int countBefore = size();
			(( com.belnevo.chartfx.desktop.internal.AxisYCollection)(netObject)).remove((( com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(((AxisY)obj))));
			return size() != countBefore;
		}

		return false;
	}

	public boolean contains(Object obj)
	{
		// This is a linear scan that relies on AxisY.equals. Null and non-AxisY arguments give
		// false.
		if (obj instanceof AxisY)
		{
			AxisY axis = (AxisY)obj;
			Iterator<AxisY> it = iterator();

			while (it.hasNext())
			{
				if (it.next().equals(axis))
				{
					return true;
				}
			}
		}

		return false;
	}

	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection<? extends AxisY> collection)
	{
		// Because add always returns true, the result is true exactly when the argument is
		// non-empty.
		boolean result = false;

		for (AxisY axis : collection)
		{
			if (add(axis))
			{
				result = true;
			}
		}

		return result;
	}

	public boolean containsAll(Collection<?> collection)
	{
		// An empty argument gives true.
		for (Object obj : collection)
		{
			if (!contains(obj))
			{
				return false;
			}
		}

		return true;
	}

	public boolean removeAll(Collection<?> collection)
	{
		boolean result = false;

		for (Object obj : collection)
		{
			if (remove(obj))
			{
				result = true;
			}
		}

		return result;
	}

	public boolean retainAll(Collection<?> collection)
	{
		boolean result = false;

		// Iterate over a snapshot of this collection and drop what the argument lacks
		for (Object obj : toArray())
		{
			// Since remove returns true for every AxisY, the result becomes true as soon as any
			// element is dropped.
			if ((!collection.contains(obj)) && (remove(obj)))
			{
				result = true;
			}
		}

		return result;
	}

	public Object[] toArray()
	{
		// The runtime type is AxisY[], so storing any other type into the result throws
		// ArrayStoreException.
		Object[] array = new AxisY[size()];
		fillArray(array);
		return array;
	}

	/**
	 * The array must have at least as many slots as the iterator yields. Slots past the last
	 * element keep their previous contents.
	 */
	private void fillArray(Object[] array)
	{
		int index = 0;
		Iterator<AxisY> it = iterator();

		while (it.hasNext())
		{
			array[index++] = it.next();
		}
	}

	public <T> T[] toArray(T[] array)
	{
		Class<?> cl = array.getClass().getComponentType();

		// Accepts AxisY[] or an array of a supertype such as Object[]. A String[], for example,
		// throws ArrayStoreException.
		if (cl.isAssignableFrom(AxisY.class))
		{
			// An array that is large enough is filled in place and returned as is.
			if (array.length >= size())
			{
				fillArray(array);
				return array;
			}

			// Array classes have no constructors; allocate a new array of the same component type
			@SuppressWarnings("unchecked")
			T[] result = (T[])Array.newInstance(cl, size());
			fillArray(result);
			return result;
		}

		throw new ArrayStoreException();
	}

	/* Serialization */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Only this version byte is written, and readObject must read exactly one byte to stay in
		// step.
		byte version = 0;
		out.write(version);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.readByte();
	}
}
