// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.Reader;

/**
 * The runtime's text reader; the reading itself is TextLineReader's.
 */
public class TextReader extends TextLineReader
{
	public TextReader(Reader reader)
	{
		super(reader);
	}

	protected TextReader()
	{
	}
}
