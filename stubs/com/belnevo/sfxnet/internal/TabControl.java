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

	public TabControl()
	{
		setPeer(tabs);
		tabs.addChangeListener(e -> {
			for (int i = 0; i < tabs.getTabCount(); i++)
				tabs.setTitleAt(i, getControls().getItem(i).getText());
			raise(selectedIndexChanged, com.belnevo.sfxnet.System.EventArgs.Empty);
		});
	}

	@Override
	protected void addPeerChild(Control child)
	{
		tabs.addTab(child.getText(), child.peer);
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
	 * TabAppearance: the look and feel draws its own tabs, so buttons and flat buttons look
	 * like tabs here.
	 */
	public void setAppearance(int value)
	{
		tabs.putClientProperty("TabControl.appearance", value);
	}

	public void setItemSize(Image2 value)
	{
		tabs.putClientProperty("TabControl.itemSize", value);
	}

	/**
	 * The space around each tab's title.
	 */
	public void setPadding(Point2 value)
	{
		javax.swing.UIManager.put("TabbedPane.tabInsets", new java.awt.Insets(value.getY(), value.getX(), value.getY(), value.getX()));
	}

	public void setShowToolTips(boolean value)
	{
		for (int i = 0; i < tabs.getTabCount(); i++)
			tabs.setToolTipTextAt(i, value ? tabs.getTitleAt(i) : null);
	}
}
