// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base64 text of data kept as shorts holding one unsigned byte (0 to 255) each. */
public final class Convert
{
	private Convert()
	{
	}

	public static String toBase64String(short[] data)
	{
		byte[] bytes = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			bytes[i] = (byte)data[i];
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}

	/** The bytes of a Base64 text; throws FormatException when it is not Base64. */
	public static short[] fromBase64String(String text)
	{
		byte[] bytes;
		try
		{
			bytes = java.util.Base64.getMimeDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			throw new FormatException(e.getMessage(), e);
		}
		short[] data = new short[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			data[i] = (short)(bytes[i] & 0xFF);
		return data;
	}
}
