// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Windows.Forms.Menu;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * A popup menu over a JPopupMenu, opened at a point of a control. Items that start a new column
 * (bar break) lay the menu out in columns.
 */
public class ContextMenu extends Menu
{
	private BindingSourceHost sourceHost = null;

	@Override
	public BindingSourceHost getSourceHost()
	{
		return sourceHost;
	}

	/**
	 * Opens the menu at a point of the control (in the control's coordinates).
	 */
	public void show(BindingSourceHost control, Point2 location)
	{
		sourceHost = control;
		Control host = control == null ? null : control.peerHost();
		if (host == null)
			return;
		JPopupMenu popup = new JPopupMenu();
		fill(popup, this);
		Point2 at = control.pointToScreen(location);
		java.awt.Point p = Point2.toAwt(at);
		javax.swing.SwingUtilities.convertPointFromScreen(p, host.peer);
		popup.show(host.peer, p.x, p.y);
		// As the window system's menu, show returns when the menu closes: the caller then puts back
		// the command states it set for the menu (Draw.showContextMenu's updateCommands).
		java.awt.SecondaryLoop loop = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		popup.addPopupMenuListener(new javax.swing.event.PopupMenuListener()
		{
			public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) { }
			public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) { loop.exit(); }
			public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) { }
		});
		if (popup.isVisible())
			loop.enter();
	}

	/**
	 * Puts the Swing components of a menu's items into a popup, column by column when items
	 * start new columns.
	 */
	static void fill(JPopupMenu popup, Menu menu)
	{
		Menu.MenuItemCollection items = menu.getMenuItems();
		ArrayList<ArrayList<JComponent>> columns = new ArrayList<ArrayList<JComponent>>();
		for (int i = 0; i < items.getCount(); i++)
		{
			MenuItemBase item = items.getItem(i);
			if (columns.isEmpty() || (item.isBarBreak() && !columns.get(columns.size() - 1).isEmpty()))
				columns.add(new ArrayList<JComponent>());
			columns.get(columns.size() - 1).add(item.toSwing(i));
		}
		if (columns.size() <= 1)
		{
			for (ArrayList<JComponent> column : columns)
				for (JComponent c : column)
					popup.add(c);
			return;
		}
		int rows = 0;
		for (ArrayList<JComponent> column : columns)
			rows = Math.max(rows, column.size());
		popup.setLayout(new java.awt.GridLayout(rows, columns.size()));
		for (int r = 0; r < rows; r++)
			for (ArrayList<JComponent> column : columns)
				popup.add(r < column.size() ? column.get(r) : new javax.swing.JLabel());
	}
}
