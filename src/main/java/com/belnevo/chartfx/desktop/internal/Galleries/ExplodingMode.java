/*
 * Maps four exploding modes to the integers 0 to 3. Each value is wrapped in Underlying, a mutable
 * sfxnet Enum that converts between the Java enum, its integer and an EnumSet. Each constant owns
 * one Underlying instance, and toUnderlying hands out that same object.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

public enum ExplodingMode {
	None (0),
	All (1),
	First (2),
	Last (3);
	
	ExplodingMode(final int value)
	{
		// Each constant builds its own Underlying, so constants never share a value object.
		mUnderlyingValue = new Underlying(value);
	}
	
	public final Underlying mUnderlyingValue;
	
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public Underlying()
		{
			// The default value 0 matches None.
			this(0);
		}
		
		public Underlying(final int value)
		{
			mValue = value;
		}
		
		public Underlying(final ExplodingMode value)
		{
			// Copies the constant's value into this new instance instead of sharing the constant's
			// object.
			assign(value.mUnderlyingValue);
		}
		
		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
		{			
			super.copyFrom(obj);
			
			// The cast means copying from any other sfxnet Object type throws ClassCastException.
			mValue = ((Underlying)obj).mValue;
			
			return this;
		}
		
		public Underlying assign(final Underlying obj)
		{
			return (Underlying)copyFrom(obj);
		}
		
		public Underlying copy()
		{
			return (Underlying)cloneObject();
		}
		
		public static Underlying of(int value)
		{
			return new Underlying(value);
		}
		
		public static int getValue(final Underlying obj)
		{
			return obj.mValue;
		}
		
		public static int toInt(final com.belnevo.sfxnet.System.Enum obj)
		{
			return getValue((Underlying)obj);
		}
		
		public static int toInt(final com.belnevo.sfxnet.System.Object obj)
		{
			return getValue((Underlying)obj);
		}
		
		public boolean isNullable()
		{
			return false;
		}

		public static Underlying toUnderlying(final ExplodingMode obj)
		{
			return obj.mUnderlyingValue;
		}
		
		public static Underlying fromSet(final EnumSet<ExplodingMode> set)
		{
			int underlyingValue = 0;
			
			for (ExplodingMode value : set)
				underlyingValue = underlyingValue | value.mUnderlyingValue.mValue;
			
			return new Underlying(underlyingValue);
		}
		
		public static ExplodingMode toMode(final Underlying obj)
		{
			// Linear search by value. A value with no matching constant, such as 4, throws
			// IllegalArgumentException.
			for (ExplodingMode enumValue : ExplodingMode.values())
				if (enumValue.mUnderlyingValue.mValue == obj.mValue)
					return enumValue;
			
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<ExplodingMode> toSet(final Underlying obj)
		{
			final ExplodingMode[] values = ExplodingMode.values();
			// Enums sort by ordinal, so the loop below visits None, All, First and Last in that
			// order.
			Arrays.sort(values);

			EnumSet<ExplodingMode> set = EnumSet.noneOf(ExplodingMode.class);
		    
		    int underlyingValue = obj.mValue;
		    
		    // A member is taken when all its bits are still in the remainder. For 3, None (0 & 3
		    // == 0) is taken, then All (remainder 2), then First (remainder 0), while Last is not,
		    // giving {None, All, First}. None is always included.
		    for (ExplodingMode enumValue : values)
		        if ((enumValue.mUnderlyingValue.mValue & underlyingValue) == enumValue.mUnderlyingValue.mValue)
		        {
		            underlyingValue -= enumValue.mUnderlyingValue.mValue;
		            set.add(enumValue);
		        }

		    return set;
		}
		
		public Enum<?> toEnum()
		{
			return toMode(this);
		}
		
		public EnumSet<?> toEnumSet(){
			return toSet(this);
		}
		
		protected boolean equalsObject(com.belnevo.sfxnet.System.Object obj)
		{
			if (obj == null)
				return false;
			
			// only the exact type compares equal
			if (!((Object)obj).getClass().equals(Underlying.class))
				return false;

			// Equality then depends on mValue alone.
			return this.mValue == ((Underlying)obj).mValue;
		}
		
		protected int getHashCode()
		{
			return Underlying.class.hashCode() + mValue;
		}
		
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
		
		public com.belnevo.sfxnet.System.Enum asEnum() {
		     // Returns a copy, so callers cannot change this instance through it.
		     return copy();
		}
		
		public Copyable asCopyable() {
		     return copy();
		}
		
		public static final int None = 0;
		public static final int All = 1;
		public static final int First = 2;
		public static final int Last = 3;
		
		public int mValue;
	}
}
