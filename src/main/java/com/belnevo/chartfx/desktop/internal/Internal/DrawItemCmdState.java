/*
 * Converts between draw-item state flags, their boxed integer form Underlying, and raw int bit
 * masks. Each constant builds one Underlying in its constructor, and underlyingOf hands back that
 * shared instance. combine ORs a set of constants into one mask, setOf splits a mask back into
 * constants, and enumOf finds the single constant with an exact value. Apart from None, every
 * value is one distinct bit, so isFlags reports true.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum DrawItemCmdState
{
	None(0x0000),
	Selected(0x0001),
	Grayed(0x0002),
	Disabled(0x0004),
	Checked(0x0008),
	Focus(0x0010),
	Default(0x0020),
	ComboBoxEdit(0x1000),
	Toolbar(0x2000);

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
		 * Copies the value of the constant's shared Underlying into this new object, so later
		 * writes to this object leave the constant alone.
		 */
		public Underlying(DrawItemCmdState state)
		{
			assignFrom(underlyingOf(state));
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
		{
			// other must be an Underlying; any other type fails the cast below with
			// ClassCastException after the superclass copy has run.
			super.copyFrom(other);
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

		public static Underlying underlyingOf(DrawItemCmdState state)
		{
			// Returns the constant's own instance, not a copy, so writing its public mValue
			// changes what every later lookup of that constant sees.
			return state.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<DrawItemCmdState> states)
		{
			// An empty set gives 0; {Selected, Focus} gives 0x0001 | 0x0010 = 0x0011.
			int t = 0;
			for (DrawItemCmdState b : states)
				t |= underlyingOf(b).mValue;
			return fromInt(t);
		}

		public static DrawItemCmdState enumOf(Underlying underlying)
		{
			// A mask made of several bits, such as 0x0009, matches no single constant, so the scan
			// ends in IllegalArgumentException.
			for (DrawItemCmdState b : DrawItemCmdState.values())
				if (toInt(underlyingOf(b)) == toInt(underlying))
					return b;
			throw new IllegalArgumentException();
		}

		public static EnumSet<DrawItemCmdState> setOf(Underlying underlying)
		{
			DrawItemCmdState[] t = DrawItemCmdState.values();
			// Enum arrays sort by declaration order, which here is also ascending value order.
			Arrays.sort(t);
			EnumSet<DrawItemCmdState> s = EnumSet.noneOf(DrawItemCmdState.class);
			int v = toInt(underlying);
			for (DrawItemCmdState b : t)
			{
				int i = toInt(underlyingOf(b));
				// A constant is taken when all its bits are still in v, and those bits are then
				// removed; 0x0009 takes Selected, leaving 8, then Checked, leaving 0, while bits
				// with no constant, such as 0x0040, are ignored.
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
			// The class must match exactly, so a subclass with the same mValue is not equal.
			if (!other.getClass().equals(Underlying.class))
				return false;
			return mValue == ((Underlying)other).mValue;
		}

		protected int getHashCode()
		{
			return mValue + Underlying.class.hashCode();
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		/**
		 * These ints repeat the values passed to the enum constructors, but the conversions read
		 * only the enum values, so the two lists must be changed together.
		 */
		public static final int None = 0x0000;
		public static final int Selected = 0x0001;
		public static final int Grayed = 0x0002;
		public static final int Disabled = 0x0004;
		public static final int Checked = 0x0008;
		public static final int Focus = 0x0010;
		public static final int Default = 0x0020;
		public static final int ComboBoxEdit = 0x1000;
		public static final int Toolbar = 0x2000;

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
	 * Runs once per constant when the enum class is initialized.
	 */
	DrawItemCmdState(int v)
	{
		this.mUnderlyingValue = Underlying.fromInt(v);
	}

	public final Underlying mUnderlyingValue;
}
