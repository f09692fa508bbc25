// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A growable run of characters that text is built in.
 */
public class TextBuffer extends com.belnevo.sfxnet.System.Object
{
	private final java.lang.StringBuilder text;

	public TextBuffer()
	{
		text = new java.lang.StringBuilder();
	}

	public TextBuffer(int capacity)
	{
		text = new java.lang.StringBuilder(Math.max(0, capacity));
	}

	public TextBuffer(String value)
	{
		text = new java.lang.StringBuilder(value == null ? "" : value);
	}

	/** Appends the text; null appends nothing. */
	public TextBuffer append(String value)
	{
		if (value != null)
			text.append(value);
		return this;
	}

	public TextBuffer append(char c)
	{
		text.append(c);
		return this;
	}

	/** Appends the character count times. */
	public TextBuffer append(char c, int count)
	{
		for (int i = 0; i < count; i++)
			text.append(c);
		return this;
	}

	/** Appends the number in decimal digits. */
	public TextBuffer append(int value)
	{
		text.append(value);
		return this;
	}

	/** Appends the format with its {0}, {1} ... places filled from args. */
	public TextBuffer appendFormat(String format, java.lang.Object... args)
	{
		text.append(com.belnevo.sfxnet.System.String.format(format, args));
		return this;
	}

	public TextBuffer append(char[] chars)
	{
		text.append(chars);
		return this;
	}

	public int getLength()
	{
		return text.length();
	}

	/** Cuts the text to the length, or pads it with '\0'. */
	public void setLength(int length)
	{
		text.setLength(length);
	}

	public TextBuffer insert(int index, char c)
	{
		text.insert(index, c);
		return this;
	}

	public void setCharAt(int index, char c)
	{
		text.setCharAt(index, c);
	}

	@Override
	public boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof TextBuffer && toString().equals(other.toString());
	}

	@Override
	public int getHashCode()
	{
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return text.toString();
	}
}
