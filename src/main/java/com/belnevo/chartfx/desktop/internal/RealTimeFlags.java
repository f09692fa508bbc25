/*
 * Defines the bit flags for real time updates of chart data, each constant holding an Underlying
 * object with its int value. Underlying mirrors those values as int constants for raw bit tests,
 * and isFlags returns true. Its static methods convert between an int, a single constant and an
 * EnumSet, and it overrides copying, equality and hashing on the library's Enum base.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Specifies the flags that can be set during real time update of chart data.
 */
public enum RealTimeFlags { // flags
	None(0x0),
	AppendPoints(0x1),
	InsertPoints(0x2),
	BufferFull(0x4),
	FastScroll(0x8);
	private RealTimeFlags(int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

	static public class Underlying extends com.belnevo.sfxnet.System.Enum {
		public static final int None = 0x0;
		public static final int AppendPoints = 0x1;
		public static final int InsertPoints = 0x2;
		public static final int BufferFull = 0x4;
		public static final int FastScroll = 0x8;

		public Underlying() {
			this(0);
		}

		public Underlying(int v) {
			mValue = v;
		}

		/**
		 * Copies the constant's value into this new object through copyFrom, so changing it
		 * afterwards leaves the constant's own Underlying untouched.
		 */
		public Underlying(RealTimeFlags v) {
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
				RealTimeFlags value) {
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the values of the set, e.g. AppendPoints with FastScroll gives 0x9; an empty set
		 * gives 0.
		 */
		public static Underlying combine(EnumSet<RealTimeFlags> values) {
			int u = 0;
			for (RealTimeFlags value : values) {
				u |= value.mUnderlyingValue.mValue;
			}
			return new Underlying(u);
		}

		/**
		 * Needs an exact match with one constant, so a combined value such as 0x9 throws
		 * IllegalArgumentException.
		 */
		public static RealTimeFlags toEnum(Underlying value) {
			for (RealTimeFlags enumValue : RealTimeFlags.values())
				if (enumValue.mUnderlyingValue.mValue == value.mValue)
					return enumValue;
			throw new IllegalArgumentException();
		}

		/**
		 * Adds each constant whose bits are all set, in declaration order; None (0) always
		 * matches, so 0x9 gives None, AppendPoints and FastScroll, and bits no constant covers,
		 * such as 0x10, are dropped.
		 */
		public static EnumSet<RealTimeFlags> toEnumSet(Underlying value) {
			RealTimeFlags[] values = RealTimeFlags.values();
			Arrays.sort(values);
			EnumSet<RealTimeFlags> enumValues = EnumSet.noneOf(RealTimeFlags.class);
			int v = value.mValue;
			for (RealTimeFlags enumValue : values)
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
		 * Equal only to an object of exactly this class holding the same value; getHashCode adds
		 * the value to the class hash so equal objects hash alike.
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
