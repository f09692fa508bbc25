// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A mouse event: button (left 0x100000, right 0x200000, middle 0x400000), click count, position
 * in the control, and wheel delta (120 per notch, positive away from the user).
 */
public class MouseEventInfo extends com.belnevo.sfxnet.System.EventArgs
{
	private final int button;
	private final int clicks;
	private final int x;
	private final int y;
	private final int delta;

	public MouseEventInfo(int button, int clicks, int x, int y, int delta)
	{
		this.button = button;
		this.clicks = clicks;
		this.x = x;
		this.y = y;
		this.delta = delta;
	}

	public int getButton() { return button; }
	public int getClicks() { return clicks; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getDelta() { return delta; }

	public Point2 getLocation()
	{
		return new Point2(x, y);
	}
}
