// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A list of items to pick from, drawn by the program: each item is drawn through
 * onItemStateChanged (with its index and draw state), and the user picking an item reports its
 * activation (onItemActivated).
 */
public class ListControl extends ComboBoxControl
{
	private int selectionMode = 1;

	public ListControl()
	{
		setDrawMode(1);
		combo.addActionListener(e -> {
			int index = getSelectedIndex();
			if (index >= 0 && selectionMode != 0 && !isUpdating())
				onItemActivated(new ItemActivateArgs(index));
		});
	}

	/**
	 * 0 none can be picked, 1 one at a time.
	 */
	public void setSelectionMode(int value)
	{
		selectionMode = value;
		combo.setEnabled(value != 0 && isEnabled());
	}

	@Override
	protected void onDrawItem(DrawItemArgs e)
	{
		super.onDrawItem(e);
		onItemStateChanged(new ItemStateArgs(e.getIndex(), e.getState()));
	}

	protected void onItemStateChanged(ItemStateArgs e)
	{
	}

	protected void onItemActivated(ItemActivateArgs e)
	{
	}
}
