/*
 * Maps three paint styles, None 0, Faded 1 and Alpha 2, between a Java enum and an Underlying int
 * wrapper that each constant creates in its constructor. The type reports itself as flags, so
 * combine ORs styles into one int and toEnumSet splits an int back into styles. toEnum accepts
 * only an exact single value. Because None is 0, it takes part in these bit operations in a
 * special way.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum CommandPaintStyle {
   None(0),
   Faded(1),
   Alpha(2);

   /**
    * Shared per constant: getUnderlying returns this object, so writes to its mValue alter the
    * constant for everyone.
    */
   public final Underlying mUnderlyingValue;

   private CommandPaintStyle(int value) {
      this.mUnderlyingValue = new CommandPaintStyle.Underlying(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int None = 0;
      public static final int Faded = 1;
      public static final int Alpha = 2;
      public int mValue;

      public Underlying() {
         this(0);
      }

      public Underlying(int value) {
         this.mValue = value;
      }

      /**
       * Copies the style's value via assign, leaving the constant's own instance separate from the
       * new object.
       */
      public Underlying(CommandPaintStyle style) {
         this.assign(CommandPaintStyle.Underlying.getUnderlying(style));
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
         super.copyFrom(object);
         this.mValue = ((CommandPaintStyle.Underlying)object).mValue;
         return this;
      }

      /**
       * Returns this after copying, so calls can be chained.
       */
      public CommandPaintStyle.Underlying assign(CommandPaintStyle.Underlying underlying) {
         return (CommandPaintStyle.Underlying)this.copyFrom(underlying);
      }

      public CommandPaintStyle.Underlying copy() {
         return (CommandPaintStyle.Underlying)this.cloneObject();
      }

      public static CommandPaintStyle.Underlying fromValue(int value) {
         return new CommandPaintStyle.Underlying(value);
      }

      public static int getValue(CommandPaintStyle.Underlying underlying) {
         return underlying.mValue;
      }

      public static int getValue(com.belnevo.sfxnet.System.Enum value) {
         return getValue((CommandPaintStyle.Underlying)value);
      }

      public static int getValue(com.belnevo.sfxnet.System.Object object) {
         return getValue((CommandPaintStyle.Underlying)object);
      }

      public boolean isFlags() {
         return true;
      }

      public static CommandPaintStyle.Underlying getUnderlying(CommandPaintStyle style) {
         return style.mUnderlyingValue;
      }

      /**
       * Example: {Faded, Alpha} gives 3. {None} and the empty set both give 0, so the two cannot
       * be told apart afterwards.
       */
      public static CommandPaintStyle.Underlying combine(EnumSet<CommandPaintStyle> set) {
         int value = 0;
         for (CommandPaintStyle style : set) {
            value |= style.mUnderlyingValue.mValue;
         }
         return new CommandPaintStyle.Underlying(value);
      }

      /**
       * 0 returns None and 2 returns Alpha. A combination such as 3 matches nothing and throws
       * IllegalArgumentException.
       */
      public static CommandPaintStyle toEnum(CommandPaintStyle.Underlying underlying) {
         for (CommandPaintStyle style : CommandPaintStyle.values()) {
            if (style.mUnderlyingValue.mValue == underlying.mValue) {
               return style;
            }
         }
         throw new IllegalArgumentException();
      }

      /**
       * None's value is 0, so 0 & remaining == 0 holds for every input, and None is in every
       * result. Value 0 gives {None}, and value 3 gives {None, Faded, Alpha}.
       */
      public static EnumSet<CommandPaintStyle> toEnumSet(CommandPaintStyle.Underlying underlying) {
         CommandPaintStyle[] styles = CommandPaintStyle.values();
         Arrays.sort(styles);
         EnumSet<CommandPaintStyle> set = EnumSet.noneOf(CommandPaintStyle.class);
         int remaining = underlying.mValue;
         for (CommandPaintStyle style : styles) {
            if ((style.mUnderlyingValue.mValue & remaining) == style.mUnderlyingValue.mValue) {
               // For None this subtracts 0, leaving remaining unchanged for the later styles.
               remaining -= style.mUnderlyingValue.mValue;
               set.add(style);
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
       * Equality needs the exact class and the same mValue. Null gives false.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
         if(object == null) {
            return false;
         } else if(!object.getClass().equals(CommandPaintStyle.Underlying.class)) {
            return false;
         } else {
            CommandPaintStyle.Underlying other = (CommandPaintStyle.Underlying)object;
            return this.mValue == other.mValue;
         }
      }

      /**
       * Equal values hash alike, consistent with isEqual.
       */
      protected int getHashCode() {
         return CommandPaintStyle.Underlying.class.hashCode() + this.mValue;
      }

      public static Assembly GetAssembly() {
         // Returns a new ChartFX_WinForms_Base each call.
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
