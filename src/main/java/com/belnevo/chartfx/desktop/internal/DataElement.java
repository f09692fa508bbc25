/*
 * Pairs each data element constant with an Underlying object holding its int value, so the choice
 * can pass through the sfxnet Enum layer as a plain int. isFlags returns false, and the values 0,
 * 1 and 2 each name one element. fromInt and toInt box and unbox the value, and toEnum maps an int
 * back to its constant. toEnumSet and toUnderlying still split and combine values by bits.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataElement {

    YValue(Underlying.YValue),

    XValue(Underlying.XValue),

    IniValue(Underlying.IniValue);

    /**
     * A mutable int box behind each constant; the no-argument constructor starts it at YValue (0).
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        public static final int YValue = 0;

        public static final int XValue = 1;

        public static final int IniValue = 2;

        public int mValue;

        public Underlying() {
            this(YValue);
        }

        public Underlying(int value) {
            mValue = value;
        }

        /**
         * Copies the constant's mValue through assign rather than sharing its instance.
         */
        public Underlying(DataElement level) {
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
         * Returns the constant's own instance, not a copy.
         */
        public static Underlying underlyingOf(DataElement level) {
            return level.mUnderlyingValue;
        }

        /**
         * ORs the members' values, starting from YValue, which is 0. Example: {XValue, IniValue}
         * gives 3, which toEnum rejects with IllegalArgumentException because no constant holds 3.
         */
        public static Underlying toUnderlying(EnumSet<DataElement> levels) {
            int value = YValue;
            for (DataElement level : levels) {
                value |= level.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        public static DataElement toEnum(Underlying level) {
            for (DataElement value : DataElement.values()) {
                if (value.mUnderlyingValue.mValue == level.mValue) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Takes each constant whose bits are all still in levelValue, in declaration order, then
         * removes those bits. YValue is 0 and always matches, so it appears in every result.
         * Example: 2 gives {YValue, IniValue}, since XValue's bit 1 is not in 2.
         */
        public static EnumSet<DataElement> toEnumSet(Underlying level) {
            DataElement[] values = DataElement.values();
            Arrays.sort(values);
            EnumSet<DataElement> ret = EnumSet.noneOf(DataElement.class);
            int levelValue = level.mValue;
            for (DataElement value : values) {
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

        /**
         * Both clone methods return cloneValue's result, under two different declared types.
         */
        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return this.cloneValue();
        }

        public com.belnevo.sfxnet.internal.EnumValue cloneEnumValue() {
            return this.cloneValue();
        }
    }

    public final Underlying mUnderlyingValue;

    DataElement(int value) {
        mUnderlyingValue = new Underlying(value);
    }
}
