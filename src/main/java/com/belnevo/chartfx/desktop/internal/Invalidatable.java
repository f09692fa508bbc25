package com.belnevo.chartfx.desktop.internal;

/**
 * The owner that an item tells of its changes: that it needs to be applied again, or that the
 * text of the item at an index changed. An owner takes the notices it needs; the others do
 * nothing for it.
 */
public interface Invalidatable
{
	default void invalidate()
	{
	}

	default void setLabel(int index, String text)
	{
	}
}
