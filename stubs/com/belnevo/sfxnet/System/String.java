// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/**
 * The runtime's string value, a wrapper of a Java string, and the runtime's string helpers, which
 * work on Java strings with the runtime's meanings (substring takes a start and a length, a
 * search that finds nothing gives -1, formats are composite formats such as "{0}, {1:N2}").
 */
public final class String extends Object
{
	public static final java.lang.String Empty = "";

	private final java.lang.String value;

	private String(java.lang.String value)
	{
		this.value = value;
	}

	/** The runtime value of a Java string; null stays null. */
	public static String fromString(java.lang.String value)
	{
		return value == null ? null : new String(value);
	}

	/** The Java string of a runtime value: a string as it is, any other value through toString; null stays null. */
	public static java.lang.String unbox(java.lang.Object value)
	{
		return value == null ? null : value.toString();
	}

	/** Runtime values of Java strings, for an argument list or a string array. */
	public static String[] fromStrings(java.lang.String[] values)
	{
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = fromString(values[i]);
		return result;
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof String && value.equals(((String)other).value);
	}

	@Override
	protected int getHashCode()
	{
		return value.hashCode();
	}

	@Override
	public java.lang.String toString()
	{
		return value;
	}

	public static boolean isNullOrEmpty(java.lang.String s)
	{
		return s == null || s.isEmpty();
	}

	public static int getLength(java.lang.String s)
	{
		return s.length();
	}

	public static boolean areEqual(java.lang.String a, java.lang.String b)
	{
		return java.util.Objects.equals(a, b);
	}

	public static boolean notEquals(java.lang.String a, java.lang.String b)
	{
		return !java.util.Objects.equals(a, b);
	}

	/** Joins the parts; a null part counts as empty. */
	public static java.lang.String concat(java.lang.String... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (java.lang.String part : parts)
		{
			if (part != null)
				sb.append(part);
		}
		return sb.toString();
	}

	public static char charAt(java.lang.String s, int index)
	{
		return s.charAt(index);
	}

	public static int indexOf(java.lang.String s, char c)
	{
		return s.indexOf(c);
	}

	public static int indexOf(java.lang.String s, char c, int start)
	{
		return s.indexOf(c, start);
	}

	public static int indexOf(java.lang.String s, java.lang.String part)
	{
		return s.indexOf(part);
	}

	public static int lastIndexOf(java.lang.String s, char c)
	{
		return s.lastIndexOf(c);
	}

	/** The last c at or before index start, or -1. */
	public static int lastIndexOf(java.lang.String s, char c, int start)
	{
		return s.lastIndexOf(c, start);
	}

	public static java.lang.String substring(java.lang.String s, int start)
	{
		return s.substring(start);
	}

	/** The length characters from start. */
	public static java.lang.String substring(java.lang.String s, int start, int length)
	{
		return s.substring(start, start + length);
	}

	/** s without the count characters from start. */
	public static java.lang.String remove(java.lang.String s, int start, int count)
	{
		return s.substring(0, start) + s.substring(start + count);
	}

	public static java.lang.String insert(java.lang.String s, int index, java.lang.String part)
	{
		return s.substring(0, index) + part + s.substring(index);
	}

	public static java.lang.String toLower(java.lang.String s, CultureInfo culture)
	{
		return s.toLowerCase(CultureInfo.toLocale(culture));
	}

	/** s with pad characters added on the left up to the given width. */
	public static java.lang.String padLeft(java.lang.String s, int width, char pad)
	{
		return java.lang.String.valueOf(pad).repeat(Math.max(0, width - s.length())) + s;
	}

	public static boolean startsWith(java.lang.String s, java.lang.String prefix)
	{
		return s.startsWith(prefix);
	}

	public static boolean endsWith(java.lang.String s, java.lang.String suffix)
	{
		return s.endsWith(suffix);
	}

	public static java.lang.String replace(java.lang.String s, java.lang.String oldPart, java.lang.String newPart)
	{
		return s.replace(oldPart, newPart);
	}

	public static java.lang.String replace(java.lang.String s, char oldChar, char newChar)
	{
		return s.replace(oldChar, newChar);
	}

	/** Without leading and trailing white space. */
	public static java.lang.String trim(java.lang.String s)
	{
		return s.strip();
	}

	public static char[] toCharArray(java.lang.String s)
	{
		return s.toCharArray();
	}

	public static java.lang.String intern(java.lang.String s)
	{
		return s.intern();
	}

	/** The string in Unicode normal form C. */
	public static java.lang.String normalize(java.lang.String s)
	{
		return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFC);
	}

	/** A property name as an element name: its first letter in upper case, by the culture's rules. */
	public static java.lang.String convertCase(java.lang.String name, CultureInfo culture)
	{
		if (name.isEmpty())
			return name;
		return name.substring(0, 1).toUpperCase(CultureInfo.toLocale(culture)) + name.substring(1);
	}

	/** Splits at any of the separators, or at white space when none are given; empty parts are kept. */
	public static java.lang.String[] split(java.lang.String s, char[] separators)
	{
		java.util.List<java.lang.String> parts = new java.util.ArrayList<>();
		int start = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			boolean separator = separators.length == 0 ? Character.isWhitespace(c) : new java.lang.String(separators).indexOf(c) >= 0;
			if (separator)
			{
				parts.add(s.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(s.substring(start));
		return parts.toArray(new java.lang.String[0]);
	}

	/** Compares two strings by the culture's collation, ignoring case when asked. */
	public static int compare(java.lang.String a, java.lang.String b, boolean ignoreCase, CultureInfo culture)
	{
		if (a == null || b == null)
			return a == b ? 0 : a == null ? -1 : 1;
		java.text.Collator collator = java.text.Collator.getInstance(CultureInfo.toLocale(culture));
		collator.setStrength(ignoreCase ? java.text.Collator.SECONDARY : java.text.Collator.TERTIARY);
		return collator.compare(a, b);
	}

	public static java.lang.String format(java.lang.String format, java.lang.Object... args)
	{
		return format(CultureInfo.getCurrentCulture(), format, args);
	}

	/**
	 * Fills a composite format: "{i}" or "{i,width}" or "{i:format}" stand for argument i (width
	 * right-aligns, a negative width left-aligns), "{{" and "}}" for braces. Numbers and dates
	 * are written with the culture's format.
	 */
	public static java.lang.String format(CultureInfo culture, java.lang.String format, java.lang.Object... args)
	{
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < format.length())
		{
			char c = format.charAt(i);
			if ((c == '{' || c == '}') && i + 1 < format.length() && format.charAt(i + 1) == c)
			{
				sb.append(c);
				i += 2;
				continue;
			}
			if (c != '{')
			{
				sb.append(c);
				i++;
				continue;
			}
			int end = format.indexOf('}', i);
			if (end < 0)
				throw new com.belnevo.sfxnet.internal.FormatException("Input string was not in a correct format.");
			java.lang.String item = format.substring(i + 1, end);
			java.lang.String itemFormat = null;
			int colon = item.indexOf(':');
			if (colon >= 0)
			{
				itemFormat = item.substring(colon + 1);
				item = item.substring(0, colon);
			}
			int width = 0;
			int comma = item.indexOf(',');
			if (comma >= 0)
			{
				width = Integer.parseInt(item.substring(comma + 1).trim());
				item = item.substring(0, comma);
			}
			java.lang.String text = culture.formatValue(args[Integer.parseInt(item.trim())], itemFormat);
			for (int pad = Math.abs(width) - text.length(); pad > 0 && width > 0; pad--)
				sb.append(' ');
			sb.append(text);
			for (int pad = Math.abs(width) - text.length(); pad > 0 && width < 0; pad--)
				sb.append(' ');
			i = end + 1;
		}
		return sb.toString();
	}
}
