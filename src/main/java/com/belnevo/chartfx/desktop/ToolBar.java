/*
 * Wraps an internal toolbar in a public API class: each accessor casts the inherited internalBar
 * field to the internal ToolBar type and forwards the call. Items and command collections are
 * converted at that boundary. Public ToolBarItem wrappers are unwrapped with
 * ToolBarItem.Resolver.getNETObject on the way in, and new wrappers are built with getAPIObject on
 * the way out. Iteration reads the internal enumerator through a one-step-ahead iterator, and
 * custom serialization writes a single marker byte.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Public toolbar that forwards every call to internalBar cast to the internal ToolBar. Items cross that
 * boundary through ToolBarItem.Resolver in both directions.
 */
public final class ToolBar extends DockableBar implements Serializable, Iterable<ToolBarItem>
{
    /**
     * Runs Resolver.init when the class loads, so TypeRegistry.register has both classes before any instance or
     * lookup exists.
     */
    static
    {
		Resolver.init();
    }
	private static final long serialVersionUID = 5799979424031920450L;

	public ToolBar()
	{
		this(new com.belnevo.chartfx.desktop.internal.ToolBar());

	}
	public int getLength()
	{
		return ((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).getLength();
	}

	public boolean isShowImages()
	{
		return ((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).isShowingImages();
	}

	public void setShowImages(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).setShowImages(value);
	}

	public CommandCollection getCommands()
	{
		return (CommandCollection)CommandCollection.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).getCommandCollection()); 
	}


	public ToolBarItem get(int index)
	{
		// getAPIObject builds a new ToolBarItem around the internal item on every call, so two
		// gets at one index return distinct wrappers that compare equal through the shared
		// internal item; a null internal item comes back as null.
		return (ToolBarItem)ToolBarItem.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).getItemToolBarItem(index)); 
	}
	/**
	 * getNETObject passes a null value through as null and unwraps any ToolBarItem to the internal
	 * item it holds.
	 */
	public void set(int index, ToolBarItem value)
	{
		((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).setItemToolBarItem(index,(com.belnevo.chartfx.desktop.internal.ToolBarItem)ToolBarItem.Resolver.getNETObject(value));
	}


	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).toString();
	}


	public void clear()
	{
		((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).Clear();
	}

	/**
	 * Forwards to removeRange, so count items starting at index go; for example removeAt(2, 3)
	 * targets positions 2, 3 and 4.
	 */
	public void removeAt(int index, int count)
	{
		((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).removeRange(index,count);
	}

	public void removeAt(int index)
	{
		((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).removeAt(index);
	}

	public void insert(int index, ToolBarItem item)
	{
		((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).insertItem(index,(com.belnevo.chartfx.desktop.internal.ToolBarItem)ToolBarItem.Resolver.getNETObject(item));
	}

	public int findCommandId(CommandId command)
	{
		// Null is rejected before getUnderlyingValue is reached, so a null CommandId fails here
		// with IllegalArgumentException.
		if(command == null)throw new IllegalArgumentException();
		return ((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).indexOfCommandId(CommandId.getUnderlyingValue(command));  
	}

	public int findCommand(int command)
	{
		return ((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).getItemIndex(command);
	}

	public ToolBar(com.belnevo.chartfx.desktop.internal.ToolBar netBridgeToolBar)
	{
		super(netBridgeToolBar);
	}


	public boolean equals(Object obj)
	{
		// Any argument that is not a ToolBar, null included, is unequal; otherwise the internal
		// bars decide.
		ToolBar derived = obj instanceof ToolBar ? (ToolBar) obj : (ToolBar)null;
		if (derived == (ToolBar)null)
			return false;
		return ((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).equals(derived.internalBar);
	}
	public static  class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(ToolBar.class,com.belnevo.chartfx.desktop.internal.ToolBar.class);
		}

		/**
		 * Only ToolBar instances unwrap; any other non-null type throws IllegalArgumentException.
		 */
		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			if (apiObject instanceof ToolBar)
				return (com.belnevo.chartfx.desktop.internal.ToolBar)(((ToolBar)apiObject).internalBar); 
			throw new IllegalArgumentException();
		}
	
		/**
		 * Each call builds a new wrapper, so wrappers made for one internal bar are distinct
		 * objects.
		 */
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.ToolBar)
				return new ToolBar((com.belnevo.chartfx.desktop.internal.ToolBar)netObject); 
			throw new IllegalArgumentException();
		}
	}
	/**
	 * Reads one step ahead: hasMore holds the last moveNext result, and remove is unsupported.
	 */
	private static class IteratorImpl implements Iterator<ToolBarItem>
	{
		Iterator2 internalIterator;

		public ToolBarItem next()
		{
			// hasMore already holds the last moveNext result, so on an empty enumerator the first
			// call to next throws here.
			if(!hasNext())throw new NoSuchElementException();
			// The current element is taken through getCurrent before advance calls moveNext again.
			ToolBarItem tempResult = (ToolBarItem)ToolBarItem.Resolver.getAPIObject(
				(com.belnevo.chartfx.desktop.internal.ToolBarItem)internalIterator.getCurrent());
			advance();
			return tempResult;
		}

		IteratorImpl(Iterator2 InternalIterator)
		{
			this.internalIterator = InternalIterator;
			// Primes hasMore with the first moveNext so hasNext is correct before any next call;
			// for an empty toolbar it is false at once.
			advance();
		}

		boolean hasMore = false;

		public boolean hasNext()
		{
			return hasMore;
		}
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		private void advance()
		{
			this.hasMore = this.internalIterator.moveNext();
		}
	}
	public Iterator<ToolBarItem> iterator()
	{
		return new IteratorImpl(((com.belnevo.chartfx.desktop.internal.ToolBar)internalBar).getEnumerator());
	}
    private void writeObject(ObjectOutputStream out)	throws IOException
    {
		// The serialized form is one zero byte written by write(0), and readObject reads exactly
		// that byte back with readByte.
		out.write(0);
    
    }

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
    {
		in.readByte();
    
    }

}
