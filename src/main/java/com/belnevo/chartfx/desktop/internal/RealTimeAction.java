/*
 * Names the two actions for received data items, Append as 0 and Insert as 1, with an Underlying
 * object holding the int value behind each constant. Underlying mirrors both values as int
 * constants and converts between an int, a constant and an EnumSet. It overrides copying, equality
 * and hashing on the library's Enum base.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Contains values that specify the action to perform on received data items.
 */
public enum RealTimeAction {
	/**
	 * Specifies that the received data items should be appended.
	 */
	Append(0),
	/**
	 * Specifies that the received data items should be inserted.
	 */
	Insert(1);
	private RealTimeAction(int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	static public class Underlying extends com.belnevo.sfxnet.System.Enum {
		public static final int Append = 0;
		public static final int Insert = 1;

		public Underlying() {
			this(0);
		}

		public Underlying(int v) {
			mValue = v;
		}

		/**
		 * Copies the constant's value into this new object through copyFrom, so later changes to
		 * it leave the constant's own Underlying as it was.
		 */
		public Underlying(RealTimeAction v) {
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

		/**
		 * Returns false, as the two values are alternatives rather than bits to combine.
		 */
		public boolean isFlags() {
			return false;
		}

		public static Underlying underlyingOf(
				RealTimeAction value) {
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the values, so any set containing Insert gives 1, and a set with only Append, or an
		 * empty set, gives 0.
		 */
		public static Underlying combine(EnumSet<RealTimeAction> values) {
			int u = 0;
			for (RealTimeAction value : values) {
				u |= value.mUnderlyingValue.mValue;
			}
			return new Underlying(u);
		}

		/**
		 * Only 0 and 1 map to a constant; any other value, such as 2, throws
		 * IllegalArgumentException.
		 */
		public static RealTimeAction toEnum(Underlying value) {
			for (RealTimeAction enumValue : RealTimeAction.values())
				if (enumValue.mUnderlyingValue.mValue == value.mValue)
					return enumValue;
			throw new IllegalArgumentException();
		}

		/**
		 * Append's value 0 passes the bit test for any input, so 0 gives {Append} and 1 gives
		 * {Append, Insert}.
		 */
		public static EnumSet<RealTimeAction> toEnumSet(Underlying value) {
			RealTimeAction[] values = RealTimeAction.values();
			Arrays.sort(values);
			EnumSet<RealTimeAction> enumValues = EnumSet.noneOf(RealTimeAction.class);
			int v = value.mValue;
			for (RealTimeAction enumValue : values)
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
		 * value to the class hash to stay consistent.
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
