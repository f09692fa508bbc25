// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Reads the text of a stream line by line (UTF-8).
 */
public class LineReader extends StreamReader
{
	public LineReader(Stream stream)
	{
		super(stream);
	}
}
