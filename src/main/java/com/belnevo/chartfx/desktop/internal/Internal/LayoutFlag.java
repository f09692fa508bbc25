/*
 * Defines layout options as bit flags, with None as 0 and each other flag a distinct single bit,
 * and pairs every constant with an Underlying wrapper on the sfxnet Enum base. isFlags reports
 * true, so a single wrapper can hold a combination: fromSet ORs flags into one code and toSet
 * splits a code back into an EnumSet. toFlag only maps a code that equals exactly one constant.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

/**
 * Represents set of control layout options.
 */
@SuppressWarnings("all")
public enum LayoutFlag {

	None(0),

	FullLayout(0x1),

	NoVisible(0x2),

	ClientImage(0x4),

	BuiltinBorder(0x8),

	IgnoreBars(0x10),

	Border(0x20),

	Print(0x1000),

	PrintLike(0x2000),

	Interactive(0x4000);

	private LayoutFlag(int underlyingValue) {
		// Each flag passes its matching Underlying constant, so both lists hold the same bit
		// values.
		mUnderlyingValue = new Underlying(underlyingValue);
	}

	/**
	 * Shared by every user of the flag and returned directly by underlyingOf; mValue is public and
	 * writable.
	 */
	public final Underlying mUnderlyingValue;

	/**
	 * Internal wrapper for the enumeration.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int None = 0x0;
		public static final int FullLayout = 0x1;
		public static final int NoVisible = 0x2;
		public static final int ClientImage = 0x4;
		public static final int BuiltinBorder = 0x8;
		public static final int IgnoreBars = 0x10;
		public static final int Border = 0x20;
		public static final int Print = 0x1000;
		public static final int PrintLike = 0x2000;
		public static final int Interactive = 0x4000;

		public int mValue = 0;

		public Underlying() {
			// An empty wrapper holds None, no bits set.
			this(None);
		}

		public Underlying(int value) {
			mValue = value;
		}

		public Underlying(LayoutFlag value) {
			// Copies the flag's code into this new wrapper, so combining bits here later leaves
			// the flag's shared wrapper unchanged.
			assign(value.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(
				com.belnevo.sfxnet.System.Object value) {
			super.copyFrom(value);
			mValue = ((Underlying) value).mValue;
			return this;
		}

		public Underlying assign(Underlying value) {
			return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) value);
		}

		public Underlying copy() {
			return (Underlying) cloneObject();
		}

		public static Underlying fromInt(int value) {
			return new Underlying(value);
		}

		public static int toInt(Underlying value) {
			return value.mValue;
		}

		public static int enumToInt(com.belnevo.sfxnet.System.Enum value) {
			return Underlying.toInt((Underlying) value);
		}

		public static int objectToInt(com.belnevo.sfxnet.System.Object value) {
			return Underlying.toInt((Underlying) value);
		}

		public boolean isFlags() {
			return true;
		}

		public static Underlying underlyingOf(LayoutFlag layoutFlag) {
			return layoutFlag.mUnderlyingValue;
		}

		public static Underlying fromSet(java.util.EnumSet<LayoutFlag> layoutFlagSet) {
			int enumValue = 0;

			for (LayoutFlag item : layoutFlagSet) {
				// For {FullLayout, Print} the result is 0x1 | 0x1000 = 0x1001; None adds no bits,
				// and an empty set gives 0.
				enumValue |= Underlying.toInt(item.mUnderlyingValue);
			}

			return Underlying.fromInt(enumValue);
		}

		/**
		 * Translates the underlying representation of a enumeration to standard the existing enum.
		 *
		 * @param value the underlying representation.
		 *
		 * @return {@link LayoutFlag}.
		 */
		public static LayoutFlag toFlag(Underlying value) {
			// Only exact matches count: a combination such as 0x1001 is no single constant and
			// ends in the exception, so combined codes need toSet.
			for (LayoutFlag item : LayoutFlag.values()) {
				if (Underlying.toInt(item.mUnderlyingValue) == toInt(value)) {
					return item;
				}
			}

			throw new IllegalArgumentException();
		}

		public static java.util.EnumSet<LayoutFlag> toSet(Underlying value) {
			LayoutFlag[] values = LayoutFlag.values();
			// Declaration order is also ascending bit order, so the walk starts with None and ends
			// with Interactive.
			java.util.Arrays.sort(values);
			java.util.EnumSet<LayoutFlag> enumSet = java.util.EnumSet.noneOf(LayoutFlag.class);
			int enumValue = toInt(value);

			// collect every flag whose bits are all set in the remaining value
			for (LayoutFlag item : values) {
				// None (0) always passes, so it is in every result; for 0x1005 the walk adds None,
				// FullLayout, ClientImage and Print, while bits with no constant, such as 0x40,
				// are left in enumValue and ignored.
				if ((Underlying.toInt(item.mUnderlyingValue) & enumValue) == Underlying.toInt(item.mUnderlyingValue)) {
					enumValue -= Underlying.toInt(item.mUnderlyingValue);
					enumSet.add(item);
				}
			}

			return enumSet;
		}

		public java.lang.Enum<?> toEnum() {
			return toFlag(this);
		}

		public java.util.EnumSet<?> toEnumSet() {
			return toSet(this);
		}

		/**
		 * Only the exact class can be equal, and getHashCode uses only the value, so the two
		 * stay consistent.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
			if (obj == null) {
				return false;
			} else if (!obj.getClass().equals(Underlying.class)) {
				return false;
			} else {
				return toInt(this) == toInt((Underlying) obj);
			}
		}

		protected int getHashCode() {
			return Underlying.class.hashCode() + toInt(this);
		}

		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum cloneEnum() {
			return this.copy();
		}

		public com.belnevo.sfxnet.internal.EnumValue cloneValue() {
			return this.copy();
		}
	}
}
