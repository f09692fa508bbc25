/*
 * Lists file formats as sequential codes 0 to 5, and each constant wraps an Underlying holding its
 * code. Underlying converts among ints, constants and EnumSets, and isFlags reports false. Its
 * static int constants repeat the codes for plain int comparisons.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum FileFormat
{
	Binary(0),
	BinaryTemplate(1),
	Xml(2),
	Text(3),
	Bitmap(4),
	Metafile(5);

	public final Underlying mUnderlyingValue;

	FileFormat(int val)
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
			// Code 0 is Binary, so a default-built Underlying converts to Binary.
			this(0);
		}

		public Underlying(FileFormat that)
		{
			assign(that.mUnderlyingValue);
		}

		public int mValue;
		
		@Override
		public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object r_)
		{
			super.assign(r_);
			// Copies only the code. r_ must be an Underlying, or the cast throws
			// ClassCastException.
			mValue = ((Underlying)r_).mValue;
			return this;
		}

		public Underlying assign(Underlying r_)
		{
			return (Underlying)assign((com.belnevo.sfxnet.System.Object)r_);
		}

		public static final int Binary = 0;
		public static final int BinaryTemplate = 1;
		public static final int Xml = 2;
		public static final int Text = 3;
		public static final int Bitmap = 4;
		public static final int Metafile = 5;

		public boolean isFlags()
		{
			return false;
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

		public static Underlying getUnderlying(FileFormat that)
		{
			return that.mUnderlyingValue;
		}

		public static Underlying fromSet(EnumSet<FileFormat> that)
		{
			int val = 0;
			for (FileFormat r_ : that)
			{
				val |= r_.mUnderlyingValue.mValue;
			}
			return new Underlying(val);
		}

		public static FileFormat fromUnderlying(Underlying that)
		{
			// Looks the code up among the constants; codes outside 0 to 5 throw
			// IllegalArgumentException, whereas fromInt keeps any int unchecked.
			for (FileFormat r_ : FileFormat.values())
			{
				if (r_.mUnderlyingValue.mValue == that.mValue)
					return r_;
			}
			throw new IllegalArgumentException();
		}

		public static EnumSet<FileFormat> toSet(Underlying that)
		{
			FileFormat[] values = FileFormat.values();
			// Breaks the code into bits in ordinal order, as for flag enums, so the set can hold
			// several formats: 3 yields Binary, BinaryTemplate and Xml. Use fromUnderlying to get
			// the one format for a code.
			Arrays.sort(values);
			EnumSet<FileFormat> result = EnumSet.noneOf(FileFormat.class);
			int val = that.mValue;
			for (FileFormat r_ : values)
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
			// Equal codes give equal hashes, which matches isEqual; isEqual also rejects any class
			// other than Underlying itself.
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
