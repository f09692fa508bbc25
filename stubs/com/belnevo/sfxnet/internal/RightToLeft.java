// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Whether a control lays out right to left; Inherit follows its parent.
 */
public final class RightToLeft
{
	public static final int No = 0;
	public static final int Yes = 1;
	public static final int Inherit = 2;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "No", "Yes", "Inherit" }, new int[] { No, Yes, Inherit });
}
