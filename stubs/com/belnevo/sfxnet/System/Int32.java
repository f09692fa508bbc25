// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed 32-bit integer. */
public final class Int32 extends Object
{
	private final int value;

	private Int32(int value)
	{
		this.value = value;
	}

	public static Int32 box(int value)
	{
		return new Int32(value);
	}

	/** The int of a boxed value, runtime or Java (a runtime enum gives its number). */
	public static int unbox(java.lang.Object value)
	{
		Number n = Object.number(value);
		return n.intValue();
	}

	/** Parses the text with the culture's number symbols. */
	public static int parse(java.lang.String text, CultureInfo culture)
	{
		Number n = culture.parseNumber(text, true);
		return n.intValue();
	}

	/** The number's digits, without group separators (the same in every culture). */
	public static java.lang.String toString(int value)
	{
		return Integer.toString(value);
	}

	public static int parse(java.lang.String text)
	{
		return parse(text, CultureInfo.getCurrentCulture());
	}

	/** The text to read and, after tryParse, the number read. */
	public static final class TryParseArgs
	{
		public final java.lang.String text;
		public int result;

		public TryParseArgs(java.lang.String text, int result)
		{
			this.text = text;
			this.result = result;
		}
	}

	/** Reads args.text with the current culture into args.result; false (and result 0) when it is not a number. */
	public static boolean tryParse(TryParseArgs args)
	{
		try
		{
			args.result = parse(args.text);
			return true;
		}
		catch (RuntimeException e)
		{
			args.result = 0;
			return false;
		}
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Int32 && ((Int32)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return Integer.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return Integer.toString(value);
	}
}
