// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Reads a component layout resource: shorts of 2 bytes little-endian, strings as a short
 * character count then UTF-16LE characters, as the resource files are written.
 */
public class ResourceDataReader extends DataReader
{
	public ResourceDataReader(Stream stream)
	{
		super(stream);
	}

	public short readShort()
	{
		return readInt16();
	}

	@Override
	public String readString()
	{
		int count = readUInt16();
		char[] chars = new char[count];
		for (int i = 0; i < count; i++)
			chars[i] = (char)readUInt16();
		return new String(chars);
	}
}
