// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The value that stands for a missing value in a data source.
 */
public final class TypeSource extends com.belnevo.sfxnet.System.Object
{
	public static final TypeSource Value = new TypeSource();

	private TypeSource()
	{
	}

	@Override
	public String toString()
	{
		return "";
	}
}
