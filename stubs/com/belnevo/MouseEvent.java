// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

import com.belnevo.sfxnet.internal.MouseEventInfo;

/**
 * A mouse event passed to listeners; it wraps the internal event it was made from.
 */
public class MouseEvent extends java.util.EventObject
{
	protected Object internalEvent;

	public MouseEvent(Object source, Object internalEvent)
	{
		super(source == null ? internalEvent : source);
		this.internalEvent = internalEvent;
	}

	/**
	 * Left 0x100000, right 0x200000, middle 0x400000.
	 */
	public int getButton()
	{
		return ((MouseEventInfo)internalEvent).getButton();
	}

	public int getX()
	{
		return ((MouseEventInfo)internalEvent).getX();
	}

	public int getY()
	{
		return ((MouseEventInfo)internalEvent).getY();
	}
}
