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
 * A collection used to manage the axis section items.
 * @see AxisSection
 */
public class AxisSectionCollection extends LabelAwareCollection implements ILegendBoxItem, ILegendBoxItemCollection, Serializable, Iterable<AxisSection>, Collection<AxisSection>
{
    /**
     * Maps between this wrapper and the internal AxisSectionCollection it keeps in internalCollection.
     */
    public static class Resolver
    {
		public static void init()
		{
			TypeRegistry.register(AxisSectionCollection.class, com.belnevo.chartfx.desktop.internal.AxisSectionCollection.class);
		}

		/**
		 * Unwraps to the internal object. Null passes through as null, and any other type throws
		 * IllegalArgumentException.
		 */
		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof AxisSectionCollection)
			{
				return ((AxisSectionCollection)obj).internalCollection;
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Builds a new wrapper on every call, so two results for the same internal object are
		 * distinct references. Compare them with equals.
		 */
		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof com.belnevo.chartfx.desktop.internal.AxisSectionCollection)
			{
				return new AxisSectionCollection((com.belnevo.chartfx.desktop.internal.AxisSectionCollection) obj);
			}
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates an instance of the AxisSectionCollection class.
	 */
    public AxisSectionCollection()
    {
        this(new com.belnevo.chartfx.desktop.internal.AxisSectionCollection());
    }

	public AxisSection get(int index)
	{
		return (AxisSection)AxisSection.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).getItemAxisSection(index));
	}

	/**
	 * Add a range of axis sections to this collection.
	 * @param items The axis sections range.
	 */
	public void addRange(AxisSection[] items)
	{
		// A null items array throws NullPointerException here. Null elements stay null in
		// tempItems.
		com.belnevo.chartfx.desktop.internal.AxisSection[] tempItems = new com.belnevo.chartfx.desktop.internal.AxisSection[items.length];
		for (int i = 0; i < items.length; i++)
		{
			tempItems[i] = (com.belnevo.chartfx.desktop.internal.AxisSection)AxisSection.Resolver.getNETObject(items[i]);
		}

		((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).addRange(tempItems);
	}

	/**
	 * Insert an axis section to this collection.
	 * @param index The axis section index.
	 * @param item The axis section being inserted.
	 */
	public void insert(int index, AxisSection item)
	{
		((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).insert(index, (com.belnevo.chartfx.desktop.internal.AxisSection)AxisSection.Resolver.getNETObject(item));
	}

	/**
	 * Copies the entire collection of AxisSection to a compatible one-dimensional array, starting at the specified index of the target array.
	 * @param array The one-dimensional array that is the destination of the axis sections copied from this collection.
	 * @param index The zero-based index in array at which copying begins.
	 */
	public void copyTo(AxisSection[] array, int index)
	{
		com.belnevo.chartfx.desktop.internal.AxisSection[] tempItems = new com.belnevo.chartfx.desktop.internal.AxisSection[array.length];
		for (int i = 0; i < array.length; i++)
		{
			tempItems[i] = (com.belnevo.chartfx.desktop.internal.AxisSection)AxisSection.Resolver.getNETObject(array[i]);
		}

		((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).copyTo(tempItems, index);
		for (int i = index; i < index + size(); i++)
		{
			array[i] = (AxisSection)AxisSection.Resolver.getAPIObject(tempItems[i]);
		}
	}

	/**
	 * Changing this value makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6649053029475951830L;
	/**
	 * Runs once when the class is initialized, so Resolver.init() has run before any wrapper is
	 * built or any static member is used.
	 */
	static
	{
		statInit();
	}
	private static void statInit()
	{
		AxisSectionCollection.Resolver.init();
	}

	public AxisSectionCollection(com.belnevo.chartfx.desktop.internal.AxisSectionCollection obj)
    {
        super(obj);
    }

    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).toString();
    }

    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false without touching internalCollection.
        AxisSectionCollection other = (obj instanceof AxisSectionCollection) ? (AxisSectionCollection)obj : null;
        if (other == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).equals(other.internalCollection);
    }

	/**
	 * Read-ahead iterator: hasNextValue already holds the answer for the next call, so hasNext()
	 * has no side effects and can be called any number of times.
	 */
	private static class IteratorImpl implements Iterator<AxisSection>
	{
		Iterator2 netIterator;

		/**
		 * Returns the next element in the iteration.
		 * @return The next element in the iteration.
		 */
		public AxisSection next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			// The element is taken before advance() refreshes hasNextValue for the following call.
			// Reversing the two would change which element is returned.
			AxisSection retObj = (AxisSection)AxisSection.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.AxisSection)netIterator.getCurrent());
			advance();
			return retObj;
		}

		boolean hasNextValue = false;

		IteratorImpl(Iterator2 _iterator)
		{
			netIterator = _iterator;
			// Primes hasNextValue so hasNext() is correct before the first next(). An empty
			// collection gives false at once.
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
	 * Returns an iterator over the elements in a AxisSectionCollection.
	 * @return The AxisSection iterator.
	 */
	public Iterator<AxisSection> iterator()
	{
		return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).getEnumerator());
	}


	/**
	 * Returns the number of elements in this collection.
	 * @return The number of elements in this collection.
	 * @see #isEmpty
	 */
	public int size()
	{
		return ((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).getCount();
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
	 * Adds an AxisSection to this collection and returns true.
	 * @param item The AxisSection to add to this collection.
	 * @see #remove
	 */
	public boolean add(AxisSection item)
	{
		((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).Add((com.belnevo.chartfx.desktop.internal.AxisSection)AxisSection.Resolver.getNETObject(item));
		// Always true, so addAll reports true whenever its source is non-empty.
		return true;
	}

	/**
	 * Removes a specified instance of an AxisSection from this collection.
	 * @param object An AxisSection instance to removed from this collection.
	 * @return A boolean value indicating whether the specified object was removed.
	 * @see #add
	 */
	public boolean remove(Object object)
	{
		// Arguments of any other type, including null, return false without reaching the internal
		// collection.
		if (object instanceof AxisSection)
		{
			int countBefore = size();
			((com.belnevo.chartfx.desktop.internal.AxisSectionCollection)this.internalCollection).remove((com.belnevo.chartfx.desktop.internal.AxisSection)AxisSection.Resolver.getNETObject((AxisSection)object));
			return size() != countBefore;
		}
		return false;
	}


	/**
	 * Returns true if this collection contains the specified AxisSection.
	 * @param object An AxisSection instance.
	 * @return True, if this collection contains the specified AxisSection. Otherwise, false.
	 */
	public boolean contains(Object object)
	{
		// Compares with AxisSection.equals. Non-AxisSection arguments, including null, return
		// false without iterating.
		if (object instanceof AxisSection)
		{
			for (AxisSection element : this)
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
	public boolean addAll(Collection<? extends AxisSection> source)
	{
		// An empty source returns false.
		boolean result = false;
		for (AxisSection obj : source)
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

		// Iterates a toArray() snapshot so that remove() calls do not disturb a live iterator over
		// this collection.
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
		AxisSection[] result = new AxisSection[size()];
		fillArray(result);
		return result;
	}

	/**
	 * result must have at least as many slots as the iterator yields, else
	 * ArrayIndexOutOfBoundsException. The order follows iterator().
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
		// Rejects arrays whose component type cannot hold an AxisSection, such as String[], before
		// anything is written. Object[] and AxisSection[] pass.
		if (!source.getClass().getComponentType().isAssignableFrom(AxisSection.class))
		{
			throw new ArrayStoreException();
		}
		// An array that is large enough is filled in place from index 0. Slots from size() onward
		// keep their previous contents.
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
	 * This class writes only one zero byte. readObject must read exactly one byte so that both
	 * sides stay in step.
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
