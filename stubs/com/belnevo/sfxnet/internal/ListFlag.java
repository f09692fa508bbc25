// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Tells whether a property holds a list that can be bound to data. */
public class ListFlag extends com.belnevo.sfxnet.System.Object
{
	private final boolean listBindable;

	public ListFlag(boolean listBindable)
	{
		this.listBindable = listBindable;
	}

	@Override
	protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof ListFlag && ((ListFlag)other).listBindable == listBindable;
	}

	@Override
	protected int getHashCode()
	{
		return Boolean.hashCode(listBindable);
	}
}
