/*
 * Defines four layout choices, each tied to an integer from 0 to 3, and an Underlying wrapper that
 * carries that integer as a mutable value object. Underlying converts between constants, integers
 * and EnumSets by matching on the value. toEnum needs an exact match, while fromSet and toEnumSet
 * treat values as bit masks even though isFlagEnum reports false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum ContentLayout
{
  Spread(0), 

  Near(1), 

  Center(2), 

  Far(3);

  public final Underlying mUnderlyingValue;

  private ContentLayout(int value)
  {
    // Each constant owns its own Underlying instance, built from the declared value.
    this.mUnderlyingValue = ContentLayout.Underlying.fromValue(value);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum
  {
    public static final int Spread = 0;

    public static final int Near = 1;

    public static final int Center = 2;

    public static final int Far = 3;
    public int mValue;

    public Underlying()
    {
      this(0);
    }
    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Takes the constant's value by copying it through assign, not by sharing the constant's
     * instance.
     */
    public Underlying(ContentLayout value) {
      assign(value.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
    {
      super.copyFrom(source);
      this.mValue = ((Underlying)source).mValue;
      return this;
    }

    /**
     * Overwrites this object's value in place and returns this.
     */
    public Underlying assign(Underlying underlying) {
      return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)underlying);
    }

    public Underlying copy() {
      return (Underlying)cloneObject();
    }

    public static Underlying fromValue(int value) {
      return new Underlying(value);
    }

    public static int toValue(Underlying underlyingEnum) {
      return underlyingEnum.mValue;
    }

    public static int enumToValue(com.belnevo.sfxnet.System.Enum underlyingEnum) {
      return toValue((Underlying)underlyingEnum);
    }

    public static int objectToValue(com.belnevo.sfxnet.System.Object underlyingEnum) {
      return toValue((Underlying)underlyingEnum);
    }

    public boolean isFlagEnum() {
      return false;
    }

    public static Underlying toUnderlying(ContentLayout flagEnumVal) {
      return flagEnumVal.mUnderlyingValue;
    }

    public static Underlying fromSet(EnumSet<ContentLayout> fes) {
      // ORs the values together. Example: {Near, Center} gives 1|2 = 3, the same value as Far;
      // Spread adds nothing because it is 0.
      int val = 0;
      for (ContentLayout value : fes) {
        val |= value.mUnderlyingValue.mValue;
      }
      return new Underlying(val);
    }

    /**
     * Linear search by value; any value other than 0 to 3, such as 4, throws
     * IllegalArgumentException.
     */
    public static ContentLayout toEnum(Underlying underlyingValueEnumVal) {
      Object[] valArr = ContentLayout.values();
      for (int i = 0; i < valArr.length; i++) {
        Object val = valArr[i];
        if (((ContentLayout)val).mUnderlyingValue.mValue == underlyingValueEnumVal.mValue) {
          return (ContentLayout)val;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every constant whose bits are all contained in the value
    public static EnumSet toEnumSet(Underlying underlyingValue)
    {
      Object[] valArr = ContentLayout.values();
      EnumSet r = null;

      // Sorting uses enum natural order, which is declaration order, so constants are tested from
      // 0 upward.
      Arrays.sort(valArr);

      r = EnumSet.noneOf(ContentLayout.class);
      int vOrig = underlyingValue.mValue;
      // vOrig shrinks as constants are taken, so later constants are tested against what remains.
      // Example: value 3 takes Spread, since 0 always fits, then Near leaving 2, then Center
      // leaving 0; Far no longer fits, giving {Spread, Near, Center}.
      for (int i = 0; i < valArr.length; i++) {
        Object val = valArr[i];
        if ((((ContentLayout)val).mUnderlyingValue.mValue & vOrig) == ((ContentLayout)val).mUnderlyingValue.mValue) {
          vOrig -= ((ContentLayout)val).mUnderlyingValue.mValue;
          r.add(val);
        }
      }
      return r;
    }

    public Enum<?> asEnum() {
      return toEnum(this);
    }

    public EnumSet<?> asEnumSet() {
      return toEnumSet(this);
    }

    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
    {
      if (obj == null)
        return false;
      // Only an object whose class is exactly Underlying can be equal; a subclass does not count.
      if (!((Object)obj).getClass().equals(Underlying.class))
        return false;
      return this.mValue == ((Underlying)obj).mValue;
    }

    protected int getHashCode()
    {
      // Consistent with isEqual: equal values give equal hashes.
      return Underlying.class.hashCode() + this.mValue;
    }

    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }

    public com.belnevo.sfxnet.System.Enum copyEnum() {
      return copy();
    }

    public com.belnevo.sfxnet.internal.EnumValue copyValue() {
      return copy();
    }
  }
}
