// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How the tabs of a tab control look.
 */
public final class TabAppearance
{
	public static final int Normal = 0;
	public static final int Buttons = 1;
	public static final int FlatButtons = 2;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Normal", "Buttons", "FlatButtons" }, new int[] { Normal, Buttons, FlatButtons });
}
