/*
 * Converts between three named bit flags and their int values through a nested Underlying value
 * type that the sfxnet Enum base can copy, compare and clone. Each constant builds one Underlying
 * in its constructor and keeps it in mUnderlyingValue, so every conversion reads the value from
 * there. fromSet ORs a set of constants into one value. toSet splits a value back by testing each
 * constant's bits. toFlag accepts only a value equal to exactly one constant.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum NameFlags {
	AddParam(0x0001),
	DontRemove01(0x0002),
	NoPath(0x0004);

	NameFlags(int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public int mValue;

		public Underlying() {
			this(0);
		}

		public Underlying(int value) {
			mValue = value;
		}

		/**
		 * Copies the constant's value into a new instance, so later changes to this one leave the
		 * constant's own value alone.
		 */
		public Underlying(NameFlags value) {
			assign(value.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
			super.copyFrom(other);
			mValue = ((Underlying)other).mValue;
			return this;
		}

		public Underlying assign(Underlying other) {
			return (Underlying)copyFrom(other);
		}

		public Underlying copy() {
			return (Underlying)cloneObject();
		}

		public static Underlying fromInt(int v) {
			return new Underlying(v);
		}

		public static int valueOf(Underlying e) {
			return e.mValue;
		}

		public static int valueOfEnum(com.belnevo.sfxnet.System.Enum e) {
			return valueOf((Underlying)e);
		}

		public static int valueOfObject(com.belnevo.sfxnet.System.Object e) {
			return valueOf((Underlying)e);
		}

		public boolean hasExtendedValue() {
			return false;
		}

		/**
		 * Returns the constant's own instance, not a copy, so calling assign on the result would
		 * change what every later fromFlag and toSet sees for that constant.
		 */
		public static Underlying fromFlag(NameFlags value) {
			return value.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<NameFlags> values) {
			int fullValue = 0;
			for (NameFlags e : values) {
				fullValue |= e.mUnderlyingValue.mValue;
			}
			return new Underlying(fullValue);
		}

		/**
		 * Compares the whole value, so a combination such as 0x0003, or zero, matches no constant
		 * and throws.
		 */
		public static NameFlags toFlag(Underlying v) {
			for (NameFlags e : NameFlags.values())
				if (e.mUnderlyingValue.mValue == v.mValue)
					return e;
			throw new IllegalArgumentException();
		}

		/**
		 * For 0x0005 the loop keeps AddParam and NoPath and skips DontRemove01. Bits that match no
		 * constant are dropped, and zero gives an empty set.
		 */
		public static EnumSet<NameFlags> toSet(Underlying v) {
			NameFlags[] values = NameFlags.values();
			Arrays.sort(values);
			EnumSet<NameFlags> set = EnumSet.noneOf(NameFlags.class);
			int flags = v.mValue;
			for (NameFlags e : values) {
				if ((e.mUnderlyingValue.mValue & flags) == e.mUnderlyingValue.mValue) {
					flags -= e.mUnderlyingValue.mValue;
					set.add(e);
				}
			}
			return set;
		}

		public Enum<?> toEnum() {
			return toFlag(this);
		}

		public EnumSet<?> toEnumSet() {
			return toSet(this);
		}

		/**
		 * Requires the exact class, so a subclass instance never compares equal. getHashCode
		 * hashes the same mValue to stay consistent with this.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
			if (obj == null)
				return false;

			if (!obj.getClass().equals(Underlying.class))
				return false;

			Underlying other = (Underlying)obj;
			return mValue == other.mValue;
		}

		protected int getHashCode() {
			return Underlying.class.hashCode() + (int)mValue;
		}

		public static Assembly GetAssembly() {

			return new ChartFX_WinForms_Adornments();

		}

		public static final int AddParam = 0x0001;
		public static final int DontRemove01 = 0x0002;
		public static final int NoPath = 0x0004;

		public com.belnevo.sfxnet.System.Enum cloneEnum() {
			return copy();
		}

		public EnumValue cloneValue() {
			return copy();
		}
	}

	public final Underlying mUnderlyingValue;
}
