// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The parts of an assembly's display name "Name, Version=a.b.c.d, Culture=..., PublicKeyToken=...".
 */
public class AssemblyReference extends com.belnevo.sfxnet.System.Object
{
	private final String fullName;

	public AssemblyReference(String fullName)
	{
		this.fullName = fullName;
	}

	public String getFullName()
	{
		return fullName;
	}

	/** The simple name, before the first comma. */
	public String getName()
	{
		int comma = fullName.indexOf(',');
		return (comma < 0 ? fullName : fullName.substring(0, comma)).trim();
	}

	private String getPart(String key)
	{
		for (String part : fullName.split(","))
		{
			part = part.trim();
			if (part.startsWith(key + "="))
				return part.substring(key.length() + 1).trim();
		}
		return null;
	}

	/** The Version part, or null when the name has none. */
	public VersionInfo getVersion()
	{
		String version = getPart("Version");
		return version == null ? null : VersionInfo.parse(version);
	}

	/** The bytes of the PublicKeyToken part, or null when there is none. */
	public short[] getPublicKeyToken()
	{
		String token = getPart("PublicKeyToken");
		if (token == null || token.equalsIgnoreCase("null"))
			return null;
		short[] bytes = new short[token.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (short)Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	@Override
	public String toString()
	{
		return fullName;
	}
}
