/*
 * Defines three highlight conditions, None, GreaterThan and LessThan, with the integers 0, 1 and
 * 2, and each constant holds its own Underlying instance. Underlying wraps that integer in the
 * sfxnet Enum base type and converts between raw ints, constants and EnumSets. Its isFlags returns
 * false, so a value is read as one constant rather than as a bit mask.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HighlightCondition {
  None(0),
  GreaterThan(1),
  LessThan(2);

  /**
   * Built once per constant in the constructor, and underlyingOf hands out this same instance, so
   * writing its mValue changes the value the constant reports.
   */
  public final Underlying mUnderlyingValue;

  HighlightCondition(int value) {
    this.mUnderlyingValue = new Underlying(value);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int None = 0;
    public static final int GreaterThan = 1;
    public static final int LessThan = 2;
    public int mValue;

    public Underlying(){
      this(0);
    }

    public Underlying(int value) {
      super();
      mValue = value;
    }

    /**
     * Copies the constant's integer through assign, so the new object does not share the
     * constant's own Underlying instance.
     */
    public Underlying(HighlightCondition source) {
      super();
      assign(source.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
      // The cast needs an Underlying argument; any other sfxnet Object ends in ClassCastException
      // after the base copy has run.
      super.copyFrom(value);
      mValue = ((Underlying) value).mValue;
      return this;
    }

    public Underlying assign(Underlying value) {
      return (Underlying)copyFrom(value);
    }

    public Underlying copy() {
      return (Underlying) cloneObject();
    }

    public static Underlying of(int value) {
      return new Underlying(value);
    }

    public static int toInt(Underlying value) {
      return value.mValue;
    }

    public static int toInt(com.belnevo.sfxnet.System.Enum value) {
      return toInt((Underlying) value);
    }

    public static int toInt(com.belnevo.sfxnet.System.Object value) {
      return toInt((Underlying)value);
    }

    public boolean isFlags() {
      return false;
    }

    public static Underlying underlyingOf(HighlightCondition value) {
      return value.mUnderlyingValue;
    }

    public static Underlying combine(EnumSet<HighlightCondition> values) {
      int result = 0;
      for (HighlightCondition e : values) {
        result |= underlyingOf(e).mValue;
      }
      return new Underlying(result);
    }

    /**
     * Compares the integer with each constant in declaration order; a value that matches no
     * constant, such as 3, throws IllegalArgumentException.
     */
    public static HighlightCondition fromUnderlying(Underlying value) {
      for (HighlightCondition e : HighlightCondition.values()) {
        if (e.mUnderlyingValue.mValue == value.mValue) {
          return e;
        }
      }
      throw new IllegalArgumentException();
    }

    public static EnumSet<HighlightCondition> toSet(Underlying value) {
      // Walks the constants in ordinal order and adds each one whose bits are all still present in
      // the remaining value, subtracting those bits as it goes.
      HighlightCondition[] values = HighlightCondition.values().clone();
      Arrays.sort(values);
      EnumSet<HighlightCondition> result = EnumSet.noneOf(HighlightCondition.class);
      int underlying = value.mValue;
      for (HighlightCondition e : values) {
        if ((e.mUnderlyingValue.mValue & underlying) == e.mUnderlyingValue.mValue) {
          underlying -= e.mUnderlyingValue.mValue;
          result.add(e);
        }
      }
      return result;
    }


    public com.belnevo.sfxnet.System.Enum cloneEnum() {
      return copy();
    }

    public EnumValue cloneValue() {
      return copy();
    }

    public Enum<?> toEnum() {
      return fromUnderlying(this);
    }

    public EnumSet<?> toEnumSet() {
      return toSet(this);
    }

    /**
     * Requires the exact Underlying class, so subclasses never compare equal, and then compares
     * only mValue, which matches getHashCode.
     */
    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
      if (obj == null) {
        return false;
      } else if (!obj.getClass().equals(Underlying.class)) {
        return false;
      }
      return mValue == ((Underlying) obj).mValue;
    }

    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }

}
}
