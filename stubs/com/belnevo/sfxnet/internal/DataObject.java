// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Data for the clipboard in one format: text (any object, as its text), a bitmap (an image), or
 * an object of a Java class (kept in this virtual machine). Read back from the clipboard, it
 * answers which formats the clipboard holds.
 */
public class DataObject implements Transferable
{
	private final String format;
	private final Object data;
	private final Transferable contents;

	public DataObject(String format, Object data)
	{
		this.format = format;
		this.data = data;
		this.contents = null;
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
		if (DataFormats.BITMAP.equals(format))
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
		if (flavor == DataFlavor.stringFlavor)
			return String.valueOf(data);
		if (flavor == DataFlavor.imageFlavor)
			return com.belnevo.sfxnet.System.Drawing.Image.toAwtImage((com.belnevo.sfxnet.System.Drawing.Image)data);
		return data;
	}
}
