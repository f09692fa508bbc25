// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Data of a list item's state change: the item's index and its new state flags. */
public class ItemStateArgs extends com.belnevo.sfxnet.System.EventArgs
{
	private final int index;
	private final int state;

	public ItemStateArgs(int index, int state)
	{
		this.index = index;
		this.state = state;
	}

	public int getIndex()
	{
		return index;
	}

	public int getState()
	{
		return state;
	}
}
