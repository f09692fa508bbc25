// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Brings a control's picture up to date at once.
 */
public final class ControlUpdater
{
	public static void update(Control control)
	{
		control.refresh();
	}
}
