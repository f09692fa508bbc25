// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.Arrays;

/**
 * A stream over a growable array of bytes, or over a given array (then of fixed length, and
 * read-only when so asked).
 */
public class MemoryStream extends Stream
{
	private short[] data;
	private int length;
	private int position;
	private final boolean writable;
	private final boolean growable;

	public MemoryStream()
	{
		this.data = new short[256];
		this.writable = true;
		this.growable = true;
	}

	public MemoryStream(short[] data)
	{
		this(data, true);
	}

	public MemoryStream(short[] data, boolean writable)
	{
		this.data = data;
		this.length = data.length;
		this.writable = writable;
		this.growable = false;
	}

	@Override
	public int read(short[] buffer, int offset, int count)
	{
		int n = Math.max(0, Math.min(count, length - position));
		System.arraycopy(data, position, buffer, offset, n);
		position += n;
		return n;
	}

	@Override
	public int readByte()
	{
		return position < length ? data[position++] : -1;
	}

	@Override
	public void write(short[] buffer, int offset, int count)
	{
		if (!writable)
			throw new UnsupportedOperationException("The stream is read-only.");
		int end = position + count;
		if (end > data.length)
		{
			if (!growable)
				throw new UnsupportedOperationException("The stream cannot grow.");
			data = Arrays.copyOf(data, Math.max(end, data.length * 2));
		}
		System.arraycopy(buffer, offset, data, position, count);
		position = end;
		length = Math.max(length, end);
	}

	@Override
	public long getLength()
	{
		return length;
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		position = (int)value;
	}

	/** A copy of the bytes written so far. */
	public short[] toArray()
	{
		return Arrays.copyOf(data, length);
	}

	/** The bytes of the stream (a copy of exactly its length). */
	public short[] getBuffer()
	{
		return toArray();
	}
}
