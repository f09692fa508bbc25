/*
 * Maps gradient kinds to integer codes: each GradientType constant owns one Underlying wrapper
 * that holds its int, and Underlying also exposes the same codes as int constants that can be used
 * in switch statements. Static helpers convert between raw ints, Underlying wrappers and enum
 * constants. GradientBackground.serialize hands fromInt values to the notifier and reads the
 * result back with toInt. Equality and hashing go by the stored int, so two wrappers with the same
 * code compare equal.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * GradientType defines type of the gradient brush to use.
 */
public enum GradientType {
    /**
     * Codes run from 0 to 5 and match the int constants in Underlying one for one; toType relies
     * on each code being unique.
     */
    Horizontal(0), Vertical(1), BackwardDiagonal(2), ForwardDiagonal(3), Radial(4), Angled(5); 

    public final Underlying mUnderlyingValue;
    private GradientType(int value) {
        mUnderlyingValue = new Underlying(value);
    }
    /**
     * Underlying is the mutable value form: mValue may hold any int, including codes that no
     * constant has, until toType is asked for a constant.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        /**
         * Horizontal gradient.
         */
        public static final int HORIZONTAL = 0;
        /**
         * Vertical gradient.
         */
        public static final int VERTICAL = 1;
        /**
         * Backward diagonal gradient.
         */
        public static final int BACKWARD_DIAGONAL = 2;
        /**
         * Forward diagonal gradient.
         */
        public static final int FORWARD_DIAGONAL = 3;
        /**
         * Radial gradient.
         */
        public static final int Radial = 4;
        /**
         * Angled gradient.
         */
        public static final int Angled = 5;
    
        public int mValue;
        
        public Underlying() {
            this (0);
        }
        
        public Underlying(int value) {
            mValue = value;
        }
        /**
         * Copies the code out of the constant's shared wrapper through assign, so changing the new
         * object leaves the constant unchanged.
         */
        public Underlying(GradientType value) {
            assign(value.mUnderlyingValue);
        }
        @Override
        public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object obj) {
            super.assign(obj);
            this.mValue = ((Underlying) obj).mValue;
            return this;
        }
        public Underlying assign(Underlying obj) {
            return ((Underlying)assign((com.belnevo.sfxnet.System.Object)obj));
        }
        public Underlying copy() {
            return ((Underlying)cloneObject());
        }
        
        public static Underlying fromInt(int value) {
            return new Underlying(value);
        }
        
        public static int toInt(Underlying value) {
            return value.mValue;
        }

        public static int toInt(com.belnevo.sfxnet.System.Enum value) {
            return toInt((Underlying) value);
        }

        public static int toInt(com.belnevo.sfxnet.System.Object value) {
            return toInt((Underlying) value);
        }
        
        public boolean isFlags() {
            return false;
        }
        /**
         * Returns the constant's own wrapper instance, the same one each caller gets.
         */
        public static Underlying of(GradientType value) {
            return value.mUnderlyingValue;
        }
        /**
         * ORs the codes together; for example, Vertical with BackwardDiagonal gives 1 | 2 = 3,
         * which toType maps to ForwardDiagonal.
         */
        public static Underlying combine(EnumSet<GradientType> flags) {
            int result = 0;
            for (GradientType flag : flags) {
                result |= flag.mUnderlyingValue.mValue;
            }
            return new Underlying(result);
        }
        /**
         * Searches the constants in order; any code outside 0 to 5 throws
         * IllegalArgumentException.
         */
        public static GradientType toType(Underlying value) {
            for (GradientType vv : GradientType.values()) {
                if (vv.mUnderlyingValue.mValue == value.mValue) {
                    return vv;
                }
            }
            throw new IllegalArgumentException();
        }
        public static EnumSet<GradientType> toFlags(Underlying value) {
            GradientType[] values = GradientType.values();
            Arrays.sort(values);
            EnumSet<GradientType> result = EnumSet.noneOf(GradientType.class);
            int flagsValue = value.mValue;
            for (GradientType vv : values) {
                // Horizontal's code is 0, so this test always passes for it. For 3, Horizontal and
                // Vertical are taken (3 becomes 2), then BackwardDiagonal (2 becomes 0), and
                // nothing after that matches.
                if ((vv.mUnderlyingValue.mValue & flagsValue) == vv.mUnderlyingValue.mValue) {
                    flagsValue -= vv.mUnderlyingValue.mValue;
                    result.add(vv);
                }
            }
            return result;
        }
        public Enum<?> toEnumValue() {
            return toType(this);
        }
        public EnumSet<?> toFlagSet() {
            return toFlags(this);
        }
        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null) {
                return false;
            }
            // Only an object whose class is exactly Underlying passes, so subclasses never compare
            // equal.
            if (!((Object) obj).getClass().equals(Underlying.class)) {
                return false;
            }
            int ivalue = ((Underlying) obj).mValue;
            return mValue == ivalue;
        }
        protected int hashCodeValue() {
            // Equal values give equal hashes, matching isEqual.
            return Underlying.class.hashCode() + mValue;
        }
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Adornments();
        }
        
        public com.belnevo.sfxnet.System.Enum toEnumObject() {
            return copy();
        }
        public EnumValue toHashable()
        {
            return copy();
        }
    }
}
