/*
 * Pairs each scroll option with a wrapper holding its bit value, so callers can move between the
 * Java enum, an EnumSet of options and the combined integer flag word. The constants are distinct
 * powers of two. combine ORs them into one int, and toTypes splits an int back by testing each bit
 * in declaration order. toType handles only values equal to a single option.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum ScrollType {
	ScrollChildren(1),
	Invalidate(2),
	Erase(4),
	SmoothScroll(16);
	
	ScrollType(int baseValue)
	{
		mUnderlyingValue = new Underlying(baseValue);
	}
	
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int ScrollChildren = 1;
		public static final int Invalidate = 2;
		public static final int Erase = 4;
		public static final int SmoothScroll = 16;
		/**
		 * Holds the raw flag word; copy, equality and hashing read only this field.
		 */
		public int mValue;
		
		public Underlying()
		{
			// Zero matches no option, so toType on a default instance throws, while toTypes gives
			// an empty set.
			this(0);
		}
		
		public Underlying(int value)
		{
			mValue = value;
		}

		public Underlying(ScrollType e)
		{
			assign(e.mUnderlyingValue);
		}

		public Underlying assign(Underlying e)
		{
			return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)e);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object e)
		{
			super.copyFrom(e);
			
			mValue = ((Underlying)e).mValue;

			return this;
		}

		public Underlying copy()
		{
			return (Underlying)cloneObject();
		}

		public static Underlying fromValue(int value)
		{
			return new Underlying(value);
		}

		public static int getValue(Underlying e)
		{
			return e.mValue;
		}

		public static int getValue(com.belnevo.sfxnet.System.Enum e)
		{
			return getValue((Underlying)e);
		}

		public static int getValue(com.belnevo.sfxnet.System.Object e)
		{
			return getValue((Underlying)e);
		}

		public boolean isDefined()
		{
			return false;
		}

		public static Underlying fromType(ScrollType type)
		{
			return type.mUnderlyingValue;
		}

		/**
		 * An empty set gives 0; for example, ScrollChildren and SmoothScroll give 1 | 16 = 17.
		 */
		public static Underlying combine(EnumSet<ScrollType> types)
		{
			int value = 0;
			
			for (ScrollType type : types) {
				value |= type.mUnderlyingValue.mValue;
			}
			
			return new Underlying(value);
		}
		
		/**
		 * Combined values such as 17 match no single constant and throw IllegalArgumentException;
		 * toTypes is what splits them.
		 */
		public static ScrollType toType(Underlying e)
		{
			for (ScrollType type : ScrollType.values()) {
				if (type.mUnderlyingValue.mValue == e.mValue) {
					return type;
				}
			}
			
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<ScrollType> toTypes(Underlying e)
		{
			ScrollType[] types = ScrollType.values();
			
			// Sorting uses ordinal order, which is the order values() already returns, so bits are
			// tested from 1 up to 16.
			Arrays.sort(types);
			
			EnumSet<ScrollType> set = EnumSet.noneOf(ScrollType.class);
			
			int inputValue = e.mValue;
			
			// For 19, ScrollChildren leaves 18, Invalidate leaves 16, Erase fails and SmoothScroll
			// leaves 0; bit 8, if set, matches no option and is dropped.
			for (ScrollType type : types) {
				if ((type.mUnderlyingValue.mValue & inputValue) == type.mUnderlyingValue.mValue) {
					inputValue -= type.mUnderlyingValue.mValue;
					
					set.add(type);
				}
			}
			
			return set;
		}
		
		public Enum<?> toEnum()
		{
			return toType(this);
		}
		
		public EnumSet<?> toEnumSet()
		{
			return toTypes(this);
		}

		protected boolean isEqualValue(com.belnevo.sfxnet.System.Object obj)
		{
			if (obj == null) {
				return false;
			}

			if (!obj.getClass().equals(Underlying.class)) {
				return false;
			}

			return mValue == ((Underlying)obj).mValue;
		}

		/**
		 * Adds the class hash to the value, so values that isEqualValue treats as equal give equal
		 * hashes.
		 */
		protected int getHashCode()
		{
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly()
		{
			Assembly assembly = new ChartFX_WinForms();
			return assembly;
		}

		public com.belnevo.sfxnet.System.Enum toBaseEnum()
		{
			return copy();
		}

		public com.belnevo.sfxnet.internal.ValueObject toValueObject()
		{
			return copy();
		}
	}
	
	public final Underlying mUnderlyingValue;
}
