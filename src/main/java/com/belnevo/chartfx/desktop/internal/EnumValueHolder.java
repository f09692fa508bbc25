/*
 * Holds two integers, major and minor, plus a modified flag, and gives them value equality,
 * hashing and copying; the major value can also be boxed for callers that need an object. The
 * nested enum has a single constant, All. Its Underlying class wraps an integer and converts
 * between raw integers, enum constants and EnumSet flag sets by matching the stored values or
 * OR-ing them together.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public final class EnumValueHolder extends com.belnevo.sfxnet.System.Object
{
	/**
	 * A negative value makes toBoxedValue return an Underlying holding 0, which is All's value,
	 * instead of the number.
	 */
	public int majorValue = 0;
	public int minorValue = 0;
	/**
	 * Not set by the constructor and left out of isEqual and getHashCode, so holders that differ
	 * only in this flag compare equal; only copyFrom carries it over.
	 */
	public boolean modified = false;

	/**
	 *
	 * @param major int
	 * @param minor int
	 */
	public EnumValueHolder(int major, int minor)
	{
		majorValue = major;
		minorValue = minor;
	}

	/**
	 * Boxes the major value, or the All enum value when it is negative.
	 * @return Object
	 */
	public com.belnevo.sfxnet.System.Object toBoxedValue()
	{
		if (majorValue >= 0)
			return Int32.box(majorValue);
		return InternalEnum.Underlying.fromInt(0);
	}

	/**
	 *
	 * @param o Object
	 * @return boolean
	 */
	@Override
	public boolean isEqual(com.belnevo.sfxnet.System.Object o)
	{
		EnumValueHolder h = o instanceof EnumValueHolder ? (EnumValueHolder) o : null;
		return h != null && h.majorValue == majorValue && h.minorValue == minorValue;
	}

	/**
	 *
	 * @return int
	 */
	@Override
	public int getHashCode()
	{
		// Example: major 1 and minor 2 give 65537. Larger products wrap in int arithmetic, and
		// equal holders still get equal codes.
		return majorValue * 65535 + minorValue;
	}

	/**
	 *
	 * @param aSource Object
	 * @return Object
	 */
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object aSource)
	{
		// The cast comes before any assignment, so a source of another type throws
		// ClassCastException and leaves this holder unchanged.
		super.copyFrom((EnumValueHolder) aSource);
		majorValue = ((EnumValueHolder) aSource).majorValue;
		minorValue = ((EnumValueHolder) aSource).minorValue;
		modified = ((EnumValueHolder) aSource).modified;
		return this;
	}

	/**
	 * Returns the assembly of the Chart FX WinForms types.
	 * @return Assembly
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

	/**
	 * Internal enumeration with its integer-backed value class.
	 */
	public enum InternalEnum
	{
		All(0);

		public final Underlying mUnderlyingValue;

		InternalEnum(int value)
		{
			mUnderlyingValue = new Underlying(value);
		}


		/**
		 * Integer value of InternalEnum, with conversions to and from the enum constants and flag sets.
		 */
		public static class Underlying extends com.belnevo.sfxnet.System.Enum
		{

			public int mValue = 0;
			public static final int All = 0;

			public Underlying()
			{
				this(0);
			}
			public Underlying(int aValue)
			{
				mValue = aValue;
			}

			public Underlying(InternalEnum ieConstant)
			{
				// Copies the constant's integer into this new instance, so later changes to this
				// instance do not reach the constant.
				copyFromUnderlying(ieConstant.mUnderlyingValue);
			}

			@Override
			public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
			{
				super.copyFrom(source);
				mValue = ((Underlying) source).mValue;
				return this;
			}

			public Underlying copyFromUnderlying(Underlying source)
			{
				return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) source);
			}

			public Underlying cloneUnderlying()
			{
				return (Underlying) cloneObject();
			}

			public static Underlying fromInt(int aValue)
			{
				return new Underlying(aValue);
			}

			public static int valueOf(Underlying aSource)
			{
				return aSource.mValue;
			}

			public static int valueOfEnum(com.belnevo.sfxnet.System.Enum aSource)
			{
				return valueOf((Underlying) aSource);
			}

			public static int valueOfObject(com.belnevo.sfxnet.System.Object aSource)
			{
				return valueOf((Underlying) aSource);
			}

			public boolean isNotFlags()
			{
				return false;
			}

			public static Underlying fromEnum(InternalEnum enumValue)
			{
				// Returns the constant's own instance, not a new one, so changing its mValue would
				// change the constant for every caller.
				return enumValue.mUnderlyingValue;
			}

			public static Underlying fromEnumSet(EnumSet<InternalEnum> enumSet)
			{
				// ORs together the values of every constant in the set; an empty set gives 0.
				int aValue = 0;
				for (InternalEnum cur : enumSet)
					aValue |= cur.mUnderlyingValue.mValue;
				return new Underlying(aValue);
			}

			public static InternalEnum toEnumConstant(Underlying flagSet)
			{
				// Returns the first constant whose value equals the stored one; a value that no
				// constant holds throws IllegalArgumentException.
				InternalEnum[] items = InternalEnum.values();
				for (InternalEnum cur : items)
					if (cur.mUnderlyingValue.mValue == flagSet.mValue)
						return cur;
				throw new IllegalArgumentException();
			}

			public static EnumSet<InternalEnum> toFlagSet(Underlying flagSet)
			{
				InternalEnum[] items = InternalEnum.values();
				Arrays.sort(items);
				EnumSet<InternalEnum> res = EnumSet.noneOf(InternalEnum.class);
				// A constant is added when all of its bits lie in the remaining value, and those
				// bits are then subtracted. Because All is 0, it is always added and nothing is
				// subtracted.
				int enumerated = flagSet.mValue;
				for (InternalEnum cur : items)
					if ((cur.mUnderlyingValue.mValue & enumerated) == cur.mUnderlyingValue.mValue)
					{
						enumerated -= cur.mUnderlyingValue.mValue;
						res.add(cur);
					}

				return res;
			}

			public Enum<?> toEnumValue()
			{
				return toEnumConstant(this);
			}

			public EnumSet<?> toFlagSetValue()
			{
				return toFlagSet(this);
			}

			protected boolean isEqual(com.belnevo.sfxnet.System.Object otherEnum)
			{
				if (otherEnum == null)
					return false;
				// Requires exactly the Underlying class, so an instance of a subclass never
				// compares equal, even when it holds the same value.
				if (! ((com.belnevo.sfxnet.System.Object) otherEnum).getClass().equals(Underlying.class))
					return false;
				return mValue == ((Underlying) otherEnum).mValue;
			}

			protected int getHashCode()
			{
				return Underlying.class.hashCode() + mValue;
			}

			/**
			 * Returns the assembly of the Chart FX WinForms types.
			 * @return Assembly
			 */
			public static Assembly GetAssembly()
			{
				return new ChartFX_WinForms();
			}

			public com.belnevo.sfxnet.System.Enum toEnumBase()
			{
				return this.cloneUnderlying();
			}

			public com.belnevo.sfxnet.internal.EnumValue toHostValue()
			{
				return this.cloneUnderlying();
			}

		}

	}

}
