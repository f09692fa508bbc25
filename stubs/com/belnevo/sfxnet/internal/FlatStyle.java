// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How a button is drawn.
 */
public final class FlatStyle
{
	public static final int Flat = 0;
	public static final int Popup = 1;
	public static final int Standard = 2;
	public static final int System = 3;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Flat", "Popup", "Standard", "System" }, new int[] { Flat, Popup, Standard, System });
}
