// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.Reader;

/**
 * Turns a Java reader into the runtime's text reader.
 */
public final class eu
{
	private eu()
	{
	}

	public static TextReader a(Reader reader)
	{
		return new TextReader(reader);
	}
}
