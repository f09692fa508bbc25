/*
 * Wraps each StackInfo constant in an Underlying holding its int code, here the separate bits
 * 0x200, 0x400 and 0x800, and converts between constants, sets of constants and raw codes.
 * fromInfo returns the object that a constant built once through fromInt. combine ORs a set's
 * codes into a new Underlying, toInfo finds a single exact code, and toInfoSet breaks a code back
 * into members.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import java.util.EnumSet;

public enum StackInfo {
  First(0x200),
  Middle(0x400),
  Last(0x800);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int First = 0x200;
    public static final int Middle = 0x400;
    public static final int Last = 0x800;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Copies the code through assign into a new object, so this one can change without affecting
     * the constant.
     */
    public Underlying(final StackInfo info) {
      assign(info.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(final com.belnevo.sfxnet.System.Object obj) {
      super.assign(obj);
      mValue = ((Underlying)obj).mValue;
      return this;
    }

    public Underlying assign(final Underlying obj) {
      return (Underlying)assign((com.belnevo.sfxnet.System.Object)obj);
    }

    public Underlying copy() {
      return (Underlying)cloneObject();
    }

    public static Underlying fromInt(final int value) {
      return new Underlying(value);
    }

    public static int getValue(final Underlying obj) {
      return obj.mValue;
    }

    public static int getValue(final com.belnevo.sfxnet.System.Enum obj) {
      return getValue((Underlying)obj);
    }

    public static int getValue(final com.belnevo.sfxnet.System.Object obj) {
      return getValue((Underlying)obj);
    }

    public boolean isFlags() {
      return false;
    }

    /**
     * Hands out the constant's own instance; since mValue is public, changing it alters that
     * constant for every caller.
     */
    public static Underlying fromInfo(final StackInfo info) {
      return info.mUnderlyingValue;
    }

    /**
     * An empty set gives 0; {First, Last} gives 0x200 | 0x800 = 0xA00.
     */
    public static Underlying combine(final EnumSet<StackInfo> set) {
      int mask = 0;
      for (StackInfo o : set) {
        mask = mask | getValue(fromInfo(o));
      }
      return new Underlying(mask);
    }

    /**
     * Needs an exact match, so a combined code such as 0xA00, or 0, throws
     * IllegalArgumentException.
     */
    public static StackInfo toInfo(final Underlying underlying) {
      for (StackInfo item : StackInfo.values()) {
        if (item.mUnderlyingValue.mValue == underlying.mValue) {
          return item;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every member whose bits are all set in the value
    public static EnumSet<StackInfo> toInfoSet(final Underlying val) {
      StackInfo objects[] = StackInfo.values();
      java.util.Arrays.sort(objects);
      EnumSet<StackInfo> set = EnumSet.noneOf(StackInfo.class);
      int mask = getValue(val);
      for (StackInfo o : objects) {
        int v = getValue(fromInfo(o));
        // Tests members in declaration order and removes matched bits; 0xA00 yields {First, Last},
        // and bits outside the three codes, such as 0x1, are ignored.
        if ((mask & v) == v) {
          mask = mask - v;
          set.add(o);
        }
      }
      return set;
    }

    public Enum<?> toEnum() {
      return toInfo(this);
    }

    public EnumSet<?> toEnumSet() {
      return toInfoSet(this);
    }

    /**
     * Only an object of exactly class Underlying with the same mValue is equal.
     */
    @Override
    protected boolean isEqual(final com.belnevo.sfxnet.System.Object obj) {
      if (obj == null) {
        return false;
      }
      if (!obj.getClass().equals(Underlying.class)) {
        return false;
      }
      return Underlying.getValue(this) == Underlying.getValue((Underlying)obj);
    }

    /**
     * Adds mValue to a fixed class hash, so equal values hash alike.
     */
    @Override
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }

    public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
      return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
    }

    public com.belnevo.sfxnet.System.Enum toEnumCopy() {
      return copy();
    }

    public com.belnevo.sfxnet.internal.EnumValue toEnumValue() {
      return copy();
    }
  }

  StackInfo(final int value) {
    mUnderlyingValue = Underlying.fromInt(value);
  }

  public final Underlying mUnderlyingValue;
}
