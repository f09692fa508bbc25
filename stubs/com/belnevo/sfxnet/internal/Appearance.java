// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How a check box or radio button looks: as a box with text, or as a push button.
 */
public final class Appearance
{
	public static final int Normal = 0;
	public static final int Button = 1;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Normal", "Button" }, new int[] { Normal, Button });
}
