// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * One page to print: the graphics of the page (in hundredths of an inch, the page's top left
 * corner at 0, 0) and the part of it inside the margins. The handler sets whether more pages
 * follow.
 */
public class PrintPageEventArgs extends com.belnevo.sfxnet.System.EventArgs
{
	private final Graphics2 graphics;
	private final ObjectState marginBounds;
	private boolean hasMorePages = false;

	public PrintPageEventArgs(Graphics2 graphics, ObjectState marginBounds)
	{
		this.graphics = graphics;
		this.marginBounds = marginBounds;
	}

	public Graphics2 getGraphics()
	{
		return graphics;
	}

	public ObjectState getMarginBounds()
	{
		return marginBounds;
	}

	public boolean getHasMorePages()
	{
		return hasMorePages;
	}

	public void setHasMorePages(boolean value)
	{
		hasMorePages = value;
	}
}
