/*
 * Wraps an internal pane collection and exposes its panes as public Pane objects: reads and
 * iteration convert each internal pane through Pane.Resolver, adds convert back, and size,
 * removal, equality and hashing go straight to the inner collection. Resolver does the same
 * mapping for the collection itself, and the static block registers that pair with TypeRegistry
 * when the class loads.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The panes of a chart. Holds the internal PaneCollection; get and iteration wrap each internal
 * pane in a new Pane.
 */
public final class PaneCollection implements Iterable<Pane>
{
	protected com.belnevo.chartfx.desktop.internal.PaneCollection inner = null;

	/**
	 * Runs when the class loads, before any instance exists, so the type mapping is registered
	 * before the first conversion.
	 */
	static
	{
		Resolver.init();
	}

	public PaneCollection()
	{
		this(new com.belnevo.chartfx.desktop.internal.PaneCollection());
	}

	public PaneCollection(com.belnevo.chartfx.desktop.internal.PaneCollection inner)
	{
		this.inner = inner;
	}

	public Pane get(int index)
	{
		// Each call builds its wrapper anew through the resolver rather than keeping one.
		return (Pane)Pane.Resolver.getAPIObject(inner.getItemPane(index));
	}

	public int size()
	{
		return inner.getCount();
	}

	public void add(Pane pane)
	{
		inner.Add((com.belnevo.chartfx.desktop.internal.Pane)Pane.Resolver.getNETObject(pane));
	}

	public void removeAt(int index)
	{
		inner.removeAt(index);
	}

	public void clear()
	{
		inner.Clear();
		// Orphaned series are removed only when the inner collection reports an ambient.
		if (inner.hasAmbient())
			inner.removeOrphanedSeries();
	}

	public Iterator<Pane> iterator()
	{
		return new Iterator<Pane>()
		{
			private int index = 0;

			public boolean hasNext()
			{
				// Size is read on every call, so the iterator follows changes made while
				// iterating.
				return index < size();
			}

			public Pane next()
			{
				if (!hasNext())
					throw new NoSuchElementException();
				return get(index++);
			}
		};
	}

	@Override
	public String toString()
	{
		return inner.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		PaneCollection other = obj instanceof PaneCollection ? (PaneCollection)obj : null;
		return other != null && inner.equals(other.inner);
	}

	@Override
	public int hashCode()
	{
		return inner.hashCode();
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(PaneCollection.class, com.belnevo.chartfx.desktop.internal.PaneCollection.class);
		}

		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			if (apiObject instanceof PaneCollection)
				return ((PaneCollection)apiObject).inner;
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.PaneCollection)
				return new PaneCollection((com.belnevo.chartfx.desktop.internal.PaneCollection)netObject);
			throw new IllegalArgumentException();
		}
	}
}
