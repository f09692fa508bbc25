/*
 * Maps 44 attribute codes, numbered 0 to 43 in declaration order, onto ints carried by a nested
 * Underlying class that extends the sfxnet Enum base. Each constant builds its own Underlying
 * once, in its constructor, and keeps it in mUnderlyingValue. getUnderlying hands out that held
 * instance, and fromUnderlying searches back from an int to a constant. combine and toEnumSetOf
 * still read the ints bitwise even though isFlags reports false. Equality and hashing depend only
 * on the exact class and the stored int.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AttributeCode {

	/**
	 * Each argument becomes the int in the constant's Underlying. The values run 0 to 43 with no
	 * gaps and match the static ints in Underlying name for name.
	 */
	BarShape(0),
	MarkerShape(1),
	MarkerSize(2),
	Picture(3),
	Volume(4),
	Line_Width(5),
	Line_Style(6),
	Border_Width(7),
	Border_Style(8),
	Border_Color(9),
	PointLabels_Alignment(10),
	PointLabels_Angle(11),
	FillMode(12),
	Border_Effect(13),
	Color(14),
	AlternateColor(15),
	Link(16),
	MarkerStep(17),
	Stacked(18),
	AxisY(19),
	AxisX(20),
	Gallery(21),
	Pattern(22),
	Visible(23),
	Border_Visible(24),
	PointLabels_Visible(25),
	SeparateSlice(26),
	PointLabels_TextColor(27),
	PointLabels_BackColor(28),
	PointLabels_BorderColor(29),
	PointLabels_BorderWidth(30),
	PointLabels_Font(31),
	Tag(32),
	Text(33),
	Line_StartCap(34),
	Line_EndCap(35),
	Border_BetweenSegments(36),
	MarkerFont(37),
	PointLabels_LineAlignment(38),
	PointLabels_Offset(39),
	PointLabels_Format(40),
	PointLabels_RichText(41),
	Border_UseForLines(42),
	DelayedMultiMask(43);

	/**
	 * A mutable holder for one int code. The static ints below carry the same numbers as the enum
	 * constants, name for name.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int BarShape                        = 0;
		public static final int MarkerShape                     = 1;
		public static final int MarkerSize                      = 2;
		public static final int Picture                         = 3;
		public static final int Volume                          = 4;
		public static final int Line_Width                      = 5;
		public static final int Line_Style                      = 6;
		public static final int Border_Width                    = 7;
		public static final int Border_Style                    = 8;
		public static final int Border_Color                    = 9;
		public static final int PointLabels_Alignment           = 10;
		public static final int PointLabels_Angle               = 11;
		public static final int FillMode                        = 12;
		public static final int Border_Effect                   = 13;
		public static final int Color                           = 14;
		public static final int AlternateColor                  = 15;
		public static final int Link                            = 16;
		public static final int MarkerStep                      = 17;
		public static final int Stacked                         = 18;
		public static final int AxisY                           = 19;
		public static final int AxisX                           = 20;
		public static final int Gallery                         = 21;
		public static final int Pattern                         = 22;
		public static final int Visible                         = 23;
		public static final int Border_Visible                  = 24;
		public static final int PointLabels_Visible             = 25;
		public static final int SeparateSlice                   = 26;
		public static final int PointLabels_TextColor           = 27;
		public static final int PointLabels_BackColor           = 28;
		public static final int PointLabels_BorderColor         = 29;
		public static final int PointLabels_BorderWidth         = 30;
		public static final int PointLabels_Font                = 31;
		public static final int Tag                             = 32;
		public static final int Text                            = 33;
		public static final int Line_StartCap                   = 34;
		public static final int Line_EndCap                     = 35;
		public static final int Border_BetweenSegments          = 36;
		public static final int MarkerFont                      = 37;
		public static final int PointLabels_LineAlignment       = 38;
		public static final int PointLabels_Offset              = 39;
		public static final int PointLabels_Format              = 40;
		public static final int PointLabels_RichText            = 41;
		public static final int Border_UseForLines              = 42;
		public static final int DelayedMultiMask                = 43;

		/**
		 * Defaults to 0, which fromUnderlying maps to BarShape.
		 */
		public Underlying()
		{
			this(0);
		}

		public Underlying(final int value)
		{
			mValue = value;
		}

		/**
		 * Copies the int out of the constant's held Underlying through assign, so this object gets
		 * its own mValue and writing to it leaves the constant's number unchanged.
		 */
		public Underlying(final AttributeCode value)
		{
			assign(getUnderlying(value));
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(final com.belnevo.sfxnet.System.Object other)
		{
			// The base step runs first. The cast that follows throws ClassCastException if other
			// is not an Underlying, after the base step has already run.
			super.copyFrom(other);

			final Underlying rhs = (Underlying)other;
			mValue = rhs.mValue;
			return this;
		}

		public Underlying assign(final Underlying rhs)
		{
			return (Underlying)copyFrom(rhs);
		}

		public Underlying duplicate()
		{
			// Relies on cloneObject from the base class and casts the result back to Underlying.
			return (Underlying)cloneObject();
		}

		public static Underlying ofValue(final int value)
		{
			return new Underlying(value);
		}

		/**
		 * Throws NullPointerException on null. getEnumValue and getObjectValue add a cast that
		 * throws ClassCastException for any other type.
		 */
		public static int getValue(final Underlying value)
		{
			return value.mValue;
		}

		public static int getEnumValue(final com.belnevo.sfxnet.System.Enum value)
		{
			return getValue((Underlying)value);
		}

		public static int getObjectValue(final com.belnevo.sfxnet.System.Object value)
		{
			return getValue((Underlying)value);
		}

		/**
		 * Always returns false, yet combine and toEnumSetOf below still treat the number as a bit
		 * mask.
		 */
		public boolean isFlags()
		{
			return false;
		}

		/**
		 * Returns the instance held by the constant, not a new one. Because mValue is public, a
		 * write through this reference changes what that constant reports to every caller.
		 */
		public static Underlying getUnderlying(final AttributeCode value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the numbers together, and the empty set gives 0. Since these codes are sequential,
		 * different inputs can land on the same number: MarkerShape (1) with MarkerSize (2) gives
		 * 3, the same as Picture alone.
		 */
		public static Underlying combine(final EnumSet<AttributeCode> values)
		{
			int value = 0;

			for (AttributeCode i : values)
			{
				value |= getUnderlying(i).mValue;
			}

			return new Underlying(value);
		}

		/**
		 * A linear scan in declaration order in which the first constant with an equal number
		 * wins. Any number outside 0 to 43 throws IllegalArgumentException, and a null argument
		 * throws NullPointerException.
		 */
		public static AttributeCode fromUnderlying(final Underlying underlying)
		{
			for (AttributeCode i : AttributeCode.values())
			{
				if (getUnderlying(i).mValue == underlying.mValue)
				{
					return i;
				}
			}

			throw new IllegalArgumentException();
		}

		public static EnumSet<AttributeCode> toEnumSetOf(final Underlying underlying)
		{
			AttributeCode[] values = AttributeCode.values();
			// values() returns a fresh array on each call, and enums sort by ordinal, so the sort
			// leaves declaration order.
			Arrays.sort(values);

			EnumSet<AttributeCode> result = EnumSet.noneOf(AttributeCode.class);

			int value = underlying.mValue;
			// Greedy peel: a constant is taken when all of its bits are still left, and those bits
			// are then removed. BarShape is 0 and so passes every time. Tracing 3: BarShape is
			// taken, MarkerShape leaves 2, MarkerSize leaves 0, and Picture then fails because 3 &
			// 0 is not 3.
			for (AttributeCode i : values)
			{
				if ((getUnderlying(i).mValue & value) == getUnderlying(i).mValue)
				{
					value -= getUnderlying(i).mValue;
					result.add(i);
				}
			}

			return result;
		}

		/**
		 * Throws IllegalArgumentException when mValue is not one of the listed codes.
		 */
		public Enum<?> toEnum()
		{
			return fromUnderlying(this);
		}

		public EnumSet<?> toEnumSet()
		{
			return toEnumSetOf(this);
		}

		protected boolean isEqual(final com.belnevo.sfxnet.System.Object other)
		{
			if (other == null)
			{
				return false;
			}

			// Requires the exact class, so a subclass of Underlying never compares equal, even
			// when it holds the same number.
			if (!other.getClass().equals(Underlying.class))
			{
				return false;
			}

			final Underlying rhs = (Underlying)other;
			return mValue == rhs.mValue;
		}

		protected int getHashCode()
		{
			// Equal numbers give equal hashes, which keeps this consistent with isEqual.
			return Underlying.class.hashCode() + mValue;
		}

		/**
		 * Builds a new ChartFX_WinForms object on each call.
		 */
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum asEnum()
		{
			// Both this method and asHandle return duplicate() rather than this.
			return duplicate();
		}

		public EnumValue asHandle()
		{
			return duplicate();
		}

		/**
		 * Public and mutable. Every method in Underlying reads this field directly.
		 */
		public int mValue;

	}

	/**
	 * Runs once per constant during class initialization, so no two constants share an Underlying.
	 */
	private AttributeCode(final int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

}
