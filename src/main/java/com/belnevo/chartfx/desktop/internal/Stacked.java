/*
 * Wraps each of three stacking modes in an Underlying object carrying its int, so the mode can be
 * handled as a com.belnevo.sfxnet.System.Enum. Each constant creates its wrapper once, at
 * construction, and exposes it through mUnderlyingValue. Underlying turns ints into constants with
 * toEnum and into sets with toEnumSet, both by scanning Stacked.values(). combine ORs the ints of
 * a set back into one new wrapper.
 */
package com.belnevo.chartfx.desktop.internal;

import java.util.EnumSet;

public enum Stacked {
    No(0),
    Normal(1),
    Stacked100(2),
    ;

    /**
     * fromEnum returns this very object, not a new one, so its public mValue must not be changed
     * by callers.
     */
    public final Underlying mUnderlyingValue;

    @SuppressWarnings("PointlessBitwiseExpression")
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        /**
         * Kept equal to the ints given to the constants below: 0, 1 and 2.
         */
        public static final int No = 0 << 0;
        public static final int Normal = 1 << 0;
        public static final int Stacked100 = 2 << 0;

        public int mValue;

        public Underlying() {
            this(0);
        }

        @SuppressWarnings("SameParameterValue")
        public Underlying(int value_) {
            mValue = value_;
        }

        /**
         * Copies the constant's value into this new object via assign and copyFrom; the constant's
         * own wrapper is not shared.
         */
        public Underlying(Stacked value_) {
            assign(value_.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
            super.copyFrom(obj);
            mValue = ((Underlying) obj).mValue;
            return this;
        }

        public Underlying assign(Underlying obj) {
            return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) obj);
        }

        public Underlying copy() {
            return (Underlying) cloneObject();
        }

        public static Underlying fromInt(int value) {
            return new Underlying(value);
        }

        public static int getValue(Underlying value) {
            return value.mValue;
        }

        /**
         * The cast throws ClassCastException when given a wrapper for a different enum.
         */
        public static int getValue(com.belnevo.sfxnet.System.Enum value) {
            return getValue((Underlying) value);
        }

        public static int getValue(com.belnevo.sfxnet.System.Object value) {
            return getValue((Underlying) value);
        }

        public boolean isFlags() {
            return false;
        }

        public static Underlying fromEnum(Stacked value) {
            return value.mUnderlyingValue;
        }

        /**
         * {Normal, Stacked100} ORs to 3; no constant holds 3, so passing the result to toEnum
         * throws IllegalArgumentException.
         */
        public static Underlying combine(EnumSet<Stacked> values) {
            int result = 0;
            for (Stacked value : values) {
                result = result | value.mUnderlyingValue.mValue;
            }
            return new Underlying(result);
        }

        /**
         * Returns the first constant whose int equals mValue, or throws IllegalArgumentException
         * if none does.
         */
        public static Stacked toEnum(Underlying value) {
            for (Stacked value1 : Stacked.values()) {
                if (value1.mUnderlyingValue.mValue == value.mValue) {
                    return value1;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<Stacked> toEnumSet(Underlying value) {
            Stacked[] allValues = Stacked.values();
            // Sorting an enum array orders it by ordinal, which here is declaration order.
            java.util.Arrays.sort(allValues);
            EnumSet<Stacked> result = EnumSet.noneOf(Stacked.class);
            int currentValue = value.mValue;
            for (Stacked tempObject : allValues) {
                // Each constant whose bits are all still set is added and subtracted. For 1: No is
                // added (0 always passes), Normal is added leaving 0, and Stacked100 fails (2 & 0
                // = 0), so the result is {No, Normal}.
                if ((tempObject.mUnderlyingValue.mValue & currentValue) == tempObject.mUnderlyingValue.mValue) {
                    currentValue -= tempObject.mUnderlyingValue.mValue;
                    result.add(tempObject);
                }
            }
            return result;
        }

        public Enum<?> getEnum() {
            return toEnum(this);
        }

        public EnumSet<?> getEnumSet() {
            return toEnumSet(this);
        }

        /**
         * A null argument, or one whose class is not exactly Underlying, is unequal; otherwise
         * only the ints are compared.
         */
        @Override
        protected boolean isEqual(com.belnevo.sfxnet.System.Object value) {
            if (value == null) {
                return false;
            }
            if (!(value.getClass().equals(Underlying.class))) {
                return false;
            }
            return mValue == ((Underlying) value).mValue;
        }

        @Override
        protected int getHashCode() {
            // The hash depends only on mValue, in line with isEqual.
            return Underlying.class.hashCode() + mValue;
        }

        public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return copy();
        }

        public com.belnevo.sfxnet.internal.ICloneable cloneValue() {
            return this.copy();
        }
    }

    /**
     * Each constant gets its own wrapper holding the given int.
     */
    Stacked(int value) {
        mUnderlyingValue = new Underlying(value);
    }

}
