/*
 * Gives each mouse method constant a fixed int code (MouseDown 0, MouseUp 1, MouseMove 2) and
 * pairs it with an Underlying wrapper derived from the sfxnet Enum base, so the code can be
 * handled as an object. Each constant creates its wrapper once when the enum loads. Underlying
 * moves values between int codes, constants and EnumSets with toInt, fromInt, toMethod, fromSet
 * and toSet. isFlags is false, but the set conversions still treat codes as bit masks.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

@SuppressWarnings("all")
public enum IMouseXMethod
{
    MouseDown(Underlying.MouseDown /* 0 */),

    MouseUp(Underlying.MouseUp /* 1 */),

    MouseMove(Underlying.MouseMove /* 2 */);

    /**
     * The code passed in is the matching Underlying constant, which keeps the enum and the int
     * fields in step for toMethod's lookup.
     */
    private IMouseXMethod(int underlyingValue) {
        mUnderlyingValue = new Underlying(underlyingValue);
    }

    /**
     * This instance is shared by all users of the constant and returned as-is by underlyingOf; its
     * mValue is public and writable.
     */
    public final Underlying mUnderlyingValue;

    /**
     * Internal wrapper for the enumeration.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int MouseDown = 0;
        public static final int MouseUp = 1;
        public static final int MouseMove = 2;

        public int mValue = 0;

        /**
         * With no argument the wrapper holds MouseDown, code 0.
         */
        public Underlying() {
            this(MouseDown);
        }

        public Underlying(int value) {
            mValue = value;
        }

        public Underlying(IMouseXMethod value) {
            // Takes the constant's code through copyFrom into this separate object, leaving the
            // constant's own wrapper untouched by later writes here.
            assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // Base-class state is copied before the code; a value that is not an Underlying of
            // this enum fails the cast with ClassCastException.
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

        public static Underlying underlyingOf(IMouseXMethod method_xMethod) {
            return method_xMethod.mUnderlyingValue;
        }

        public static Underlying fromSet(java.util.EnumSet<IMouseXMethod> method_xMethod) {
            int enumValue = 0;

            // ORing codes loses detail: {MouseDown, MouseUp} gives 0 | 1 = 1, which toMethod reads
            // back as MouseUp alone.
            for (IMouseXMethod item : method_xMethod) {
                enumValue |= Underlying.toInt(item.mUnderlyingValue);
            }

            return Underlying.fromInt(enumValue);
        }

        /**
         * Translates the underlying representation of a enumeration to standard the existing enum.
         *
         * @param method_xMethod the underlying representation.
         *
         * @return {@link IMouseXMethod}.
         */
        public static IMouseXMethod toMethod(Underlying method_xMethod) {
            // Compares codes one constant at a time and returns the first match; an unknown code,
            // for example 7, reaches the exception.
            for (IMouseXMethod item : IMouseXMethod.values()) {
                if (Underlying.toInt(item.mUnderlyingValue) == toInt(method_xMethod)) {
                    return item;
                }
            }

            throw new IllegalArgumentException();
        }

        public static java.util.EnumSet<IMouseXMethod> toSet(Underlying method_xMethod) {
            IMouseXMethod[] values = IMouseXMethod.values();
            // Sorting by natural order keeps declaration order, here MouseDown, MouseUp,
            // MouseMove, which is also ascending code order.
            java.util.Arrays.sort(values);
            java.util.EnumSet<IMouseXMethod> enumSet = java.util.EnumSet.noneOf(IMouseXMethod.class);
            int value = toInt(method_xMethod);

            // collect every constant whose bits are all set in the remaining value
            for (IMouseXMethod item : values) {
                // For code 2, MouseDown passes (0 & 2 = 0), MouseUp fails (1 & 2 = 0), and
                // MouseMove passes and leaves 0, so the result is {MouseDown, MouseMove}.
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
            // Depends only on the fixed class and the code, matching what isEqual compares.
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
