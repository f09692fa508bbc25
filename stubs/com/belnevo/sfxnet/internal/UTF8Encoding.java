// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8, with or without the byte order mark before written text. Invalid input is replaced
 * when decoding (the second flag is kept for the callers' form only).
 */
public class UTF8Encoding extends Encoding
{
	private final boolean byteOrderMark;

	public UTF8Encoding(boolean byteOrderMark, boolean throwOnInvalid)
	{
		super(StandardCharsets.UTF_8);
		this.byteOrderMark = byteOrderMark;
	}

	@Override
	public short[] getPreamble()
	{
		return byteOrderMark ? new short[] { 0xEF, 0xBB, 0xBF } : new short[0];
	}
}
