// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The names of the clipboard formats the chart copies in.
 */
public final class DataFormats
{
	public static final String TEXT = "Text";
	public static final String BITMAP = "Bitmap";
}
