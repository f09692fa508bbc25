/*
 * Defines six border effects, each enum constant holding one Underlying object with its integer
 * value; Underlying is the mutable, integer-backed form that attribute code stores. fromInt, toInt
 * and toIntFromObject move between ints and Underlying objects. toEffect and toEffectSet map an
 * Underlying back to one constant or to a set, and combine goes the other way by OR-ing values.
 */
package com.belnevo.chartfx.desktop.internal;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Type of border effect.
 */

///  <summary>Type of border effect.</summary>
public enum BorderEffect
{

    ///  <summary>No effect.</summary>
    None(0),
    ///  <summary>Raised effect.</summary>
    Raised(1),
    ///  <summary>Light-based effect.</summary>
    Light(2),
    ///  <summary>Dark-based effect.</summary>
    Dark(3),
    ///  <summary>Opposite light-based effect.</summary>
    Opposite(4),
    ///  <summary>Shadow effect.</summary>
    Shadow(5);

    /**
     * Built once per constant; fromEffect hands out this same instance, so assigning into the
     * returned object changes the constant's value for every later caller.
     */
    public final Underlying mUnderlyingValue;

    private BorderEffect(int value)
    {
        this.mUnderlyingValue = new BorderEffect.Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {

        public static final int None = 0;

    ///  <summary>Raised effect.</summary>
        public static final int Raised = 1;

    ///  <summary>Light-based effect.</summary>
        public static final int Light = 2;

    ///  <summary>Dark-based effect.</summary>
        public static final int Dark = 3;

    ///  <summary>Opposite light-based effect.</summary>
        public static final int Opposite = 4;

    ///  <summary>Shadow effect.</summary>
        public static final int Shadow = 5;

        public int mValue;

        public Underlying()
        {
            // The default object holds 0, the None value.
            this(0);
        }

        public Underlying(int value)
        {
            // No range check, so fromInt(9) builds an Underlying that toEffect then rejects.
            this.mValue = value;
        }

        public Underlying(BorderEffect value)
        {
            // Copies the constant's value into this new object through copyFrom instead of sharing
            // the constant's instance.
            this.assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object objectForm)
        {
            super.copyFrom(objectForm);
            // Casts objectForm, so anything other than an Underlying throws ClassCastException.
            this.mValue = ((BorderEffect.Underlying)objectForm).mValue;
            return this;
        }

        public BorderEffect.Underlying assign(BorderEffect.Underlying effect)
        {
            return (BorderEffect.Underlying) copyFrom((com.belnevo.sfxnet.System.Object) effect);
        }

        public BorderEffect.Underlying copy()
        {
            return (BorderEffect.Underlying) cloneObject();
        }

        public static BorderEffect.Underlying fromInt(int value)
        {
            return new BorderEffect.Underlying(value);
        }

        public static int toInt(BorderEffect.Underlying underlying)
        {
            return underlying.mValue;
        }

        public static int toIntFromEnum(com.belnevo.sfxnet.System.Enum value)
        {
            return toInt((BorderEffect.Underlying)value);
        }

        public static int toIntFromObject(com.belnevo.sfxnet.System.Object value)
        {
            // A null value throws NullPointerException in toInt.
            return toInt((BorderEffect.Underlying)value);
        }

        public boolean isFlags()
        {
            return false;
        }

        public static BorderEffect.Underlying fromEffect(BorderEffect effect)
        {
            return effect.mUnderlyingValue;
        }

        public static BorderEffect.Underlying combine(EnumSet<BorderEffect> effects)
        {
            int newValue = 0;
            for (BorderEffect e : effects)
            {
                // Example: {Raised, Light} gives 1|2 = 3, the same value as Dark, and an empty set
                // gives 0, None.
                newValue |= e.mUnderlyingValue.mValue;
            }
            return new BorderEffect.Underlying(newValue);
        }

        public static BorderEffect toEffect(BorderEffect.Underlying flags)
        {
            for (BorderEffect e : BorderEffect.values())
            {
                // The first constant with an equal value wins; a value no constant has, such as 6,
                // reaches the exception below.
                if (e.mUnderlyingValue.mValue == flags.mValue)
                    return e;
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<BorderEffect> toEffectSet(BorderEffect.Underlying flags)
        {
            BorderEffect[] sortedValues = BorderEffect.values();
            // Enums sort by ordinal, so the order stays None, Raised, Light, Dark, Opposite,
            // Shadow.
            Arrays.sort(sortedValues);
            EnumSet<BorderEffect> result = EnumSet.noneOf(BorderEffect.class);
            int remaining = flags.mValue;
            for (BorderEffect e : sortedValues)
            {
                int effectValue = e.mUnderlyingValue.mValue;
                // A constant is taken when all its bits remain. Example for 3: None (0) always
                // matches, Raised takes 1 leaving 2, Light takes 2 leaving 0, and Dark, Opposite
                // and Shadow no longer fit, giving {None, Raised, Light}.
                if ((effectValue & remaining) == effectValue)
                {
                    remaining -= effectValue;
                    result.add(e);
                }
            }
            return result;
        }

        public Enum<?> toEnum()
        {
            return toEffect(this);
        }

        public EnumSet<?> toEnumSet()
        {
            return toEffectSet(this);
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
        {
            if (obj == null) return false;
            // Requires the exact class, so a subclass of Underlying with the same value is not
            // equal.
            if (!obj.getClass().equals(Underlying.class)) return false;
            return this.mValue == ((BorderEffect.Underlying)obj).mValue;
        }

        protected int getHashCode()
        {
            // Equal values give equal hashes, consistent with isEqual.
            return BorderEffect.Underlying.class.hashCode() + this.mValue;
        }

        public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
        {
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum toEnumValue()
        {
            return copy();
        }

        public com.belnevo.sfxnet.internal.EnumValue toComparable()
        {
            return copy();
        }

    }

}
