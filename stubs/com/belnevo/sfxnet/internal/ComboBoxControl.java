// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A combo box whose items can be drawn by the program: with draw mode 1 (fixed height) or 2
 * (variable) each item is painted by the draw-item handlers (and onDrawItem) instead of as text.
 */
public class ComboBoxControl extends com.belnevo.sfxnet.System.Windows.Forms.ComboBox
{
	private final ArrayList<DelegateBase> drawItem = new ArrayList<DelegateBase>();
	private final ListCellRenderer<Object> textRenderer = combo.getRenderer();
	private int itemHeight = 0;

	/**
	 * 0 the items are shown as text; 1 or 2 they are drawn through onDrawItem.
	 */
	public void setDrawMode(int value)
	{
		combo.setRenderer(value == 0 ? textRenderer : new ItemPainter());
	}

	public void setItemHeight(int value)
	{
		itemHeight = value;
		combo.revalidate();
	}

	public void addDrawItem(DelegateBase value)
	{
		drawItem.add(value);
	}

	/**
	 * Draws one item; the base calls the draw-item handlers. State bit 1 marks the selected item.
	 */
	protected void onDrawItem(DrawItemArgs e)
	{
		raise(drawItem, e);
	}

	private final class ItemPainter extends JComponent implements ListCellRenderer<Object>
	{
		private static final long serialVersionUID = 1L;
		private int index;
		private boolean selected;

		public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			this.index = index < 0 ? getSelectedIndex() : index;
			this.selected = isSelected && index >= 0;
			int h = itemHeight > 0 ? itemHeight : textRenderer.getListCellRendererComponent(list, " ", index, false, false).getPreferredSize().height;
			setPreferredSize(new java.awt.Dimension(combo.getWidth(), h));
			return this;
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			Graphics2 g2 = Graphics2.fromGraphics2D((Graphics2D)g);
			// The item's text is as large as the list's own (a Swing size is in pixels).
			java.awt.Font f = getFont();
			com.belnevo.sfxnet.System.Drawing.Font font = new com.belnevo.sfxnet.System.Drawing.Font(f.getFamily(), f.getSize2D(), (f.isBold() ? 1 : 0) | (f.isItalic() ? 2 : 0), 2);
			onDrawItem(new DrawItemArgs(g2, font, new Rectangle(0, 0, getWidth(), getHeight()), index, selected ? 1 : 0));
		}
	}
}
