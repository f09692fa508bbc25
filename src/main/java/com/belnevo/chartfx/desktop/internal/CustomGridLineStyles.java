/*
 * Pairs each grid-line style constant with an Underlying object holding its int bit value, so the
 * styles can pass through the sfxnet Enum layer as plain ints. Underlying converts in both
 * directions. toUnderlying ORs a set of constants into one int, and toEnum finds the constant
 * whose value matches exactly. toEnumSet splits an int back into constants bit by bit. isFlags
 * returns true, so one value may combine several styles, such as HideText | ColorText = 17.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum CustomGridLineStyles {

    None(Underlying.None),

    HideText(Underlying.HideText),

    Hide(Underlying.Hide),

    BackOnly(Underlying.BackOnly),

    ColorText(Underlying.ColorText),

    HideLine(Underlying.HideLine),

    OutsideText(Underlying.OutsideText),

    ShowValue(Underlying.ShowValue);

    /**
     * A mutable int box behind each constant; the no-argument constructor starts it at None (0).
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        public static final int None = 0;

        public static final int HideText = 1;

        public static final int Hide = 2;

        public static final int BackOnly = 8;

        public static final int ColorText = 16;

        public static final int HideLine = 32;

        public static final int OutsideText = 64;

        public static final int ShowValue = 128;

        public int mValue;

        public Underlying() {
            this(None);
        }

        public Underlying(int value) {
            mValue = value;
        }

        /**
         * Copies mValue from the constant's own Underlying through assign, so later writes to this
         * object leave the constant's value untouched.
         */
        public Underlying(CustomGridLineStyles level) {
            assign(level.mUnderlyingValue);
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

        public Underlying cloneValue() {
            return (Underlying)cloneObject();
        }

        public static Underlying fromInt(int value) {
            return new Underlying(value);
        }

        public static int toInt(Underlying level) {
            return level.mValue;
        }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum level) {
            return toInt((Underlying) level);
        }

        public static int objectToInt(com.belnevo.sfxnet.System.Object level) {
            return toInt((Underlying)level);
        }

        public boolean isFlags() {
            return true;
        }

        /**
         * Returns the constant's own instance rather than a new one, so a write to its mValue
         * changes what that constant maps to for every caller.
         */
        public static Underlying underlyingOf(CustomGridLineStyles level) {
            return level.mUnderlyingValue;
        }

        /**
         * ORs the members' bits, starting from 0, so an empty set gives None. Example: {HideText,
         * OutsideText} gives 1 | 64 = 65.
         */
        public static Underlying toUnderlying(EnumSet<CustomGridLineStyles> levels) {
            int value = None;
            for (CustomGridLineStyles level : levels) {
                value |= level.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        /**
         * Needs an exact match with one constant, so a combined value such as 65 throws
         * IllegalArgumentException even though toEnumSet can split it.
         */
        public static CustomGridLineStyles toEnum(Underlying level) {
            for (CustomGridLineStyles value : CustomGridLineStyles.values()) {
                if (value.mUnderlyingValue.mValue == level.mValue) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Walks the constants in declaration order, which here is also ascending value. It takes
         * each constant whose bits are all still present in levelValue, then removes those bits.
         * None is 0, so it is always added. Example: 65 gives {None, HideText, OutsideText}. Bits
         * that no constant owns, such as 4, are ignored.
         */
        public static EnumSet<CustomGridLineStyles> toEnumSet(Underlying level) {
            CustomGridLineStyles[] values = CustomGridLineStyles.values();
            Arrays.sort(values);
            EnumSet<CustomGridLineStyles> ret = EnumSet.noneOf(CustomGridLineStyles.class);
            int levelValue = level.mValue;
            for (CustomGridLineStyles value : values) {
                if ((value.mUnderlyingValue.mValue & levelValue) == value.mUnderlyingValue.mValue ){
                    levelValue -= value.mUnderlyingValue.mValue;
                    ret.add(value);
                }
            }
            return ret;
        }

        public Enum<?> getEnum() {
            return toEnum(this);
        }

        public EnumSet<?> getEnumSet() {
            return toEnumSet(this);
        }

        /**
         * Only an object whose class is exactly Underlying can compare equal; subclasses never do.
         * getHashCode is built from the same mValue, so equal values hash alike.
         */
        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null) {
                return false;
            }
            if (!obj.getClass().equals(Underlying.class)) {
                return false;
            }
            return mValue == ((Underlying) obj).mValue;
        }

        protected int getHashCode() {
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return this.cloneValue();
        }

        public com.belnevo.sfxnet.internal.EnumValue cloneEnumValue() {
            return this.cloneValue();
        }
    }

    /**
     * Created once per constant in the constructor and never reassigned.
     */
    public final Underlying mUnderlyingValue;

    CustomGridLineStyles(int value) {
        mUnderlyingValue = new Underlying(value);
    }
}
