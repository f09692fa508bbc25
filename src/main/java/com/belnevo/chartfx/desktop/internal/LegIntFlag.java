/*
 * Pairs each of two flag constants with a mutable Underlying value object that holds its integer,
 * and converts between integers, single constants and EnumSets. combine ORs the values of the
 * chosen constants. toFlag needs an exact match, while toFlags splits a value back into constants
 * by testing each one's bits in declaration order. Equality and hashing of Underlying objects
 * depend only on mValue and the exact class.
 */
package com.belnevo.chartfx.desktop.internal;

public enum LegIntFlag
{
       NeedResize (1)
       ,RecalcOnClient (2)
       ;

    public final com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying mUnderlyingValue;

    /**
     * Each constant builds its own Underlying once, and underlyingOf returns that same instance,
     * so changing its public mValue changes what the constant reports everywhere.
     */
    LegIntFlag(int id)
    {
        this.mUnderlyingValue = new LegIntFlag.Underlying(id);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int NeedResize = 1;
        public static final int RecalcOnClient = 2;
        /**
         * Public and mutable; it may hold any int, including combinations that no single constant
         * has.
         */
        public int mValue;

        public Underlying()
        {
            this(0);
        }

        public Underlying(int value)
        {
            this.mValue = value;
        }

        /**
         * Copies the constant's value through assignFrom, so the new object is separate from the
         * constant's own instance.
         */
        public Underlying(com.belnevo.chartfx.desktop.internal.LegIntFlag value)
        {
            assignFrom(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object valueObj)
        {
            super.copyFieldsFrom(valueObj);
            // The cast throws ClassCastException when valueObj is not this Underlying type.
            this.mValue = ((com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying)valueObj).mValue;
            return this;
        }

        public com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying assignFrom(com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying value)
        {
            return (com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying)copyFieldsFrom(value);
        }

        public com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying copy()
        {
            return (com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying)cloneObject();
        }

        public static com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying fromInt(int id)
        {
            return new com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying(id);
        }

        public static int toInt(com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying underlyingValue)
        {
            return underlyingValue.mValue;
        }

        /**
         * This and objectToInt throw ClassCastException for an Underlying of any other enum.
         */
        public static int enumToInt(com.belnevo.sfxnet.System.Enum underlyingValue)
        {
            return toInt((com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying)underlyingValue);
        }

        public static int objectToInt(com.belnevo.sfxnet.System.Object underlyingValue)
        {
            return toInt((com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying)underlyingValue);
        }

        /**
         * Returns false for this type, while LegendBoxStyles.Underlying returns true.
         */
        public boolean isFlags()
        {
            return false;
        }

        public static com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying underlyingOf(com.belnevo.chartfx.desktop.internal.LegIntFlag mnemonic)
        {
            return mnemonic.mUnderlyingValue;
        }

        /**
         * An empty set yields 0; {NeedResize, RecalcOnClient} yields 1 | 2 = 3.
         */
        public static com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying combine(java.util.EnumSet<com.belnevo.chartfx.desktop.internal.LegIntFlag> underlyingValues)
        {
            int value = 0;
            for (com.belnevo.chartfx.desktop.internal.LegIntFlag e : underlyingValues)
            {
                value |= e.mUnderlyingValue.mValue;
            }
            return new com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying(value);
        }

        /**
         * Needs an exact match. 3 or 0 throw IllegalArgumentException, so toEnum() fails on any
         * combined value.
         */
        public static com.belnevo.chartfx.desktop.internal.LegIntFlag toFlag(com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying underlyingValue)
        {
            for (com.belnevo.chartfx.desktop.internal.LegIntFlag e : com.belnevo.chartfx.desktop.internal.LegIntFlag.values())
            {
                if (e.mUnderlyingValue.mValue == underlyingValue.mValue)
                {
                    return e;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Arrays.sort puts enum constants in declaration order, and each constant whose bits are
         * all still in remaining is added and its bits subtracted. Example: 3 gives {NeedResize,
         * RecalcOnClient}, 2 gives {RecalcOnClient}, and 0 or 4 gives an empty set, because bits
         * that match no constant are ignored.
         */
        public static java.util.EnumSet<com.belnevo.chartfx.desktop.internal.LegIntFlag> toFlags(com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying underlyingValue)
        {

            com.belnevo.chartfx.desktop.internal.LegIntFlag[] enumValues = com.belnevo.chartfx.desktop.internal.LegIntFlag.values();
            java.util.Arrays.sort(enumValues);
            java.util.EnumSet<com.belnevo.chartfx.desktop.internal.LegIntFlag> enums = java.util.EnumSet.noneOf(com.belnevo.chartfx.desktop.internal.LegIntFlag.class);

            int remaining = underlyingValue.mValue;
            for (com.belnevo.chartfx.desktop.internal.LegIntFlag e : enumValues)
            {
                if ((e.mUnderlyingValue.mValue & remaining) == e.mUnderlyingValue.mValue)
                {
                    remaining -= e.mUnderlyingValue.mValue;
                    enums.add(e);
                }
            }
            return enums;
        }

        public java.lang.Enum<?> toEnum()
        {
            return toFlag(this);
        }

        public java.util.EnumSet<?> toEnumSet()
        {
            return toFlags(this);
        }

        /**
         * Requires exactly this Underlying class, so null or an object of any other class is
         * unequal even when it holds the same integer.
         */
        protected boolean sameValue(com.belnevo.sfxnet.System.Object objects)
        {
            if (objects == null)
            {
                return false;
            }
            if (objects.getClass().equals(com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying.class) == false)
            {
                return false;
            }
            return this.mValue == ((com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying)objects).mValue;
        }

        /**
         * Equal mValue gives an equal hash, which keeps it consistent with sameValue.
         */
        protected int valueHash()
        {
            return com.belnevo.chartfx.desktop.internal.LegIntFlag.Underlying.class.hashCode() + this.mValue;
        }

        public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
        {
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum copyAsEnum()
        {
            return copy();
        }

        public com.belnevo.sfxnet.internal.IEnumValue copyAsValue()
        {
            return copy();
        }
    }

}
