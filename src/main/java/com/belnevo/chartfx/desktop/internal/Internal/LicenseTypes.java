/*
 * Defines the four license types as single-bit values, each wrapped in an Underlying int holder,
 * and converts between constants, EnumSets and raw ints the same way LicFlag does. No two values
 * overlap, so toTypes splits any combination of the four bits exactly, and fromTypes rebuilds the
 * same int.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

public enum LicenseTypes
{
    Invalid(0x00000001),
    Trial(0x00000002),
    Local(0x00000004),
    Expired(0x00000008);

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public Underlying()
        {
            this(0);
        }

        public Underlying(int value)
        {
            super();

            mValue = value;
        }

        /**
         * Copies the constant's value into a fresh holder instead of sharing the constant's own
         * instance.
         */
        public Underlying(LicenseTypes e)
        {
            super();

            assign(e.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
        {
            super.copyFrom(obj);

            // An argument that is not an Underlying throws ClassCastException here.
            Underlying that = (Underlying)obj;
            mValue = that.mValue;

            return this;
        }

        public Underlying assign(Underlying that)
        {
            return (Underlying)copyFrom(that);
        }

        public Underlying copy()
        {
            return (Underlying)cloneObject();
        }

        public static Underlying fromInt(int value)
        {
            return new Underlying(value);
        }

        public static int toInt(Underlying that)
        {
             return that.mValue;
        }

        public static int toInt(com.belnevo.sfxnet.System.Enum that)
        {
            return toInt((Underlying)that);
        }

        public static int toInt(com.belnevo.sfxnet.System.Object obj)
        {
            return toInt((Underlying)obj);
        }

        /**
         * Reports true here, whereas LicFlag's holder reports false.
         */
        public boolean isAllowedSet()
        {
            return true;
        }

        public static final int Invalid = 0x00000001;
        public static final int Trial = 0x00000002;
        public static final int Local = 0x00000004;
        public static final int Expired = 0x00000008;

        /**
         * Public and mutable; the constants' own holders carry this field, so writing it on one of
         * them changes that constant's value.
         */
        public int mValue;

        public static Underlying fromType(LicenseTypes type)
        {
            // Hands back the constant's own holder, so writing its mValue would change that
            // constant.
            return type.mUnderlyingValue;
        }

        public static Underlying fromTypes(java.util.EnumSet<LicenseTypes> types)
        {
            // An empty set yields 0; {Trial, Expired} yields 0x2 | 0x8 = 0xA.
            int value = 0;
            for(LicenseTypes type : types)
            {
                value |= type.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        public static LicenseTypes toType(Underlying value)
        {
            // Needs an exact match: 0x4 returns Local, but 0xA or 0 throws
            // IllegalArgumentException.
            for(LicenseTypes e : LicenseTypes.values())
            {
                if(e.mUnderlyingValue.mValue == value.mValue)
                {
                    return e;
                }
            }

            throw new IllegalArgumentException();
        }

        public static java.util.EnumSet<LicenseTypes> toTypes(Underlying value)
        {
            LicenseTypes[] result = LicenseTypes.values();
            java.util.Arrays.sort(result);

            java.util.EnumSet<LicenseTypes> types = java.util.EnumSet.noneOf(LicenseTypes.class);

            int underlying = value.mValue;

            for(LicenseTypes e : result)
            {
                // Each type whose bit is set in the remaining value is added and its bit cleared.
                // 0xA gives {Trial, Expired}, and bits above 0x8 match no type and are ignored.
                if((e.mUnderlyingValue.mValue & underlying) == e.mUnderlyingValue.mValue)
                {  
                    underlying -= e.mUnderlyingValue.mValue;
                    types.add(e);
                }
            }
            
            return types;
        }

        public Enum<?> toEnum()
        {
            return toType(this);
        }

        public java.util.EnumSet<?> toEnumSet()
        {
            return toTypes(this);
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
        {
            // Equal only for exactly this Underlying class with the same mValue.
            if (obj == null)
            {
                return false;
            }
            else if (!obj.getClass().equals(Underlying.class))
            {
                return false;
             }

            return mValue == ((Underlying)obj).mValue;
        }
        protected int valueHash()
        {
            // Built from mValue alone, so equal holders hash alike.
            return Underlying.class.hashCode() + mValue;
        }
        public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
        {
            return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
        }
        public com.belnevo.sfxnet.System.Enum toEnumBase()
        {
           return this.copy();
        }
        public com.belnevo.sfxnet.internal.EnumValue toBase()
        {
            return this.copy();
        }
    }

    private LicenseTypes(int value)
    {
        mUnderlyingValue = new Underlying(value);
    }
    public final Underlying mUnderlyingValue;
}
