/*
 * Maps two image choices, Check as 0 and Arrow as 1, to int values and back. Each constant owns an
 * Underlying that holds its value in mValue. fromUnderlying turns a value into the constant with
 * that exact number, while combine and toFlags apply the same bitwise set conversions as the flag
 * enums. isFlags returns false, marking the values as single choices rather than bits that can be
 * combined.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public enum CheckImage
{
  Check(0),
  /**
   * The values are plain sequence numbers, not bit masks.
   */
  Arrow(1);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    /**
     * Compile-time copies of the enum values. They must match the arguments above.
     */
    public static final int Check = 0;
    public static final int Arrow = 1;
    
    public int mValue;
  
    public Underlying()
    {
      // A default Underlying holds 0, which fromUnderlying maps to Check.
      this(0);
    }
  
    public Underlying(int mValue)
    {
      this.mValue = mValue;
    }
  
    public Underlying(CheckImage enumValue)
    {
      assignFrom(enumValue.mUnderlyingValue);
    }
  
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
    {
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
      return false;
    }
    public static Underlying toUnderlying(CheckImage value)
    {
      return value.mUnderlyingValue;
    }
    /**
     * ORs the members' values. {Check, Arrow} gives 0 | 1 = 1, the same as Arrow alone.
     */
    public static Underlying combine(EnumSet<CheckImage> values)
    {
      int value = 0;
  
      for (CheckImage flag : values) {
        value |= toUnderlying(flag).mValue;
      }
  
      return new Underlying(value);
    }
  
    /**
     * fromUnderlying(1) returns Arrow. Any value other than 0 or 1 throws
     * IllegalArgumentException.
     */
    public static CheckImage fromUnderlying(Underlying value)
    {
      CheckImage[] values = CheckImage.values();
  
      for (CheckImage flag : values) {
        if (toUnderlying(flag).mValue == value.mValue) {
          return flag;
        }
      }
  
      throw new IllegalArgumentException();
    }
  
    // Collects every member whose bits are all set in the value.
    public static EnumSet<CheckImage> toFlags(Underlying value)
    {
      CheckImage[] sortVals = CheckImage.values();
  
      java.util.Arrays.sort(sortVals);
  
      EnumSet<CheckImage> res = EnumSet.noneOf(CheckImage.class);
  
      int val = getValue(value);
  
      for (CheckImage flag : sortVals) {
        int flagVal = getValue(toUnderlying(flag)); 
        if ((flagVal & val) == flagVal) {
          // A member with value 0 passes the test for any input, since 0 & val is always 0. So
          // toFlags(1) returns {Check, Arrow} and toFlags(0) returns {Check}.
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
  
      // The exact Underlying class is required, so another enum's Underlying that holds 0 or 1 is
      // not equal.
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
   * Creates each constant's Underlying once. toUnderlying returns that instance, not a copy.
   */
  private CheckImage(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }

  public final Underlying mUnderlyingValue;
}
