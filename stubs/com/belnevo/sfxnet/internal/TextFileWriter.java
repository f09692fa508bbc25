// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Writes a new text file (UTF-8), replacing any file at the path.
 */
public class TextFileWriter extends StreamWriter
{
	public TextFileWriter(String path)
	{
		super(File.create(path));
	}
}
