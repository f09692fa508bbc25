/*
 * Represents six command state bits, 1 through 32, as a Java enum backed by Underlying, an int
 * wrapper that each constant builds once in its constructor. combine folds a set of states into
 * one int by OR. toEnumSet reads an int back into the states whose bits are set. toEnum resolves
 * only a value equal to a single state. Copying, equality and hashing depend on mValue only.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum CommandStates {
   Checked(1),
   Disabled(2),
   MenuTitle(4),
   Dirty(8),
   SelectorList(16),
   DirtyList(32);

   /**
    * getUnderlying returns this very object, so changing its mValue changes the constant's value
    * for all users.
    */
   public final Underlying mUnderlyingValue;

   private CommandStates(int value) {
      this.mUnderlyingValue = new CommandStates.Underlying(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int Checked = 1;
      public static final int Disabled = 2;
      public static final int MenuTitle = 4;
      public static final int Dirty = 8;
      public static final int SelectorList = 16;
      public static final int DirtyList = 32;
      public int mValue;

      public Underlying() {
         this(0);
      }

      public Underlying(int value) {
         this.mValue = value;
      }

      /**
       * Copies the state's value through assign, so the new wrapper does not alias the constant's
       * instance.
       */
      public Underlying(CommandStates states) {
         this.assign(CommandStates.Underlying.getUnderlying(states));
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
         super.copyFrom(object);
         this.mValue = ((CommandStates.Underlying)object).mValue;
         return this;
      }

      public CommandStates.Underlying assign(CommandStates.Underlying underlying) {
         return (CommandStates.Underlying)this.copyFrom(underlying);
      }

      public CommandStates.Underlying copy() {
         return (CommandStates.Underlying)this.cloneObject();
      }

      public static CommandStates.Underlying fromValue(int value) {
         return new CommandStates.Underlying(value);
      }

      public static int getValue(CommandStates.Underlying underlying) {
         return underlying.mValue;
      }

      public static int getValue(com.belnevo.sfxnet.System.Enum value) {
         return getValue((CommandStates.Underlying)value);
      }

      public static int getValue(com.belnevo.sfxnet.System.Object object) {
         return getValue((CommandStates.Underlying)object);
      }

      public boolean isFlags() {
         return true;
      }

      public static CommandStates.Underlying getUnderlying(CommandStates states) {
         return states.mUnderlyingValue;
      }

      /**
       * Example: {Checked, Dirty} gives 1 | 8 = 9. The empty set gives 0.
       */
      public static CommandStates.Underlying combine(EnumSet<CommandStates> set) {
         int value = 0;
         for (CommandStates states : set) {
            value |= states.mUnderlyingValue.mValue;
         }
         return new CommandStates.Underlying(value);
      }

      /**
       * 8 returns Dirty. 9, 0 and any other combination throw IllegalArgumentException.
       */
      public static CommandStates toEnum(CommandStates.Underlying underlying) {
         for (CommandStates states : CommandStates.values()) {
            if (states.mUnderlyingValue.mValue == underlying.mValue) {
               return states;
            }
         }
         throw new IllegalArgumentException();
      }

      /**
       * Trace for 41: Checked matches and remaining goes 41 to 40, Dirty matches and it goes to
       * 32, DirtyList matches and it goes to 0. The result is {Checked, Dirty, DirtyList}. Bits
       * with no state, such as 64, are ignored.
       */
      public static EnumSet<CommandStates> toEnumSet(CommandStates.Underlying underlying) {
         CommandStates[] allStates = CommandStates.values();
         // The array from values() is fresh and already in ordinal order, which matches ascending
         // bit order, so the sort changes nothing.
         Arrays.sort(allStates);
         EnumSet<CommandStates> set = EnumSet.noneOf(CommandStates.class);
         int remaining = underlying.mValue;
         for (CommandStates states : allStates) {
            if ((states.mUnderlyingValue.mValue & remaining) == states.mUnderlyingValue.mValue) {
               remaining -= states.mUnderlyingValue.mValue;
               set.add(states);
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
       * Null or any class other than CommandStates.Underlying gives false. Otherwise the two
       * mValue fields are compared.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
         if(object == null) {
            return false;
         } else if(!object.getClass().equals(CommandStates.Underlying.class)) {
            return false;
         } else {
            CommandStates.Underlying other = (CommandStates.Underlying)object;
            return this.mValue == other.mValue;
         }
      }

      /**
       * Class hash plus mValue, so equal values hash alike, and distinct values never collide
       * since adding a fixed int is one-to-one.
       */
      protected int getHashCode() {
         return CommandStates.Underlying.class.hashCode() + this.mValue;
      }

      public static Assembly GetAssembly() {
         return new ChartFX_WinForms_Base();
      }

      public com.belnevo.sfxnet.System.Enum copyEnum() {
         return this.copy();
      }

      public EnumValue copyValue() {
         return this.copy();
      }
   }
}
