// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The value of a data field that holds nothing, as distinct from a missing field (null). */
public final class DBNull extends com.belnevo.sfxnet.System.Object
{
	public static final DBNull Value = new DBNull();

	private DBNull()
	{
	}

	@Override
	public String toString()
	{
		return "";
	}
}
