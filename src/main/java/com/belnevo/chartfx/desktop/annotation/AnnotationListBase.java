package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.chartfx.desktop.cfx70desktopSerializerOptions;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * Annotation list base that provides base functionality to manage annotation objects.
 */
public abstract class AnnotationListBase implements Serializable {
   private static final long serialVersionUID = -1350979225664219990L;

   /**
    * Dispatches on the concrete type: AnnotationList or SelectionList, in wrapper or internal
    * form. Null maps to null, and anything else throws IllegalArgumentException.
    */
   public static class Resolver {

      public static void init() {
         TypeRegistry.register(AnnotationListBase.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.class);
      }

      static public Object getNETObject(Object apiObject) {
         if (apiObject == null) {
            return null;
         }
         if (apiObject instanceof AnnotationList) {
            return AnnotationList.Resolver.getNETObject(apiObject);
         } else if (apiObject instanceof SelectionList) {
            return SelectionList.Resolver.getNETObject(apiObject);
         } else {
            throw new IllegalArgumentException();
         }
      }

      static public Object getAPIObject(Object netObject) {
         if (netObject == null) {
            return null;
         }
         if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationList) {
            return AnnotationList.Resolver.getAPIObject(netObject);
         } else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.SelectionList) {
            return SelectionList.Resolver.getAPIObject(netObject);
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   static {
      // Runs on class initialization, so the pairing is made before any instance is created.
      Resolver.init();
   }

   /**
    * AnnotationListBase indexer. Allows addressing an annotation using its ordering number in the annotation list (zero-based).
    */
   public AnnotationObject get(int index) {
      // Index is zero-based, and each call wraps the stored object in a new instance.
      return (AnnotationObject) AnnotationObject.Resolver.getAPIObject(netObject.getItemAnnotationObject(index));
   }

   /**
    * Adds an annotation object to the annotation list.
    */
   public void add(AnnotationObject object) {
      netObject.Add((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(object));
   }

   /**
    * Inserts an annotation object to the annotation list at the specified index.
    */
   public void insert(int index, AnnotationObject value) {
      netObject.insert(index, (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(value));
   }

   /**
    * Removes an annotation object from the annotation list.
    */
   public void remove(AnnotationObject object) {
      netObject.remove((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(object));
   }

   /**
    * Defines whether the AnnotationListBase contains a specific AnnotationObject.
    */
   public boolean contains(AnnotationObject value) {
      return netObject.contains((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(value));
   }

   /**
    * Copies the elements of the AnnotationListBase to a one-dimensional Array instance at the specified index.
    */
   public void copyTo(AnnotationObject[] array, int arrayIndex) {
      // Array must be non-null. Its current elements are converted one by one into a new internal
      // array of the same length, which is passed with arrayIndex to the internal list.
      com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject[] result = new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject[array.length];
      for (int i = 0; i < array.length; i++) {
         result[i] = (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(array[i]);
      }
      netObject.copyTo(result, arrayIndex);
      for (int i = arrayIndex; i < array.length; i++) {
         array[i] = (AnnotationObject) AnnotationObject.Resolver.getAPIObject(result[i]);
      }
   }

   /**
    * Searches for the specified annotation and returns the zero-based index of the first occurrence within the entire AnnotationListBase.
    */
   public int indexOf(AnnotationObject value) {
      return netObject.indexOf((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(value));
   }

   /**
    * Tests the specified point to find in which annotation the point belongs.
    * @param point Point to test together with the hit flag.
    */
   public AnnotationObject hitTest(HitTest_Point_Enum_r point) {
      // A null point passes through as null, since the HitTest_Point_Enum_r resolver maps null to
      // null.
      return (AnnotationObject) AnnotationObject.Resolver.getAPIObject(netObject.hitTest((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest) HitTest_Point_Enum_r.Resolver.getNETObject(point)));
   }

   @Override
   public String toString() {
      return netObject.toString();
   }

   @Override
   public boolean equals(Object obj) {
      AnnotationListBase instance = obj instanceof AnnotationListBase ? (AnnotationListBase) obj : null;
      if (instance == null) {
         return false;
      }
      return netObject.equals(instance.netObject);
   }

   /**
    * Carries a point and a HitFlag into hitTest.
    */
   public static class HitTest_Point_Enum_r {

      public static class Resolver {

         public static void init() {
            TypeRegistry.register(HitTest_Point_Enum_r.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest.class);
         }

         static public Object getNETObject(Object apiObject) {
            if (apiObject == null) {
               return null;
            }
            if (apiObject instanceof HitTest_Point_Enum_r) {
               return ((HitTest_Point_Enum_r) apiObject).netObject;
            } else {
               throw new IllegalArgumentException();
            }
         }

         static public Object getAPIObject(Object netObject) {
            if (netObject == null) {
               return null;
            }
            if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest) {
               return new HitTest_Point_Enum_r((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest) netObject);
            } else {
               throw new IllegalArgumentException();
            }
         }
      }

      static {
         Resolver.init();
      }

      /**
       * Initializes a new instance of the class.
       * @param point Point to test.
       * @param flag Flag to define which points of the annotation should be tested.
       */
      public HitTest_Point_Enum_r(Point point, HitFlag flag)
      {
        // The point is converted through Point2.fromAwt and the flag through HitFlag.getUnderlyingValue.
        this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest(Point2.fromAwt(point), HitFlag.getUnderlyingValue(flag)));
      }


      protected com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest netObject = null;

      public HitTest_Point_Enum_r(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase.HitTest netObject) {
         this.netObject = netObject;
      }
   }

   /**
    * Every member delegates to this field, so a wrapper built with null throws
    * NullPointerException on first use.
    */
   protected com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase netObject = null;

   public AnnotationListBase(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase netObject) {
      this.netObject = netObject;
   }

   /**
    * Stream format is one zero version byte, then the internal list written by
    * cfx70desktopSerializer with the Collection option; readObject must read in the same order.
    */
   private void writeObject(ObjectOutputStream os) throws IOException {
      os.write(0);

      new cfx70desktopSerializer(EnumSet.<cfx70desktopSerializerOptions> of(cfx70desktopSerializerOptions.Collection)).writeInternalObject(os, netObject, false);
   }

   private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
      // Reads the version byte first to stay aligned with writeObject; the value is not used.
      int version = is.readByte();

      // Uses the same serializer options as writeObject, and the result replaces netObject.
      netObject = (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationListBase) new cfx70desktopSerializer(EnumSet.<cfx70desktopSerializerOptions> of(cfx70desktopSerializerOptions.Collection)).readInternalObject(is, false);
   }
}
