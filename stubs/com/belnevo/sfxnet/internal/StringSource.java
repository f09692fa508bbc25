// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A text to read as a character stream. */
public class StringSource extends java.io.StringReader
{
	public StringSource(String text)
	{
		super(text);
	}
}
