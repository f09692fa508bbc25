// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A control that shows a text and an image: the base of labels and buttons. Alignments are
 * ContentAlignment values (top/middle/bottom rows of left 1, centre 2, right 4, times 1, 16, 256).
 */
public class LabelControl extends Control
{
	private final JLabel label;
	private final AbstractButton button;

	protected LabelControl(JLabel label)
	{
		this.label = label;
		this.button = null;
		setPeer(label);
	}

	protected LabelControl(AbstractButton button)
	{
		this.label = null;
		this.button = button;
		setPeer(button);
		button.addActionListener(e -> onClick(com.belnevo.sfxnet.System.EventArgs.Empty));
	}

	@Override
	public void setText(String value)
	{
		super.setText(value);
		if (label != null)
			label.setText(getText());
		else
			button.setText(getText());
	}

	/**
	 * With auto size the control takes the size its text and image need.
	 */
	public void setAutoSize(boolean value)
	{
		if (value)
			setSize(peer.getPreferredSize().width, peer.getPreferredSize().height);
	}

	public void setImage(com.belnevo.sfxnet.System.Drawing.Image value)
	{
		ImageIcon icon = value == null ? null : new ImageIcon(com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(value));
		if (label != null)
			label.setIcon(icon);
		else
			button.setIcon(icon);
	}

	/**
	 * An image from an image list; the controls here have none, so only -1 (no image) applies.
	 */
	public void setImageIndex(int value)
	{
		if (value == -1)
			setImage(null);
	}

	public void setTextAlign(int contentAlignment)
	{
		int h = horizontal(contentAlignment), v = vertical(contentAlignment);
		if (label != null)
		{
			label.setHorizontalAlignment(h);
			label.setVerticalAlignment(v);
		}
		else
		{
			button.setHorizontalAlignment(h);
			button.setVerticalAlignment(v);
		}
	}

	public void setImageAlign(int contentAlignment)
	{
		int h = horizontal(contentAlignment), v = vertical(contentAlignment);
		int th = h == SwingConstants.LEFT ? SwingConstants.RIGHT : h == SwingConstants.RIGHT ? SwingConstants.LEFT : SwingConstants.CENTER;
		int tv = h == SwingConstants.CENTER ? (v == SwingConstants.TOP ? SwingConstants.BOTTOM : SwingConstants.TOP) : SwingConstants.CENTER;
		if (label != null)
		{
			label.setHorizontalTextPosition(th);
			label.setVerticalTextPosition(tv);
		}
		else
		{
			button.setHorizontalTextPosition(th);
			button.setVerticalTextPosition(tv);
		}
	}

	/**
	 * 0 flat, 1 popup, 2 standard, 3 system: flat and popup buttons draw no border until pointed at.
	 */
	public void setFlatStyle(int value)
	{
		if (button != null)
		{
			button.setBorderPainted(value >= 2);
			button.setRolloverEnabled(value == 1);
		}
	}

	static int horizontal(int contentAlignment)
	{
		int col = (contentAlignment | contentAlignment >> 4 | contentAlignment >> 8) & 7;
		return col == 1 ? SwingConstants.LEFT : col == 4 ? SwingConstants.RIGHT : SwingConstants.CENTER;
	}

	static int vertical(int contentAlignment)
	{
		return contentAlignment < 16 ? SwingConstants.TOP : contentAlignment < 256 ? SwingConstants.CENTER : SwingConstants.BOTTOM;
	}
}
