// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A growable run of characters (see TextBuffer).
 */
public class StringBuilder extends TextBuffer
{
	public StringBuilder(int capacity)
	{
		super(capacity);
	}
}
