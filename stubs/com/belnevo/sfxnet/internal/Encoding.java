// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A character encoding on a Java charset; bytes are held in shorts (0..255).
 */
public class Encoding extends com.belnevo.sfxnet.System.Object
{
	private final Charset charset;

	public Encoding(Charset charset)
	{
		this.charset = charset;
	}

	/** The system's default encoding. */
	public static Encoding getDefault()
	{
		return new Encoding(Charset.defaultCharset());
	}

	public Charset getCharset()
	{
		return charset;
	}

	/** The bytes written before the text by a writer; none by default. */
	public short[] getPreamble()
	{
		return new short[0];
	}

	public short[] getBytes(String text)
	{
		byte[] b = text.getBytes(charset);
		return Stream.Bytes.toShorts(b, 0, b.length);
	}

	public char[] getChars(short[] bytes)
	{
		return getString(bytes).toCharArray();
	}

	public String getString(short[] bytes)
	{
		return charset.decode(ByteBuffer.wrap(Stream.Bytes.toBytes(bytes, 0, bytes.length))).toString();
	}
}
