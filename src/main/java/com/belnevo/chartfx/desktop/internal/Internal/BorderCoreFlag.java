/*
 * Maps border-edge and drawing-option bits to int masks and back. The members are four single-bit
 * edges, a Rect member that is their union (15), and further single bits at 16, 32, 128 and 256,
 * each owning an Underlying that holds its mask. combine ORs a set of members, fromUnderlying
 * finds the one constant with exactly a given mask, and toFlags splits a mask into constants.
 * GetAssembly returns the adornments assembly.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public enum BorderCoreFlag
{
  Top(1),
  Left(1 << 1),
  Right(1 << 2),
  Bottom(1 << 3),
  /**
   * Rect reads the four edge constants, so it must stay declared after them. Enum constants are
   * initialised in declaration order.
   */
  Rect(Top.mUnderlyingValue.mValue | Left.mUnderlyingValue.mValue | Right.mUnderlyingValue.mValue | Bottom.mUnderlyingValue.mValue),
  Mono(1 << 4),
  Middle(1 << 5),
  /**
   * No member uses bit 1 << 6 (64), so toFlags leaves that bit out of its result for any input.
   */
  Adjust(1 << 7),
  Swap(1 << 8);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    public static final int Top = 1;
    public static final int Left = 1 << 1;
    public static final int Right = 1 << 2;
    public static final int Bottom = 1 << 3;
    /**
     * Repeats the union as a compile-time constant with the value 15.
     */
    public static final int Rect = Top | Left | Right | Bottom;
    public static final int Mono = 1 << 4;
    public static final int Middle = 1 << 5;
    public static final int Adjust = 1 << 7;
    public static final int Swap = 1 << 8;
    
    public int mValue;
  
    public Underlying()
    {
      this(0);
    }
  
    public Underlying(int mValue)
    {
      this.mValue = mValue;
    }
  
    public Underlying(BorderCoreFlag enumValue)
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
    public static Underlying toUnderlying(BorderCoreFlag value)
    {
      return value.mUnderlyingValue;
    }
    /**
     * {Left, Bottom} gives 2 | 8 = 10. Adding Rect to a set that already holds all four edges
     * changes nothing, because its bits are already present.
     */
    public static Underlying combine(EnumSet<BorderCoreFlag> values)
    {
      int value = 0;
  
      for (BorderCoreFlag flag : values) {
        value |= toUnderlying(flag).mValue;
      }
  
      return new Underlying(value);
    }
  
    /**
     * fromUnderlying(15) returns Rect, the only exact match. A value of 10 has no match and throws
     * IllegalArgumentException.
     */
    public static BorderCoreFlag fromUnderlying(Underlying value)
    {
      BorderCoreFlag[] values = BorderCoreFlag.values();
  
      for (BorderCoreFlag flag : values) {
        if (toUnderlying(flag).mValue == value.mValue) {
          return flag;
        }
      }
  
      throw new IllegalArgumentException();
    }
  
    // Collects every member whose bits are all set in the value.
    public static EnumSet<BorderCoreFlag> toFlags(Underlying value)
    {
      BorderCoreFlag[] sortVals = BorderCoreFlag.values();
  
      java.util.Arrays.sort(sortVals);
  
      EnumSet<BorderCoreFlag> res = EnumSet.noneOf(BorderCoreFlag.class);
  
      int val = getValue(value);
  
      for (BorderCoreFlag flag : sortVals) {
        int flagVal = getValue(toUnderlying(flag)); 
        if ((flagVal & val) == flagVal) {
          // Members are checked in ordinal order, so the four edges take Rect's bits before Rect
          // is reached. For 15: Top leaves 14, Left leaves 12, Right leaves 8 and Bottom leaves 0.
          // Rect then needs 15 against 0 and is not added, so the set holds the four edges without
          // Rect.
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
  
      // An exact class match is required. An Underlying of another enum with the same mValue is
      // unequal.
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
   * Builds each constant's own Underlying once. toUnderlying returns it directly, not a copy.
   */
  private BorderCoreFlag(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }

  public final Underlying mUnderlyingValue;
}
