package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum RectangleDock {
	Left(0x0001),
	Top(0x0002),
	Right(0x0004),
	Bottom(0x0008);

	RectangleDock(int value) {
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
		 * Takes a copy of the side's value rather than sharing the constant's instance.
		 */
		public Underlying(RectangleDock value) {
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
		 * Returns the same Underlying the constant holds, so a caller that assigns into it changes
		 * that constant.
		 */
		public static Underlying fromDock(RectangleDock value) {
			return value.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<RectangleDock> values) {
			int fullValue = 0;
			for (RectangleDock e : values) {
				fullValue |= e.mUnderlyingValue.mValue;
			}
			return new Underlying(fullValue);
		}

		/**
		 * A combined value such as Left plus Top (0x0003), or zero, finds no match and throws.
		 */
		public static RectangleDock toDock(Underlying v) {
			for (RectangleDock e : RectangleDock.values())
				if (e.mUnderlyingValue.mValue == v.mValue)
					return e;
			throw new IllegalArgumentException();
		}

		/**
		 * For 0x000A the loop adds Top and Bottom. 0x000F gives all four sides, and zero gives an
		 * empty set.
		 */
		public static EnumSet<RectangleDock> toSet(Underlying v) {
			RectangleDock[] values = RectangleDock.values();
			Arrays.sort(values);
			EnumSet<RectangleDock> set = EnumSet.noneOf(RectangleDock.class);
			int flags = v.mValue;
			for (RectangleDock e : values) {
				if ((e.mUnderlyingValue.mValue & flags) == e.mUnderlyingValue.mValue) {
					flags -= e.mUnderlyingValue.mValue;
					set.add(e);
				}
			}
			return set;
		}

		public Enum<?> toEnum() {
			return toDock(this);
		}

		public EnumSet<?> toEnumSet() {
			return toSet(this);
		}

		/**
		 * Requires the exact class and equal mValue. This matches getHashCode.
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

		/**
		 * These masks carry the same values as Left, Top, Right and Bottom under Mask names, and
		 * must stay equal to the constructor arguments.
		 */
		public static final int LeftMask = 0x0001;
		public static final int TopMask = 0x0002;
		public static final int RightMask = 0x0004;
		public static final int BottomMask = 0x0008;

		public com.belnevo.sfxnet.System.Enum cloneEnum() {
			return copy();
		}

		public EnumValue cloneValue() {
			return copy();
		}
	}

	public final Underlying mUnderlyingValue;
}
