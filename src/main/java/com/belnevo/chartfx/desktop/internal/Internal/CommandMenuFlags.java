/*
 * Converts the two menu command bits, 1 and 2, between a Java enum and Underlying, a mutable int
 * wrapper that extends the sfxnet Enum base. Each constant owns one Underlying, built in its
 * constructor. combine ORs a set of constants into one wrapper. toEnum finds the constant whose
 * value matches exactly, and toEnumSet splits a value back into the constants whose bits it holds.
 * Copying goes through copyFrom, which both assign and the constant-taking constructor call.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum CommandMenuFlags {
   ExternalHandler(1),
   TopMenu(2);

   /**
    * getUnderlying hands out this same object, so writing its public mValue changes what the
    * constant reports to every later caller.
    */
   public final Underlying mUnderlyingValue;

   private CommandMenuFlags(int value) {
      this.mUnderlyingValue = new CommandMenuFlags.Underlying(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int ExternalHandler = 1;
      public static final int TopMenu = 2;
      public int mValue;

      public Underlying() {
         this(0);
      }

      public Underlying(int value) {
         this.mValue = value;
      }

      /**
       * Copies the constant's value through assign, so later writes to this new object leave the
       * constant's shared instance untouched.
       */
      public Underlying(CommandMenuFlags flags) {
         this.assign(CommandMenuFlags.Underlying.getUnderlying(flags));
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
         super.copyFrom(object);
         this.mValue = ((CommandMenuFlags.Underlying)object).mValue;
         return this;
      }

      public CommandMenuFlags.Underlying assign(CommandMenuFlags.Underlying underlying) {
         return (CommandMenuFlags.Underlying)this.copyFrom(underlying);
      }

      public CommandMenuFlags.Underlying copy() {
         return (CommandMenuFlags.Underlying)this.cloneObject();
      }

      public static CommandMenuFlags.Underlying fromValue(int value) {
         return new CommandMenuFlags.Underlying(value);
      }

      public static int getValue(CommandMenuFlags.Underlying underlying) {
         return underlying.mValue;
      }

      public static int getValue(com.belnevo.sfxnet.System.Enum value) {
         return getValue((CommandMenuFlags.Underlying)value);
      }

      public static int getValue(com.belnevo.sfxnet.System.Object object) {
         return getValue((CommandMenuFlags.Underlying)object);
      }

      public boolean isFlags() {
         return true;
      }

      public static CommandMenuFlags.Underlying getUnderlying(CommandMenuFlags flags) {
         return flags.mUnderlyingValue;
      }

      /**
       * ORs each member's bit, and an empty set gives 0. Example: {ExternalHandler, TopMenu} gives
       * 1 | 2 = 3.
       */
      public static CommandMenuFlags.Underlying combine(EnumSet<CommandMenuFlags> set) {
         int value = 0;
         for (CommandMenuFlags flags : set) {
            value |= flags.mUnderlyingValue.mValue;
         }
         return new CommandMenuFlags.Underlying(value);
      }

      /**
       * Matches the whole value, so a combination such as 3, or 0, matches no constant and throws
       * IllegalArgumentException.
       */
      public static CommandMenuFlags toEnum(CommandMenuFlags.Underlying underlying) {
         for (CommandMenuFlags flags : CommandMenuFlags.values()) {
            if (flags.mUnderlyingValue.mValue == underlying.mValue) {
               return flags;
            }
         }
         throw new IllegalArgumentException();
      }

      /**
       * Example: 3 yields both constants, 2 yields {TopMenu}, and bits outside 1 and 2, such as 4,
       * are ignored, which gives an empty set.
       */
      public static EnumSet<CommandMenuFlags> toEnumSet(CommandMenuFlags.Underlying underlying) {
         CommandMenuFlags[] allFlags = CommandMenuFlags.values();
         // values() returns a fresh array already in ordinal order, so the sort leaves it as is
         // and the loop visits bits in ascending order.
         Arrays.sort(allFlags);
         EnumSet<CommandMenuFlags> set = EnumSet.noneOf(CommandMenuFlags.class);
         int remaining = underlying.mValue;
         for (CommandMenuFlags flags : allFlags) {
            if ((flags.mUnderlyingValue.mValue & remaining) == flags.mUnderlyingValue.mValue) {
               // Each constant is one distinct bit, so subtracting it clears just that bit.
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

      protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
         if(object == null) {
            return false;
         } else if(!object.getClass().equals(CommandMenuFlags.Underlying.class)) {
            return false;
         } else {
            CommandMenuFlags.Underlying other = (CommandMenuFlags.Underlying)object;
            return this.mValue == other.mValue;
         }
      }

      /**
       * Equal values give equal hashes, which keeps this in step with isEqual.
       */
      protected int getHashCode() {
         return CommandMenuFlags.Underlying.class.hashCode() + this.mValue;
      }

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
