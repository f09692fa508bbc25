/*
 * Encodes border positions as ints that carry two fields at once. The low five bits (MaskID, 31)
 * hold a part number from 1 to 26. Single bits from 256 to 65536, together MaskPos 130816, mark
 * sides, axes and the Rect flag. Combined constants are the sum of their parts, for example
 * TopLeft 4353 = Top 256 + Left 4096 + TopLeftID 1. A nested Underlying wraps the raw int for the
 * sfxnet Enum base and converts between ints, single constants and sets; set decoding reads the
 * part number as one whole field rather than as bits.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ValueType;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Border positions: position masks combined with a part identifier.
 */
  public enum BorderPos
  {
    /**
     * Each position mask is a distinct single bit from 2^8 to 2^16, so masks combine with |
     * without overlap, and the nine of them sum to MaskPos.
     */
    Top(256),
    Middle(512),
    Bottom(1024),
    Vert(2048),
    Left(4096),
    Center(8192),
    Right(16384),
    Horz(32768),
    Rect(65536),
    MaskPos(130816),
    /**
     * Part numbers share the low five bits and are not independent bits: 3 is TopRightID as a
     * whole number, even though 3 also equals TopLeftID 1 | TopCenterID 2.
     */
    TopLeftID(1),
    TopCenterID(2),
    TopRightID(3),
    MiddleLeftID(4),
    MiddleRightID(5),
    BottomLeftID(6),
    BottomCenterID(7),
    BottomRightID(8),
    VertTopID(9),
    VertMiddleID(10),
    VertBottomID(11),
    HorzLeftID(12),
    HorzCenterID(13),
    HorzRightID(14),
    TopLeftRectID(15),
    TopRectID(16),
    TopRightRectID(17),
    LeftRectID(18),
    RightRectID(19),
    BottomLeftRectID(20),
    BottomRectID(21),
    BottomRightRectID(22),
    ExtMaskTopLeftID(23),
    ExtMaskTopRightID(24),
    ExtMaskBottomLeftID(25),
    ExtMaskBottomRightID(26),
    MaskID(31),
    /**
     * Each combined value is position bits plus a part number. For example, TopCenter 41218 = Top
     * 256 + Center 8192 + Horz 32768 + TopCenterID 2. Likewise, TopCenterRect 106768 = Rect 65536
     * + Horz + Center + Top + TopRectID 16.
     */
    TopLeft(4353),
    TopCenter(41218),
    TopRight(16643),
    MiddleLeft(6660),
    MiddleRight(18949),
    BottomLeft(5126),
    BottomCenter(41991),
    BottomRight(17416),
    VertTop(2057),
    VertMiddle(2058),
    VertBottom(2059),
    HorzLeft(32780),
    HorzCenter(32781),
    HorzRight(32782),
    TopLeftRect(69903),
    TopRightRect(82193),
    BottomLeftRect(70676),
    BottomRightRect(82966),
    TopCenterRect(106768),
    MiddleLeftRect(72210),
    MiddleRightRect(84499),
    BottomCenterRect(107541),
    /**
     * ExtMaskTopLeft 4375 = Top 256 + Left 4096 + ExtMaskTopLeftID 23, so it has the same position
     * bits as TopLeft and differs only in the part number.
     */
    ExtMaskTopLeft(4375),
    ExtMaskTopRight(16664),
    ExtMaskBottomLeft(5145),
    ExtMaskBottomRight(17434);

    /**
     * Holds the raw int for one value. Each constant keeps its own instance and fromEnum returns
     * it directly, so a write to mValue through that instance changes what the constant reports.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
      public int mValue;

      public Underlying() {
        this(0);
      }

      public Underlying(int value) {
        mValue = value;
      }

      public Underlying(BorderPos obj) {
        this.setFrom(obj.mUnderlyingValue);
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFrom(obj);
        mValue = ((Underlying) obj).mValue;
        return this;
      }

      public Underlying setFrom(Underlying value) {
        return (Underlying) copyFrom(value);
      }

      public Underlying cloneUnderlying() {
        return (Underlying) cloneObject();
      }

      public static Underlying fromInt(int value) {
        return new Underlying(value);
      }

      public static int toInt(Underlying value) {
        return value.mValue;
      }

      public static int enumToInt(com.belnevo.sfxnet.System.Enum value) {
        return toInt((Underlying) value);
      }

      public static int objectToInt(com.belnevo.sfxnet.System.Object value) {
        return toInt((Underlying) value);
      }

      public boolean isBitmask() {
        return false;
      }

      public static final int Top = 256;
      public static final int Middle = 512;
      public static final int Bottom = 1024;
      public static final int Vert = 2048;
      public static final int Left = 4096;
      public static final int Center = 8192;
      public static final int Right = 16384;
      public static final int Horz = 32768;
      public static final int Rect = 65536;
      public static final int MaskPos = 130816;
      public static final int TopLeftID = 1;
      public static final int TopCenterID = 2;
      public static final int TopRightID = 3;
      public static final int MiddleLeftID = 4;
      public static final int MiddleRightID = 5;
      public static final int BottomLeftID = 6;
      public static final int BottomCenterID = 7;
      public static final int BottomRightID = 8;
      public static final int VertTopID = 9;
      public static final int VertMiddleID = 10;
      public static final int VertBottomID = 11;
      public static final int HorzLeftID = 12;
      public static final int HorzCenterID = 13;
      public static final int HorzRightID = 14;
      public static final int TopLeftRectID = 15;
      public static final int TopRectID = 16;
      public static final int TopRightRectID = 17;
      public static final int LeftRectID = 18;
      public static final int RightRectID = 19;
      public static final int BottomLeftRectID = 20;
      public static final int BottomRectID = 21;
      public static final int BottomRightRectID = 22;
      public static final int ExtMaskTopLeftID = 23;
      public static final int ExtMaskTopRightID = 24;
      public static final int ExtMaskBottomLeftID = 25;
      public static final int ExtMaskBottomRightID = 26;
      public static final int MaskID = 31;
      public static final int TopLeft = 4353;
      public static final int TopCenter = 41218;
      public static final int TopRight = 16643;
      public static final int MiddleLeft = 6660;
      public static final int MiddleRight = 18949;
      public static final int BottomLeft = 5126;
      public static final int BottomCenter = 41991;
      public static final int BottomRight = 17416;
      public static final int VertTop = 2057;
      public static final int VertMiddle = 2058;
      public static final int VertBottom = 2059;
      public static final int HorzLeft = 32780;
      public static final int HorzCenter = 32781;
      public static final int HorzRight = 32782;
      public static final int TopLeftRect = 69903;
      public static final int TopRightRect = 82193;
      public static final int BottomLeftRect = 70676;
      public static final int BottomRightRect = 82966;
      public static final int TopCenterRect = 106768;
      public static final int MiddleLeftRect = 72210;
      public static final int MiddleRightRect = 84499;
      public static final int BottomCenterRect = 107541;
      public static final int ExtMaskTopLeft = 4375;
      public static final int ExtMaskTopRight = 16664;
      public static final int ExtMaskBottomLeft = 5145;
      public static final int ExtMaskBottomRight = 17434;

      public static Underlying fromEnum(BorderPos pos) {
        return pos.mUnderlyingValue;
      }

      /**
       * ORs the members' values. Two part numbers merge their bits: TopLeftID 1 with MiddleLeftID
       * 4 gives 5, which toEnumSet reads back as {MiddleRightID}.
       */
      public static Underlying fromEnumSet(EnumSet<BorderPos> set) {
        int value = 0;
        for (BorderPos item : set)
        {
          value |= item.mUnderlyingValue.mValue;
        }
        return new Underlying(value);
      }

      /**
       * Exact match, searched in declaration order. A value lacking its part number, such as Top |
       * Left = 4352, matches no constant and throws IllegalArgumentException.
       */
      public static BorderPos toEnumValue(Underlying value) {
        for (BorderPos item : BorderPos.values())
        {
          if (item.mUnderlyingValue.mValue == value.mValue)
          {
            return item;
          }
        }
        throw new IllegalArgumentException();
      }

      /**
       * values() sorted by natural enum order keeps declaration order: single position bits are
       * tested first, then MaskPos, then the part numbers and MaskID, and the combined constants
       * last.
       */
      public static EnumSet<BorderPos> toEnumSet(Underlying value) {
        BorderPos[] items = BorderPos.values();
        Arrays.sort(items);
        EnumSet set = EnumSet.noneOf(BorderPos.class);
        // A value of 0 matches nothing, because no position mask is 0 and no part number is 0, so
        // the result is an empty set.
        int remaining = value.mValue;
        for (BorderPos item : items)
        {
          // A constant with no bits outside MaskID, MaskID itself included, is a part number and
          // matches only when the low five bits equal it exactly. Any other constant matches when
          // all its bits are still in remaining. Tracing 4353: Top leaves 4097, Left leaves 1 and
          // TopLeftID leaves 0. The result is {Top, Left, TopLeftID}; TopLeft itself is not added
          // because its bits were already taken.
          if ((item.mUnderlyingValue.mValue & ~MaskID) == 0
              ? (remaining & MaskID) == item.mUnderlyingValue.mValue
              : (item.mUnderlyingValue.mValue & remaining) == item.mUnderlyingValue.mValue)
          {
            remaining -= item.mUnderlyingValue.mValue;
            set.add(item);
          }
        }
        return set;
      }

      public Enum<?> getEnumValue() {
        return toEnumValue(this);
      }

      public EnumSet<?> getEnumSet() {
        return toEnumSet(this);
      }

      /**
       * Equal only to an object of exactly this class holding the same int; getHashCode stays
       * consistent by adding that int to the class hash.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
        if (obj == null)
        {
          return false;
        }
        if (!((Object) obj).getClass().equals(Underlying.class))
        {
          return false;
        }
        return mValue == ((Underlying) obj).mValue;
      }

      protected int getHashCode() {
        return Underlying.class.hashCode() + mValue;
      }

      public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
      }

      public com.belnevo.sfxnet.System.Enum cloneEnum() {
        return cloneUnderlying();
      }

      public ValueType cloneValueType() {
        return cloneUnderlying();
      }
    }

    public final Underlying mUnderlyingValue;

    private BorderPos(int underlyingValue) {
      mUnderlyingValue = new Underlying(underlyingValue);
    }
  }
