/*
 * Maps six state bits, with masks from 1 to 32, to int values and back. Each constant owns an
 * Underlying that keeps its mask in mValue. combine ORs a set into one int, fromUnderlying needs
 * an exact match with a single constant, and toFlags splits a mask back into its constants.
 * isFlags returns true, so the values are treated as bits that can be combined.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public enum BarState
{
  NeedsChangeDock(1),
  NeedsTitleSize(1 << 1),
  NeedsBorderSize(1 << 2),
  ParentVisible(1 << 3),
  MouseAction(1 << 4),
  /**
   * Masks are 1 shifted left by the ordinal. A mask of 40, for example, is ParentVisible (8) plus
   * NeedsAutoSize (32).
   */
  NeedsAutoSize(1 << 5);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    /**
     * Compile-time copies of the masks. They must stay equal to the constructor arguments above.
     */
    public static final int NeedsChangeDock = 1;
    public static final int NeedsTitleSize = 1 << 1;
    public static final int NeedsBorderSize = 1 << 2;
    public static final int ParentVisible = 1 << 3;
    public static final int MouseAction = 1 << 4;
    public static final int NeedsAutoSize = 1 << 5;
    
    public int mValue;
  
    public Underlying()
    {
      this(0);
    }
  
    public Underlying(int mValue)
    {
      this.mValue = mValue;
    }
  
    public Underlying(BarState enumValue)
    {
      // Copies the constant's mValue into this new instance through copyFrom, leaving the
      // constant's own Underlying untouched.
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
      // The result of the inherited cloneObject is cast to Underlying, and the cast throws
      // ClassCastException if it is anything else.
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
    public static Underlying toUnderlying(BarState value)
    {
      return value.mUnderlyingValue;
    }
    /**
     * An empty set gives 0. {NeedsChangeDock, MouseAction} gives 1 | 16 = 17.
     */
    public static Underlying combine(EnumSet<BarState> values)
    {
      int value = 0;
  
      for (BarState flag : values) {
        value |= toUnderlying(flag).mValue;
      }
  
      return new Underlying(value);
    }
  
    /**
     * Throws IllegalArgumentException for 0 and for any value made of two or more bits, because no
     * single constant has those masks.
     */
    public static BarState fromUnderlying(Underlying value)
    {
      BarState[] values = BarState.values();
  
      for (BarState flag : values) {
        if (toUnderlying(flag).mValue == value.mValue) {
          return flag;
        }
      }
  
      throw new IllegalArgumentException();
    }
  
    // Collects every member whose bits are all set in the value.
    public static EnumSet<BarState> toFlags(Underlying value)
    {
      BarState[] sortVals = BarState.values();
  
      // Sorting by ordinal keeps the values() order, which here is ascending mask order.
      java.util.Arrays.sort(sortVals);
  
      EnumSet<BarState> res = EnumSet.noneOf(BarState.class);
  
      int val = getValue(value);
  
      for (BarState flag : sortVals) {
        int flagVal = getValue(toUnderlying(flag)); 
        if ((flagVal & val) == flagVal) {
          // For 40, ParentVisible matches and leaves 32, then NeedsAutoSize matches and leaves 0.
          // An input of 0 gives an empty set.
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
  
      // Only the exact Underlying class counts. An Underlying from another enum with the same
      // mValue is not equal.
      if (!o.getClass().equals(Underlying.class))
      {
        return false;
      }
  
      return mValue == ((Underlying)o).mValue;
    }
  
    protected int getHashCode()
    {
      // Equal values give equal hashes, which matches isEqual. Overflow in the sum just wraps.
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
   * Each constant builds its own Underlying once, and toUnderlying returns that shared instance.
   */
  private BarState(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }

  public final Underlying mUnderlyingValue;
}
