/*
 * Names the colorable chart elements by consecutive indices 0 to 28 and wraps each in an
 * Underlying that holds the int. Unlike the flag enums, these values are plain indices, so isFlags
 * reports false. Conversion goes through underlyingOf and toInt: enumOf maps an int back to its
 * constant, and combine and setOf apply the same bitwise steps the flag enums use. NumElements is
 * 28, the number of constants declared before it. GetAssembly points to ChartFX_WinForms_Base.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum ElementColor
{
	Background(0),
	AlternateBackground(1),
	InsideBackground(2),
	Border(3),
	AxesAndGridlines(4),
	AxesAlternate(5),
	CustomGridLines(6),
	AxisSections(7),
	AxisLabels(8),
	PointLabels(9),
	MarkerBorder(10),
	TitlesFore(11),
	TitlesBack(12),
	LegendText(13),
	LegendBackground(14),
	DataBack(15),
	DataFore(16),
	DataBackAlternate(17),
	DataForeAlternate(18),
	DataTitlesBack(19),
	DataTitlesFore(20),
	DataGridlines(21),
	DataBackground(22),
	HighlightBorder(23),
	HighlightText(24),
	HighlightBackText(25),
	BorderLight(26),
	BorderVivid(27),
	NumElements(28);

	// Boxed integer value backing each constant.
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public Underlying()
		{
			this(0);
		}

		public Underlying(int value)
		{
			this.mValue = value;
		}

		/**
		 * Only the constant's value is copied in, so this object and the constant's shared
		 * instance stay separate.
		 */
		public Underlying(ElementColor color)
		{
			assignFrom(underlyingOf(color));
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
		{
			super.copyFrom(other);
			// Passing anything other than an Underlying throws ClassCastException at this cast.
			mValue = ((Underlying)other).mValue;
			return this;
		}

		public static Underlying fromInt(int value)
		{
			return new Underlying(value);
		}

		public static int toInt(Underlying underlying)
		{
			return underlying.mValue;
		}

		public static int enumToInt(com.belnevo.sfxnet.System.Enum value)
		{
			return toInt((Underlying)value);
		}

		public static int objectToInt(com.belnevo.sfxnet.System.Object value)
		{
			return toInt((Underlying)value);
		}

		public static Underlying underlyingOf(ElementColor color)
		{
			// Returns the shared per-constant instance; writing its mValue would change that
			// constant's value everywhere.
			return color.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<ElementColor> set)
		{
			// Values are indices, not bits, so different sets can give one result:
			// {AlternateBackground, InsideBackground} gives 1 | 2 = 3, the same as {Border}.
			int t = 0;
			for (ElementColor b : set)
				t |= underlyingOf(b).mValue;
			return fromInt(t);
		}

		public static ElementColor enumOf(Underlying underlying)
		{
			// Values are unique, so at most one constant matches; fromInt(28) gives NumElements,
			// while 29 or -1 throws IllegalArgumentException.
			for (ElementColor b : ElementColor.values())
				if (toInt(underlyingOf(b)) == toInt(underlying))
					return b;
			throw new IllegalArgumentException();
		}

		public static EnumSet<ElementColor> setOf(Underlying underlying)
		{
			ElementColor[] t = ElementColor.values();
			// Declaration order is also ascending index order here.
			Arrays.sort(t);
			EnumSet<ElementColor> s = EnumSet.noneOf(ElementColor.class);
			int v = toInt(underlying);
			for (ElementColor b : t)
			{
				int i = toInt(underlyingOf(b));
				if ((v & i) == i)
				{
					v -= i;
					s.add(b);
				}
			}
			return s;
		}

		public Enum<?> toEnum()
		{
			return enumOf(this);
		}

		public EnumSet<?> toSet()
		{
			return setOf(this);
		}

		public boolean isFlags()
		{
			// Reports that values are indices and are not meant to be combined as bits.
			return false;
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
		{
			if (other == null)
				return false;
			// Any class other than exactly Underlying compares unequal, whatever its value.
			if (!other.getClass().equals(Underlying.class))
				return false;
			return mValue == ((Underlying)other).mValue;
		}

		/**
		 * An equal mValue gives an equal hash, which matches isEqual.
		 */
		protected int getHashCode()
		{
			return mValue + Underlying.class.hashCode();
		}

		public static Assembly GetAssembly()
		{
			// Unlike the two flag enums, this one reports ChartFX_WinForms_Base.
			return new ChartFX_WinForms_Base();
		}

		/**
		 * Each int must equal the constructor argument of the constant with the same name; the
		 * conversions read only the enum values.
		 */
		public static final int Background = 0;
		public static final int AlternateBackground = 1;
		public static final int InsideBackground = 2;
		public static final int Border = 3;
		public static final int AxesAndGridlines = 4;
		public static final int AxesAlternate = 5;
		public static final int CustomGridLines = 6;
		public static final int AxisSections = 7;
		public static final int AxisLabels = 8;
		public static final int PointLabels = 9;
		public static final int MarkerBorder = 10;
		public static final int TitlesFore = 11;
		public static final int TitlesBack = 12;
		public static final int LegendText = 13;
		public static final int LegendBackground = 14;
		public static final int DataBack = 15;
		public static final int DataFore = 16;
		public static final int DataBackAlternate = 17;
		public static final int DataForeAlternate = 18;
		public static final int DataTitlesBack = 19;
		public static final int DataTitlesFore = 20;
		public static final int DataGridlines = 21;
		public static final int DataBackground = 22;
		public static final int HighlightBorder = 23;
		public static final int HighlightText = 24;
		public static final int HighlightBackText = 25;
		public static final int BorderLight = 26;
		public static final int BorderVivid = 27;
		/**
		 * Equals the number of element constants before it, so it can size an array indexed by
		 * these values.
		 */
		public static final int NumElements = 28;

		public com.belnevo.sfxnet.System.Enum asEnum()
		{
			return copy();
		}

		public EnumValue asInterface()
		{
			return copy();
		}

		public Underlying assignFrom(Underlying other)
		{
			return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)other);
		}

		public Underlying copy()
		{
			return (Underlying)cloneObject();
		}

		public int mValue;
	}

	/**
	 * Runs once per constant during class initialization, so each constant keeps a single
	 * Underlying for its whole life.
	 */
	ElementColor(int v)
	{
		this.mUnderlyingValue = Underlying.fromInt(v);
	}

	/**
	 * Shared by every caller of underlyingOf; the field is final but the object's mValue is not.
	 */
	public final Underlying mUnderlyingValue;
}
