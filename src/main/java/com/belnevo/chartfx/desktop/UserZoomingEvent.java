package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.LineEventArgs;
import com.belnevo.sfxnet.internal.TypeMap;

/**
 * Event fired while the end-user zooms; holds the corner coordinates of the selected area.
 */
public final class UserZoomingEvent extends java.util.EventObject
{
	/**
	 * If true, the caller of the action is responsible for the action and the value should not
	 * be handled.
	 */
	public boolean isHandled()
	{
		// Reads from the wrapped event args, so a value set by one handler is seen through every
		// wrapper of the same args.
		return internalEvent.isHandled();
	}
	/**
	 * If true, the caller of the action is responsible for the action and the value should not
	 * be handled.
	 */
	public void setHandled(boolean value)
	{
		internalEvent.setHandled(value);
	}
	/**
	 * Gets the X coordinate of the starting point.
	 */
	public int getX1()
	{
		return internalEvent.getX1();
	}
	/**
	 * Gets the Y coordinate of the starting point.
	 */
	public int getY1()
	{
		return internalEvent.getY1();
	}
	/**
	 * Gets the X coordinate of the ending point.
	 */
	public int getX2()
	{
		return internalEvent.getX2();
	}
	/**
	 * Gets the Y coordinate of the ending point.
	 */
	public int getY2()
	{
		return internalEvent.getY2();
	}

	/**
	 * Gets the text representation of the {@link UserZoomingEvent}.
	 */
	public String toString()
	{
		return internalEvent.toString();
	}




	/**
	 * The coordinates and the handled flag live in these args. The event object only forwards to
	 * them.
	 */
	protected LineEventArgs internalEvent = null;

	static
	{
		Resolver.init();
	}
	/**
	 * @hidden
	 */
	public UserZoomingEvent(Object source, LineEventArgs internal)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		internalEvent = internal;
	}
	/**
	 * @hidden
	 */
	public boolean equals(Object obj)
	{
		UserZoomingEvent typedObj = obj instanceof UserZoomingEvent ? (UserZoomingEvent)obj : null;
		if(typedObj == null)
			return false;
		return internalEvent.equals(typedObj.internalEvent);
	}

	@Override
	public int hashCode()
	{
		return internalEvent.hashCode();
	}
	/**
	 * @hidden
	 */
	public static class Resolver
	{
		public static void init()
		{
			// Zooming events are backed by the general LineEventArgs type.
			TypeMap.register(UserZoomingEvent.class, LineEventArgs.class);
		}

		/**
		 * @hidden
		 */
		public static Object getNETObject(Object obj)
		{
			if(obj == null)
				return null;
			if(obj instanceof UserZoomingEvent)
				return ((UserZoomingEvent)obj).internalEvent;
			throw new IllegalArgumentException();
		}

		/**
		 * @hidden
		 */
		public static Object getAPIObject(Object obj0, Object obj)
		{
			// The first argument becomes the event source. Null args give a null event instead of
			// an exception.
			if(obj == null)
				return null;
			if(obj instanceof LineEventArgs)
				return new UserZoomingEvent(obj0, (LineEventArgs)obj);
			throw new IllegalArgumentException();
		}
	}
}
