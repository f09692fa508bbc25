// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Pages on tabs over a JTabbedPane: each child control is one page, titled with its text.
 * Selecting another tab raises the selected-index-changed handlers.
 */
public class TabControl extends Control
{
	private final JTabbedPane tabs = new JTabbedPane();
	private final ArrayList<DelegateBase> selectedIndexChanged = new ArrayList<DelegateBase>();
	private Image2 itemSize = null;
	private Point2 padding = null;
	private boolean showToolTips = false;

	public TabControl()
	{
		setPeer(tabs);
		tabs.addChangeListener(e -> {
			updateTabs();
			// Taking the last page away leaves no selection; that is no new page to show.
			if (tabs.getSelectedIndex() >= 0)
				raise(selectedIndexChanged, com.belnevo.sfxnet.System.EventArgs.Empty);
		});
	}

	@Override
	protected void addPeerChild(Control child)
	{
		tabs.addTab(child.getText(), child.peer);
		updateTabs();
	}

	@Override
	protected void onChildTextChanged(Control child)
	{
		updateTabs();
	}

	/**
	 * Titles the tabs with their pages' texts, at the item size and padding asked for.
	 */
	private void updateTabs()
	{
		for (int i = 0; i < tabs.getTabCount() && i < getControls().getCount(); i++)
		{
			String title = getControls().getItem(i).getText();
			tabs.setTitleAt(i, title);
			tabs.setToolTipTextAt(i, showToolTips ? title : null);
			if (itemSize != null || padding != null)
			{
				javax.swing.JLabel label = new javax.swing.JLabel(title, SwingConstants.CENTER);
				if (padding != null)
					label.setBorder(javax.swing.BorderFactory.createEmptyBorder(padding.getY(), padding.getX(), padding.getY(), padding.getX()));
				if (itemSize != null && !itemSize.isEmpty())
					label.setPreferredSize(Image2.toDimension(itemSize));
				tabs.setTabComponentAt(i, label);
			}
		}
	}

	public int getSelectedIndex()
	{
		return tabs.getSelectedIndex();
	}

	public void setSelectedIndex(int value)
	{
		tabs.setSelectedIndex(value);
	}

	public void addSelectedIndexChanged(DelegateBase value)
	{
		selectedIndexChanged.add(value);
	}

	/**
	 * TabAlignment: 0 top, 1 bottom, 2 left, 3 right.
	 */
	public void setAlignment(int value)
	{
		tabs.setTabPlacement(new int[] { SwingConstants.TOP, SwingConstants.BOTTOM, SwingConstants.LEFT, SwingConstants.RIGHT }[value]);
	}

	/**
	 * TabAppearance: only 0 (tabs); the look and feel draws tabs, not buttons.
	 */
	public void setAppearance(int value)
	{
		if (value != 0)
			throw new NotSupportedException("Only tabs can be shown.");
	}

	/**
	 * The size of each tab (empty: as its title needs).
	 */
	public void setItemSize(Image2 value)
	{
		itemSize = value.copy();
		updateTabs();
	}

	/**
	 * The space around each tab's title.
	 */
	public void setPadding(Point2 value)
	{
		padding = value.copy();
		updateTabs();
	}

	public void setShowToolTips(boolean value)
	{
		showToolTips = value;
		updateTabs();
	}
}
