/*
 * Represents log entry severities Info, Error and Warning as codes 0, 1 and 2 inside a nested
 * Underlying wrapper for the sfxnet Enum layer. Static helpers move between the constants,
 * wrappers, EnumSets and raw ints. fromType exposes each constant's own wrapper, combine ORs codes
 * together, and toTypes decodes them by bit tests. toType accepts only a code that exactly matches
 * one constant.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
Defines the type of a log entry being recorded.
 */
public enum EventLogType
{
	/**
	The 'log entry' is an informative message.
	 */
	Info(com.belnevo.chartfx.desktop.internal.EventLogType.Underlying.Info)
	,
	/**
	The 'log entry' is an error message.
	 */
	Error(com.belnevo.chartfx.desktop.internal.EventLogType.Underlying.Error)
	,
	/**
	The 'log entry' is a warning message.
	 */
	Warning(com.belnevo.chartfx.desktop.internal.EventLogType.Underlying.Warning)
	;

	public final Underlying mUnderlyingValue;

	static public class Underlying extends com.belnevo.sfxnet.System.Enum 
	{
		public Underlying()
		{
			// Code 0 is Info, so a default-constructed wrapper converts to Info.
			this(0);
		}
		
		public Underlying(int value)
		{
			this.mValue = value;
		}
		
		public Underlying(EventLogType value)
		{
			// Copies the code out of the constant's wrapper, so the new object starts equal to it
			// but is a separate instance.
			assign(value.mUnderlyingValue);
		}

		public static final int Info = 0;

		public static final int Error = 1;

		public static final int Warning = 2;

		public int mValue;

		@Override
		public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object value)
		{
			super.copyFieldsFrom(value);
			
			this.mValue = ((Underlying)value).mValue;
			return this;
		}
		
		public Underlying assign(Underlying value)
		{
			return (Underlying)copyFieldsFrom(value);
		}
		
		public Underlying copy()
		{
			return (Underlying)cloneObject();
		}
		
		public static Underlying fromInt(int value)
		{
			return new Underlying(value);
		}

		public static int getValue(Underlying value)
		{
			return value.mValue;
		}

		public static int getValue(com.belnevo.sfxnet.System.Enum value)
		{
			// Both getValue overloads for base types just cast, so passing another enum's wrapper
			// throws ClassCastException.
			return Underlying.getValue((Underlying)value);
		}

		public static int getValue(com.belnevo.sfxnet.System.Object value)
		{
			return Underlying.getValue((Underlying)value);
		}

		public boolean isFlags()
		{
			return false;
		}

		public static Underlying fromType(EventLogType type)
		{
			return type.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<EventLogType> types)
		{
			int value = 0;
			for (EventLogType type : types)
				value |= type.mUnderlyingValue.mValue;
			// Error and Warning together give 1 | 2 = 3; Info adds nothing since its code is 0.
			return new Underlying(value);
		}

		public static EventLogType toType(Underlying value)
		{
			for (EventLogType type : EventLogType.values())
				if (type.mUnderlyingValue.mValue == value.mValue)
					return type;
			// Thrown for any code without an exact matching constant, such as the combined 3.
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<EventLogType> toTypes(Underlying value)
		{
			EventLogType[] types = EventLogType.values();
			// For input 2, Info passes trivially, Error fails because 1 & 2 is 0, and Warning
			// takes 2, giving {Info, Warning}.
			Arrays.sort(types);

			EnumSet<EventLogType> result = EnumSet.noneOf(EventLogType.class);
			int inputValue = value.mValue;
			for (EventLogType type : types)
			{
				if ((type.mUnderlyingValue.mValue & inputValue) == type.mUnderlyingValue.mValue)
				{
					inputValue -= type.mUnderlyingValue.mValue;
					result.add(type);
				}
			}
			return result;
		}

		public Enum<?> toEnum()
		{
			return Underlying.toType(this);
		}

		public EnumSet<?> toEnumSet()
		{
			return Underlying.toTypes(this);
		}

		@Override
		protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
		{
			if (o == null)
				return false;
			if (!((Object)o).getClass().equals(Underlying.class))
				return false;
			// Requires the exact class, so an instance of a subclass never compares equal even
			// with the same code.
			return this.mValue == ((Underlying)o).mValue;
		}
		
		@Override
		protected int getHashCode()
		{
			return Underlying.class.hashCode() + this.mValue;
		}
		
		public static Assembly GetAssembly()
		{
			// Creates a new assembly object on each call.
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum copyAsEnum()
		{
			return copy();
		}

		public com.belnevo.sfxnet.internal.IEnumValue copyAsValue()
		{
			return copy();
		}
	}

	private EventLogType(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}
}
