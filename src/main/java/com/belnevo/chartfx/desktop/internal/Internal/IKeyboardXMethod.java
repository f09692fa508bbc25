/*
 * Gives each keyboard method constant a fixed int code (KeyDown 0, KeyUp 1, SetFocus 2) and pairs
 * it with an Underlying wrapper that extends the sfxnet Enum base, so the code can travel as an
 * object. Each constant builds its wrapper once in the enum constructor. Underlying then converts
 * between codes, constants and EnumSets through toInt, fromInt, toMethod, fromSet and toSet.
 * isFlags reports false, yet fromSet and toSet still combine codes as bits.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

@SuppressWarnings("all")
public enum IKeyboardXMethod
{
    KeyDown(Underlying.KeyDown /* 0 */),

    KeyUp(Underlying.KeyUp /* 1 */),

    SetFocus(Underlying.SetFocus /* 2 */);

    /**
     * The argument comes from the matching Underlying int constant, so each constant's code equals
     * that field, and toMethod depends on this match.
     */
    private IKeyboardXMethod(int underlyingValue) {
        mUnderlyingValue = new Underlying(underlyingValue);
    }

    /**
     * One wrapper per constant, shared by every user; underlyingOf hands out this same instance
     * and mValue is public, so writing it changes the code that every later lookup sees for the
     * constant.
     */
    public final Underlying mUnderlyingValue;

    /**
     * Internal wrapper for the enumeration.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int KeyDown = 0;
        public static final int KeyUp = 1;
        public static final int SetFocus = 2;

        public int mValue = 0;

        /**
         * The no-argument form starts at KeyDown, code 0.
         */
        public Underlying() {
            this(KeyDown);
        }

        public Underlying(int value) {
            mValue = value;
        }

        public Underlying(IKeyboardXMethod value) {
            // copyFrom copies the constant's int code into this new wrapper, so later writes to
            // this object leave the constant's shared wrapper unchanged.
            assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // The base class copies its own state first; the cast then requires value to be an
            // Underlying of this enum, otherwise a ClassCastException is thrown.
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

        public static Underlying underlyingOf(IKeyboardXMethod method_xMethod) {
            return method_xMethod.mUnderlyingValue;
        }

        public static Underlying fromSet(java.util.EnumSet<IKeyboardXMethod> method_xMethod) {
            int enumValue = 0;

            // Codes are ORed together: an empty set gives 0, which is KeyDown, and {KeyUp,
            // SetFocus} gives 1 | 2 = 3, which matches no constant.
            for (IKeyboardXMethod item : method_xMethod) {
                enumValue |= Underlying.toInt(item.mUnderlyingValue);
            }

            return Underlying.fromInt(enumValue);
        }

        /**
         * Translates the underlying representation of a enumeration to standard the existing enum.
         *
         * @param method_xMethod the underlying representation.
         *
         * @return {@link IKeyboardXMethod}.
         */
        public static IKeyboardXMethod toMethod(Underlying method_xMethod) {
            // Linear search by code; a code with no constant, such as 3 from fromSet, falls
            // through to the exception below.
            for (IKeyboardXMethod item : IKeyboardXMethod.values()) {
                if (Underlying.toInt(item.mUnderlyingValue) == toInt(method_xMethod)) {
                    return item;
                }
            }

            throw new IllegalArgumentException();
        }

        public static java.util.EnumSet<IKeyboardXMethod> toSet(Underlying method_xMethod) {
            IKeyboardXMethod[] values = IKeyboardXMethod.values();
            // Enum arrays sort by declaration order, which here is also ascending code order, so
            // the walk below visits KeyDown, KeyUp, SetFocus.
            java.util.Arrays.sort(values);
            java.util.EnumSet<IKeyboardXMethod> enumSet = java.util.EnumSet.noneOf(IKeyboardXMethod.class);
            int value = toInt(method_xMethod);

            // collect every constant whose bits are all set in the remaining value
            for (IKeyboardXMethod item : values) {
                // A zero code always passes this test, so KeyDown is added for every input; for
                // code 3 the walk adds KeyDown, then KeyUp (3 & 1 = 1, leaving 2), then SetFocus
                // (2 & 2 = 2, leaving 0).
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
            // Wrappers that isEqual accepts share both class and code, so they always get the same
            // hash.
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
