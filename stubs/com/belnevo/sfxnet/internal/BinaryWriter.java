// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.nio.charset.StandardCharsets;

/**
 * Writes binary values into a stream in the layout that DataReader reads.
 */
public class BinaryWriter extends com.belnevo.sfxnet.System.Object
{
	private final Stream stream;

	public BinaryWriter(Stream stream)
	{
		this.stream = stream;
	}

	private void writeLittleEndian(long value, int size)
	{
		short[] b = new short[size];
		for (int i = 0; i < size; i++)
			b[i] = (short)((value >>> (8 * i)) & 0xFF);
		stream.write(b, 0, size);
	}

	public void writeByte(short value)
	{
		stream.writeByte(value);
	}

	public void writeBoolean(boolean value)
	{
		stream.writeByte(value ? 1 : 0);
	}

	public void writeBytes(short[] bytes)
	{
		stream.write(bytes, 0, bytes.length);
	}

	public void writeSByte(byte value)
	{
		stream.writeByte(value);
	}

	/** One character as UTF-8. */
	public void writeChar(char c)
	{
		writeChars(new char[] { c });
	}

	public void writeUInt32(long value)
	{
		writeLittleEndian(value, 4);
	}

	public void writeUInt64(long value)
	{
		writeLittleEndian(value, 8);
	}

	/** A 16-byte decimal: 96-bit magnitude (low, middle, high) then flags with scale and sign. */
	public void writeDecimal(java.math.BigDecimal value)
	{
		if (value.scale() < 0)
			value = value.setScale(0);
		java.math.BigInteger magnitude = value.unscaledValue().abs();
		writeLittleEndian(magnitude.longValue(), 8);
		writeLittleEndian(magnitude.shiftRight(64).longValue(), 4);
		writeInt32((value.scale() << 16) | (value.signum() < 0 ? 0x80000000 : 0));
	}

	public void writeInt16(short value)
	{
		writeLittleEndian(value, 2);
	}

	public void writeUInt16(int value)
	{
		writeLittleEndian(value, 2);
	}

	public void writeInt32(int value)
	{
		writeLittleEndian(value, 4);
	}

	public void writeInt64(long value)
	{
		writeLittleEndian(value, 8);
	}

	public void writeSingle(float value)
	{
		writeLittleEndian(Float.floatToIntBits(value), 4);
	}

	public void writeDouble(double value)
	{
		writeLittleEndian(Double.doubleToLongBits(value), 8);
	}

	/** The characters as UTF-8, with no length before them. */
	public void writeChars(char[] chars)
	{
		byte[] b = new String(chars).getBytes(StandardCharsets.UTF_8);
		stream.write(Stream.Bytes.toShorts(b, 0, b.length), 0, b.length);
	}

	/** A 7-bit encoded byte count, then the UTF-8 bytes. */
	public void writeString(String value)
	{
		byte[] b = value.getBytes(StandardCharsets.UTF_8);
		int length = b.length;
		while (length >= 0x80)
		{
			stream.writeByte((length & 0x7F) | 0x80);
			length >>>= 7;
		}
		stream.writeByte(length);
		stream.write(Stream.Bytes.toShorts(b, 0, b.length), 0, b.length);
	}

	public void flush()
	{
		stream.flush();
	}

	public void close()
	{
		stream.flush();
		stream.close();
	}
}
