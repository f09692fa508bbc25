// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Font;

/** A list item to draw in its state: the surface, font, bounds, index and state flags. */
public class ItemStateArgs extends DrawItemArgs
{
	public ItemStateArgs(Graphics2 graphics, Font font, Rectangle bounds, int index, int state)
	{
		super(graphics, font, bounds, index, state);
	}
}
