/*
 * Gives the page orientation constants Default, Portrait and Landscape the codes 0, 1 and 2, each
 * wrapped in a mutable Underlying, and converts between the enum, the code and EnumSets. Every
 * constant builds its holder once at class initialization. underlyingOf exposes that shared
 * holder, while the Underlying(PageOrientation) constructor and copy give independent objects.
 * orientationOf and toEnum look up exactly one constant for a code, and fromOrientations and
 * orientationsOf translate between a set of constants and an OR-combined code. isEqual and
 * getHashCode depend only on the code and the exact class.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.CopyableValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum PageOrientation {
    Default(0),
    Portrait(1),
    Landscape(2);

    PageOrientation(int value) {
        mUnderlyingValue = new Underlying(value);
    }

     /**
      * The holder is shared and its mValue is public, so a write through it changes the constant's
      * code everywhere.
      */
     public final Underlying mUnderlyingValue;

    /**
     * Integer-backed value holder mirroring the enum constants.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int Default = 0;
        public static final int Portrait = 1;
        public static final int Landscape = 2;

        /**
         * Defaults to 0, which orientationOf maps to Default.
         */
        public Underlying() { this(0); }

        @Override
        public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object o) {
            super.assignFrom(o);
            // The cast throws ClassCastException when o is not an Underlying.
            mValue = ((Underlying) o).mValue;
            return this;
        }

        public Underlying(int value ) { mValue = value; }

        /**
         * Takes a copy of the constant's code, not its holder, so this object stays independent of
         * the constant.
         */
        public Underlying( PageOrientation orientation) { assign(orientation.mUnderlyingValue); }

        public Underlying assign(Underlying anotherValue) { return (Underlying) assignFrom(anotherValue); }

        public Underlying copy() { return (Underlying) cloneObject(); }

        public static int objectToInt(com.belnevo.sfxnet.System.Object value) { return intValue((Underlying) value); }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum value) { return intValue((Underlying) value); }

        public boolean isFlags() { return false; }

        public static Underlying fromInt(int value) { return new Underlying(value); }

        public static int intValue(Underlying value) { return value.mValue; }

        /**
         * {Portrait (1), Landscape (2)} gives 3, which no constant has, so orientationOf on the
         * result throws. An empty set gives 0.
         */
        public static Underlying fromOrientations(EnumSet<PageOrientation> orientations) {
            int orientation = PageOrientation.Underlying.Default;

            for (PageOrientation elementOrientations : orientations) {
                orientation |= elementOrientations.mUnderlyingValue.mValue;
            }

            return new Underlying(orientation);
        }

        /**
         * Returns the shared holder itself, not a copy.
         */
        public static Underlying underlyingOf(PageOrientation orientation) { return orientation.mUnderlyingValue; }

        /**
         * Returns the first constant in declaration order with an equal code. Codes other than 0,
         * 1 and 2 throw IllegalArgumentException.
         */
        public static PageOrientation orientationOf(Underlying value) {
            for (PageOrientation orientation : PageOrientation.values()) {
                if (orientation.mUnderlyingValue.mValue == value.mValue) {
                    return orientation;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<PageOrientation> orientationsOf(Underlying value) {
            PageOrientation[] orientations = PageOrientation.values();
            // Enum natural order is ordinal order, so the array keeps declaration order.
            Arrays.sort(orientations);

            EnumSet<PageOrientation> enumSet = EnumSet.noneOf( PageOrientation.class );

            // Collects, in declaration order, each constant whose bits are still contained in the value.
            for (int flags = value.mValue, nbFlags = orientations.length,  i = 0; i < nbFlags; ++i) {
                PageOrientation orientation = orientations[i];

                // Default (0) always matches, so it is in every result. Tracing 3: Default is
                // taken, Portrait takes 1 and leaves 2, and Landscape takes 2, giving all three
                // constants.
                if ((orientation.mUnderlyingValue.mValue & flags) == orientation.mUnderlyingValue.mValue) {
                    flags -= orientation.mUnderlyingValue.mValue;
                    enumSet.add(orientation);
                }
            }
            return enumSet;
        }

        public Enum<?> toEnum() { return orientationOf( this ); }

        public EnumSet<?> toEnumSet() { return orientationsOf( this ); }

        public static Assembly GetAssembly() { return new ChartFX_WinForms(); }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object anotherValue) {
            if (anotherValue == null)
                return false ;

            // Exact class match, so a subclass instance is never equal.
            if (! anotherValue.getClass().equals(Underlying.class))
            {
                return false;
            }

            return mValue == ((Underlying) anotherValue).mValue;
        }

        /**
         * Equal values of this exact class hash alike, matching isEqual.
         */
        protected int getHashCode() { return Underlying.class.hashCode() + mValue; }

        public com.belnevo.sfxnet.System.Enum copyEnum() { return copy(); }

        public CopyableValue copyValue() { return copy(); }

        public int mValue;
    }
}
