/*
 * Defines single-bit flags held in a 64-bit value, each member naming one item, plus a mutable
 * Underlying box that converts between a raw long, one member and an EnumSet of members. combine
 * ORs members into one value, toSet splits a value back into members, and fromUnderlying accepts
 * only a value equal to exactly one member.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Values are distinct powers of two; no member uses 0x1 or 0x800000000.
 */
public enum MultiFlag
{
	CylSides(0x02),
	MarkerShape(0x04),
	MarkerSize(0x08),
	Picture(0x10),
	Volume(0x20),
	BorderWidth(0x40),
	BorderStyle(0x80),
	BorderColor(0x100),
	PointLabelAlignment(0x200),
	PointLabelAngle(0x400),
	FillMode(0x800),
	BorderEffect(0x1000),
	Color(0x2000),
	BkColor(0x4000),
	Link(0x8000),
	MarkerStep(0x10000),
	Stacked(0x20000),
	AxisY(0x40000),
	Gallery(0x80000),
	Pattern(0x100000),
	Visible(0x200000),
	Border(0x400000),
	PointLabels(0x800000),
	SeparateSlice(0x1000000),
	PointLabelTextColor(0x2000000),
	PointLabelBackColor(0x4000000),
	PointLabelBorderColor(0x8000000),
	PointLabelBorderWidth(0x10000000),
	PointLabelFont(0x20000000),
	Tag(0x40000000),
	/**
	 * Written as a long literal because the int literal 0x80000000 would be negative.
	 */
	Text(0x80000000L),
	AxisX(0x100000000L),
	LineCap(0x200000000L),
	MarkerFont(0x400000000L),
	InternalBorder(0x1000000000L),
	SeriesOrder(0x2000000000L);

	public final Underlying mUnderlyingValue;

	MultiFlag(long value)
	{
		mUnderlyingValue =  new Underlying(value);
	}


	/**
	 * isFlags returns true, so combined values are expected; split them with toSet, since
	 * fromUnderlying throws IllegalArgumentException for any value that is not exactly one member,
	 * such as 0x06.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public final static long CylSides = 0x02;
		public final static long MarkerShape = 0x04;
		public final static long MarkerSize = 0x08;
		public final static long Picture = 0x10;
		public final static long Volume = 0x20;
		public final static long BorderWidth = 0x40;
		public final static long BorderStyle = 0x80;
		public final static long BorderColor = 0x100;
		public final static long PointLabelAlignment = 0x200;
		public final static long PointLabelAngle = 0x400;
		public final static long FillMode = 0x800;
		public final static long BorderEffect = 0x1000;
		public final static long Color = 0x2000;
		public final static long BkColor = 0x4000;
		public final static long Link = 0x8000;
		public final static long MarkerStep = 0x10000;
		public final static long Stacked = 0x20000;
		public final static long AxisY = 0x40000;
		public final static long Gallery = 0x80000;
		public final static long Pattern = 0x100000;
		public final static long Visible = 0x200000;
		public final static long Border = 0x400000;
		public final static long PointLabels = 0x800000;
		public final static long SeparateSlice = 0x1000000;
		public final static long PointLabelTextColor = 0x2000000;
		public final static long PointLabelBackColor = 0x4000000;
		public final static long PointLabelBorderColor = 0x8000000;
		public final static long PointLabelBorderWidth = 0x10000000;
		public final static long PointLabelFont = 0x20000000;
		public final static long Tag = 0x40000000;
		public final static long Text = 0x80000000L;
		public final static long AxisX = 0x100000000L;
		public final static long LineCap = 0x200000000L;
		public final static long MarkerFont = 0x400000000L;
		public final static long InternalBorder = 0x1000000000L;
		public final static long SeriesOrder = 0x2000000000L;


		public Underlying()
		{
			// The default 0 names no member, so fromUnderlying rejects it and toSet returns an
			// empty set.
			this(0);
		}


		public Underlying(long value)
		{
			mValue = value;
		}


		public Underlying(MultiFlag value)
		{
			assign(value.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object obj)
		{
			super.assignFrom(obj);
			mValue = ((Underlying)obj).mValue;
			return this;
		}

		public Underlying assign(Underlying value)
		{
			return (Underlying) assignFrom(value);
		}


		public Underlying copy()
		{
			return (Underlying)cloneObject();
		}


		public static Underlying of(long value)
		{
			return new Underlying(value);
		}


		public long mValue;


		public static long getValue(Underlying obj)
		{
			return obj.mValue;
		}


		public static long getEnumValue(com.belnevo.sfxnet.System.Enum obj)
		{
			return getValue((Underlying)obj);
		}


		public static long getObjectValue(com.belnevo.sfxnet.System.Object obj)
		{
			return getValue((Underlying)obj);
		}


		public boolean isFlags()
		{
			return true;
		}


		public static Underlying getUnderlying(MultiFlag value)
		{
			return value.mUnderlyingValue;
		}


		/**
		 * ORs member values: {CylSides, MarkerShape} gives 0x06, and an empty set gives 0.
		 */
		public static Underlying combine(EnumSet<MultiFlag> values)
		{
			long res = 0;
			for(MultiFlag value : values)
			{
				res |= value.mUnderlyingValue.mValue;
			}
			return new Underlying(res);
		}


		public static MultiFlag fromUnderlying(Underlying value)
		{
			for(MultiFlag val : MultiFlag.values())
			{
				MultiFlag.Underlying val_u_value = val.mUnderlyingValue;
				if(val_u_value.mValue == value.mValue)
				{
					return val;
				}
			}

			throw new IllegalArgumentException();
		}


		/**
		 * Walks members in declaration order and adds each one whose bit is set, subtracting that
		 * bit from value; 0x06 yields {CylSides, MarkerShape}, and bits with no member, such as
		 * 0x01, are dropped without error.
		 */
		public static EnumSet<MultiFlag> toSet(Underlying cvtValue)
		{
			MultiFlag.Underlying u_value;
			MultiFlag[] values = MultiFlag.values();
			Arrays.sort(values);

			EnumSet<MultiFlag> set = EnumSet.<MultiFlag> noneOf(MultiFlag.class);
			long value = cvtValue.mValue;
			for(MultiFlag val : values)
			{
				u_value = val.mUnderlyingValue;
				if((u_value.mValue & value) == u_value.mValue)
				{
					value -= u_value.mValue;
					set.add(val);
				}
			}
			return set;
		}


		public Enum<?> toEnum()
		{
			return fromUnderlying(this);
		}


		public EnumSet<?> toEnumSet()
		{
			return toSet(this);
		}


		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
		{
			if(obj == null)
			{
				return false;
			}

			// Exact class comparison, so a subclass instance never counts as equal.
			if(!obj.getClass().equals(Underlying.class))
			{
				return false;
			}

			return mValue == ((Underlying)obj).mValue;
		}


		protected int getHashCode()
		{
			// The cast keeps only the low 32 bits, so AxisX (0x100000000) hashes like 0; isEqual
			// still compares the full long.
			return Underlying.class.hashCode() + (int)mValue;
		}


		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum toEnumBase()
		{
			return copy();
		}


		public EnumValue copyBase()
		{
			return copy();
		}


	}


}
