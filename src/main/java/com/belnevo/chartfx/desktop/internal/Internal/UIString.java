/*
 * Wraps each UIString constant, Title with code 0 and ID with code 1, in an Underlying holding
 * that int, and converts between constants, sets of constants and raw codes. fromString returns
 * the object a constant built once through fromInt. combine ORs codes, toString finds an exact
 * code, and toStringSet splits a code back into constants.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import java.util.EnumSet;

public enum UIString {
  Title(0),
  ID(0x1);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Title = 0;
    public static final int ID = 0x1;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Takes the constant's code through assign, giving an object independent of the constant's own
     * instance.
     */
    public Underlying(final UIString str) {
      assign(str.mUnderlyingValue);
    }

    /**
     * The base assign runs before mValue is copied; any argument other than an Underlying throws
     * ClassCastException at the cast.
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
     * Returns the shared instance stored in the constant, not a copy; writes to its public mValue
     * affect every later use of that constant.
     */
    public static Underlying fromString(final UIString str) {
      return str.mUnderlyingValue;
    }

    public static Underlying combine(final EnumSet<UIString> set) {
      int mask = 0;
      for (UIString o : set) {
        mask = mask | getValue(fromString(o));
      }
      return new Underlying(mask);
    }

    /**
     * Being static and taking a parameter, this overloads rather than overrides Object.toString();
     * codes other than 0 and 1 throw IllegalArgumentException.
     */
    public static UIString toString(final Underlying underlying) {
      for (UIString item : UIString.values()) {
        if (item.mUnderlyingValue.mValue == underlying.mValue) {
          return item;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every member whose bits are all set in the value
    public static EnumSet<UIString> toStringSet(final Underlying val) {
      UIString objects[] = UIString.values();
      java.util.Arrays.sort(objects);
      EnumSet<UIString> set = EnumSet.noneOf(UIString.class);
      int mask = getValue(val);
      for (UIString o : objects) {
        int v = getValue(fromString(o));
        // Title's code 0 matches any mask, so it is always collected: 1 yields {Title, ID} and 0
        // yields {Title}.
        if ((mask & v) == v) {
          mask = mask - v;
          set.add(o);
        }
      }
      return set;
    }

    public Enum<?> toEnum() {
      return toString(this);
    }

    public EnumSet<?> toEnumSet() {
      return toStringSet(this);
    }

    /**
     * Requires the exact class, then compares codes only.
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
     * Creates a new assembly object on each call.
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

  UIString(final int value) {
    mUnderlyingValue = Underlying.fromInt(value);
  }

  public final Underlying mUnderlyingValue;
}
