/*
 * Pairs each highlight style with an Underlying object holding its int value, so the style can
 * pass through the sfxnet Enum layer as a plain int. The values 0 to 3 are ordinary values rather
 * than bits, and isFlags returns false. toEnum maps an int back to the one constant with that
 * value and throws for anything else. toUnderlying and toEnumSet still treat the value as bits.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataGridHighlightStyle {

    None(Underlying.None),

    Auto(Underlying.Auto),

    Marker(Underlying.Marker),

    Series(Underlying.Series);

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        public static final int None = 0;

        public static final int Auto = 1;

        public static final int Marker = 2;

        /**
         * Series equals Auto | Marker (1 | 2), which affects the bitwise helpers below.
         */
        public static final int Series = 3;

        public int mValue;

        /**
         * The no-argument constructor starts at None (0).
         */
        public Underlying() {
            this(None);
        }

        public Underlying(int value) {
            mValue = value;
        }

        /**
         * Copies the constant's value through assign instead of sharing its instance.
         */
        public Underlying(DataGridHighlightStyle level) {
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
            return false;
        }

        /**
         * Returns the constant's own instance rather than a copy.
         */
        public static Underlying underlyingOf(DataGridHighlightStyle level) {
            return level.mUnderlyingValue;
        }

        /**
         * ORs the members' values. Example: {Auto, Marker} gives 3, which toEnum then reads as
         * Series.
         */
        public static Underlying toUnderlying(EnumSet<DataGridHighlightStyle> levels) {
            int value = None;
            for (DataGridHighlightStyle level : levels) {
                value |= level.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        /**
         * Only 0 through 3 have a constant; any other int, such as 4, throws
         * IllegalArgumentException.
         */
        public static DataGridHighlightStyle toEnum(Underlying level) {
            for (DataGridHighlightStyle value : DataGridHighlightStyle.values()) {
                if (value.mUnderlyingValue.mValue == level.mValue) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Takes each constant whose bits are all still in levelValue, in declaration order, then
         * removes those bits. Example: 3 adds None, since 0 always matches, then Auto, leaving 2,
         * then Marker, leaving 0. Series is therefore not added, and the result is {None, Auto,
         * Marker}.
         */
        public static EnumSet<DataGridHighlightStyle> toEnumSet(Underlying level) {
            DataGridHighlightStyle[] values = DataGridHighlightStyle.values();
            Arrays.sort(values);
            EnumSet<DataGridHighlightStyle> ret = EnumSet.noneOf(DataGridHighlightStyle.class);
            int levelValue = level.mValue;
            for (DataGridHighlightStyle value : values) {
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
         * Only an object whose class is exactly Underlying can compare equal. getHashCode adds
         * mValue, so equal values hash alike.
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

        /**
         * Returns a new ChartFX_WinForms on each call.
         */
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
     * Set once per constant by the enum's private constructor.
     */
    public final Underlying mUnderlyingValue;

    DataGridHighlightStyle(int value) {
        mUnderlyingValue = new Underlying(value);
    }
}
