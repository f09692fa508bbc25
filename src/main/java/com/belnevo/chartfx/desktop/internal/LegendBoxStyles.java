/*
 * Five style bits plus Default, which carries the same value 4 as ShowMenu, each wrap an
 * Underlying integer value object. A set of styles combines into one integer by OR. toStyles
 * splits an integer back into constants in declaration order, while toStyle maps an exact value to
 * the first constant declared with it. Because Default and ShowMenu share a value, neither
 * conversion gives back Default. Equality and hashing of Underlying objects depend only on mValue
 * and the exact class.
 */
package com.belnevo.chartfx.desktop.internal;

public enum LegendBoxStyles
{
       /**
        * Declaration order matters: toStyle and toStyles both scan constants in this order, so
        * ShowMenu always wins over Default.
        */
       Wordbreak (1)
       ,ShowMenu (4)
       ,RightAlign (0x10)
       ,NoColor (0x20)
       ,HidePartial (0x40)
       ,Default (4)
       ;

    public final com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying mUnderlyingValue;

    LegendBoxStyles(int id)
    {
        // Each constant gets its own Underlying, and underlyingOf hands out this very instance, so
        // changing its public mValue changes the constant's value.
        this.mUnderlyingValue = new LegendBoxStyles.Underlying(id);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int Wordbreak = 1;
        public static final int ShowMenu = 4;
        public static final int RightAlign = 0x10;
        public static final int NoColor = 0x20;
        public static final int HidePartial = 0x40;
        public static final int Default = 4;
        /**
         * Any int is allowed here, including combined styles and bits such as 2 or 8 that no
         * constant has.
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

        public Underlying(com.belnevo.chartfx.desktop.internal.LegendBoxStyles value)
        {
            // Copies the constant's value into this new object rather than sharing the constant's
            // instance.
            assignFrom(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object valueObj)
        {
            super.copyFieldsFrom(valueObj);
            // The cast throws ClassCastException when valueObj is not this Underlying type.
            this.mValue = ((com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying)valueObj).mValue;
            return this;
        }

        public com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying assignFrom(com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying value)
        {
            return (com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying)copyFieldsFrom(value);
        }

        public com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying copy()
        {
            return (com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying)cloneObject();
        }

        public static com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying fromInt(int id)
        {
            return new com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying(id);
        }

        public static int toInt(com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying underlyingValue)
        {
            return underlyingValue.mValue;
        }

        public static int enumToInt(com.belnevo.sfxnet.System.Enum underlyingValue)
        {
            return toInt((com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying)underlyingValue);
        }

        public static int objectToInt(com.belnevo.sfxnet.System.Object underlyingValue)
        {
            return toInt((com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying)underlyingValue);
        }

        /**
         * Returns true, unlike LegIntFlag.Underlying.
         */
        public boolean isFlags()
        {
            return true;
        }

        public static com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying underlyingOf(com.belnevo.chartfx.desktop.internal.LegendBoxStyles mnemonic)
        {
            return mnemonic.mUnderlyingValue;
        }

        /**
         * Example: {Wordbreak, RightAlign} gives 1 | 0x10 = 0x11; {ShowMenu, Default} gives 4, the
         * same as ShowMenu alone; an empty set gives 0.
         */
        public static com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying combine(java.util.EnumSet<com.belnevo.chartfx.desktop.internal.LegendBoxStyles> underlyingValues)
        {
            int value = 0;
            for (com.belnevo.chartfx.desktop.internal.LegendBoxStyles e : underlyingValues)
            {
                value |= e.mUnderlyingValue.mValue;
            }
            return new com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying(value);
        }

        /**
         * Returns the first declared style with the exact value, so 4 always yields ShowMenu and
         * never Default. Combined values such as 0x11 throw IllegalArgumentException, and so does
         * toEnum() for them.
         */
        public static com.belnevo.chartfx.desktop.internal.LegendBoxStyles toStyle(com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying underlyingValue)
        {
            for (com.belnevo.chartfx.desktop.internal.LegendBoxStyles e : com.belnevo.chartfx.desktop.internal.LegendBoxStyles.values())
            {
                if (e.mUnderlyingValue.mValue == underlyingValue.mValue)
                {
                    return e;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Constants are sorted into declaration order, and each one whose bits all remain is added
         * and its bits subtracted. Example: 0x15 takes Wordbreak (0x14 left), ShowMenu (0x10 left)
         * and RightAlign (0 left), and Default is skipped because its bit is already gone. Bits
         * matching no constant, such as 2, are dropped, and 0 gives an empty set.
         */
        public static java.util.EnumSet<com.belnevo.chartfx.desktop.internal.LegendBoxStyles> toStyles(com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying underlyingValue)
        {

            com.belnevo.chartfx.desktop.internal.LegendBoxStyles[] enumValues = com.belnevo.chartfx.desktop.internal.LegendBoxStyles.values();
            java.util.Arrays.sort(enumValues);
            java.util.EnumSet<com.belnevo.chartfx.desktop.internal.LegendBoxStyles> enums = java.util.EnumSet.noneOf(com.belnevo.chartfx.desktop.internal.LegendBoxStyles.class);

            int remaining = underlyingValue.mValue;
            for (com.belnevo.chartfx.desktop.internal.LegendBoxStyles e : enumValues)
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
            return toStyle(this);
        }

        public java.util.EnumSet<?> toEnumSet()
        {
            return toStyles(this);
        }

        /**
         * Only an object of exactly this Underlying class with the same mValue is equal; null
         * gives false.
         */
        protected boolean sameValue(com.belnevo.sfxnet.System.Object objects)
        {
            if (objects == null)
            {
                return false;
            }
            if (objects.getClass().equals(com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying.class) == false)
            {
                return false;
            }
            return this.mValue == ((com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying)objects).mValue;
        }

        /**
         * Equal mValue gives an equal hash, matching the equality rule in sameValue.
         */
        protected int valueHash()
        {
            return com.belnevo.chartfx.desktop.internal.LegendBoxStyles.Underlying.class.hashCode() + this.mValue;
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
