// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * A stream of bytes. As everywhere in the runtime a byte is held in a short (0..255).
 * Subclasses give read, write and the position; seek origins are 0 begin, 1 current, 2 end.
 */
public abstract class Stream extends com.belnevo.sfxnet.System.Object
{
	/** Reads up to count bytes into buffer at offset; returns the number read, 0 at the end. */
	public abstract int read(short[] buffer, int offset, int count);

	public abstract void write(short[] buffer, int offset, int count);

	public abstract long getLength();

	public abstract long getPosition();

	public abstract void setPosition(long value);

	/** The next byte, or -1 at the end. */
	public int readByte()
	{
		short[] one = new short[1];
		return read(one, 0, 1) == 1 ? one[0] : -1;
	}

	public void writeByte(int value)
	{
		write(new short[] { (short)(value & 0xFF) }, 0, 1);
	}

	public long seek(long offset, int origin)
	{
		long base = origin == 1 ? getPosition() : origin == 2 ? getLength() : 0;
		setPosition(base + offset);
		return getPosition();
	}

	public long seek(long offset)
	{
		return seek(offset, 0);
	}

	public void flush()
	{
	}

	public void close()
	{
	}

	public void dispose()
	{
		close();
	}

	/** This stream seen as a java.io.InputStream (for ImageIO and other Java readers). */
	public InputStream toInputStream()
	{
		return new InputStream()
		{
			@Override
			public int read()
			{
				return readByte();
			}

			@Override
			public int read(byte[] b, int off, int len)
			{
				short[] buffer = new short[len];
				int n = Stream.this.read(buffer, 0, len);
				for (int i = 0; i < n; i++)
					b[off + i] = (byte)buffer[i];
				return n <= 0 && len > 0 ? -1 : n;
			}
		};
	}

	/** This stream seen as a java.io.OutputStream. */
	public OutputStream toOutputStream()
	{
		return new OutputStream()
		{
			@Override
			public void write(int b)
			{
				writeByte(b);
			}

			@Override
			public void write(byte[] b, int off, int len)
			{
				Stream.this.write(Bytes.toShorts(b, off, len), 0, len);
			}

			@Override
			public void flush()
			{
				Stream.this.flush();
			}
		};
	}

	/** Conversions between Java bytes and the runtime's short bytes. */
	static final class Bytes
	{
		static short[] toShorts(byte[] b, int off, int len)
		{
			short[] s = new short[len];
			for (int i = 0; i < len; i++)
				s[i] = (short)(b[off + i] & 0xFF);
			return s;
		}

		static byte[] toBytes(short[] s, int off, int len)
		{
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++)
				b[i] = (byte)s[off + i];
			return b;
		}

		static UncheckedIOException wrap(IOException e)
		{
			return new UncheckedIOException(e);
		}
	}
}
