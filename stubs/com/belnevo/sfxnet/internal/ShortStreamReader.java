// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Reads little-endian values from a byte stream (layout of DataReader).
 */
public class ShortStreamReader extends DataReader
{
	public ShortStreamReader(Stream stream)
	{
		super(stream);
	}

	public int readInt()
	{
		return readInt32();
	}
}
