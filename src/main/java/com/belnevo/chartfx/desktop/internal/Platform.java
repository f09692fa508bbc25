/*
 * Maps each platform constant to an Underlying wrapper holding its int value. Underlying converts
 * between raw ints, single constants and EnumSets read as bit flags. combine ORs a set's values
 * into one Underlying, toPlatforms splits a value back into a set, and fromUnderlying needs an
 * exact match with one constant. Underlying also joins the library's copy, equality and hash
 * protocol through copyFrom, isEqual and getHashCode.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum Platform {
    DotNet(0), Java(1);
    /**
     * Created once per constant and returned as is by toUnderlying, so a change to its mValue is
     * seen by every later user of that constant.
     */
    public final Underlying mUnderlyingValue;

    Platform(int i) {
        this.mUnderlyingValue = new Underlying(i);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int DotNet = 0;
        public static final int Java = 1;
        public int mValue;

        public Underlying() {
            this(0);
        }

        public Underlying(int i) {
            this.mValue = i;
        }

        public Underlying(Platform platform) {
            // Takes the constant's value through assign and copyFrom, so the new object does not
            // share the constant's own wrapper.
            assign(platform.mUnderlyingValue);
        }

        public static Underlying fromInt(int i) {
            return new Underlying(i);
        }

        public static int toInt(Underlying underlying) {
            return underlying.mValue;
        }

        /**
         * The cast throws ClassCastException for any Enum that is not an Underlying, and so does
         * the Object overload below.
         */
        public static int toInt(com.belnevo.sfxnet.System.Enum e) {
            return toInt((Underlying) e);
        }

        public static int toInt(com.belnevo.sfxnet.System.Object object) {
            return toInt((Underlying) object);
        }

        public boolean isCombined() {
            return false;
        }

        public static Underlying toUnderlying(Platform platform) {
            return platform.mUnderlyingValue;
        }

        /**
         * With DotNet at 0 it adds no bits: {DotNet} and an empty set both give 0, and {DotNet,
         * Java} gives 1.
         */
        public static Underlying combine(EnumSet<Platform> platforms) {
            int i = 0;
            for (Platform underlying : platforms) {
                i |= underlying.mUnderlyingValue.mValue;
            }
            return new Underlying(i);
        }

        public static Platform fromUnderlying(Underlying v) {
            for (Platform platform : Platform.values()) {
                if (platform.mUnderlyingValue.mValue == v.mValue) {
                    return platform;
                }
            }
            // Reached for values that match no constant, such as 2.
            throw new IllegalArgumentException();
        }

        // Splits the flag value into every platform whose bits are all set.
        public static EnumSet<Platform> toPlatforms(Underlying v) {
            Platform[] values = Platform.values();
            // Enum sorting follows ordinal order, so constants are tested from DotNet upward.
            Arrays.sort(values);
            EnumSet<Platform> set = EnumSet.noneOf(Platform.class);
            int i = v.mValue;
            for (Platform platform : values) {
                // A constant matches when all its bits are still in i. DotNet's 0 passes every
                // time, so it is in every result; for the value 1 the trace is 0&1==0, then
                // 1&1==1, giving {DotNet, Java}.
                if ((platform.mUnderlyingValue.mValue & i) == platform.mUnderlyingValue.mValue) {
                    // Removing the matched bits keeps a later constant from matching bits an
                    // earlier one already claimed.
                    i -= platform.mUnderlyingValue.mValue;
                    set.add(platform);
                }
            }
            return set;
        }

        public Enum<?> toEnum() {
            return fromUnderlying(this);
        }

        public EnumSet<?> toPlatformSet() {
            return toPlatforms(this);
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object object) {
            if (object == null) {
                return false;
            }
            // Exact class test: an instance of a subclass never equals an Underlying, even with
            // the same mValue.
            if (!object.getClass().equals(Underlying.class)) {
                return false;
            }
            return this.mValue == ((Underlying) object).mValue;
        }

        protected int getHashCode() {
            return Underlying.class.hashCode() + this.mValue;
        }

        public Underlying assign(Underlying underlying) {
            return (Underlying) copyFrom(underlying);
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }

        public Underlying copy() {
            return (Underlying) cloneObject();
        }

        public com.belnevo.sfxnet.internal.CloneableObject toInternal() {
            return copy();
        }

        public com.belnevo.sfxnet.System.Enum toLibEnum() {
            return copy();
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
            // The base class copies its own state first; object must be an Underlying or the cast
            // throws.
            super.copyFrom(object);
            this.mValue = ((Underlying) object).mValue;
            return this;
        }
    }
}
