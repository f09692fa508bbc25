/*
 * Names chart attribute bit flags, each a single bit except None, which is 0, and wraps their ints
 * in a nested Underlying that extends the sfxnet Enum base. combine ORs a set of constants into
 * one Underlying, and toEnumSetOf peels an int back into a set. fromUnderlying matches only a
 * number equal to one constant. Each constant owns one Underlying, created in its constructor and
 * shared through getUnderlying.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AttributesFlags {

	/**
	 * Eight single-bit values plus None, declared last. Declaration order also sets the order in
	 * which toEnumSetOf tests the constants.
	 */
	UseBorderForLines(1),
	Show3D(256),
	Horizontal(512),
	HideSeries(8192),
	EachBar(65536),
	Cluster(131072),
	InternalBorder(33554432),
	NoBorders(67108864),
	None(0);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int UseBorderForLines               = 1;
		public static final int Show3D                          = 256;
		public static final int Horizontal                      = 512;
		public static final int HideSeries                      = 8192;
		public static final int EachBar                         = 65536;
		public static final int Cluster                         = 131072;
		public static final int InternalBorder                  = 33554432;
		public static final int NoBorders                       = 67108864;
		public static final int None                            = 0;

		public Underlying()
		{
			this(0);
		}

		public Underlying(final int value)
		{
			mValue = value;
		}

		/**
		 * Copies the number from the constant's held instance, so this object's mValue is
		 * independent of it.
		 */
		public Underlying(final AttributesFlags value)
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
		 * Returns the constant's own Underlying rather than a new one, so a write to its public
		 * mValue is seen by every caller.
		 */
		public static Underlying getUnderlying(final AttributesFlags value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * The empty set gives 0, the same number as None, so the two results compare equal under
		 * isEqual.
		 */
		public static Underlying combine(final EnumSet<AttributesFlags> values)
		{
			int value = 0;

			for (AttributesFlags i : values)
			{
				value |= getUnderlying(i).mValue;
			}

			return new Underlying(value);
		}

		/**
		 * Only a number equal to one constant matches. 768 (Show3D with Horizontal) finds nothing
		 * and throws IllegalArgumentException, while 0 returns None.
		 */
		public static AttributesFlags fromUnderlying(final Underlying underlying)
		{
			for (AttributesFlags i : AttributesFlags.values())
			{
				if (getUnderlying(i).mValue == underlying.mValue)
				{
					return i;
				}
			}

			throw new IllegalArgumentException();
		}

		public static EnumSet<AttributesFlags> toEnumSetOf(final Underlying underlying)
		{
			AttributesFlags[] values = AttributesFlags.values();
			Arrays.sort(values);

			EnumSet<AttributesFlags> result = EnumSet.noneOf(AttributesFlags.class);

			int value = underlying.mValue;
			// None is 0, so it passes every time and appears in every result. Tracing 768: Show3D
			// leaves 512, Horizontal leaves 0, then None is added. Bits in the input that no
			// constant covers stay behind and are ignored.
			for (AttributesFlags i : values)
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

			// Only the exact Underlying class can compare equal.
			if (!other.getClass().equals(Underlying.class))
			{
				return false;
			}

			final Underlying rhs = (Underlying)other;
			return mValue == rhs.mValue;
		}

		protected int getHashCode()
		{
			// Adds mValue to the class hash, so equal numbers give equal hashes, in line with
			// isEqual.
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

	private AttributesFlags(final int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

}
