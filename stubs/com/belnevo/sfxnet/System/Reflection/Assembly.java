// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Reflection;

/**
 * Describes one of the product's assemblies by its display name and file version.
 */
public class Assembly
{
	/** Display name in .NET form: "Name, Version=a.b.c.d, Culture=..., PublicKeyToken=...". */
	protected String fullName;
	protected String fileVersion;

	/**
	 * Returns the Version part of the display name, or the file version when the name has none.
	 */
	public String getVersion()
	{
		if (fullName != null)
		{
			for (String part : fullName.split(","))
			{
				part = part.trim();
				if (part.startsWith("Version="))
					return part.substring("Version=".length());
			}
		}
		return fileVersion;
	}
}
