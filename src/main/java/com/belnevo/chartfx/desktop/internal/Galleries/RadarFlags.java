/*
 * Defines bit flags for radar chart options, each a power of two, with Default combining
 * ShowLines, Closed and Clockwise into 41. Every enum constant owns an Underlying object that
 * holds its int mask. Underlying repeats the masks as int constants and converts between raw
 * masks, single constants and EnumSets. It also supplies the copy, equality and hashing hooks of
 * the sfxnet base types.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

public enum RadarFlags
{
    ShowLines(1),
    FillArea(2),
    Circular(4),
    Closed(8),
    Shadows(16),
    Clockwise(32),
    Default(41);

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        
  public final static int ShowLines = 0x1;

  public final static int FillArea = 0x2;

  public final static int Circular = 0x4;

  public final static int Closed = 0x8;

  public final static int Shadows = 0x10;

  public final static int Clockwise = 0x20;

  /**
   * 0x1 | 0x8 | 0x20 = 0x29 = 41, the same value the enum's Default constant is built with.
   */
  public final static int Default = Underlying.ShowLines | Underlying.Closed | Underlying.Clockwise;


        /**
         * Raw bit mask; it may hold any mix of bits, including combinations that match no single
         * constant.
         */
        public int mValue;


        public Underlying()
        {
            this(0);
        }


        public Underlying(int value)
        {
            mValue = value;
        }


        /**
         * Copies the mask out of the constant's Underlying through assign and copyFrom, so later
         * changes to this object leave the constant's own instance untouched.
         */
        public Underlying(RadarFlags value)
        {
            assign(value.mUnderlyingValue);
        }


        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object o)
        {
            super.copyFrom(o);
            // A non-Underlying argument fails this cast with a ClassCastException.
            Underlying t = ((Underlying)o);
            mValue = t.mValue;
            return this;
        }
 

        public Underlying assign(Underlying other)
        {
            return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) other);
        }


        public Underlying copy()
        {
            return (Underlying) cloneObject();
        }


        public static Underlying of(int value)
        {
            return new Underlying(value);
        }


        public static int getValue(Underlying enumerationValue)
        {
            return enumerationValue.mValue;
        }

        public static int getValue(com.belnevo.sfxnet.System.Enum enumerationValue)
        {
            return getValue((Underlying) enumerationValue);
        }

        public static int getValue(com.belnevo.sfxnet.System.Object enumerationValue)
        {
            return getValue((com.belnevo.sfxnet.System.Enum) enumerationValue);
        }


        public boolean isNullValue()
        {
            return false;
        }


        public static Underlying underlyingOf(RadarFlags value)
        {
            return value.mUnderlyingValue;
        }


        /**
         * ORs the masks of the members; an empty set gives 0, and {ShowLines, Closed} gives 1 | 8
         * = 9.
         */
        public static Underlying combine(EnumSet<RadarFlags> set)
        {
            int val = 0;

            for (RadarFlags v : set)
                val |= underlyingOf(v).mValue;

            return Underlying.of(val);
        }


        /**
         * Needs an exact match in declaration order, so 41 yields Default, while a mix such as 9
         * matches no constant and throws IllegalArgumentException.
         */
        public static RadarFlags fromValue(Underlying value)
        {
            for (RadarFlags v : RadarFlags.values())
                if (underlyingOf(v).mValue == value.mValue)
                    return v;

            throw new IllegalArgumentException();
        }


        public static EnumSet<RadarFlags> toFlagSet(Underlying value)
        {
            RadarFlags[] values = RadarFlags.values();
            // Enum natural order is declaration order, so single bits are tested before Default.
            Arrays.sort(values);

            EnumSet<RadarFlags> set = EnumSet.noneOf(RadarFlags.class);
            int tValue = value.mValue;

            // Strips matched bits from the remainder as it goes: for 41, ShowLines leaves 40,
            // Closed leaves 32 and Clockwise leaves 0. Default (41 & 0 != 41) is then skipped,
            // giving {ShowLines, Closed, Clockwise}. A mask of 0 gives an empty set, and bits
            // outside the defined masks are ignored.
            for (RadarFlags v : values)
                if ((underlyingOf(v).mValue & tValue) == underlyingOf(v).mValue)
                {
                    tValue -= underlyingOf(v).mValue;
                    set.add(v);
                }

            return set;
        }


        /**
         * Throws for any mask that is not exactly one constant's value.
         */
        public Enum<?> toEnum()
        {
            return fromValue(this);
        }


        public EnumSet<?> toEnumSet()
        {
            return toFlagSet(this);
        }


        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
        {
            if (obj == null)
                return false;

            // Requires the exact class, so a subclass instance with the same mask is not equal.
            if (!obj.getClass().equals(Underlying.class))
                return false;

            return mValue == ((Underlying)obj).mValue;
        }


        protected int getHashCode()
        {
            // Equal masks give equal hashes, matching isEqual.
            return Underlying.class.hashCode() + mValue;
        }


        public static Assembly GetAssembly()
        {
            return new ChartFX_WinForms();
        }


        public com.belnevo.sfxnet.System.Enum cloneEnum()
        {
            return copy();
        }


        public Copyable cloneCopyable()
        {
            return copy();
        }
    }


    private RadarFlags(int value)
    {
        // Each constant gets its own Underlying instance; underlyingOf returns that shared
        // instance rather than a copy.
        mUnderlyingValue = Underlying.of(value);
    }


    public final Underlying mUnderlyingValue;

    }
