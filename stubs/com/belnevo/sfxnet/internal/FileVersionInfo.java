// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The version a program file carries: for a jar, the Implementation-Version of its manifest.
 */
public class FileVersionInfo extends com.belnevo.sfxnet.System.Object
{
	private final VersionInfo version;

	private FileVersionInfo(VersionInfo version)
	{
		this.version = version;
	}

	/** Throws FileAccessException when the file is no jar or carries no version. */
	public static FileVersionInfo getVersionInfo(String path)
	{
		String text = null;
		if (path.endsWith(".jar") && new java.io.File(path).isFile())
		{
			try (JarFile jar = new JarFile(path))
			{
				Manifest manifest = jar.getManifest();
				if (manifest != null)
					text = manifest.getMainAttributes().getValue("Implementation-Version");
			}
			catch (IOException e)
			{
				throw new FileAccessException(e.getMessage());
			}
		}
		if (text == null || !text.matches("\\d+(\\.\\d+){0,3}"))
			throw new FileAccessException("No version information in " + path);
		return new FileVersionInfo(VersionInfo.parse(text));
	}

	public int getMajorPart()
	{
		return version.getMajor();
	}

	public int getMinorPart()
	{
		return version.getMinor();
	}

	public int getBuildPart()
	{
		return version.getBuild();
	}

	public int getPrivatePart()
	{
		return version.getRevision();
	}
}
