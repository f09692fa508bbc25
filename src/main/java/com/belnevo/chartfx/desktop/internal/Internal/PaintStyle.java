/*
 * Wraps a two-way choice, V2000 as 0 and V2003 as 1, as a Java enum whose constants each own an
 * Underlying holder of the int. The values are meant to be used one at a time rather than
 * combined: isFlags reports false. fromUnderlying maps an int back to its constant, and the same
 * combine and toEnumSet conversions as in the flag enums are also present.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum PaintStyle
{
    V2000(0x0),
    V2003(0x1);
    
    /**
     * The static int copies are compile-time constants, so 0 and 1 can be matched in switch
     * labels.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int V2000 = 0x0;
        public static final int V2003 = 0x1;
        
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            // Base state is copied first, then the int; another type fails the cast with
            // ClassCastException.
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
            // The default of 0 is V2000's value.
            this(0);
        }
        
        public Underlying(int value)
        {
            mValue = value;
        }

        public Underlying(PaintStyle value)
        {
            // Copies the constant's int rather than sharing its holder.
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
            // The cast throws ClassCastException for another enum's Underlying.
            return getValue((Underlying)value);
        }

        public static int getValueOf(com.belnevo.sfxnet.System.Object value)
        {
            return getValue((Underlying)value);
        }

        public boolean isFlags()
        {
            // Marks the value as a single choice, not a bit set.
            return false;
        }

        public static Underlying underlyingOf(PaintStyle value)
        {
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<PaintStyle> values)
        {
            // Since V2000 is 0, it adds nothing to the OR: {V2000, V2003} gives 1, the same as
            // V2003 alone.
            int flags = 0;
            for (PaintStyle value : values)
                flags |= value.mUnderlyingValue.mValue;
            return new Underlying(flags);
        }
        
        public static PaintStyle fromUnderlying(Underlying value)
        {
            PaintStyle[] values = PaintStyle.values();
            // 0 gives V2000 and 1 gives V2003; any other int throws IllegalArgumentException.
            for (PaintStyle tmp : values)
                if (tmp.mUnderlyingValue.mValue == value.mValue)
                    return tmp;
            throw new  java.lang.IllegalArgumentException();
        }

        // Collects every constant whose bits are all set in the value
        public static EnumSet<PaintStyle> toEnumSet(Underlying value)
        {
            PaintStyle[] values = PaintStyle.values();
            // Ordinal order, which is declaration order, so V2000 is tested first.
            Arrays.sort(values);
            EnumSet<PaintStyle> res = EnumSet.noneOf(PaintStyle.class);
            int tmp = value.mValue;
            for (PaintStyle k : values)
            {
                if ((k.mUnderlyingValue.mValue & tmp) ==
                    k.mUnderlyingValue.mValue)
                {
                    tmp -= k.mUnderlyingValue.mValue;
                    res.add(k);
                }
            }
            return res;
        }

        public Enum<?> asEnum()
        {
            // The usual way back to a constant here, since each value is one choice.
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
            // Requires the exact class, so another enum's Underlying holding 0 or 1 is not equal.
            if (!(rhs.getClass().equals(Underlying.class)))
                return false;
            return mValue == ((Underlying)rhs).mValue;
        }

        @Override
        protected int getHashCode()
        {
            // Equal ints give equal hashes, matching isEqual.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly()
        {
            // Builds a new assembly object on each call.
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return copy();
        }

        public IEnumValue cloneEnumValue() {
            return copy();
        }
        
        /**
         * Writable; each constant's mUnderlyingValue is one shared instance, so a write through it
         * changes that constant for every user.
         */
        public int mValue;
    }
    
    PaintStyle(int value) {
        mUnderlyingValue = new Underlying(value);
    }

    public final Underlying mUnderlyingValue;
}
