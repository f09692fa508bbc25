// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.InputStreamReader;

/**
 * Reads the text of a stream: UTF-8 unless another encoding is given; a leading byte order mark
 * is skipped.
 */
public class StreamReader extends TextReader
{
	public StreamReader(Stream stream)
	{
		this(stream, new UTF8Encoding(false, false));
	}

	public StreamReader(Stream stream, Encoding encoding)
	{
		setReader(new InputStreamReader(stream.toInputStream(), encoding.getCharset()));
		if (peek() == '\uFEFF')
			read();
	}
}
