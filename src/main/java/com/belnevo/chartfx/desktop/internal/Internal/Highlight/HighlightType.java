/*
 * Numbers eleven highlight target kinds 0 through 10 with a nested Underlying value class on the
 * System.Enum base, and reports them as not a bitmask. Each constant builds one Underlying in its
 * constructor; fromValue and the constructors create new ones, toEnum maps a code back by exact
 * match in declaration order, and toEnumSet splits a code bit by bit. Because the codes are
 * sequential rather than single bits, the set helpers mix codes: combining two kinds can equal a
 * third kind's code.
 */
package com.belnevo.chartfx.desktop.internal.Internal.Highlight;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HighlightType
{
	Series(Underlying.Series),
	Point(Underlying.Point),
	SeriesPoint(Underlying.SeriesPoint),
	Axis(Underlying.Axis),
	AxisValue(Underlying.AxisValue),
	AxisSection(Underlying.AxisSection),
	AxisSectionText(Underlying.AxisSectionText),
	Attributes(Underlying.Attributes),
	CustomGridLine(Underlying.CustomGridLine),
	Pane(Underlying.Pane),
	Unknown(Underlying.Unknown);

	private HighlightType(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	public static class Underlying extends com.belnevo.sfxnet.System.Enum 
	{

		public static final int Series = 0;
		public static final int Point = 1;
		public static final int SeriesPoint = 2;
		public static final int Axis = 3;
		public static final int AxisValue = 4;
		public static final int AxisSection = 5;
		public static final int AxisSectionText = 6;
		public static final int Attributes = 7;
		public static final int CustomGridLine = 8;
		public static final int Pane = 9;
		/**
		 * Unknown is the highest code; toEnum rejects anything above 10 or below 0.
		 */
		public static final int Unknown = 10;

		public int mValue;

		/**
		 * Defaults to 0, the code of Series.
		 */
		public Underlying()
		{
			this(0);
		}

		public Underlying(int value)
		{
			this.mValue = value;
		}

		public Underlying(HighlightType value)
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
			// Casts without checking, so any object that is not this Underlying throws
			// ClassCastException.
			com.belnevo.sfxnet.System.Object base = (com.belnevo.sfxnet.System.Object)(Object)obj;
			Underlying other = (Underlying)(Object) base;
			return getValue(other);
		}

		public boolean isBitmask()
		{
			return false;
		}

		public static Underlying fromEnum(HighlightType obj)
		{
			// Returns the constant's shared instance, not a copy.
			HighlightType base = (HighlightType)(Object)obj;
			Underlying u = base.mUnderlyingValue;
			return u;
		}

		public static Underlying combine(EnumSet<HighlightType> flags)
		{
			// {Point, SeriesPoint} gives 1 | 2 = 3, which is the code of Axis, so toEnum on the
			// result returns Axis.
			int value = 0;
			for (HighlightType flag : flags)
			{
				value |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(value);
		}

		public static HighlightType toEnum(Underlying u)
		{
			HighlightType[] values = HighlightType.class.getEnumConstants();
			java.lang.Enum<?>[] enums = (java.lang.Enum<?>[])values;
			for (java.lang.Enum<?> e : enums)
			{
				if (((HighlightType)e).mUnderlyingValue.mValue == u.mValue)
				{
					return (HighlightType)e;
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
		public static EnumSet<HighlightType> toEnumSet(Underlying u)
		{
			HighlightType[] values = HighlightType.class.getEnumConstants();
			// Enum constants sort by ordinal, so the loop visits Series first and Unknown last.
			Arrays.sort(values);
			int bits = u.mValue;
			EnumSet<HighlightType> set = EnumSet.noneOf(HighlightType.class);
			for (HighlightType e : values)
			{
				// For 3: Series (0) always matches, Point leaves 2, SeriesPoint leaves 0, and
				// nothing later matches, giving {Series, Point, SeriesPoint} rather than {Axis}.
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
			// Only the exact Underlying class compares equal, and then only by code.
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
			// Creates a new ChartFX_WinForms object on each call.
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
