// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The scroll bars of a multiline text box.
 */
public final class ScrollBars
{
	public static final int None = 0;
	public static final int Horizontal = 1;
	public static final int Vertical = 2;
	public static final int Both = 3;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "None", "Horizontal", "Vertical", "Both" }, new int[] { None, Horizontal, Vertical, Both });
}
