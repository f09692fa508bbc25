/*
 * Wraps an internal toolbar item so public code can create items from an int or a CommandId, read
 * and set the command id, and compare items through the wrapped internal object. Resolver converts
 * between the two types for ToolBar. Custom serialization writes the internal item after a marker
 * byte.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ToolBarItem implements Serializable
{
    static
    {
		Resolver.init();
    }
	private static final long serialVersionUID = 3269671671094715210L;

	public ToolBarItem()
	{
		this(new com.belnevo.chartfx.desktop.internal.ToolBarItem());

	}
	public ToolBarItem(int value)
	{
		this(new com.belnevo.chartfx.desktop.internal.ToolBarItem(value));

	}
	/**
	 * The CommandId is reduced to its underlying value before the internal item is built.
	 */
	public ToolBarItem(CommandId value)
	{
		this(new com.belnevo.chartfx.desktop.internal.ToolBarItem(CommandId.getUnderlyingValue(value)));

	}
	public int getCommandId()
	{
		return internalItem.getCommandId();
	}

	public void setCommandId(int value)
	{
		internalItem.setCommandId(value);
	}

    /**
     * Holds the delegate; every accessor, equals and hashCode reads it, and readObject replaces
     * it.
     */
    protected com.belnevo.chartfx.desktop.internal.ToolBarItem internalItem = null;

	public ToolBarItem(com.belnevo.chartfx.desktop.internal.ToolBarItem netBridgeItem)
	{
		internalItem = netBridgeItem;

	}


	public String toString()
	{
		return internalItem.toString();
	}


	public boolean equals(Object obj)
	{
		ToolBarItem derived = obj instanceof ToolBarItem ? (ToolBarItem) obj : (ToolBarItem)null;
		if (derived == (ToolBarItem)null)
			return false;
		return internalItem.equals(derived.internalItem);
	}

	@Override
	public int hashCode()
	{
		// Stays consistent with equals, which also defers to the internal item.
		return internalItem.hashCode();
	}
	public static  class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(ToolBarItem.class,com.belnevo.chartfx.desktop.internal.ToolBarItem.class);
		}

		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			if (apiObject instanceof ToolBarItem)
				return (com.belnevo.chartfx.desktop.internal.ToolBarItem)(((ToolBarItem)apiObject).internalItem); 
			throw new IllegalArgumentException();
		}
	
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.ToolBarItem)
				return new ToolBarItem((com.belnevo.chartfx.desktop.internal.ToolBarItem)netObject); 
			throw new IllegalArgumentException();
		}
	}
    private void writeObject(ObjectOutputStream out)	throws IOException
    {
		// The marker byte goes first and readObject reads it first; both sides pass false to the
		// serializer, so the two methods must keep the same order and arguments.
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out,internalItem,false);
    
    }

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
    {
		in.readByte();
		internalItem = (com.belnevo.chartfx.desktop.internal.ToolBarItem)new cfx70desktopSerializer().readInternalObject(in,false);
    
    }

}
