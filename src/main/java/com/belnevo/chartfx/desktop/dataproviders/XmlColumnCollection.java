package com.belnevo.chartfx.desktop.dataproviders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * The XmlColumnCollection class represents a collection of XML columns.</p>
 *
 * @see XmlColumn
 * @see XmlDataProvider#getColumns()
 */
public class XmlColumnCollection implements Iterable<XmlColumn>, Collection<XmlColumn> {

    /**
     * Package-private, so instances come only from this package, such as through
     * XmlDataProvider.getColumns.
     */
    XmlColumnCollection() {
    }

    /**
     * Gets the collection XmlColumn by the index.
     */
    public XmlColumn get(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size()-1.
        return columns.get(index);
    }
    /**
     * Backing list. It allows null and duplicate columns and keeps insertion order.
     */
    private ArrayList<XmlColumn> columns = new ArrayList<XmlColumn>();

    /**
     * Add the new column to the end of the collection.
     *
     * @see XmlColumn#getName()
     * @see XmlColumn#getType()
     */
    @Override
    public boolean add(XmlColumn column) {
        return columns.add(column);
    }

    @Override
    public boolean addAll(Collection<? extends XmlColumn> c) {
        return columns.addAll(c);
    }

    /**
     * Adds a new column to the collection at the specified position.
     *
     * @see XmlColumn#getName()
     * @see XmlColumn#getType()
     */
    public void insert(int index, XmlColumn column) {
        // Shifts later columns one place right. The index may equal size() to append; beyond that
        // it throws IndexOutOfBoundsException.
        columns.add(index, column);
    }

    @Override
    public void clear() {
        columns.clear();
    }

    @Override
    public boolean contains(Object o) {
        return columns.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return columns.containsAll(c);
    }

    @Override
    public boolean isEmpty() {
        return columns.isEmpty();
    }

    @Override
    public Iterator<XmlColumn> iterator() {
        // The iterator is fail-fast: changing the collection during iteration throws
        // ConcurrentModificationException.
        return columns.iterator();
    }

    /**
     * Removes the collection element specified by object.
     */
    @Override
    public boolean remove(Object obj) {
        // XmlColumn does not override equals, so only the same instance is removed.
        return columns.remove(obj);
    }

    /**
     * Removes the specified collection of elements.
     */
    @Override
    public boolean removeAll(Collection<?> c) {
        return columns.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return columns.retainAll(c);
    }

    @Override
    public int size() {
        return columns.size();
    }

    /**
     * Copies the elements of the collection to a new array.
     */
    @Override
    public Object[] toArray() {
        // Returns a new array, so changes to it do not affect the collection.
        return columns.toArray();
    }

    /**
     * Copies the elements of the collection to an array of the given type.
     */
    @Override
    public <T> T[] toArray(T[] a) {
        return columns.toArray(a);
    }
}
