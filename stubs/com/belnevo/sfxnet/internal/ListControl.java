// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A list of items to pick from, drawn by the program: picking an item reports its activation
 * (onItemActivated), and the selection moving reports the old and new item's state
 * (onItemStateChanged).
 */
public class ListControl extends ComboBoxControl
{
	private int selectionMode = 1;
	private int lastSelected = -1;

	public ListControl()
	{
		setDrawMode(1);
		combo.addActionListener(e -> {
			int index = getSelectedIndex();
			if (index != lastSelected)
			{
				if (lastSelected >= 0 && lastSelected < getItems().getCount())
					onItemStateChanged(new ItemStateArgs(lastSelected, 0));
				if (index >= 0)
					onItemStateChanged(new ItemStateArgs(index, 1));
				lastSelected = index;
			}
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

	protected void onItemStateChanged(ItemStateArgs e)
	{
	}

	protected void onItemActivated(ItemActivateArgs e)
	{
	}
}
