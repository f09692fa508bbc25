// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Where a form first shows.
 */
public final class FormStartPosition
{
	public static final int Manual = 0;
	public static final int CenterScreen = 1;
	public static final int WindowsDefaultLocation = 2;
	public static final int WindowsDefaultBounds = 3;
	public static final int CenterParent = 4;

	public static final AnchorStyles.NameConverter converter = new AnchorStyles.NameConverter(new String[] { "Manual", "CenterScreen", "WindowsDefaultLocation", "WindowsDefaultBounds", "CenterParent" }, new int[] { Manual, CenterScreen, WindowsDefaultLocation, WindowsDefaultBounds, CenterParent });
}
