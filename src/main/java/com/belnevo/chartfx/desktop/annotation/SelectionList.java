/*
 * Exposes an internal selection list of annotation objects as a read-only java.util.Collection
 * whose state lives entirely in the wrapped object held in netObject. Size, equality, hashing and
 * text all delegate to that object. Iteration walks its enumerator and turns each element into an
 * API object through AnnotationObject.Resolver. Every mutator throws
 * UnsupportedOperationException, so the bulk operations succeed only when they never reach add or
 * remove. Loading the class registers the wrapper-to-internal type pairing with TypeRegistry.
 */
package com.belnevo.chartfx.desktop.annotation;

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

public class SelectionList extends AnnotationListBase implements Serializable, Iterable<Object>, Collection<Object>
{
  /**
   * Translates between this wrapper and the internal list: null maps to null both ways, and an
   * object of any other type throws IllegalArgumentException.
   */
  public static class Resolver 
  {
    public static void init()
    {
      TypeRegistry.register(SelectionList.class, com.belnevo.chartfx.desktop.internal.Annotation.SelectionList.class);
    }

    public static Object getNETObject(Object apiObject) 
    {
      if (apiObject == null) 
        return null;
      else if (apiObject instanceof SelectionList) 
        return (com.belnevo.chartfx.desktop.internal.Annotation.SelectionList)((SelectionList)apiObject).netObject;
      else 
        throw new IllegalArgumentException();
    }

    /**
     * Builds a fresh wrapper on each call, so identity differs between calls, but equals still
     * holds because it compares the wrapped objects.
     */
    public static Object getAPIObject(Object netObject) 
    {
      if (netObject == null) 
        return null;
      else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.SelectionList) 
        return new SelectionList((com.belnevo.chartfx.desktop.internal.Annotation.SelectionList)netObject);
      else 
        throw new IllegalArgumentException();
    }
  }

  static 
  {
    Resolver.init();
  }

  private static final long serialVersionUID = 4473334698754315710L;

  /**
   * Unwraps the given Annotations to its internal form and wraps a new internal selection list
   * built over it.
   */
  public SelectionList(Annotations annotations)
  {
    this(new com.belnevo.chartfx.desktop.internal.Annotation.SelectionList((com.belnevo.chartfx.desktop.internal.Annotation.Annotations) Annotations.Resolver.getNETObject((Object) annotations)));
  }

  public SelectionList(com.belnevo.chartfx.desktop.internal.Annotation.SelectionList net)
  {
    super(net);
  }

  public String toString() 
  {
    return ((com.belnevo.chartfx.desktop.internal.Annotation.SelectionList)netObject).toString();
  }

  public boolean equals(Object other)
  {
    SelectionList other2 = other instanceof SelectionList ? (SelectionList)other : null;
    if (other2 == null) 
      return false;
    return ((com.belnevo.chartfx.desktop.internal.Annotation.SelectionList)netObject).equals(other2.netObject);
  }

  @Override
  public int hashCode()
  {
    return netObject.hashCode();
  }

  /**
   * Look-ahead iterator: the constructor already moves the source once, so hasNext just reports
   * the last moveNext result. With two items, the constructor moves to item one (true), next
   * returns it and moves to item two (true), then next returns that and moves past the end
   * (false).
   */
  private static class IteratorImpl implements Iterator<Object>
  {
    Iterator2 source;

    public Object next() 
    {
      if (!hasNext()) 
        throw new NoSuchElementException();

      // Read before advancing, since advance moves the current position away.
      Object value = AnnotationObject.Resolver.getAPIObject(source.getCurrent());
      advance();
      return value;
    }

    IteratorImpl(Iterator2 source)
    {
      this.source = source;
      advance();
    }

    private boolean hasNextValue = false;

    public boolean hasNext() 
    {
      return hasNextValue;
    }

    public void remove() 
    {
      throw new UnsupportedOperationException();
    }

    private void advance()
    {
      hasNextValue = source.moveNext();
    }
  }

  public Iterator<Object> iterator()
  {
    return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.Annotation.SelectionList)netObject).getEnumerator());
  }

  public int size()
  {
    return ((com.belnevo.chartfx.desktop.internal.Annotation.SelectionList)netObject).getCount();
  }

  public boolean isEmpty()
  {
    return size() == 0;
  }

  public boolean add(Object object)
  {
    throw new UnsupportedOperationException();
  }

  public boolean remove(Object object)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * instanceof Object is false only for null, so null returns false without iterating; any other
   * value is compared by equals against each converted element in turn.
   */
  public boolean contains(Object object)
  {
    if ((object instanceof Object))
    {
      for (Object t: this)
      {
        if (t.equals(object))
          return true;
      }
      return false;
    }
    return false;
  }

  public void clear()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * add always throws, so this returns false for an empty collection and otherwise throws on the
   * first element.
   */
  public boolean addAll(Collection<? extends Object> collection)
  {
    boolean result = false;
    for (Object item : collection)
    {
      if (add(item)) result = true;
    }
    return result;
  }

  public boolean containsAll(Collection<?> collection)
  {
    for (Object item : collection)
    {
      if (!contains(item)) return false;
    }
    return true;
  }

  /**
   * Same pattern as addAll: it returns false when the collection is empty, and otherwise the first
   * remove throws.
   */
  public boolean removeAll(Collection<?> collection)
  {
    boolean result = false;
    for (Object item : collection)
    {
      if (remove(item)) result = true;
    }
    return result;
  }

  /**
   * The && short-circuits, so remove and its exception are reached only for an element the given
   * collection lacks; if the collection holds every element, the result is false.
   */
  public boolean retainAll(Collection<?> collection)
  {
    boolean result = false;
    for (Object item : this)
    {
      if (!collection.contains(item) && remove(item)) result = true;
    }
    return result;
  }

  public Object[] toArray()
  {
    Object[] result = new Object[size()];
    copyInto(result);
    return result;
  }

  /**
   * Fills from index 0 in iteration order and assumes the destination has at least as many slots
   * as iteration yields.
   */
  private void copyInto(Object[] destination)
  {
    int index = 0;
    for (Object obj : this)
    {
      destination[index++] = obj;
    }
  }

  public <T> T[] toArray(T[] destination)
  {
    // isAssignableFrom(Object.class) holds only for an Object component type, so any other array
    // type, such as String[], throws ArrayStoreException.
    if (!destination.getClass().getComponentType().isAssignableFrom(Object.class)) 
      throw new ArrayStoreException();
    if (destination.length >= size())
    {
      copyInto(destination);
      return destination;
    }

    // the given array is too small: allocate one of the same component type
    T[] result = (T[]) Array.newInstance(destination.getClass().getComponentType(), size());
    copyInto(result);
    return result;
  }

  /**
   * Only a single zero byte is written; nothing from netObject goes into the stream.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.write(0);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Consumes the byte written by writeObject and reads nothing more.
    int version = in.readByte();
  }
}
