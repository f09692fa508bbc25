/*
 * Presents an internal conditional-attributes collection as a java.util.Collection of
 * ConditionalAttributes. Each operation casts the inherited internalCollection to the internal
 * type and converts items one at a time through ConditionalAttributes.Resolver. Items going in are
 * converted with getNETObject, and items read back are new wrappers from getAPIObject. The bulk
 * methods addAll, containsAll, removeAll and retainAll are built from the single-item add,
 * contains and remove. Iteration adapts the internal Iterator2 (moveNext and getCurrent) to
 * java.util.Iterator by advancing one step ahead.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.Iterator2;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ConditionalAttributesCollection extends PointAttributesAwareCollection implements ILegendBoxItem, ILegendBoxItemCollection, Serializable, Iterable<ConditionalAttributes>, Collection<ConditionalAttributes>
{
	static
	{
		Resolver.init();
	}

	/**
	 * this() creates the internal collection before addRange fills it; calling with no arguments
	 * gives an empty collection.
	 */
	public ConditionalAttributesCollection(ConditionalAttributes... conditionalAttributes)
	{
		this();
		addRange(conditionalAttributes);
	}

	public ConditionalAttributesCollection()
	{
		this(new com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection());
	}

	public boolean isShowInLegend()
	{
		// Every cast like this one relies on the constructor having stored an internal
		// ConditionalAttributesCollection.
		return ((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).getShowInLegend();
	}

	public void setShowInLegend(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).setShowInLegend(value);
	}

	public ConditionalAttributes get(int index)
	{
		// Each call wraps the item anew; range checking of index is left to the internal
		// collection.
		return (ConditionalAttributes) ConditionalAttributes.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) internalCollection).getItemConditionalAttributes(index));
	}

	public void recalculate()
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).rebuild();
	}

	/**
	 * Pairs with resumeUpdate, which maps to endUpdate, so calls should be balanced around a batch
	 * of changes.
	 */
	public void suspendUpdate()
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).beginUpdate();
	}

	public void resumeUpdate()
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).endUpdate();
	}

	@Override
	public void removeAt(int index)
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).removeAt(index);
	}

	public void addRange(ConditionalAttributes[] array)
	{
		// Builds an internal array of the same length, so the items reach the internal collection
		// in a single addRange call. Null elements stay null, because getNETObject passes null
		// through.
		com.belnevo.chartfx.desktop.internal.ConditionalAttributes[] a = new com.belnevo.chartfx.desktop.internal.ConditionalAttributes[array.length];
		for (int i = 0; i < array.length; i++)
		{
			a[i] = (com.belnevo.chartfx.desktop.internal.ConditionalAttributes) ConditionalAttributes.Resolver.getNETObject(array[i]);
		}
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).addRange(a);
	}

	public void insert(int index, ConditionalAttributes item)
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).insertAt(index, (com.belnevo.chartfx.desktop.internal.ConditionalAttributes) ConditionalAttributes.Resolver.getNETObject(item));
	}

	public void copyTo(ConditionalAttributes[] array, int arrayIndex)
	{
		// The caller's array is mirrored into an internal array so the internal copyTo can write
		// into it.
		com.belnevo.chartfx.desktop.internal.ConditionalAttributes[] a = new com.belnevo.chartfx.desktop.internal.ConditionalAttributes[array.length];
		for (int i = 0; i < array.length; i++)
		{
			a[i] = (com.belnevo.chartfx.desktop.internal.ConditionalAttributes) ConditionalAttributes.Resolver.getNETObject(array[i]);
		}
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).copyTo(a, arrayIndex);
		// Only positions arrayIndex to arrayIndex+size()-1 are written back as new wrappers. For
		// example, with size 3 and arrayIndex 2, slots 2, 3 and 4 are rewritten and slots 0 and 1
		// keep their original objects.
		for (int i = arrayIndex; i < arrayIndex + size(); i++)
		{
			array[i] = (ConditionalAttributes) ConditionalAttributes.Resolver.getAPIObject(a[i]);
		}
	}

	public ConditionalAttributesCollection(com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection internalCollection)
	{
		super(internalCollection);
	}

	@Override
	public boolean equals(Object obj)
	{
		ConditionalAttributesCollection other = obj instanceof ConditionalAttributesCollection ? ((ConditionalAttributesCollection) obj) : null;
		if (other == null) return false;
		// Compares the internal collections, so two wrappers around equal internal collections are
		// equal.
		return ((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).equals(other.internalCollection);
	}

	@Override
	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) this.internalCollection).toString();
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(ConditionalAttributesCollection.class, com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection.class);
		}

		/**
		 * Null passes through; any other type throws IllegalArgumentException.
		 */
		public static Object getNETObject(Object o)
		{
			if (o == null) return null;
			if (o instanceof ConditionalAttributesCollection)
			{
				return (com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) ((ConditionalAttributesCollection) o).internalCollection;
			}
			else
				throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null) return null;
			if (o instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection)
			{
				return new ConditionalAttributesCollection((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) o);
			}
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * hasMore holds the result of the last moveNext. For two items: the constructor's advance
	 * gives true, next returns item 0 and advances to true, next returns item 1 and advances to
	 * false, and hasNext is then false.
	 */
	static private class IteratorImpl implements Iterator<ConditionalAttributes>
	{
		Iterator2 source;

		boolean hasMore = false;

		@Override
		public ConditionalAttributes next()
		{
			if (!hasNext()) throw new NoSuchElementException();
			// The current item is read before advance, because advance moves the source past it.
			ConditionalAttributes val = (ConditionalAttributes) ConditionalAttributes.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.ConditionalAttributes) source.getCurrent());
			advance();
			return val;
		}

		IteratorImpl(Iterator2 source)
		{
			this.source = source;
			advance();
		}

		public boolean hasNext()
		{
			return hasMore;
		}

		public void remove()
		{
			// Removal during iteration is unsupported; use the collection's remove instead.
			throw new UnsupportedOperationException();
		}

		private void advance()
		{
			hasMore = source.moveNext();
		}
	}

	public Iterator<ConditionalAttributes> iterator()
	{
		return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) internalCollection).getEnumerator());
	}

	public int size()
	{
		return ((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) internalCollection).getCount();
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public boolean add(ConditionalAttributes e)
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) internalCollection).Add((com.belnevo.chartfx.desktop.internal.ConditionalAttributes) ConditionalAttributes.Resolver.getNETObject(e));
		// Always true, so addAll reports true for any non-empty argument.
		return true;
	}

	public boolean remove(Object o)
	{
		if (o instanceof ConditionalAttributes)
		{
			// The internal remove reports nothing here, so success is judged by a change in count.
			// A null or any other type returns false without calling it.
			int countBefore = size();
			((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) internalCollection).remove((com.belnevo.chartfx.desktop.internal.ConditionalAttributes) ConditionalAttributes.Resolver.getNETObject((ConditionalAttributes) o));
			return size() != countBefore;
		}
		return false;
	}

	public boolean contains(Object o)
	{
		if (o instanceof ConditionalAttributes)
		{
			// Linear scan over freshly wrapped items, calling each one's equals with o.
			for (ConditionalAttributes ha : this)
			{
				if (ha.equals(o)) return true;
			}
		}
		return false;
	}

	@Override
	public void clear()
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection) internalCollection).Clear();
	}

	public boolean addAll(Collection<? extends ConditionalAttributes> c)
	{
		boolean added = false;
		for (ConditionalAttributes e : c)
		{
			if (add(e)) added = true;
		}
		return added;
	}

	public boolean containsAll(Collection<?> c)
	{
		for (Object o : c)
		{
			if (!contains(o)) return false;
		}
		return true;
	}

	public boolean removeAll(Collection<?> c)
	{
		boolean removed = false;
		for (Object o : c)
		{
			if (remove(o)) removed = true;
		}
		return removed;
	}

	public boolean retainAll(Collection<?> c)
	{
		boolean removed = false;
		// iterate over a snapshot, since items are removed while looping
		for (Object o : toArray())
		{
			// Because of the short circuit, remove is only called for items that are missing from
			// c.
			if (!c.contains(o) && remove(o)) removed = true;
		}
		return removed;
	}

	public Object[] toArray()
	{
		// The runtime type is ConditionalAttributes[] rather than Object[], so callers can cast
		// the result.
		Object[] array = new ConditionalAttributes[size()];
		fillArray(array);
		return array;
	}

	@SuppressWarnings("all")
	private void fillArray(Object[] array)
	{
		int pos = 0;
		for (Iterator<ConditionalAttributes> i = iterator(); i.hasNext();)
		{
			array[pos++] = i.next();
		}
	}

	public <T> T[] toArray(T[] a)
	{
		// Accepts arrays whose component type is ConditionalAttributes or a supertype such as
		// Object; any other type throws ArrayStoreException.
		if (a.getClass().getComponentType().isAssignableFrom(ConditionalAttributes.class))
		{
			// An array of at least size() elements is filled from index 0 and returned itself. A
			// shorter array is replaced by a new one of exactly size() elements with the same
			// component type.
			if (a.length >= size())
			{
				fillArray(a);
				return a;
			}
			else
			{
				Object[] newInstance = (Object[]) Array.newInstance(a.getClass().getComponentType(), size());
				fillArray(newInstance);
				return (T[]) newInstance;
			}
		}
		throw new ArrayStoreException();
	}

	private static final long serialVersionUID = 3543966521883839600L;

	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// This class writes a single byte of its own, and readObject consumes that byte.
		out.write(0);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		int pos = 0;
		in.readByte();
	}
}
