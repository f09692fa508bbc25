// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Which edge of its parent a control docks to, if any.
 */
public final class CommandStates2
{
	public static final int None = 0;
	public static final int Top = 1;
	public static final int Bottom = 2;
	public static final int Left = 3;
	public static final int Right = 4;
	public static final int Fill = 5;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "None", "Top", "Bottom", "Left", "Right", "Fill" }, new int[] { None, Top, Bottom, Left, Right, Fill });
}
