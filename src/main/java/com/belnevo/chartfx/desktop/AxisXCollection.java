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

public final class AxisXCollection extends AxisCollection implements Serializable, Iterable<AxisX>, Collection<AxisX>
{
    /**
     * Maps between this wrapper and the internal AxisXCollection it keeps in netObject.
     */
    public static class Resolver
    {
		public static void init()
		{
			TypeRegistry.register(AxisXCollection.class, com.belnevo.chartfx.desktop.internal.AxisXCollection.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof AxisXCollection)
			{
				return ((AxisXCollection)obj).netObject;
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Builds a new wrapper on every call. Null stays null, and other types throw
		 * IllegalArgumentException.
		 */
		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof com.belnevo.chartfx.desktop.internal.AxisXCollection)
			{
				return new AxisXCollection((com.belnevo.chartfx.desktop.internal.AxisXCollection) obj);
			}
			throw new IllegalArgumentException();
		}
	}

	public AxisX get(int index)
	{
		// AxisX.Resolver wraps the element anew on each call, so repeated get(i) results are
		// distinct references. Compare them with equals.
		return (AxisX)AxisX.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).getItemAxisX(index));
	}

	public void set(int index, AxisX value)
	{
		((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).setItemAxisX(index, (com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(value));
	}

	/**
	 * Add a range of X axes to this collection.
	 * @param items The X axes range.
	 */
	public void addRange(AxisX[] items)
	{
		// A null items array throws NullPointerException here. Null elements are passed on as
		// null.
		com.belnevo.chartfx.desktop.internal.AxisX[] tempItems = new com.belnevo.chartfx.desktop.internal.AxisX[items.length];
		for (int i = 0; i < items.length; i++)
		{
			tempItems[i] = (com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(items[i]);
		}

		((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).addRange(tempItems);
	}

	/**
	 * Insert an X axis to this collection.
	 * @param index The X axis index.
	 * @param item The X axis being inserted.
	 */
	public void insert(int index, AxisX item)
	{
		((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).insert(index, (com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(item));
	}

	/**
	 * Copies the entire collection of AxisX to a compatible one-dimensional array, starting at the specified index of the target array.
	 * @param array The one-dimensional array that is the destination of the X axes copied from this collection.
	 * @param index The zero-based index in array at which copying begins.
	 */
	public void copyTo(AxisX[] array, int index)
	{
		com.belnevo.chartfx.desktop.internal.AxisX[] tempItems = new com.belnevo.chartfx.desktop.internal.AxisX[array.length];
		for (int i = 0; i < array.length; i++)
		{
			tempItems[i] = (com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(array[i]);
		}

		((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).copyTo(tempItems, index);
		int count = size();
		for (int i = index; i < array.length && i < index + count; i++)
		{
			array[i] = (AxisX)AxisX.Resolver.getAPIObject(tempItems[i]);
		}
	}

	/**
	 * Changing this value breaks deserialization of streams written with the old value.
	 */
	private static final long serialVersionUID = -1017587455915275420L;
	/**
	 * Ensures Resolver.init() has run before any wrapper is built or any static member is used.
	 */
	static
	{
		statInit();
	}
	private static void statInit()
	{
		AxisXCollection.Resolver.init();
	}

	public AxisXCollection(com.belnevo.chartfx.desktop.internal.AxisXCollection obj)
    {
        super(obj);
    }

    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).toString();
    }

    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false.
        AxisXCollection other = (obj instanceof AxisXCollection) ? (AxisXCollection)obj : null;
        if (other == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).equals(other.netObject);
    }

	/**
	 * Read-ahead iterator: hasNextValue is refreshed after each element, so hasNext() never moves
	 * netIterator.
	 */
	private static class IteratorImpl implements Iterator<AxisX>
	{
		Iterator2 netIterator;

		/**
		 * Returns the next element in the iteration.
		 * @return The next element in the iteration.
		 */
		public AxisX next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			// Takes the element before advance() updates hasNextValue for the following call.
			AxisX retObj = (AxisX)AxisX.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.AxisX)netIterator.getCurrent());
			advance();
			return retObj;
		}

		boolean hasNextValue = false;

		IteratorImpl(Iterator2 _iterator)
		{
			netIterator = _iterator;
			// Primes hasNextValue, so an empty collection reports false before any next().
			advance();
		}

		/**
		 * Returns true if the iteration has more elements.
		 * @return A boolean value indicating whether the iteration has more elements.
		 */
		public boolean hasNext()
		{
			return hasNextValue;
		}

		/**
		 * Always throws an UnsupportedOperationException.
		 */
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		private void advance()
		{
			hasNextValue = netIterator.moveNext();
		}
	}

	/**
	 * Returns an iterator over the elements in a AxisXCollection.
	 * @return The AxisX iterator.
	 */
	public Iterator<AxisX> iterator()
	{
		return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).getEnumerator());
	}


	/**
	 * Returns the number of elements in this collection.
	 * @return The number of elements in this collection.
	 * @see #isEmpty
	 */
	public int size()
	{
		return ((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).getCount();
	}


	/**
	 * Returns true if the collections is empty.
	 * @return A boolean value indicating whether the collections is empty.
	 * @see #size
	 */
	public boolean isEmpty()
	{
		return size() == 0;
	}

	/**
	 * Adds an AxisX to this collection and returns true.
	 * @param item The AxisX to add to this collection.
	 * @see #remove
	 */
	public boolean add(AxisX item)
	{
		((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).Add((com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(item));
		// Always true, so addAll returns true for any non-empty source.
		return true;
	}

	/**
	 * Removes a specified instance of an AxisX from this collection.
	 * @param object An AxisX instance to removed from this collection.
	 * @return A boolean value indicating whether the specified object was removed.
	 * @see #add
	 */
	public boolean remove(Object object)
	{
		// Arguments of any other type, including null, return false.
		if (object instanceof AxisX)
		{
			int countBefore = size();
			((com.belnevo.chartfx.desktop.internal.AxisXCollection)this.netObject).remove((com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject((AxisX)object));
			return size() != countBefore;
		}
		return false;
	}


	/**
	 * Returns true if this collection contains the specified AxisX.
	 * @param object An AxisX instance.
	 * @return True, if this collection contains the specified AxisX. Otherwise, false.
	 */
	public boolean contains(Object object)
	{
		// Uses equals rather than ==, because the iterator hands out a newly built AxisX for each
		// element.
		if (object instanceof AxisX)
		{
			for (AxisX element : this)
			{
				if (element.equals(object))
				{
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Always throws an UnsupportedOperationException.
	 */
	public void clear()
	{
		throw new UnsupportedOperationException();
	}


	/**
	 * Adds elements in the collection.
	 * @param source The source collection.
	 * @return True, if at least one element has been added.
	 * @see #add
	 */
	public boolean addAll(Collection<? extends AxisX> source)
	{
		// An empty source returns false.
		boolean result = false;
		for (AxisX obj : source)
		{
			if (add(obj))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns true if this collections contains all of the elements of the specified collection.
	 * @param source The source collection.
	 * @return True if this collections contains all of the elements of the specified collection.
	 * Otherwise, false.
	 * @see #containsAll
	 */
	public boolean containsAll(Collection<?> source)
	{
		// An empty source returns true.
		for (Object obj : source)
		{
			if (!contains(obj))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes elements in the collection.
	 * @param source The source collection.
	 * @return True, if at least one element has been removed.
	 * @see #remove
	 */
	public boolean removeAll(Collection<?> source)
	{
		boolean result = false;
		for (Object obj : source)
		{
			if (remove(obj))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Removes all elements except specified objects.
	 * @param source The source collection.
	 * @return True, if at least one element has been removed.
	 * @see #remove
	 */
	public boolean retainAll(Collection<?> source)
	{
		boolean result = false;

		// Iterates a snapshot so removals do not run against a live iterator.
		for (Object obj : toArray())
		{
			if(!source.contains(obj))
			{
				if(remove(obj))
				{
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Returns an array containing all
	 * of the elements in this collection.
	 * @return An array containing all
	 * of the elements in this collection.
	 * @see #toArray
	 */
	public Object[] toArray()
	{
		AxisX[] result = new AxisX[size()];
		fillArray(result);
		return result;
	}

	/**
	 * result must be at least as long as the element count, else ArrayIndexOutOfBoundsException.
	 */
	private void fillArray(Object[] result)
	{
		int i = 0;
		Iterator it = iterator();
		while (it.hasNext())
		{
			result[i++] = it.next();
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] source)
	{
		// Throws ArrayStoreException when the component type cannot hold AxisX, before any write.
		if (!source.getClass().getComponentType().isAssignableFrom(AxisX.class))
		{
			throw new ArrayStoreException();
		}
		// Filled in place from index 0. Slots past size() keep their old contents.
		if (source.length >= size())
		{
			fillArray(source);
			return source;
		}

		// Allocates a new array of the same component type.
		Object[] result = (Object[])Array.newInstance(source.getClass().getComponentType(), size());
		fillArray(result);
		return (T[])result;
	}

	/**
	 * Writes one zero byte. readObject must read exactly one byte.
	 */
	private void writeObject(ObjectOutputStream stream)
			throws IOException
	{
		stream.write(0);
	}

	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException
	{
		stream.readByte();
	}
}
