/*
 * Pairs each real-time mode with a wrapper holding its raw integer, so code can move between the
 * Java enum, an EnumSet and the int value that RealTimeSettings stores and serializes. Each
 * constant builds its Underlying once, in its constructor, and exposes it through
 * mUnderlyingValue. The static helpers convert in both directions by matching or bit-testing those
 * stored values.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum RealTimeMode {
	Scroll(0),
	Loop(1);
	
	RealTimeMode(int baseValue)
	{
		mUnderlyingValue = new Underlying(baseValue);
	}
	
	/**
	 * Wraps the raw value on the library Enum base; mValue is public and is the only state that
	 * the copy, equality and hash methods use.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int Scroll = 0;
		public static final int Loop = 1;
		public int mValue;
		
		public Underlying()
		{
			// Zero is Scroll's value, so a default instance converts to Scroll.
			this(0);
		}
		
		public Underlying(int value)
		{
			mValue = value;
		}

		public Underlying(RealTimeMode e)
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

		/**
		 * Returns the instance held by the constant itself, not a copy.
		 */
		public static Underlying fromMode(RealTimeMode mode)
		{
			return mode.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<RealTimeMode> modes)
		{
			int value = 0;
			
			for (RealTimeMode mode : modes) {
				value |= mode.mUnderlyingValue.mValue;
			}
			
			return new Underlying(value);
		}
		
		/**
		 * Needs an exact match; a value such as 2 or 3 fits neither constant and throws
		 * IllegalArgumentException.
		 */
		public static RealTimeMode toMode(Underlying e)
		{
			for (RealTimeMode mode : RealTimeMode.values()) {
				if (mode.mUnderlyingValue.mValue == e.mValue) {
					return mode;
				}
			}
			
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<RealTimeMode> toModes(Underlying e)
		{
			RealTimeMode[] modes = RealTimeMode.values();
			
			Arrays.sort(modes);
			
			EnumSet<RealTimeMode> set = EnumSet.noneOf(RealTimeMode.class);
			
			int inputValue = e.mValue;
			
			for (RealTimeMode mode : modes) {
				// Scroll's value is 0, so this test passes for it on every input: 1 yields
				// {Scroll, Loop} and 0 yields {Scroll}.
				if ((mode.mUnderlyingValue.mValue & inputValue) == mode.mUnderlyingValue.mValue) {
					inputValue -= mode.mUnderlyingValue.mValue;
					
					set.add(mode);
				}
			}
			
			return set;
		}
		
		public Enum<?> toEnum()
		{
			return toMode(this);
		}
		
		public EnumSet<?> toEnumSet()
		{
			return toModes(this);
		}

		/**
		 * Only an Underlying of exactly this class with the same mValue counts as equal;
		 * subclasses and null do not.
		 */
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
