package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.gq;
import com.belnevo.sfxnet.internal.yc;

import java.util.EventObject;

/**
 * Event wrapper around a gq object. As with any EventObject, the first constructor argument
 * becomes the source.
 */
public final class ChangedByUserEvent extends EventObject
{
	public ChangedByUserEvent(Object object, gq obj)
	{
		super(object);

		this.inner = obj;
	}

	protected gq inner = null;

	static
	{
		Resolver.init();
	}

	public static class Resolver
	{
		public static void init()
		{
			yc.c(ChangedByUserEvent.class, gq.class);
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
		 * The source is passed in separately. Only nt is checked, so a null nt yields null, while
		 * a null source makes the EventObject constructor throw IllegalArgumentException.
		 */
		public static Object getAPIObject(Object object, Object nt)
		{
			if (nt == null)
			{
				return (null);
			}
			if (nt instanceof gq)
			{
				return (new ChangedByUserEvent(object, (gq)nt));
			}
			throw new IllegalArgumentException();
		}
	}

	@Override
	public String toString()
	{
		return this.inner.n();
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
		return (this.inner.l(p.inner));
	}
}
