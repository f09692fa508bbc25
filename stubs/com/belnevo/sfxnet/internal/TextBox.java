// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.KeyboardFocusManager;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * A text box over a JTextArea in a JScrollPane: one line unless multiline, with the scroll bars
 * asked for. Enter ends the input unless the box is multiline and accepts returns; Tab moves the
 * focus unless the box accepts tabs.
 */
public class TextBox extends Control
{
	private final JTextArea area = new JTextArea();
	private final JScrollPane pane = new JScrollPane(area, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	private boolean multiline = false;
	private boolean acceptsReturn = false;
	private int maxLength = 32767;

	public TextBox()
	{
		setPeer(pane, area);
		setAcceptsTab(false);
		setBorderStyle(2);
		area.setDocument(new javax.swing.text.PlainDocument() {
			@Override
			public void insertString(int offs, String str, javax.swing.text.AttributeSet a) throws javax.swing.text.BadLocationException
			{
				if (str != null && getLength() + str.length() > maxLength)
					str = str.substring(0, Math.max(0, maxLength - getLength()));
				super.insertString(offs, str, a);
			}
		});
	}

	@Override
	public String getText()
	{
		return area.getText();
	}

	@Override
	public void setText(String value)
	{
		area.setText(value);
	}

	public String getSelectedText()
	{
		String s = area.getSelectedText();
		return s == null ? "" : s;
	}

	public void selectAll()
	{
		area.selectAll();
	}

	/**
	 * The Swing component exists from construction; this only lays it out at its bounds.
	 */
	public void createControl()
	{
		pane.doLayout();
	}

	public void setMultiline(boolean value)
	{
		multiline = value;
	}

	public void setAcceptsReturn(boolean value)
	{
		acceptsReturn = value;
	}

	public void setAcceptsTab(boolean value)
	{
		area.setFocusTraversalKeysEnabled(!value);
		area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, value ? null : java.util.Collections.singleton(java.awt.AWTKeyStroke.getAWTKeyStroke("TAB")));
		area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, value ? null : java.util.Collections.singleton(java.awt.AWTKeyStroke.getAWTKeyStroke("shift TAB")));
	}

	public void setWordWrap(boolean value)
	{
		area.setLineWrap(value);
		area.setWrapStyleWord(value);
	}

	/**
	 * ScrollBars: 0 none, 1 horizontal, 2 vertical, 3 both.
	 */
	public void setScrollBars(int value)
	{
		pane.setHorizontalScrollBarPolicy((value & 1) != 0 ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setVerticalScrollBarPolicy((value & 2) != 0 ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS : ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	}

	/**
	 * 0 no border, 1 a single line, 2 a sunken edge.
	 */
	public void setBorderStyle(int value)
	{
		pane.setBorder(value == 0 ? BorderFactory.createEmptyBorder() : value == 1 ? BorderFactory.createLineBorder(java.awt.Color.BLACK) : BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * HorizontalAlignment: 0 left, 1 right, 2 centre. A text area shows its lines from the left or,
	 * for right, from the right.
	 */
	public void setTextAlign(int value)
	{
		area.setComponentOrientation(value == 1 ? java.awt.ComponentOrientation.RIGHT_TO_LEFT : java.awt.ComponentOrientation.LEFT_TO_RIGHT);
	}

	public void setMaxLength(int value)
	{
		maxLength = value <= 0 ? Integer.MAX_VALUE : value;
	}

	/**
	 * A text area shows what is typed; a password box is not made here, so a character other
	 * than 0 is refused.
	 */
	public void setPasswordChar(char value)
	{
		if (value != 0)
			throw new NotSupportedException("Password characters are not supported.");
	}

	/**
	 * With auto size the box takes the height of one line of its font.
	 */
	public void setAutoSize(boolean value)
	{
		if (value && !multiline)
			setHeight(pane.getPreferredSize().height);
	}

	@Override
	protected void onKeyDown(KeyEventArgs e)
	{
		super.onKeyDown(e);
		if (e.getKeyCode() == 13 && !(multiline && acceptsReturn))
			e.setHandled(true);
	}
}
