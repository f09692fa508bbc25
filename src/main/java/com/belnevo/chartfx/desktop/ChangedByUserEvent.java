/*
 * Carries a ChangedByUserEventArgs object as a Java event; the nested Resolver converts between
 * event and args and registers that pair with TypeRegistry when the class loads.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ChangedByUserEventArgs;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.EventObject;

/**
 * Event wrapper around a ChangedByUserEventArgs object. As with any EventObject, the first constructor argument
 * becomes the source.
 */
public final class ChangedByUserEvent extends EventObject
{
	public ChangedByUserEvent(Object object, ChangedByUserEventArgs obj)
	{
		super(object);

		this.inner = obj;
	}

	protected ChangedByUserEventArgs inner = null;

	static
	{
		Resolver.init();
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(ChangedByUserEvent.class, ChangedByUserEventArgs.class);
		}

		public static Object getNETObject(Object object)
		{
			if (object == null)
			{
				return (null);
			}
			if (object instanceof ChangedByUserEvent)
			{
				return (((ChangedByUserEvent)object).inner);
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Builds a new event with object as its source around nt; a null nt yields null whatever
		 * the source, and any other type is rejected.
		 */
		public static Object getAPIObject(Object object, Object nt)
		{
			if (nt == null)
			{
				return (null);
			}
			if (nt instanceof ChangedByUserEventArgs)
			{
				return (new ChangedByUserEvent(object, (ChangedByUserEventArgs)nt));
			}
			throw new IllegalArgumentException();
		}
	}

	@Override
	public String toString()
	{
		return this.inner.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		ChangedByUserEvent p = (obj instanceof ChangedByUserEvent) ? 
			((ChangedByUserEvent)obj) : null;
		if (p == null)
		{
			return (false);
		}
		// Only the wrapped args are compared, so the event sources play no part; hashCode also
		// uses only inner, keeping the two consistent.
		return (this.inner.equals(p.inner));
	}

	@Override
	public int hashCode()
	{
		return inner.hashCode();
	}
}
