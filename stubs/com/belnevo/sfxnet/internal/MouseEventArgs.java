// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The mouse event that controls raise.
 */
public class MouseEventArgs extends MouseEventInfo
{
	public MouseEventArgs(int button, int clicks, int x, int y, int delta)
	{
		super(button, clicks, x, y, delta);
	}

	/**
	 * The public event for listeners, with the given sender as its source.
	 */
	public static com.belnevo.MouseEvent toMouseEvent(Object sender, MouseEventArgs e)
	{
		return new com.belnevo.MouseEvent(sender, e);
	}
}
