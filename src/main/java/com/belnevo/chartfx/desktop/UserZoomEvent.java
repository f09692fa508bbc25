/*
 * Carries a user zoom notification as a java.util.EventObject whose data is a shared
 * event-arguments object, and converts between the two through Resolver.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.SharedEventArgs;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.EventObject;

/**
 * Event for UserZoomListener. The sender becomes the EventObject source, and the SharedEventArgs object backs
 * toString and equals.
 */
public final class UserZoomEvent extends EventObject
{
    static
    {
		Resolver.init();
    }

	public UserZoomEvent(Object sender, SharedEventArgs netBridgeUserZoomEvent)
	{
		// EventObject rejects a null sender with IllegalArgumentException, so the source must be
		// non-null.
		super(sender);

		internalEvent = netBridgeUserZoomEvent;

	}

	public String toString()
	{
		return internalEvent.toString();
	}


	/**
	 * Non-UserZoomEvent arguments, null included, are unequal; otherwise the SharedEventArgs objects decide.
	 */
	public boolean equals(Object obj)
	{
		UserZoomEvent derived = obj instanceof UserZoomEvent ? (UserZoomEvent) obj : (UserZoomEvent)null;
		if (derived == (UserZoomEvent)null)
			return false;
		return internalEvent.equals(derived.internalEvent);
	}

	/**
	 * Matches equals by hashing the same internal arguments object.
	 */
	@Override
	public int hashCode()
	{
		return internalEvent.hashCode();
	}
	public static  class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(UserZoomEvent.class,SharedEventArgs.class);
		}

		/**
		 * Returns the held arguments object itself; non-event types throw
		 * IllegalArgumentException.
		 */
		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			if (apiObject instanceof UserZoomEvent)
				return (SharedEventArgs)(((UserZoomEvent)apiObject).internalEvent); 
			throw new IllegalArgumentException();
		}
	
		/**
		 * A null netObject returns null without checking sender; otherwise a new event is built on
		 * each call, and a null sender then throws from the EventObject constructor.
		 */
		public static Object getAPIObject(Object sender, Object netObject)
		{
			if (netObject == null)
				return null;
			if (netObject instanceof SharedEventArgs)
				return new UserZoomEvent(sender,(SharedEventArgs)netObject);
			throw new IllegalArgumentException();
		}
	}
	protected SharedEventArgs internalEvent = null;

}
