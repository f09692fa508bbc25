/*
 * Defines a single method code, DataChanged with value 0, and converts among the enum constant, an
 * Underlying wrapper holding the raw int, and an EnumSet. The constant builds its own wrapper at
 * construction. toEnum accepts only the value 0, and isFlags reports false, so the value is not
 * treated as a bit mask, although combine and toEnumSet still apply mask arithmetic.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

public enum IDataXMethod
{
	DataChanged(0x0000);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		/**
		 * Mirrors the enum's only mask. The conversions read the enum side, so both must stay
		 * equal.
		 */
		public static final int DataChanged = 0x0000;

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
	     * Copies the constant's mValue into this new wrapper, so the constant's shared wrapper
	     * stays unchanged.
	     */
	    public Underlying(IDataXMethod enumeration)
	    {
       		assignFrom(enumeration.mUnderlyingValue);
	    }

	    @Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
	    {
			// The base copy runs first. The cast then throws ClassCastException if value is not an
			// Underlying.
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

	    /**
	     * False, unlike the flag enums, because the one value is a plain code rather than a set of
	     * bits.
	     */
	    public boolean isFlags()
	    {
	    	return false;
	    }

	    /**
	     * Returns the constant's own wrapper. A write to its mValue changes DataChanged for every
	     * later conversion.
	     */
	    public static Underlying toUnderlying(IDataXMethod enumeration)
	    {
	    	return enumeration.mUnderlyingValue;
	    }

	    /**
	     * The only mask is 0, so the result is 0 for every set, empty or not.
	     */
	    public static Underlying combine(EnumSet<IDataXMethod> enumSet)
	    {
			int value = 0;
			Iterator<IDataXMethod> iterator = enumSet.iterator();
			while(iterator.hasNext())
			{
				IDataXMethod enumeration = (IDataXMethod)iterator.next();
				value |= enumeration.mUnderlyingValue.mValue;
			}  

			return new Underlying(value);
	    }

	    /**
	     * 0 returns DataChanged. Any other value throws IllegalArgumentException.
	     */
	    public static IDataXMethod toEnum(Underlying underlying)
	    {
	        for(IDataXMethod enumeration: IDataXMethod.values())
	        {
	            if (enumeration.mUnderlyingValue.mValue == underlying.mValue)
	            {
	                return enumeration;
	            }
	        }
	        throw new IllegalArgumentException();
	    }

	    public static EnumSet<IDataXMethod> toEnumSet(Underlying underlying)
	    {
	    	IDataXMethod[] enumerations = IDataXMethod.values();
	        Arrays.sort(enumerations);
	        EnumSet<IDataXMethod> enumSet = EnumSet.noneOf(IDataXMethod.class);
	        int value = underlying.mValue;
	        for(IDataXMethod enumeration: enumerations)
	        {
	            // The test compares a constant's bits against those left in value, and matching
	            // bits are subtracted.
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
		 * True only for an object of exactly this class with the same mValue. Null and subclasses
		 * give false.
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
	        // Class hash plus mValue, so equal values hash alike. The sum may wrap.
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

    /**
     * Built once by the private constructor and shared by every use of DataChanged.
     */
    public final Underlying mUnderlyingValue;

    private IDataXMethod(int value)
    {
    	mUnderlyingValue = new Underlying(value);
    }

}
