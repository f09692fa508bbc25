/*
 * Holds the text drawing style flags and converts them to and from Underlying, the boxed int form,
 * and plain int masks. Each constant owns one Underlying created in its constructor. combine,
 * setOf and enumOf move between sets, masks and single constants through underlyingOf and toInt.
 * None is 0 and each other value is one bit from 0x0100 to 0x1000, which is why isFlags returns
 * true.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum DrawTextStyles
{
	None        (0x0000),
	SingleLine  (0x0100),
	NoClipping  (0x0200),
	WordBreak   (0x0400),
	RightAlignBug(0x0800),
	RichText    (0x1000);

	private DrawTextStyles(int v)
	{
		this.mUnderlyingValue = Underlying.fromInt(v);
	}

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

		public Underlying(DrawTextStyles styles)
		{
			// The new object receives only the constant's mValue; the constant's shared instance
			// is not aliased.
			assignFrom(underlyingOf(styles));
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
		{
			super.copyFrom(other);
			// A non-Underlying argument fails this cast with ClassCastException.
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

		public boolean isFlags()
		{
			return true;
		}

		public static Underlying underlyingOf(DrawTextStyles styles)
		{
			// Callers get the constant's shared instance, so changing its mValue would change that
			// constant for every later caller.
			return styles.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<DrawTextStyles> set)
		{
			// {SingleLine, WordBreak} gives 0x0100 | 0x0400 = 0x0500; an empty set gives 0.
			int t = 0;
			for (DrawTextStyles b : set)
				t |= underlyingOf(b).mValue;
			return fromInt(t);
		}

		public static DrawTextStyles enumOf(Underlying underlying)
		{
			// Only exact matches succeed; 0x0500 is no single constant and ends in
			// IllegalArgumentException.
			for (DrawTextStyles b : DrawTextStyles.values())
				if (toInt(underlyingOf(b)) == toInt(underlying))
					return b;
			throw new IllegalArgumentException();
		}

		public static EnumSet<DrawTextStyles> setOf(Underlying underlying)
		{
			DrawTextStyles[] t = DrawTextStyles.values();
			// Sorting puts the constants in declaration order, which matches ascending value here.
			Arrays.sort(t);
			EnumSet<DrawTextStyles> s = EnumSet.noneOf(DrawTextStyles.class);
			int v = toInt(underlying);
			for (DrawTextStyles b : t)
			{
				int i = toInt(underlyingOf(b));
				// With 0x0600, NoClipping is taken, leaving 0x0400, then WordBreak, leaving 0;
				// bits no constant covers are dropped.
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

		protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
		{
			if (other == null)
				return false;
			// Equality needs the exact class and the same mValue.
			if (!other.getClass().equals(Underlying.class))
				return false;
			return mValue == ((Underlying)other).mValue;
		}

		protected int getHashCode()
		{
			// Equal mValue gives an equal hash, which matches isEqual.
			return mValue + Underlying.class.hashCode();
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		/**
		 * Must stay equal to the constructor arguments above, since the conversions use those and
		 * not these ints.
		 */
		public static final int None = 0x0000;
		public static final int SingleLine = 0x0100;
		public static final int NoClipping = 0x0200;
		public static final int WordBreak = 0x0400;
		public static final int RightAlignBug = 0x0800;
		public static final int RichText = 0x1000;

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

	public final Underlying mUnderlyingValue;
}
