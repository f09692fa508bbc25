/*
 * Wraps an internal legend-item-attributes collection and forwards every operation to it,
 * converting between API objects and their internal counterparts with the Resolver classes.
 * Callers look up or replace attributes by legend box item collection, either as a whole or at an
 * index. The `Collection` view is read-only except for `clear`: iteration runs over the internal
 * enumerator, and each element is wrapped on the way out. Java serialization writes a version byte
 * and then hands the internal object to the cfx serializer.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ScrollableAxis;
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

/**
 * @cmember(<Strong>LegendItemAttributesCollection</Strong> - represents collection of the <b>LegendItemAttribute</b>.)
 */
public class LegendItemAttributesCollection
	implements Serializable, Iterable<LegendItemAttributes>,
		Collection<LegendItemAttributes>
{

	static
	{
		// Registers the API-to-internal type pair with TypeRegistry as soon as the class
		// initializes, before any instance or resolver call can need it.
		LegendItemAttributesCollection.Resolver.init();
	}

	/**
	 * @cmember(<b>LegendItemAttributesCollection</b> - constructor.)
	 */
	public LegendItemAttributesCollection()
	{
		// Starts with a new, empty internal collection.
		this(new com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection());
	}

/**
 * @cmember(Gets the item at the indicated index.)
 */

	
	public LegendItemAttributes get(ILegendBoxItemCollection items, int index)
	{
		// Unwraps `items` to its internal object, cast to ScrollableAxis, and asks the internal
		// collection to fetch or create the entry at `index`; the internal result is then wrapped
		// for the caller.
		return  (LegendItemAttributes) LegendItemAttributes.Resolver.getAPIObject(internalCollection.getOrCreate((ScrollableAxis)ILegendBoxItemCollection.Resolver.getNETObject(items), index));
	}

/**
 * @cmember(Sets the item at the indicated index.)
 */

	
	public void set(ILegendBoxItemCollection items, int index, LegendItemAttributes legendItemAttributes)
	{
		// Both arguments are unwrapped before the call, so `legendItemAttributes` must be a
		// LegendItemAttributes wrapper or null.
		internalCollection.setAttributes((ScrollableAxis)ILegendBoxItemCollection.Resolver.getNETObject(items), index, ((com.belnevo.chartfx.desktop.internal.LegendItemAttributes)LegendItemAttributes.Resolver.getNETObject(legendItemAttributes)));
	}
/**
 * @cmember(Gets the attributes for the given legend box item collection.)
 */

	
	public LegendItemAttributes get(ILegendBoxItemCollection legendBoxItemCollection)
	{
		// Like the indexed getter, but addresses the whole item collection through
		// getOrCreateSeries rather than a single index.
		return (LegendItemAttributes)LegendItemAttributes.Resolver.getAPIObject(internalCollection.getOrCreateSeries((ScrollableAxis)ILegendBoxItemCollection.Resolver.getNETObject(legendBoxItemCollection)));
	}
/**
 * @cmember(Sets the attributes for the given legend box item collection.)
 */

	
	public void set(ILegendBoxItemCollection legendBoxItemCollection, LegendItemAttributes legendItemAttributes)
	{
		internalCollection.setSeriesAttributes((ScrollableAxis)ILegendBoxItemCollection.Resolver.getNETObject(legendBoxItemCollection), (com.belnevo.chartfx.desktop.internal.LegendItemAttributes)LegendItemAttributes.Resolver.getNETObject(legendItemAttributes));
	}

/**
 * @cmember(Returns a string describing the state of the item.)
 */
	public String toString()
	{
		return internalCollection.toString();
	}

/**
 * @cmember(Compares the state of two items.)
 */
	public boolean equals(Object obj)
	{
		// Null or any other type yields false; otherwise equality is decided by the wrapped
		// internal collections.
		LegendItemAttributesCollection other = (obj instanceof LegendItemAttributesCollection) ? (LegendItemAttributesCollection)obj : null;
		if (other == null)
		{
			return false;
		}
		return internalCollection.equals(other.internalCollection);
	}

/**
 * @cmember(Returns a hash code consistent with equals.)
 */
	public int hashCode()
	{
		// Delegates to the internal collection so that two wrappers that are equal also share a
		// hash code.
		return internalCollection.hashCode();
	}

/**
 * @cmember(Passes the given point attributes to the internal collection's copy operation, starting at the indicated index.)
 */

	
	public void copyTo(PointAttributes[] pointAttributes, int index)
	{
		// Builds a parallel internal array of the same length by unwrapping each element, then
		// passes it on with `index` unchanged.
		com.belnevo.chartfx.desktop.internal.PointAttributes[] items = new com.belnevo.chartfx.desktop.internal.PointAttributes[pointAttributes.length];

		for (int i = 0; i < pointAttributes.length; i++)
			items[i] = (com.belnevo.chartfx.desktop.internal.PointAttributes)PointAttributes.Resolver.getNETObject(pointAttributes[i]);

		internalCollection.copyTo(items, index);
	}

	public void removeItemFromList(ILegendBoxItemCollection legendBoxItemCollection, int index)
	{
		internalCollection.removeAndShift((ScrollableAxis)ILegendBoxItemCollection.Resolver.getNETObject(legendBoxItemCollection), index);
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(LegendItemAttributesCollection.class, com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection.class);
		}

		/**
		 * Null maps to null, a wrapper maps to its internal collection, and any other object
		 * throws IllegalArgumentException.
		 */
		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			else if (obj instanceof LegendItemAttributesCollection)
			{
				return ((LegendItemAttributesCollection)obj).internalCollection;
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			else if (obj instanceof com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection)
			{
				// Creates a new wrapper on every call, so two calls return distinct objects that
				// still compare equal through `equals`.
				return new LegendItemAttributesCollection((com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection)obj);
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
	}

	public LegendItemAttributesCollection(com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection internalCollection)
	{
		this.internalCollection = internalCollection;
	}

	/**
	 * Every method delegates to this field; `readObject` replaces it.
	 */
	protected com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection internalCollection = null;

	private static final  long serialVersionUID = 1391834468666669340L;
	  
	  
	/**
	 * Look-ahead iterator: `hasNextItem` always records the result of the latest `moveNext`, so
	 * `hasNext` never moves the underlying cursor.
	 */
	private static class IteratorImpl implements Iterator<LegendItemAttributes>
	{
		Iterator2 internalIterator;
		
		IteratorImpl(Iterator2 internalIterator)
		{
			this.internalIterator = internalIterator;
						
			// Moves to the first element at construction, so `hasNext` is already correct before
			// the first `next`.
			advance();
		}

		boolean hasNextItem = false;

		public boolean hasNext() 
		{			
			return hasNextItem;
		}

		public LegendItemAttributes next()
		{
			if (! hasNext())
				throw new NoSuchElementException();
			 
			// The current element must be read before `advance`, because `moveNext` moves the
			// cursor past it.
			LegendItemAttributes result = (LegendItemAttributes)LegendItemAttributes.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.LegendItemAttributes)internalIterator.getCurrent())); 
			advance();			
			return result;			
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
		
		private void advance() 
		{
			hasNextItem = internalIterator.moveNext();
		}		
	}	
	
	

	public Iterator<LegendItemAttributes> iterator()
	{
		// Each call starts a fresh enumerator, so iterators are independent of one another.
		return new IteratorImpl(internalCollection.getEnumerator());
	}


	public int size()
	{
		return internalCollection.getCount();
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public boolean add(LegendItemAttributes o) 
	{
		// Because `add` and `remove` always throw, `addAll`, `removeAll` and `retainAll` throw on
		// the first element they try to change. With an empty argument, `addAll` and `removeAll`
		// return false.
		throw new UnsupportedOperationException();
	}
	
	public boolean remove(Object o)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean contains(Object o)
	{
		// Linear scan using `equals`. Null, or any non-LegendItemAttributes argument, returns
		// false without iterating.
		if (o instanceof LegendItemAttributes) 
		{
			for (LegendItemAttributes i : this) 
			{
				if (i.equals(o)) 
					return true;			
			}
		}
		return false;
	}
		
	public void  clear()
	{ 
		// `clear` is the only Collection mutator that reaches the internal collection.
		internalCollection.Clear();
	}

	public boolean addAll(Collection<? extends LegendItemAttributes> c) 
	{		
		boolean modified = false;
		
		for (LegendItemAttributes i : c)
		{
			boolean result = add(i);
			if (result)
				modified = result;
		}
		return modified;
	}

	public boolean containsAll(Collection<?> c) 
	{
		// An empty `c` returns true.
		for (Object o : c) 
		{
			if (!contains(o))
				return false;
		}
		return true;		
	}

	public boolean removeAll(Collection<?> c) 
	{
		boolean modified = false;		
		for (Object o : c) 
		{
			boolean result = remove(o);
			if (result==true)
				modified=result;				
		}
		return modified;
	}
	

	public boolean retainAll(Collection<?> c) 
	{
		boolean modified = false;		
		// `remove` is reached only for an element missing from `c`, and it throws there. If every
		// element is in `c`, the result is false.
		for (Object o : this) 
		{
			if (!c.contains(o)) 
			{
				boolean result = remove(o);
				if (result==true)
					modified=result;				
			}
		}
		return modified;
	}

	public Object[] toArray() 
	{
		// The array is sized from `size()` before iteration fills it, so the count and the
		// enumeration are expected to agree.
		LegendItemAttributes[] a = new LegendItemAttributes[size()];
		
		fillArray(a);
		
		return a;
	}
	
	private void fillArray(Object[] a)
	{		
		int i=0;
		Iterator<LegendItemAttributes> it = iterator();

		while (it.hasNext()) 
		{
			// Writes from slot 0 in iteration order; slots beyond the element count are left as
			// they were.
			a[i++] = it.next();
		}
	}

	
	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] a) 
	{		
		Class<?> compType = a.getClass().getComponentType();
		// The array's component type must accept LegendItemAttributes. For example, `Object[]`
		// passes, but `String[]` throws ArrayStoreException.
		if (! compType.isAssignableFrom(LegendItemAttributes.class))
			throw new ArrayStoreException();
		
		int size = size();
		
		if (a.length >=  size)
		{
			fillArray(a);
			return a;
		} 
		
		// The given array is too small: allocate one of the same component type
		Object[] newArray = (Object[]) Array.newInstance(compType, size);
		fillArray(newArray);
		return (T[]) newArray;
	}
	

	/**
	 * Writes internal objects using cfx  serialization mechanism.
	 * @param stream the output stream.
	 */

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// Writes a leading zero byte as the class version, then serializes the internal collection
		// with the Collection option.
		stream.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
		serializer.writeInternalObject(stream, internalCollection, false);
	}

	/**
	 * Reads internal objects using cfx  serialization mechanism.
	 * 
	 * @param stream the input stream.
	 */

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Reads the version byte back so the stream is positioned at the serializer's data. The
		// reads must mirror the order used in `writeObject`.
		int classVersion = stream.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
		internalCollection = (com.belnevo.chartfx.desktop.internal.LegendItemAttributesCollection)serializer.readInternalObject(stream, false);
	}
}
