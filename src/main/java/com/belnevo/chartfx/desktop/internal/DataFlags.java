/*
 * Pairs each data flag with an Underlying object holding its int bit value, so a set of flags can
 * pass through the sfxnet Enum layer as one int. isFlags returns true. toUnderlying ORs a set into
 * an int, and toEnumSet splits an int back into flags. toEnum accepts only a value equal to one
 * constant. Most flags are single bits, but UserFlags and Default each cover several bits.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataFlags {

    None(Underlying.None),

    HasData(Underlying.HasData),

    HasRealData(Underlying.HasRealData),

    ChangeSeriesCount(Underlying.ChangeSeriesCount),

    ChangePointCount(Underlying.ChangePointCount),

    ClearData(Underlying.ClearData),

    ForceNewData(Underlying.ForceNewData),

    Rescale(Underlying.Rescale),

    NeedsCommit(Underlying.NeedsCommit),

    DataSizeChanged(Underlying.DataSizeChanged),

    AllocHidden(Underlying.AllocHidden),

    AggresiveAlloc(Underlying.AggresiveAlloc),

    InterpolateHidden(Underlying.InterpolateHidden),

    UserFlags(Underlying.UserFlags),

    Default(Underlying.Default);

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        public static final int None = 0;

        public static final int HasData = 1;

        public static final int HasRealData = 2;

        public static final int ChangeSeriesCount = 4;

        public static final int ChangePointCount = 16;

        public static final int ClearData = 32;

        public static final int ForceNewData = 64;

        public static final int Rescale = 128;

        public static final int NeedsCommit = 256;

        public static final int DataSizeChanged = 512;

        public static final int AllocHidden = 4096;

        public static final int AggresiveAlloc = 8192;

        public static final int InterpolateHidden = 16384;

        /**
         * Equals 4096 + 8192 + 16384 + 32768, so it includes the bits of AllocHidden,
         * AggresiveAlloc and InterpolateHidden.
         */
        public static final int UserFlags = 61440;

        /**
         * Equals 4096 + 8192, the same bits as AllocHidden | AggresiveAlloc.
         */
        public static final int Default = 12288;

        public int mValue;

        public Underlying() {
            this(None);
        }

        public Underlying(int value) {
            mValue = value;
        }

        /**
         * Copies the flag's mValue through assign, so the new object is separate from the
         * constant's own instance.
         */
        public Underlying(DataFlags level) {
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
         * Returns the constant's own instance, so a write to its mValue changes that flag for
         * every caller.
         */
        public static Underlying underlyingOf(DataFlags level) {
            return level.mUnderlyingValue;
        }

        /**
         * Example: {HasData, Rescale} gives 1 | 128 = 129. {AllocHidden, AggresiveAlloc} gives
         * 12288, which toEnum maps to Default because that value matches exactly.
         */
        public static Underlying toUnderlying(EnumSet<DataFlags> levels) {
            int value = None;
            for (DataFlags level : levels) {
                value |= level.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        /**
         * Returns the first constant in declaration order with exactly that value; a mix such as
         * 129 throws IllegalArgumentException.
         */
        public static DataFlags toEnum(Underlying level) {
            for (DataFlags value : DataFlags.values()) {
                if (value.mUnderlyingValue.mValue == level.mValue) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Takes each flag whose bits are all still in levelValue, then removes those bits, so an
         * earlier flag claims shared bits first. None (0) always matches. Example: 12288 gives
         * {None, AllocHidden, AggresiveAlloc}. Once those two flags remove 4096 and 8192, nothing
         * is left for UserFlags or Default, so neither is added.
         */
        public static EnumSet<DataFlags> toEnumSet(Underlying level) {
            DataFlags[] values = DataFlags.values();
            // Enums sort by ordinal, so this is declaration order, which decides which flag claims
            // overlapping bits.
            Arrays.sort(values);
            EnumSet<DataFlags> ret = EnumSet.noneOf(DataFlags.class);
            int levelValue = level.mValue;
            for (DataFlags value : values) {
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

    public final Underlying mUnderlyingValue;

    DataFlags(int value) {
        mUnderlyingValue = new Underlying(value);
    }
}
