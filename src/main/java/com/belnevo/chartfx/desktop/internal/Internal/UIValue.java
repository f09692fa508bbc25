/*
 * Wraps each UIValue constant, numbered 0 to 6 in declaration order, in an Underlying holding that
 * int, and converts between constants, sets of constants and raw codes. Each constant builds its
 * Underlying once through fromInt. fromValue returns it and toValue finds an exact code. combine
 * ORs codes together, and toValueSet splits a code by its bits.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import java.util.EnumSet;

public enum UIValue {
  Point(0),
  Series(0x1),
  Link(0x2),
  DefaultColor(0x3),
  TextColor(0x4),
  OwnerExtension(0x5),
  CommandCollection(0x6);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Point = 0;
    public static final int Series = 0x1;
    public static final int Link = 0x2;
    public static final int DefaultColor = 0x3;
    public static final int TextColor = 0x4;
    public static final int OwnerExtension = 0x5;
    public static final int CommandCollection = 0x6;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Copies the constant's code via assign, so this object does not share the constant's
     * instance.
     */
    public Underlying(final UIValue value) {
      assign(value.mUnderlyingValue);
    }

    /**
     * Calls the base assign before copying mValue; a non-Underlying argument throws
     * ClassCastException.
     */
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
     * Returns the constant's own instance, not a copy; writes to its public mValue change that
     * constant everywhere.
     */
    public static Underlying fromValue(final UIValue value) {
      return value.mUnderlyingValue;
    }

    /**
     * ORs the codes, so {Series, Link} gives 1 | 2 = 3, the same code as DefaultColor alone.
     */
    public static Underlying combine(final EnumSet<UIValue> set) {
      int mask = 0;
      for (UIValue o : set) {
        mask = mask | getValue(fromValue(o));
      }
      return new Underlying(mask);
    }

    /**
     * Linear search for an exact code: 3 returns DefaultColor, and any code outside 0 to 6 throws
     * IllegalArgumentException.
     */
    public static UIValue toValue(final Underlying underlying) {
      for (UIValue item : UIValue.values()) {
        if (item.mUnderlyingValue.mValue == underlying.mValue) {
          return item;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every member whose bits are all set in the value
    public static EnumSet<UIValue> toValueSet(final Underlying val) {
      UIValue objects[] = UIValue.values();
      java.util.Arrays.sort(objects);
      EnumSet<UIValue> set = EnumSet.noneOf(UIValue.class);
      int mask = getValue(val);
      for (UIValue o : objects) {
        int v = getValue(fromValue(o));
        // Matched bits are removed from mask. For 3: Point (code 0) always passes, Series leaves
        // 2, Link leaves 0, and DefaultColor then fails since 0 & 3 is 0, giving {Point, Series,
        // Link}.
        if ((mask & v) == v) {
          mask = mask - v;
          set.add(o);
        }
      }
      return set;
    }

    public Enum<?> toEnum() {
      return toValue(this);
    }

    public EnumSet<?> toEnumSet() {
      return toValueSet(this);
    }

    /**
     * Both the exact class Underlying and the same code are required.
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

    @Override
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }

    /**
     * Returns a new assembly object each time.
     */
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

  UIValue(final int value) {
    mUnderlyingValue = Underlying.fromInt(value);
  }

  public final Underlying mUnderlyingValue;
}
