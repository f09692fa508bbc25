// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Which parts of a view a refresh updates; getAll names every part. */
public final class UpdateFlags
{
	private UpdateFlags()
	{
	}

	public static int getAll()
	{
		return ~0;
	}
}
