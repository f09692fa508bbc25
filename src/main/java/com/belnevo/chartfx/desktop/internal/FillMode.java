/*
 * Lists four fill modes with codes 0 to 3, and each constant wraps an Underlying holding its code.
 * Underlying converts among ints, constants and EnumSets, and isFlags reports false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum FillMode
{
	Solid(0),
	Monochrome(1),
	Pattern(2),
	Gradient(3);

	public final Underlying mUnderlyingValue;

	FillMode(int val)
	{
		this.mUnderlyingValue = new Underlying(val);
	}

	static public class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public Underlying(int val)
		{
			mValue = val;
		}

		public Underlying()
		{
			// Code 0 is Solid.
			this(0);
		}

		public Underlying(FillMode that)
		{
			// Copies the constant's code into this new object through assign, so later changes
			// here leave the constant untouched.
			assign(that.mUnderlyingValue);
		}

		public int mValue;
		
		@Override
		public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object r_)
		{
			super.assign(r_);
			mValue = ((Underlying)r_).mValue;
			return this;
		}

		public Underlying assign(Underlying r_)
		{
			return (Underlying)assign((com.belnevo.sfxnet.System.Object)r_);
		}

		public static final int Solid = 0;
		public static final int Monochrome = 1;
		public static final int Pattern = 2;
		public static final int Gradient = 3;

		public boolean isFlags()
		{
			return false;
		}

		public Underlying duplicate()
		{
			return (Underlying)cloneObject();
		}

		public static Underlying fromInt(int r_)
		{
			// Accepts any int, even one with no matching constant; the only check happens in
			// fromUnderlying.
			return new Underlying(r_);
		}

		public static int toInt(Underlying r_)
		{
			return r_.mValue;
		}

		public static int toInt(com.belnevo.sfxnet.System.Enum r_)
		{
			return toInt((Underlying)r_);
		}

		public static int toInt(com.belnevo.sfxnet.System.Object r_)
		{
			return toInt((Underlying)r_);
		}

		public static Underlying getUnderlying(FillMode that)
		{
			return that.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<FillMode> that)
		{
			// ORs the codes. Since the codes aren't single bits, Monochrome with Pattern gives 3,
			// the same as Gradient.
			int val = 0;
			for (FillMode r_ : that)
			{
				val |= r_.mUnderlyingValue.mValue;
			}
			return new Underlying(val);
		}

		public static FillMode fromUnderlying(Underlying that)
		{
			for (FillMode r_ : FillMode.values())
			{
				if (r_.mUnderlyingValue.mValue == that.mValue)
					return r_;
			}
			// Reached for any code other than 0 to 3.
			throw new IllegalArgumentException();
		}

		public static EnumSet<FillMode> toSet(Underlying that)
		{
			FillMode[] values = FillMode.values();
			// Solid's code 0 passes the bit test for any value, so Solid is always in the result.
			// Gradient (3) yields Solid, Monochrome and Pattern, because those claim its bits
			// first in ordinal order.
			Arrays.sort(values);
			EnumSet<FillMode> result = EnumSet.noneOf(FillMode.class);
			int val = that.mValue;
			for (FillMode r_ : values)
			{
				if ((r_.mUnderlyingValue.mValue & val) == r_.mUnderlyingValue.mValue)
				{
					val -= r_.mUnderlyingValue.mValue;
					result.add(r_);
				}
			}
			return result;
		}

		public Enum<?> toEnum()
		{
			return fromUnderlying(this);
		}

		public EnumSet<?> toEnumSet()
		{
			return toSet(this);
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object r_)
		{
			if (r_ == null) return false;
			// Equality needs the exact class Underlying and the same code.
			if (!r_.getClass().equals(Underlying.class)) return false;
			return mValue == ((Underlying)r_).mValue;
		}

		protected int getHashCode()
		{
			return mValue + Underlying.class.hashCode();
		}

		static public Assembly GetAssembly()
  	{
    	return new ChartFX_WinForms();
  	}


	public com.belnevo.sfxnet.System.Enum asEnum()
		{
			return duplicate();
		}


	public com.belnevo.sfxnet.internal.EnumValue toUnderlying()
		{
			return duplicate();
		}
	}
}
