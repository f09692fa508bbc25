// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The edge a tab control shows its tabs on.
 */
public final class TabAlignment
{
	public static final int Top = 0;
	public static final int Bottom = 1;
	public static final int Left = 2;
	public static final int Right = 3;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Top", "Bottom", "Left", "Right" }, new int[] { Top, Bottom, Left, Right });
}
