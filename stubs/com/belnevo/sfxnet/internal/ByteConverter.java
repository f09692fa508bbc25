// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.nio.charset.StandardCharsets;

/**
 * The UTF-8 bytes (held in shorts) of a text.
 */
public final class ByteConverter
{
	private ByteConverter()
	{
	}

	public static short[] toBytes(String text)
	{
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		return Stream.Bytes.toShorts(b, 0, b.length);
	}
}
