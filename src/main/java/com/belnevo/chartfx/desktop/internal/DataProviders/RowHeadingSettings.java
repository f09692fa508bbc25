/*
 * Defines the four row-heading modes, each constant paired with an Underlying wrapper holding its
 * int for the sfxnet Enum base. Conversions run both ways: fromInt and toUnderlying give wrappers,
 * toEnum maps a wrapper back to the one constant with an equal number, and fromFlags and toFlags
 * treat the numbers as bits, although isFlagsEnum reports false. Wrapper equality and hashing
 * depend only on the exact class and mValue.
 */
package com.belnevo.chartfx.desktop.internal.DataProviders;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Data;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Enum to specify how row headings are generated.
 */
public enum RowHeadingSettings {

  /**
   * Row headings are handled automatically.
   */
  Auto(0),

  /**
   * Dates are used as labels.
   */
  DatesAsLabels(1),

  /**
   * Row headings are used as X values.
   */
  XValues(2),

  /**
   * Row headings are used as compressed X values.
   */
  CompressedXValues(3);

  /**
   * Each constant owns one Underlying, built in its constructor; toUnderlying and the
   * Underlying(RowHeadingSettings) constructor read this object.
   */
  public final Underlying mUnderlyingValue;

  private RowHeadingSettings( int value) {
    mUnderlyingValue = new Underlying(value);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {

      public static final int Auto = 0;
      public static final int DatesAsLabels = 1;
      public static final int XValues = 2;
      public static final int CompressedXValues = 3;

      public boolean isFlagsEnum()
      {
         return false;
      }

    /** underlying int value*/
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
     * Copies the constant's number into this new wrapper through assign, so the wrapper does not
     * share the constant's own instance.
     */
    public Underlying(RowHeadingSettings rhs)
    {
      assignValue(rhs.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object _value)
    {
      super.assign(_value);
      // The base class assign runs first; the cast throws ClassCastException when the argument is
      // not an Underlying.
      mValue = ((Underlying)_value).mValue;
      return this;
    }

    public Underlying assignValue(Underlying rhs)
    {
      return (Underlying) assign((com.belnevo.sfxnet.System.Object) rhs);
    }

    public Underlying copyValue()
    {
      return (Underlying) cloneObject();
    }

    public static Underlying fromInt(int value)
    {
      return new Underlying(value);
    }

    public static int toInt(Underlying value)
    {
      return value.mValue;
    }
    public static int toIntFromEnum(com.belnevo.sfxnet.System.Enum value)
    {
      return toInt((Underlying) value);
    }
    public static int toIntFromObject(com.belnevo.sfxnet.System.Object value)
    {
      return toInt((Underlying) value);
    }

    /**
     * Returns the constant's own instance, not a new one, so a change to its mValue would be seen
     * by every later use of that constant.
     */
    public static Underlying toUnderlying(RowHeadingSettings obj)
    {
      return obj.mUnderlyingValue;
    }

    //convert list of enums into flags
    public static Underlying fromFlags(EnumSet<RowHeadingSettings> flags)
    {
      // Values are ORed; for example DatesAsLabels with XValues gives 1 | 2 = 3, which toEnum maps
      // back to CompressedXValues.
      int retVal = 0;
      for (RowHeadingSettings rhs : flags)
        retVal |= rhs.mUnderlyingValue.mValue;
      return new Underlying(retVal);
    }

    //convert value into the single matching enum
    public static RowHeadingSettings toEnum(Underlying underlyingObj)
    {
      for (RowHeadingSettings flag : RowHeadingSettings.values())
        if (flag.mUnderlyingValue.mValue == underlyingObj.mValue)
          return flag;
      // Reached when no constant has the number, for example 5.
      throw new IllegalArgumentException();
    }

    public static EnumSet<RowHeadingSettings> toFlags(Underlying underlyingObj)
    {
      RowHeadingSettings[] flags = RowHeadingSettings.values();
      // Sorting keeps declaration order, so Auto is tested first, and its zero passes the mask
      // test for any input, so it is always added. For 3 the loop also adds DatesAsLabels (leaving
      // 2) and XValues (leaving 0), then skips CompressedXValues since 3 & 0 is 0.
      Arrays.sort(flags);
      EnumSet<RowHeadingSettings> ret = EnumSet.noneOf(RowHeadingSettings.class);
      int value = underlyingObj.mValue;
      for (RowHeadingSettings flag : flags)
        if ((flag.mUnderlyingValue.mValue & value) == flag.mUnderlyingValue.mValue)
        {
          value -= flag.mUnderlyingValue.mValue;
          ret.add(flag);
        }
      return ret;
    }

    public Enum<?> asEnum()
    {
      return Underlying.toEnum(this);
    }

    public EnumSet<?> asFlags()
    {
      return Underlying.toFlags(this);
    }

    protected boolean isEqual(com.belnevo.sfxnet.System.Object rhs)
    {
        if (rhs == null)
        {
           return false;
        }
        // The exact class test means a subclass instance never compares equal, even with the same
        // mValue.
        if (!rhs.getClass().equals(Underlying.class))
        {
           return false;
        }
        return this.mValue == ((Underlying)rhs).mValue;
    }

    protected int getHashCode()
    {
        // Equal mValue gives equal hash, which is consistent with isEqual.
        return Underlying.class.hashCode() + mValue;
    }

    public static Assembly GetAssembly() {
      return new ChartFX_WinForms_Data();
    }


  // Interface methods for the value interfaces.
  public com.belnevo.sfxnet.System.Enum asEnumObject(  )
  {
    return copyValue();
  }

  public EnumValue asConvertible(  )
  {
    return copyValue();
  }

 }
}
