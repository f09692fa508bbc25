/*
 * Maps three command notification kinds, numbered 0 to 2, to int values and back. Each constant
 * owns an Underlying that keeps its number in mValue. fromUnderlying needs an exact match, while
 * combine and toFlags treat the numbers as bits. isFlags returns false, so the values are single
 * choices, and GetAssembly returns the base assembly.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public enum CommandEventNotify
{
  Click(0),
  GetSelectorLayout(1),
  /**
   * These are sequence numbers, not bit masks. GetItemsCount (2) shares no bits with
   * GetSelectorLayout (1), and Click is 0.
   */
  GetItemsCount(2);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    /**
     * Compile-time copies of the numbers. They must stay equal to the enum arguments.
     */
    public static final int Click = 0;
    public static final int GetSelectorLayout = 1;
    public static final int GetItemsCount = 2;
    
    public int mValue;
  
    public Underlying()
    {
      this(0);
    }
  
    public Underlying(int mValue)
    {
      this.mValue = mValue;
    }
  
    public Underlying(CommandEventNotify enumValue)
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
    public static Underlying toUnderlying(CommandEventNotify value)
    {
      return value.mUnderlyingValue;
    }
    /**
     * {GetSelectorLayout, GetItemsCount} gives 1 | 2 = 3, a value that no constant has.
     */
    public static Underlying combine(EnumSet<CommandEventNotify> values)
    {
      int value = 0;
  
      for (CommandEventNotify flag : values) {
        value |= toUnderlying(flag).mValue;
      }
  
      return new Underlying(value);
    }
  
    /**
     * An exact match is required, so 3 throws IllegalArgumentException and 0 returns Click.
     */
    public static CommandEventNotify fromUnderlying(Underlying value)
    {
      CommandEventNotify[] values = CommandEventNotify.values();
  
      for (CommandEventNotify flag : values) {
        if (toUnderlying(flag).mValue == value.mValue) {
          return flag;
        }
      }
  
      throw new IllegalArgumentException();
    }
  
    // Collects every member whose bits are all set in the value.
    public static EnumSet<CommandEventNotify> toFlags(Underlying value)
    {
      CommandEventNotify[] sortVals = CommandEventNotify.values();
  
      java.util.Arrays.sort(sortVals);
  
      EnumSet<CommandEventNotify> res = EnumSet.noneOf(CommandEventNotify.class);
  
      int val = getValue(value);
  
      for (CommandEventNotify flag : sortVals) {
        int flagVal = getValue(toUnderlying(flag)); 
        if ((flagVal & val) == flagVal) {
          // Click (0) passes for every input. For 3, Click leaves 3, GetSelectorLayout leaves 2
          // and GetItemsCount leaves 0, so all three members are returned. For 2, the set is
          // {Click, GetItemsCount}.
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
  
      // Only the exact Underlying class matches. Another enum's Underlying with the same number is
      // not equal.
      if (!o.getClass().equals(Underlying.class))
      {
        return false;
      }
  
      return mValue == ((Underlying)o).mValue;
    }
  
    protected int getHashCode()
    {
      // Within this class the hash depends only on mValue, so values that isEqual accepts share a
      // hash.
      return Underlying.class.hashCode() + mValue;
    }
  
    /**
     * Returns a new base assembly object on each call.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms_Base();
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
   * Each constant's Underlying is built once here, and toUnderlying hands it out directly.
   */
  private CommandEventNotify(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }

  public final Underlying mUnderlyingValue;
}
