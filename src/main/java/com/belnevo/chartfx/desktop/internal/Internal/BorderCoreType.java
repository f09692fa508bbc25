/*
 * Maps border styles to int values and back. The first three members are the single bits 1, 2 and
 * 4. The other members each join one or two of those bits with a higher bit, so every composite
 * value contains a lower member's bits. Each constant owns an Underlying that holds its value:
 * combine ORs a set, fromUnderlying looks for an exact value, and toFlags splits a value by its
 * bits.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public enum BorderCoreType
{
  Inner(1),
  Outer(1 << 1),
  Flat(1 << 2),
  /**
   * 17 is 16 | 1 and 33 is 32 | 1, so both contain Inner. 66 and 130 contain Outer (2), and 262
   * and 518 contain both Outer and Flat (2 | 4).
   */
  SunkenInner(17),
  RaisedInner(33),
  SunkenOuter(66),
  RaisedOuter(130),
  DarkOuter(262),
  LightOuter(518);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    public static final int Inner = 1;
    public static final int Outer = 1 << 1;
    public static final int Flat = 1 << 2;
    /**
     * Literal copies of the enum arguments. They must stay equal to them.
     */
    public static final int SunkenInner = 17;
    public static final int RaisedInner = 33;
    public static final int SunkenOuter = 66;
    public static final int RaisedOuter = 130;
    public static final int DarkOuter = 262;
    public static final int LightOuter = 518;
    
    public int mValue;
  
    public Underlying()
    {
      this(0);
    }
  
    public Underlying(int mValue)
    {
      this.mValue = mValue;
    }
  
    public Underlying(BorderCoreType enumValue)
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
      return true;
    }
    public static Underlying toUnderlying(BorderCoreType value)
    {
      return value.mUnderlyingValue;
    }
    /**
     * {Inner, Flat} gives 1 | 4 = 5, which matches no single constant.
     */
    public static Underlying combine(EnumSet<BorderCoreType> values)
    {
      int value = 0;
  
      for (BorderCoreType flag : values) {
        value |= toUnderlying(flag).mValue;
      }
  
      return new Underlying(value);
    }
  
    /**
     * An exact match wins here, so fromUnderlying(17) returns SunkenInner, while 5 throws
     * IllegalArgumentException.
     */
    public static BorderCoreType fromUnderlying(Underlying value)
    {
      BorderCoreType[] values = BorderCoreType.values();
  
      for (BorderCoreType flag : values) {
        if (toUnderlying(flag).mValue == value.mValue) {
          return flag;
        }
      }
  
      throw new IllegalArgumentException();
    }
  
    // Collects every member whose bits are all set in the value.
    public static EnumSet<BorderCoreType> toFlags(Underlying value)
    {
      BorderCoreType[] sortVals = BorderCoreType.values();
  
      java.util.Arrays.sort(sortVals);
  
      EnumSet<BorderCoreType> res = EnumSet.noneOf(BorderCoreType.class);
  
      int val = getValue(value);
  
      for (BorderCoreType flag : sortVals) {
        int flagVal = getValue(toUnderlying(flag)); 
        if ((flagVal & val) == flagVal) {
          // Lower members come first in ordinal order and strip their bits. For 17, Inner matches
          // and leaves 16, then SunkenInner needs 17 against 16 and fails, so the set is {Inner}
          // and bit 16 is left out. For 262, the result is {Outer, Flat}.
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
  
      // Only the exact Underlying class compares equal. Another enum's Underlying with the same
      // mValue never does.
      if (!o.getClass().equals(Underlying.class))
      {
        return false;
      }
  
      return mValue == ((Underlying)o).mValue;
    }
  
    protected int getHashCode()
    {
      // Equal values hash equally, as isEqual requires.
      return Underlying.class.hashCode() + mValue;
    }
  
    /**
     * Returns a new adornments assembly object on each call.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms_Adornments();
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
   * Each constant creates its Underlying once, and toUnderlying returns that instance itself.
   */
  private BorderCoreType(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }

  public final Underlying mUnderlyingValue;
}
