/*
 * Wraps an internal legend-item collection as a java.util.Collection of CustomLegendItem and
 * converts each element at the boundary through CustomLegendItem.Resolver: getNETObject on the way
 * in, getAPIObject on the way out. Every read, count, lookup and change is forwarded to
 * internalCollection, cast to its internal type, so no element state lives here. contains, remove
 * and indexOf hand the converted item to the internal collection, while iteration, toArray and the
 * bulk operations go through the look-ahead iterator and the single-item methods. The nested
 * Resolver converts the collection itself and registers the type pair with TypeRegistry when the
 * class is initialized.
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

public final class CustomLegendItemCollection extends PointAttributesAwareCollection implements ILegendBoxItem, ILegendBoxItemCollection, Serializable, Iterable<CustomLegendItem>, Collection<CustomLegendItem>
{
    static 
    {
        // Runs once at class initialization, so the type pair is registered before any constructor
        // or Resolver method of this class runs.
        CustomLegendItemCollection.Resolver.init();
    }

    /**
     * Fetches the internal item at index and wraps it; bounds are left to the internal collection.
     */
    public CustomLegendItem get(int index)
    {
        return (CustomLegendItem)CustomLegendItem.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).getItemCustomLegendItem(index));
    }

    /**
     * Converts the destination to internal form, passes that plain internal array to the internal
     * copyTo at arrayIndex, then rebuilds only the filled slots. With arrayIndex 2 and three
     * items, slots 2, 3 and 4 get new wrappers and the other slots keep their original objects.
     */
    public void copyTo(CustomLegendItem[] items, int arrayIndex)
    {
        com.belnevo.chartfx.desktop.internal.CustomLegendItem[] items2 = new com.belnevo.chartfx.desktop.internal.CustomLegendItem[items.length];
        for (int i = 0; i < items.length; i++)
        {
            items2[i] = (com.belnevo.chartfx.desktop.internal.CustomLegendItem)CustomLegendItem.Resolver.getNETObject(items[i]);
        }
        ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).copyTo(items2, arrayIndex);
        // Counting i from 0 and adding arrayIndex touches the same slots as looping from
        // arrayIndex to arrayIndex + size() - 1.
        for (int i = 0; i < size(); i++)
        {
            items[arrayIndex + i] = (CustomLegendItem)CustomLegendItem.Resolver.getAPIObject(items2[arrayIndex + i]);
        }
    }

    /**
     * Takes an item, unlike the string-based insert of the grid-line collection, and converts it
     * to internal form before inserting at index.
     */
    public void insert(int index, CustomLegendItem item)
    {
        ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).insertAt(index, (com.belnevo.chartfx.desktop.internal.CustomLegendItem)CustomLegendItem.Resolver.getNETObject(item));
    }

    /**
     * Converts the item to internal form and returns whatever position the internal collection
     * reports for it.
     */
    public int indexOf(CustomLegendItem item)
    {
        return ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).indexOf((com.belnevo.chartfx.desktop.internal.CustomLegendItem)CustomLegendItem.Resolver.getNETObject(item));
    }

    public CustomLegendItemCollection()
    {
        // Creates a fresh internal collection to wrap.
        this(new com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection());
    }

    /**
     * Resolver.getAPIObject also uses this constructor, so each of its calls yields a new wrapper
     * around the same internal object.
     */
    public CustomLegendItemCollection(com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection internalCollection)
    {
        super(internalCollection);
    }

    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).toString();
    }

    /**
     * Equality is decided by the wrapped internal collections, not by wrapper identity; any
     * non-wrapper argument, including null, gives false.
     */
    public boolean equals(Object obj)
    {
        CustomLegendItemCollection obj2 = (obj instanceof CustomLegendItemCollection) ? (CustomLegendItemCollection)obj : null;
        if (obj2 == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).equals(obj2.internalCollection);
    }

    private static final long serialVersionUID = 5422071815731542830L;

    /**
     * Adapts the internal enumerator's moveNext/getCurrent pair to java.util.Iterator by reading
     * one step ahead: hasNextValue holds the result of the latest moveNext.
     */
    private static class IteratorImpl implements Iterator<CustomLegendItem>
    {
        Iterator2 enumerator;
        IteratorImpl(Iterator2 enumerator)
        {
            this.enumerator = enumerator;
            // Moves onto the first element at once, so hasNext already answers correctly for an
            // empty collection.
            advance();
        }

        public boolean hasNext()
        {
            return hasNextValue;
        }

        public CustomLegendItem next()
        {
            if (!hasNext())
            {
                throw new NoSuchElementException();
            }
            // The current item must be taken before advance moves the enumerator on.
            Object result = CustomLegendItem.Resolver.getAPIObject((com.belnevo.chartfx.desktop.internal.CustomLegendItem)this.enumerator.getCurrent());
            advance();
            return (CustomLegendItem)result;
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
    public Iterator<CustomLegendItem> iterator()
    {
        return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).getEnumerator());
    }

    public int size()
    {
        return ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).getCount();
    }

    public boolean isEmpty()
    {
        return size() == 0;
    }

    /**
     * Always reports true, so addAll returns true whenever its argument has at least one element.
     */
    public boolean add(CustomLegendItem e)
    {
        ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).Add((com.belnevo.chartfx.desktop.internal.CustomLegendItem)CustomLegendItem.Resolver.getNETObject(e));
        return true;
    }

    /**
     * Returns false for objects that are not CustomLegendItem or are not in the collection;
     * otherwise it forwards the removal and reports true.
     */
    public boolean remove(Object o)
    {
        // The contains pre-check is what makes the result meaningful, since the outcome of the
        // internal remove call is not used.
        if (!(o instanceof CustomLegendItem) || !contains(o))
        {
            return false;
        }
        ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).remove((com.belnevo.chartfx.desktop.internal.CustomLegendItem)CustomLegendItem.Resolver.getNETObject(((CustomLegendItem)o)));
        return true;
    }

    /**
     * The internal collection decides membership on the converted item, so no wrappers are
     * created, unlike a scan through the iterator.
     */
    public boolean contains(Object o)
    {
        if (!(o instanceof CustomLegendItem))
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)internalCollection).contains((com.belnevo.chartfx.desktop.internal.CustomLegendItem)CustomLegendItem.Resolver.getNETObject(((CustomLegendItem)o)));
    }

    public void clear()
    {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection<? extends CustomLegendItem> c)
    {
        boolean result = false;
        for (CustomLegendItem item : c)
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
     * Removes each element of c through remove; the result is true if any single removal reported
     * success.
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
            // compares CustomLegendItem instances.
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
        // The runtime type is CustomLegendItem[] although it is declared Object[], so storing
        // another type into it throws ArrayStoreException.
        Object[] array = new CustomLegendItem[size()];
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
        // Rejects arrays that cannot hold a CustomLegendItem: an Object[] passes, a String[]
        // throws ArrayStoreException.
        if (!elementType.isAssignableFrom(CustomLegendItem.class))
        {
            throw new ArrayStoreException();
        }
        // A big enough array is filled in place from slot 0; slots from size() onward keep their
        // previous values.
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
            TypeRegistry.register(CustomLegendItemCollection.class, com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection.class);
        }

        public static Object getNETObject(Object obj)
        {
            if (obj == null)
            {
                return null;
            }
            if (obj instanceof CustomLegendItemCollection)
            {
                // Returns the very internal collection this wrapper forwards to, without copying
                // it.
                return ((CustomLegendItemCollection)obj).internalCollection;
            }
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object netObject)
        {
            if (netObject == null)
            {
                return null;
            }
            if (netObject instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)
            {
                // A new wrapper is made on every call; none is reused.
                return new CustomLegendItemCollection((com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)netObject);
            }
            throw new IllegalArgumentException();
        }
    }
}
