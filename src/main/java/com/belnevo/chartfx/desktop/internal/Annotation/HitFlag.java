/*
 * Maps hit-test constants to Underlying wrappers carrying their int masks for the sfxnet Enum type
 * system. Move, Select, Size, Multi, Activate, Modify and Capture are single bits from 16 up to
 * 32768. Each Size direction is 64 plus one bit of its own, for example 320 = 256 + 64. Cursor is
 * 15, the low four bits. combine ORs constants into one mask, toEnum resolves only an exact match,
 * and toEnumSet lists the constants contained in a value.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum HitFlag {
	NoHit(0),
	Move(16),
	Select(32),
	Size(64),
	/**
	 * SizeUp, SizeDown, SizeLeft and SizeRight share bit 64 with Size, so toEnumSet on any of them
	 * also reports Size.
	 */
	SizeUp(320),
	SizeDown(576),
	SizeLeft(1088),
	SizeRight(2112),
	Multi(4096),
	Activate(8192),
	Modify(16384),
	Capture(32768),
	/**
	 * Cursor spans bits 0 to 3, which no other constant uses; toEnumSet reports it only when all
	 * four of those bits are set.
	 */
	Cursor(15);

	public final Underlying mUnderlyingValue;

	private HitFlag(int n)
	{
		mUnderlyingValue = new Underlying(n);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {
		public static final int NoHit = 0;
		public static final int Move = 16;
		public static final int Select = 32;
		public static final int Size = 64;
		public static final int SizeUp = 320;
		public static final int SizeDown = 576;
		public static final int SizeLeft = 1088;
		public static final int SizeRight = 2112;
		public static final int Multi = 4096;
		public static final int Activate = 8192;
		public static final int Modify = 16384;
		public static final int Capture = 32768;
		public static final int Cursor = 15;

		public Underlying(int value) {
			super();
			mValue = value;
		}

		public Underlying() {
			this(0);
		}

		public Underlying(HitFlag value) {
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
		
		/**
		 * Delegates to the inherited cloneObject and narrows the result to Underlying.
		 */
		public Underlying copy() {
			return (Underlying)cloneObject();
		}

		public static Underlying fromInt(int value) {
			return new Underlying(value);
		}

		public static int getValue(Underlying value) {
			return value.mValue;
		}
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

		public static Underlying fromEnum(HitFlag value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the members' masks. {Size, SizeUp} gives 64 | 320 = 320, the same as SizeUp alone,
		 * so those two sets combine to the same value.
		 */
		public static Underlying combine(EnumSet<HitFlag> values)
		{
			int n = 0;
			for (HitFlag value : values)
			{
				n |= value.mUnderlyingValue.mValue;
			}

			return new Underlying(n);
		}

		/**
		 * Needs an exact match, so a mixed mask such as Move | Select = 48 throws
		 * IllegalArgumentException.
		 */
		public static HitFlag toEnum(Underlying value)
		{
			for (HitFlag v : HitFlag.values())
			{
				if (v.mUnderlyingValue.mValue == value.mValue)
				{
					return v;
				}
			}

			throw new IllegalArgumentException();
		}

		// collects every constant whose bits are all contained in the value
		public static EnumSet<HitFlag> toEnumSet(Underlying value)
		{
			HitFlag[] values = HitFlag.values();
			Arrays.sort(values);
			EnumSet<HitFlag> result = EnumSet.noneOf(HitFlag.class);
			int nFlag = value.mValue;

			for (HitFlag v : values)
			{
				int mask = v.mUnderlyingValue.mValue;

				// Each mask is tested against the full original value, so every overlapping mask
				// is reported. For 320 the result is NoHit (mask 0 always passes), Size and
				// SizeUp.
				if ((value.mValue & mask) == mask)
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
		 * Equality needs the exact Underlying class and the same mask.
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
