/*
 * Names two bit flags, 1 and 2, and wraps their ints in a nested Underlying built on the sfxnet
 * Enum base. combine, fromUnderlying and toEnumSetOf convert between sets, single constants and
 * ints.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AxisFlags {

	NonLinear(1),
	PointAttr(2);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int NonLinear                       = 1;
		public static final int PointAttr                       = 2;

		/**
		 * The default 0 matches no constant, so toEnum on it throws IllegalArgumentException,
		 * while toEnumSet gives an empty set.
		 */
		public Underlying()
		{
			this(0);
		}

		public Underlying(final int value)
		{
			mValue = value;
		}

		public Underlying(final AxisFlags value)
		{
			assign(getUnderlying(value));
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(final com.belnevo.sfxnet.System.Object other)
		{
			super.copyFrom(other);

			final Underlying rhs = (Underlying)other;
			mValue = rhs.mValue;
			return this;
		}

		public Underlying assign(final Underlying rhs)
		{
			return (Underlying)copyFrom(rhs);
		}

		public Underlying duplicate()
		{
			return (Underlying)cloneObject();
		}

		public static Underlying ofValue(final int value)
		{
			return new Underlying(value);
		}

		public static int getValue(final Underlying value)
		{
			return value.mValue;
		}

		public static int getEnumValue(final com.belnevo.sfxnet.System.Enum value)
		{
			return getValue((Underlying)value);
		}

		public static int getObjectValue(final com.belnevo.sfxnet.System.Object value)
		{
			return getValue((Underlying)value);
		}

		public boolean isFlags()
		{
			return true;
		}

		/**
		 * Hands out the constant's own instance, so its public mValue is shared with every caller.
		 */
		public static Underlying getUnderlying(final AxisFlags value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * NonLinear with PointAttr gives 3, and the empty set gives 0.
		 */
		public static Underlying combine(final EnumSet<AxisFlags> values)
		{
			int value = 0;

			for (AxisFlags i : values)
			{
				value |= getUnderlying(i).mValue;
			}

			return new Underlying(value);
		}

		/**
		 * 3, the OR of both flags, matches neither constant and throws IllegalArgumentException.
		 */
		public static AxisFlags fromUnderlying(final Underlying underlying)
		{
			for (AxisFlags i : AxisFlags.values())
			{
				if (getUnderlying(i).mValue == underlying.mValue)
				{
					return i;
				}
			}

			throw new IllegalArgumentException();
		}

		public static EnumSet<AxisFlags> toEnumSetOf(final Underlying underlying)
		{
			AxisFlags[] values = AxisFlags.values();
			Arrays.sort(values);

			EnumSet<AxisFlags> result = EnumSet.noneOf(AxisFlags.class);

			int value = underlying.mValue;
			// No constant is 0, so an input of 0 yields an empty set. Tracing 3: NonLinear leaves
			// 2, then PointAttr leaves 0. Bits above the low two are dropped.
			for (AxisFlags i : values)
			{
				if ((getUnderlying(i).mValue & value) == getUnderlying(i).mValue)
				{
					value -= getUnderlying(i).mValue;
					result.add(i);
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
			return toEnumSetOf(this);
		}

		protected boolean isEqual(final com.belnevo.sfxnet.System.Object other)
		{
			if (other == null)
			{
				return false;
			}

			// Demands the exact class, so a subclass with the same number is not equal.
			if (!other.getClass().equals(Underlying.class))
			{
				return false;
			}

			final Underlying rhs = (Underlying)other;
			return mValue == rhs.mValue;
		}

		protected int getHashCode()
		{
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum asEnum()
		{
			return duplicate();
		}

		public EnumValue asHandle()
		{
			return duplicate();
		}

		public int mValue;

	}

	private AxisFlags(final int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

}
