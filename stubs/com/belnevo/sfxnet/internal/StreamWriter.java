// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;

/**
 * Writes text into a stream in the given encoding (UTF-8 by default), after its preamble.
 */
public class StreamWriter extends TextWriter
{
	private final Stream stream;

	public StreamWriter(Stream stream)
	{
		this(stream, new UTF8Encoding(false, false));
	}

	public StreamWriter(Stream stream, Encoding encoding)
	{
		this.stream = stream;
		short[] preamble = encoding.getPreamble();
		stream.write(preamble, 0, preamble.length);
		setWriter(new BufferedWriter(new OutputStreamWriter(stream.toOutputStream(), encoding.getCharset())));
	}

	/** Flushes the text into the stream and closes the stream. */
	@Override
	public void close()
	{
		flush();
		stream.close();
	}
}
