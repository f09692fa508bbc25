/*
 * Defines license status flags. Each constant wraps its int bit value in an Underlying holder, and
 * the code converts between single constants, EnumSets and those raw ints. fromFlags ORs a set
 * into one int, toFlags splits an int back into constants by testing each declared value in order,
 * and toFlag needs an exact match. Several constants share a value, so mapping an int back always
 * yields the first declared of them. Each constant's Underlying is created once in the enum
 * constructor and fromFlag hands it out directly.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

public enum LicFlag {
    Date(0x00000001),
    Serial(0x00000002),
    Expires(0x00000004),
    CPU(0x00000008),
    Header(0x00000010),
    Code(0x00000020),
    Extra(0x00000040),
    GUID(0x00000080),
    ProdType(0x00000100),
    nInstall(0x00000200),
    NagDays(0x00000400),
    MACInfo(0x00000800),
    ProdSubType(0x00001000),
    InstallError(0x00002000),
    Watermark(0x00004000),
    BeforeNagMsg(0x00008000),
    AfterNagMsg(0x00010000),
    ExtraSerial(0x00020000),
    MacInfoWeb(0x00040000),
    Local(0x00080000),
    InitError(0x00100000),
    /**
     * Version carries the same value as MACInfoIsLocal at the end of this group; being declared
     * first, it is what toFlag returns for 0x40000000.
     */
    Version(0x40000000),
    Checked(0x1000000),
    Valid(0x2000000),
    RunTimeOnly(0x08000000),
    ShowWatermark(0x10000000),
    NagLocal(0x20000000),
    MACInfoIsLocal(0x40000000),

    /**
     * LocalFailed and InvalidNoKey repeat InitError's value 0x00100000, so an int holding that
     * value converts back to InitError.
     */
    LocalFailed(0x00100000),

    InvalidNoKey(0x00100000),
    InvalidKeySec(0x00200000),
    /**
     * From InvalidNoKey on, the Invalid codes are 1 to 0xC placed in the 0x00F00000 bits rather
     * than single bits; InvalidDelim 0x00300000, for example, is exactly the bits of InvalidNoKey
     * and InvalidKeySec together.
     */
    InvalidDelim(0x00300000),
    InvalidBase64(0x00400000),
    InvalidSha(0x00500000),
    InvalidRsa(0x00600000),
    InvalidXSign(0x00700000),
    InvalidSign(0x00800000),
    InvalidKeyUnk(0x00900000),
    InvalidNoValue(0x00A00000),
    InvalidValueUnk(0x00B00000),
    InvalidCaller(0x00C00000);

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
         * Copies the constant's value into this new holder through assign, so later changes to
         * this object leave the constant untouched.
         */
        public Underlying(LicFlag e)
        {
            super();

            assign(e.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
        {
            super.copyFrom(obj);

            // An argument that is not an Underlying throws ClassCastException at this cast.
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

        /**
         * Any Enum or Object that is not this Underlying type throws ClassCastException in the
         * cast.
         */
        public static int toInt(com.belnevo.sfxnet.System.Enum that)
        {
            return toInt((Underlying)that);
        }

        public static int toInt(com.belnevo.sfxnet.System.Object obj)
        {
            return toInt((Underlying)obj);
        }

        public boolean isAllowedSet()
        {
            return false;
        }

        public static final int Date = 0x00000001;
        public static final int Serial = 0x00000002;
        public static final int Expires = 0x00000004;
        public static final int CPU = 0x00000008;
        public static final int Header = 0x00000010;
        public static final int Code = 0x00000020;
        public static final int Extra = 0x00000040;
        public static final int GUID = 0x00000080;
        public static final int ProdType = 0x00000100;
        public static final int nInstall = 0x00000200;
        public static final int NagDays = 0x00000400;
        public static final int MACInfo = 0x00000800;
        public static final int ProdSubType = 0x00001000;
        public static final int InstallError = 0x00002000;
        public static final int Watermark = 0x00004000;
        public static final int BeforeNagMsg = 0x00008000;
        public static final int AfterNagMsg = 0x00010000;
        public static final int ExtraSerial = 0x00020000;
        public static final int MacInfoWeb = 0x00040000;
        public static final int Local = 0x00080000;
        public static final int InitError = 0x00100000;
        public static final int Version = 0x40000000;
        public static final int Checked = 0x1000000;
        public static final int Valid = 0x2000000;
        public static final int RunTimeOnly = 0x08000000;
        public static final int ShowWatermark = 0x10000000;
        public static final int NagLocal = 0x20000000;
        public static final int MACInfoIsLocal = 0x40000000;

        public static final int LocalFailed = 0x00100000;

        public static final int InvalidNoKey = 0x00100000;
        public static final int InvalidKeySec = 0x00200000;
        public static final int InvalidDelim = 0x00300000;
        public static final int InvalidBase64 = 0x00400000;
        public static final int InvalidSha = 0x00500000;
        public static final int InvalidRsa = 0x00600000;
        public static final int InvalidXSign = 0x00700000;
        public static final int InvalidSign = 0x00800000;
        public static final int InvalidKeyUnk = 0x00900000;
        public static final int InvalidNoValue = 0x00A00000;
        public static final int InvalidValueUnk = 0x00B00000;
        public static final int InvalidCaller = 0x00C00000;

        /**
         * Public and mutable; the holders owned by the constants expose this field too, so writing
         * it on one of them changes what that constant reports.
         */
        public int mValue;

        public static Underlying fromFlag(LicFlag flag)
        {
            // Returns the constant's own holder rather than a copy; take copy() before changing
            // mValue.
            return flag.mUnderlyingValue;
        }

        public static Underlying fromFlags(java.util.EnumSet<LicFlag> flags)
        {
            // Starts at 0, so an empty set gives 0; {Date, CPU} gives 0x1 | 0x8 = 0x9.
            int value = 0;
            for(LicFlag flag : flags)
            {
                value |= flag.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }

        public static LicFlag toFlag(Underlying value)
        {
            // Scans in declaration order and needs an exact match, so a combined value such as 0x9
            // throws IllegalArgumentException, while 0x00100000 returns InitError.
            for(LicFlag e : LicFlag.values())
            {
                if(e.mUnderlyingValue.mValue == value.mValue)
                {
                    return e;
                }
            }

            throw new IllegalArgumentException();
        }

        public static java.util.EnumSet<LicFlag> toFlags(Underlying value)
        {
            LicFlag[] result = LicFlag.values();
            // Sorting enums follows declaration order, which values() already returns, so the loop
            // tests constants from Date through InvalidCaller.
            java.util.Arrays.sort(result);

            java.util.EnumSet<LicFlag> flags = java.util.EnumSet.noneOf(LicFlag.class);

            int underlying = value.mValue;

            for(LicFlag e : result)
            {
                // A constant is taken when all its bits are still in underlying, and those bits
                // are then removed, so a later constant with the same value is skipped. For
                // 0x00300000: InitError takes 0x00100000, LocalFailed and InvalidNoKey are
                // skipped, InvalidKeySec takes 0x00200000, and InvalidDelim finds nothing left,
                // giving {InitError, InvalidKeySec}. A value of 0 gives an empty set.
                if((e.mUnderlyingValue.mValue & underlying) == e.mUnderlyingValue.mValue)
                {  
                    underlying -= e.mUnderlyingValue.mValue;
                    flags.add(e);
                }
            }
            
            return flags;
        }

        public Enum<?> toEnum()
        {
            return toFlag(this);
        }

        public java.util.EnumSet<?> toEnumSet()
        {
            return toFlags(this);
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
        {
            // Equal only when obj is exactly this Underlying class, not a subclass, and mValue
            // matches.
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
            // Depends only on mValue, in line with isEqual, so the holders of LocalFailed and
            // InitError hash alike.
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

    private LicFlag(int value)
    {
        mUnderlyingValue = new Underlying(value);
    }
    public final Underlying mUnderlyingValue;
}
