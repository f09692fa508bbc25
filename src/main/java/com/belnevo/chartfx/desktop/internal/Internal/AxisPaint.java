/*
 * Names axis painting bits. All is the OR of the five low bits, and two pairs share a number:
 * After with DetectedTitle at 16384, and Before with DetectedScroll at 32768. A nested Underlying
 * on the sfxnet Enum base carries the int. combine ORs sets together, while fromUnderlying and
 * toEnumSetOf map ints back to constants in declaration order, so the first name for each shared
 * number wins.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AxisPaint {

	/**
	 * The values are not in rising order, and lookups follow this declaration order, not numeric
	 * order.
	 */
	None(0),
	Axis(1),
	Grid(2),
	Labels(4),
	Title(8),
	CustomGrid(16),
	All(31),
	Before(32768),
	After(16384),
	Detected(8192),
	DetectedTitle(16384),
	DetectedScroll(32768);

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int None                            = 0;
		public static final int Axis                            = 1;
		public static final int Grid                            = 2;
		public static final int Labels                          = 4;
		public static final int Title                           = 8;
		public static final int CustomGrid                      = 16;
		public static final int All                             = 31;
		public static final int Before                          = 32768;
		public static final int After                           = 16384;
		public static final int Detected                        = 8192;
		public static final int DetectedTitle                   = 16384;
		public static final int DetectedScroll                  = 32768;

		public Underlying()
		{
			this(0);
		}

		public Underlying(final int value)
		{
			mValue = value;
		}

		public Underlying(final AxisPaint value)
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
			return true;
		}

		public static Underlying getUnderlying(final AxisPaint value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * A set holding After and a set holding DetectedTitle both give 16384, and so do they
		 * together.
		 */
		public static Underlying combine(final EnumSet<AxisPaint> values)
		{
			int value = 0;

			for (AxisPaint i : values)
			{
				value |= getUnderlying(i).mValue;
			}

			return new Underlying(value);
		}

		/**
		 * 16384 returns After and 32768 returns Before, because they are declared earlier.
		 * DetectedTitle and DetectedScroll are never returned here.
		 */
		public static AxisPaint fromUnderlying(final Underlying underlying)
		{
			for (AxisPaint i : AxisPaint.values())
			{
				if (getUnderlying(i).mValue == underlying.mValue)
				{
					return i;
				}
			}

			throw new IllegalArgumentException();
		}

		public static EnumSet<AxisPaint> toEnumSetOf(final Underlying underlying)
		{
			AxisPaint[] values = AxisPaint.values();
			Arrays.sort(values);

			EnumSet<AxisPaint> result = EnumSet.noneOf(AxisPaint.class);

			int value = underlying.mValue;
			// Tracing 31: None is taken because it is 0, then Axis, Grid, Labels, Title and
			// CustomGrid each remove their bit, leaving 0, so All itself is not added. Tracing
			// 16384 gives None and After, and DetectedTitle then fails because its bit is already
			// gone.
			for (AxisPaint i : values)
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

			if (!other.getClass().equals(Underlying.class))
			{
				return false;
			}

			final Underlying rhs = (Underlying)other;
			return mValue == rhs.mValue;
		}

		protected int getHashCode()
		{
			// Class hash plus the number, so equal numbers hash alike.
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

		public int mValue;

	}

	private AxisPaint(final int value) {
		mUnderlyingValue = new Underlying(value);
	}

	public final Underlying mUnderlyingValue;

}
