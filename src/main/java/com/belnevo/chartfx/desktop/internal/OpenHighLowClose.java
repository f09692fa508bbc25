/*
 * Gives the four constants Low, Open, Close and High the integer codes 0 to 3, held in mutable
 * Underlying objects, and converts between the enum, those codes and sets of constants. Each
 * constant creates its own holder at class initialization. underlyingOf returns that shared
 * holder, while the Underlying(OpenHighLowClose) constructor and copy yield separate objects.
 * closeOf and toEnum resolve one code to one constant, and fromCloses and closesOf convert between
 * an EnumSet and an OR-combined code. Equality and hashing use only the code, and only within this
 * exact class.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.CopyableValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum OpenHighLowClose {
    Low(0),
    Open(1),
    Close(2),
    High(3);

    OpenHighLowClose(int value) {
        mUnderlyingValue = new Underlying(value);
    }

     public final Underlying mUnderlyingValue;

    /**
     * Integer-backed value holder mirroring the enum constants.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int Low = 0;
        public static final int Open = 1;
        public static final int Close = 2;
        public static final int High = 3;

        /**
         * Defaults to 0, which closeOf maps to Low.
         */
        public Underlying() { this(0); }

        @Override
        public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object o) {
            super.assignFrom(o);
            // The cast throws ClassCastException when o is not an Underlying.
            mValue = ((Underlying) o).mValue;
            return this;
        }

        public Underlying(int value ) { mValue = value; }

        /**
         * Copies the code from the constant's holder, so this object can change without affecting
         * the constant.
         */
        public Underlying( OpenHighLowClose close) { assign(close.mUnderlyingValue); }

        public Underlying assign(Underlying anotherValue) { return (Underlying) assignFrom(anotherValue); }

        public Underlying copy() { return (Underlying) cloneObject(); }

        public static int objectToInt(com.belnevo.sfxnet.System.Object value) { return intValue((Underlying) value); }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum value) { return intValue((Underlying) value); }

        public boolean isFlags() { return false; }

        public static Underlying fromInt(int value) { return new Underlying(value); }

        public static int intValue(Underlying value) { return value.mValue; }

        /**
         * ORs the codes: {Open (1), Close (2)} gives 3, the same code as High. An empty set, or
         * {Low}, gives 0.
         */
        public static Underlying fromCloses(EnumSet<OpenHighLowClose> closes) {
            int close = Underlying.Low;

            for (OpenHighLowClose elementCloses : closes) {
                close |= elementCloses.mUnderlyingValue.mValue;
            }

            return new Underlying(close);
        }

        /**
         * Returns the constant's shared holder, so writing its public mValue changes that
         * constant's code for every later lookup.
         */
        public static Underlying underlyingOf(OpenHighLowClose close) { return close.mUnderlyingValue; }

        /**
         * A linear scan in declaration order. Any code outside 0 to 3 throws
         * IllegalArgumentException.
         */
        public static OpenHighLowClose closeOf(Underlying value) {
            for (OpenHighLowClose close : OpenHighLowClose.values()) {
                if (close.mUnderlyingValue.mValue == value.mValue) {
                    return close;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<OpenHighLowClose> closesOf(Underlying value) {
            OpenHighLowClose[] closes = OpenHighLowClose.values();
            // Sorting by natural (ordinal) order leaves declaration order, and that order decides
            // which constants consume the bits first.
            Arrays.sort(closes);

            EnumSet<OpenHighLowClose> enumSet = EnumSet.noneOf( OpenHighLowClose.class );

            // Collects, in declaration order, each constant whose bits are still contained in the value.
            for (int flags = value.mValue, nbFlags = closes.length,  i = 0; i < nbFlags; ++i) {
                OpenHighLowClose close = closes[i];

                // Low (0) is taken only when the value is 0. For 3 the result is Open and Close; for
                // 2 it is Close.
                if ((close.mUnderlyingValue.mValue & flags) == close.mUnderlyingValue.mValue && (close.mUnderlyingValue.mValue != 0 || value.mValue == 0)) {
                    // Subtracting the matched code stops later constants from reusing those bits.
                    // For 3, Open leaves 2, Close leaves 0, and High (3) then no longer matches.
                    flags -= close.mUnderlyingValue.mValue;
                    enumSet.add(close);
                }
            }
            return enumSet;
        }

        public Enum<?> toEnum() { return closeOf( this ); }

        public EnumSet<?> toEnumSet() { return closesOf( this ); }

        public static Assembly GetAssembly() { return new ChartFX_WinForms(); }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object anotherValue) {
            if (anotherValue == null)
                return false ;

            // An exact class check, so a subclass instance is never equal.
            if (! anotherValue.getClass().equals(Underlying.class))
            {
                return false;
            }

            return mValue == ((Underlying) anotherValue).mValue;
        }

        /**
         * Adds the code to the class hash, so equal codes hash alike, which matches isEqual.
         */
        protected int getHashCode() { return Underlying.class.hashCode() + mValue; }

        public com.belnevo.sfxnet.System.Enum copyEnum() { return copy(); }

        public CopyableValue copyValue() { return copy(); }

        public int mValue;
    }
}
