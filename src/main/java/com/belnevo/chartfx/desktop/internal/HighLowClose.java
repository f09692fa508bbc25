/*
 * Maps Low, Close and High to the fixed integers 0, 1 and 2 and back. Each constant owns an
 * Underlying that holds its integer. Underlying converts between the Java enum, a single int and
 * EnumSet form. It reports isFlags as false, yet fromSet and toSet still combine and split the
 * values as bits.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Enum;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HighLowClose
{
  Low(0),
  
  Close(1),
  
  High(2);
  
  public final Underlying mUnderlyingValue;
  
  private HighLowClose(int value)
  {
    mUnderlyingValue = new Underlying(value);
  }
  
  /**
   * Compared in equalsCore by exact class and mValue, and hashed as the class hash plus mValue, so
   * an instance of a subclass never equals it.
   */
  public static class Underlying
    extends Enum
  {
    public static final int Low = 0;
    public static final int Close = 1;
    public static final int High = 2;
    public int mValue;
    
    public Underlying()
    {
      this(0);
    }
    
    public Underlying(int value)
    {
      mValue = value;
    }
    
    /**
     * mValue starts at the field default of 0 and then takes the constant's value through
     * copyFrom.
     */
    public Underlying(HighLowClose value)
    {
      copyFrom(value.mUnderlyingValue);
    }
    
    public static Underlying of(int value)
    {
      return new Underlying(value);
    }
    
    public static int valueOf(Underlying value)
    {
      return value.mValue;
    }
    
    public static int valueOf(Enum value)
    {
      return valueOf((Underlying) value);
    }
    
    public static int valueOf(Object value)
    {
      return valueOf((Underlying) value);
    }
    
    public boolean isFlags()
    {
      return false;
    }
    
    public static Underlying fromEnum(HighLowClose value)
    {
      return value.mUnderlyingValue;
    }
    
    /**
     * ORs the members' values, so an empty set and {Low} both give 0, and {Close, High} gives 3,
     * which toEnum rejects because no single constant has that value.
     */
    public static Underlying fromSet(EnumSet<HighLowClose> set)
    {
      int value = 0;
      for (HighLowClose e : set)
      {
        value |= e.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }
    
    /**
     * Matches exact values only; any integer other than 0, 1 or 2 throws IllegalArgumentException.
     */
    public static HighLowClose toEnum(Underlying value)
    {
      for (HighLowClose e : HighLowClose.values())
      {
        if (e.mUnderlyingValue.mValue == value.mValue)
        {
          return e;
        }
      }
      throw new IllegalArgumentException();
    }
    
    /**
     * Sorting uses ordinal order (Low, Close, High), so smaller values are tested and subtracted
     * first. Bits that match no constant are dropped: toSet(of(4)) returns an empty set.
     */
    public static EnumSet<HighLowClose> toSet(Underlying value)
    {
      HighLowClose[] values = HighLowClose.values();
      Arrays.sort(values);
      EnumSet<HighLowClose> set = EnumSet.noneOf(HighLowClose.class);
      int newVal = value.mValue;
      for (HighLowClose v : values)
      {
        int otherVal = v.mUnderlyingValue.mValue;
        // Low has value 0 and x & 0 == 0 always holds, so Low is added only when the value is 0.
        // toSet(of(3)) gives Close (3 & 1), leaving 2 for High.
        if ((newVal & otherVal) == otherVal && (otherVal != 0 || value.mValue == 0))
        {
          newVal -= otherVal;
          set.add(v);
        }
      }
      return set;
    }
    
    public java.lang.Enum<?> toEnumValue()
    {
      return Underlying.toEnum(this);
    }
    
    public EnumSet<?> toEnumSet()
    {
      return Underlying.toSet(this);
    }
    
    protected boolean equalsCore(Object value)
    {
      if (value == null)
      {
        return false;
      }
      if (!value.getClass().equals(Underlying.class))
      {
        return false;
      }
      return mValue == ((Underlying) value).mValue;
    }
    
    protected int getHashCode()
    {
      return Underlying.class.hashCode() + mValue;
    }
    
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
    
    /**
     * Copies only mValue after the base copy; src must be an Underlying or the cast throws.
     */
    @Override
    public Object copyFrom(Object src)
    {
      super.copyFrom(src);
      mValue = ((Underlying) src).mValue;
      return this;
    }
    
    public Underlying copyFrom(Underlying src)
    {
      return (Underlying) copyFrom((Object) src);
    }
    
    public Underlying cloneUnderlying()
    {
      return (Underlying) cloneObject();
    }
    
    public Enum cloneEnum()
    {
      return cloneUnderlying();
    }
    
    public EnumValue cloneValue()
    {
      return cloneUnderlying();
    }
  }
}
