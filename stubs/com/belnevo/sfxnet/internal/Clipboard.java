// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Toolkit;

/**
 * The system clipboard (through java.awt.Toolkit); where there is none (no display), a clipboard
 * of this virtual machine.
 */
public final class Clipboard
{
	private static java.awt.datatransfer.Clipboard local = null;

	private static java.awt.datatransfer.Clipboard getClipboard()
	{
		if (!java.awt.GraphicsEnvironment.isHeadless())
			return Toolkit.getDefaultToolkit().getSystemClipboard();
		if (local == null)
			local = new java.awt.datatransfer.Clipboard("Clipboard");
		return local;
	}

	/**
	 * Puts the data on the clipboard. The data stays there after the program ends when the
	 * system keeps clipboard contents; copy asks for that and Java always leaves it to the system.
	 */
	public static void setDataObject(DataObject data, boolean copy)
	{
		getClipboard().setContents(data, null);
	}

	public static DataObject getDataObject()
	{
		return new DataObject(getClipboard().getContents(null));
	}
}
