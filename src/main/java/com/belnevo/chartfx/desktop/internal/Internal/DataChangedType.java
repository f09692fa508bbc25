/*
 * Maps three data change kinds, ColumnChange 0, RowChange 1 and FullChange 2, between a Java enum
 * and an Underlying int wrapper that each constant creates in its constructor. isFlags reports
 * false, so the type is a plain enumeration, and toEnum is the one-value lookup. The combine and
 * toEnumSet bit helpers still run on these values, so their results are traced below.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataChangedType {
   ColumnChange(0),
   RowChange(1),
   FullChange(2);

   /**
    * getUnderlying returns this shared object, so changing its mValue changes the constant.
    */
   public final Underlying mUnderlyingValue;

   private DataChangedType(int value) {
      this.mUnderlyingValue = new DataChangedType.Underlying(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int ColumnChange = 0;
      public static final int RowChange = 1;
      public static final int FullChange = 2;
      public int mValue;

      public Underlying() {
         this(0);
      }

      public Underlying(int value) {
         this.mValue = value;
      }

      /**
       * Copies the kind's value via assign, so the new wrapper is separate from the constant's
       * instance.
       */
      public Underlying(DataChangedType type) {
         this.assign(DataChangedType.Underlying.getUnderlying(type));
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
         super.copyFrom(object);
         this.mValue = ((DataChangedType.Underlying)object).mValue;
         return this;
      }

      public DataChangedType.Underlying assign(DataChangedType.Underlying underlying) {
         return (DataChangedType.Underlying)this.copyFrom(underlying);
      }

      public DataChangedType.Underlying copy() {
         return (DataChangedType.Underlying)this.cloneObject();
      }

      public static DataChangedType.Underlying fromValue(int value) {
         return new DataChangedType.Underlying(value);
      }

      public static int getValue(DataChangedType.Underlying underlying) {
         return underlying.mValue;
      }

      public static int getValue(com.belnevo.sfxnet.System.Enum value) {
         return getValue((DataChangedType.Underlying)value);
      }

      public static int getValue(com.belnevo.sfxnet.System.Object object) {
         return getValue((DataChangedType.Underlying)object);
      }

      /**
       * Returns false, marking these values as single choices rather than bits to combine.
       */
      public boolean isFlags() {
         return false;
      }

      public static DataChangedType.Underlying getUnderlying(DataChangedType type) {
         return type.mUnderlyingValue;
      }

      /**
       * ORs the values: {RowChange, FullChange} gives 3, which toEnum rejects. {ColumnChange} and
       * the empty set both give 0.
       */
      public static DataChangedType.Underlying combine(EnumSet<DataChangedType> set) {
         int value = 0;
         for (DataChangedType type : set) {
            value |= type.mUnderlyingValue.mValue;
         }
         return new DataChangedType.Underlying(value);
      }

      /**
       * 0 returns ColumnChange, 1 RowChange and 2 FullChange. Any other value throws
       * IllegalArgumentException.
       */
      public static DataChangedType toEnum(DataChangedType.Underlying underlying) {
         for (DataChangedType type : DataChangedType.values()) {
            if (type.mUnderlyingValue.mValue == underlying.mValue) {
               return type;
            }
         }
         throw new IllegalArgumentException();
      }

      /**
       * ColumnChange is 0, so its mask test passes for every input and it is in every result.
       * Value 1 gives {ColumnChange, RowChange}, and value 2 gives {ColumnChange, FullChange}.
       */
      public static EnumSet<DataChangedType> toEnumSet(DataChangedType.Underlying underlying) {
         DataChangedType[] types = DataChangedType.values();
         // values() returns a fresh array already in ordinal order, so this sort does not reorder
         // it.
         Arrays.sort(types);
         EnumSet<DataChangedType> set = EnumSet.noneOf(DataChangedType.class);
         int remaining = underlying.mValue;
         for (DataChangedType type : types) {
            if ((type.mUnderlyingValue.mValue & remaining) == type.mUnderlyingValue.mValue) {
               remaining -= type.mUnderlyingValue.mValue;
               set.add(type);
            }
         }
         return set;
      }

      public Enum<?> toJavaEnum() {
         return toEnum(this);
      }

      public EnumSet<?> toJavaEnumSet() {
         return toEnumSet(this);
      }

      /**
       * Null or a different class gives false. Otherwise mValue decides.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
         if(object == null) {
            return false;
         } else if(!object.getClass().equals(DataChangedType.Underlying.class)) {
            return false;
         } else {
            DataChangedType.Underlying other = (DataChangedType.Underlying)object;
            return this.mValue == other.mValue;
         }
      }

      /**
       * Adds mValue to the class hash, so equal values match and distinct values differ.
       */
      protected int getHashCode() {
         return DataChangedType.Underlying.class.hashCode() + this.mValue;
      }

      /**
       * Returns a fresh ChartFX_WinForms each time.
       */
      public static Assembly GetAssembly() {
         return new ChartFX_WinForms();
      }

      public com.belnevo.sfxnet.System.Enum copyEnum() {
         return this.copy();
      }

      public EnumValue copyValue() {
         return this.copy();
      }
   }
}
