// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.Base64;

/**
 * Base64 text of bytes (held in shorts), and back.
 */
public final class EncodingUtil
{
	private EncodingUtil()
	{
	}

	public static String encode(short[] bytes)
	{
		return Base64.getEncoder().encodeToString(Stream.Bytes.toBytes(bytes, 0, bytes.length));
	}

	/** Throws NetException when the text is not Base64. */
	public static short[] decode(String text)
	{
		try
		{
			byte[] b = Base64.getMimeDecoder().decode(text);
			return Stream.Bytes.toShorts(b, 0, b.length);
		}
		catch (IllegalArgumentException | NullPointerException e)
		{
			throw new NetException("Invalid Base64 text.");
		}
	}
}
