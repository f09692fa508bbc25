// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The bytes of a licence payload given as Base64 text.
 */
public final class TextDecoder
{
	private TextDecoder()
	{
	}

	/** Throws LoadException when the text is not Base64. */
	public static short[] decode(String text)
	{
		try
		{
			return EncodingUtil.decode(text);
		}
		catch (NetException e)
		{
			throw new LoadException(e.getMessage());
		}
	}
}
