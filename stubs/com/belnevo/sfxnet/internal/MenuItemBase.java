// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Windows.Forms.Menu;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * An item of a menu; with items of its own it opens a submenu. Choosing it calls onClick. An
 * owner-drawn item is measured by updateLayout and painted by runCommand.
 */
public class MenuItemBase extends Menu
{
	private Menu parent = null;
	private boolean ownerDraw = false;
	private boolean enabled = true;
	private boolean barBreak = false;
	private String text = "";

	public Menu getParent()
	{
		return parent;
	}

	/**
	 * Set by the item collection the item is added to.
	 */
	public void setParent(Menu value)
	{
		parent = value;
	}

	@Override
	public BindingSourceHost getSourceHost()
	{
		return parent == null ? null : parent.getSourceHost();
	}

	public void setOwnerDraw(boolean value)
	{
		ownerDraw = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * Whether this item starts a new column of its menu.
	 */
	public boolean isBarBreak()
	{
		return barBreak;
	}

	public void setBarBreak(boolean value)
	{
		barBreak = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value == null ? "" : value;
	}

	protected void onClick(com.belnevo.sfxnet.System.EventArgs args)
	{
	}

	/**
	 * Paints an owner-drawn item.
	 */
	protected void runCommand(DrawItemEventArgs args)
	{
	}

	/**
	 * Measures an owner-drawn item: sets its width and height in the arguments.
	 */
	protected void updateLayout(MeasureItemEventArgs args)
	{
	}

	/**
	 * The Swing component for this item, with its submenu built, as a menu opens.
	 */
	JComponent toSwing(int index)
	{
		JMenuItem item;
		if (getMenuItems().getCount() > 0)
		{
			JMenu menu = ownerDraw ? new OwnerDrawnMenu(index) : new JMenu(text);
			ContextMenu.fill(menu.getPopupMenu(), this);
			item = menu;
		}
		else
		{
			item = ownerDraw ? new OwnerDrawnItem(index) : new JMenuItem(text);
			item.addActionListener(e -> onClick(com.belnevo.sfxnet.System.EventArgs.Empty));
		}
		item.setEnabled(enabled);
		return item;
	}

	private Dimension measure(JComponent c, int index)
	{
		java.awt.image.BufferedImage scratch = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scratch.createGraphics();
		try
		{
			MeasureItemEventArgs args = new MeasureItemEventArgs(Graphics2.fromGraphics2D(g), index);
			updateLayout(args);
			// As the runtime does, the menu adds the room of its check mark to the width measured.
			return new Dimension(args.getItemWidth() + DesignDefaults.getTextFormat().getWidth(), args.getItemHeight());
		}
		finally
		{
			g.dispose();
		}
	}

	private void paintItem(JMenuItem c, Graphics g, int index)
	{
		int state = (c.isArmed() || c.isSelected() ? 1 : 0) | (c.isEnabled() ? 0 : 4);
		runCommand(new DrawItemEventArgs(Graphics2.fromGraphics2D((Graphics2D)g), com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(c.getFont()), new Rectangle(0, 0, c.getWidth(), c.getHeight()), index, state));
	}

	private final class OwnerDrawnItem extends JMenuItem
	{
		private static final long serialVersionUID = 1L;
		private final int index;

		OwnerDrawnItem(int index)
		{
			this.index = index;
		}

		@Override
		public Dimension getPreferredSize()
		{
			return measure(this, index);
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			paintItem(this, g, index);
		}
	}

	private final class OwnerDrawnMenu extends JMenu
	{
		private static final long serialVersionUID = 1L;
		private final int index;

		OwnerDrawnMenu(int index)
		{
			this.index = index;
		}

		@Override
		public Dimension getPreferredSize()
		{
			return measure(this, index);
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			paintItem(this, g, index);
			// As the window system does, the menu draws the submenu's arrow after the owner, centred in
			// the check mark's room that it added at the right (measure).
			javax.swing.Icon arrow = javax.swing.UIManager.getIcon("Menu.arrowIcon");
			int room = DesignDefaults.getTextFormat().getWidth();
			arrow.paintIcon(this, g, getWidth() - room + (room - arrow.getIconWidth()) / 2, (getHeight() - arrow.getIconHeight()) / 2);
		}
	}
}
