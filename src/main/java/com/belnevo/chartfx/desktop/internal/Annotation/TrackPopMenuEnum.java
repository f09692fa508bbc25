/*
 * Maps fifteen popup-menu option names to the ints 0 to 14, each constant holding an Underlying
 * object that carries the int in sfxnet Enum form. Underlying turns ints and constants into each
 * other: toMenuEnum searches for an equal value, combine ORs a set's values into one int, and
 * toSet rebuilds a set by testing each constant's bits against the int. Equality and hashing
 * depend only on the exact class and the int.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

public enum TrackPopMenuEnum {
    CenterAlign(0),
    LeftAlign(1),
    RightAlign(2),
    BottomAlign(3),
    TopAlign(4),
    VCenterAlign(5),
    NoNotify(6),
    ReturnCmd(7),
    LeftButton(8),
    RightButton(9),
    HornegAnimation(10),
    HorPosAnimation(11),
    NoAnimation(12),
    VerNegAnimation(13),
    VerPosAnimation(14);

    /**
     * There is one instance per constant, shared by every caller of underlyingOf. The
     * Underlying(TrackPopMenuEnum) constructor instead copies the value into a new object.
     */
    public final TrackPopMenuEnum.Underlying mUnderlyingValue;

    private TrackPopMenuEnum(int value) {
        this.mUnderlyingValue = new TrackPopMenuEnum.Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int CenterAlign = 0;
        public static final int LeftAlign = 1;
        public static final int RightAlign = 2;
        public static final int BottomAlign = 3;
        public static final int TopAlign = 4;
        public static final int VCenterAlign = 5;
        public static final int NoNotify = 6;
        public static final int ReturnCmd = 7;
        public static final int LeftButton = 8;
        public static final int RightButton = 9;
        public static final int HornegAnimation = 10;
        public static final int HorPosAnimation = 11;
        public static final int NoAnimation = 12;
        public static final int VerNegAnimation = 13;
        public static final int VerPosAnimation = 14;
        public int mValue;

        public Underlying() {
            // The no-argument form holds 0, the value of CenterAlign.
            this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        public Underlying(TrackPopMenuEnum menuEnum) {
            this.assignFrom(menuEnum.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
            // other must be an Underlying, or the cast throws ClassCastException. The base state
            // is assigned before the int.
            super.assign(other);
            this.mValue = ((TrackPopMenuEnum.Underlying)other).mValue;
            return this;
        }

        public TrackPopMenuEnum.Underlying assignFrom(TrackPopMenuEnum.Underlying other) {
            return (TrackPopMenuEnum.Underlying)this.assign(other);
        }

        public TrackPopMenuEnum.Underlying copy() {
            // Returns whatever cloneObject produces, cast to Underlying. cloneEnum and cloneValue
            // both delegate here.
            return (TrackPopMenuEnum.Underlying)this.cloneObject();
        }

        public static TrackPopMenuEnum.Underlying fromValue(int value) {
            return new TrackPopMenuEnum.Underlying(value);
        }

        public static int intValue(TrackPopMenuEnum.Underlying underlying) {
            return underlying.mValue;
        }

        public static int toInt(com.belnevo.sfxnet.System.Enum value) {
            return intValue((TrackPopMenuEnum.Underlying)value);
        }

        /**
         * This is only a cast and a field read, so passing another enum type throws
         * ClassCastException.
         */
        public static int objectToInt(com.belnevo.sfxnet.System.Object value) {
            return intValue((TrackPopMenuEnum.Underlying)value);
        }

        public boolean isUnderlyingFlag() {
            return false;
        }

        public static TrackPopMenuEnum.Underlying underlyingOf(TrackPopMenuEnum menuEnum) {
            return menuEnum.mUnderlyingValue;
        }

        public static TrackPopMenuEnum.Underlying combine(EnumSet<TrackPopMenuEnum> set) {
            int result = 0;

            TrackPopMenuEnum menuEnum;
            // An empty set gives 0. Otherwise the values are ORed together, e.g. {LeftAlign,
            // TopAlign} gives 1 | 4 = 5.
            for(Iterator iterator = set.iterator(); iterator.hasNext(); result |= menuEnum.mUnderlyingValue.mValue) {
                menuEnum = (TrackPopMenuEnum)iterator.next();
            }

            return new TrackPopMenuEnum.Underlying(result);
        }

        public static TrackPopMenuEnum toMenuEnum(TrackPopMenuEnum.Underlying underlying) {
            TrackPopMenuEnum[] menuEnums = TrackPopMenuEnum.values();
            int count = menuEnums.length;

            // Scans the constants in declaration order and returns the first whose int equals the
            // given one.
            for(int index = 0; index < count; ++index) {
                TrackPopMenuEnum menuEnum = menuEnums[index];
                if(menuEnum.mUnderlyingValue.mValue == underlying.mValue) {
                    return menuEnum;
                }
            }

            // Reached when no constant holds the value, e.g. 15 or -1.
            throw new IllegalArgumentException();
        }

        public static EnumSet<TrackPopMenuEnum> toSet(TrackPopMenuEnum.Underlying underlying) {
            TrackPopMenuEnum[] menuEnums = TrackPopMenuEnum.values();
            // Sorting by natural enum order keeps the ordinal order that values() already has, so
            // constants are tested from 0 up to 14.
            Arrays.sort(menuEnums);

            EnumSet set = EnumSet.noneOf(TrackPopMenuEnum.class);
            int remaining = underlying.mValue;

            for(int index = 0, count = menuEnums.length; index < count; ++index) {
                TrackPopMenuEnum menuEnum = menuEnums[index];
                // A constant is kept when every bit of its value is still set in remaining, which
                // is then reduced by that value. CenterAlign (0) always qualifies. Tracing 5:
                // CenterAlign is kept, and LeftAlign is kept, leaving 4. RightAlign (2 & 4 = 0)
                // and BottomAlign (3 & 4 = 0) are skipped. TopAlign is kept, leaving 0, so the
                // result is {CenterAlign, LeftAlign, TopAlign}.
                if((menuEnum.mUnderlyingValue.mValue & remaining) == menuEnum.mUnderlyingValue.mValue) {
                    remaining -= menuEnum.mUnderlyingValue.mValue;
                    set.add(menuEnum);
                }
            }

            return set;
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return this.copy();
        }

        public Enum<?> toEnum() {
            return toMenuEnum(this);
        }

        public EnumSet<?> toEnumSet() {
            return toSet(this);
        }

        public EnumValue cloneValue() {
            return this.copy();
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object other) {
            if(other == null) {
                return false;
            } else if(!((Object)other).getClass().equals(Underlying.class)) {
                return false;
            } else {
                TrackPopMenuEnum.Underlying underlying = (TrackPopMenuEnum.Underlying)other;
                return this.mValue == underlying.mValue;
            }
        }

        protected int getHashCode() {
            // Adds the int to the class hash, which matches isEqual comparing only the int.
            return Underlying.class.hashCode() + this.mValue;
        }

        public static Assembly GetAssembly() {
            // Each call creates a new assembly object.
            return new ChartFX_WinForms_Annotation();
        }
    }
}
