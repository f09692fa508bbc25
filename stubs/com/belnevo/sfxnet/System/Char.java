// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The runtime's boxed character, and the character tests. */
public final class Char extends Object
{
	private final char value;

	private Char(char value)
	{
		this.value = value;
	}

	public static Char box(char value)
	{
		return new Char(value);
	}

	/** The char of a boxed value; a number gives the character of that code. */
	public static char unbox(java.lang.Object value)
	{
		java.lang.Object v = getAPIObject(value);
		if (v instanceof Character)
			return (Character)v;
		return (char)number(v).intValue();
	}

	/** A text of exactly one character. */
	public static char parse(java.lang.String text, CultureInfo culture)
	{
		if (text.length() != 1)
			throw new com.belnevo.sfxnet.internal.FormatException("String must be exactly one character long.");
		return text.charAt(0);
	}

	public static boolean isDigit(char c)
	{
		return Character.isDigit(c);
	}

	public static boolean isWhiteSpace(char c)
	{
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}

	public static boolean isLetterOrDigit(char c)
	{
		return Character.isLetterOrDigit(c);
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Char && ((Char)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return value;
	}

	@Override
	public java.lang.String toString()
	{
		return java.lang.String.valueOf(value);
	}
}
