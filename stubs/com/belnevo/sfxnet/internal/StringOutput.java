// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** A text writer into memory; getText gives what was written. */
public class StringOutput extends com.belnevo.sfxnet.System.Object
{
	private final java.lang.StringBuilder text = new java.lang.StringBuilder();
	private boolean closed;

	/** The culture is the one that values would be formatted with; strings are written as they are. */
	public StringOutput(CultureInfo culture)
	{
	}

	/** Appends the text; throws InvalidOperationException after close. */
	public void write(String s)
	{
		if (closed)
			throw new InvalidOperationException("Cannot write to a closed writer.");
		text.append(s);
	}

	public void close()
	{
		closed = true;
	}

	public String getText()
	{
		return text.toString();
	}
}
