/*
 * Defines token categories as distinct bits (1, 2, 4, 8), so a set of expected tokens can travel
 * as one int; the Underlying wrapper holds that int for the sfxnet Enum base and reports itself as
 * a flags enum. fromFlags builds the combined number from a set, toFlags splits it back into
 * constants, and toEnum accepts only a number equal to a single constant.
 */
package com.belnevo.chartfx.desktop.internal.DataProviders;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Indicates what type of values are being scanned.
 */
public enum TokenType {

  /**
   * Number tokens expected.
   */
  Number(1),

  /**
   * String tokens expected.
   */
  String(2),

  /**
   * Double tokens expected.
   */
  Double(4),

  /**
   * End of line.
   */
  EndOfLine(8);

  public final Underlying mUnderlyingValue;

  private TokenType( int value) {
    mUnderlyingValue = new Underlying(value);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {

      public static final int Number = 1;
      public static final int String = 2;
      public static final int Double = 4;
      public static final int EndOfLine = 8;

      public boolean isFlagsEnum()
      {
         // Each constant occupies its own bit, so any combination decodes to exactly one set
         // through toFlags.
         return true;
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

    public Underlying(TokenType rhs)
    {
      // Copies the constant's number into this new wrapper through assign rather than sharing the
      // constant's instance.
      assignValue(rhs.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object _value)
    {
      super.assign(_value);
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

    public static Underlying toUnderlying(TokenType obj)
    {
      // Returns the constant's own instance, so a change to its mValue would be seen by every
      // later use of that constant.
      return obj.mUnderlyingValue;
    }

    //convert list of enums into flags
    public static Underlying fromFlags(EnumSet<TokenType> flags)
    {
      int retVal = 0;
      // For example, Number with EndOfLine gives 1 | 8 = 9; an empty set gives 0.
      for (TokenType rhs : flags)
        retVal |= rhs.mUnderlyingValue.mValue;
      return new Underlying(retVal);
    }

    //convert value into the single matching enum
    public static TokenType toEnum(Underlying underlyingObj)
    {
      for (TokenType flag : TokenType.values())
        if (flag.mUnderlyingValue.mValue == underlyingObj.mValue)
          return flag;
      // Thrown for any combined or unknown number, such as 3 (Number plus String) or 0.
      throw new IllegalArgumentException();
    }

    public static EnumSet<TokenType> toFlags(Underlying underlyingObj)
    {
      TokenType[] flags = TokenType.values();
      // Sorting keeps declaration order, so bits are tested from 1 up; for 5 the loop adds Number
      // (leaving 4), skips String since 2 & 4 is 0, adds Double (leaving 0) and skips EndOfLine.
      // Bits above 8, such as 16, are ignored, and 0 yields an empty set.
      Arrays.sort(flags);
      EnumSet<TokenType> ret = EnumSet.noneOf(TokenType.class);
      int value = underlyingObj.mValue;
      for (TokenType flag : flags)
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
      return new ChartFX_WinForms();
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
