/*
 * Two-valued action enum, Save (0) and Load (1), with a nested Underlying class that holds the
 * action's integer value for the sfxnet Enum base and converts between ints, enum constants and
 * EnumSets. Each constant owns one Underlying built from its number, and the static helpers read
 * or compare that mValue.
 */
package com.belnevo.chartfx.desktop.internal;

import java.util.Arrays;
import java.util.EnumSet;

public enum PersonalizeAction {
  Save(0)
,
  Load(1)
;
  /**
   * Created once per constant in the enum constructor and returned as-is by underlyingOf.
   */
  public final Underlying mUnderlyingValue;
  PersonalizeAction(int underlyingValue) {
    mUnderlyingValue = new Underlying(underlyingValue);
  }
  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Save = 0
;
    public static final int Load = 1
;
    public int mValue;
    public Underlying() {
      this(0);
    }
    public Underlying(int value) {
      mValue = value;
    }
    /**
     * Copies mValue from the constant's Underlying through copyFrom, after the base class's own
     * copy.
     */
    public Underlying(PersonalizeAction source) {
      assign(source.mUnderlyingValue);
    }
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
      super.copyFrom(value);
      mValue = ((Underlying)value).mValue;
      return this;
    }
    public Underlying assign(Underlying value) {
      return (Underlying)copyFrom(value);
    }
    public Underlying cloneUnderlying() {
      return (Underlying)cloneObject();
    }
    /**
     * No range check; an int that matches no constant only fails later in toAction.
     */
    public static Underlying fromInt(int value) {
      return new Underlying(value);
    }
    public static int toInt(Underlying instance) {
      return instance.mValue;
    }
    public static int toIntEnum(com.belnevo.sfxnet.System.Enum instance) {
      return Underlying.toInt((Underlying)instance);
    }
    public static int toIntObject(com.belnevo.sfxnet.System.Object instance) {
      return Underlying.toInt((Underlying)instance);
    }
    public static Underlying underlyingOf(PersonalizeAction source) {
      return source.mUnderlyingValue;
    }
    public boolean isFlags() {
      return false;
    }
    /**
     * ORs the values, so {Save, Load} gives 0|1 = 1, the same as Load alone.
     */
    public static Underlying combine(java.util.EnumSet<PersonalizeAction> sources) {
      int value = 0;
      for (PersonalizeAction bit : sources) {
        value |= bit.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }
    /**
     * Returns the first constant with an equal value and throws IllegalArgumentException for any
     * other int, such as 2.
     */
    public static PersonalizeAction toAction(Underlying instance) {
      for (PersonalizeAction value : PersonalizeAction.values()) {
        if (value.mUnderlyingValue.mValue == instance.mValue) {
          return value;
        }
      }
      throw new IllegalArgumentException();
    }
    /**
     * Save is 0 and 0 & x == 0, so Save is in every result; value 1 gives {Save, Load} and value 0
     * gives {Save}.
     */
    public static java.util.EnumSet<PersonalizeAction> toSet(Underlying instance) {
      PersonalizeAction[] values = PersonalizeAction.values();
      Arrays.sort(values);
      EnumSet<PersonalizeAction> results = EnumSet.noneOf(PersonalizeAction.class);
      int leftOver = instance.mValue;
      for (PersonalizeAction value : values) {
        if ((value.mUnderlyingValue.mValue & leftOver) == value.mUnderlyingValue.mValue) {
          leftOver -= value.mUnderlyingValue.mValue;
          results.add(value);
        }
      }
      return results;
    }
    public java.lang.Enum<?> toEnum() {
      return toAction(this);
    }
    public java.util.EnumSet<?> toEnumSet() {
      return toSet(this);
    }
    /**
     * Equal only to an object whose class is exactly Underlying with the same mValue.
     */
    protected boolean isEqual(com.belnevo.sfxnet.System.Object o) {
      if (o == null) {
        return false;
      }
      if (!o.getClass().equals(Underlying.class)) {
        return false;
      }
      return mValue == ((Underlying)o).mValue;
    }
    /**
     * Built from the class hash and mValue, so equal objects under isEqual hash alike.
     */
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }
    public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
      return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
    }
    public com.belnevo.sfxnet.System.Enum asEnum() {
      return cloneUnderlying();
    }
    public com.belnevo.sfxnet.internal.EnumValue asValueSource() {
      return cloneUnderlying();
    }
  }
}
