// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The encodings that writers name.
 */
public final class TextEncoding
{
	private TextEncoding()
	{
	}

	/** UTF-8 without a byte order mark. */
	public static Encoding getUtf8()
	{
		return new UTF8Encoding(false, false);
	}
}
