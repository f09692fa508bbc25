package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.ChartContext;

/**
 * An extension whose objects can be named by strings, such as in a link or a saved selection.
 */
public interface ILinkedExtension
{
	/** Gives the object the strings name, or null. */
	public ChartContext GetUIObjectFromString(String[] items);
}
