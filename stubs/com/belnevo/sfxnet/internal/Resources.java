// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Parts of file paths; both '\' and '/' separate folder names.
 */
public final class Resources
{
	public static final char directorySeparatorChar = java.io.File.separatorChar;

	private Resources()
	{
	}

	private static int lastSeparator(String path)
	{
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	/** The folder part of a path: "" when it has none, null for null. */
	public static String getDirectoryName(String path)
	{
		if (path == null)
			return null;
		int i = lastSeparator(path);
		return i < 0 ? "" : path.substring(0, i);
	}

	public static String getFileName(String path)
	{
		return path == null ? null : path.substring(lastSeparator(path) + 1);
	}

	/** The extension with its dot ("" when none). */
	public static String getExtension(String path)
	{
		if (path == null)
			return null;
		int dot = path.lastIndexOf('.');
		return dot > lastSeparator(path) ? path.substring(dot) : "";
	}

	public static String getFileNameWithoutExtension(String path)
	{
		String name = getFileName(path);
		return name == null ? null : name.substring(0, name.length() - getExtension(name).length());
	}

	public static String getPathWithoutExtension(String path)
	{
		return path == null ? null : path.substring(0, path.length() - getExtension(path).length());
	}

	public static String combinePath(String folder, String name)
	{
		if (folder == null || folder.isEmpty())
			return name;
		return new java.io.File(folder, name).getPath();
	}
}
