/*
 * Defines the four corners a balloon tail can attach to and pairs each constant with an Underlying
 * wrapper holding its integer code, 0 to 3 in declaration order. Underlying is a subclass of the
 * library's Enum object type. It converts between integer codes, single constants and EnumSets,
 * and it supplies the copy, equality and hash hooks that the base Object type calls. Each constant
 * builds its Underlying once, in its constructor. underlyingOf hands back that same shared
 * instance, while copy and the constant-taking constructor produce separate instances.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ICopyable;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Specifies which corner of the bounds should be connected to the tail.
 */
public enum BalloonTailCorner {

    /**
     * Indicates that the top corner on the left side of the bounds should be connected to the tail.
     */
    TopLeft(0),

    /**
     * Indicates that the top corner on the right side of the bounds should be connected to the tail.
     */
    TopRight(1),

    /**
     * Indicates that the bottom corner on the right side of the bounds should be connected to the tail.
     */
    BottomRight(2),

    /**
     * Indicates that the bottom corner on the left side of the bounds should be connected to the tail.
     */
    BottomLeft(3);

    BalloonTailCorner(int underlyingValue) {
        // Runs once per constant while the enum class initializes, so each constant owns exactly
        // one Underlying.
        this.mUnderlyingValue = new Underlying(underlyingValue);
    }

    /**
     * This is the same instance that underlyingOf returns, so any change to its mValue is seen by
     * every caller that reads this constant.
     */
    public final Underlying mUnderlyingValue;

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {

        public Underlying() {
            this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        /**
         * Copies the constant's code into a new object through assign, instead of sharing the
         * constant's own instance.
         */
        public Underlying(BalloonTailCorner spawn) {
            assign(spawn.mUnderlyingValue);
        }

        public static final int TopLeft = 0;

        public static final int TopRight = 1;

        public static final int BottomRight = 2;

        public static final int BottomLeft = 3;

        public int mValue;

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object fromObject) {
            super.copyFrom(fromObject);
            // The base copy runs first, and then the integer code is taken over; the cast assumes
            // the source is an Underlying.
            mValue = ((Underlying) fromObject).mValue;
            return this;
        }

        public Underlying assign(Underlying value) {
            return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) value);
        }

        public Underlying copy() {
            return (Underlying) cloneObject();
        }

        public static Underlying fromValue(int n) {
            return new Underlying(n);
        }

        public static int getValue(Underlying _this) {
            return _this.mValue;
        }

        public static int getValueOfEnum(com.belnevo.sfxnet.System.Enum _this) {
            return Underlying.getValue((Underlying) _this);
        }

        public static int getValueOfObject(com.belnevo.sfxnet.System.Object _this) {
            return Underlying.getValue((Underlying) _this);
        }

        public boolean isDefined() {
            return false;
        }

        public static Underlying underlyingOf(BalloonTailCorner command) {
            return command.mUnderlyingValue;
        }

        /**
         * ORs the codes of all members of the set. For example, TopRight with BottomRight gives
         * 1|2 = 3, and an empty set gives 0.
         */
        public static Underlying combine(EnumSet<BalloonTailCorner> commands) {

            int value = 0;

            for (BalloonTailCorner command : commands) {
                value |= command.mUnderlyingValue.mValue;
            }

            return new Underlying(value);
        }

        /**
         * Scans the constants for one whose code equals the given value and throws
         * IllegalArgumentException when none match, for example for the code 4.
         */
        public static BalloonTailCorner toCorner(Underlying commands) {

            for (BalloonTailCorner command : BalloonTailCorner.values()) {
                if (command.mUnderlyingValue.mValue == commands.mValue) {
                    return command;
                }
            }

            throw new IllegalArgumentException();
        }

        public static EnumSet<BalloonTailCorner> toCorners(Underlying commands) {

            BalloonTailCorner[] values = BalloonTailCorner.values();
            // Sorting enum constants uses their ordinal order, so the loop below runs in
            // declaration order.
            Arrays.sort(values);
            EnumSet<BalloonTailCorner> commandSet = EnumSet.noneOf(BalloonTailCorner.class);

            int value = commands.mValue;
            for (BalloonTailCorner command : values) {
                // Treats each constant's code as a bit mask. A constant is taken when all of its
                // bits are present in the remaining value, and its code is then subtracted before
                // the next constant is tested.
                if ((command.mUnderlyingValue.mValue & value) == command.mUnderlyingValue.mValue) {
                    value -= command.mUnderlyingValue.mValue;
                    commandSet.add(command);
                }
            }
            return commandSet;
        }

        public Enum<?> toEnum() {
            return toCorner(this);
        }

        public EnumSet<?> toEnumSet() {
            return toCorners(this);
        }

        protected boolean equalsObject(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null)
                return false;
            // Requires the exact class Underlying, so an instance of any subclass never compares
            // equal, even when the codes match.
            if (obj.getClass().equals(Underlying.class) == false)
                return false;

            return this.mValue == ((Underlying) obj).mValue;
        }

        protected int getHashCode() {
            // Offsets the class hash by the code, so equal codes give equal hashes, consistent
            // with equalsObject.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Annotation();
        }

        public com.belnevo.sfxnet.System.Enum copyAsEnum() {
            return copy();
        }

        public ICopyable copyAsCopyable() {
            return copy();
        }
    }
}
