/*
 * Wraps a set of bit-flag constants as a Java enum and converts between three forms: a single
 * constant, a raw int, and an EnumSet. Each constant owns one Underlying holder with its int bits,
 * and Underlying does the conversions. combine ORs a set into one int, toEnumSet splits an int
 * back into the constants whose bits it contains, and fromUnderlying maps an int back only when it
 * equals exactly one constant. Use toEnumSet rather than asEnum for combined values.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Every value except None is a distinct single bit, so any mix of constants ORs together without
 * overlap.
 */
public enum ObjFlags
{
    None(0x00),
    PrefixName(0x01),
    Reference(0x02),
    Collection(0x04),
    NoCode(0x08),
    NoName(0x10),
    Array(0x20),
    External(0x40),
    NoType(0x80),
    Reuse(0x100),
    ItemType(0x200),
    NoChildType(0x400);
    
    /**
     * The static int fields repeat the constants' bits as compile-time constants, so they can
     * appear in switch labels and other constant expressions where an enum constant cannot.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int None = 0x00;
        public static final int PrefixName = 0x01;
        public static final int Reference = 0x02;
        public static final int Collection = 0x04;
        public static final int NoCode = 0x08;
        public static final int NoName = 0x10;
        public static final int Array = 0x20;
        public static final int External = 0x40;
        public static final int NoType = 0x80;
        public static final int Reuse = 0x100;
        public static final int ItemType = 0x200;
        public static final int NoChildType = 0x400;
        
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            // The base state is copied first, then the bits; the cast throws ClassCastException
            // when value is not an ObjFlags.Underlying.
            super.copyFrom(value);
            mValue = ((Underlying)value).mValue;
            return this;
        }

        public Underlying assign(Underlying value)
        {
            // Returns this same instance, now holding value's bits, not a new object.
            return (Underlying)copyFrom(value);
        }
        
        public Underlying()
        {
            // Defaults to 0, the bits of None.
            this(0);
        }
        
        public Underlying(int value)
        {
            mValue = value;
        }

        public Underlying(ObjFlags value)
        {
            // Copies the bits out of the constant's shared holder, so changing this new object
            // leaves the constant unchanged.
            assign(value.mUnderlyingValue);
        }
        
        public Underlying copy()
        {
            return (Underlying)cloneObject();
        }

        public static Underlying ofValue(int value)
        {
            return new Underlying(value);
        }

        public static int getValue(Underlying value)
        {
            return value.mValue;
        }

        public static int getValueOfEnum(com.belnevo.sfxnet.System.Enum value)
        {
            // The cast throws ClassCastException for an Underlying of another enum type, even when
            // its number would fit.
            return getValue((Underlying)value);
        }

        public static int getValueOf(com.belnevo.sfxnet.System.Object value)
        {
            return getValue((Underlying)value);
        }

        public boolean isFlags()
        {
            return true;
        }

        public static Underlying underlyingOf(ObjFlags value)
        {
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<ObjFlags> values)
        {
            // Starts at 0, so an empty set gives 0, the value of None; {Reference, Array} gives
            // 0x02 | 0x20 = 0x22.
            int flags = 0;
            for (ObjFlags value : values)
                flags |= value.mUnderlyingValue.mValue;
            return new Underlying(flags);
        }
        
        public static ObjFlags fromUnderlying(Underlying value)
        {
            ObjFlags[] values = ObjFlags.values();
            // Only an exact match is found: 0x22 matches no single constant and falls through to
            // the exception.
            for (ObjFlags tmp : values)
                if (tmp.mUnderlyingValue.mValue == value.mValue)
                    return tmp;
            throw new  java.lang.IllegalArgumentException();
        }

        // Collects every constant whose bits are all set in the value
        public static EnumSet<ObjFlags> toEnumSet(Underlying value)
        {
            ObjFlags[] values = ObjFlags.values();
            // Enums sort by ordinal and values() already comes in declaration order, which here
            // also ascends by bit value, so the order is unchanged.
            Arrays.sort(values);
            EnumSet<ObjFlags> res = EnumSet.noneOf(ObjFlags.class);
            // tmp holds the bits not yet claimed; a bit that no constant covers, such as 0x800,
            // stays in tmp and is left out of the result.
            int tmp = value.mValue;
            for (ObjFlags k : values)
            {
                // None is 0, so it is taken only when the value itself is 0: 0x22
                // gives {Reference, Array}.
                if ((k.mUnderlyingValue.mValue != 0 || value.mValue == 0) &&
                    (k.mUnderlyingValue.mValue & tmp) ==
                    k.mUnderlyingValue.mValue)
                {
                    // Subtracting clears the bits, since the test above has just shown they are
                    // all set.
                    tmp -= k.mUnderlyingValue.mValue;
                    res.add(k);
                }
            }
            return res;
        }

        public Enum<?> asEnum()
        {
            // Throws IllegalArgumentException for any combined value such as 0x22.
            return fromUnderlying(this);
        }
        
        public EnumSet<?> asEnumSet()
        {
            return toEnumSet(this);
        }
        
        @Override
        protected boolean isEqual(com.belnevo.sfxnet.System.Object rhs)
        {
            if (rhs == null)
                return false;
            // The exact class must match, so a subclass, or another enum's Underlying with the
            // same number, is not equal.
            if (!(rhs.getClass().equals(Underlying.class)))
                return false;
            return mValue == ((Underlying)rhs).mValue;
        }

        @Override
        protected int getHashCode()
        {
            // Equal mValue gives an equal hash; an int sum that wraps around keeps that true.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly()
        {
            // A new assembly object is made on each call.
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            // Both clone methods go through copy, so they return this type.
            return copy();
        }

        public IEnumValue cloneEnumValue() {
            return copy();
        }
        
        /**
         * Writable: a constant's mUnderlyingValue is one instance shared by every user of that
         * constant, so a write through it is seen by all of them.
         */
        public int mValue;
    }
    
    ObjFlags(int value) {
        // Each constant builds its own holder once, when the enum class initializes.
        mUnderlyingValue = new Underlying(value);
    }

    public final Underlying mUnderlyingValue;
}
