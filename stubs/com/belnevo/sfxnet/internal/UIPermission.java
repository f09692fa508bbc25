// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A permission for user-interface actions; kind 2 is the use of the clipboard. */
public class UIPermission extends com.belnevo.sfxnet.System.Object
{
	private final int kind;

	public UIPermission(int kind)
	{
		this.kind = kind;
	}

	/** Throws java.lang.SecurityException when a security manager refuses the clipboard to this code. */
	public void demand()
	{
		@SuppressWarnings("removal")
		java.lang.SecurityManager manager = java.lang.System.getSecurityManager();
		if (manager != null && kind == 2)
			manager.checkPermission(new java.awt.AWTPermission("accessClipboard"));
	}
}
