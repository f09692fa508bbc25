/*
 * Pairs each of the two event constants with an Underlying object holding its int code (Url 0,
 * UrlStatus 1), so the values can pass through the System.Enum base type that Underlying extends.
 * Conversions run both ways: fromValue and combine build an Underlying from an int or an EnumSet,
 * while toEnum and toEnumSet scan the declared constants to map a raw value back. Each constant
 * builds its Underlying once, in the enum constructor, and fromEnum hands out that same instance.
 */
package com.belnevo.chartfx.desktop.internal.Internal.Highlight;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HighlightEvent
{
	Url(Underlying.Url),
	UrlStatus(Underlying.UrlStatus);

	/**
	 * Receives the int constant of the same name from Underlying, so each constant's code is fixed
	 * by that static field.
	 */
	private HighlightEvent(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	public static class Underlying extends com.belnevo.sfxnet.System.Enum 
	{

		public static final int Url = 0;
		public static final int UrlStatus = 1;

		/**
		 * Public and mutable; the instance held by a constant is shared, so writing this field
		 * changes what that constant reports everywhere.
		 */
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
		 * Copies the code from the constant's shared instance through assign, so the new object
		 * can change without touching the constant; a null argument throws NullPointerException.
		 */
		public Underlying(HighlightEvent value)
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
			// Throws ClassCastException when obj is not this enum's Underlying.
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
			return false;
		}

		/**
		 * Returns the constant's own instance rather than a copy; use the
		 * Underlying(HighlightEvent) constructor when a separate object is needed.
		 */
		public static Underlying fromEnum(HighlightEvent obj)
		{
			HighlightEvent base = (HighlightEvent)(Object)obj;
			Underlying u = base.mUnderlyingValue;
			return u;
		}

		/**
		 * ORs the codes together: {Url, UrlStatus} gives 0 | 1 = 1; an empty set gives 0.
		 */
		public static Underlying combine(EnumSet<HighlightEvent> flags)
		{
			int value = 0;
			for (HighlightEvent flag : flags)
			{
				value |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(value);
		}

		/**
		 * Returns the first constant, in declaration order, whose code equals u.mValue; any other
		 * value, such as 2, throws IllegalArgumentException.
		 */
		public static HighlightEvent toEnum(Underlying u)
		{
			HighlightEvent[] values = HighlightEvent.class.getEnumConstants();
			java.lang.Enum<?>[] enums = (java.lang.Enum<?>[])values;
			for (java.lang.Enum<?> e : enums)
			{
				if (((HighlightEvent)e).mUnderlyingValue.mValue == u.mValue)
				{
					return (HighlightEvent)e;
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
		public static EnumSet<HighlightEvent> toEnumSet(Underlying u)
		{
			// Url has code 0, so it passes the test for every input and is always in the result: 1
			// yields {Url, UrlStatus} and 0 yields {Url}.
			HighlightEvent[] values = HighlightEvent.class.getEnumConstants();
			Arrays.sort(values);
			int bits = u.mValue;
			EnumSet<HighlightEvent> set = EnumSet.noneOf(HighlightEvent.class);
			for (HighlightEvent e : values)
			{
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
			// Requires the exact Underlying class, so a subclass never compares equal even with
			// the same code.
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
			// Builds a new ChartFX_WinForms object on every call.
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
