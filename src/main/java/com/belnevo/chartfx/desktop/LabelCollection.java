/*
 * Exposes an internal label collection as a java.util.Collection of strings, with indexed get,
 * set, insert, copy and range operations. Each method casts the inherited internalCollection to
 * the internal LabelCollection type and forwards to it, so that field must hold that type, as both
 * constructors set it. Iteration goes through IteratorImpl, which adapts the internal Iterator2
 * enumerator to java.util.Iterator. contains, toArray and fillArray are built on that iterator,
 * and the bulk Collection methods are built on add, remove and contains. Resolver converts between
 * this wrapper and the internal object.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Represents an indexed collection of label strings.
 */
public final class LabelCollection extends LabelAwareCollection implements java.io.Serializable, Iterable<String>, Collection<String>
{
    static { Resolver.init(); }	

	/** 
	 * Initializes a new instance of the <code>LabelCollection</code> class. 
	 * @category Initialization
	 */
	public LabelCollection()
	{
		// Creates a fresh internal collection and wraps it through the constructor that takes an
		// internal object.
		this(new com.belnevo.chartfx.desktop.internal.LabelCollection());
	}

	/**
	 * Gets the string value for this label objects.
     * @param index The zero-based index of the string to get.
	 */
	public String get(int index)
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		return internalCollection.getItemString(index);
	}

	/** 
	 * Sets the string label for this label objects.
	 * @param string   String value for a label.
     * @param index  Zero-based index of the string to set.
	 */
	public void set(int index, String string)
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		internalCollection.setItemString(index, string);
	}
   
	public void addRange(String[] strings)
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		internalCollection.addRange(strings);
	}

	public void insert(int index, String string)
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		internalCollection.insert(index, string);
	}

	public void copyTo(String[] array, int index)
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		internalCollection.copyTo(array, index);
	}

	public LabelCollection(com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection)
	{
		super(internalCollection);
	}
    
    /**
     * Gets the string value describing this object, usually used in UI.
     * @category Utility
     */
	public String toString()
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		return internalCollection.toString();
	}
    
    /**
     * Compares the underlying internal collections.
     */
	public boolean equals(Object obj)
	{
		LabelCollection another = (obj instanceof LabelCollection) ? (LabelCollection)obj : null;
		if (another == null)
			return false;
		else
		{
			com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
			return internalCollection.equals(another.internalCollection);
		}
	}

	public static class Resolver
	{
	    public static void init()
	    {
	        TypeRegistry.register(LabelCollection.class, com.belnevo.chartfx.desktop.internal.LabelCollection.class);
	    }
		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;

			// Returns the wrapped internal object itself, not a copy. A non-null argument of
			// another type throws IllegalArgumentException.
			if (apiObject instanceof LabelCollection)

				return (com.belnevo.chartfx.desktop.internal.LabelCollection)((LabelCollection)apiObject).internalCollection;
			else
				throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;

			// Builds a new wrapper on each call, so two calls give distinct objects that still
			// compare equal through equals.
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.LabelCollection)
				return new LabelCollection((com.belnevo.chartfx.desktop.internal.LabelCollection)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

	private static class IteratorImpl implements Iterator<String>
	{
	    /**
	     * Advances once at construction, so hasMore already tells whether a first element exists;
	     * next then reads the current element and advances again. With two labels, construction
	     * sets hasMore to true. The first next returns label 0 and leaves hasMore true, and the
	     * second returns label 1 and sets it to false.
	     */
	    IteratorImpl(Iterator2 netIterator)
	    {
	        this.internalIterator = netIterator;
	        advance();
	    }
	    
	    public boolean hasNext() 
	    {
			return hasMore;
		}

		public String next() 
		{
			if (!hasNext())
				throw new NoSuchElementException();
			String s = com.belnevo.sfxnet.System.String.unbox(this.internalIterator.getCurrent());
			advance();
			
			return s;
		}

		public void remove() 
		{
			throw new UnsupportedOperationException();
		}
		
		private void advance()
		{
			this.hasMore = this.internalIterator.moveNext();
		}
		
		Iterator2 internalIterator;
		boolean hasMore = false;

	}

	public Iterator<String> iterator()
	{
		com.belnevo.chartfx.desktop.internal.LabelCollection internalCollection = (com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection;
		return new IteratorImpl(internalCollection.getEnumerator());
	}

	public int size()
	{
		// The count comes straight from the internal collection, so size, isEmpty and the toArray
		// sizing reflect its current state.
		return ((com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection).getCount();
	}

	public boolean isEmpty() 
	{
		return size() == 0;
	}

	// List operations
	
	public boolean add(String item)
	{
		((com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection).Add(item);
		return true;
	}
	
	public boolean remove(Object item)
	{
		// Non-strings, including null, report false. A String reports true only if it was
		// present.
		if (item instanceof String)
		{
			int countBefore = size();
			((com.belnevo.chartfx.desktop.internal.LabelCollection)this.internalCollection).remove(com.belnevo.sfxnet.System.String.unbox(item));
			return size() != countBefore;
		}
		else
			return false;
	}
	
	public boolean contains(Object item)
	{
	    if(item instanceof String) 
	    {
            // Linear scan through the iterator using String.equals. Null and non-String arguments
            // skip the loop and return false.
            for(String str: this)
                if(str.equals(item))
                    return true;
	    }
	    return false;
	}

	public void clear()
	{
	    throw new UnsupportedOperationException();
	}

	// Collection methods

	public boolean addAll(Collection<? extends String> items)
	{
		// add always reports true, so this returns true exactly when items has at least one
		// element.
		boolean added = false;
		for(String str : items)
		{
		    if(add(str))
		        added = true;
		}
		return added;
	}
	
	public boolean containsAll(Collection<?> items)
	{
	    for(Object obj : items)
	    {
	        if(!contains(obj))
	            return false;
	    }	    
	    return true;
	}

	public boolean removeAll(Collection<?> items)
	{
	    boolean removed = false;
	    
	    // Returns true if at least one String was removed, per remove above.
	    for (Object obj : items)
	    {
	        if(remove(obj))
	            removed = true;
	    }
	    return removed;
	}
	
	public boolean retainAll(Collection<?> items)
	{
	    boolean removed = false;
	    
	    // Iterates over a toArray snapshot so that removals do not disturb the loop; each label
	    // not found in items is removed through remove(Object).
	    for (Object obj : toArray())
	    {
	        if(!items.contains(obj) && remove(obj))
	            removed = true;
	    }
	    
	    return removed;
	}

	public Object[] toArray()
	{
		// Allocating a String[] makes the runtime type a string array even though it is returned
		// as Object[].
		Object[] arr = new String[size()];
		fillArray(arr);
		return arr;
	}
	
	private void fillArray(Object[] arr)
	{
	    int index = 0;
	    // Writes from index 0 in iteration order, so the caller must supply an array of at least
	    // size() elements.
	    for(Iterator<String> i = iterator(); i.hasNext();)
	    {
	        arr[index++] = i.next();
	    }
	}

	public <T> T[] toArray(T[] array)
	{
        // The component type must accept String: Object[] and String[] pass, while Integer[]
        // throws ArrayStoreException.
        Class<?> cType = (Class<?>)array.getClass().getComponentType();
        if(!cType.isAssignableFrom(String.class))
            throw new ArrayStoreException();

        // Example: with three labels, a length-5 array is filled in slots 0 to 2 and returned as
        // is. A length-2 array instead leads to a new array of the same component type with length
        // 3.
        if(array.length >= size()) {
            fillArray(array);
            return array;
        }

        // the given array is too small, allocate one of the same component type
        T[] results = (T[])Array.newInstance(cType, size());
        fillArray(results);
        return results;
	}
	
	private static final long serialVersionUID = 5320144867170115700L;
    /**
     * Java serialization first runs LabelAwareCollection.writeObject, which stores the internal
     * collection; this method only appends its own one-byte version, which readObject consumes.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        int version = 0;
        s.write(version);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException 
    {
        int version = s.readByte();
    }
}
