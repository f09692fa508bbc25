/*
 * Gives each layout client state constant a fixed int code (PreLayout 0, Layout 1, PreLayoutPaint
 * 2, LayoutPaint 3) and pairs it with an Underlying wrapper built on the sfxnet Enum base, so the
 * state can travel as an object. Each constant creates its wrapper once in the enum constructor.
 * Underlying converts between codes, constants and EnumSets through toInt, fromInt, toState,
 * fromSet and toSet. isFlags reports false, yet the set conversions still treat codes as bit
 * masks.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

@SuppressWarnings("all")
public enum LayoutClientState
{
    PreLayout(Underlying.PreLayout /* 0 */),

    Layout(Underlying.Layout /* 1 */),

    PreLayoutPaint(Underlying.PreLayoutPaint /* 2 */),

    LayoutPaint(Underlying.LayoutPaint /* 3 */);

    /**
     * Each constant passes its matching Underlying int field, so toState can find a constant by
     * comparing codes.
     */
    private LayoutClientState(int underlyingValue) {
        mUnderlyingValue = new Underlying(underlyingValue);
    }

    /**
     * One wrapper per constant, returned unchanged by underlyingOf; since mValue is public,
     * writing it alters the code that every later lookup sees for the constant.
     */
    public final Underlying mUnderlyingValue;

    /**
     * Internal wrapper for the enumeration.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int PreLayout = 0;
        public static final int Layout = 1;
        public static final int PreLayoutPaint = 2;
        public static final int LayoutPaint = 3;

        public int mValue = 0;

        /**
         * The no-argument form holds PreLayout, code 0.
         */
        public Underlying() {
            this(PreLayout);
        }

        public Underlying(int value) {
            mValue = value;
        }

        public Underlying(LayoutClientState value) {
            // Copies the constant's code into this fresh object, so later writes to it do not
            // change the constant's shared wrapper.
            assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // Base-class state is copied before the code; any value other than an Underlying of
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

        public static Underlying underlyingOf(LayoutClientState layout_Client_State) {
            return layout_Client_State.mUnderlyingValue;
        }

        public static Underlying fromSet(java.util.EnumSet<LayoutClientState> layout_Client_State) {
            int enumValue = 0;

            // ORing can produce another constant's code: {Layout, PreLayoutPaint} gives 1 | 2 = 3,
            // which reads back as LayoutPaint.
            for (LayoutClientState item : layout_Client_State) {
                enumValue |= Underlying.toInt(item.mUnderlyingValue);
            }

            return Underlying.fromInt(enumValue);
        }

        /**
         * Translates the underlying representation of a enumeration to standard the existing enum.
         *
         * @param layout_Client_State the underlying representation.
         *
         * @return {@link LayoutClientState}.
         */
        public static LayoutClientState toState(Underlying layout_Client_State) {
            // Linear search by code over the four constants; a code with no constant, such as 4,
            // reaches the exception.
            for (LayoutClientState item : LayoutClientState.values()) {
                if (Underlying.toInt(item.mUnderlyingValue) == toInt(layout_Client_State)) {
                    return item;
                }
            }

            throw new IllegalArgumentException();
        }

        public static java.util.EnumSet<LayoutClientState> toSet(Underlying layout_Client_State) {
            LayoutClientState[] values = LayoutClientState.values();
            // The array is already in declaration order, and sorting keeps it, so the walk goes
            // PreLayout, Layout, PreLayoutPaint, LayoutPaint.
            java.util.Arrays.sort(values);
            java.util.EnumSet<LayoutClientState> enumSet = java.util.EnumSet.noneOf(LayoutClientState.class);
            int value = toInt(layout_Client_State);

            // collect every constant whose bits are all set in the remaining value
            for (LayoutClientState item : values) {
                // For code 1, PreLayout passes (0 & 1 = 0), Layout passes and leaves 0, then
                // PreLayoutPaint and LayoutPaint both fail, giving {PreLayout, Layout}.
                if ((Underlying.toInt(item.mUnderlyingValue) & value) == Underlying.toInt(item.mUnderlyingValue)) {
                    value -= Underlying.toInt(item.mUnderlyingValue);
                    enumSet.add(item);
                }
            }

            return enumSet;
        }

        public java.lang.Enum<?> toEnum() {
            return toState(this);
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
            // Uses only the class and the code, the same two things isEqual compares, so equal
            // wrappers hash alike.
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
