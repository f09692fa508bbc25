/*
 * Pairs each cursor constant with an Underlying wrapper that carries its int inside the sfxnet
 * Enum type system. Conversion runs both ways: fromEnum and fromInt produce wrappers, getValue
 * reads the int back, and toEnum or toEnumSet map an int to constants. The values run 0 to 8 in
 * sequence rather than as single bits, so combine and toEnumSet, which treat ints as bit masks,
 * mix in other constants, as the traces below show.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum CursorsEnum {
	Normal(0),
	Move(1),
	LeftRight(2),
	UpDown(3),
	UpLeft(4),
	UpRight(5),
	Cross(6),
	Activate(7),
	Max(8);

	/**
	 * Created once per constant when the enum loads; fromEnum hands out this same object, so
	 * assigning into it changes the int the constant reports everywhere.
	 */
	public final Underlying mUnderlyingValue;

	private CursorsEnum(int n)
	{
		mUnderlyingValue = new Underlying(n);
	}

	/**
	 * Keeps the int in the public mValue field; the static int constants repeat the enum's values
	 * so code can switch on plain ints.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum {
		public static final int Normal = 0;
		public static final int Move = 1;
		public static final int LeftRight = 2;
		public static final int UpDown = 3;
		public static final int UpLeft = 4;
		public static final int UpRight = 5;
		public static final int Cross = 6;
		public static final int Activate = 7;
		public static final int Max = 8;

		public Underlying(int value) {
			super();
			mValue = value;
		}

		public Underlying() {
			this(0);
		}

		/**
		 * Copies the int from the constant's own wrapper into this new object instead of sharing
		 * the wrapper.
		 */
		public Underlying(CursorsEnum value) {
			assign(value.mUnderlyingValue);
		}

		public int mValue;

		@Override
		public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object v) {
			super.assignFrom(v);
			mValue = ((Underlying)v).mValue;
			return this;
		}
		
		public Underlying assign(Underlying rhs) {
			return (Underlying)assignFrom(rhs);
		}
		
		public Underlying copy() {
			return (Underlying)cloneObject();
		}

		public static Underlying fromInt(int value) {
			return new Underlying(value);
		}

		public static int getValue(Underlying value) {
			return value.mValue;
		}
		/**
		 * Both casts throw ClassCastException when handed a wrapper of another enum type.
		 */
		public static int getEnumValue(com.belnevo.sfxnet.System.Enum value) {
			return getValue((Underlying)value);
		}
		public static int getObjectValue(com.belnevo.sfxnet.System.Object value) {
			return getValue((Underlying)value);
		}

		public boolean isNullable()
		{
			return false;
		}

		public static Underlying fromEnum(CursorsEnum value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the ints of every member, and an empty set gives 0. With sequential values, {Move,
		 * LeftRight} gives 1 | 2 = 3, the same int as UpDown.
		 */
		public static Underlying combine(EnumSet<CursorsEnum> values)
		{
			int n = 0;
			for (CursorsEnum value : values)
			{
				n |= value.mUnderlyingValue.mValue;
			}

			return new Underlying(n);
		}

		/**
		 * Scans constants in declaration order and returns the first with an equal int; any int
		 * outside 0 to 8, such as fromInt(9), throws IllegalArgumentException.
		 */
		public static CursorsEnum toEnum(Underlying value)
		{
			for (CursorsEnum v : CursorsEnum.values())
			{
				if (v.mUnderlyingValue.mValue == value.mValue)
				{
					return v;
				}
			}

			throw new IllegalArgumentException();
		}

		// collects every constant whose bits are all contained in the value
		public static EnumSet<CursorsEnum> toEnumSet(Underlying value)
		{
			CursorsEnum[] values = CursorsEnum.values();
			// Sorting enum constants follows their ordinal order, which values() already returns,
			// so the scan runs from Normal up to Max.
			Arrays.sort(values);
			EnumSet<CursorsEnum> result = EnumSet.noneOf(CursorsEnum.class);
			int nFlag = value.mValue;

			for (CursorsEnum v : values)
			{
				int mask = v.mUnderlyingValue.mValue;

				// Each match removes its bits from nFlag, so later constants are tested only
				// against what remains. Mask 0 always passes, so Normal is in every result. For 3:
				// Normal is added, Move leaves 2, LeftRight leaves 0, and UpDown then fails.
				if ((nFlag & mask) == mask)
				{
					nFlag -= mask;
					result.add(v);
				}
			}

			return result;
		}


		public Enum<?> asEnum() {
			return toEnum(this);
		}

		public EnumSet<?> asEnumSet() {
			return toEnumSet(this);
		}

		/**
		 * Requires the exact Underlying class, not a subclass, and then compares only the ints;
		 * getHashCode adds the same int to a class hash, so equal values hash alike.
		 */
		protected boolean isEqual(
			com.belnevo.sfxnet.System.Object obj)
		{
			if (obj == null)
			{
				return false;
			}

			if (!obj.getClass().equals(Underlying.class))
			{
				return false;
			}

			return mValue == ((Underlying)obj).mValue;
		}

		protected int getHashCode() {
			return Underlying.class.hashCode() + mValue;
		}

		public com.belnevo.sfxnet.System.Enum copyAsEnum()
		{
			return copy();
		}

		public EnumValue copyAsEnumValue() {
			return copy();
		}
		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation();
		}

	}
}
