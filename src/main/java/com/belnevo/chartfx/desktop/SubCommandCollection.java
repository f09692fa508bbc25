/*
 * Adapts an internal SubCommandCollection of integer command ids to java.util.Collection<Integer>,
 * forwarding indexing, insertion, removal by index, size and clearing to the object in
 * internalCollection. CommandId values are converted to their underlying ints before being stored.
 * Iteration wraps the internal enumerator in a look-ahead iterator, and toArray, containsAll and
 * retainAll are built on that iterator together with contains and remove. Removal by value is
 * unsupported, so removeAll and retainAll throw as soon as they try to remove something.
 * Serialization writes a marker byte, then the internal collection via a serializer created with
 * the Collection option.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.Collection;
import java.util.Iterator;

public final class SubCommandCollection implements java.io.Serializable, Iterable<Integer>, Collection<Integer>
{
  public int getSelectedIndex()
  {
    return this.internalCollection.getSelectedIndex();
  }
  
  public void setSelectedIndex(int index)
  {
    this.internalCollection.setSelectedIndex(index);
  }
  
  public int get(int index)
  {
    // Reads the element at index as a primitive int; bounds checking is left to the internal
    // collection.
    return this.internalCollection.getItemInt32(index);
  }
  
  public void set(int index, int commandId)
  {
    this.internalCollection.setItemInt32(index, commandId);
  }
  
  public void addRange(int[] commandIds)
  {
    this.internalCollection.addRange(commandIds);
  }
  
  public void add(CommandId command)
  {
    if (command == null) {
      throw new IllegalArgumentException();
    }
    // The CommandId is reduced to its underlying value, so the collection stores only ints, never
    // CommandId objects.
    this.internalCollection.Add(CommandId.getUnderlyingValue(command));
  }
  
  public void insert(int index, int commandId)
  {
    this.internalCollection.insertAt(index, commandId);
  }
  
  public void insert(int index, CommandId command)
  {
    if (command == null) {
      throw new IllegalArgumentException();
    }
    this.internalCollection.insertAt(index, CommandId.getUnderlyingValue(command));
  }
  
  public void copyTo(int[] array, int arrayIndex)
  {
    // No bounds check is made here: with size 3 and arrayIndex 2 the array needs a length of at
    // least 5, otherwise ArrayIndexOutOfBoundsException is thrown partway through the copy.
    for (int i = 0; i < size(); i++) {
      array[arrayIndex + i] = get(i);
    }
  }
  
  public void removeAt(int index)
  {
    this.internalCollection.removeAt(index);
  }
  
  public int indexOf(int commandId)
  {
    return this.internalCollection.indexOf(commandId);
  }
  
  




  static { Resolver.init(); }
  
  protected com.belnevo.chartfx.desktop.internal.SubCommandCollection internalCollection = null;
  private static final long serialVersionUID = -6310614350326729370L;
  
  public SubCommandCollection() {
    this(new com.belnevo.chartfx.desktop.internal.SubCommandCollection());
  }
  
  public SubCommandCollection(com.belnevo.chartfx.desktop.internal.SubCommandCollection collection) { this.internalCollection = collection; }
  
  @Override
  public String toString()
  {
    return this.internalCollection.toString();
  }
  
  @Override
  public boolean equals(Object obj)
  {
    SubCommandCollection other = (obj instanceof SubCommandCollection) ? (SubCommandCollection)obj : null;
    if (other == null)
      return false;
    return this.internalCollection.equals(other.internalCollection);
  }
  
  @Override
  public int hashCode()
  {
    return this.internalCollection.hashCode();
  }
  
  public static class Resolver
  {
    public static void init() {
      TypeRegistry.register(SubCommandCollection.class, com.belnevo.chartfx.desktop.internal.SubCommandCollection.class);
    }
    
    public static Object getNETObject(Object obj) {
      if (obj == null)
        return null;
      if ((obj instanceof SubCommandCollection))
        return ((SubCommandCollection)obj).internalCollection;
      throw new IllegalArgumentException();
    }
    
    public static Object getAPIObject(Object obj) {
      if (obj == null)
        return null;
      if ((obj instanceof com.belnevo.chartfx.desktop.internal.SubCommandCollection))
        return new SubCommandCollection((com.belnevo.chartfx.desktop.internal.SubCommandCollection)obj);
      throw new IllegalArgumentException();
    }
  }
  

  private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
    out.write(0);
    
    // The Collection option is passed both here and in readObject; the same options must be used
    // in both directions.
    new cfx70desktopSerializer(java.util.EnumSet.of(cfx70desktopSerializerOptions.Collection)).writeInternalObject(out, this.internalCollection, false);
  }
  
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.readByte();
    this.internalCollection = ((com.belnevo.chartfx.desktop.internal.SubCommandCollection)new cfx70desktopSerializer(java.util.EnumSet.of(cfx70desktopSerializerOptions.Collection)).readInternalObject(in, false));
  }
  


  /**
   * Look-ahead adapter: hasMore always records whether the source currently sits on an element, so
   * hasNext only reads the flag and never moves the source.
   */
  private static class IteratorImpl
    implements java.util.Iterator<Integer>
  {
    public Integer next()
    {
      if (!hasNext())
        throw new java.util.NoSuchElementException();
      // The current value is read before advance moves the source, because afterwards getCurrent
      // would already refer to the next element.
      int i = com.belnevo.sfxnet.System.Int32.unbox((com.belnevo.sfxnet.System.Object)this.source.getCurrent());
      advance();
      return Integer.valueOf(i);
    }
    
    Iterator2 source;
    boolean hasMore = false;
    
    IteratorImpl(Iterator2 source) {
      this.source = source;
      // Moving onto the first element right away means an empty collection reports hasNext false
      // before next is ever called.
      advance();
    }
    
    public boolean hasNext() {
      return this.hasMore;
    }
    
    public void remove() {
      throw new java.lang.UnsupportedOperationException();
    }
    
    private void advance() {
      this.hasMore = this.source.moveNext();
    }
  }
  
  public java.util.Iterator<Integer> iterator()
  {
    return new IteratorImpl(this.internalCollection.getEnumerator());
  }

  
  @Override
  public int size()
  {
    return this.internalCollection.getCount();
  }

  
  @Override
  public boolean isEmpty()
  {
	return size() == 0;
  }

  
  @Override
  public boolean add(Integer commandId)
  {
	// Every add succeeds, so this method always returns true, duplicates included.
	this.internalCollection.Add(commandId);
	return true;
  }

  
  @Override
  public boolean remove(Object o)
  {
	throw new UnsupportedOperationException();
  }

  
  @Override
  public boolean contains(Object obj)
  {
    // Only Integer arguments are looked up; null or any other type returns false without reaching
    // the internal collection.
    if (obj instanceof Integer) {
      return this.internalCollection.contains(com.belnevo.sfxnet.System.Int32.unbox(obj));
    }
    return false;
  }

  
  @Override
  public void clear()
  {
	this.internalCollection.Clear();
  }

  
  @Override
  public boolean addAll(Collection<? extends Integer> c)
  {
	// Because add always returns true, the result is true exactly when c is non-empty.
	boolean changed = false;
	for (Integer i : c) {
	  if (this.add(i)) {
		changed = true;
	  }
	}
	
	return changed;
  }
  
  @Override
  public boolean containsAll(Collection<?> c)
  {
    for(Object o : c) {
      if (!contains(o)) {
        return false;
      }
    }
    
    return true;
  }

  
  @Override
  public boolean removeAll(Collection<?> c)
  {
    // remove(Object) always throws, so an empty c returns false and any non-empty c ends in
    // UnsupportedOperationException.
    boolean changed = false;
    for (Object o : c) {
      if (this.remove(o)) {
        changed = true;
      }
    }
    
    return changed;
  }

  
  @Override
  public boolean retainAll(Collection<?> c)
  {
    boolean changed = false;
    // Iterates over a snapshot from toArray; the call throws UnsupportedOperationException only if
    // some element is absent from c, otherwise it returns false.
    for (Object o : toArray()) {
      if (!c.contains(o)) {
        if (remove(o)) {
          changed = true;
        }
      }
    }
    
    return changed;
  }
  
  @Override
  public Object[] toArray()
  {
	Integer[] result = new Integer[size()];
	fillArray(result);
	return result;
  }

  private void fillArray(Object[] array)
  {
    int i = 0;
    for (final Iterator it = iterator(); it.hasNext(); i++) {
      // The array must have at least size() slots; the callers above size it that way or check its
      // length first.
      array[i] = it.next();
    }
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public <T> T[] toArray(T[] array)
  {
    // The array's component type must be able to hold Integer: Number[] or Object[] pass, while
    // String[] throws ArrayStoreException.
    if (!array.getClass().getComponentType().isAssignableFrom(Integer.class)) {
      throw new ArrayStoreException();
    }
	  
    if (array.length >= size()) {
	  // The given array is reused when it is large enough; slots beyond size() keep whatever they
	  // held before.
	  fillArray(array);
      return array;
    }

    // array classes have no constructors, so a larger array of the same component type is created reflectively
    Object[] newArray = (Object[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size());
    fillArray(newArray);
    return (T[])newArray;
  }
  
}
