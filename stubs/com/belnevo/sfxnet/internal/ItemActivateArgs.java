// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The item of a list that was picked.
 */
public class ItemActivateArgs extends com.belnevo.sfxnet.System.EventArgs
{
	private final int index;

	public ItemActivateArgs(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}
}
