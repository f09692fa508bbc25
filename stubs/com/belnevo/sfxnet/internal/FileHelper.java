// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Text files: existence, opening for reading, creating for writing (UTF-8).
 */
public final class FileHelper
{
	private FileHelper()
	{
	}

	public static boolean exists(String path)
	{
		return FileUtil.exists(path);
	}

	public static TextFileReader openText(String path)
	{
		return new TextFileReader(path);
	}

	public static TextFileWriter createText(String path)
	{
		return new TextFileWriter(path);
	}
}
