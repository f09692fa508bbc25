// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Reads a text file (UTF-8).
 */
public class TextFileReader extends StreamReader
{
	public TextFileReader(String path)
	{
		super(File.open(path, 3, 1, 1));
	}
}
