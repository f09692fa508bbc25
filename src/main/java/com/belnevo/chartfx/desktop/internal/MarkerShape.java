/*
 * Maps each marker shape constant to an integer code from 0 to 12, held in a mutable Underlying
 * object, and converts between the enum, that code and sets of constants. Each constant builds its
 * own Underlying when the class initializes. underlyingOf hands out that shared holder, while the
 * Underlying(MarkerShape) constructor and copy produce separate objects. shapeOf and toEnum
 * resolve one code to one constant, and fromShapes and shapesOf convert between an EnumSet and an
 * OR-combined code. Equality and hashing compare only the stored code, and only within this exact
 * class.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.CopyableValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum MarkerShape {
    None(Underlying.None),
    Rect(Underlying.Rect),
    Circle(Underlying.Circle),
    Triangle(Underlying.Triangle),
    Diamond(Underlying.Diamond),
    Marble(Underlying.Marble),
    HorizontalLine(Underlying.HorizontalLine),
    VerticalLine(Underlying.VerticalLine),
    Cross(Underlying.Cross),
    InvertedTriangle(Underlying.InvertedTriangle),
    X(Underlying.X),
    Picture(Underlying.Picture),
    Many(Underlying.Many);

    /**
     * Runs once for each constant at class initialization, so each constant owns one Underlying
     * whose code equals the matching static int.
     */
    MarkerShape(int value) {
        mUnderlyingValue = new Underlying(value);
    }

     /**
      * The holder is public, and its mValue can be written, so changing it alters what every later
      * lookup sees for this constant.
      */
     public final Underlying mUnderlyingValue;

    /**
     * Integer-backed value holder mirroring the enum constants.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int None = 0;
        public static final int Rect = 1;
        public static final int Circle = 2;
        public static final int Triangle = 3;
        public static final int Diamond = 4;
        public static final int Marble = 5;
        public static final int HorizontalLine = 6;
        public static final int VerticalLine = 7;
        public static final int Cross = 8;
        public static final int InvertedTriangle = 9;
        public static final int X = 10;
        public static final int Picture = 11;
        public static final int Many = 12;

        /**
         * Defaults to code 0, which shapeOf maps to None.
         */
        public Underlying() { this(0); }

        @Override
        public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object o) {
            super.assignFrom(o);
            // The cast throws ClassCastException when o is not an Underlying, and by then
            // super.assignFrom has already run.
            mValue = ((Underlying) o).mValue;
            return this;
        }

        public Underlying(int value ) { mValue = value; }

        /**
         * Copies the code out of the constant's holder instead of keeping a reference, so later
         * edits to this object leave the constant untouched.
         */
        public Underlying( MarkerShape shape) { assign(shape.mUnderlyingValue); }

        public Underlying assign(Underlying anotherValue) { return (Underlying) assignFrom(anotherValue); }

        public Underlying copy() { return (Underlying) cloneObject(); }

        public static int objectToInt(com.belnevo.sfxnet.System.Object value) { return intValue((Underlying) value); }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum value) { return intValue((Underlying) value); }

        public boolean isFlags() { return false; }

        public static Underlying fromInt(int value) { return new Underlying(value); }

        public static int intValue(Underlying value) { return value.mValue; }

        /**
         * ORs the codes together, and these codes are not single bits: {Circle (2), Triangle (3)}
         * gives 3, the same code as Triangle alone. An empty set gives 0.
         */
        public static Underlying fromShapes(EnumSet<MarkerShape> shapes) {
            int shape = Underlying.None;

            for (MarkerShape markerShape : shapes) {
                shape |= markerShape.mUnderlyingValue.mValue;
            }

            return new Underlying(shape);
        }

        /**
         * Returns the constant's own holder, not a copy.
         */
        public static Underlying underlyingOf(MarkerShape shape) { return shape.mUnderlyingValue; }

        /**
         * Scans in declaration order and returns the first constant whose code matches. A code
         * outside 0 to 12, such as 13, throws IllegalArgumentException.
         */
        public static MarkerShape shapeOf(Underlying value) {
            for (MarkerShape shape : MarkerShape.values()) {
                if (shape.mUnderlyingValue.mValue == value.mValue) {
                    return shape;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<MarkerShape> shapesOf(Underlying value) {
            MarkerShape[] shapes = MarkerShape.values();
            // The natural order of an enum is its ordinal order, so this sort keeps declaration
            // order, and the greedy loop below depends on that order.
            Arrays.sort(shapes);

            EnumSet<MarkerShape> enumSet = EnumSet.noneOf( MarkerShape.class );

            // Collects, in declaration order, each constant whose bits are still contained in the value.
            for (int flags = value.mValue, nbFlags = shapes.length,  i = 0; i < nbFlags; ++i) {
                MarkerShape shape = shapes[i];

                // None (0) always passes this test, so it is in every result. Tracing value 3:
                // None is taken, Rect takes 1 and leaves 2, Circle takes 2 and leaves 0, then
                // Triangle fails, giving {None, Rect, Circle}.
                if ((shape.mUnderlyingValue.mValue & flags) == shape.mUnderlyingValue.mValue) {
                    flags -= shape.mUnderlyingValue.mValue;
                    enumSet.add(shape);
                }
            }
            return enumSet;
        }

        public Enum<?> toEnum() { return shapeOf( this ); }

        public EnumSet<?> toEnumSet() { return shapesOf( this ); }

        public static Assembly GetAssembly() { return new ChartFX_WinForms(); }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object anotherValue) {
            if (anotherValue == null)
                return false ;

            // Requires this exact class, so an instance of any subclass never compares equal.
            if (! anotherValue.getClass().equals(Underlying.class))
            {
                return false;
            }

            return mValue == ((Underlying) anotherValue).mValue;
        }

        /**
         * Consistent with isEqual: equal values of this class give equal hashes.
         */
        protected int getHashCode() { return Underlying.class.hashCode() + mValue; }

        public com.belnevo.sfxnet.System.Enum copyEnum() { return copy(); }

        public CopyableValue copyValue() { return copy(); }

        public int mValue;
    }
}
