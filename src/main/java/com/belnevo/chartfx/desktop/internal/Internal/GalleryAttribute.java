/*
 * Lists gallery attribute kinds as an enum of consecutive ints 0 to 10, each wrapping its number
 * in an Underlying object. isFlagged returns false, and galleryAttributeOf, used by toEnum, gives
 * an exact reverse lookup. The bit-set helpers combine and setOf follow the same code as the flag
 * enums, but because these numbers share bits, they do not round-trip: the OR of a set can equal a
 * different single constant.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum GalleryAttribute {
  /**
   * Zero is also what the default constructor sets, so new Underlying() maps to DynamicSeries.
   */
  DynamicSeries(0x00), // 0
  DesignObject(0x01), // 1
  Reset(0x02), // 2
  GalleryBitmap(0x03), // 3
  NumTypes(0x04), // 4
  InfoString(0x05), // 5
  GalleryStrings(0x06), // 6
  Highlight(0x07), // 7
  NumSeriesPaint(0x08), // 8
  DesignString(0x09), // 9
  DynamicSeriesOnMainGallery(0x0A); // 10

  public final Underlying mUnderlyingValue;

  GalleryAttribute(int i) {
    mUnderlyingValue = new Underlying(i);
  }

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {

    public static final int DynamicSeries = 0x00;
    public static final int DesignObject = 0x01;
    public static final int Reset = 0x02;
    public static final int GalleryBitmap = 0x03;
    public static final int NumTypes = 0x04;
    public static final int InfoString = 0x05;
    public static final int GalleryStrings = 0x06;
    public static final int Highlight = 0x07;
    public static final int NumSeriesPaint = 0x08;
    public static final int DesignString = 0x09;
    public static final int DynamicSeriesOnMainGallery = 0x0A;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int i) {
      mValue = i;
    }

    public Underlying(GalleryAttribute it) {
      assignFrom(it.mUnderlyingValue);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
      super.assign(other);
      mValue = ((Underlying) other).mValue;
      return this;
    }

    public Underlying assignFrom(com.belnevo.chartfx.desktop.internal.Internal.GalleryAttribute.Underlying other) {
      return ((com.belnevo.chartfx.desktop.internal.Internal.GalleryAttribute.Underlying) assign((com.belnevo.sfxnet.System.Object) other));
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
     * Marks the values as a plain list rather than bit flags, unlike the other enums here.
     */
    public boolean isFlagged() {
      return false;
    }

    public static Underlying underlyingOf(GalleryAttribute it) {
      return it.mUnderlyingValue;
    }

    /**
     * ORs overlapping numbers: {DesignObject, Reset} gives 1 | 2 = 3, the value of GalleryBitmap,
     * and {InfoString, DesignString} gives 5 | 9 = 13, which matches no constant.
     */
    public static Underlying combine(EnumSet<GalleryAttribute> set) {
      int value = 0;
      for (GalleryAttribute it : set) {
        value |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(value);
    }

    /**
     * Linear search in declaration order; 13 or any number outside 0 to 10 throws
     * IllegalArgumentException.
     */
    public static GalleryAttribute galleryAttributeOf(Underlying l) {
      for (GalleryAttribute it : GalleryAttribute.values()) {
        if (it.mUnderlyingValue.mValue == l.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }

    public static EnumSet<GalleryAttribute> setOf(Underlying l) {
      GalleryAttribute[] values = GalleryAttribute.values();
      Arrays.sort(values);
      EnumSet<GalleryAttribute> set = EnumSet.noneOf(GalleryAttribute.class);
      int value = l.mValue;
      for (GalleryAttribute it : values) {
        // Example for 3: DynamicSeries passes with 0, DesignObject takes 1 leaving 2, Reset takes
        // 2 leaving 0, and GalleryBitmap is skipped, so the result is {DynamicSeries,
        // DesignObject, Reset}.
        if ((it.mUnderlyingValue.mValue & value) != it.mUnderlyingValue.mValue)
          continue;
        value -= it.mUnderlyingValue.mValue;
        set.add(it);
      }
      return set;
    }

    /**
     * Maps 3 back to GalleryBitmap, whereas toEnumSet splits the same 3 into three constants.
     */
    public Enum<?> toEnum() {
      return galleryAttributeOf(this);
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
     * Checks the exact class before mValue, so the same number held by another enum's Underlying
     * never matches.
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
