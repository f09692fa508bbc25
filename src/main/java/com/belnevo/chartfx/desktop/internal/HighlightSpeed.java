/*
 * Defines three highlight speeds, Fast, Normal and Slow, with the integers 1, 5 and 10, and each
 * constant holds its own Underlying instance. Underlying wraps the integer in the sfxnet Enum base
 * type and converts between raw ints, constants and EnumSets. Its isFlags returns false, so a
 * value stands for one constant, not a bit mask.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HighlightSpeed {
  Fast(1),
  Normal(5),
  Slow(10);

  /**
   * Shared: underlyingOf returns this instance itself, so writing its mValue changes what the
   * constant reports.
   */
  public final Underlying mUnderlyingValue;

  HighlightSpeed(int value) {
    this.mUnderlyingValue = new Underlying(value);
  }
  
  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Fast = 1;
    public static final int Normal = 5;
    public static final int Slow = 10;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      super();
      mValue = value;
    }
    
    /**
     * Copies the constant's integer through assign rather than sharing its Underlying instance.
     */
    public Underlying(HighlightSpeed source) {
      super();
      assign(source.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
      // Needs an Underlying argument, or the cast throws ClassCastException after the base copy.
      super.copyFrom(value);
      mValue = ((Underlying) value).mValue;
      return this;
    }

    public Underlying assign(Underlying value) {
      return (Underlying)copyFrom(value);
    }

    public Underlying copy() {
      return (Underlying)cloneObject();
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

    public static Underlying underlyingOf(HighlightSpeed value) {
      return value.mUnderlyingValue;
    }

    /**
     * ORs the integers together: Fast and Normal give 1 | 5 = 5, which fromUnderlying maps back to
     * Normal. An empty set gives 0.
     */
    public static Underlying combine(EnumSet<HighlightSpeed> values) {
      int result = 0;
      for (HighlightSpeed e : values) {
        result |= underlyingOf(e).mValue;
      }
      return new Underlying(result);
    }

    /**
     * Looks for an exact integer match in declaration order; 3 or 0 match nothing and throw
     * IllegalArgumentException.
     */
    public static HighlightSpeed fromUnderlying(Underlying value) {
      for (HighlightSpeed e : HighlightSpeed.values()) {
        if (e.mUnderlyingValue.mValue == value.mValue) {
          return e;
        }
      }
      throw new IllegalArgumentException();
    }

    /**
     * Walks the constants in ordinal order, adding each one whose bits all remain in the value and
     * subtracting those bits.
     */
    public static EnumSet<HighlightSpeed> toSet(Underlying value) {
      HighlightSpeed[] values = HighlightSpeed.values().clone();
      Arrays.sort(values);
      EnumSet<HighlightSpeed> result = EnumSet.noneOf(HighlightSpeed.class);
      int underlying = value.mValue;
      for (HighlightSpeed e : values) {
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
     * Checks for the exact class first, so subclasses never compare equal.
     */
    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
      if (obj == null) {
        return false;
      } else if (!obj.getClass().equals(Underlying.class)) {
        return false;
      }
      return mValue == ((Underlying) obj).mValue;
    }

    /**
     * Adds mValue to the class hash, consistent with isEqual comparing only mValue.
     */
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }

    /**
     * Returns a new ChartFX_WinForms object on each call.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
}
}
