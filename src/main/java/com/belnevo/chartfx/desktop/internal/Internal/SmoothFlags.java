/*
 * Maps the smoothing flag constants, four single bits plus None and the composite Default (0x0B,
 * that is Fill, Border and TextSystem), onto the int-backed Underlying wrapper used by the sfxnet
 * Enum base; static int fields mirror each value. combine ORs a set into a new wrapper, toFlagSet
 * splits a wrapper into constants, and fromUnderlying returns the one constant with an exactly
 * equal value.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum SmoothFlags
{
	None(0x00000000),
	Fill(0x00000001),
	Border(0x00000002),
	Text(0x00000004),
	TextSystem(0x00000008),
	Default(0x0000000B);

	/**
	 * Each constant has one shared wrapper, returned as is by underlyingOf, so writing its mValue
	 * changes the constant for every user.
	 */
	public final Underlying mUnderlyingValue;

	SmoothFlags(int underlyingValue)
	{
		mUnderlyingValue = new Underlying(underlyingValue);
	}

	public static class Underlying
		extends com.belnevo.sfxnet.System.Enum
	{
		public static final int None = 0x00000000;
		public static final int Fill = 0x00000001;
		public static final int Border = 0x00000002;
		public static final int Text = 0x00000004;
		public static final int TextSystem = 0x00000008;
		public static final int Default = 0x0000000B;

		public boolean isFlags()
		{
			return true;
		}

		public Underlying()
		{
			this(0);
		}

		public Underlying(int uValue)
		{
			mValue = uValue;
		}

		/**
		 * Copies the value out of the constant's shared wrapper, so the new object is independent
		 * of it.
		 */
		public Underlying(SmoothFlags Arg)
		{
			this.assign(Arg.mUnderlyingValue);
		}

		public int mValue;

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object byValue)
		{
			super.copyFrom(byValue);
			mValue = ((Underlying) byValue).mValue;
			return this;
		}

		public Underlying assign(Underlying byValue)
		{
			return (Underlying) copyFrom(byValue);
		}

		public Underlying copy()
		{
			return (Underlying) cloneObject();
		}

		public static Underlying fromInt(int iAssignFrom)
		{
			return new Underlying(iAssignFrom);
		}

		public static int getValue(Underlying Expr)
		{
			return Expr.mValue;
		}

		public static int getValue(com.belnevo.sfxnet.System.Enum oEnum)
		{
			return Underlying.getValue((Underlying) oEnum);
		}

		public static int getValue(com.belnevo.sfxnet.System.Object oEnum)
		{
			return Underlying.getValue((Underlying) oEnum);
		}

		/**
		 * ORs member values: {Fill, Border} gives 0x03, and {Default, Text} gives 0x0F.
		 */
		public static Underlying combine(EnumSet<SmoothFlags> flags)
		{
			int combined = 0;
			for (SmoothFlags flag : flags)
			{
				combined |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(combined);
		}

		public static Underlying underlyingOf(SmoothFlags Enum)
		{
			return Enum.mUnderlyingValue;
		}

		/**
		 * Exact match only: 0x0B gives Default, 0 gives None, and 0x03 throws
		 * IllegalArgumentException.
		 */
		public static SmoothFlags fromUnderlying(final Underlying flags)
		{
			for (SmoothFlags value : SmoothFlags.values())
			{
				if (value.mUnderlyingValue.mValue == flags.mValue)
				{
					return value;
				}
			}
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<SmoothFlags> toFlagSet(final Underlying flags)
		{
			SmoothFlags[] vals = SmoothFlags.values();
			Arrays.sort(vals);
			final EnumSet<SmoothFlags> set = EnumSet.noneOf(SmoothFlags.class);
			// For 0x0B, the single bits Fill, Border and TextSystem use up the remainder before
			// Default is reached, so the result is {None, Fill, Border, TextSystem} without
			// Default. None always passes, since 0 & x is 0.
			int remaining = flags.mValue;

			// Each flag whose bits are all still present is added and its bits taken from the remainder.
			for (SmoothFlags val : vals)
			{
				if ((val.mUnderlyingValue.mValue & remaining) == val.mUnderlyingValue.mValue)
				{
					remaining -= val.mUnderlyingValue.mValue;
					set.add(val);
				}
			}
			
			return set;
		}

		public Enum<?> toEnum()
		{
			return Underlying.fromUnderlying(this);
		}

		public com.belnevo.sfxnet.System.Enum copyAsEnum()
		{
			return this.copy();
		}

		public EnumSet<?> toEnumSet()
		{
			return Underlying.toFlagSet(this);
		}
		
		/**
		 * Equal only to an object of the exact class Underlying holding the same mValue; null
		 * gives false.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object oThat)
		{
			if (oThat == null)
			{
				return false;
			}
			final Class<?> thatClass = ((Object) oThat).getClass();
			if (!thatClass.equals(Underlying.class))
			{
				return false;
			}
			final Underlying euThat = (Underlying) oThat;
			return mValue == euThat.mValue;
		}

		protected int getHashCode()
		{
			int output = Underlying.class.hashCode();
			output += mValue;
			return output;
		}

		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
		{
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base();
		}

		public EnumValue copyAsEnumValue()
		{
			return this.copy();
		}
	}
}
