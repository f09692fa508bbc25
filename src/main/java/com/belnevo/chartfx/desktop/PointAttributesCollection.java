/*
 * Presents an internal PointAttributesCollection as a java.util.Collection of PointAttributes.
 * Each element is converted between API and internal form with PointAttributes.Resolver on every
 * get, set, copy and iteration step. Points are addressed either by series and point index or by a
 * single point index. Iteration walks the internal enumerator's dictionary entries and returns
 * their values. Entries can be read, replaced and cleared, but add and remove throw, so the bulk
 * methods built on them throw unless nothing needs adding or removing. Serialization writes a
 * marker byte and then the internal collection through cfx70desktopSerializer.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.EnumSet;

/**
 * Represents a collection of point attributes.
 */
public final class PointAttributesCollection implements java.io.Serializable, Iterable<PointAttributes>, java.util.Collection<PointAttributes> {

	static {
		// Registers the API/internal class pair with TypeRegistry when this class is first loaded.
		Resolver.init();
	}

	public PointAttributesCollection() {
		this(new com.belnevo.chartfx.desktop.internal.PointAttributesCollection());
	}

	/**
	 * Gets the attributes of the specified point in the specified series of points. 
	 */	
	public PointAttributes get(int series, int point) {
		// Reads through the internal getOrCreate, then converts the internal attributes to their
		// API wrapper.
		return (PointAttributes)PointAttributes.Resolver.getAPIObject(this.internalCollection.getOrCreate(series, point));
	}

	/**
	 * Sets the attributes of the specified point in the specified series of points. 
	 */	
	public void set(int series, int point, PointAttributes value) {
		// The value is unwrapped to its internal object before it is stored.
		this.internalCollection.setPointAttributes(series, point, (com.belnevo.chartfx.desktop.internal.PointAttributes)PointAttributes.Resolver.getNETObject(value));
	}

	/**
	 * Gets attributes of the plot point at the specified location.
	 */	
	public PointAttributes get(int pointIndex) {
		return (PointAttributes)PointAttributes.Resolver.getAPIObject(this.internalCollection.getItemPointAttributes(pointIndex));
	}

	/**
	 * Sets attributes of the plot point at the specified location.
	 */	
	public void set(int pointIndex, PointAttributes value) {
		this.internalCollection.setItemPointAttributes(pointIndex, (com.belnevo.chartfx.desktop.internal.PointAttributes)PointAttributes.Resolver.getNETObject(value));
	}

	/**
	 * Copies the collection entries into an array of point attribute objects, starting with the specified index.
	 */	
	public void copyTo(PointAttributes[] target, int startIndex) {
		// The internal array has the same length as target and is seeded with target's current
		// entries, so any slot the internal copyTo does not write keeps its old value.
		com.belnevo.chartfx.desktop.internal.PointAttributes[] netArray = new com.belnevo.chartfx.desktop.internal.PointAttributes[target.length];
		for (int i = 0; i < target.length; i++) {
			netArray[i] = (com.belnevo.chartfx.desktop.internal.PointAttributes)PointAttributes.Resolver.getNETObject(
			    target[i]);
		}
		internalCollection.copyTo(netArray, startIndex);
		// Writes every slot back into target, converting each internal entry to its API form.
		for (int i = 0; i < target.length; i++) {
			target[i] = (PointAttributes)PointAttributes.Resolver.getAPIObject(netArray[i]);
		}
	}

	public String toString() {
		return this.internalCollection.toString();
	}
	
	public boolean equals(Object obj)
	{
	    // Null and other types give null here and so false below.
	    PointAttributesCollection realObj = obj instanceof PointAttributesCollection ? (PointAttributesCollection)obj : null;
	    if (realObj == null)
	        return false;
	    return internalCollection.equals(realObj.internalCollection);
	}

	public int hashCode()
	{
	    // Follows the internal collection, consistent with equals.
	    return internalCollection.hashCode();
	}

	public static class Resolver {
		public Resolver() {
		}

		public static void init() {
			TypeRegistry.register(PointAttributesCollection.class, com.belnevo.chartfx.desktop.internal.PointAttributesCollection.class);
		}

		public static Object getNETObject(Object apiObj) {
			if (apiObj == null)
			    return null;
			if (apiObj instanceof PointAttributesCollection)
			    return ((PointAttributesCollection)apiObj).internalCollection;
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object netObj) {
			if (netObj == null)
			    return null;
			if (netObj instanceof com.belnevo.chartfx.desktop.internal.PointAttributesCollection)
			    return new PointAttributesCollection((com.belnevo.chartfx.desktop.internal.PointAttributesCollection)netObj);
			throw new IllegalArgumentException();
		}
	}
    /**
     * hasMore holds the last result of moveNext. The constructor calls advance once so that hasMore is
     * set before the first hasNext.
     */
    private static class IteratorImpl implements java.util.Iterator<PointAttributes> {
        public PointAttributes next() 
        { 
            // Once moveNext has returned false, next throws instead of reading a stale entry.
            if ( !hasNext() ) { throw new java.util.NoSuchElementException(); } 
            // The enumerator yields DictionaryEntry items; only the value is converted and
            // returned, and the key is dropped.
            PointAttributes res = (PointAttributes)PointAttributes.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.PointAttributes)((com.belnevo.sfxnet.internal.DictionaryEntry)internalIterator.getCurrent()).getValue()); 
            // Advancing after the read makes hasNext report whether another element follows the
            // one just returned.
            advance(); 
            return res; 
        } 
        boolean hasMore = false; 
        Iterator2 internalIterator;
        IteratorImpl(Iterator2 internalIterator) 
        { 
            this.internalIterator = internalIterator; 
            advance(); 
        } 
        public boolean hasNext() { return hasMore; } 
        public void remove() { throw new UnsupportedOperationException(); } 
        private void advance() 
        { 
            hasMore = internalIterator.moveNext();
        } 
    } 
    
    @Override
    public java.util.Iterator<PointAttributes> iterator() {
        // Each call takes a fresh enumerator, so iterators do not share position.
        return new IteratorImpl(this.internalCollection.getEnumerator());
    }

	@Override
	public int size() {
		return this.internalCollection.getCount();
	}

	@Override
	public boolean isEmpty() {
		return this.size() == 0;
	}

	@Override
	public boolean add(PointAttributes e) {
		// Entries are placed with set instead.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object o) {
		// Null and non-PointAttributes arguments give false without iterating; otherwise this is a
		// linear scan using each element's equals.
		if (o instanceof PointAttributes) {
			for (PointAttributes a : this) {
				if (a.equals(o))
					return true;
			}
		}
		return false;
	}

	@Override
	public void clear() {
		this.internalCollection.Clear();
	}

	@Override
	public boolean addAll(java.util.Collection<? extends PointAttributes> c) {
		// An empty c returns false; any element reaches add, which throws.
		boolean ret = false;
		for (PointAttributes a : c) {
			if (this.add(a))
				ret = true;
		}
		return ret;
	}

	@Override
	public boolean containsAll(java.util.Collection<?> c) {
		for (Object a : c) {
			if (!this.contains(a))
				return false;
		}
		return true;
	}

	@Override
	public boolean removeAll(java.util.Collection<?> c) {
		boolean ret = false;
		// An empty c returns false; any element reaches remove, which throws.
		for (Object a : c) {
			if (this.remove(a))
				ret = true;
		}
		return ret;
	}

	@Override
	public boolean retainAll(java.util.Collection<?> c) {
		boolean ret = false;
		// If c contains every element this returns false; the first element missing from c reaches
		// remove, which throws.
		for (PointAttributes a : this) {
			if (!c.contains(a))
				if (this.remove(a))
					ret = true;
		}
		return ret;
	}

	@Override
	public Object[] toArray() {
		// The runtime type is PointAttributes[], so later storing another type into it throws
		// ArrayStoreException.
		Object[] array = new PointAttributes[this.size()];
		this.fillArray(array);
		return array;
	}

	private void fillArray(Object[] array) {
		int i = 0;
		// Assumes iteration yields no more items than the array has slots.
		for (Object item : this) {
			array[i++] = item;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a) {
		// Rejects arrays that cannot hold PointAttributes, such as String[]; Object[] passes.
		if (!a.getClass().getComponentType().isAssignableFrom(PointAttributes.class)) 
			throw new ArrayStoreException();
		// For example, with size 3 and a of length 5, slots 0 to 2 are filled and slots 3 and 4
		// keep their old values.
		if (a.length >= this.size()) {
			this.fillArray(a);
			return a;
		}
		// Otherwise a new array of the same component type and exact size is created.
		T[] t = (T[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), this.size());
		this.fillArray(t);
		return t;
	}

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // The byte precedes the serialized collection, and readObject must consume it first to
        // keep the stream aligned.
        out.write(0);
	    new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection)).writeInternalObject(out, internalCollection, false);
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
	    in.readByte();
	    // Replaces internalCollection with the object rebuilt by the serializer, using the same
	    // Collection option it was written with.
	    internalCollection = (com.belnevo.chartfx.desktop.internal.PointAttributesCollection)new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection)).readInternalObject(in, false);
	}
	
	public PointAttributesCollection(com.belnevo.chartfx.desktop.internal.PointAttributesCollection internalCollection) {
		// The given internal object is wrapped directly, so changes made through either side are
		// seen by both.
		this.internalCollection = internalCollection;
	}

	/**
	 * Every method reads this field; it stays null until a constructor or readObject sets it.
	 */
	protected com.belnevo.chartfx.desktop.internal.PointAttributesCollection internalCollection = null;

	private static final long serialVersionUID = -3729430946570087240L;
}
