// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A four-part version number: major.minor.build.revision.
 */
public class VersionInfo extends com.belnevo.sfxnet.System.Object
{
	private final int major, minor, build, revision;

	public VersionInfo(int major, int minor, int build, int revision)
	{
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}

	/** Parses "a.b[.c[.d]]"; missing parts are 0. */
	public static VersionInfo parse(String text)
	{
		int[] parts = new int[4];
		String[] fields = text.trim().split("\\.");
		for (int i = 0; i < fields.length && i < 4; i++)
			parts[i] = Integer.parseInt(fields[i].trim());
		return new VersionInfo(parts[0], parts[1], parts[2], parts[3]);
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	public int getBuild()
	{
		return build;
	}

	public int getRevision()
	{
		return revision;
	}

	/** Equal versions, or both null. */
	public static boolean areEqual(VersionInfo a, VersionInfo b)
	{
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof VersionInfo && toString().equals(other.toString());
	}

	@Override
	public int getHashCode()
	{
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return major + "." + minor + "." + build + "." + revision;
	}
}
