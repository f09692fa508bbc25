// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A Swing panel that paints an image from the class path (an absolute resource path) at its top
 * left; a path that names no resource leaves the panel plain.
 */
public class ImagePanel extends javax.swing.JPanel
{
	private static final long serialVersionUID = 1L;
	private final Image image;

	public ImagePanel(String resourcePath)
	{
		java.net.URL url = ImagePanel.class.getResource(resourcePath);
		image = url == null ? null : new javax.swing.ImageIcon(url).getImage();
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}
}
