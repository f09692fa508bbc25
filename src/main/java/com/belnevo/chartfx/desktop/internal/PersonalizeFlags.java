/*
 * Bit-flag enum for personalization options, with a nested Underlying class that holds the
 * combined integer value for the sfxnet Enum base and converts between ints, single constants and
 * EnumSets. The bit values are AutoLoad 1, AutoSave 2, EnableRestore 4, ServerSide 8 and
 * EnableLoadSave 16, None is 0, and Default is 20, the same as EnableRestore | EnableLoadSave.
 * PersonalizeAttributes stores these as a plain int and tests bits with the int constants.
 */
package com.belnevo.chartfx.desktop.internal;

import java.util.Arrays;
import java.util.EnumSet;

public enum PersonalizeFlags {
  /**
   * Its own constant rather than a separate bit; it equals EnableRestore | EnableLoadSave.
   */
  Default(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.Default)
,
  None(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.None)
,
  AutoLoad(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoLoad)
,
  AutoSave(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoSave)
,
  EnableRestore(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableRestore)
,
  ServerSide(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.ServerSide)
,
  EnableLoadSave(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableLoadSave)
;
  /**
   * Created once per constant in the enum constructor and returned as-is by underlyingOf.
   */
  public final Underlying mUnderlyingValue;
  PersonalizeFlags(int underlyingValue) {
    mUnderlyingValue = new Underlying(underlyingValue);
  }
  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Default = 20
;
    public static final int None = 0
;
    public static final int AutoLoad = 1
;
    public static final int AutoSave = 2
;
    public static final int EnableRestore = 4
;
    public static final int ServerSide = 8
;
    public static final int EnableLoadSave = 16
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
    public Underlying(PersonalizeFlags source) {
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
    public static Underlying underlyingOf(PersonalizeFlags source) {
      return source.mUnderlyingValue;
    }
    /**
     * True, unlike PersonalizeAction, because the values are meant to be ORed together.
     */
    public boolean isFlags() {
      return true;
    }
    /**
     * ORs the values; {AutoLoad, EnableRestore} gives 1|4 = 5, and {Default, EnableRestore} still
     * gives 20.
     */
    public static Underlying combine(java.util.EnumSet<PersonalizeFlags> sources) {
      int value = 0;
      for (PersonalizeFlags bit : sources) {
        value |= bit.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }
    /**
     * Matches the whole value exactly, so 20 returns Default, 0 returns None, and a mix with no
     * constant of its own, such as 5, throws IllegalArgumentException.
     */
    public static PersonalizeFlags toFlag(Underlying instance) {
      for (PersonalizeFlags value : PersonalizeFlags.values()) {
        if (value.mUnderlyingValue.mValue == instance.mValue) {
          return value;
        }
      }
      throw new IllegalArgumentException();
    }
    /**
     * Goes through the constants in declaration order and removes each match from leftOver, so
     * Default (20) claims both its bits first: 20 gives {Default, None}, while 4 gives {None,
     * EnableRestore}.
     */
    public static java.util.EnumSet<PersonalizeFlags> toSet(Underlying instance) {
      PersonalizeFlags[] values = PersonalizeFlags.values();
      Arrays.sort(values);
      EnumSet<PersonalizeFlags> results = EnumSet.noneOf(PersonalizeFlags.class);
      int leftOver = instance.mValue;
      for (PersonalizeFlags value : values) {
        // None has value 0, and 0 & x == 0, so None is in every result.
        if ((value.mUnderlyingValue.mValue & leftOver) == value.mUnderlyingValue.mValue) {
          leftOver -= value.mUnderlyingValue.mValue;
          results.add(value);
        }
      }
      return results;
    }
    public java.lang.Enum<?> toEnum() {
      return toFlag(this);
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
