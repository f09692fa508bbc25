// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.InputStream;

/**
 * A mouse cursor: one of AWT's predefined cursors, or an image from the resources beside a type.
 * The AWT cursor is made when a control first shows it.
 */
public class Cursor extends com.belnevo.sfxnet.System.Object
{
	private final int awtType;
	private BufferedImage image = null;
	private java.awt.Cursor cursor = null;

	public Cursor(int awtType)
	{
		this.awtType = awtType;
	}

	/**
	 * Reads the named image resource that lies beside the type's class (the name as written, or
	 * with its dots before the extension taken as folders). An image that cannot be read leaves
	 * the crosshair.
	 */
	public Cursor(com.belnevo.sfxnet.System.Type type, String resource)
	{
		this(java.awt.Cursor.CROSSHAIR_CURSOR);
		Class<?> c = type.getJavaClass();
		int dot = resource.lastIndexOf('.');
		String folders = resource.substring(0, dot).replace('.', '/') + resource.substring(dot);
		try (InputStream in = c.getResourceAsStream(resource) != null ? c.getResourceAsStream(resource) : c.getResourceAsStream(folders))
		{
			if (in != null)
				image = javax.imageio.ImageIO.read(in);
		}
		catch (java.io.IOException e)
		{
			image = null;
		}
	}

	public java.awt.Cursor toAwt()
	{
		if (cursor == null)
		{
			// Without a display no custom cursor can be made; the predefined one stands in.
			if (image != null && !java.awt.GraphicsEnvironment.isHeadless())
				cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, new java.awt.Point(image.getWidth() / 2, image.getHeight() / 2), "custom");
			else
				cursor = java.awt.Cursor.getPredefinedCursor(awtType);
		}
		return cursor;
	}

	public void dispose()
	{
		image = null;
		cursor = null;
	}
}
