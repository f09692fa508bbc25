// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Reads the binary values of a licence payload (layout of DataReader).
 */
public class BinaryDataReader extends DataReader
{
	public BinaryDataReader(Stream stream)
	{
		super(stream);
	}
}
