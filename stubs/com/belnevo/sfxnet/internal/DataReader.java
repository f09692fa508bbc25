// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Reads binary values from a stream in the runtime's layout: little-endian numbers, IEEE floats,
 * strings as a 7-bit encoded byte count then UTF-8, characters as UTF-8.
 */
public class DataReader extends com.belnevo.sfxnet.System.Object
{
	protected final Stream stream;

	public DataReader(Stream stream)
	{
		this.stream = stream;
	}

	private int next()
	{
		int b = stream.readByte();
		if (b < 0)
			throw new LoadException("Unable to read beyond the end of the stream.");
		return b;
	}

	private long readLittleEndian(int size)
	{
		long value = 0;
		for (int i = 0; i < size; i++)
			value |= (long)next() << (8 * i);
		return value;
	}

	public short readByte()
	{
		return (short)next();
	}

	public byte readSByte()
	{
		return (byte)next();
	}

	public boolean readBoolean()
	{
		return next() != 0;
	}

	/** Reads up to count bytes into buffer at offset; returns the number read. */
	public int readBytes(short[] buffer, int offset, int count)
	{
		int total = 0;
		while (total < count)
		{
			int n = stream.read(buffer, offset + total, count - total);
			if (n <= 0)
				break;
			total += n;
		}
		return total;
	}

	public short readInt16()
	{
		return (short)readLittleEndian(2);
	}

	public int readUInt16()
	{
		return (int)readLittleEndian(2);
	}

	public int readInt32()
	{
		return (int)readLittleEndian(4);
	}

	public long readUInt32()
	{
		return readLittleEndian(4);
	}

	public long readInt64()
	{
		return readLittleEndian(8);
	}

	/** The 64 bits of an unsigned value (Java has no wider primitive). */
	public long readUInt64()
	{
		return readLittleEndian(8);
	}

	public float readSingle()
	{
		return Float.intBitsToFloat(readInt32());
	}

	public double readDouble()
	{
		return Double.longBitsToDouble(readInt64());
	}

	/** A 16-byte decimal: 96-bit magnitude (low, middle, high) then flags with scale and sign. */
	public BigDecimal readDecimal()
	{
		long lo = readUInt32(), mid = readUInt32(), hi = readUInt32();
		int flags = readInt32();
		BigInteger magnitude = BigInteger.valueOf(hi).shiftLeft(64).or(BigInteger.valueOf(mid).shiftLeft(32)).or(BigInteger.valueOf(lo));
		BigDecimal value = new BigDecimal(magnitude, (flags >> 16) & 0xFF);
		return flags < 0 ? value.negate() : value;
	}

	public char readChar()
	{
		int b = next();
		if (b < 0x80)
			return (char)b;
		int extra = b >= 0xF0 ? 3 : b >= 0xE0 ? 2 : 1;
		byte[] bytes = new byte[extra + 1];
		bytes[0] = (byte)b;
		for (int i = 1; i <= extra; i++)
			bytes[i] = (byte)next();
		return new String(bytes, StandardCharsets.UTF_8).charAt(0);
	}

	public char[] readChars(int count)
	{
		char[] chars = new char[count];
		for (int i = 0; i < count; i++)
			chars[i] = readChar();
		return chars;
	}

	protected int read7BitEncodedInt()
	{
		int value = 0, shift = 0, b;
		do
		{
			b = next();
			value |= (b & 0x7F) << shift;
			shift += 7;
		}
		while ((b & 0x80) != 0);
		return value;
	}

	public String readString()
	{
		int length = read7BitEncodedInt();
		short[] bytes = new short[length];
		if (readBytes(bytes, 0, length) != length)
			throw new LoadException("Unable to read beyond the end of the stream.");
		return new String(Stream.Bytes.toBytes(bytes, 0, length), StandardCharsets.UTF_8);
	}

	public void close()
	{
		stream.close();
	}

	public void dispose()
	{
		close();
	}
}
