/*
 * Converts between fifteen single-bit painter flags and their int values, using a nested
 * Underlying value type that plugs into the sfxnet Enum base for copying, equality and cloning.
 * Each constant owns the Underlying built by its constructor, and every conversion reads mValue
 * from it. A set of constants becomes one int by OR in fromSet, and toSet turns an int back into
 * the set of constants whose bit is present. toFlag maps a value back to a single constant only
 * when it equals that constant's value exactly.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum PainterFlags {
	CornerMask(0x0001),
	InternalLine(0x0002),
	MaskScale(0x0004),
	MaskExternal(0x0008),
	RoundedRectStock(0x0010),
	InternalRectObj(0x0020),
	SquareRectStock(0x0040),
	ExternalCorners(0x0080),
	GradientList(0x0100),
	ExtractBitmaps(0x0200),
	ExternalColor(0x0400),
	BorderColor(0x0800),
	/**
	 * The last three constants skip bits 12 to 23 and sit at bits 24 to 26, so the widest combined
	 * value is 0x7000FFF.
	 */
	InternalRect(0x1000000),
	InternalRectExtra(0x2000000),
	AdvancedDib(0x4000000);

	PainterFlags(int value) {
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
		 * Copies the constant's value, so this instance can be changed without touching the
		 * constant.
		 */
		public Underlying(PainterFlags value) {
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
		 * Hands back the instance stored in the constant itself; assigning into it changes that
		 * constant's value for all later callers.
		 */
		public static Underlying fromFlag(PainterFlags value) {
			return value.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<PainterFlags> values) {
			int fullValue = 0;
			for (PainterFlags e : values) {
				fullValue |= e.mUnderlyingValue.mValue;
			}
			return new Underlying(fullValue);
		}

		/**
		 * Needs an exact match, so any value holding two or more flags, or no flag, throws
		 * IllegalArgumentException.
		 */
		public static PainterFlags toFlag(Underlying v) {
			for (PainterFlags e : PainterFlags.values())
				if (e.mUnderlyingValue.mValue == v.mValue)
					return e;
			throw new IllegalArgumentException();
		}

		/**
		 * Sorting an enum array orders it by declaration, which is already the order of values().
		 * For 0x1000003 the result is CornerMask, InternalLine and InternalRect. Bits without a
		 * constant are ignored, and zero gives an empty set.
		 */
		public static EnumSet<PainterFlags> toSet(Underlying v) {
			PainterFlags[] values = PainterFlags.values();
			Arrays.sort(values);
			EnumSet<PainterFlags> set = EnumSet.noneOf(PainterFlags.class);
			int flags = v.mValue;
			for (PainterFlags e : values) {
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
		 * Only an exact Underlying with the same mValue is equal. getHashCode uses the same field.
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
		 * These int copies must stay equal to the constructor arguments above, because fromSet,
		 * toSet and toFlag read only mUnderlyingValue.
		 */
		public static final int CornerMask = 0x0001;
		public static final int InternalLine = 0x0002;
		public static final int MaskScale = 0x0004;
		public static final int MaskExternal = 0x0008;
		public static final int RoundedRectStock = 0x0010;
		public static final int InternalRectObj = 0x0020;
		public static final int SquareRectStock = 0x0040;
		public static final int ExternalCorners = 0x0080;
		public static final int GradientList = 0x0100;
		public static final int ExtractBitmaps = 0x0200;
		public static final int ExternalColor = 0x0400;
		public static final int BorderColor = 0x0800;
		public static final int InternalRect = 0x1000000;
		public static final int InternalRectExtra = 0x2000000;
		public static final int AdvancedDib = 0x4000000;

		public com.belnevo.sfxnet.System.Enum cloneEnum() {
			return copy();
		}

		public EnumValue cloneValue() {
			return copy();
		}
	}

	public final Underlying mUnderlyingValue;
}
