// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The input method state of a control.
 */
public final class ImeMode
{
	public static final int Inherit = -1;
	public static final int NoControl = 0;
	public static final int On = 1;
	public static final int Off = 2;
	public static final int Disable = 3;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Inherit", "NoControl", "On", "Off", "Disable" }, new int[] { Inherit, NoControl, On, Off, Disable });
}
