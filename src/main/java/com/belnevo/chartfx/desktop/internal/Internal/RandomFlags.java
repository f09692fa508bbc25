/*
 * Maps two named bit-flag constants onto an int-backed wrapper, Underlying, which the sfxnet Enum
 * base works with. Each constant owns one Underlying built from its hex value. combine ORs a set
 * of constants into a new wrapper, toFlagSet splits a wrapper back into constants, and
 * fromUnderlying finds the single constant with exactly that value. The static int fields repeat
 * the constants' values for code that works with raw ints.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum RandomFlags
{
	None(0x00000000),
	Invalidate(0x00000001);

	/**
	 * Each constant has one shared wrapper, and underlyingOf hands it out directly, so a write to
	 * its mValue changes the constant for every user.
	 */
	public final Underlying mUnderlyingValue;

	RandomFlags(int underlyingValue)
	{
		mUnderlyingValue = new Underlying(underlyingValue);
	}

	public static class Underlying
		extends com.belnevo.sfxnet.System.Enum
	{
		public static final int None = 0x00000000;
		public static final int Invalidate = 0x00000001;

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

		public Underlying(RandomFlags Arg)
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

		public static Underlying underlyingOf(RandomFlags Enum)
		{
			return Enum.mUnderlyingValue;
		}

		/**
		 * ORs the members' values: an empty set gives 0, and {None, Invalidate} gives 1.
		 */
		public static Underlying combine(EnumSet<RandomFlags> flags)
		{
			int combined = 0;
			for (RandomFlags flag : flags)
			{
				combined |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(combined);
		}

		/**
		 * Needs an exact match: 0 gives None, 1 gives Invalidate, and any other value, such as 3,
		 * throws IllegalArgumentException.
		 */
		public static RandomFlags fromUnderlying(final Underlying flags)
		{
			for (RandomFlags value : RandomFlags.values())
			{
				if (value.mUnderlyingValue.mValue == flags.mValue)
				{
					return value;
				}
			}
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<RandomFlags> toFlagSet(final Underlying flags)
		{
			RandomFlags[] vals = RandomFlags.values();
			Arrays.sort(vals);
			final EnumSet<RandomFlags> set = EnumSet.noneOf(RandomFlags.class);
			// None (0) always passes the test below, so every result holds None. Bits outside both
			// constants are dropped, so 3 yields {None, Invalidate}.
			int remaining = flags.mValue;

			// Each flag whose bits are all still present is added and its bits taken from the remainder.
			for (RandomFlags val : vals)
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
		 * Only an object whose runtime class is exactly Underlying can compare equal; subclasses
		 * and null give false.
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
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
		}

		public EnumValue copyAsEnumValue()
		{
			return this.copy();
		}
	}
}
