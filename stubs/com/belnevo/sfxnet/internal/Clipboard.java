// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Toolkit;

/**
 * The system clipboard (through java.awt.Toolkit; without a display it throws HeadlessException).
 */
public final class Clipboard
{
	/**
	 * Puts the data on the clipboard. The data stays there after the program ends when the
	 * system keeps clipboard contents; copy asks for that and Java always leaves it to the system.
	 */
	public static void setDataObject(DataObject data, boolean copy)
	{
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);
	}

	public static DataObject getDataObject()
	{
		return new DataObject(Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null));
	}
}
