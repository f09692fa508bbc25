/*
 * Mirrors an int bit-flag type as a Java enum, with Underlying holding the raw int in mValue and
 * converting between that int, a single constant and an EnumSet. fromSet ORs bits together,
 * toFlags matches a whole value to one constant, and toSet splits a value back into constants.
 * Default and PlotAreaOnly share the value 1, which decides how both conversions resolve that bit.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum TitleFlags
{
    PlotAreaOnly(1),
    Hidden(2),
    ExcludeFromBorder(4),
    NoChangeDockArea(8),
    RichText(16),
    HiddenByBorder(32768),
    /**
     * Because it shares value 1 with PlotAreaOnly, which is declared earlier, neither toFlags nor
     * toSet ever returns Default.
     */
    Default(1);

    public final Underlying mUnderlyingValue;

    TitleFlags(int v)
    {
        mUnderlyingValue = Underlying.of(v);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int PlotAreaOnly = 1;
        public static final int Hidden = 2;
        public static final int ExcludeFromBorder = 4;
        public static final int NoChangeDockArea = 8;
        public static final int RichText = 16;
        public static final int HiddenByBorder = 32768;
        public static final int DefaultValue = 1;

        public Underlying()
        {
            this(0);
        }

        public Underlying(int mValue)
        {
            this.mValue = mValue;
        }

        public Underlying(TitleFlags v)
        {
            // Takes the constant's value through assignFrom, which sets mValue from it.
            copyFrom(v.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object source)
        {
            super.assignFrom(source);
            mValue = ((Underlying) source).mValue;
            return this;
        }

        public Underlying copyFrom(Underlying v)
        {
            return (Underlying) assignFrom((com.belnevo.sfxnet.System.Object) v);
        }

        public Underlying copy()
        {
            return (Underlying) cloneObject();
        }

        public static Underlying of(int v)
        {
            return new Underlying(v);
        }

        public static int getValue(Underlying v)
        {
            return v.mValue;
        }

        public static int valueOfEnum(com.belnevo.sfxnet.System.Enum v)
        {
            return getValue((Underlying) v);
        }

        public static int valueOfObject(com.belnevo.sfxnet.System.Object v)
        {
            return getValue((Underlying) v);
        }

        public boolean isFlagsEnum()
        {
            return true;
        }

        public static Underlying toUnderlying(TitleFlags v)
        {
            // Returns the instance held by the constant itself, not a new Underlying.
            return v.mUnderlyingValue;
        }

        public static Underlying fromSet(EnumSet<TitleFlags> v)
        {
            // An empty set gives 0; {Hidden, RichText} gives 2 | 16 = 18.
            int value = 0;
            for (TitleFlags f : v)
            {
                value |= f.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        public static TitleFlags toFlags(Underlying v)
        {
            // Constants are tried in declaration order, so value 1 returns PlotAreaOnly; a
            // combined value such as 3 matches no constant and throws IllegalArgumentException.
            for (TitleFlags f : TitleFlags.values())
            {
                if (f.mUnderlyingValue.mValue == v.mValue)
                {
                    return f;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<TitleFlags> toSet(Underlying v)
        {
            TitleFlags[] flags = TitleFlags.values();
            // Sorting enum constants orders them by ordinal, the same order values() returns, so
            // PlotAreaOnly is checked before Default.
            Arrays.sort(flags);

            EnumSet<TitleFlags> result = EnumSet.noneOf(TitleFlags.class);

            int residual = v.mValue;
            for (TitleFlags f : flags)
            {
                // A flag is taken only if all its bits are still in residual: for 3, PlotAreaOnly
                // takes 1 and Hidden takes 2, leaving 0, so Default fails. Value 0 gives an empty
                // set, and bits that no flag owns, such as 64, are dropped.
                if ((f.mUnderlyingValue.mValue & residual) == f.mUnderlyingValue.mValue)
                {
                    residual -= f.mUnderlyingValue.mValue;
                    result.add(f);
                }
            }
            return result;
        }

        public Enum<?> toEnum()
        {
            return toFlags(this);
        }

        public EnumSet<?> toEnumSet()
        {
            return toSet(this);
        }

        /**
         * Requires the exact class, so subclass instances never compare equal. getHashCode
         * must stay consistent with this.
         */
        protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
        {
            if (other == null)
            {
                return false;
            }
            else if (!((com.belnevo.sfxnet.System.Object) other).getClass().equals(Underlying.class))
            {
                return false;
            }
            else
            {
                return mValue == ((Underlying) other).mValue;
            }
        }

        protected int getHashCode()
        {
            // Equal values give equal hashes, in step with isEqual.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly()
        {
            return new ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum asEnum()
        {
            return copy();
        }

        public com.belnevo.sfxnet.internal.EnumValue asKey()
        {
            return copy();
        }

        public int mValue;
    }
}
