/*
 * Gives the paint style flags Background, Border, Metafile and Print the distinct single-bit codes
 * 2, 16, 256 and 4096, with None as 0, and converts between the enum, these codes and EnumSets.
 * isFlags reports true, and fromStyles and stylesOf treat the code as a bit mask. styleOf and
 * toEnum accept only a code equal to exactly one constant. Each constant owns a shared mutable
 * holder created at class initialization. The enum constructor and copy produce separate holders,
 * and equality and hashing compare just the code within this exact class.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.CopyableValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum PaintStyles {
    None(0),
    Background(2),
    Border(16),
    Metafile(256),
    Print(4096);

    PaintStyles(int value) {
        mUnderlyingValue = new Underlying(value);
    }

     /**
      * The holder is shared, and its public mValue can be written, which would change the
      * constant's code for all later lookups.
      */
     public final Underlying mUnderlyingValue;

    /**
     * Integer-backed value holder mirroring the enum constants.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int None = 0;
        public static final int Background = 2;
        public static final int Border = 16;
        public static final int Metafile = 256;
        public static final int Print = 4096;

        /**
         * Defaults to 0, which styleOf maps to None.
         */
        public Underlying() { this(0); }

        @Override
        public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object o) {
            super.assignFrom(o);
            mValue = ((Underlying) o).mValue;
            return this;
        }

        public Underlying(int value ) { mValue = value; }

        /**
         * Copies the constant's code into a new object, so edits here leave the constant
         * unchanged.
         */
        public Underlying( PaintStyles styles) { assign(styles.mUnderlyingValue); }

        public Underlying assign(Underlying anotherValue) { return (Underlying) assignFrom(anotherValue); }

        public Underlying copy() { return (Underlying) cloneObject(); }

        public static int objectToInt(com.belnevo.sfxnet.System.Object value) { return intValue((Underlying) value); }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum value) { return intValue((Underlying) value); }

        /**
         * Each non-zero code is a different single bit, so OR-combining constants loses nothing.
         */
        public boolean isFlags() { return true; }

        public static Underlying fromInt(int value) { return new Underlying(value); }

        public static int intValue(Underlying value) { return value.mValue; }

        /**
         * {Background, Border} gives 2 | 16 = 18. An empty set gives 0.
         */
        public static Underlying fromStyles(EnumSet<PaintStyles> styles) {
            int style = PaintStyles.Underlying.None;

            for (PaintStyles elementStyles : styles) {
                style |= elementStyles.mUnderlyingValue.mValue;
            }

            return new Underlying(style);
        }

        /**
         * Returns the constant's own holder, not a copy.
         */
        public static Underlying underlyingOf(PaintStyles styles) { return styles.mUnderlyingValue; }

        /**
         * Only an exact single code matches. A combined code such as 18 has no constant and throws
         * IllegalArgumentException, and so does toEnum.
         */
        public static PaintStyles styleOf(Underlying value) {
            for (PaintStyles style : PaintStyles.values()) {
                if (style.mUnderlyingValue.mValue == value.mValue) {
                    return style;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<PaintStyles> stylesOf(Underlying value) {
            PaintStyles[] styles = PaintStyles.values();
            Arrays.sort(styles);

            EnumSet<PaintStyles> enumSet = EnumSet.noneOf( PaintStyles.class );

            // Collects, in declaration order, each constant whose bits are still contained in the value.
            for (int flags = value.mValue, nbFlags = styles.length,  i = 0; i < nbFlags; ++i) {
                PaintStyles style = styles[i];

                // Tracing 18: None (0) always matches, Background takes 2 and leaves 16, Border
                // takes 16 and leaves 0, and Metafile and Print fail, giving {None, Background,
                // Border}. Bits that belong to no constant, such as 1, are left over and ignored.
                if ((style.mUnderlyingValue.mValue & flags) == style.mUnderlyingValue.mValue) {
                    flags -= style.mUnderlyingValue.mValue;
                    enumSet.add(style);
                }
            }
            return enumSet;
        }

        public Enum<?> toEnum() { return styleOf( this ); }

        public EnumSet<?> toEnumSet() { return stylesOf( this ); }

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
         * Equal values hash alike, matching isEqual.
         */
        protected int getHashCode() { return Underlying.class.hashCode() + mValue; }

        public com.belnevo.sfxnet.System.Enum copyEnum() { return copy(); }

        public CopyableValue copyValue() { return copy(); }

        public int mValue;
    }
}
