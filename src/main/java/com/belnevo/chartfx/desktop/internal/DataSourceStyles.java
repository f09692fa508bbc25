/*
 * Defines data-source style flags as enum constants, each owning an Underlying wrapper that holds
 * its integer bit value. Underlying converts between these constants, sets of them and raw
 * integers: combine ORs a set into one value, toStyle finds the single constant with an exact
 * value, and toStyles splits a value back into a set. RewindBeforeReading and Default share 4096,
 * so conversions from 4096 resolve to RewindBeforeReading, which comes first in declaration order.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataSourceStyles
    {
    KeepScale(8),
    Transpose(16),
    UseBlobText(32),
    KeepSeriesLegend(64),
    KeepLabels(128),
    ReadXValues(512),
    ReadYFromValues(1024),
    DatesAsLabels(2048),
    RewindBeforeReading(4096),

    None(0),
    Default(4096);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int KeepScale = 8;
		public static final int Transpose = 16;
		public static final int UseBlobText = 32;
		public static final int KeepSeriesLegend = 64;
		public static final int KeepLabels = 128;
		public static final int ReadXValues = 512;
		public static final int ReadYFromValues = 1024;
		public static final int DatesAsLabels = 2048;
		public static final int RewindBeforeReading = 4096;

		public static final int None = 0;
		public static final int Default = 4096;

		public int mValue;

		public Underlying()
		{
			this(0);
		}
		
		public Underlying(int value)
		{
			mValue = value;
		}
		
		public Underlying(DataSourceStyles style)
		{
			// Copies the constant's mValue into this new object instead of sharing the constant's
			// own instance.
			assign(style.mUnderlyingValue);
		}

		public Underlying assign(Underlying source)
		{
			return (Underlying)assign((com.belnevo.sfxnet.System.Object)source);
		}
		@Override
		public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source)
		{
			super.assign(source);
			// A source that is not an Underlying throws ClassCastException here, after the base
			// assign has already run.
			mValue = ((Underlying)source).mValue;
			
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

		public static int valueOf(Underlying value1)
		{
			return value1.mValue;
		}

		public static int valueOf(com.belnevo.sfxnet.System.Enum value1)
		{
			return valueOf((Underlying)value1);
		}

		public static int valueOf(com.belnevo.sfxnet.System.Object value1)
		{
			return valueOf((Underlying)value1);
		}
		
		public boolean isValid()
		{
			return true;
		}
		
		public static Underlying fromStyle(DataSourceStyles style)
		{
			// Returns the constant's own instance, not a copy, so writes to its public mValue
			// change what every later use of that constant sees.
			return style.mUnderlyingValue;
		}
		
		public static Underlying combine(EnumSet<DataSourceStyles> styles)
		{
			// An empty set yields 0; for example {KeepScale, Transpose} gives 8 | 16 = 24.
			int result = 0;
			for (DataSourceStyles style : styles)
			{
				result |= style.mUnderlyingValue.mValue;
			}
			return new Underlying(result);
		}

		public static DataSourceStyles toStyle(Underlying value)
		{
			for (DataSourceStyles style : DataSourceStyles.values())
				if (style.mUnderlyingValue.mValue == value.mValue)
					return style;
			
			// Reached for combined values such as 24 that match no single constant.
			throw new IllegalArgumentException();
		}

		// Collects every style whose bits are all contained in the remaining value.
		public static EnumSet<DataSourceStyles> toStyles(Underlying value)
		{
			DataSourceStyles[] values = DataSourceStyles.values();
			// Enum natural order is declaration order, so flags are tested from KeepScale upward
			// and None and Default come last.
			Arrays.sort(values);
			EnumSet<DataSourceStyles> result = EnumSet.noneOf(DataSourceStyles.class);
			int restValue = value.mValue;		
			for (DataSourceStyles style : values)
			{
				// None (0) passes this test for any input, and bits matching no constant, such as
				// 256, are dropped; 4104 yields {KeepScale, RewindBeforeReading, None}, and
				// Default then fails because 4096 was already subtracted.
				if ((style.mUnderlyingValue.mValue & restValue) == style.mUnderlyingValue.mValue)
				{
					restValue -= style.mUnderlyingValue.mValue;
					result.add(style);
				}
			}
			return result;
		}
		public com.belnevo.sfxnet.System.Enum asEnum()
		{
			return copy();
		}
		public com.belnevo.sfxnet.internal.CloneableObject asInternal()
		{
			return copy();
		}
		public Enum<?> toEnum()
		{
			return toStyle(this);
		}
		public EnumSet<?> toEnumSet() 
		{
			return toStyles(this);
		}
		protected boolean isEqual(com.belnevo.sfxnet.System.Object value)
		{
			if (value == null)
				return false;
			// The exact class check means subclasses never compare equal. getHashCode uses the
			// same mValue.
			if (!(((Object)value).getClass().equals(Underlying.class)))
				return false;
			return mValue == ((Underlying)value).mValue;
		}
		protected int getHashCode()
		{
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

	}

	private DataSourceStyles(int value)
	{
		mUnderlyingValue = new Underlying(value);
	}

	/**
	 * Assigned once per constant in the constructor.
	 */
	public final Underlying mUnderlyingValue;
}
