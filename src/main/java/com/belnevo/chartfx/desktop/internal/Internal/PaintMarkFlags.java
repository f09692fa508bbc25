/*
 * Wraps twelve single-bit flag constants, 0x1 to 0x800, as a Java enum; unlike the other flag
 * enums, none has the value 0. Each constant owns an Underlying holder of its bits, through which
 * values move between one constant, a raw int and an EnumSet. combine ORs a set together,
 * toEnumSet splits an int into the constants it contains, and fromUnderlying returns a constant
 * only for an exact single value.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * With no zero constant, an empty mark state exists only as the raw int 0 or an empty EnumSet.
 */
public enum PaintMarkFlags
{
    InBetween(0x1),
    UseXData(0x2),
    NoHighlightAttr(0x4),
    NewBrush(0x8),
    NewPen(0x10),
    HighlightSeries(0x20),
    HighlightPoint(0x40),
    HighlightMarker(0x80),
    ChangedAttr(0x100),
    FirstStack(0x200),
    MiddleStack(0x400),
    LastStack(0x800);
    
    /**
     * The static int copies are compile-time constants, usable in switch labels.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int InBetween = 0x1;
        public static final int UseXData = 0x2;
        public static final int NoHighlightAttr = 0x4;
        public static final int NewBrush = 0x8;
        public static final int NewPen = 0x10;
        public static final int HighlightSeries = 0x20;
        public static final int HighlightPoint = 0x40;
        public static final int HighlightMarker = 0x80;
        public static final int ChangedAttr = 0x100;
        public static final int FirstStack = 0x200;
        public static final int MiddleStack = 0x400;
        public static final int LastStack = 0x800;
        
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            // Base state first, then the bits; a non-PaintMarkFlags.Underlying argument throws
            // ClassCastException at the cast.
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
            // 0 matches no constant here, so asEnum on a default instance throws
            // IllegalArgumentException.
            this(0);
        }
        
        public Underlying(int value)
        {
            mValue = value;
        }

        public Underlying(PaintMarkFlags value)
        {
            // Copies the constant's bits so the new object does not share the constant's holder.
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
            // Throws ClassCastException if handed another enum's Underlying.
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

        public static Underlying underlyingOf(PaintMarkFlags value)
        {
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<PaintMarkFlags> values)
        {
            // An empty set gives 0; {NewPen, FirstStack} gives 0x10 | 0x200 = 0x210.
            int flags = 0;
            for (PaintMarkFlags value : values)
                flags |= value.mUnderlyingValue.mValue;
            return new Underlying(flags);
        }
        
        public static PaintMarkFlags fromUnderlying(Underlying value)
        {
            PaintMarkFlags[] values = PaintMarkFlags.values();
            // Exact match only: 0x210 and 0 both match no constant and reach the exception.
            for (PaintMarkFlags tmp : values)
                if (tmp.mUnderlyingValue.mValue == value.mValue)
                    return tmp;
            throw new  java.lang.IllegalArgumentException();
        }

        // Collects every constant whose bits are all set in the value
        public static EnumSet<PaintMarkFlags> toEnumSet(Underlying value)
        {
            PaintMarkFlags[] values = PaintMarkFlags.values();
            // Sorting by ordinal leaves declaration order, which ascends by bit.
            Arrays.sort(values);
            EnumSet<PaintMarkFlags> res = EnumSet.noneOf(PaintMarkFlags.class);
            // tmp keeps the unclaimed bits; any bit above 0x800 stays there and is dropped.
            int tmp = value.mValue;
            for (PaintMarkFlags k : values)
            {
                // Every constant is a single nonzero bit, so 0 gives an empty set and 0x210 gives
                // {NewPen, FirstStack}.
                if ((k.mUnderlyingValue.mValue & tmp) ==
                    k.mUnderlyingValue.mValue)
                {
                    // The bits were just checked as set, so subtracting clears them.
                    tmp -= k.mUnderlyingValue.mValue;
                    res.add(k);
                }
            }
            return res;
        }

        public Enum<?> asEnum()
        {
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
            if (!(rhs.getClass().equals(Underlying.class)))
                return false;
            // Numbers are compared only after the exact class matches, so another enum's
            // Underlying is never equal.
            return mValue == ((Underlying)rhs).mValue;
        }

        @Override
        protected int getHashCode()
        {
            // Equal values give equal hashes, keeping it consistent with isEqual.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly()
        {
            // A new assembly object is created on each call.
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return copy();
        }

        public IEnumValue cloneEnumValue() {
            return copy();
        }
        
        /**
         * Writable: each constant's mUnderlyingValue is one shared instance, so a write through it
         * reaches every user of that constant.
         */
        public int mValue;
    }
    
    PaintMarkFlags(int value) {
        mUnderlyingValue = new Underlying(value);
    }

    public final Underlying mUnderlyingValue;
}
