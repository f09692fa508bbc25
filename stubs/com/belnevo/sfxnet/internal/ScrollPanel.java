// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import javax.swing.JScrollPane;

/**
 * A panel in a JScrollPane: with auto scroll on, scroll bars appear when its children reach
 * past it (or past the minimum size given).
 */
public class ScrollPanel extends Control
{
	private final HostComponent content = new HostComponent(this);
	private final JScrollPane pane = new JScrollPane(content);
	private Image2 minSize = new Image2(0, 0);
	private Image2 margin = new Image2(0, 0);

	public ScrollPanel()
	{
		setPeer(pane, content);
		setAutoScroll(false);
	}

	@Override
	protected void addPeerChild(Control child)
	{
		content.add(child.peer);
		updateExtent();
	}

	public void setAutoScroll(boolean value)
	{
		pane.setHorizontalScrollBarPolicy(value ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setVerticalScrollBarPolicy(value ? JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED : JScrollPane.VERTICAL_SCROLLBAR_NEVER);
	}

	public void setAutoScrollMargin(Image2 value)
	{
		margin = value.copy();
		updateExtent();
	}

	public void setAutoScrollMinSize(Image2 value)
	{
		minSize = value.copy();
		updateExtent();
	}

	private void updateExtent()
	{
		int w = minSize.getWidth(), h = minSize.getHeight();
		for (Control c : getControls())
		{
			w = Math.max(w, c.getLeft() + c.getWidth() + margin.getWidth());
			h = Math.max(h, c.getTop() + c.getHeight() + margin.getHeight());
		}
		content.setPreferredSize(new java.awt.Dimension(w, h));
		content.revalidate();
	}
}
