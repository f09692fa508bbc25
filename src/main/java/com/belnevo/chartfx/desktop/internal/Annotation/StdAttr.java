/*
 * Maps ten attribute names to the ints 0 to 9 and pairs each constant with an Underlying object
 * that carries the int in sfxnet Enum form. Underlying converts in both directions: toAttr finds
 * the constant with an equal value, combine ORs the values of a set into one int, and toSet splits
 * an int back into a set by masking. Equality and hashing use only the exact class and the int, so
 * two Underlying objects with the same value match.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

public enum StdAttr {
    Color(0),
    Border(1),
    BorderColor(2),
    BorderWidth(3),
    BorderStyle(4),
    Attach(5),
    Enable(6),
    Link(7),
    Visible(8),
    Pattern(9);

    /**
     * Created once per constant and shared. underlyingOf returns this same object, while the
     * Underlying(StdAttr) constructor copies its value into a fresh one.
     */
    public final StdAttr.Underlying mUnderlyingValue;

    private StdAttr(int value) {
        this.mUnderlyingValue = new StdAttr.Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int Color = 0;
        public static final int Border = 1;
        public static final int BorderColor = 2;
        public static final int BorderWidth = 3;
        public static final int BorderStyle = 4;
        public static final int Attach = 5;
        public static final int Enable = 6;
        public static final int Link = 7;
        public static final int Visible = 8;
        public static final int Pattern = 9;
        public int mValue;

        public Underlying() {
            // The no-argument form holds 0, which is Color's value.
            this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        public Underlying(StdAttr attr) {
            this.assignFrom(attr.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
            // The cast throws ClassCastException when other is not an Underlying. The base assign
            // runs first, then the int is copied.
            super.assign(other);
            this.mValue = ((StdAttr.Underlying)other).mValue;
            return this;
        }

        public StdAttr.Underlying assignFrom(StdAttr.Underlying other) {
            return (StdAttr.Underlying)this.assign(other);
        }

        public StdAttr.Underlying copy() {
            // Returns whatever cloneObject produces, cast back to Underlying. cloneEnum and
            // cloneValue both delegate here.
            return (StdAttr.Underlying)this.cloneObject();
        }

        public static StdAttr.Underlying fromValue(int value) {
            return new StdAttr.Underlying(value);
        }

        public static int intValue(StdAttr.Underlying underlying) {
            return underlying.mValue;
        }

        /**
         * toInt and objectToInt only cast and read mValue, so a value of another type fails with
         * ClassCastException.
         */
        public static int toInt(com.belnevo.sfxnet.System.Enum value) {
            return intValue((StdAttr.Underlying)value);
        }

        public static int objectToInt(com.belnevo.sfxnet.System.Object value) {
            return intValue((StdAttr.Underlying)value);
        }

        public boolean isUnderlyingFlag() {
            return false;
        }

        public static StdAttr.Underlying underlyingOf(StdAttr attr) {
            return attr.mUnderlyingValue;
        }

        /**
         * An empty set gives 0. Otherwise each member's value is ORed in, e.g. {Border, Attach}
         * gives 1 | 5 = 5.
         */
        public static StdAttr.Underlying combine(EnumSet<StdAttr> set) {
            int result = 0;

            StdAttr attr;
            for(Iterator iterator = set.iterator(); iterator.hasNext(); result |= attr.mUnderlyingValue.mValue) {
                attr = (StdAttr)iterator.next();
            }

            return new StdAttr.Underlying(result);
        }

        /**
         * Linear scan over values(). An int that matches no constant, such as 10, throws
         * IllegalArgumentException.
         */
        public static StdAttr toAttr(StdAttr.Underlying underlying) {
            StdAttr[] attrs = StdAttr.values();
            int count = attrs.length;

            for(int index = 0; index < count; ++index) {
                StdAttr attr = attrs[index];
                if(attr.mUnderlyingValue.mValue == underlying.mValue) {
                    return attr;
                }
            }

            throw new IllegalArgumentException();
        }

        public static EnumSet<StdAttr> toSet(StdAttr.Underlying underlying) {
            StdAttr[] attrs = StdAttr.values();
            // Arrays.sort orders enum constants by ordinal, the same declaration order values()
            // already returns, so constants are tested from 0 upward.
            Arrays.sort(attrs);

            EnumSet set = EnumSet.noneOf(StdAttr.class);
            int remaining = underlying.mValue;

            for(int index = 0, count = attrs.length; index < count; ++index) {
                StdAttr attr = attrs[index];
                // A constant is taken when all of its bits are still in remaining, and its value
                // is then subtracted. Color, being 0, passes for every input. Tracing 3: Color is
                // kept, Border is kept leaving 2, and BorderColor is kept leaving 0. No later
                // constant fits, so the result is {Color, Border, BorderColor}.
                if((attr.mUnderlyingValue.mValue & remaining) == attr.mUnderlyingValue.mValue) {
                    remaining -= attr.mUnderlyingValue.mValue;
                    set.add(attr);
                }
            }

            return set;
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return this.copy();
        }

        public Enum<?> toEnum() {
            return toAttr(this);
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
                StdAttr.Underlying underlying = (StdAttr.Underlying)other;
                return this.mValue == underlying.mValue;
            }
        }

        protected int getHashCode() {
            // Built from the class hash plus the int, so objects equal under isEqual hash alike.
            return Underlying.class.hashCode() + this.mValue;
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Annotation();
        }
    }
}
