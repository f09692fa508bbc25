// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A stream over an array of bytes (held in shorts).
 */
public class ShortStream extends MemoryStream
{
	public ShortStream()
	{
	}

	public ShortStream(short[] data)
	{
		super(data);
	}

	public ShortStream(short[] data, boolean writable)
	{
		super(data, writable);
	}
}
