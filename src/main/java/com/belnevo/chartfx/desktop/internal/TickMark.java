/*
 * Gives each of four tick mark placements an Underlying wrapper holding its int, so it can be
 * handled as a com.belnevo.sfxnet.System.Enum. The constants build their wrappers in the
 * constructor and share them through mUnderlyingValue and fromEnum. Conversions from ints back to
 * constants run through toEnum, which needs an exact match, or toEnumSet, which splits the int by
 * bits. combine ORs a set's ints into a new wrapper.
 */
package com.belnevo.chartfx.desktop.internal;

import java.util.EnumSet;

public enum TickMark {
    None(0),
    Outside(1),
    Inside(2),
    Cross(3),
    ;

    /**
     * Shared per constant; since mValue is public and mutable, changing it through fromEnum's
     * result alters the constant itself.
     */
    public final Underlying mUnderlyingValue;

    @SuppressWarnings({"PointlessBitwiseExpression", "unused"})
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        // These four ints match the constructor arguments of the constants: 0, 1, 2 and 3.
        public static final int None = 0 << 0;
        public static final int Outside = 1 << 0;
        public static final int Inside = 2 << 0;
        public static final int Cross = 3 << 0;

        public int mValue;

        public Underlying() {
            this(0);
        }

        @SuppressWarnings("SameParameterValue")
        public Underlying(int value_) {
            mValue = value_;
        }

        // Starts with mValue 0, then assign copies the constant's value through copyFrom.
        public Underlying(TickMark value_) {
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

        // No range check: fromInt(7) builds a wrapper that toEnum later rejects with
        // IllegalArgumentException.
        public static Underlying fromInt(int value) {
            return new Underlying(value);
        }

        public static int getValue(Underlying value) {
            return value.mValue;
        }

        public static int getValue(com.belnevo.sfxnet.System.Enum value) {
            return getValue((Underlying) value);
        }

        public static int getValue(com.belnevo.sfxnet.System.Object value) {
            return getValue((Underlying) value);
        }

        public boolean isFlags() {
            return false;
        }

        public static Underlying fromEnum(TickMark value) {
            return value.mUnderlyingValue;
        }

        // {Outside, Inside} ORs to 1 | 2 = 3, which is Cross's value, so toEnum on the result
        // returns Cross.
        public static Underlying combine(EnumSet<TickMark> values) {
            int result = 0;
            for (TickMark value : values) {
                result = result | value.mUnderlyingValue.mValue;
            }
            return new Underlying(result);
        }

        // Scans constants in declaration order and returns the one with an equal int; unmatched
        // ints throw IllegalArgumentException.
        public static TickMark toEnum(Underlying value) {
            for (TickMark value1 : TickMark.values()) {
                if (value1.mUnderlyingValue.mValue == value.mValue) {
                    return value1;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<TickMark> toEnumSet(Underlying value) {
            TickMark[] allValues = TickMark.values();
            // Sorting by ordinal fixes the test order to None, Outside, Inside, Cross.
            java.util.Arrays.sort(allValues);
            EnumSet<TickMark> result = EnumSet.noneOf(TickMark.class);
            int currentValue = value.mValue;
            for (TickMark tempObject : allValues) {
                // None is 0 and always passes. For 3: None is added, Outside is added leaving 2,
                // Inside is added leaving 0, and Cross fails (3 & 0 = 0), so the result is {None,
                // Outside, Inside}, not Cross.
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

        // Equality requires exactly class Underlying and an equal mValue; null or any other class
        // gives false.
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
     * Runs once per constant, creating the wrapper that fromEnum and the scans read.
     */
    TickMark(int value) {
        mUnderlyingValue = new Underlying(value);
    }

}
