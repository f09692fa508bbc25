/*
 * Maps ten single-bit bar options to int masks, from 1 to 512, and back. Each enum constant owns
 * an Underlying instance, built in its constructor, that holds the raw int in mValue. Underlying
 * supplies the conversions: combine ORs a set of constants into one mask, fromUnderlying finds the
 * constant whose mask equals a value exactly, and toFlags splits a mask into the constants whose
 * bits it holds. isFlags returns true, which marks the values as bits that can be combined.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public enum BarFlags
{
  PaintBackground(1),
  AdornmentGrabber(1 << 1),
  SupportTitles(1 << 2),
  InteractiveOnly(1 << 3),
  InternalLine(1 << 4),
  Compact(1 << 5),
  CompactPaint(1 << 6),
  PlotAreaOnly(1 << 7),
  Resizeable(1 << 8),
  /**
   * Each constant's mask is 1 shifted left by its ordinal, so ordinal order is also ascending mask
   * order.
   */
  New(1 << 9);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    /**
     * These compile-time copies of the masks must stay equal to the enum arguments above, because
     * nothing links the two lists.
     */
    public static final int PaintBackground = 1;
    public static final int AdornmentGrabber = 1 << 1;
    public static final int SupportTitles = 1 << 2;
    public static final int InteractiveOnly = 1 << 3;
    public static final int InternalLine = 1 << 4;
    public static final int Compact = 1 << 5;
    public static final int CompactPaint = 1 << 6;
    public static final int PlotAreaOnly = 1 << 7;
    public static final int Resizeable = 1 << 8;
    public static final int New = 1 << 9;
    
    public int mValue;
  
    public Underlying()
    {
      this(0);
    }
  
    public Underlying(int mValue)
    {
      this.mValue = mValue;
    }
  
    /**
     * The implicit super constructor runs first. The constant's mValue is then copied in through
     * copyFrom, so the new instance is a separate object from the constant's own.
     */
    public Underlying(BarFlags enumValue)
    {
      assignFrom(enumValue.mUnderlyingValue);
    }
  
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
    {
      // The base class copies its own state first. The cast after it throws ClassCastException
      // when other is not an Underlying.
      super.copyFrom(other);
      mValue = ((Underlying)other).mValue;
      return this;
    }
  
    public Underlying assignFrom(Underlying other)
    {
      return (Underlying) copyFrom(other);
    }
  
    public Underlying copy()
    {
      return (Underlying) cloneObject();
    }
  
    public static Underlying fromInt(int value)
    {
      Underlying underlying = new Underlying(value);
      return underlying;
    }
    public static int getValue(Underlying enumValue)
    {
      return enumValue.mValue;
    }
    public static int getValue(com.belnevo.sfxnet.System.Enum enumValue)
    {
      return getValue((Underlying) enumValue);
    }
    public static int getValue(com.belnevo.sfxnet.System.Object objValue)
    {
      return getValue((Underlying) objValue);
    }
    public boolean isFlags()
    {
      return true;
    }
    public static Underlying toUnderlying(BarFlags value)
    {
      return value.mUnderlyingValue;
    }
    /**
     * ORs the masks of every member in the set, and an empty set gives 0. For example, {Compact,
     * PlotAreaOnly} gives 32 | 128 = 160.
     */
    public static Underlying combine(EnumSet<BarFlags> values)
    {
      int value = 0;
  
      for (BarFlags flag : values) {
        value |= toUnderlying(flag).mValue;
      }
  
      return new Underlying(value);
    }
  
    /**
     * A linear search for an exact mask match. A combined value such as 160 matches no constant
     * and throws IllegalArgumentException, so toFlags is the method that splits such values.
     */
    public static BarFlags fromUnderlying(Underlying value)
    {
      BarFlags[] values = BarFlags.values();
  
      for (BarFlags flag : values) {
        if (toUnderlying(flag).mValue == value.mValue) {
          return flag;
        }
      }
  
      throw new IllegalArgumentException();
    }
  
    // Collects every member whose bits are all set in the value.
    public static EnumSet<BarFlags> toFlags(Underlying value)
    {
      BarFlags[] sortVals = BarFlags.values();
  
      // Enum arrays sort by ordinal, which is already the values() order. Here that is also
      // ascending mask order.
      java.util.Arrays.sort(sortVals);
  
      EnumSet<BarFlags> res = EnumSet.noneOf(BarFlags.class);
  
      int val = getValue(value);
  
      for (BarFlags flag : sortVals) {
        int flagVal = getValue(toUnderlying(flag)); 
        if ((flagVal & val) == flagVal) {
          // Subtracting after a match removes those bits, so a later member that needs any of them
          // can no longer match. For 160, Compact matches and leaves 128, then PlotAreaOnly
          // matches and leaves 0. Bits that no member has, such as 1024, are left out of the
          // result.
          val -= flagVal;
          res.add(flag);
        }
      }
  
      return res;
    }
  
    public Enum<?> toEnum()
    {
      return fromUnderlying(this);
    }
  
    public EnumSet<?> toEnumSet()
    {
      return toFlags(this);
    }
  
    protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
    {
      if (o == null)
      {
        return false;
      }
  
      // Only the exact Underlying class is accepted, so a subclass instance or another enum's
      // Underlying with the same mValue is not equal.
      if (!o.getClass().equals(Underlying.class))
      {
        return false;
      }
  
      return mValue == ((Underlying)o).mValue;
    }
  
    protected int getHashCode()
    {
      return Underlying.class.hashCode() + mValue;
    }
  
    /**
     * Returns a new assembly object on each call.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
  
    public com.belnevo.sfxnet.System.Enum cloneEnum()
    {
      return copy();
    }
  
    public EnumValue cloneValue()
    {
      return copy();
    }
  }
  
  /**
   * Runs once per constant during class initialisation. toUnderlying hands out this same instance,
   * while copy and the Underlying(BarFlags) constructor produce separate ones.
   */
  private BarFlags(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }

  public final Underlying mUnderlyingValue;
}
