/*
 * Encodes the form border resize modes None, External and Internal as codes 0, 1 and 2, wrapped in
 * a nested Underlying for the sfxnet Enum layer. Each constant constructs its wrapper when the
 * class initializes. Static helpers convert between constants, wrappers, EnumSets and raw codes.
 * combine ORs codes together, toBorders decodes an int by bit tests in declaration order, and
 * toBorder requires an exact code match.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
Defines the form borders that can be resized in the Form.
 */
public enum DockBorder
{
	/**
	No borders are resized in the form.
	 */
	None(com.belnevo.chartfx.desktop.internal.DockBorder.Underlying.None)
	,
	/**
	All edges of the borders are resized in the form.
	 */
	External(com.belnevo.chartfx.desktop.internal.DockBorder.Underlying.External)
	,
	/**
	The borders between the siblings are resized in the form.
	 */
	Internal(com.belnevo.chartfx.desktop.internal.DockBorder.Underlying.Internal)
	;

	public final Underlying mUnderlyingValue;

	static public class Underlying extends com.belnevo.sfxnet.System.Enum 
	{
		public Underlying()
		{
			// A default wrapper has code 0 and so converts to None.
			this(0);
		}
		
		public Underlying(int value)
		{
			this.mValue = value;
		}
		
		public Underlying(DockBorder value)
		{
			assign(value.mUnderlyingValue);
		}

		public static final int None = 0;

		public static final int External = 1;

		public static final int Internal = 2;

		public int mValue;

		@Override
		public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object value)
		{
			super.copyFieldsFrom(value);
			
			// The cast throws ClassCastException when the source is not an Underlying, after the
			// base class has already copied its own fields.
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

		public static Underlying fromBorder(DockBorder border)
		{
			// Returns the constant's own wrapper rather than a copy, so writing its public mValue
			// changes what that constant reports everywhere.
			return border.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<DockBorder> borders)
		{
			int value = 0;
			for (DockBorder border : borders)
				value |= border.mUnderlyingValue.mValue;
			return new Underlying(value);
		}

		public static DockBorder toBorder(Underlying value)
		{
			for (DockBorder type : DockBorder.values())
				if (type.mUnderlyingValue.mValue == value.mValue)
					return type;
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<DockBorder> toBorders(Underlying value)
		{
			DockBorder[] types = DockBorder.values();
			// For input 3, None (0) always passes since 0 & x is 0, External subtracts 1 leaving
			// 2, and Internal subtracts 2 leaving 0, so all three are returned; for input 0 only
			// None is returned.
			Arrays.sort(types);

			EnumSet<DockBorder> result = EnumSet.noneOf(DockBorder.class);
			int inputValue = value.mValue;
			for (DockBorder type : types)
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
			return Underlying.toBorder(this);
		}

		public EnumSet<?> toEnumSet()
		{
			return Underlying.toBorders(this);
		}

		/**
		 * Equal only to an object of exactly this class with the same code; getHashCode adds the code
		 * to the class hash to stay consistent.
		 */
		@Override
		protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
		{
			if (o == null)
				return false;
			if (!((Object)o).getClass().equals(Underlying.class))
				return false;
			return this.mValue == ((Underlying)o).mValue;
		}
		
		@Override
		protected int getHashCode()
		{
			return Underlying.class.hashCode() + this.mValue;
		}
		
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms_Base();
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

	/**
	 * Receives the compile-time code constants of Underlying, so the Java ordinal and the code
	 * coincide here but remain separate values.
	 */
	private DockBorder(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}
}
