// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Data for the clipboard in one format: text (any object, as its text), a bitmap or a metafile
 * (Java has none: an image), or an object of a Java class (kept in this virtual machine). Read
 * back from the clipboard, it answers which formats the clipboard holds.
 */
public class DataObject implements Transferable
{
	private final String format;
	private final Object data;
	private final Transferable contents;

	/**
	 * The data is taken as it is now: text as its string, a bitmap as a copy of its pixels, so
	 * the source may change or be disposed afterwards.
	 */
	public DataObject(String format, Object data)
	{
		this.format = format;
		this.data = DataFormats.TEXT.equals(format) ? String.valueOf(data) : isPicture(format) ? copyImage((com.belnevo.sfxnet.System.Drawing.Image)data) : data;
		this.contents = null;
	}

	private static boolean isPicture(String format)
	{
		return DataFormats.BITMAP.equals(format) || "EnhancedMetafile".equals(format);
	}

	private static java.awt.image.BufferedImage copyImage(com.belnevo.sfxnet.System.Drawing.Image image)
	{
		java.awt.Image source = com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(image);
		java.awt.image.BufferedImage copy = new java.awt.image.BufferedImage(source.getWidth(null), source.getHeight(null), java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = copy.createGraphics();
		g.drawImage(source, 0, 0, null);
		g.dispose();
		return copy;
	}

	DataObject(Transferable contents)
	{
		this.format = null;
		this.data = null;
		this.contents = contents;
	}

	/**
	 * Whether the data holds an object of the given type.
	 */
	public boolean hasData(com.belnevo.sfxnet.System.Type type)
	{
		DataFlavor flavor = objectFlavor(type.getJavaClass());
		return contents != null ? contents.isDataFlavorSupported(flavor) : isDataFlavorSupported(flavor);
	}

	private static DataFlavor objectFlavor(Class<?> c)
	{
		return new DataFlavor(c, c.getName());
	}

	private DataFlavor flavor()
	{
		if (DataFormats.TEXT.equals(format))
			return DataFlavor.stringFlavor;
		if (isPicture(format))
			return DataFlavor.imageFlavor;
		return objectFlavor(data.getClass());
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return contents != null ? contents.getTransferDataFlavors() : new DataFlavor[] { flavor() };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		if (contents != null)
			return contents.isDataFlavorSupported(flavor);
		return flavor().equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, java.io.IOException
	{
		if (contents != null)
			return contents.getTransferData(flavor);
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return data;
	}
}
