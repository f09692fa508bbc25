/*
 * Lists bit flags that select which parts of a chart a file holds, and each constant wraps an
 * Underlying carrying its integer mask. The single flags are powers of two, while All, Template
 * and Default combine several of them. Underlying carries the raw mask, converts it to and from
 * EnumSets and single constants, and isFlags reports true.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum FileContents
{
	General(1),
	Fonts(2),
	Scale(4),
	Titles(8),
	ColorsAndStyles(16),
	SeriesAttributes(32),
	PerPointAttributes(64),
	Text(128),
	Data(512),
	DockableBars(1024),
	Extensions(2048),
	PrinterInfo(4096),
	Pictures(8192),
	AxisSections(16384),
	CustomGridlines(32768),
	License(65536),
	Internet(131072),
	ScrollZoomInfo(262144),
	DataBind(524288),
	/**
	 * 2^20 - 1, which sets every bit from General through DataBind, including 256, a bit that no
	 * constant names.
	 */
	All(1048575),
	ReuseExtensions(1048576),
	TitlesText(2097152),
	CustomGridlinesText(4194304),
	/**
	 * ReuseExtensions plus General, Fonts, Titles, ColorsAndStyles, SeriesAttributes,
	 * DockableBars, Extensions, Pictures, AxisSections and CustomGridlines: 1048576 + 32768 +
	 * 16384 + 8192 + 2048 + 1024 + 32 + 16 + 8 + 2 + 1.
	 */
	Template(1109051),
	/**
	 * ReuseExtensions, DataBind and ScrollZoomInfo plus the low sixteen bits (65535), so it leaves
	 * out License, Internet, TitlesText and CustomGridlinesText.
	 */
	Default(1900543);

	public final Underlying mUnderlyingValue;

	FileContents(int val)
	{
		this.mUnderlyingValue = new Underlying(val);
	}

	static public class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public Underlying(int val)
		{
			mValue = val;
		}

		public Underlying()
		{
			// No constant has mask 0, so fromUnderlying on a default-built Underlying throws.
			this(0);
		}

		public Underlying(FileContents that)
		{
			assign(that.mUnderlyingValue);
		}

		public int mValue;
		
		@Override
		public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object r_)
		{
			super.assign(r_);
			mValue = ((Underlying)r_).mValue;
			return this;
		}

		public Underlying assign(Underlying r_)
		{
			return (Underlying)assign((com.belnevo.sfxnet.System.Object)r_);
		}

		public static final int General = 1;
		public static final int Fonts = 2;
		public static final int Scale = 4;
		public static final int Titles = 8;
		public static final int ColorsAndStyles = 16;
		public static final int SeriesAttributes = 32;
		public static final int PerPointAttributes = 64;
		public static final int Text = 128;
		public static final int Data = 512;
		public static final int DockableBars = 1024;
		public static final int Extensions = 2048;
		public static final int PrinterInfo = 4096;
		public static final int Pictures = 8192;
		public static final int AxisSections = 16384;
		public static final int CustomGridlines = 32768;
		public static final int License = 65536;
		public static final int Internet = 131072;
		public static final int ScrollZoomInfo = 262144;
		public static final int DataBind = 524288;
		public static final int All = 1048575;
		public static final int ReuseExtensions = 1048576;
		public static final int TitlesText = 2097152;
		public static final int CustomGridlinesText = 4194304;
		public static final int Template = 1109051;
		public static final int Default = 1900543;

		public boolean isFlags()
		{
			return true;
		}

		public Underlying duplicate()
		{
			return (Underlying)cloneObject();
		}

		public static Underlying fromInt(int r_)
		{
			return new Underlying(r_);
		}

		public static int toInt(Underlying r_)
		{
			return r_.mValue;
		}

		public static int toInt(com.belnevo.sfxnet.System.Enum r_)
		{
			return toInt((Underlying)r_);
		}

		public static int toInt(com.belnevo.sfxnet.System.Object r_)
		{
			return toInt((Underlying)r_);
		}

		public static Underlying getUnderlying(FileContents that)
		{
			return that.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<FileContents> that)
		{
			// ORs the masks, so General with Fonts gives 3. fromUnderlying(3) then throws, because
			// it finds only the exact mask of a single constant.
			int val = 0;
			for (FileContents r_ : that)
			{
				val |= r_.mUnderlyingValue.mValue;
			}
			return new Underlying(val);
		}

		public static FileContents fromUnderlying(Underlying that)
		{
			for (FileContents r_ : FileContents.values())
			{
				if (r_.mUnderlyingValue.mValue == that.mValue)
					return r_;
			}
			throw new IllegalArgumentException();
		}

		public static EnumSet<FileContents> toSet(Underlying that)
		{
			FileContents[] values = FileContents.values();
			// Ordinal order puts the single flags before the composites, so they claim their bits
			// first. toSet(Default) yields its eighteen single flags, including ReuseExtensions,
			// but not All, Template or Default, which fail once those bits are removed. The
			// leftover 256 bit adds nothing.
			Arrays.sort(values);
			EnumSet<FileContents> result = EnumSet.noneOf(FileContents.class);
			int val = that.mValue;
			for (FileContents r_ : values)
			{
				if ((r_.mUnderlyingValue.mValue & val) == r_.mUnderlyingValue.mValue)
				{
					val -= r_.mUnderlyingValue.mValue;
					result.add(r_);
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
			return toSet(this);
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object r_)
		{
			if (r_ == null) return false;
			if (!r_.getClass().equals(Underlying.class)) return false;
			return mValue == ((Underlying)r_).mValue;
		}

		protected int getHashCode()
		{
			return mValue + Underlying.class.hashCode();
		}

		static public Assembly GetAssembly()
  	{
    	return new ChartFX_WinForms();
  	}


	public com.belnevo.sfxnet.System.Enum asEnum()
		{
			return duplicate();
		}


	public com.belnevo.sfxnet.internal.EnumValue toUnderlying()
		{
			return duplicate();
		}
	}
}
