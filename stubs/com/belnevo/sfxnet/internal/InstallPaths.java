// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * Where the product's parts are installed: a folder of the given name beside the jar (or class
 * folder) that holds this runtime.
 */
public final class InstallPaths
{
	private static final InstallPaths instance = new InstallPaths();

	private InstallPaths()
	{
	}

	public static InstallPaths getInstance()
	{
		return instance;
	}

	public String getPath(String name)
	{
		java.io.File base = new java.io.File(".");
		CodeSource source = InstallPaths.class.getProtectionDomain().getCodeSource();
		try
		{
			if (source != null)
				base = new java.io.File(source.getLocation().toURI()).getAbsoluteFile().getParentFile();
		}
		catch (URISyntaxException e)
		{
			// keep the working folder
		}
		return new java.io.File(base, name).getPath();
	}
}
