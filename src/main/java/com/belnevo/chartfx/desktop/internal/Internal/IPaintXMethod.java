/*
 * Gives each paint method constant a fixed int code (PaintBackground 0, PaintBefore 1, PaintAfter
 * 2, PaintRecalc 3) and pairs it with an Underlying wrapper built on the sfxnet Enum base, so the
 * code can be passed as an object. Each constant creates its wrapper once in the enum constructor.
 * Underlying converts among int codes, constants and EnumSets through toInt, fromInt, toMethod,
 * fromSet and toSet. isFlags is false, but the set conversions still combine and split codes as
 * bits.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

@SuppressWarnings("all")
public enum IPaintXMethod
{
    PaintBackground(Underlying.PaintBackground /* 0 */),

    PaintBefore(Underlying.PaintBefore /* 1 */),

    PaintAfter(Underlying.PaintAfter /* 2 */),

    PaintRecalc(Underlying.PaintRecalc /* 3 */);

    /**
     * The value comes from the Underlying int constant of the same name, which keeps the codes
     * that toMethod compares identical on both sides.
     */
    private IPaintXMethod(int underlyingValue) {
        mUnderlyingValue = new Underlying(underlyingValue);
    }

    /**
     * The single wrapper for this constant; underlyingOf returns it directly and its mValue is
     * public, so writing it changes the code that every later lookup sees.
     */
    public final Underlying mUnderlyingValue;

    /**
     * Internal wrapper for the enumeration.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int PaintBackground = 0;
        public static final int PaintBefore = 1;
        public static final int PaintAfter = 2;
        public static final int PaintRecalc = 3;

        public int mValue = 0;

        /**
         * Defaults to PaintBackground, code 0.
         */
        public Underlying() {
            this(PaintBackground);
        }

        public Underlying(int value) {
            mValue = value;
        }

        public Underlying(IPaintXMethod value) {
            // Copies the constant's int code into this new object, so later writes here do not
            // reach the constant's shared wrapper.
            assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // Base-class state is copied first; value must be an Underlying of this enum or the
            // cast throws ClassCastException.
            super.copyFrom(value);
            mValue = ((Underlying)value).mValue;
            return this;
        }

        public Underlying assign(Underlying value) {
            return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)value);
        }

        public Underlying copy() {
            return (Underlying)cloneObject();
        }

        public static Underlying fromInt(int value) {
            return new Underlying(value);
        }

        public static int toInt(Underlying value) {
            return value.mValue;
        }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum value) {
            return Underlying.toInt((Underlying)value);
        }

        public static int objectToInt(com.belnevo.sfxnet.System.Object value) {
            return Underlying.toInt((Underlying)value);
        }

        public boolean isFlags() {
            return false;
        }

        public static Underlying underlyingOf(IPaintXMethod method_xMethod) {
            return method_xMethod.mUnderlyingValue;
        }

        public static Underlying fromSet(java.util.EnumSet<IPaintXMethod> method_xMethod) {
            int enumValue = 0;

            // Because codes are ORed, {PaintBefore, PaintAfter} gives 1 | 2 = 3, the same code as
            // PaintRecalc, and an empty set gives 0, PaintBackground.
            for (IPaintXMethod item : method_xMethod) {
                enumValue |= Underlying.toInt(item.mUnderlyingValue);
            }

            return Underlying.fromInt(enumValue);
        }

        /**
         * Translates the underlying representation of a enumeration to standard the existing enum.
         *
         * @param method_xMethod the underlying representation.
         *
         * @return {@link IPaintXMethod}.
         */
        public static IPaintXMethod toMethod(Underlying method_xMethod) {
            // Returns the first constant whose code matches; codes outside 0 to 3 end in the
            // exception below.
            for (IPaintXMethod item : IPaintXMethod.values()) {
                if (Underlying.toInt(item.mUnderlyingValue) == toInt(method_xMethod)) {
                    return item;
                }
            }

            throw new IllegalArgumentException();
        }

        public static java.util.EnumSet<IPaintXMethod> toSet(Underlying method_xMethod) {
            IPaintXMethod[] values = IPaintXMethod.values();
            // Natural enum order is declaration order, which here also runs from code 0 up to code
            // 3.
            java.util.Arrays.sort(values);
            java.util.EnumSet<IPaintXMethod> enumSet = java.util.EnumSet.noneOf(IPaintXMethod.class);
            int value = toInt(method_xMethod);

            // collect every constant whose bits are all set in the remaining value
            for (IPaintXMethod item : values) {
                // PaintBackground's code 0 always passes; for code 3 the walk adds
                // PaintBackground, then PaintBefore (leaving 2), then PaintAfter (leaving 0), and
                // PaintRecalc fails because 3 & 0 = 0.
                if ((Underlying.toInt(item.mUnderlyingValue) & value) == Underlying.toInt(item.mUnderlyingValue)) {
                    value -= Underlying.toInt(item.mUnderlyingValue);
                    enumSet.add(item);
                }
            }

            return enumSet;
        }

        public java.lang.Enum<?> toEnum() {
            return toMethod(this);
        }

        public java.util.EnumSet<?> toEnumSet() {
            return toSet(this);
        }

        /**
         * Only the exact class can be equal, so a subclass with the same code is not.
         * getHashCode depends only on the code, which keeps it consistent with this.
         */
        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null) {
                return false;
            } else if (!obj.getClass().equals(Underlying.class)) {
                return false;
            } else {
                return toInt(this) == toInt((Underlying)obj);
            }
        }

        protected int getHashCode() {
            // Built from the class and the code alone, so any two wrappers that isEqual accepts
            // hash the same.
            return Underlying.class.hashCode() + toInt(this);
        }

        public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum cloneEnum() {
            return this.copy();
        }

        public com.belnevo.sfxnet.internal.EnumValue cloneValue() {
            return this.copy();
        }
    }
}
