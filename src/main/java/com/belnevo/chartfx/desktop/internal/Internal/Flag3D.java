/*
 * Encodes 3D drawing options as combinable bit flags, each enum constant paired with an Underlying
 * object holding its raw int. combine ORs a set of constants into one value, flag3DOf finds the
 * constant equal to a value, and setOf breaks a value back into constants in declaration order.
 * None is zero, which shapes the results of both lookups.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum Flag3D {
  /**
   * Zero, so flag3DOf(0) returns None and setOf adds None to every result it builds.
   */
  None(0x00), // 0
  InternalBorder(0x01), // 1
  PaintSides(0x02), // 2
  PieHole(0x04), // 4
  Horizontal(0x08), // 8
  CubeExactBorder(0x10), // 16
  NoShadow(0x20); // 32

  public final Underlying mUnderlyingValue;

  Flag3D(int i) {
    mUnderlyingValue = new Underlying(i);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {

    public static final int None = 0x00;
    public static final int InternalBorder = 0x01;
    public static final int PaintSides = 0x02;
    public static final int PieHole = 0x04;
    public static final int Horizontal = 0x08;
    public static final int CubeExactBorder = 0x10;
    public static final int NoShadow = 0x20;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int i) {
      mValue = i;
    }

    /**
     * Takes the constant's value through assign instead of reusing the constant's own instance.
     */
    public Underlying(Flag3D it) {
      assignFrom(it.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
      super.assign(other);
      mValue = ((Underlying) other).mValue;
      return this;
    }

    public Underlying assignFrom(com.belnevo.chartfx.desktop.internal.Internal.Flag3D.Underlying other) {
      return ((com.belnevo.chartfx.desktop.internal.Internal.Flag3D.Underlying) assign((com.belnevo.sfxnet.System.Object) other));
    }

    public Underlying copy() {
      return ((Underlying) cloneObject());
    }

    public static Underlying ofValue(int i) {
      return new Underlying(i);
    }

    public static int valueOf(Underlying l) {
      return l.mValue;
    }

    public static int valueOfEnum(com.belnevo.sfxnet.System.Enum e) {
      return valueOf((Underlying) e);
    }

    public static int valueOfObject(com.belnevo.sfxnet.System.Object obj) {
      return valueOf((Underlying) obj);
    }

    /**
     * Reports this type as a flag set, unlike GalleryAttribute, whose isFlagged returns false.
     */
    public boolean isFlagged() {
      return true;
    }

    public static Underlying underlyingOf(Flag3D it) {
      return it.mUnderlyingValue;
    }

    /**
     * Example: {PaintSides, PieHole} gives 0x02 | 0x04 = 0x06; an empty set gives 0, which
     * flag3DOf maps to None.
     */
    public static Underlying combine(EnumSet<Flag3D> set) {
      int value = 0;
      for (Flag3D it : set) {
        value |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }

    /**
     * Exact match only: 0x06 has no single constant and throws IllegalArgumentException.
     */
    public static Flag3D flag3DOf(Underlying l) {
      for (Flag3D it : Flag3D.values()) {
        if (it.mUnderlyingValue.mValue == l.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }

    public static EnumSet<Flag3D> setOf(Underlying l) {
      Flag3D[] values = Flag3D.values();
      Arrays.sort(values);
      EnumSet<Flag3D> set = EnumSet.noneOf(Flag3D.class);
      int value = l.mValue;
      for (Flag3D it : values) {
        // None passes this test for any value, since 0 & value is always 0.
        if ((it.mUnderlyingValue.mValue & value) != it.mUnderlyingValue.mValue)
          continue;
        // Example: 0x06 yields None, then PaintSides leaves 0x04, then PieHole leaves 0, giving
        // {None, PaintSides, PieHole}.
        value -= it.mUnderlyingValue.mValue;
        set.add(it);
      }
      return set;
    }

    public Enum<?> toEnum() {
      return flag3DOf(this);
    }

    public EnumSet<?> toEnumSet() {
      return setOf(this);
    }

    public com.belnevo.sfxnet.System.Enum toEnumValue() {
      return copy();
    }

    public EnumValue toInternalValue() {
      return copy();
    }

    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
      if (obj == null)
        return false;
      if (!obj.getClass().equals(Underlying.class))
        return false;
      return mValue == ((Underlying) obj).mValue;
    }

    /**
     * Adds the value to the class hash, so values equal under isEqual get equal hashes.
     */
    protected int hashCodeValue() {
      return Underlying.class.hashCode() + mValue;
    }

    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }
  }
}
