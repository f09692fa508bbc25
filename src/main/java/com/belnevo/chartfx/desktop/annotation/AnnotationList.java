/*
 * Presents an internal annotation list, held in the inherited netObject, as a read-only
 * java.util.Collection of annotation objects. Resolver converts between this wrapper and the
 * internal type, and registers that pair with TypeRegistry when the class initializes. Reads such
 * as size, iteration, contains and toArray go to the internal list, and each element is converted
 * through AnnotationObject.Resolver on the way out. The Object-typed add, remove and clear throw,
 * so the bulk mutators throw as soon as they try a change. Serialization in this class adds only a
 * version byte after the superclass's state.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * AnnotationList is a list of annotation objects.
 */
public class AnnotationList extends AnnotationListBase implements Serializable, Iterable<Object>, Collection<Object> {
   private static final long serialVersionUID = -3041238391448066210L;

   public static class Resolver {

      public static void init() {
         TypeRegistry.register(AnnotationList.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList.class);
      }

      /**
       * Returns null for null and throws IllegalArgumentException for anything that is not an
       * AnnotationList.
       */
      static public Object getNETObject(Object apiObject) {
         if (apiObject == null) {
            return null;
         }
         if (apiObject instanceof AnnotationList) {
            return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList) ((AnnotationList) apiObject).netObject;
         } else {
            throw new IllegalArgumentException();
         }
      }

      /**
       * Builds a new wrapper on every call, so two calls for the same internal list give distinct
       * objects that still compare equal through equals.
       */
      static public Object getAPIObject(Object netObject) {
         if (netObject == null) {
            return null;
         }
         if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList) {
            return new AnnotationList((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList) netObject);
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   static {
      // Runs the type registration once, when the class is first initialized, before any instance
      // exists.
      AnnotationList.Resolver.init();
   }

   public AnnotationList(Annotations annotations)
   {
     // Unwraps the given Annotations to its internal object and builds a new internal list from
     // it.
     this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList((com.belnevo.chartfx.desktop.internal.Annotation.Annotations)Annotations.Resolver.getNETObject(annotations)));
   }


   /**
    * Creates a new instance of the AnnotationList with no items.
    */
   public AnnotationList()
   {
     this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList());
   }


   /**
    * Gets the index of the current (selected) object.
    */
   public int getCurrentObjectIndex() {
      return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList)netObject).getCurrentObjectIndex();
   }

   /**
    * Creates a new instance of the AnnotationList wrapping the given internal list.
    */
   public AnnotationList(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList netObject) {
      super(netObject);
   }

   @Override
   public String toString() {
      return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList)netObject).toString();
   }

   @Override
   public boolean equals(Object obj) {
      // Anything that is not an AnnotationList, null included, is unequal; otherwise the two
      // wrapped internal lists decide.
      AnnotationList instance = obj instanceof AnnotationList ? (AnnotationList)obj : null;
      if (instance == null) {
         return false;
      }
      return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList)netObject).equals(instance.netObject);
   }

   @Override
   public int hashCode() {
      // Delegates to the wrapped object, just as equals does.
      return netObject.hashCode();
   }

   /**
    * Iterator with one-step look-ahead: hasNextValue holds the result of the latest moveNext on
    * the source.
    */
   static private class IteratorImpl implements Iterator<Object> {
         IteratorImpl(Iterator2 netIterator) {
           this.source = netIterator;
         // Moving once here makes hasNext correct before the first next call; an empty source
         // leaves it false.
         advance();
         }

         Iterator2 source = null;

         private boolean hasNextValue = false;

         @Override
         public boolean hasNext() {
            return hasNextValue;
         }

         @Override
         public Object next() {
            if (!hasNext()) {
               throw new NoSuchElementException();
            }
            // The current element must be read and converted before advance moves the source past
            // it.
            Object current = AnnotationObject.Resolver.getAPIObject(source.getCurrent());
            advance();
            return current;
         }

         @Override
         public void remove() {
            throw new UnsupportedOperationException();
         }

         private void advance() {
           hasNextValue = source.moveNext();
                  }
   }

   @Override
   public Iterator<Object> iterator() {
      // Each call starts a fresh enumeration of the internal list.
      return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList)netObject).getEnumerator());
   }

   @Override
   public int size() {
      return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList)netObject).getCount();
   }

   @Override
   public boolean isEmpty() {
      return size() == 0;
   }

   @Override
   public boolean add(Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean remove(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean contains(Object o) {
      // The instanceof test is false only for null, so null is never found.
      if (o instanceof Object) {
         // Linear scan: every element is converted to a new wrapper and compared with o through
         // its equals.
         for (Object current : this) {
            if (current.equals(o)) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(Collection<? extends Object> c) {
      boolean result = false;
      for (Object current : c) {
         // add(Object) throws, so an empty c returns false and any other c throws on its first
         // element.
         if (add(current)) {
            result = true;
         }
      }
      return result;
   }

   @Override
   public boolean containsAll(Collection<?> c) {
      for (Object current : c) {
         if (!contains(current)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean removeAll(Collection<?> c) {
      boolean result = false;
      for (Object current : c) {
         // remove(Object) throws, so an empty c returns false and any other c throws on its first
         // element.
         if (remove(current)) {
            result = true;
         }
      }
      return result;
   }

   @Override
   public boolean retainAll(Collection<?> c) {
      // Iterates this list. It throws as soon as it reaches an element that c does not hold;
      // otherwise it returns false.
      boolean result = false;
      for (Object current : this) {
         if (!c.contains(current)) {
            if (remove(current)) {
               result = true;
            }
         }
      }
      return result;
   }

   @Override
   public Object[] toArray() {
      Object[] result = new Object[size()];
      fill(result);
      return result;
   }

   /**
    * Writes from index 0 in iteration order; the array needs at least as many slots as the
    * iteration yields.
    */
   private void fill(Object[] a) {
      int index = 0;
      for (Iterator<Object> iter = iterator(); iter.hasNext();) {
         a[index++] = iter.next();
      }
   }

   @Override
   public <T> T[] toArray(T[] a) {
      // isAssignableFrom(Object.class) holds only when the component type is Object, so arrays
      // such as String[] are rejected.
      if (!a.getClass().getComponentType().isAssignableFrom(Object.class)) {
         throw new ArrayStoreException();
      } else {
         // For a list of 3 and an array of 5, slots 0 to 2 are filled and slots 3 and 4 keep their
         // old values.
         if (a.length >= size()) {
            fill(a);
            return a;
         } else {
            // the component type can only be Object here
            a = (T[]) new Object[size()];
            fill((Object[]) a);
            return a;
         }
      }
   }

   private void writeObject(ObjectOutputStream os) throws IOException {
      // Java serialization runs the superclass writeObject first, and that stores the internal
      // list; this class adds one version byte.
      os.write(0);
   }

   private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
      // The version byte is read to keep the stream aligned; its value is not used.
      int version = is.readByte();
   }
}
