/*
 * Defines the bit flags for random data styles, each constant holding an Underlying object with
 * its int value. Underlying repeats the same values as int constants so code can test and combine
 * raw bits. It converts between an int, a single constant and an EnumSet, and its isFlags returns
 * true.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * @exclude
 */
public enum RandomDataStyles { //flags
	None(0),
	XValues(1),
	FromValues(1 << 1),
	NegativeValues(1 << 2),
	Labels(1 << 3),
	Disabled(1 << 4);
	private RandomDataStyles(int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	static public class Underlying extends com.belnevo.sfxnet.System.Enum {
		public static final int None = 0;
		public static final int XValues = 1;
		public static final int FromValues = 1 << 1;
		public static final int NegativeValues = 1 << 2;
		public static final int Labels = 1 << 3;
		public static final int Disabled = 1 << 4;

		public Underlying() {
			this(0);
		}

		public Underlying(int v) {
			mValue = v;
		}

		/**
		 * Copies the constant's value into this new object through copyFrom, so changing it later
		 * leaves the constant's own Underlying untouched.
		 */
		public Underlying(RandomDataStyles v) {
			assign(v.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object o) {
			super.copyFrom(o);

			mValue = ((Underlying) o).mValue;

			return this;
		}

		public Underlying assign(Underlying o) {
			return (Underlying) copyFrom(o);
		}

		public Underlying copy() {
			return (Underlying) cloneObject();
		}

		public static Underlying of(int value) {
			return new Underlying(value);
		}

		public static int intValue(Underlying v) {
			return v.mValue;
		}

		public static int enumToInt(com.belnevo.sfxnet.System.Enum e) {
			return intValue((Underlying) e);
		}

		public static int objectToInt(com.belnevo.sfxnet.System.Object obj) {
			return intValue((Underlying) obj);
		}

		public boolean isFlags() {
			return true;
		}

		public static Underlying underlyingOf(
				RandomDataStyles value) {
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the values of the set; an empty set gives 0, and XValues with Labels gives 9.
		 */
		public static Underlying combine(EnumSet<RandomDataStyles> values) {
			int u = 0;
			for (RandomDataStyles value : values) {
				u |= value.mUnderlyingValue.mValue;
			}
			return new Underlying(u);
		}

		/**
		 * Matches the whole value against one constant, so a combination such as 9 throws
		 * IllegalArgumentException.
		 */
		public static RandomDataStyles toEnum(Underlying value) {
			for (RandomDataStyles enumValue : RandomDataStyles.values())
				if (enumValue.mUnderlyingValue.mValue == value.mValue)
					return enumValue;
			throw new IllegalArgumentException();
		}

		/**
		 * Adds each constant whose bits are all present, in declaration order; None (0) always
		 * matches, so 5 gives None, XValues and NegativeValues, and bits no constant covers, such
		 * as 32, are dropped.
		 */
		public static EnumSet<RandomDataStyles> toEnumSet(Underlying value) {
			RandomDataStyles[] values = RandomDataStyles.values();
			Arrays.sort(values);
			EnumSet<RandomDataStyles> enumValues = EnumSet.noneOf(RandomDataStyles.class);
			int v = value.mValue;
			for (RandomDataStyles enumValue : values)
				if ((enumValue.mUnderlyingValue.mValue & v) == enumValue.mUnderlyingValue.mValue) {
					v -= enumValue.mUnderlyingValue.mValue;
					enumValues.add(enumValue);
				}

			return enumValues;
		}

		public java.lang.Enum<?> toEnumValue() {
			return toEnum(this);
		}

		public EnumSet<?> toEnumSetValue() {
			return toEnumSet(this);
		}

		/**
		 * Equal only to an object of exactly this class with the same value; getHashCode adds the
		 * value to the class hash to match.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
			if (obj == null)
				return false;
			if (!obj.getClass().equals(Underlying.class))
				return false;
			return (mValue == ((Underlying) obj).mValue);
		}

		protected int getHashCode() {
			return Underlying.class.hashCode() + mValue;
		}

		/**
		 * Returns assembly this class belongs to.
		 */
		public static Assembly GetAssembly() {
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum toEnumCopy() {
			return copy();
		}

		public Copyable toCopyable() {
			return copy();
		}

		public int mValue;
	};
}
