/*
 * Holds fifteen single-bit paint options, 1 through 16384, as a Java enum, each paired with an
 * Underlying int wrapper built in its constructor. combine packs a set of options into one int by
 * OR. toEnumSet unpacks an int into the options whose bits are present. toEnum accepts only a
 * value equal to one option. The copy, equality and hash methods work on mValue alone.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum CommandPaintFlags {
   Horz(1),
   List(2),
   NoImage(4),
   NoSelector(8),
   NoListSel(16),
   MenuBar(32),
   NoCheck(64),
   MenuFixes(128),
   Text(256),
   ComboEdit(512),
   ForceOwnerDraw(1024),
   Toolbar(2048),
   IndentText(4096),
   Combo(8192),
   ForceDisabled(16384);

   /**
    * This instance is shared: getUnderlying returns it directly, so a write to its mValue is seen
    * wherever the constant is used.
    */
   public final Underlying mUnderlyingValue;

   private CommandPaintFlags(int value) {
      this.mUnderlyingValue = new CommandPaintFlags.Underlying(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int Horz = 1;
      public static final int List = 2;
      public static final int NoImage = 4;
      public static final int NoSelector = 8;
      public static final int NoListSel = 16;
      public static final int MenuBar = 32;
      public static final int NoCheck = 64;
      public static final int MenuFixes = 128;
      public static final int Text = 256;
      public static final int ComboEdit = 512;
      public static final int ForceOwnerDraw = 1024;
      public static final int Toolbar = 2048;
      public static final int IndentText = 4096;
      public static final int Combo = 8192;
      public static final int ForceDisabled = 16384;
      public int mValue;

      public Underlying() {
         this(0);
      }

      public Underlying(int value) {
         this.mValue = value;
      }

      /**
       * Takes the constant's value by copying through assign rather than keeping the shared
       * instance.
       */
      public Underlying(CommandPaintFlags flags) {
         this.assign(CommandPaintFlags.Underlying.getUnderlying(flags));
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
         super.copyFrom(object);
         this.mValue = ((CommandPaintFlags.Underlying)object).mValue;
         return this;
      }

      public CommandPaintFlags.Underlying assign(CommandPaintFlags.Underlying underlying) {
         return (CommandPaintFlags.Underlying)this.copyFrom(underlying);
      }

      public CommandPaintFlags.Underlying copy() {
         return (CommandPaintFlags.Underlying)this.cloneObject();
      }

      public static CommandPaintFlags.Underlying fromValue(int value) {
         return new CommandPaintFlags.Underlying(value);
      }

      public static int getValue(CommandPaintFlags.Underlying underlying) {
         return underlying.mValue;
      }

      public static int getValue(com.belnevo.sfxnet.System.Enum value) {
         return getValue((CommandPaintFlags.Underlying)value);
      }

      public static int getValue(com.belnevo.sfxnet.System.Object object) {
         return getValue((CommandPaintFlags.Underlying)object);
      }

      public boolean isFlags() {
         return true;
      }

      public static CommandPaintFlags.Underlying getUnderlying(CommandPaintFlags flags) {
         return flags.mUnderlyingValue;
      }

      /**
       * Example: {Horz, Text, Toolbar} gives 1 | 256 | 2048 = 2305. An empty set gives 0.
       */
      public static CommandPaintFlags.Underlying combine(EnumSet<CommandPaintFlags> set) {
         int value = 0;
         for (CommandPaintFlags flags : set) {
            value |= flags.mUnderlyingValue.mValue;
         }
         return new CommandPaintFlags.Underlying(value);
      }

      /**
       * Only a single exact value matches: 256 returns Text, while 2305 or 0 throws
       * IllegalArgumentException.
       */
      public static CommandPaintFlags toEnum(CommandPaintFlags.Underlying underlying) {
         for (CommandPaintFlags flags : CommandPaintFlags.values()) {
            if (flags.mUnderlyingValue.mValue == underlying.mValue) {
               return flags;
            }
         }
         throw new IllegalArgumentException();
      }

      /**
       * Trace for 2305: Horz matches and remaining drops to 2304, Text matches and it drops to
       * 2048, Toolbar matches and it reaches 0, giving {Horz, Text, Toolbar}. Bits above the
       * fifteen options, such as 32768, are dropped without error.
       */
      public static EnumSet<CommandPaintFlags> toEnumSet(CommandPaintFlags.Underlying underlying) {
         CommandPaintFlags[] allFlags = CommandPaintFlags.values();
         // values() is a new array already in ordinal order, which here is also ascending bit
         // order, so sorting does not reorder it.
         Arrays.sort(allFlags);
         EnumSet<CommandPaintFlags> set = EnumSet.noneOf(CommandPaintFlags.class);
         int remaining = underlying.mValue;
         for (CommandPaintFlags flags : allFlags) {
            // True only when every bit of the option is still set in remaining. Each option has
            // one bit, so this is a plain bit test.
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
       * A null argument or any other class is unequal. Otherwise only mValue is compared.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
         if(object == null) {
            return false;
         } else if(!object.getClass().equals(CommandPaintFlags.Underlying.class)) {
            return false;
         } else {
            CommandPaintFlags.Underlying other = (CommandPaintFlags.Underlying)object;
            return this.mValue == other.mValue;
         }
      }

      /**
       * Adds mValue to the class hash, so equal values hash alike as isEqual requires, and
       * different values never collide because adding a fixed int is one-to-one even when it
       * wraps.
       */
      protected int getHashCode() {
         return CommandPaintFlags.Underlying.class.hashCode() + this.mValue;
      }

      /**
       * Builds a new ChartFX_WinForms on each call.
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
