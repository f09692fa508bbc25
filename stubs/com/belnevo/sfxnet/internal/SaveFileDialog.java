// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The file chooser for saving a file: a name typed without an extension gets the one of the
 * chosen filter, and the stream writes the file.
 */
public class SaveFileDialog extends OpenFileDialog
{
	public SaveFileDialog()
	{
		super(true);
	}
}
