// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The bytes (held in shorts) of a text of hexadecimal digit pairs.
 */
public final class HexConverter
{
	private HexConverter()
	{
	}

	public static short[] toShorts(String hex)
	{
		short[] bytes = new short[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (short)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}
}
