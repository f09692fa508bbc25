/*
 * Gives nine highlight mode constants int codes through a nested Underlying value class built on
 * the System.Enum base, and marks them as a bitmask. Single bits such as On 1, Dimmed 2 and Url 4
 * combine with OR, StateMask 7 spans those three, and Immediate and UrlCheck share 65536. combine
 * and toEnumSet move between an int and an EnumSet, while toEnum maps an exact code back to one
 * constant by scanning in declaration order.
 */
package com.belnevo.chartfx.desktop.internal.Internal.Highlight;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HighlightModes
{
	None(Underlying.None),
	On(Underlying.On),
	Dimmed(Underlying.Dimmed),
	Url(Underlying.Url),
	StateMask(Underlying.StateMask),
	Transition(Underlying.Transition),
	GlobalChange(Underlying.GlobalChange),
	Immediate(Underlying.Immediate),
	UrlCheck(Underlying.UrlCheck);

	private HighlightModes(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	public static class Underlying extends com.belnevo.sfxnet.System.Enum 
	{

		public static final int None = 0;
		public static final int On = 1;
		public static final int Dimmed = 2;
		public static final int Url = 4;
		public static final int StateMask = 7;
		public static final int Transition = 256;
		public static final int GlobalChange = 512;
		public static final int Immediate = 65536;
		/**
		 * Same code as Immediate, so toEnum(65536) returns Immediate, the earlier constant, and
		 * toEnumSet never reports UrlCheck.
		 */
		public static final int UrlCheck = 65536;

		public int mValue;

		public Underlying()
		{
			this(0);
		}

		public Underlying(int value)
		{
			this.mValue = value;
		}

		/**
		 * Copies the constant's code into a new, separate object; a null argument throws
		 * NullPointerException.
		 */
		public Underlying(HighlightModes value)
		{
			assign(value.mUnderlyingValue);
		}

		public Underlying assign(Underlying value)
		{
			return (Underlying)assign((com.belnevo.sfxnet.System.Object) value);
		}

		// Copies the base state and the raw value from another instance.
		@Override
		public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object obj)
		{
			super.assign(obj);
			this.mValue = ((Underlying)(Object)obj).mValue;
			return this;
		}

		public Underlying cloneUnderlying()
		{
			return (Underlying)cloneObject();
		}

		public static Underlying fromValue(int value)
		{
			return new Underlying(value);
		}

		public static int getValue(Underlying e)
		{
			return (int)e.mValue;
		}

		public static int getValue(com.belnevo.sfxnet.System.Enum obj)
		{
			com.belnevo.sfxnet.System.Enum base = (com.belnevo.sfxnet.System.Enum)(Object)obj;
			Underlying other = (Underlying)(Object) base;
			return getValue(other);
		}

		public static int getValue(com.belnevo.sfxnet.System.Object obj)
		{
			com.belnevo.sfxnet.System.Object base = (com.belnevo.sfxnet.System.Object)(Object)obj;
			Underlying other = (Underlying)(Object) base;
			return getValue(other);
		}

		public boolean isBitmask()
		{
			return true;
		}

		/**
		 * Hands back the constant's shared instance; writing its public mValue changes that
		 * constant for every caller.
		 */
		public static Underlying fromEnum(HighlightModes obj)
		{
			HighlightModes base = (HighlightModes)(Object)obj;
			Underlying u = base.mUnderlyingValue;
			return u;
		}

		public static Underlying combine(EnumSet<HighlightModes> flags)
		{
			int value = 0;
			for (HighlightModes flag : flags)
			{
				// Example: {On, Transition} gives 1 | 256 = 257; an empty set gives 0, the code of
				// None.
				value |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(value);
		}

		/**
		 * Needs an exact match, so a mixed value such as 257 throws IllegalArgumentException even
		 * though combine can produce it.
		 */
		public static HighlightModes toEnum(Underlying u)
		{
			HighlightModes[] values = HighlightModes.class.getEnumConstants();
			java.lang.Enum<?>[] enums = (java.lang.Enum<?>[])values;
			for (java.lang.Enum<?> e : enums)
			{
				if (((HighlightModes)e).mUnderlyingValue.mValue == u.mValue)
				{
					return (HighlightModes)e;
				}
			}
			throw new IllegalArgumentException();
		}

		public java.lang.Enum<?> getEnum()
		{
			Underlying u = this;
			return toEnum(u);
		}

		// Collects each constant whose bits are all still set, consuming those bits.
		public static EnumSet<HighlightModes> toEnumSet(Underlying u)
		{
			HighlightModes[] values = HighlightModes.class.getEnumConstants();
			// Enum constants sort by ordinal, which keeps the scan in declaration order.
			Arrays.sort(values);
			int bits = u.mValue;
			EnumSet<HighlightModes> set = EnumSet.noneOf(HighlightModes.class);
			for (HighlightModes e : values)
			{
				// None (0) passes for any input; 7 traces as None kept, On leaves 6, Dimmed leaves
				// 4, Url leaves 0, so StateMask no longer matches and the result is {None, On,
				// Dimmed, Url}.
				if ((e.mUnderlyingValue.mValue & bits) == e.mUnderlyingValue.mValue)
				{
					bits -= e.mUnderlyingValue.mValue;
					set.add(e);
				}
			}
			return set;
		}

		public java.util.EnumSet<?> getEnumSet()
		{
			Underlying u = this;
			return toEnumSet(u);
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
		{
			if (other == null)
			{
				return false;
			}
			// Only the exact Underlying class counts; a subclass with the same code is not equal.
			if (!other.getClass().equals(Underlying.class))
			{
				return false;
			}
			return this.mValue == ((Underlying) other).mValue;
		}

		protected int getHashCode()
		{
			// The hash depends only on mValue, so values equal under isEqual hash alike.
			return Underlying.class.hashCode() + this.mValue;
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum cloneAsEnum()
		{
			return (com.belnevo.sfxnet.System.Enum)cloneUnderlying();
		}

		public EnumValue cloneAsEnumValue()
		{
			return (EnumValue)cloneUnderlying();
		}
	}

}
