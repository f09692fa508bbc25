/*
 * Maps the four Desktop docking sides to integer codes 0 to 3, each held in a nested Underlying
 * wrapper so the sides can pass through the sfxnet Enum layer. Each constant builds its own
 * Underlying from one of the code constants when the class initializes. Static helpers convert
 * between the Java enum, single wrappers, EnumSets and raw ints. combine ORs codes together and
 * toAreas splits an int back into constants by bit tests, while toArea needs an exact code match.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum DockArea
{
	/**
	Docks to the left side of the Desktop.
	 */
	Left(com.belnevo.chartfx.desktop.internal.DockArea.Underlying.Left)
	,
	/**
	Docks to the top side of the Desktop.
	 */
	Top(com.belnevo.chartfx.desktop.internal.DockArea.Underlying.Top)
	,
	/**
	Docks to the right side of the Desktop.
	 */
	Right(com.belnevo.chartfx.desktop.internal.DockArea.Underlying.Right)
	,
	/**
	Docks to the bottom side of the Desktop.
	 */
	Bottom(com.belnevo.chartfx.desktop.internal.DockArea.Underlying.Bottom)
	;

	/**
	 * Built once per constant in the constructor; the helpers read its mValue, and fromArea hands
	 * out this same instance.
	 */
	public final Underlying mUnderlyingValue;

	static public class Underlying extends com.belnevo.sfxnet.System.Enum 
	{
		/**
		 * Code 0 is Left, so a default-constructed wrapper converts back to Left.
		 */
		public Underlying()
		{
			this(0);
		}
		
		public Underlying(int value)
		{
			this.mValue = value;
		}
		
		public Underlying(DockArea value)
		{
			// Copies the code out of the constant's wrapper rather than sharing that wrapper, so
			// later changes to this object leave the constant alone.
			assign(value.mUnderlyingValue);
		}

		public static final int Left = 0;

		public static final int Top = 1;

		public static final int Right = 2;

		public static final int Bottom = 3;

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

		public static Underlying fromArea(DockArea area)
		{
			return area.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<DockArea> areas)
		{
			int value = 0;
			// For example Top and Right give 1 | 2 = 3, the same code as Bottom.
			for (DockArea area : areas)
				value |= area.mUnderlyingValue.mValue;
			return new Underlying(value);
		}

		public static DockArea toArea(Underlying value)
		{
			for (DockArea type : DockArea.values())
				if (type.mUnderlyingValue.mValue == value.mValue)
					return type;
			// Reached when no constant has the code, for instance 4 or -1.
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<DockArea> toAreas(Underlying value)
		{
			DockArea[] types = DockArea.values();
			// Walks the constants in declaration order, which here is also ascending code order;
			// for input 3, Left (0) always passes the mask test, Top takes 1 leaving 2, Right
			// takes 2 leaving 0, and Bottom then fails, giving {Left, Top, Right}.
			Arrays.sort(types);

			EnumSet<DockArea> result = EnumSet.noneOf(DockArea.class);
			int inputValue = value.mValue;
			for (DockArea type : types)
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
			return Underlying.toArea(this);
		}

		public EnumSet<?> toEnumSet()
		{
			return Underlying.toAreas(this);
		}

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
			// Adds the code to the class hash, so wrappers that isEqual accepts (same class and
			// same code) hash alike.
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

	private DockArea(int value)
	{
		this.mUnderlyingValue = new Underlying(value);
	}
}
