/*
 * Wraps a set of direction bits as a Java enum whose constants each own an Underlying holder of
 * the int value. Two constants are unions of two others: Vertical is Up | Down and Horizontal is
 * Left | Right. Underlying converts between a single constant, a raw int and an EnumSet. combine
 * ORs constants together, toEnumSet splits an int into constants, and fromUnderlying accepts only
 * a value equal to one constant.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum Outside
{
    None(0x00),
    Up(0x01),
    Down(0x02),
    /**
     * 0x03 is exactly Up | Down, just as 0x0C below is Left | Right, so these two overlap the
     * single-bit constants.
     */
    Vertical(0x03),
    Left(0x04),
    Right(0x08),
    Horizontal(0x0C);
    
    /**
     * The static ints repeat the enum's values as compile-time constants, usable in switch labels.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int None = 0x00;
        public static final int Up = 0x01;
        public static final int Down = 0x02;
        public static final int Vertical = 0x03;
        public static final int Left = 0x04;
        public static final int Right = 0x08;
        public static final int Horizontal = 0x0C;
        
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            // Base state first, then the bits; a non-Outside.Underlying argument fails the cast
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
            this(0);
        }
        
        public Underlying(int value)
        {
            mValue = value;
        }

        public Underlying(Outside value)
        {
            // Copies the constant's bits into this new object instead of sharing the constant's
            // holder.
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
            // Casting throws ClassCastException for another enum's Underlying.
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

        public static Underlying underlyingOf(Outside value)
        {
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<Outside> values)
        {
            // An empty set combines to 0; {Up, Down} gives 0x03, the same number as Vertical, so
            // fromUnderlying returns Vertical for it.
            int flags = 0;
            for (Outside value : values)
                flags |= value.mUnderlyingValue.mValue;
            return new Underlying(flags);
        }
        
        public static Outside fromUnderlying(Underlying value)
        {
            Outside[] values = Outside.values();
            // Exact match only: 0x03 gives Vertical, 0x05 (Up | Left) matches nothing and throws.
            for (Outside tmp : values)
                if (tmp.mUnderlyingValue.mValue == value.mValue)
                    return tmp;
            throw new  java.lang.IllegalArgumentException();
        }

        // Collects every constant whose bits are all set in the value
        public static EnumSet<Outside> toEnumSet(Underlying value)
        {
            Outside[] values = Outside.values();
            // The order is ordinal order, which is declaration order, so each single bit is tested
            // before the union that holds it.
            Arrays.sort(values);
            EnumSet<Outside> res = EnumSet.noneOf(Outside.class);
            int tmp = value.mValue;
            for (Outside k : values)
            {
                // Up, Down, Left and Right come before the unions and clear their bits first, so
                // Vertical and Horizontal are never added: 0x0F includes Up, Down, Left and Right.
                if ((k.mUnderlyingValue.mValue & tmp) ==
                    k.mUnderlyingValue.mValue)
                {
                    // The test above has just confirmed the bits, so subtracting clears them and
                    // never borrows.
                    tmp -= k.mUnderlyingValue.mValue;
                    res.add(k);
                }
            }
            return res;
        }

        public Enum<?> asEnum()
        {
            // Throws IllegalArgumentException for combinations that are not themselves a constant.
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
            // Requires the exact class, so equal numbers from another enum's Underlying compare
            // unequal.
            if (!(rhs.getClass().equals(Underlying.class)))
                return false;
            return mValue == ((Underlying)rhs).mValue;
        }

        @Override
        protected int getHashCode()
        {
            // Agrees with isEqual: equal mValue gives equal hashes because the class term is the
            // same.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly()
        {
            // Makes a new assembly object every call.
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return copy();
        }

        public IEnumValue cloneEnumValue() {
            return copy();
        }
        
        /**
         * Writable, and each constant's mUnderlyingValue is one shared instance, so writing
         * through it changes what every user of that constant sees.
         */
        public int mValue;
    }
    
    Outside(int value) {
        mUnderlyingValue = new Underlying(value);
    }

    public final Underlying mUnderlyingValue;
}
