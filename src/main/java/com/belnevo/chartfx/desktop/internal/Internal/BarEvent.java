/*
 * Numbers twelve bar events 0 to 11 in sequence and wraps each int in a nested Underlying on the
 * sfxnet Enum base. fromUnderlying maps an int back to one event. combine and toEnumSetOf still
 * treat the int as a bit mask although isFlags reports false. Each constant creates its Underlying
 * once, and getUnderlying returns that held instance.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum BarEvent {

	/**
	 * The arguments match the static ints in Underlying one for one.
	 */
	Init(0),
	ChangeDock(1),
	ChangeClient(2),
	SizeChanged(3),
	BestSize(4),
	SetDoubleBuffer(5),
	ShowContextMenu(6),
	ParentVisible(7),
	PrepareGraphics(8),
	ChangeColors(9),
	Repaint(10),
	VisibleChanged(11);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int Init                            = 0;
		public static final int ChangeDock                      = 1;
		public static final int ChangeClient                    = 2;
		public static final int SizeChanged                     = 3;
		public static final int BestSize                        = 4;
		public static final int SetDoubleBuffer                 = 5;
		public static final int ShowContextMenu                 = 6;
		public static final int ParentVisible                   = 7;
		public static final int PrepareGraphics                 = 8;
		public static final int ChangeColors                    = 9;
		public static final int Repaint                         = 10;
		public static final int VisibleChanged                  = 11;

		/**
		 * 0 maps back to Init.
		 */
		public Underlying()
		{
			this(0);
		}

		public Underlying(final int value)
		{
			mValue = value;
		}

		public Underlying(final BarEvent value)
		{
			assign(getUnderlying(value));
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(final com.belnevo.sfxnet.System.Object other)
		{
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
			return (Underlying)cloneObject();
		}

		public static Underlying ofValue(final int value)
		{
			return new Underlying(value);
		}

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

		public boolean isFlags()
		{
			return false;
		}

		/**
		 * Returns the held instance, so a write to its public mValue changes the constant for
		 * everyone.
		 */
		public static Underlying getUnderlying(final BarEvent value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ChangeDock (1) with ChangeClient (2) gives 3, which fromUnderlying reads as SizeChanged.
		 */
		public static Underlying combine(final EnumSet<BarEvent> values)
		{
			int value = 0;

			for (BarEvent i : values)
			{
				value |= getUnderlying(i).mValue;
			}

			return new Underlying(value);
		}

		/**
		 * Numbers outside 0 to 11 throw IllegalArgumentException.
		 */
		public static BarEvent fromUnderlying(final Underlying underlying)
		{
			for (BarEvent i : BarEvent.values())
			{
				if (getUnderlying(i).mValue == underlying.mValue)
				{
					return i;
				}
			}

			throw new IllegalArgumentException();
		}

		public static EnumSet<BarEvent> toEnumSetOf(final Underlying underlying)
		{
			BarEvent[] values = BarEvent.values();
			Arrays.sort(values);

			EnumSet<BarEvent> result = EnumSet.noneOf(BarEvent.class);

			int value = underlying.mValue;
			// Init is 0 and is taken every time. Tracing 5: Init is added, ChangeDock leaves 4,
			// BestSize leaves 0, and SetDoubleBuffer then fails, so the set holds Init, ChangeDock
			// and BestSize but not SetDoubleBuffer.
			for (BarEvent i : values)
			{
				if ((getUnderlying(i).mValue & value) == getUnderlying(i).mValue)
				{
					value -= getUnderlying(i).mValue;
					result.add(i);
				}
			}

			return result;
		}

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

			// Only an object whose class is exactly Underlying can be equal.
			if (!other.getClass().equals(Underlying.class))
			{
				return false;
			}

			final Underlying rhs = (Underlying)other;
			return mValue == rhs.mValue;
		}

		protected int getHashCode()
		{
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly()
		{
			// Creates a new ChartFX_WinForms object on each call.
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum asEnum()
		{
			return duplicate();
		}

		public EnumValue asHandle()
		{
			return duplicate();
		}

		/**
		 * Public and mutable, and read directly by every method in Underlying.
		 */
		public int mValue;

	}

	private BarEvent(final int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

}
