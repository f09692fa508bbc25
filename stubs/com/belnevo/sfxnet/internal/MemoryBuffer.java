// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A growable byte buffer used as a stream.
 */
public class MemoryBuffer extends MemoryStream
{
	public MemoryBuffer()
	{
	}

	public MemoryBuffer(short[] data)
	{
		super(data);
	}

	public MemoryBuffer(short[] data, boolean writable)
	{
		super(data, writable);
	}
}
