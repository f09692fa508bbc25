// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed boolean. */
public final class Boolean extends Object
{
	private static final Boolean TRUE = new Boolean(true);
	private static final Boolean FALSE = new Boolean(false);

	private final boolean value;

	private Boolean(boolean value)
	{
		this.value = value;
	}

	public static Boolean box(boolean value)
	{
		return value ? TRUE : FALSE;
	}

	/** The boolean of a boxed value, runtime or Java; a number is true when it is not 0. */
	public static boolean unbox(java.lang.Object value)
	{
		java.lang.Object v = getAPIObject(value);
		if (v instanceof java.lang.Boolean)
			return (java.lang.Boolean)v;
		return number(v).doubleValue() != 0;
	}

	/** "True" or "False" in any case, around white space. */
	public static boolean parse(java.lang.String text, CultureInfo culture)
	{
		java.lang.String t = text.trim();
		if (t.equalsIgnoreCase("true"))
			return true;
		if (t.equalsIgnoreCase("false"))
			return false;
		throw new com.belnevo.sfxnet.internal.FormatException("String was not recognized as a valid Boolean.");
	}

	/** The text to read and, after tryParse, the value read. */
	public static final class TryParseArgs
	{
		public final java.lang.String text;
		public boolean result;

		public TryParseArgs(java.lang.String text, boolean result)
		{
			this.text = text;
			this.result = result;
		}
	}

	/** Reads args.text into args.result; false (and result false) when it is neither "True" nor "False". */
	public static boolean tryParse(TryParseArgs args)
	{
		try
		{
			args.result = parse(args.text, null);
			return true;
		}
		catch (RuntimeException e)
		{
			args.result = false;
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
		return other instanceof Boolean && ((Boolean)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return java.lang.Boolean.hashCode(value);
	}

	@Override
	public java.lang.String toString()
	{
		return value ? "True" : "False";
	}
}
