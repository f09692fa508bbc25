/*
 * Wraps each UsedMargins constant in an Underlying holding its int code, the single bits 1, 2, 4
 * and 8, and converts between constants, sets of constants and raw masks. Each constant builds its
 * Underlying once through fromInt. fromMargins returns it, combine ORs a set into one mask,
 * toMarginsSet splits a mask back into a set, and toMargins accepts only a single-bit code.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import java.util.EnumSet;

public enum UsedMargins {
  Left(0x1),
  Top(0x2),
  Right(0x4),
  Bottom(0x8);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Left = 0x1;
    public static final int Top = 0x2;
    public static final int Right = 0x4;
    public static final int Bottom = 0x8;
    public int mValue;

    /**
     * The default code 0 gives an empty set from toMarginsSet and makes toMargins throw.
     */
    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Copies the constant's code through assign, so this object is independent of the constant's
     * instance.
     */
    public Underlying(final UsedMargins margins) {
      assign(margins.mUnderlyingValue);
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
      return true;
    }

    /**
     * Returns the constant's own instance; changing its public mValue changes that constant for
     * every caller.
     */
    public static Underlying fromMargins(final UsedMargins margins) {
      return margins.mUnderlyingValue;
    }

    /**
     * {Left, Bottom} gives 1 | 8 = 9, and an empty set gives 0.
     */
    public static Underlying combine(final EnumSet<UsedMargins> set) {
      int mask = 0;
      for (UsedMargins o : set) {
        mask = mask | getValue(fromMargins(o));
      }
      return new Underlying(mask);
    }

    /**
     * Exact match only, so a mask with more than one bit, such as 9, throws
     * IllegalArgumentException.
     */
    public static UsedMargins toMargins(final Underlying underlying) {
      for (UsedMargins item : UsedMargins.values()) {
        if (item.mUnderlyingValue.mValue == underlying.mValue) {
          return item;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every member whose bits are all set in the value
    public static EnumSet<UsedMargins> toMarginsSet(final Underlying val) {
      UsedMargins objects[] = UsedMargins.values();
      java.util.Arrays.sort(objects);
      EnumSet<UsedMargins> set = EnumSet.noneOf(UsedMargins.class);
      int mask = getValue(val);
      for (UsedMargins o : objects) {
        int v = getValue(fromMargins(o));
        // Each margin owns one bit, so 9 yields {Left, Bottom}; bits above 8, such as 16, are
        // ignored.
        if ((mask & v) == v) {
          mask = mask - v;
          set.add(o);
        }
      }
      return set;
    }

    public Enum<?> toEnum() {
      return toMargins(this);
    }

    public EnumSet<?> toEnumSet() {
      return toMarginsSet(this);
    }

    /**
     * Equal only to an object of exactly class Underlying with the same mask.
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
     * Equal masks produce equal hashes, consistent with isEqual.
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

  UsedMargins(final int value) {
    mUnderlyingValue = Underlying.fromInt(value);
  }

  public final Underlying mUnderlyingValue;
}
