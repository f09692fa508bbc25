// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Asks for the size of an owner-drawn item: the handler measures with the graphics and sets
 * the width and height.
 */
public class MeasureItemEventArgs extends PaintArgs
{
	private final int index;
	private int itemWidth = 0;
	private int itemHeight = 0;

	public MeasureItemEventArgs(Graphics2 graphics, int index)
	{
		super(graphics, new Rectangle());
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}

	public int getItemWidth()
	{
		return itemWidth;
	}

	public void setItemWidth(int value)
	{
		itemWidth = value;
	}

	public int getItemHeight()
	{
		return itemHeight;
	}

	public void setItemHeight(int value)
	{
		itemHeight = value;
	}
}
