// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.StringReader;

/**
 * Makes text readers.
 */
public final class TextReaderFactory
{
	private TextReaderFactory()
	{
	}

	/** A reader over the given text. */
	public static TextReader create(String text)
	{
		return new TextReader(new StringReader(text));
	}
}
