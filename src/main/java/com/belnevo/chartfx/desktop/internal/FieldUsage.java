/*
 * Lists the roles a data field can take, and each constant holds an Underlying object carrying its
 * integer code. Underlying is the integer form: it converts between ints, constants and EnumSets.
 * Its static int constants repeat the codes, so callers such as FieldMapCollection can compare
 * usages as plain ints. Codes don't follow declaration order (FromValue is 5 and KeyLabel is 4),
 * and isFlags reports false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum FieldUsage
{
	Default(0),
	Label(1),
	Value(2),
	XValue(3),
  FromValue(5),
	KeyLabel(4),
	ColumnHeading(6),
	RowHeading(7),
	NotUsed(8);

	/**
	 * Each constant owns this single instance, and getUnderlying returns it directly. Because
	 * mValue is public, writing to it would change the constant for every user.
	 */
	public final Underlying mUnderlyingValue;

	FieldUsage(int val)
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
			// A default-built value has code 0, which is Default.
			this(0);
		}

		public Underlying(FieldUsage that)
		{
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

		public static final int Default = 0;
		public static final int Label = 1;
		public static final int Value = 2;
		public static final int XValue = 3;
		public static final int FromValue = 5;
		public static final int KeyLabel = 4;
		public static final int ColumnHeading = 6;
		public static final int RowHeading = 7;
		public static final int NotUsed = 8;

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

		public static Underlying getUnderlying(FieldUsage that)
		{
			return that.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<FieldUsage> that)
		{
			int val = 0;
			for (FieldUsage r_ : that)
			{
				val |= r_.mUnderlyingValue.mValue;
			}
			return new Underlying(val);
		}

		public static FieldUsage fromUnderlying(Underlying that)
		{
			// A linear search by code. A code with no constant, such as 9, throws
			// IllegalArgumentException, while fromInt accepts any int unchecked.
			for (FieldUsage r_ : FieldUsage.values())
			{
				if (r_.mUnderlyingValue.mValue == that.mValue)
					return r_;
			}
			throw new IllegalArgumentException();
		}

		public static EnumSet<FieldUsage> toSet(Underlying that)
		{
			FieldUsage[] values = FieldUsage.values();
			// Walks the constants in ordinal order, adding each one whose bits are all still in
			// val and then removing those bits. Default has code 0, so it passes the test for
			// every input and is always in the result.
			Arrays.sort(values);
			EnumSet<FieldUsage> result = EnumSet.noneOf(FieldUsage.class);
			int val = that.mValue;
			for (FieldUsage r_ : values)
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
