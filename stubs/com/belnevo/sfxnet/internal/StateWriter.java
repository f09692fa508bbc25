// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A point that is written and read as x and y.
 */
public class StateWriter extends com.belnevo.sfxnet.System.Object
{
	private int x, y;

	public int getX()
	{
		return x;
	}

	public void setX(int value)
	{
		x = value;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int value)
	{
		y = value;
	}

	public void setFrom(StateWriter source)
	{
		x = source.x;
		y = source.y;
	}

	/** Back to (0, 0). */
	public void clear()
	{
		x = 0;
		y = 0;
	}
}
