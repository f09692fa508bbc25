/*
 * Wraps each UITrackDirection constant in an Underlying holding its int code, and converts between
 * constants, sets of constants and raw codes, treating the codes as a bit mask. Horizontal is 1,
 * Vertical 2 and Splitter 4, while Both is 3, the union of Horizontal and Vertical. Each constant
 * builds its Underlying once through fromInt. fromDirection returns it, combine ORs a set's codes,
 * toDirection finds one exact code, and toDirectionSet splits a code back into members.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import java.util.EnumSet;

public enum UITrackDirection {
  None(0x0),
  Horizontal(0x1),
  Vertical(0x2),
  Both(0x3),
  Splitter(0x4);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int None = 0x0;
    public static final int Horizontal = 0x1;
    public static final int Vertical = 0x2;
    public static final int Both = 0x3;
    public static final int Splitter = 0x4;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Copies the constant's code into a fresh object via assign, so the constant's own instance is
     * not shared.
     */
    public Underlying(final UITrackDirection direction) {
      assign(direction.mUnderlyingValue);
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

    /**
     * True here, in line with the bit-mask codes.
     */
    public boolean isFlags() {
      return true;
    }

    /**
     * Returns the constant's own instance; its mValue is public, so changing it would change that
     * constant for all callers.
     */
    public static Underlying fromDirection(final UITrackDirection direction) {
      return direction.mUnderlyingValue;
    }

    /**
     * {Horizontal, Vertical} gives 1 | 2 = 3, which toDirection maps to Both.
     */
    public static Underlying combine(final EnumSet<UITrackDirection> set) {
      int mask = 0;
      for (UITrackDirection o : set) {
        mask = mask | getValue(fromDirection(o));
      }
      return new Underlying(mask);
    }

    /**
     * Exact match only: 5 (Horizontal with Splitter) throws IllegalArgumentException.
     */
    public static UITrackDirection toDirection(final Underlying underlying) {
      for (UITrackDirection item : UITrackDirection.values()) {
        if (item.mUnderlyingValue.mValue == underlying.mValue) {
          return item;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every member whose bits are all set in the value
    public static EnumSet<UITrackDirection> toDirectionSet(final Underlying val) {
      UITrackDirection objects[] = UITrackDirection.values();
      java.util.Arrays.sort(objects);
      EnumSet<UITrackDirection> set = EnumSet.noneOf(UITrackDirection.class);
      int mask = getValue(val);
      for (UITrackDirection o : objects) {
        int v = getValue(fromDirection(o));
        // Matched bits are removed, so later members can't reuse them. For 3: None passes because
        // code 0 always passes, Horizontal leaves 2, Vertical leaves 0, and Both fails since 0 & 3
        // is 0.
        if ((mask & v) == v) {
          mask = mask - v;
          set.add(o);
        }
      }
      return set;
    }

    public Enum<?> toEnum() {
      return toDirection(this);
    }

    public EnumSet<?> toEnumSet() {
      return toDirectionSet(this);
    }

    /**
     * Equal only to an object of exactly class Underlying with the same code.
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
     * Class hash plus mValue, so equal codes hash alike.
     */
    @Override
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }

    public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
      return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base();
    }

    public com.belnevo.sfxnet.System.Enum toEnumCopy() {
      return copy();
    }

    public com.belnevo.sfxnet.internal.EnumValue toEnumValue() {
      return copy();
    }
  }

  UITrackDirection(final int value) {
    mUnderlyingValue = Underlying.fromInt(value);
  }

  public final Underlying mUnderlyingValue;
}
