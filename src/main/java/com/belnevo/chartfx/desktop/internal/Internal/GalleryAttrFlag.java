/*
 * Holds gallery attribute flags as an enum whose constants wrap their ints in Underlying objects,
 * with conversions between sets, single constants and raw ints. Unlike the single-bit sets, Unused
 * spans the whole low byte while XData and IniData each take one higher bit. setOf adds one extra
 * rule so the zero constant None appears only for a zero input.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum GalleryAttrFlag {
  None(0x00), // 0
  /**
   * Covers bits 0x01 through 0x80 together, so setOf takes it only when all eight are set.
   */
  Unused(0xFF), // 255
  XData(0x100), // 256
  IniData(0x200); // 512

  public final Underlying mUnderlyingValue;

  GalleryAttrFlag(int i) {
    mUnderlyingValue = new Underlying(i);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {

    public static final int None = 0x00;
    public static final int Unused = 0xFF;
    public static final int XData = 0x100;
    public static final int IniData = 0x200;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int i) {
      mValue = i;
    }

    public Underlying(GalleryAttrFlag it) {
      assignFrom(it.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
      super.assign(other);
      mValue = ((Underlying) other).mValue;
      return this;
    }

    public Underlying assignFrom(com.belnevo.chartfx.desktop.internal.Internal.GalleryAttrFlag.Underlying other) {
      return ((com.belnevo.chartfx.desktop.internal.Internal.GalleryAttrFlag.Underlying) assign((com.belnevo.sfxnet.System.Object) other));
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

    public static Underlying underlyingOf(GalleryAttrFlag it) {
      return it.mUnderlyingValue;
    }

    /**
     * Example: {XData, IniData} gives 0x100 | 0x200 = 0x300; {None} and an empty set both give 0.
     */
    public static Underlying combine(EnumSet<GalleryAttrFlag> set) {
      int value = 0;
      for (GalleryAttrFlag it : set) {
        value |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }

    /**
     * Exact match: 0x300 throws IllegalArgumentException, while 0 returns None.
     */
    public static GalleryAttrFlag galleryAttrFlagOf(Underlying l) {
      for (GalleryAttrFlag it : GalleryAttrFlag.values()) {
        if (it.mUnderlyingValue.mValue == l.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }

    public static EnumSet<GalleryAttrFlag> setOf(Underlying l) {
      GalleryAttrFlag[] values = GalleryAttrFlag.values();
      Arrays.sort(values);
      EnumSet<GalleryAttrFlag> set = EnumSet.noneOf(GalleryAttrFlag.class);
      int value = l.mValue;
      for (GalleryAttrFlag it : values) {
        // Unused needs the full 0xFF here; a value of 0x0F matches no constant and returns an
        // empty set.
        if ((it.mUnderlyingValue.mValue & value) != it.mUnderlyingValue.mValue)
          continue;
        // None's 0 passes the bit test for every value, so this keeps it out of nonzero results;
        // for 0 it stays, making setOf(0) equal {None}.
        if (it.mUnderlyingValue.mValue == 0 && l.mValue != 0)
          continue;
        // Example: 0x1FF takes Unused leaving 0x100, then XData leaving 0, and IniData is skipped.
        value -= it.mUnderlyingValue.mValue;
        set.add(it);
      }
      return set;
    }

    public Enum<?> toEnum() {
      return galleryAttrFlagOf(this);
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
     * Values equal under isEqual give equal hashes, since the class hash is the same for all.
     */
    protected int hashCodeValue() {
      return Underlying.class.hashCode() + mValue;
    }

    /**
     * Builds a new assembly object on every call.
     */
    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }
  }
}
