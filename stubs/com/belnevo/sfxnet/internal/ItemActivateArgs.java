// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Asks a list for the size of an item before it is shown: the handler measures with the graphics
 * and sets the width and height.
 */
public class ItemActivateArgs extends MeasureItemEventArgs
{
	public ItemActivateArgs(Graphics2 graphics, int index)
	{
		super(graphics, index);
	}
}
