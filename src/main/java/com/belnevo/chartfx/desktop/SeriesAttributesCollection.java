/*
 * Exposes a wrapped internal series collection as a standard Java Collection of SeriesAttributes,
 * converting each element between the API type and the internal type through
 * SeriesAttributes.Resolver. Reads go to the internal count, enumerator and indexed getter, and
 * writes go to its add, remove, insert and range methods, so the wrapper keeps no element state
 * beyond internalCollection. The bulk Collection methods are loops over the single-element add,
 * remove and contains. The nested Resolver maps between wrapper and internal collection and
 * registers that pairing with TypeRegistry when the class is loaded.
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
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Collection view over the internal series collection; size, iteration and updates all go to
 * internalCollection and nothing is cached here.
 */
public final class SeriesAttributesCollection extends LabelAwareCollection implements ILegendBoxItem, ILegendBoxItemCollection, Serializable,
        Iterable<SeriesAttributes>, Collection<SeriesAttributes> {
	private static final long serialVersionUID = 5112047410284060490L;

	static {
		// Runs once when the class is initialized, so the type pairing is registered before any
		// instance is built.
		SeriesAttributesCollection.Resolver.init();
	}

    /**
     * Adapts the internal enumerator, which reports whether an element exists by moving, to
     * hasNext/next by always staying one step ahead and caching the outcome in hasMore.
     */
    private static class IteratorImpl implements Iterator<SeriesAttributes> {
    	Iterator2 source;

    	IteratorImpl(Iterator2 source) {
    		this.source = source;
    		advance();
    	}

    	/**
    	 * Instance field initializers run before the constructor body, so this false does not
    	 * overwrite the value that advance() stores during construction.
    	 */
    	boolean hasMore = false;

		@Override
		public boolean hasNext() {
			return hasMore;
		}

		@Override
		public SeriesAttributes next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}

			// The current element must be read before advance(), because advancing moves the
			// enumerator on and getCurrent would then give the following element.
			SeriesAttributes result = (SeriesAttributes) SeriesAttributes.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.SeriesAttributes) source.getCurrent());
			advance();
			return result;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		private void advance() {
			hasMore = source.moveNext();
		}
    }

	@Override
	public Iterator<SeriesAttributes> iterator() {
		// Each call starts a fresh enumerator, so repeated or nested traversals such as contains
		// and copyToArray do not share a position.
		return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)internalCollection).getEnumerator());
	}

	@Override
	public int size() {
		return ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)internalCollection).getCount();
	}

	@Override
	public boolean isEmpty() {
		return size() == 0;
	}

	@Override
	public boolean contains(Object o) {
		// Null or any non-SeriesAttributes argument returns false without scanning; otherwise a
		// linear scan compares each wrapped element with equals.
		if (o instanceof SeriesAttributes) {
			for (SeriesAttributes item: this) {
				if (item.equals(o)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean add(SeriesAttributes e) {
		((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)internalCollection).Add(
                (com.belnevo.chartfx.desktop.internal.SeriesAttributes)SeriesAttributes.Resolver.getNETObject(e));
		// Always true, so addAll returns true for any non-empty argument.
		return true;
	}

	@Override
	public boolean remove(Object o) {
		// Any SeriesAttributes argument returns true because the outcome of removeSeries is not
		// checked, which also sets the results of removeAll and retainAll.
		if (o instanceof SeriesAttributes) {
			((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)internalCollection).removeSeries(
	                (com.belnevo.chartfx.desktop.internal.SeriesAttributes)SeriesAttributes.Resolver.getNETObject((SeriesAttributes)o));
			return true;
		}
		return false;
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends SeriesAttributes> c) {
		boolean result = false;
		for (SeriesAttributes item: c) {
			if (add(item)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		for (Object item: c) {
			if (!contains(item)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		boolean result = false;
		for (Object item: c) {
			if (remove(item)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean retainAll(Collection<?> c) {
	    boolean result = false;
	    // Iterate over a snapshot so removal does not disturb the traversal
	    for (Object item: toArray()) {
	        // Example: holding series A and B with c containing only A, B fails c.contains, is
	        // removed, and the result becomes true.
	        if (!c.contains(item) && remove(item)) {
	            result = true;
	        }
	    }
        return result;
	}

	@Override
	public Object[] toArray() {
		// Sized from size() up front; copyToArray then fills it in iteration order.
		SeriesAttributes[] array = new SeriesAttributes[size()];
		copyToArray(array);
		return array;
	}

	private void copyToArray(Object[] result) {
		int i = 0;
		for (Iterator it = iterator(); it.hasNext(); ) {
			result[i++] = it.next();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a) {
		// Rejects arrays whose component type cannot hold a SeriesAttributes, such as a String[],
		// before anything is copied.
		if (!a.getClass().getComponentType().isAssignableFrom(SeriesAttributes.class)) {
			throw new ArrayStoreException();
		}
		// A big enough array is filled from index 0 and returned; slots past size() keep their old
		// contents.
		if (a.length >= size()) {
			copyToArray( a );
			return a;
		}
		// Otherwise reflection creates a new array with the same component type and exactly size()
		// slots.
		T[] result = (T[]) Array.newInstance(a.getClass().getComponentType(), size());
		copyToArray(result);
		return result;
	}

	public SeriesAttributes get(int index) {
        // No range check is made here; the index goes straight to the internal getter and the
        // result is wrapped.
        return (SeriesAttributes)SeriesAttributes.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).getItemSeriesAttributes(index));
    }

    public void addRange(SeriesAttributes[] values) {
        // All values are converted first so the internal collection receives them in one addRange
        // call, in the same order.
        com.belnevo.chartfx.desktop.internal.SeriesAttributes[] nValues = new com.belnevo.chartfx.desktop.internal.SeriesAttributes[values.length];
        for (int i = 0; i < values.length; i++) {
            nValues[i] = (com.belnevo.chartfx.desktop.internal.SeriesAttributes)SeriesAttributes.Resolver.getNETObject(values[i]);
        }
        ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).addRange(nValues);
    }

    public void insert(int index, SeriesAttributes value) {
        ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).insertSeries(index, (com.belnevo.chartfx.desktop.internal.SeriesAttributes)SeriesAttributes.Resolver.getNETObject(value));
    }

    @Override
    public void removeAt(int index) {
        ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).removeAt(index);
    }

    public void copyTo(SeriesAttributes[] array, int arrayIndex) {
        // Converts the caller's whole array to internal objects, lets the internal copyTo write
        // into that converted array from arrayIndex, then wraps back only slots from arrayIndex up
        // to arrayIndex + size(), capped at the array length. Example: length 5, arrayIndex 1 and
        // three series refresh slots 1 to 3.
        com.belnevo.chartfx.desktop.internal.SeriesAttributes[] nValues = new com.belnevo.chartfx.desktop.internal.SeriesAttributes[array.length];
        for (int i = 0; i < array.length; i++) {
            nValues[i] = (com.belnevo.chartfx.desktop.internal.SeriesAttributes)SeriesAttributes.Resolver.getNETObject(array[i]);
        }
        ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).copyTo(com.belnevo.sfxnet.System.Array.wrap(nValues), arrayIndex);
        for (int i = arrayIndex; i < array.length && i < arrayIndex + size(); i++) {
            array[i] = (SeriesAttributes)SeriesAttributes.Resolver.getAPIObject(nValues[i]);
        }
    }

    public void resetOrder() {
        ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).sortByOriginalPosition();
    }

    @Override
    public boolean equals(Object obj) {
        // Null or a non-SeriesAttributesCollection gives false; otherwise the internal collection
        // decides equality against the object getNETObject returns for obj.
        return obj == null || !(obj instanceof SeriesAttributesCollection) ? false : ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).equals(com.belnevo.sfxnet.System.Object.getNETObject(obj));
    }

    public int getHashCode() {
        return ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).hashCode();
    }

    @Override
    public int hashCode() {
        // Routes through getHashCode to the internal collection's hashCode, matching equals, which
        // also compares internal collections.
        return getHashCode();
    }

    public String toString() {
        return ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).toString();
    }

    public void clearText() {
        ((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)this.internalCollection).invalidateAll();
    }

    public SeriesAttributesCollection(SeriesAttributes ... values) {
        // Builds a fresh internal collection through the no-argument constructor before the values
        // are added in order.
        this();
        this.addRange(values);
    }

    public SeriesAttributesCollection() {
        this(new com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection());
    }

    public SeriesAttributesCollection(com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection internalCollection) {
        super(internalCollection);
    }

    /**
     * Converts between wrapper and internal collection: null maps to null and any other unexpected
     * type throws IllegalArgumentException.
     */
    public static class Resolver {
        public static void init() {
            TypeRegistry.register(SeriesAttributesCollection.class, com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection.class);
        }

        public static Object getNETObject(Object obj) {
            if (obj == null) {
                return null;
            }
            if (obj instanceof SeriesAttributesCollection) {
                return ((SeriesAttributesCollection)obj).internalCollection;
            }
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object obj) {
            if (obj == null) {
                return null;
            }
            if (obj instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection) {
                // Each call creates a new wrapper, so two calls for the same internal collection
                // return distinct objects.
                return new SeriesAttributesCollection((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)obj);
            }
            throw new IllegalArgumentException();
        }
    }
    
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Writes exactly one byte, which readObject consumes; the two methods must stay in step.
		out.write(0);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.readByte();
	}

}
