/*
 * Names the six extension interfaces and gives each a fixed integer from 0 to 5. The nested
 * Underlying type holds that integer as an sfxnet Enum value. Its static helpers convert between
 * the integer, an enum constant and an EnumSet.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

public enum ExtensionInterface
{
  IExtensionX(0),
  IPaintX(1),
  IMouseX(2),
  IKeyboardX(3),
  IDataX(4),
  IGalleryTypeX(5);

  /**
   * Created once per constant in the constructor and returned as-is by getUnderlying, so callers
   * that change mValue change the constant's value.
   */
  public final Underlying mUnderlyingValue;

  ExtensionInterface(int underlyingValue)
  {
    this.mUnderlyingValue = new Underlying(underlyingValue);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    public int mValue;

    public Underlying()
    {
      this.mValue = 0;
    }

    public Underlying(int value)
    {
      this.mValue = value;
    }

    public Underlying(ExtensionInterface value)
    {
      // Copies the constant's value through assign instead of sharing the constant's own instance.
      this.assign(value.mUnderlyingValue);
    }

    public static final int IExtensionX = 0;
    public static final int IPaintX = 1;
    public static final int IMouseX = 2;
    public static final int IKeyboardX = 3;
    public static final int IDataX = 4;
    public static final int IGalleryTypeX = 5;

    public Underlying assign(Underlying e)
    {
      return (Underlying)(this.assign((com.belnevo.sfxnet.System.Object)e));
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source)
    {
      super.assign(source);
      this.mValue = ((Underlying)source).mValue;
      return this;
    }

    public Underlying copy()
    {
      return (Underlying)cloneObject();
    }

    public static Underlying fromInt(int underlyingValue)
    {
      return new Underlying(underlyingValue);
    }

    public static int toInt(Underlying e)
    {
      return e.mValue;
    }

    public static int toInt(com.belnevo.sfxnet.System.Enum e)
    {
      return toInt((Underlying)e);
    }

    public static int toInt(com.belnevo.sfxnet.System.Object e)
    {
      return toInt((Underlying)e);
    }

    /**
     * Reports a plain enumeration even though fromSet and toSet treat the values as bit patterns.
     */
    public boolean isFlags()
    {
      return false;
    }

    public static Underlying getUnderlying(ExtensionInterface flags)
    {
      return flags.mUnderlyingValue;
    }

    public static Underlying fromSet(EnumSet<ExtensionInterface> flags)
    {
      // ORs the values of the set's members; for example, {IMouseX, IDataX} gives 2 | 4 = 6, and
      // an empty set gives 0.
      int value = 0;
      for (ExtensionInterface f: flags)
        value |= f.mUnderlyingValue.mValue;

      return new Underlying(value);
    }

    public static ExtensionInterface fromUnderlying(Underlying flag)
    {
      // Matches by exact value. Any integer other than 0 to 5 ends in IllegalArgumentException.
      for (ExtensionInterface f: values())
      {
        if (f.mUnderlyingValue.mValue == flag.mValue)
          return f;
      }

      throw new IllegalArgumentException();
    }

    public static EnumSet<ExtensionInterface> toSet(Underlying flags)
    {
      EnumSet<ExtensionInterface> result = EnumSet.noneOf(ExtensionInterface.class);

      // values() returns a fresh array; sorting with the reverse of the enum natural order gives
      // descending declaration order.
      ExtensionInterface[] valuesInDecreasingOrder = values();
      Arrays.sort(valuesInDecreasingOrder, Collections.reverseOrder());

      for (int currentValue = flags.mValue, i = 0; i < valuesInDecreasingOrder.length; ++i)
      {
        ExtensionInterface f = valuesInDecreasingOrder[i];
        // A constant is taken when all its bits remain, then subtracted. For example, 3 gives
        // IKeyboardX (leaves 0), then IExtensionX (0 always matches).
        if ((f.mUnderlyingValue.mValue & currentValue) == f.mUnderlyingValue.mValue)
        {
          currentValue -= f.mUnderlyingValue.mValue;
          result.add(f);
        }
      }

      return result;
    }

    public java.lang.Enum<?> toEnum()
    {
      return Underlying.fromUnderlying(this);
    }

    public EnumSet<?> toEnumSet()
    {
      return Underlying.toSet(this);
    }

    /**
     * Requires the exact Underlying class, so a subclass instance is never equal even with the
     * same value.
     */
    protected boolean equals2(com.belnevo.sfxnet.System.Object other)
    {
      if (other == null)
        return false;

      if (!other.getClass().equals(Underlying.class))
        return false;

      return this.mValue == ((Underlying)other).mValue;
    }

    protected int getHashCode()
    {
      // Adds the value to the class hash, so values that equals2 treats as equal get the same
      // hash.
      return Underlying.class.hashCode() + mValue;
    }

    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }

    public com.belnevo.sfxnet.System.Enum copyEnum()
    {
      return copy();
    }

    public Copyable copyValue()
    {
      return copy();
    }
  }
}
