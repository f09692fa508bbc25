/*
 * Represents a combinable set of face and drawing-option bits as a Java enum; each constant holds
 * an Underlying object carrying its raw int. Underlying converts in both directions: combine ORs
 * an EnumSet into one int, faceOf finds the single constant whose value matches exactly, and setOf
 * splits an int back into member constants. The int constants inside Underlying repeat the enum's
 * values and must stay in step with them.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum Face {
  Front(0x00010000), // 65536
  Back(0x00020000), // 131072
  Right(0x00040000), // 262144
  Left(0x00080000), // 524288
  Top(0x00100000), // 1048576
  Bottom(0x00200000), // 2097152
  NoSideBorders(0x01000000), // 16777216
  LeftBorder(0x02000000), // 33554432
  RightBorder(0x04000000), // 67108864
  NoShadows(0x08000000), // 134217728
  /**
   * All is the OR of the six face bits Front through Bottom: 0x10000 | 0x20000 | 0x40000 | 0x80000
   * | 0x100000 | 0x200000 = 0x3F0000, and it covers none of the border or shadow bits.
   */
  All(0x003F0000); // 4128768

  /**
   * Built once per constant in the constructor; underlyingOf hands out this same instance rather
   * than a new one.
   */
  public final Underlying mUnderlyingValue;

  Face(int i) {
    mUnderlyingValue = new Underlying(i);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {

    public static final int Front = 0x00010000;
    public static final int Back = 0x00020000;
    public static final int Right = 0x00040000;
    public static final int Left = 0x00080000;
    public static final int Top = 0x00100000;
    public static final int Bottom = 0x00200000;
    public static final int NoSideBorders = 0x01000000;
    public static final int LeftBorder = 0x02000000;
    public static final int RightBorder = 0x04000000;
    public static final int NoShadows = 0x08000000;
    public static final int All = 0x003F0000;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int i) {
      mValue = i;
    }

    /**
     * Takes its value from the constant through assign, so the base class state is set as well as
     * mValue.
     */
    public Underlying(Face it) {
      assignFrom(it.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
      super.assign(other);
      mValue = ((Underlying) other).mValue;
      return this;
    }

    public Underlying assignFrom(com.belnevo.chartfx.desktop.internal.Internal.Face.Underlying other) {
      return ((com.belnevo.chartfx.desktop.internal.Internal.Face.Underlying) assign((com.belnevo.sfxnet.System.Object) other));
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

    public boolean isFlagged() {
      return true;
    }

    public static Underlying underlyingOf(Face it) {
      return it.mUnderlyingValue;
    }

    /**
     * An empty set yields 0. Example: {Front, Top} gives 0x10000 | 0x100000 = 0x110000.
     */
    public static Underlying combine(EnumSet<Face> set) {
      int value = 0;
      for (Face it : set) {
        value |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }

    /**
     * Matches the whole value only, so a combined value such as 0x110000 has no constant and
     * throws IllegalArgumentException; toEnum passes this on.
     */
    public static Face faceOf(Underlying l) {
      for (Face it : Face.values()) {
        if (it.mUnderlyingValue.mValue == l.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }

    public static EnumSet<Face> setOf(Underlying l) {
      Face[] values = Face.values();
      // Enum arrays sort by declaration order, so bits are tested from Front first to All last.
      Arrays.sort(values);
      EnumSet<Face> set = EnumSet.noneOf(Face.class);
      int value = l.mValue;
      for (Face it : values) {
        // A constant is taken only if all its bits are still left in value; bits that match no
        // constant stay left over and are dropped.
        if ((it.mUnderlyingValue.mValue & value) != it.mUnderlyingValue.mValue)
          continue;
        // Because claimed bits are subtracted, All is not reported once its face bits were taken:
        // 0x3F0000 yields Front through Bottom, then All finds 0 left and is skipped.
        value -= it.mUnderlyingValue.mValue;
        set.add(it);
      }
      return set;
    }

    public Enum<?> toEnum() {
      return faceOf(this);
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

    /**
     * Requires the exact class, so a subclass never compares equal even with the same mValue.
     */
    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
      if (obj == null)
        return false;
      if (!obj.getClass().equals(Underlying.class))
        return false;
      return mValue == ((Underlying) obj).mValue;
    }

    protected int hashCodeValue() {
      return Underlying.class.hashCode() + mValue;
    }

    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }
  }
}
