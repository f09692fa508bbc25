/*
 * Converts three container bits, Designer 1, Runtime 2 and Server 4, between a Java enum and an
 * Underlying int wrapper that each constant builds in its constructor. combine ORs a set into one
 * int, and toEnumSet decomposes an int into the constants whose bits it contains. toEnum only
 * resolves a value equal to one constant. Copy, equality and hashing work on mValue alone.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum ContainerFlags {
   Designer(1),
   Runtime(2),
   Server(4);

   /**
    * Shared by every user of the constant, so writing its mValue through getUnderlying changes the
    * constant's value.
    */
   public final Underlying mUnderlyingValue;

   private ContainerFlags(int value) {
      this.mUnderlyingValue = new ContainerFlags.Underlying(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int Designer = 1;
      public static final int Runtime = 2;
      public static final int Server = 4;
      public int mValue;

      public Underlying() {
         this(0);
      }

      public Underlying(int value) {
         this.mValue = value;
      }

      /**
       * Copies the constant's value by assign, giving a wrapper independent of the shared
       * instance.
       */
      public Underlying(ContainerFlags flags) {
         this.assign(ContainerFlags.Underlying.getUnderlying(flags));
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
         super.copyFrom(object);
         this.mValue = ((ContainerFlags.Underlying)object).mValue;
         return this;
      }

      public ContainerFlags.Underlying assign(ContainerFlags.Underlying underlying) {
         return (ContainerFlags.Underlying)this.copyFrom(underlying);
      }

      public ContainerFlags.Underlying copy() {
         return (ContainerFlags.Underlying)this.cloneObject();
      }

      public static ContainerFlags.Underlying fromValue(int value) {
         return new ContainerFlags.Underlying(value);
      }

      public static int getValue(ContainerFlags.Underlying underlying) {
         return underlying.mValue;
      }

      public static int getValue(com.belnevo.sfxnet.System.Enum value) {
         return getValue((ContainerFlags.Underlying)value);
      }

      public static int getValue(com.belnevo.sfxnet.System.Object object) {
         return getValue((ContainerFlags.Underlying)object);
      }

      public boolean isFlags() {
         return true;
      }

      public static ContainerFlags.Underlying getUnderlying(ContainerFlags flags) {
         return flags.mUnderlyingValue;
      }

      /**
       * Example: {Designer, Server} gives 1 | 4 = 5. The empty set gives 0.
       */
      public static ContainerFlags.Underlying combine(EnumSet<ContainerFlags> set) {
         int value = 0;
         for (ContainerFlags flags : set) {
            value |= flags.mUnderlyingValue.mValue;
         }
         return new ContainerFlags.Underlying(value);
      }

      /**
       * 4 returns Server. 5 and 0 equal no constant and throw IllegalArgumentException.
       */
      public static ContainerFlags toEnum(ContainerFlags.Underlying underlying) {
         for (ContainerFlags flags : ContainerFlags.values()) {
            if (flags.mUnderlyingValue.mValue == underlying.mValue) {
               return flags;
            }
         }
         throw new IllegalArgumentException();
      }

      /**
       * Example: 6 gives {Runtime, Server}, 7 gives all three, and 8 has no known bit, so it
       * yields an empty set.
       */
      public static EnumSet<ContainerFlags> toEnumSet(ContainerFlags.Underlying underlying) {
         ContainerFlags[] allFlags = ContainerFlags.values();
         // values() hands back a new array already in ordinal order, so the sort leaves bit order
         // ascending and does not change it.
         Arrays.sort(allFlags);
         EnumSet<ContainerFlags> set = EnumSet.noneOf(ContainerFlags.class);
         int remaining = underlying.mValue;
         for (ContainerFlags flags : allFlags) {
            // Passes only when the constant's bit is still present in remaining, which is then
            // cleared by the subtraction.
            if ((flags.mUnderlyingValue.mValue & remaining) == flags.mUnderlyingValue.mValue) {
               remaining -= flags.mUnderlyingValue.mValue;
               set.add(flags);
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
       * Requires the exact class and an equal mValue. Null is unequal.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
         if(object == null) {
            return false;
         } else if(!object.getClass().equals(ContainerFlags.Underlying.class)) {
            return false;
         } else {
            ContainerFlags.Underlying other = (ContainerFlags.Underlying)object;
            return this.mValue == other.mValue;
         }
      }

      /**
       * Equal values hash alike, consistent with isEqual.
       */
      protected int getHashCode() {
         return ContainerFlags.Underlying.class.hashCode() + this.mValue;
      }

      /**
       * Creates a new ChartFX_WinForms per call.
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
