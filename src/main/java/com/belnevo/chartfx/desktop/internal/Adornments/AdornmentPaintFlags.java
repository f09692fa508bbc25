/*
 * Maps two painting flags to integer values through a nested Underlying wrapper that the sfxnet
 * Enum base works with. Each constant builds its own Underlying when it is constructed. fromEnum
 * hands out that same instance, while fromInt and fromEnumSet build new ones. Conversions run both
 * ways: a set of constants becomes one Underlying by OR-ing their values. An Underlying goes back
 * to a single constant by exact match, or to a set by testing each constant's bits.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ValueType;

import java.util.Arrays;
import java.util.EnumSet;

/** Additional flags that control the painting of the Adornments.
   */
  public enum AdornmentPaintFlags
  {
    /** There is no background corner mask used. */
    NoCornerMask(1),
    /** Internal call. */
    InternalMask(2);

    /**
     * Mutable holder of the raw int. Because fromEnum returns the instance a constant keeps, any
     * write to its public mValue is seen through that constant afterwards.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
      public int mValue;

      public Underlying() {
        this(0);
      }

      public Underlying(int value) {
        mValue = value;
      }

      /**
       * Copies the constant's value through setFrom into this new instance, so later changes to
       * this object leave the constant untouched.
       */
      public Underlying(AdornmentPaintFlags obj) {
        this.setFrom(obj.mUnderlyingValue);
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        // obj must be an Underlying; any other type fails with ClassCastException after the base
        // copy has already run.
        super.copyFrom(obj);
        mValue = ((Underlying) obj).mValue;
        return this;
      }

      public Underlying setFrom(Underlying value) {
        return (Underlying) copyFrom(value);
      }

      public Underlying cloneUnderlying() {
        return (Underlying) cloneObject();
      }

      public static Underlying fromInt(int value) {
        return new Underlying(value);
      }

      public static int toInt(Underlying value) {
        return value.mValue;
      }

      public static int enumToInt(com.belnevo.sfxnet.System.Enum value) {
        return toInt((Underlying) value);
      }

      public static int objectToInt(com.belnevo.sfxnet.System.Object value) {
        return toInt((Underlying) value);
      }

      /**
       * Returns false for this type; fromEnumSet and toEnumSet below combine and split values by
       * bits regardless of this answer.
       */
      public boolean isBitmask() {
        return false;
      }

      public static final int NoCornerMask = 1;
      public static final int InternalMask = 2;

      public static Underlying fromEnum(AdornmentPaintFlags flag) {
        return flag.mUnderlyingValue;
      }

      /**
       * ORs the value of every member. An empty set gives 0, and {NoCornerMask, InternalMask}
       * gives 1 | 2 = 3, which no single constant holds.
       */
      public static Underlying fromEnumSet(EnumSet<AdornmentPaintFlags> set) {
        int value = 0;
        for (AdornmentPaintFlags item : set)
        {
          value |= item.mUnderlyingValue.mValue;
        }
        return new Underlying(value);
      }

      /**
       * Finds the constant whose value matches exactly. A combined value such as 3, or 0, matches
       * none and throws IllegalArgumentException.
       */
      public static AdornmentPaintFlags toEnumValue(Underlying value) {
        for (AdornmentPaintFlags item : AdornmentPaintFlags.values())
        {
          if (item.mUnderlyingValue.mValue == value.mValue)
          {
            return item;
          }
        }
        throw new IllegalArgumentException();
      }

      /**
       * Sorting enum constants uses declaration order, so NoCornerMask is tested first. Each
       * constant whose bits are all present is added and its value subtracted. 3 gives both flags
       * and 2 gives InternalMask alone. Bits that no constant covers, as in 4, are ignored, so the
       * set comes back empty.
       */
      public static EnumSet<AdornmentPaintFlags> toEnumSet(Underlying value) {
        AdornmentPaintFlags[] items = AdornmentPaintFlags.values();
        Arrays.sort(items);
        EnumSet set = EnumSet.noneOf(AdornmentPaintFlags.class);
        int remaining = value.mValue;
        for (AdornmentPaintFlags item : items)
        {
          if ((item.mUnderlyingValue.mValue & remaining) == item.mUnderlyingValue.mValue)
          {
            remaining -= item.mUnderlyingValue.mValue;
            set.add(item);
          }
        }
        return set;
      }

      public Enum<?> getEnumValue() {
        return toEnumValue(this);
      }

      public EnumSet<?> getEnumSet() {
        return toEnumSet(this);
      }

      /**
       * Equal only to an object of exactly this class with the same value, so subclasses never
       * compare equal; getHashCode agrees by adding the value to the class hash.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
        if (obj == null)
        {
          return false;
        }
        if (!((Object) obj).getClass().equals(Underlying.class))
        {
          return false;
        }
        return mValue == ((Underlying) obj).mValue;
      }

      protected int getHashCode() {
        return Underlying.class.hashCode() + mValue;
      }

      public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
      }

      public com.belnevo.sfxnet.System.Enum cloneEnum() {
        return cloneUnderlying();
      }

      public ValueType cloneValueType() {
        return cloneUnderlying();
      }
    }

    public final Underlying mUnderlyingValue;

    private AdornmentPaintFlags(int underlyingValue) {
      mUnderlyingValue = new Underlying(underlyingValue);
    }
  }
