// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * File tests and opening for reading or writing (modes and access as in File.open).
 */
public final class FileUtil
{
	private FileUtil()
	{
	}

	public static boolean exists(String path)
	{
		return path != null && new java.io.File(path).isFile();
	}

	public static Stream open(String path, int mode, int access)
	{
		return File.open(path, mode, access, 1);
	}
}
