// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A growable byte buffer that holds saved state.
 */
public class StateBuffer extends MemoryStream
{
	public StateBuffer()
	{
	}

	public StateBuffer(short[] data)
	{
		super(data);
	}

	public StateBuffer(short[] data, boolean writable)
	{
		super(data, writable);
	}
}
