// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Unpacks bytes given as text: each character carries one byte (its low 8 bits).
 */
public final class StringDecoder
{
	private StringDecoder()
	{
	}

	public static short[] decode(String text)
	{
		short[] bytes = new short[text.length()];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (short)(text.charAt(i) & 0xFF);
		return bytes;
	}
}
