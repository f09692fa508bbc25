/*
 * Mirrors a bit-flag set of six single-bit values (1 to 32) as a Java enum. Each constant owns an
 * Underlying wrapper that holds its int. Underlying converts between raw ints, single constants
 * and EnumSets, and gives flag values equality and hashing. Combined values such as 10 can exist
 * only as Underlying instances or EnumSets, never as a single constant.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;

import java.util.EnumSet;

public enum ToolFlags
{
    HasSelectors(1),
    ShowTextOnly(2),
    Dirty(4),
    Vertical(8),
    Hidden(16),
    Processing(32);

    /**
     * This is the constant's own wrapper; fromEnum hands out this same object rather than building
     * a new one.
     */
    public final com.belnevo.chartfx.desktop.internal.ToolFlags.Underlying mUnderlyingValue;
    private ToolFlags(int underlyingValue)
    {
        mUnderlyingValue = new Underlying(underlyingValue);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int HasSelectors = 1;
        public static final int ShowTextOnly = 2;
        public static final int Dirty = 4;
        public static final int Vertical = 8;
        public static final int Hidden = 16;
        public static final int Processing = 32;
        public int mValue;
        public Underlying() { this(0); }
        public Underlying(int i) { mValue = i; }
        /**
         * Creates a separate wrapper holding the constant's value through assign, so changing it
         * leaves the constant alone.
         */
        public Underlying(com.belnevo.chartfx.desktop.internal.ToolFlags mirroredEnum) { assign(mirroredEnum.mUnderlyingValue); }
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object x)
        {
            super.copyFrom(x);
            mValue = ((Underlying)x).mValue;
            return this;
        }

        /**
         * Delegates to copyFrom, so x must be an Underlying or the cast there throws.
         */
        public Underlying assign(Underlying x) { return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)x); }
        public Underlying cloneUnderlying() { return (Underlying)cloneObject(); }
        public static Underlying ofValue(int x) { return new Underlying(x); }
        public static int toValue(Underlying x) { return x.mValue; }
        public static int of(com.belnevo.sfxnet.System.Enum x) { return toValue((Underlying)x); }
        public static int ofObject(com.belnevo.sfxnet.System.Object x) { return toValue((Underlying)x); }
        public boolean isFlags() { return true; }
        public static Underlying fromEnum(com.belnevo.chartfx.desktop.internal.ToolFlags enumeration) { return enumeration.mUnderlyingValue; }
    	/**
    	 * ORs each member's bit together, for example {ShowTextOnly, Vertical} gives 2 | 8 = 10;
    	 * an empty set gives 0.
    	 */
    	public static Underlying fromEnumSet(EnumSet<com.belnevo.chartfx.desktop.internal.ToolFlags> enumSet)
    	{
    		int acc = 0;
        
    		for (com.belnevo.chartfx.desktop.internal.ToolFlags enumeration: enumSet)
    			acc |= enumeration.mUnderlyingValue.mValue;
        
    		return new Underlying(acc);
    	}

        /**
         * Matches exact values only, so a combined value such as 3, or 0, throws
         * IllegalArgumentException.
         */
        public static com.belnevo.chartfx.desktop.internal.ToolFlags toEnum(Underlying x)
    	{
    		for (com.belnevo.chartfx.desktop.internal.ToolFlags v : com.belnevo.chartfx.desktop.internal.ToolFlags.values())
    		{
    			if (v.mUnderlyingValue.mValue == x.mValue)
    				return v;
    		}        
    		throw new IllegalArgumentException();
    	}

        /**
         * Splits the value into single flags. For 10, the check passes only for ShowTextOnly (2)
         * and Vertical (8), leaving flags at 0, so the result is {ShowTextOnly, Vertical}. Bits
         * outside 1 to 32 are silently dropped.
         */
        public static EnumSet<com.belnevo.chartfx.desktop.internal.ToolFlags> toEnumSet(Underlying x)
        {
    		com.belnevo.chartfx.desktop.internal.ToolFlags[] enumValues = com.belnevo.chartfx.desktop.internal.ToolFlags.values();
    		// values() already returns the constants in declaration order, which is also ascending
    		// bit order, so sorting keeps that order.
    		java.util.Arrays.sort(enumValues);

            int flags = x.mValue;
    		EnumSet<com.belnevo.chartfx.desktop.internal.ToolFlags> result = EnumSet.noneOf(com.belnevo.chartfx.desktop.internal.ToolFlags.class);

    		for(com.belnevo.chartfx.desktop.internal.ToolFlags enumeration : enumValues)
    		{
    			if((enumeration.mUnderlyingValue.mValue & flags) == enumeration.mUnderlyingValue.mValue)
    			{
    				flags -= enumeration.mUnderlyingValue.mValue;        
                
    				result.add(enumeration);
    			}
    		}
        
    		return result;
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
         * Requires the exact Underlying class, so a subclass instance with the same value does not
         * compare equal.
         */
        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
    	{
    		if (obj == null)
    			return false;
    		if (!obj.getClass().equals(com.belnevo.chartfx.desktop.internal.ToolFlags.Underlying.class))
    			return false;
        
    		return mValue == ((Underlying)obj).mValue;
    	}

        protected int getHashCode()
        {
        	// Built from the same mValue that isEqual compares, so equal wrappers always hash
        	// alike.
        	return com.belnevo.chartfx.desktop.internal.ToolFlags.Underlying.class.hashCode() + mValue;
        }

        public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
        {
            return new ChartFX_WinForms();
        }
        public com.belnevo.sfxnet.System.Enum cloneAsEnum() { return cloneUnderlying(); }
        public com.belnevo.sfxnet.internal.EnumValue cloneAsEnumValue() { return cloneUnderlying(); }
    }
}
