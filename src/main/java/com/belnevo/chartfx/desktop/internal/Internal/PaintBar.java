/*
 * Wraps sixteen bit-flag constants, None as zero plus one single bit each from 0x1 to 0x4000, as a
 * Java enum. Each constant owns an Underlying holder of its bits, and Underlying converts between
 * one constant, a raw int and an EnumSet. combine ORs a set into one int, toEnumSet breaks an int
 * back into constants, and fromUnderlying maps an int back only when it equals exactly one
 * constant's value.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Constants ascend by bit value in declaration order, so the enum's natural ordering is also
 * numeric order.
 */
public enum PaintBar
{
    None(0x0),
    Normal(0x1),
    Background(0x2),
    Dispatch(0x4),
    FullBackground(0x8),
    Border(0x10),
    UseBorder(0x20),
    DrawLike(0x40),
    FullBorder(0x80),
    Metafile(0x100),
    PaintingFrame(0x200),
    IgnoreBars(0x400),
    ForceAntiAlias(0x800),
    Print(0x1000),
    PrintLike(0x2000),
    Interactive(0x4000);
    
    /**
     * The static int copies are compile-time constants, so they can be used directly in switch
     * labels and bit tests on mValue.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int None = 0x0;
        public static final int Normal = 0x1;
        public static final int Background = 0x2;
        public static final int Dispatch = 0x4;
        public static final int FullBackground = 0x8;
        public static final int Border = 0x10;
        public static final int UseBorder = 0x20;
        public static final int DrawLike = 0x40;
        public static final int FullBorder = 0x80;
        public static final int Metafile = 0x100;
        public static final int PaintingFrame = 0x200;
        public static final int IgnoreBars = 0x400;
        public static final int ForceAntiAlias = 0x800;
        public static final int Print = 0x1000;
        public static final int PrintLike = 0x2000;
        public static final int Interactive = 0x4000;
        
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            // The base state is copied before the bits; a value of another type fails the cast
            // with ClassCastException.
            super.copyFrom(value);
            mValue = ((Underlying)value).mValue;
            return this;
        }

        public Underlying assign(Underlying value)
        {
            return (Underlying)copyFrom(value);
        }
        
        public Underlying()
        {
            // 0 is the value of None.
            this(0);
        }
        
        public Underlying(int value)
        {
            mValue = value;
        }

        public Underlying(PaintBar value)
        {
            // Takes a copy of the constant's bits, so the new object can change without touching
            // the constant.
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
            // The cast throws ClassCastException for any other enum's Underlying.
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

        public static Underlying underlyingOf(PaintBar value)
        {
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<PaintBar> values)
        {
            // Starting from 0 makes an empty set combine to None's value; {Normal, Print} gives
            // 0x1 | 0x1000 = 0x1001.
            int flags = 0;
            for (PaintBar value : values)
                flags |= value.mUnderlyingValue.mValue;
            return new Underlying(flags);
        }
        
        public static PaintBar fromUnderlying(Underlying value)
        {
            PaintBar[] values = PaintBar.values();
            // Only a single constant's exact value is found; 0x1001 matches none and throws
            // IllegalArgumentException.
            for (PaintBar tmp : values)
                if (tmp.mUnderlyingValue.mValue == value.mValue)
                    return tmp;
            throw new  java.lang.IllegalArgumentException();
        }

        // Collects every constant whose bits are all set in the value
        public static EnumSet<PaintBar> toEnumSet(Underlying value)
        {
            PaintBar[] values = PaintBar.values();
            // Enum arrays sort by ordinal, so this keeps declaration order.
            Arrays.sort(values);
            EnumSet<PaintBar> res = EnumSet.noneOf(PaintBar.class);
            // Bits that no constant covers, such as 0x8000, stay in tmp and are left out of the
            // result.
            int tmp = value.mValue;
            for (PaintBar k : values)
            {
                // Each constant is one bit, so this picks every set bit on its own: 0x1001
                // includes Normal and Print.
                if ((k.mUnderlyingValue.mValue & tmp) ==
                    k.mUnderlyingValue.mValue)
                {
                    // Subtracting is safe as clearing because the bits were just shown to be set
                    // in tmp.
                    tmp -= k.mUnderlyingValue.mValue;
                    res.add(k);
                }
            }
            return res;
        }

        public Enum<?> asEnum()
        {
            // Combined values such as 0x1001 make this throw; asEnumSet handles them.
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
            // Requires the exact class, so a subclass, or another enum's Underlying with an equal
            // number, is not equal.
            if (!(rhs.getClass().equals(Underlying.class)))
                return false;
            return mValue == ((Underlying)rhs).mValue;
        }

        @Override
        protected int getHashCode()
        {
            // Equal mValue gives equal hashes, which isEqual needs; int overflow wraps without
            // breaking that.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly()
        {
            // Each call creates a new assembly object.
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return copy();
        }

        public IEnumValue cloneEnumValue() {
            return copy();
        }
        
        /**
         * Writable, while each constant's mUnderlyingValue is one instance shared by all users of
         * the constant, so a write through it is seen everywhere.
         */
        public int mValue;
    }
    
    PaintBar(int value) {
        mUnderlyingValue = new Underlying(value);
    }

    public final Underlying mUnderlyingValue;
}
