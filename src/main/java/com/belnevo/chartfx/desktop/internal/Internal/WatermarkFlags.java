/*
 * Maps four watermark settings to int codes 0 through 3 through a nested Underlying value class on
 * the System.Enum base, and reports them as not a bitmask. Each constant builds one Underlying in
 * its constructor and fromEnum returns that shared instance, while fromValue, combine and the
 * constructors create new ones. toEnum needs an exact code, while toEnumSet splits a code into the
 * constants whose bits it holds, so Always (3) and the pair BeforeNag, AfterNag share one int.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum WatermarkFlags
{
	None(Underlying.None),
	BeforeNag(Underlying.BeforeNag),
	AfterNag(Underlying.AfterNag),
	Always(Underlying.Always);

	private WatermarkFlags(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	public static class Underlying extends com.belnevo.sfxnet.System.Enum 
	{

		public static final int None = 0;
		public static final int BeforeNag = 1;
		public static final int AfterNag = 2;
		/**
		 * Equals BeforeNag | AfterNag, so combining those two gives the same int as Always.
		 */
		public static final int Always = 3;

		public int mValue;

		public Underlying()
		{
			// Yields 0, the code of None.
			this(0);
		}

		public Underlying(int value)
		{
			this.mValue = value;
		}

		public Underlying(WatermarkFlags value)
		{
			// Copies the constant's code into a separate object; a null argument throws
			// NullPointerException.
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
			// Throws ClassCastException unless obj is this Underlying type.
			com.belnevo.sfxnet.System.Object base = (com.belnevo.sfxnet.System.Object)(Object)obj;
			Underlying other = (Underlying)(Object) base;
			return getValue(other);
		}

		public boolean isBitmask()
		{
			return false;
		}

		public static Underlying fromEnum(WatermarkFlags obj)
		{
			WatermarkFlags base = (WatermarkFlags)(Object)obj;
			Underlying u = base.mUnderlyingValue;
			return u;
		}

		public static Underlying combine(EnumSet<WatermarkFlags> flags)
		{
			// {BeforeNag, AfterNag} gives 1 | 2 = 3, and toEnum on the result then returns Always.
			int value = 0;
			for (WatermarkFlags flag : flags)
			{
				value |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(value);
		}

		/**
		 * Any code outside 0 to 3 throws IllegalArgumentException.
		 */
		public static WatermarkFlags toEnum(Underlying u)
		{
			WatermarkFlags[] values = WatermarkFlags.class.getEnumConstants();
			java.lang.Enum<?>[] enums = (java.lang.Enum<?>[])values;
			for (java.lang.Enum<?> e : enums)
			{
				if (((WatermarkFlags)e).mUnderlyingValue.mValue == u.mValue)
				{
					return (WatermarkFlags)e;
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
		public static EnumSet<WatermarkFlags> toEnumSet(Underlying u)
		{
			WatermarkFlags[] values = WatermarkFlags.class.getEnumConstants();
			Arrays.sort(values);
			int bits = u.mValue;
			EnumSet<WatermarkFlags> set = EnumSet.noneOf(WatermarkFlags.class);
			for (WatermarkFlags e : values)
			{
				// For 3: None (0) always matches, BeforeNag leaves 2, AfterNag leaves 0, and
				// Always then fails, so the set is {None, BeforeNag, AfterNag} without Always.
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
			// Only the exact Underlying class, compared by code, can be equal.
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
			// Each call returns a new ChartFX_WinForms object.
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
