/*
 * Encodes highlight states as small int masks, with None as zero, and converts among enum
 * constants, an Underlying raw-bit wrapper, and an EnumSet. Each constant's constructor builds the
 * one wrapper that toUnderlying later returns. combine ORs a set of constants, toEnumSet picks out
 * the constants whose bits are present, and toEnum accepts a single exact mask only.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

public enum HiliteFlags
{
	None(0x00),
	On(0x01),
	Off(0x02),
	Pushed(0x04);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		/**
		 * Int copies of the enum masks. combine, toEnum and toEnumSet use only the enum side, so
		 * an edit here alone has no effect on them.
		 */
		public static final int None   = 0x00;
		public static final int On     = 0x01;
		public static final int Off    = 0x02;
		public static final int Pushed = 0x04;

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
	     * The new wrapper receives a copy of the constant's mValue, so later writes here leave the
	     * constant alone.
	     */
	    public Underlying(HiliteFlags enumeration)
	    {
       		assignFrom(enumeration.mUnderlyingValue);
	    }

	    @Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
	    {
			// Runs the base copy before the cast, which throws ClassCastException for a different
			// Enum type.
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
	     * The returned wrapper is the constant's own. Modifying its mValue changes that constant
	     * for all later conversions.
	     */
	    public static Underlying toUnderlying(HiliteFlags enumeration)
	    {
	    	return enumeration.mUnderlyingValue;
	    }

	    /**
	     * {On, Pushed} gives 0x1 | 0x4 = 0x5. An empty set gives 0, the same as None.
	     */
	    public static Underlying combine(EnumSet<HiliteFlags> enumSet)
	    {
			int value = 0;
			Iterator<HiliteFlags> iterator = enumSet.iterator();
			while(iterator.hasNext())
			{
				HiliteFlags enumeration = (HiliteFlags)iterator.next();
				value |= enumeration.mUnderlyingValue.mValue;
			}  

			return new Underlying(value);
	    }

	    /**
	     * 0x4 returns Pushed and 0 returns None. A mix like 0x5 has no equal constant and throws
	     * IllegalArgumentException.
	     */
	    public static HiliteFlags toEnum(Underlying underlying)
	    {
	        for(HiliteFlags enumeration: HiliteFlags.values())
	        {
	            if (enumeration.mUnderlyingValue.mValue == underlying.mValue)
	            {
	                return enumeration;
	            }
	        }
	        throw new IllegalArgumentException();
	    }

	    public static EnumSet<HiliteFlags> toEnumSet(Underlying underlying)
	    {
	    	HiliteFlags[] enumerations = HiliteFlags.values();
	        // Ordinal sort keeps declaration order, which is also ascending mask order here.
	        Arrays.sort(enumerations);
	        EnumSet<HiliteFlags> enumSet = EnumSet.noneOf(HiliteFlags.class);
	        int value = underlying.mValue;
	        for(HiliteFlags enumeration: enumerations)
	        {
	            // Constants whose bits all remain are collected and their bits subtracted. Bits
	            // above 0x4 belong to no constant and are skipped.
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
		 * Exact class and equal mValue are both required. Null or a subclass gives false.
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
	        // Class hash plus mValue keeps equal values hashing alike. The addition may wrap.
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

	private HiliteFlags(int value)
	{
		mUnderlyingValue = new Underlying(value);
	}

}
