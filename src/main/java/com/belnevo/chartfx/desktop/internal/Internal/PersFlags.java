/*
 * Defines five persistence flags as single bits, 1, 2, 4, 8 and 16, together with a mutable
 * integer wrapper, Underlying, that carries any combination of them through the framework's enum
 * support. Each constant builds and keeps its own Underlying in the constructor. combine ORs a set
 * of constants into one wrapper, and toSet splits a value back into a set. toFlags maps a value
 * equal to exactly one flag back to that constant.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum PersFlags {
    KeepOldValues(1),
    User(2),
    FullName(4),
    JavaDesignTimeSerialization(8),
    Java(16);

    /**
     * Its mValue holds one flag or an OR of several, and isFlags reports it as a bit-flag type.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public int mValue;

        public Underlying() {
            super();
            this.mValue = 0;
        }

        public Underlying(int mValue) {
            super();
            this.mValue = 0;
            this.mValue = mValue;
        }

        /**
         * Copies the value of the constant's shared wrapper into this new object rather than
         * keeping that wrapper, so later changes here leave the constant alone.
         */
        public Underlying(PersFlags flags) {
            super();
            this.mValue = 0;
            this.copyFrom(underlyingOf(flags));
        }

        @Override
        public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object left) {
            super.assign(left);
            this.mValue = ((Underlying) left).mValue;
            return this;
        }

        public Underlying copyFrom(Underlying right) {
            return ((Underlying)this.assign(right));
        }

        public Underlying duplicate() {
            return ((Underlying)this.cloneObject());
        }

        public static Underlying ofValue(int value) {
            return new Underlying(value);
        }

        public static int toInt(Underlying v) {
            return v.mValue;
        }

        public boolean isFlags() {
            return true;
        }

        public static int toIntFromEnum(com.belnevo.sfxnet.System.Enum v) {
            return toInt((Underlying) v);
        }

        public static int toIntFromObject(com.belnevo.sfxnet.System.Object v) {
            return toInt((Underlying) v);
        }

        public static Underlying underlyingOf(PersFlags flags) {
            return flags.mUnderlyingValue;
        }

        /**
         * ORs the flag values together; an empty set gives 0, and {User, Java} gives 18.
         */
        public static Underlying combine(EnumSet<PersFlags> flags) {
            int mNextUnderlyingValue = 0;
            for (PersFlags flag : flags) {
                mNextUnderlyingValue |= toInt(underlyingOf(flag));
            }
            return ofValue(mNextUnderlyingValue);
        }

        /**
         * Matches only a value equal to a single flag; a combined value such as 3 matches none and
         * throws IllegalArgumentException.
         */
        public static PersFlags toFlags(Underlying value) {
            for (PersFlags flag : PersFlags.values()) {
                if (toInt(underlyingOf(flag)) == toInt(value)) {
                    return flag;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Walks the flags in declaration order, adding each one whose bits are all in the
         * remaining value and subtracting it. For 5, KeepOldValues is added (leaving 4) and then
         * FullName (leaving 0); bits that belong to no flag are ignored.
         */
        public static EnumSet<PersFlags> toSet(Underlying value) {
            PersFlags flags[] = PersFlags.values();
            Arrays.sort(flags);
            EnumSet<PersFlags> set = EnumSet.noneOf(PersFlags.class);
            Integer mNextUnderlyingValue = toInt(value);
            for (PersFlags flag : flags) {
                if ((toInt(underlyingOf(flag)) & mNextUnderlyingValue) == toInt(underlyingOf(flag))) {
                    mNextUnderlyingValue -= toInt(underlyingOf(flag));
                    set.add(flag);
                }
            }
            return set;
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return this.duplicate();
        }

        /**
         * The same values the constants' wrappers hold, for use as plain ints.
         */
        public static final int KeepOldValues = 1;
        public static final int User = 2;
        public static final int FullName = 4;
        public static final int JavaDesignTimeSerialization = 8;
        public static final int Java = 16;

        public Enum<?> toEnum() {
            return toFlags(this);
        }

        public EnumSet<?> toEnumSet() {
            return toSet(this);
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object right) {
            if (null == right) {
                return false;
            }
            // The class must be exactly Underlying, so a subclass instance never compares equal.
            if (!right.getClass().equals(Underlying.class)) {
                return false;
            }
            return this.mValue == ((Underlying) right).mValue;
        }

        @Override
        protected int getHashCode() {
            return Underlying.class.hashCode() + this.mValue;
        }

        public EnumValue cloneValue() {
            return this.duplicate();
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Base();
        }
    }

    private PersFlags(int value) {
        this.mUnderlyingValue = Underlying.ofValue(value);
    }

    /**
     * One wrapper per constant; underlyingOf returns this object itself, so callers must copy it
     * before changing it.
     */
    final public Underlying mUnderlyingValue;

}
