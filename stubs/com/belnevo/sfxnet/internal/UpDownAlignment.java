// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The side of an up-down control its buttons are on.
 */
public final class UpDownAlignment
{
	public static final int Right = 0;
	public static final int Left = 1;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Right", "Left" }, new int[] { Right, Left });
}
