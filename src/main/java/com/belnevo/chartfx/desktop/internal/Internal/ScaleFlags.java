/*
 * Maps seven single-bit scale flag constants onto the int-backed Underlying wrapper used by the
 * sfxnet Enum base, with static int fields mirroring each value. combine ORs a set of constants
 * into a new wrapper, toFlagSet splits a wrapper into the constants whose bits it holds, and
 * fromUnderlying returns the one constant with an exactly equal value. No constant has the value
 * 0.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum ScaleFlags
{
	EvenSpacing(0x00000020),
	Print(0x00000040),
	Floor(0x00000080),
	AutoLoaded(0x00000400),
	PersLoading(0x00000800),
	IgnoreInvalDraw(0x00001000),
	InvalidGallery(0x00002000);

	/**
	 * Each constant has one shared wrapper, and underlyingOf returns this instance itself, so
	 * writing its mValue changes the constant everywhere.
	 */
	public final Underlying mUnderlyingValue;

	ScaleFlags(int underlyingValue)
	{
		mUnderlyingValue = new Underlying(underlyingValue);
	}

	public static class Underlying
		extends com.belnevo.sfxnet.System.Enum
	{
		public static final int EvenSpacing = 0x00000020;
		public static final int Print = 0x00000040;
		public static final int Floor = 0x00000080;
		public static final int AutoLoaded = 0x00000400;
		public static final int PersLoading = 0x00000800;
		public static final int IgnoreInvalDraw = 0x00001000;
		public static final int InvalidGallery = 0x00002000;

		public boolean isFlags()
		{
			return true;
		}

		/**
		 * Gives 0, which no constant equals, so toEnum on such a wrapper throws, while toEnumSet
		 * returns an empty set.
		 */
		public Underlying()
		{
			this(0);
		}

		public Underlying(int uValue)
		{
			mValue = uValue;
		}

		public Underlying(ScaleFlags Arg)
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

		public static Underlying underlyingOf(ScaleFlags Enum)
		{
			return Enum.mUnderlyingValue;
		}

		/**
		 * ORs member values: {EvenSpacing, Print} gives 0x20 | 0x40 = 0x60, and an empty set gives
		 * 0.
		 */
		public static Underlying combine(EnumSet<ScaleFlags> flags)
		{
			int combined = 0;
			for (ScaleFlags flag : flags)
			{
				combined |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(combined);
		}

		/**
		 * Exact match only: 0x20 gives EvenSpacing, while 0x60 or 0 throws
		 * IllegalArgumentException.
		 */
		public static ScaleFlags fromUnderlying(final Underlying flags)
		{
			for (ScaleFlags value : ScaleFlags.values())
			{
				if (value.mUnderlyingValue.mValue == flags.mValue)
				{
					return value;
				}
			}
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<ScaleFlags> toFlagSet(final Underlying flags)
		{
			ScaleFlags[] vals = ScaleFlags.values();
			Arrays.sort(vals);
			final EnumSet<ScaleFlags> set = EnumSet.noneOf(ScaleFlags.class);
			// Every constant is one distinct bit, so subtracting a bit equals clearing it. 0x60
			// yields {EvenSpacing, Print}, and bits with no constant, such as 0x1, are dropped.
			int remaining = flags.mValue;

			// Each flag whose bits are all still present is added and its bits taken from the remainder.
			for (ScaleFlags val : vals)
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
		 * Needs the exact runtime class Underlying and an equal mValue; null gives false.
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
			// Class hash plus value, with wrapping int addition; equal values hash alike, as
			// isEqual requires.
			int output = Underlying.class.hashCode();
			output += mValue;
			return output;
		}

		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
		{
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
		}

		public EnumValue copyAsEnumValue()
		{
			return this.copy();
		}
	}
}
