/*
 * Defines the bit flags that choose which areas of a chart a clear operation resets, and pairs
 * each enum constant with an Underlying wrapper holding its raw int. Underlying converts in both
 * directions: fromFlags ORs a set of constants into one int, toEnum looks for the single constant
 * whose value matches exactly, and toFlagSet splits an int back into constants. Strings is the
 * union of Labels and Titles, so one composite value overlaps two single ones.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Clears various areas of the chart.
 */
public enum ClearDataFlags
	{
	/**
	 * The data is cleared.
	 */
	Data(0x0001),
	/**
	 * All AxisSection objects are removed from each axis.
	 */
	AxisSections(0x0002),
	/**
	 * All CustomGridLine objects are removed from each axis.
	 */
	CustomGridLines(0x0004),
	/**
	 * All ConditionalAttribute objects are discarded.
	 */
	ConditionalAttributes(0x0008),
	/**
	 * Axes and panes are reset.
	 */
	AxesAndPanes(0x0010),
	/**
	 * Colors and patterns are reset.
	 */
	ColorsAndPatterns(0x0020),
	/**
	 * Per-series attributes are reset.
	 */
	PerSeriesAttributes(0x0040),
	/**
	 * All labels are cleared.
	 */
	Labels(0x0080),
	/**
	 * All titles are cleared.
	 */
	Titles(0x0100),
	/**
	 * All strings are cleared: labels and titles.
	 */
	Strings(0x0180),
	/**
	 * All tools are removed.
	 */
	Tools(0x0200),
	/**
	 * Extensions are cleared.
	 */
	Extensions(0x0400),
	/**
	 * All commands are removed.
	 */
	Commands(0x0800),
	/**
	 * All font settings are reset to default settings.
	 */
	Fonts(0x1000),
	/**
	 * Per-point attributes are cleared.
	 */
	PerPointAttributes(0x2000),
	/**
	 * Adornments are cleared.
	 */
	Adornments(0x4000),
	/**
	 * Data binding is cleared.
	 */
	DataBinding(0x8000),
	/**
	 * All areas of the chart are cleared.
	 */
	All(0xFFFFFFF);

	/**
	 * Mutable int wrapper in the library's Enum model; mValue holds the bits, and the static
	 * constants below repeat the enum values so callers can combine raw ints without going through
	 * the enum.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int Data = 0x00000001;
		public static final int AxisSections = 0x00000002;
		public static final int CustomGridLines = 0x00000004;
		public static final int ConditionalAttributes = 0x00000008;
		public static final int AxesAndPanes = 0x00000010;
		public static final int ColorsAndPatterns = 0x00000020;
		public static final int PerSeriesAttributes = 0x00000040;
		public static final int Labels = 0x00000080;
		public static final int Titles = 0x00000100;
		/**
		 * Evaluates to 0x080 | 0x100 | 0x100 = 0x180, the same bits as the enum's Strings
		 * constant.
		 */
		public static final int Strings = (Labels | Titles) | 0x00000100;
		public static final int Tools = 0x00000200;
		public static final int Extensions = 0x00000400;
		public static final int Commands = 0x00000800;
		public static final int Fonts = 0x00001000;
		public static final int PerPointAttributes = 0x00002000;
		public static final int Adornments = 0x00004000;
		public static final int DataBinding = 0x00008000;
		public static final int All = 0xFFFFFFF;

		public Underlying()
		{
			// A value of 0 selects no area: toFlagSet turns it into an empty set and toEnum throws
			// for it, since no constant is 0.
			this(0);
		}

		public Underlying(int value)
		{
			mValue = value;
		}

		public Underlying(ClearDataFlags value)
		{
			// Takes the bits of the constant's own wrapper through assignFrom, so the new wrapper
			// starts with the same mValue as the constant.
			assign(value.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object source)
		{
			// Base state is copied before the value; a source that is not an Underlying fails the
			// cast with ClassCastException.
			super.assignFrom(source);
			mValue = ((Underlying)source).mValue;
			return this;
		}

		public Underlying assign(Underlying value)
		{
			return (Underlying)assignFrom(value);
		}

		public Underlying copy()
		{
			return (Underlying)cloneObject();
		}

		public static Underlying fromInt(int value)
		{
			return new Underlying(value);
		}

		public static int getValue(Underlying enumValue)
		{
			return enumValue.mValue;
		}

		public static int getEnumValue(com.belnevo.sfxnet.System.Enum enumValue)
		{
			return getValue((Underlying)enumValue);
		}

		public static int getObjectValue(com.belnevo.sfxnet.System.Object value)
		{
			return getValue((Underlying)value);
		}

		public boolean isFlags()
		{
			// Marks the value as a combination of bits rather than a single choice.
			return true;
		}

		public static Underlying toUnderlying(ClearDataFlags enumValue)
		{
			return enumValue.mUnderlyingValue;
		}

		public static Underlying fromFlags(EnumSet<ClearDataFlags> flags)
		{
			// ORs every flag's bits, e.g. {Data, Labels} gives 0x0001 | 0x0080 = 0x0081; an empty
			// set gives 0.
			int flagBits = 0;
			for(ClearDataFlags flag : flags)
				flagBits |= flag.mUnderlyingValue.mValue;
			return new Underlying(flagBits);
		}

		public static ClearDataFlags toEnum(Underlying enumValue)
		{
			// Only an exact match returns a constant, so a combined value such as 0x0081 reaches
			// the throw.
			for(ClearDataFlags enumValue2 : ClearDataFlags.values())
				if(enumValue2.mUnderlyingValue.mValue == enumValue.mValue)
					return enumValue2;
			throw new IllegalArgumentException();
		}

		public static EnumSet<ClearDataFlags> toFlagSet(Underlying enumValue)
		{
			ClearDataFlags[] values = ClearDataFlags.values();
			// Enum natural order is declaration order, so Labels and Titles are tested before the
			// composite Strings.
			Arrays.sort(values);
			EnumSet<ClearDataFlags> flags = EnumSet.noneOf(ClearDataFlags.class);
			int bits = enumValue.mValue;
			for(ClearDataFlags flag : values)
			{
				// A flag is taken only if all its bits are still present, e.g. 0x180: Labels
				// matches and leaves 0x100, Titles matches and leaves 0, so Strings no longer
				// matches and the set is {Labels, Titles}.
				if((flag.mUnderlyingValue.mValue & bits) == flag.mUnderlyingValue.mValue)
				{
					// Removing consumed bits stops a later composite constant from matching bits
					// already claimed.
					bits -= flag.mUnderlyingValue.mValue;
					flags.add(flag);
				}
			}
			return flags;
		}

		public Enum<?> asEnum()
		{
			return toEnum(this);
		}

		public EnumSet<?> asFlagSet()
		{
			return toFlagSet(this);
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object value)
		{
			if(value == null)
				return false;
			// An exact class match is required, so an instance of any other class, subclasses
			// included, compares unequal.
			if(!value.getClass().equals(Underlying.class))
				return false;
			return mValue == ((Underlying)value).mValue;
		}

		protected int getHashCode()
		{
			// Equal wrappers share mValue, so they get the same hash, as isEqual requires.
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum asNetEnum()
		{
			// Returns the result of copy(), which goes through cloneObject.
			return copy();
		}

		public com.belnevo.sfxnet.internal.CloneableObject asInternalValue()
		{
			return copy();
		}

		public int mValue;
	}

	private ClearDataFlags(int value)
	{
		mUnderlyingValue = new Underlying(value);
	}

	/**
	 * Each constant's own wrapper; fromFlags, toEnum and toFlagSet all read its mValue.
	 */
	public final Underlying mUnderlyingValue;
}
