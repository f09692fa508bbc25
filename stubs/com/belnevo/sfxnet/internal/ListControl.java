// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A list of items to pick from, drawn by the program: each item is drawn through
 * onItemStateChanged (with the surface, font, bounds, index and draw state); onItemActivated is
 * where a list measures an item.
 */
public class ListControl extends ComboBoxControl
{
	public ListControl()
	{
		setDrawMode(1);
	}

	/**
	 * 0 none can be picked, 1 one at a time.
	 */
	public void setSelectionMode(int value)
	{
		combo.setEnabled(value != 0 && isEnabled());
	}

	@Override
	protected void onDrawItem(DrawItemArgs e)
	{
		super.onDrawItem(e);
		onItemStateChanged(new ItemStateArgs(e.getGraphics(), e.getFont(), e.getBounds(), e.getIndex(), e.getState()));
	}

	protected void onItemStateChanged(ItemStateArgs e)
	{
	}

	protected void onItemActivated(ItemActivateArgs e)
	{
	}
}
