/*
 * Gives six string-output flags int bit masks and converts between the enum constants, an
 * Underlying wrapper holding raw bits, and an EnumSet. Every constant builds its own wrapper at
 * construction. combine ORs a set into one value, toEnumSet breaks a value back into constants,
 * and toEnum accepts only one exact mask.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

/**
 * The masks are distinct single bits with 0x4 and 0x8 unused, so Title | EncodeTag, for example,
 * gives 0x81 and splits back cleanly.
 */
public enum GetInfoStringFlag
{
	Title(0x00000001),
	Url(0x00000002),
	EncodeNewLine(0x00000010),
	EncodeWhite(0x00000020),
	EncodeChar(0x00000040),
	EncodeTag(0x00000080);
	
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		/**
		 * The int statics mirror the enum masks. The conversions below read only the enum side, so
		 * both places must change together.
		 */
		public static final int Title = 0x00000001;
		public static final int Url = 0x00000002;
		public static final int EncodeNewLine = 0x00000010;
		public static final int EncodeWhite = 0x00000020;
		public static final int EncodeChar = 0x00000040;
		public static final int EncodeTag = 0x00000080;

	    public int mValue;

	    public Underlying()
	    {
	        this(0);
	    }

	    public Underlying(int value)
	    {
	        mValue = value;
	    }

	    /**
	     * Takes mValue from the constant's shared wrapper by assignment, so this object can change
	     * without affecting the constant.
	     */
	    public Underlying(GetInfoStringFlag enumeration)
	    {
       		assignFrom(enumeration.mUnderlyingValue);
	    }

	    @Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
	    {
			// The base copy runs before the cast, which throws ClassCastException for a
			// non-Underlying argument.
			super.copyFrom(value);
			Underlying underlying = (Underlying)value;
			mValue = underlying.mValue;
			return this;
	    }

	    public Underlying assignFrom(Underlying value)
	    {
	    	return (Underlying)copyFrom(value);
	    }

	    public Underlying copy()
	    {
	    	return (Underlying)cloneObject();
	    }

	    public static Underlying fromValue(int value)
	    {
	    	return new Underlying(value);
	    }

	    public static int getValue(Underlying value)
	    {
	    	return value.mValue;
	    }

	    public static int getValue(com.belnevo.sfxnet.System.Object value)
	    {
	    	return getValue((Underlying)value);
	    }

	    public static int getValue(com.belnevo.sfxnet.System.Enum value)
	    {
	    	return getValue((Underlying)value);
	    }

	    public boolean isFlags()
	    {
	    	return true;
	    }

	    /**
	     * Hands out the constant's own wrapper. Writing its mValue alters that constant for every
	     * later conversion.
	     */
	    public static Underlying toUnderlying(GetInfoStringFlag enumeration)
	    {
	    	return enumeration.mUnderlyingValue;
	    }

	    /**
	     * Empty sets give 0. {Url, EncodeWhite} gives 0x2 | 0x20 = 0x22.
	     */
	    public static Underlying combine(EnumSet<GetInfoStringFlag> enumSet)
	    {
			int value = 0;
			Iterator<GetInfoStringFlag> iterator = enumSet.iterator();
			while(iterator.hasNext())
			{
				GetInfoStringFlag enumeration = (GetInfoStringFlag)iterator.next();
				value |= enumeration.mUnderlyingValue.mValue;
			}  

			return new Underlying(value);
	    }

	    /**
	     * Exact match only: 0x40 returns EncodeChar, while 0x22 or 0x4 throws
	     * IllegalArgumentException.
	     */
	    public static GetInfoStringFlag toEnum(Underlying underlying)
	    {
	        for(GetInfoStringFlag enumeration: GetInfoStringFlag.values())
	        {
	            if (enumeration.mUnderlyingValue.mValue == underlying.mValue)
	            {
	                return enumeration;
	            }
	        }
	        throw new IllegalArgumentException();
	    }

	    public static EnumSet<GetInfoStringFlag> toEnumSet(Underlying underlying)
	    {
	    	GetInfoStringFlag[] enumerations = GetInfoStringFlag.values();
	        // Sorting by ordinal keeps declaration order, which here is also ascending mask order.
	        Arrays.sort(enumerations);
	        EnumSet<GetInfoStringFlag> enumSet = EnumSet.noneOf(GetInfoStringFlag.class);
	        int value = underlying.mValue;
	        for(GetInfoStringFlag enumeration: enumerations)
	        {
	            // Each constant whose bits are all present is added and subtracted from value.
	            // 0x81 yields {Title, EncodeTag}, and an unowned bit such as 0x4 is ignored.
	            if ((enumeration.mUnderlyingValue.mValue & value) == enumeration.mUnderlyingValue.mValue)
	            {
	                value -= enumeration.mUnderlyingValue.mValue;
	                enumSet.add(enumeration);
	            }
	        }
	        return enumSet;
	    }
	    
		public Enum<?> asEnum()
		{
			return toEnum(this);
	    }

		public EnumSet<?> asEnumSet()
		{
			return toEnumSet(this);
	    }

		/**
		 * Only an object of exactly this class with an equal mValue matches. Null and subclasses
		 * do not.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object object)
		{
	        if (object == null)
	        {
	            return false;
	        }
	        if (!object.getClass().equals(Underlying.class))
	        {
	            return false;
	        }
	        return mValue == ((Underlying)object).mValue;
	    }

		protected int getHashCode()
		{
	        // Class hash plus mValue, so values equal under isEqual hash alike. The sum may wrap.
	        return Underlying.class.hashCode() + mValue;
	    }
		
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
		
		public com.belnevo.sfxnet.System.Enum copyEnum()
		{
			return copy();
	    }

		public EnumValue copyValue()
		{
			return copy();
	    }

	}
	
	public final Underlying mUnderlyingValue;

	private GetInfoStringFlag(int value)
	{
		mUnderlyingValue = new Underlying(value);
	}

}
