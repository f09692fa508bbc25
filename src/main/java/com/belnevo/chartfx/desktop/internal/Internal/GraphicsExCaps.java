/*
 * Holds three graphics capability values as int masks, one of them zero, and converts among enum
 * constants, an Underlying raw-bit wrapper, and an EnumSet. Each constant keeps one wrapper built
 * by its constructor. combine ORs masks together, toEnumSet tests each constant's bits against a
 * value, and toEnum needs an exact match. Unlike the other enums here, GetAssembly returns
 * ChartFX_WinForms_Base.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

public enum GraphicsExCaps
{
	None(0x00000000),
	Curve(0x00000001),
	CurveAsPath(0x00000002);
	
	
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		/**
		 * The statics copy the enum masks. The conversion methods read only the enum side, so the
		 * two must be kept equal by hand.
		 */
		public static final int None        = 0x00000000;
		public static final int Curve       = 0x00000001;
		public static final int CurveAsPath = 0x00000002;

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
	     * Copies the constant's mValue into a new wrapper through assignFrom, leaving the
	     * constant's own wrapper untouched.
	     */
	    public Underlying(GraphicsExCaps enumeration)
	    {
       		assignFrom(enumeration.mUnderlyingValue);
	    }

	    @Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
	    {
			// Base state is copied first. The cast afterwards throws ClassCastException when value
			// is some other Enum.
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
	     * Returns the shared per-constant wrapper itself, so a write to its mValue changes that
	     * constant everywhere.
	     */
	    public static Underlying toUnderlying(GraphicsExCaps enumeration)
	    {
	    	return enumeration.mUnderlyingValue;
	    }

	    /**
	     * An empty set and {None} both give 0. {Curve, CurveAsPath} gives 0x3.
	     */
	    public static Underlying combine(EnumSet<GraphicsExCaps> enumSet)
	    {
			int value = 0;
			Iterator<GraphicsExCaps> iterator = enumSet.iterator();
			while(iterator.hasNext())
			{
				GraphicsExCaps enumeration = (GraphicsExCaps)iterator.next();
				value |= enumeration.mUnderlyingValue.mValue;
			}  

			return new Underlying(value);
	    }

	    /**
	     * Scans in declaration order for an equal mask: 0 returns None and 2 returns CurveAsPath.
	     * 3 matches nothing and throws IllegalArgumentException.
	     */
	    public static GraphicsExCaps toEnum(Underlying underlying)
	    {
	        for(GraphicsExCaps enumeration: GraphicsExCaps.values())
	        {
	            if (enumeration.mUnderlyingValue.mValue == underlying.mValue)
	            {
	                return enumeration;
	            }
	        }
	        throw new IllegalArgumentException();
	    }

	    public static EnumSet<GraphicsExCaps> toEnumSet(Underlying underlying)
	    {
	    	GraphicsExCaps[] enumerations = GraphicsExCaps.values();
	        // The ordinal sort leaves declaration order, so None is tested first, then Curve, then
	        // CurveAsPath.
	        Arrays.sort(enumerations);
	        EnumSet<GraphicsExCaps> enumSet = EnumSet.noneOf(GraphicsExCaps.class);
	        int value = underlying.mValue;
	        for(GraphicsExCaps enumeration: enumerations)
	        {
	            // A constant is added when its bits all remain in value, and those bits are then
	            // removed. Bits above 0x2 match no constant and are skipped.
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
		 * Needs the exact Underlying class and an equal mValue. Null and subclasses give false.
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
	        return Underlying.class.hashCode() + mValue;
	    }
		
		public static Assembly GetAssembly()
		{
			// Makes a new ChartFX_WinForms_Base on each call.
			return new ChartFX_WinForms_Base();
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

	private GraphicsExCaps(int value)
	{
		mUnderlyingValue = new Underlying(value);
	}

}
