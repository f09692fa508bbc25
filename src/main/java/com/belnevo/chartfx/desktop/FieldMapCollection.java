package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 *  Represents a collection of mappings between fields in a data schema and the origin values in a <see cref="DataSource"/>.
 */	
public final class FieldMapCollection implements java.io.Serializable, java.lang.Iterable <FieldMap>, java.util.Collection <FieldMap>
{
	private static final long serialVersionUID = -7008800324964358980L;
	
	/** 
	 * Initializes a new instance of the <see cref="FieldMapCollection"/> class.
	 */
public FieldMapCollection()
{
	// Both public constructors create a fresh internal collection and pass it to the wrapping
	// constructor; every operation then delegates to netCollection.
	this(new com.belnevo.chartfx.desktop.internal.FieldMapCollection());
}
	
	/** 
	 * Initializes a new instance of the <see cref="FieldMapCollection"/> class.
	 */
	
public FieldMapCollection(DataSourceSettings source)
{
	this(new com.belnevo.chartfx.desktop.internal.FieldMapCollection((com.belnevo.chartfx.desktop.internal.DataSourceSettings)DataSourceSettings.Resolver.getNETObject(source)));		
}	

	/**
	 * Gets the <see cref="FieldMap"/> at the specified index.
	 * @param index The zero-based index of the <see cref="FieldMap"/> to get.
	 */
	
public FieldMap get(int index)
{
	return (FieldMap)FieldMap.Resolver.getAPIObject(netCollection.getItemFieldMap(index));
}

	/**
	 * Sets the <see cref="FieldMap"/> at the specified index.
	 * @param index The zero-based index of the <see cref="FieldMap"/> to set.
	 */
	
public void set(int index, FieldMap item)
{
	netCollection.setItemFieldMap(index, (com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(item));
}

	/**
	 * Fills the collection from the fields in the <see cref="DataSource.Schema"/>.
	 */
	
public void fillFromSchema()
{
	netCollection.loadFromDataSource();
}

	/**
	 * Gets a value that indicates whether a collection is null or empty.
	 * @type Boolean
	 */
	
public static boolean isNullOrEmpty(FieldMapCollection fieldMaps)
{
	// A null argument is unwrapped to null before the internal check.
	return com.belnevo.chartfx.desktop.internal.FieldMapCollection.isNullOrEmpty((com.belnevo.chartfx.desktop.internal.FieldMapCollection)Resolver.getNETObject(fieldMaps));
}

	/**
	 * Removes the field map at the specified index of the collection.
	 * @param index The index of the field map to remove.
	 */
	
public void removeAt(int index)
{
	netCollection.removeAt(index);
}

	/**
	 * Returns the index of the specified item.
	 * @param item The item.
	 */
	
public int indexOf(FieldMap item)
{
	return netCollection.indexOf((com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(item));
}

	/**
	 * Adds a range of items to the collection.
	 */
	
public void addRange(FieldMap[] items)
{
	// Each item is unwrapped one by one; a null array throws NullPointerException before anything
	// is added.
	com.belnevo.chartfx.desktop.internal.FieldMap[] itemsTyped0 = new com.belnevo.chartfx.desktop.internal.FieldMap[items.length];

	for (int i = 0; i < items.length; i++)
	{
		itemsTyped0[i] = (com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(items[i]);
	}
		
	netCollection.addRange(itemsTyped0);
}

	/**
	 * Inserts an item to the collection at the specified index.
	 * @param index The index of the field map.
	 * @param item The field map to insert into the collection.
	 */
	
public void insert(int index, FieldMap item)
{
	netCollection.insert(index, (com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(item));
}

	/**
	 * Copies the contents of this collection to an array.
	 * @param array The array to which the contained items will be copied.
	 * @param arrayIndex The array starting index to start copying to.
	 */
	
public void copyTo(FieldMap[] array, int arrayIndex)
{
	com.belnevo.chartfx.desktop.internal.FieldMap[] arrayTyped0 = new com.belnevo.chartfx.desktop.internal.FieldMap[array.length];

	for (int i = 0; i < array.length; i++)
	{
		arrayTyped0[i] = (com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(array[i]);
	}
		
	netCollection.copyTo(arrayTyped0, arrayIndex);

	for (int i = arrayIndex; i < arrayIndex + size(); i++)
	{
		array[i] = (FieldMap)FieldMap.Resolver.getAPIObject(arrayTyped0[i]);
	}
}

	// internal wrapped object	
	protected com.belnevo.chartfx.desktop.internal.FieldMapCollection netCollection = null;
	
/**
 * Maps between this wrapper and the internal collection. Null maps to null both ways, and any
 * other type throws IllegalArgumentException. getAPIObject builds a new wrapper on every call, so
 * wrappers of one internal object are distinct instances and must be compared with equals.
 */
public static class Resolver
{
	
	public static void init()
	{					
			TypeRegistry.register(FieldMapCollection.class, com.belnevo.chartfx.desktop.internal.FieldMapCollection.class);				
	}

	public static Object getNETObject(Object apiObject)
	{
		if (apiObject == null)
			return null;
		if (apiObject instanceof FieldMapCollection)
			return ((FieldMapCollection)apiObject).netCollection;
		
		throw new IllegalArgumentException();
	}

	public static Object getAPIObject(Object netObject)
	{
		if (netObject == null)
			return null;
		if (netObject instanceof com.belnevo.chartfx.desktop.internal.FieldMapCollection)
			return new FieldMapCollection((com.belnevo.chartfx.desktop.internal.FieldMapCollection)netObject);
		
		throw new IllegalArgumentException();
	}
}
	
	/**
	 * Registers the type pair with TypeRegistry as soon as this class is initialized.
	 */
	static
	{
		Resolver.init();
	}
	
public FieldMapCollection(com.belnevo.chartfx.desktop.internal.FieldMapCollection netCollection)
{
	this.netCollection = netCollection;
}

public String toString()
{
	return netCollection.toString();
}

public boolean equals(Object object)
{
	// other is null for a null argument or another type, so equals returns false in both cases.
	FieldMapCollection other = (object instanceof FieldMapCollection ? (FieldMapCollection)object : null);
	if (other instanceof FieldMapCollection)
	{
	return netCollection.equals(other.netCollection);
	}	
	return false;
}

public int hashCode()
{
	return netCollection.hashCode();
}

	public java.util.Iterator<FieldMap> iterator()
	{	
		return new IteratorImpl(netCollection.getEnumerator());
	}
	
	/**
	 * Reads one element ahead. The constructor already calls moveNext, hasNext reports that
	 * result, and next returns the current element before advancing again.
	 */
	private static class IteratorImpl implements java.util.Iterator<FieldMap>
	{
		IteratorImpl(Iterator2 i)
		{
			netIterator = i;
			advance();
		}
			
		Iterator2 netIterator;
		boolean hasMore = false;
		
		public boolean hasNext() 
		{
			return this.hasMore;
		}
		
		public FieldMap next() 
		{
				if (!hasNext())
					throw new java.util.NoSuchElementException();
		
			FieldMap r = (FieldMap)com.belnevo.chartfx.desktop.FieldMap.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.FieldMap)netIterator.getCurrent());
			advance();
							
			return r;
		}
			
		public void remove() 
		{
			// Elements cannot be removed through the iterator; use remove or removeAt on the
			// collection.
			throw new UnsupportedOperationException();
		}

		
		private void advance()
		{
			this.hasMore = netIterator.moveNext();
		}
	}
	
	public int size() 
	{
		return netCollection.getCount();
	}

	public boolean isEmpty() 
	{
		return size() == 0;
	}

	public boolean add(FieldMap object) 
	{
		netCollection.Add((com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(object));
		// Always reports a change, so duplicates are accepted.
		return true;
	}

	public boolean remove(Object object) 
	{
		// Non-FieldMap arguments, null included, return false without touching the collection. Any
		// FieldMap is reported as removed only if the collection contained it.
		if (object instanceof FieldMap) 
		{
			boolean found = contains(object);
			netCollection.remove((com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(object));
			return found;
		}
		
		return false;
	}

	public boolean contains(Object object) 
	{
		if (object instanceof FieldMap) 
		{			
			return netCollection.contains((com.belnevo.chartfx.desktop.internal.FieldMap)FieldMap.Resolver.getNETObject(object));
		}
				
		return false;
	}

	public void clear() 
	{
		netCollection.Clear();
	}

	public boolean addAll(java.util.Collection<? extends FieldMap> c) 
	{
		// Since add always returns true, the result is true exactly when c has at least one
		// element.
		boolean changed = false;
		for (FieldMap apiObject : c) 
		{
			if (add(apiObject))
				changed = true;
		}
		return changed;
	}

	public boolean containsAll(java.util.Collection<?> c) 
	{
		for (Object i : c) 
		{
			if (!contains(i))
				return false;
		}
		return true;
	}

	public boolean removeAll(java.util.Collection<?> c) 
	{
		boolean changed = false;
		for (Object i : c) 
		{
			if (remove(i))
				changed = true;
		}
		return changed;
	}

	public boolean retainAll(java.util.Collection<?> c) 
	{
		boolean changed = false;
		for (Object i : toArray()) 
		{
			boolean keep = c.contains(i);
			if (!keep) 
			{
				if (remove(i))
					changed = true;
			}
		}		
		return changed;
	}

	public Object[] toArray() 
	{
		// The runtime type is FieldMap[], so callers may cast the result.
		Object[] array = new FieldMap[size()];
		fillArray(array);
		return array;
	}
	
	private void fillArray(Object[] array)
	{
		int index = 0;

		for (java.util.Iterator j = iterator(); j.hasNext();)
			array[index++] = j.next();		
	}
	
	public <T> T[] toArray(T[] array) 
	{
		// The component type must accept FieldMap, e.g. Object[] or FieldMap[]; a String[] throws
		// ArrayStoreException.
		if (!array.getClass().getComponentType().isAssignableFrom(FieldMap.class))
			throw new ArrayStoreException();
		
		if (array.length >= size()) 
		{
			fillArray(array);
			return array;
		} 
		else 
		{
			// allocate a new array of the same runtime component type
			Object[] a = (Object[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size());
			fillArray(a);
			return (T[])a;
		}
	}	
	
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		// A single version byte precedes the serialized collection. readObject reads and discards
		// it, so both methods must change together.
		out.write(0);
		// serialize
		cfx70desktopSerializer serializer = new cfx70desktopSerializer(java.util.EnumSet.of(cfx70desktopSerializerOptions.Collection));
		serializer.writeInternalObject(out, netCollection, false);
	}
	
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// read version identifier
		in.readByte();
		// deserialize
		cfx70desktopSerializer serializer = new cfx70desktopSerializer(java.util.EnumSet.of(cfx70desktopSerializerOptions.Collection));
		netCollection = (com.belnevo.chartfx.desktop.internal.FieldMapCollection)serializer.readInternalObject(in, false);
	}
}
