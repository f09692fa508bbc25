/*
 * Wraps an internal grid-line collection as a java.util.Collection of CustomGridLine and converts
 * each element at the boundary. CustomGridLine.Resolver.getNETObject turns API objects into
 * internal ones on the way in, and getAPIObject turns internal ones back into API objects on the
 * way out. Every read, count and change is forwarded to internalCollection, cast to its internal
 * type, so this class keeps no element state of its own. The nested Resolver does the same
 * conversion for the collection itself and registers the type pair with TypeRegistry when the
 * class is initialized. Iteration, toArray, contains and the bulk operations are built on the
 * look-ahead iterator and the single-item methods.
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

public final class CustomGridLineCollection extends LabelAwareCollection implements ILegendBoxItem, ILegendBoxItemCollection, Serializable, Iterable<CustomGridLine>, Collection<CustomGridLine>
{
    static 
    {
        // Runs once at class initialization, so the type pair is registered before any constructor
        // or Resolver method of this class runs.
        CustomGridLineCollection.Resolver.init();
    }

    /**
     * Fetches the internal item at index and wraps it through CustomGridLine.Resolver; no range
     * check is done here, so bounds are up to the internal collection.
     */
    public CustomGridLine get(int index)
    {
        return (CustomGridLine)CustomGridLine.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).getItemCustomGridLine(index));
    }

    /**
     * Converts each element in order into a parallel internal array of the same length, then adds
     * the whole array in one internal call.
     */
    public void addRange(CustomGridLine[] gridLines)
    {
        com.belnevo.chartfx.desktop.internal.CustomGridLine[] gridLines2 = new com.belnevo.chartfx.desktop.internal.CustomGridLine[gridLines.length];
        for (int i = 0; i < gridLines.length; i++)
        {
            gridLines2[i] = (com.belnevo.chartfx.desktop.internal.CustomGridLine)CustomGridLine.Resolver.getNETObject(gridLines[i]);
        }
        ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).addRange(gridLines2);
    }

    /**
     * Takes a string rather than a CustomGridLine: it builds a new internal grid line from the
     * literal 0 and the given value and inserts that at index.
     */
    public void insert(int index, String value)
    {
        ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).insertAt(index, new com.belnevo.chartfx.desktop.internal.CustomGridLine(0, value));
    }

    /**
     * Converts the whole destination to internal form, lets the internal collection copy into it
     * from index, then reads back only the slots it filled. For example, with a destination of
     * length 5, index 1 and three items, slots 1 to 3 get new wrappers and slots 0 and 4 keep
     * their original objects.
     */
    public void copyTo(CustomGridLine[] gridLines, int index)
    {
        com.belnevo.chartfx.desktop.internal.CustomGridLine[] gridLines2 = new com.belnevo.chartfx.desktop.internal.CustomGridLine[gridLines.length];
        for (int i = 0; i < gridLines.length; i++)
        {
            gridLines2[i] = (com.belnevo.chartfx.desktop.internal.CustomGridLine)CustomGridLine.Resolver.getNETObject(gridLines[i]);
        }
        ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).copyTo(com.belnevo.sfxnet.System.Array.wrap(gridLines2), index);
        // Reads back slots index through index + size() - 1; with index 2 and four items that is
        // slots 2 to 5.
        for (int i = index; i < index + size(); i++)
        {
            gridLines[i] = (CustomGridLine)CustomGridLine.Resolver.getAPIObject(gridLines2[i]);
        }
    }

    /**
     * Creates a fresh internal collection to wrap.
     */
    public CustomGridLineCollection()
    {
        this(new com.belnevo.chartfx.desktop.internal.CustomGridLineCollection());
    }

    /**
     * Resolver.getAPIObject also uses this constructor, so each of its calls yields a new wrapper
     * around the same internal object.
     */
    public CustomGridLineCollection(com.belnevo.chartfx.desktop.internal.CustomGridLineCollection internalCollection)
    {
        super(internalCollection);
    }

    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).toString();
    }

    /**
     * Equality is decided by the wrapped internal collections, not by wrapper identity, so
     * wrappers from separate getAPIObject calls on one internal collection can compare equal; any
     * non-wrapper argument, including null, gives false.
     */
    public boolean equals(Object obj)
    {
        CustomGridLineCollection obj2 = (obj instanceof CustomGridLineCollection) ? (CustomGridLineCollection)obj : null;
        if (obj2 == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).equals(obj2.internalCollection);
    }

    private static final long serialVersionUID = -46119289048717340L;

    /**
     * Adapts the internal enumerator's moveNext/getCurrent pair to java.util.Iterator by reading
     * one step ahead: hasNextValue holds the result of the latest moveNext.
     */
    private static class IteratorImpl implements Iterator<CustomGridLine>
    {
        Iterator2 enumerator;
        IteratorImpl(Iterator2 enumerator)
        {
            this.enumerator = enumerator;
            // Moves onto the first element at once, so hasNext already answers correctly for an
            // empty collection before next is called.
            advance();
        }

        public boolean hasNext()
        {
            return hasNextValue;
        }

        public CustomGridLine next()
        {
            if (!hasNext())
            {
                throw new NoSuchElementException();
            }
            // The current item must be taken before advance moves the enumerator on to the
            // following one.
            Object result = CustomGridLine.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.CustomGridLine)this.enumerator.getCurrent());
            advance();
            return (CustomGridLine)result;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private boolean hasNextValue = false;
        private void advance()
        {
            hasNextValue = this.enumerator.moveNext();
        }
    }
    public Iterator<CustomGridLine> iterator()
    {
        return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).getEnumerator());
    }

    public int size()
    {
        return ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).getCount();
    }

    public boolean isEmpty()
    {
        return size() == 0;
    }

    public boolean add(CustomGridLine e)
    {
        ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).Add((com.belnevo.chartfx.desktop.internal.CustomGridLine)CustomGridLine.Resolver.getNETObject(e));
        return true;
    }

    /**
     * Detects removal by comparing the count before and after removeItem instead of using any
     * result from it: 3 items before and 2 after gives true, while an absent line leaves the count
     * at 3 and gives false.
     */
    public boolean remove(Object o)
    {
        if (!(o instanceof CustomGridLine))
        {
            return false;
        }
        int countBefore = size();
        ((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)internalCollection).removeItem((com.belnevo.chartfx.desktop.internal.CustomGridLine)CustomGridLine.Resolver.getNETObject(((CustomGridLine)o)));
        return size() != countBefore;
    }

    /**
     * Scans linearly, wrapping each internal item through the iterator and comparing with
     * CustomGridLine.equals, so a lookup creates one wrapper per item visited.
     */
    public boolean contains(Object o)
    {
        if (!(o instanceof CustomGridLine))
        {
            return false;
        }
        for (CustomGridLine item : this)
        {
            if (item.equals(o))
            {
                return true;
            }
        }
        return false;
    }

    public void clear()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Because add always returns true, the result is true exactly when c has at least one element.
     */
    public boolean addAll(Collection<? extends CustomGridLine> c)
    {
        boolean result = false;
        for (CustomGridLine item : c)
        {
            if (add(item))
            {
                result = true;
            }
        }
        return result;
    }

    public boolean containsAll(Collection<?> c)
    {
        for (Object item : c)
        {
            if (!contains(item))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes each element of c through remove; the result is true if any one removal changed the
     * count.
     */
    public boolean removeAll(Collection<?> c)
    {
        boolean result = false;
        for (Object item : c)
        {
            if (remove(item))
            {
                result = true;
            }
        }
        return result;
    }

    public boolean retainAll(Collection<?> c)
    {
        boolean result = false;
        // Iterate over a snapshot so removing does not disturb the enumeration
        for (Object item : toArray())
        {
            // Membership is tested by c on wrapper objects, so the outcome depends on how c
            // compares CustomGridLine instances.
            if (!c.contains(item))
            {
                if (remove(item))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    public Object[] toArray()
    {
        // The runtime type is CustomGridLine[] although it is declared Object[], so storing any
        // other type into the returned array throws ArrayStoreException.
        Object[] array = new CustomGridLine[size()];
        copyItemsTo(array);
        return array;
    }

    /**
     * Fills from slot 0 in iteration order; the caller must supply at least size() slots.
     */
    private void copyItemsTo(Object[] array)
    {
        int index = 0;
        for (Object item : this)
        {
            array[index++] = item;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] a)
    {
        Class<?> elementType = a.getClass().getComponentType();
        // Rejects arrays that cannot hold a CustomGridLine: an Object[] passes, a String[] throws
        // ArrayStoreException.
        if (!elementType.isAssignableFrom(CustomGridLine.class))
        {
            throw new ArrayStoreException();
        }
        // A big enough array is filled in place from slot 0 and returned; slots from size() onward
        // keep their previous values.
        if (a.length >= size())
        {
            copyItemsTo(a);
            return a;
        }
        else
        {
            // Otherwise a new array of the same component type and exactly size() length is
            // created by reflection.
            a = (T[])Array.newInstance(elementType, size());
            copyItemsTo(a);
            return a;
        }

    }

    // Only a version byte is written; the items themselves are not serialized
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.write(0);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        byte version = s.readByte();
    }

    /**
     * Converts between this wrapper and the internal collection in both directions; null maps to
     * null and any other type throws IllegalArgumentException.
     */
    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(CustomGridLineCollection.class, com.belnevo.chartfx.desktop.internal.CustomGridLineCollection.class);
        }

        public static Object getNETObject(Object obj)
        {
            if (obj == null)
            {
                return null;
            }
            if (obj instanceof CustomGridLineCollection)
            {
                // Returns the very internal collection this wrapper forwards to, without copying
                // it.
                return ((CustomGridLineCollection)obj).internalCollection;
            }
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object netObject)
        {
            if (netObject == null)
            {
                return null;
            }
            if (netObject instanceof com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)
            {
                // A new wrapper is made on every call; none is reused.
                return new CustomGridLineCollection((com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)netObject);
            }
            throw new IllegalArgumentException();
        }
    }
}
