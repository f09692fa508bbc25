// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.GraphicsEnvironment;

/**
 * The screen, for measuring: its graphics tell the screen's resolution. Without a screen there
 * are no graphics (null).
 */
public class DisplayWindow
{
	private java.awt.Graphics2D graphics = null;

	public Graphics2 createGraphics()
	{
		if (GraphicsEnvironment.isHeadless())
			return null;
		graphics = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(1, 1).createGraphics();
		return Graphics2.fromGraphics2D(graphics);
	}

	public void dispose()
	{
		if (graphics != null)
			graphics.dispose();
		graphics = null;
	}
}
