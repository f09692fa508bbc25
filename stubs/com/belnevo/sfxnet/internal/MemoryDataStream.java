// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A stream over the bytes of a licence payload.
 */
public class MemoryDataStream extends MemoryStream
{
	public MemoryDataStream()
	{
	}

	public MemoryDataStream(short[] data)
	{
		super(data);
	}

	public MemoryDataStream(short[] data, boolean writable)
	{
		super(data, writable);
	}
}
