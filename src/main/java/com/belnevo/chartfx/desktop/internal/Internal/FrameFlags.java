/*
 * Models a frame's state as five single-bit flags, each enum constant wrapping its int in an
 * Underlying object. Values go from sets to ints through combine and back through setOf, while
 * frameFlagsOf maps an int to exactly one constant. Because no constant is zero, an empty flag
 * value has a set form but no single-constant form.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum FrameFlags {
  FullBorder(0x01), // 1
  DrawBorder(0x02), // 2
  HasSize(0x04), // 4
  NeedsFullLayout(0x08), // 8
  /**
   * Bits 0x01 to 0x10 do not overlap, so any set comes back unchanged after combine followed by
   * setOf.
   */
  Visible(0x10); // 16

  public final Underlying mUnderlyingValue;

  FrameFlags(int i) {
    mUnderlyingValue = new Underlying(i);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {

    public static final int FullBorder = 0x01;
    public static final int DrawBorder = 0x02;
    public static final int HasSize = 0x04;
    public static final int NeedsFullLayout = 0x08;
    public static final int Visible = 0x10;
    /**
     * Public and writable; assign overwrites it after the base class has copied its own state.
     */
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int i) {
      mValue = i;
    }

    public Underlying(FrameFlags it) {
      assignFrom(it.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
      // The cast requires other to be a FrameFlags Underlying, otherwise a ClassCastException is
      // thrown.
      super.assign(other);
      mValue = ((Underlying) other).mValue;
      return this;
    }

    public Underlying assignFrom(com.belnevo.chartfx.desktop.internal.Internal.FrameFlags.Underlying other) {
      return ((com.belnevo.chartfx.desktop.internal.Internal.FrameFlags.Underlying) assign((com.belnevo.sfxnet.System.Object) other));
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

    public static Underlying underlyingOf(FrameFlags it) {
      return it.mUnderlyingValue;
    }

    /**
     * Example: {DrawBorder, Visible} gives 0x02 | 0x10 = 0x12.
     */
    public static Underlying combine(EnumSet<FrameFlags> set) {
      int value = 0;
      for (FrameFlags it : set) {
        value |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }

    /**
     * Value 0 or any mix of bits such as 0x12 throws IllegalArgumentException, since each constant
     * holds exactly one bit.
     */
    public static FrameFlags frameFlagsOf(Underlying l) {
      for (FrameFlags it : FrameFlags.values()) {
        if (it.mUnderlyingValue.mValue == l.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }

    public static EnumSet<FrameFlags> setOf(Underlying l) {
      FrameFlags[] values = FrameFlags.values();
      // Sorting by declaration order makes the scan run from the lowest bit upward.
      Arrays.sort(values);
      EnumSet<FrameFlags> set = EnumSet.noneOf(FrameFlags.class);
      int value = l.mValue;
      // Example: 0x12 skips FullBorder, takes DrawBorder leaving 0x10, skips HasSize and
      // NeedsFullLayout, then takes Visible; 0 gives an empty set, and bits above 0x10 are
      // ignored.
      for (FrameFlags it : values) {
        if ((it.mUnderlyingValue.mValue & value) != it.mUnderlyingValue.mValue)
          continue;
        value -= it.mUnderlyingValue.mValue;
        set.add(it);
      }
      return set;
    }

    public Enum<?> toEnum() {
      return frameFlagsOf(this);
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
     * Only an Underlying of this exact class holding the same mValue counts as equal.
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
