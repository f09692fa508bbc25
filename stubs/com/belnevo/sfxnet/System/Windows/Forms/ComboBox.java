// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Windows.Forms;

import com.belnevo.sfxnet.internal.DelegateBase;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A drop-down list over a JComboBox. Picking an item raises the selection-changed handlers.
 */
public class ComboBox extends com.belnevo.sfxnet.internal.Control
{
	protected final DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
	protected final JComboBox<Object> combo = new JComboBox<Object>(model);
	private final ObjectCollection items = new ObjectCollection();
	private final ArrayList<DelegateBase> selectionChanged = new ArrayList<DelegateBase>();
	private int maxLength = 0;
	private boolean updating = false;

	public ComboBox()
	{
		setPeer(combo);
		combo.addActionListener(e -> {
			if (!updating)
				raise(selectionChanged, com.belnevo.sfxnet.System.EventArgs.Empty);
		});
	}

	/**
	 * The items of a combo box, in the order shown.
	 */
	public class ObjectCollection
	{
		/**
		 * Adds an item at the end and answers its index.
		 */
		public int add(Object item)
		{
			// A Swing model selects the first item added; a new item selects nothing here.
			boolean wasEmpty = model.getSize() == 0;
			updating = true;
			try
			{
				model.addElement(item);
				if (wasEmpty)
					model.setSelectedItem(null);
			}
			finally
			{
				updating = false;
			}
			return model.getSize() - 1;
		}

		public Object getItemObject(int index)
		{
			return model.getElementAt(index);
		}

		/**
		 * The index of the first item equal to the given one, or -1.
		 */
		public int indexOf(Object item)
		{
			return model.getIndexOf(item);
		}

		public boolean contains(Object item)
		{
			return model.getIndexOf(item) >= 0;
		}

		public void removeAt(int index)
		{
			model.removeElementAt(index);
		}

		public int getCount()
		{
			return model.getSize();
		}

		public void clear()
		{
			model.removeAllElements();
		}
	}

	public ObjectCollection getItems()
	{
		return items;
	}

	public int getSelectedIndex()
	{
		return combo.getSelectedIndex();
	}

	/**
	 * The selected item, or null when none is.
	 */
	public Object getSelectedValue()
	{
		return combo.getSelectedItem();
	}

	/**
	 * Selects an item from the program; only the user's picks raise the selection handlers.
	 */
	public void setSelectedIndex(int value)
	{
		updating = true;
		try
		{
			combo.setSelectedIndex(value);
		}
		finally
		{
			updating = false;
		}
	}

	protected boolean isUpdating()
	{
		return updating;
	}

	public void addSelectionChanged(DelegateBase value)
	{
		selectionChanged.add(value);
	}

	public void removeSelectionChanged(DelegateBase value)
	{
		selectionChanged.remove(value);
	}

	/**
	 * 0 always open list with text, 1 editable text with a drop-down, 2 drop-down list only.
	 */
	public void setDropDownStyle(int value)
	{
		combo.setEditable(value != 2);
		applyMaxLength();
	}

	public void setMaxDropDownItems(int value)
	{
		combo.setMaximumRowCount(value);
	}

	/**
	 * Whether the open list shows whole items only; a Swing list always does, whatever is asked.
	 */
	public void setIntegralHeight(boolean value)
	{
	}

	/**
	 * The longest text that can be typed into an editable combo box (0 no limit).
	 */
	public void setMaxLength(int value)
	{
		maxLength = value;
		applyMaxLength();
	}

	private void applyMaxLength()
	{
		java.awt.Component editor = combo.getEditor().getEditorComponent();
		if (editor instanceof javax.swing.text.JTextComponent)
		{
			((javax.swing.text.AbstractDocument)((javax.swing.text.JTextComponent)editor).getDocument()).setDocumentFilter(maxLength <= 0 ? null : new javax.swing.text.DocumentFilter() {
				@Override
				public void replace(FilterBypass fb, int offset, int length, String text, javax.swing.text.AttributeSet attrs) throws javax.swing.text.BadLocationException
				{
					int room = maxLength - fb.getDocument().getLength() + length;
					if (text != null && text.length() > room)
						text = text.substring(0, Math.max(0, room));
					super.replace(fb, offset, length, text, attrs);
				}
			});
		}
	}
}
