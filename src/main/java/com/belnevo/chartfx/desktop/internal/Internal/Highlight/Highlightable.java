/*
 * Gives three highlightability states single-bit codes (No 1, Yes 2, Unknown 4) through a nested
 * Underlying value class on the System.Enum base, and reports them as a bitmask. Each constant
 * owns one Underlying built in its constructor; combine ORs states into one int, toEnumSet splits
 * an int back into states, and toEnum maps an exact code to one constant. No constant has code 0,
 * so the value from the no-argument constructor has no matching constant.
 */
package com.belnevo.chartfx.desktop.internal.Internal.Highlight;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum Highlightable
{
	No(Underlying.No),
	Yes(Underlying.Yes),
	Unknown(Underlying.Unknown);

	private Highlightable(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	public static class Underlying extends com.belnevo.sfxnet.System.Enum 
	{

		public static final int No = 1;
		public static final int Yes = 2;
		public static final int Unknown = 4;

		public int mValue;

		/**
		 * Yields 0, which toEnum rejects with IllegalArgumentException and toEnumSet turns into an
		 * empty set.
		 */
		public Underlying()
		{
			this(0);
		}

		public Underlying(int value)
		{
			this.mValue = value;
		}

		public Underlying(Highlightable value)
		{
			// Takes the code through assign, so later changes to this object leave the constant
			// alone; a null argument throws NullPointerException.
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
		 * Returns the constant's shared instance; writing its mValue alters that constant for all
		 * callers.
		 */
		public static Underlying fromEnum(Highlightable obj)
		{
			Highlightable base = (Highlightable)(Object)obj;
			Underlying u = base.mUnderlyingValue;
			return u;
		}

		/**
		 * {No, Unknown} gives 1 | 4 = 5; an empty set gives 0.
		 */
		public static Underlying combine(EnumSet<Highlightable> flags)
		{
			int value = 0;
			for (Highlightable flag : flags)
			{
				value |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(value);
		}

		/**
		 * Combined codes such as 5 match no constant and throw IllegalArgumentException.
		 */
		public static Highlightable toEnum(Underlying u)
		{
			Highlightable[] values = Highlightable.class.getEnumConstants();
			java.lang.Enum<?>[] enums = (java.lang.Enum<?>[])values;
			for (java.lang.Enum<?> e : enums)
			{
				if (((Highlightable)e).mUnderlyingValue.mValue == u.mValue)
				{
					return (Highlightable)e;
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
		public static EnumSet<Highlightable> toEnumSet(Underlying u)
		{
			Highlightable[] values = Highlightable.class.getEnumConstants();
			Arrays.sort(values);
			int bits = u.mValue;
			EnumSet<Highlightable> set = EnumSet.noneOf(Highlightable.class);
			for (Highlightable e : values)
			{
				// Every code is a distinct bit, so each constant is kept exactly when its bit is
				// set: 6 gives {Yes, Unknown}, 5 gives {No, Unknown}, and bits outside 7 are
				// ignored.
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
			// Requires the exact Underlying class, so subclass instances with the same code are
			// unequal.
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
			// New ChartFX_WinForms object on every call.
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
