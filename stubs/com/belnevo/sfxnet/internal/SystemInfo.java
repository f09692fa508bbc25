// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Facts about the platform that drawing asks for. */
public final class SystemInfo
{
	private SystemInfo()
	{
	}

	/** Whether drawing can go through the platform's native graphics calls; under Java it never can. */
	public static boolean isNativeEnabled()
	{
		return false;
	}

	/** The width of the arrow button of a drop-down list in the look and feel. */
	public static int getDropDownButtonWidth()
	{
		int width = javax.swing.UIManager.getInt("ScrollBar.width");
		return width > 0 ? width : 17;
	}
}
