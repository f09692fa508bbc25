/*
 * Defines the data provider options as single-bit flags, each paired with an integer wrapper,
 * Underlying, that the sfxnet Enum layer works with. combine ORs a set of flags into one mask.
 * toFlag maps a mask back to exactly one constant, and toFlags splits a mask into the set of
 * constants whose bits it holds.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataProviderFlags {

    /**
     * Indicates no flags.
     */
    None(0),
    ColumnNames(0x00000001),
    DelayReadToBind(0x00000002),
    AllocHidden(0x00000004),
    ChangedEvent(0x00000008),
    RequiredDataSize(0x00000010);

    /**
     * Each constant builds its own Underlying once, so mUnderlyingValue is the shared int form
     * used by every conversion below.
     */
    private DataProviderFlags(int underlyingValue) {
        mUnderlyingValue = new Underlying(underlyingValue);
    }

    public final Underlying mUnderlyingValue;

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public Underlying() {
            this(0);
        }

        /**
         * Indicates no flags.
         */
        public static final int None = 0;
        public static final int ColumnNames = 0x00000001;
        public static final int DelayReadToBind = 0x00000002;
        public static final int AllocHidden = 0x00000004;
        public static final int ChangedEvent = 0x00000008;
        public static final int RequiredDataSize = 0x00000010;

        public int mValue;

        public Underlying(int value) {
            mValue = value;
        }

        /**
         * Copies the bit value out of the constant's wrapper through assign, so the new object
         * does not share state with the constant.
         */
        public Underlying(DataProviderFlags enumValue) {
            assign(enumValue.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
            super.assign(source);
            mValue = ((Underlying) source).mValue;
            return this;
        }

        public Underlying assign(Underlying source) {
            return (Underlying) assign((com.belnevo.sfxnet.System.Object) source);
        }

        public Underlying copy() {
            return (Underlying) cloneObject();
        }

        public static Underlying create(int value) {
            return new Underlying(value);
        }

        public static int getValue(Underlying self) {
            return self.mValue;
        }

        public static int enumValue(com.belnevo.sfxnet.System.Enum self) {
            return getValue((Underlying) self);
        }

        public static int objectValue(com.belnevo.sfxnet.System.Object self) {
            return getValue((Underlying) self);
        }

        public boolean isValid() {
            return true;
        }

        public static Underlying toUnderlying(DataProviderFlags internal) {
            return internal.mUnderlyingValue;
        }

        /**
         * Bits are ORed, so duplicates cannot occur and an empty set gives 0. For example,
         * ColumnNames plus AllocHidden gives 0x01 | 0x04 = 0x05.
         */
        public static Underlying combine(EnumSet<DataProviderFlags> internalSet) {
            int underlyingMask = 0;

            for (DataProviderFlags e : internalSet)
                underlyingMask |= e.mUnderlyingValue.mValue;

            return new Underlying(underlyingMask);
        }

        /**
         * Accepts only values equal to one constant. For example, 0x05 matches none and throws
         * IllegalArgumentException, while 0 returns None.
         */
        public static DataProviderFlags toFlag(Underlying underlying) {
            for (DataProviderFlags value : DataProviderFlags.values()) {
                if (value.mUnderlyingValue.mValue == underlying.mValue)
                    return value;
            }

            throw new IllegalArgumentException();
        }

        public static EnumSet<DataProviderFlags> toFlags(Underlying underlying) {
            DataProviderFlags[] internalFlags = DataProviderFlags.values();
            // Enums sort by ordinal, so the walk follows declaration order from None upward.
            Arrays.sort(internalFlags);

            EnumSet<DataProviderFlags> internalSet = EnumSet.noneOf(DataProviderFlags.class);

            int underlyingMask = underlying.mValue;

            for (DataProviderFlags value : internalFlags) {
                // A constant is taken when all of its bits are still in the remaining mask.
                // Because each non-zero constant is one distinct bit, subtracting it clears just
                // that bit. For example, 0x05 yields None (0 & mask is 0), ColumnNames and
                // AllocHidden, and bits such as 0x20 are ignored.
                if ((value.mUnderlyingValue.mValue & underlyingMask) == value.mUnderlyingValue.mValue) {
                    underlyingMask -= value.mUnderlyingValue.mValue;
                    internalSet.add(value);
                }
            }

            return internalSet;
        }

        public Enum<?> asEnum() {
            return toFlag(this);
        }

        public EnumSet<?> asFlags() {
            return toFlags(this);
        }

        protected boolean objectEquals(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null)
                return false;

            // Requires the exact class, so subclasses of Underlying never compare equal even with
            // the same mValue.
            if (!obj.getClass().equals(Underlying.class))
                return false;

            return mValue == ((Underlying) obj).mValue;
        }

        protected int objectHashCode() {
            // Equal values give equal hashes, which keeps this consistent with objectEquals.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum copyEnum() {
            return copy();
        }

        public EnumValue copyValue() {
            return copy();
        }
    }
}
