/*
 * Serves as the public base for dockable chart bars. It forwards position, size, visibility,
 * colors, docking and z-order to a wrapped internal ChartElement3 held in internalBar, a field its
 * subclasses share. Its Resolver dispatches conversions to the DataGrid, LegendBox and ToolBar
 * resolvers by concrete type and falls back to a by-name reflection lookup of a statistical legend
 * box class. Visibility changes reach public listeners through a single relay that is registered
 * on the internal bar with the first listener and removed with the last. Serialization writes a
 * zero byte plus the internal bar, and reading restores them in that order.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ChartElement3;
import com.belnevo.sfxnet.internal.ReflectionResolver;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;
import java.util.EventListener;
import java.util.EventObject;

// Public wrapper around an internal implementation object.
public abstract class DockableBar implements Serializable
{
	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(DockableBar.class, ChartElement3.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
				return null;
			if (obj instanceof DataGrid)
				return DataGrid.Resolver.getNETObject(obj);
			if (obj instanceof LegendBox)
				return LegendBox.Resolver.getNETObject(obj);
			if (obj instanceof ToolBar)
				return ToolBar.Resolver.getNETObject(obj);
        	// Reached only for types not matched above. The finally returns only when the lookup
        	// produced a result. If the lookup throws, result stays null and the exception
        	// propagates; a null result without an exception ends in IllegalArgumentException.
        	Object result = null;
        	try
        	{
				result = ReflectionResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.LegendBox", obj);
			}
	        finally
	        {
	        	if (result != null)
	        		return result;
        	}
        	throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
				return null;
			if (obj instanceof com.belnevo.chartfx.desktop.internal.DataGrid)
				return DataGrid.Resolver.getAPIObject(obj);
			if (obj instanceof com.belnevo.chartfx.desktop.internal.LegendBox)
				return LegendBox.Resolver.getAPIObject(obj);
			if (obj instanceof com.belnevo.chartfx.desktop.internal.ToolBar)
				return ToolBar.Resolver.getAPIObject(obj);
        	// The same fallback in the reverse direction, naming both the public and the internal
        	// class of the statistical legend box.
        	Object result = null;
        	try
        	{
				result = ReflectionResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.LegendBox", "com.belnevo.chartfx.desktop.internal.Statistical.LegendBox", obj);
			}
	        finally
	        {
	        	if (result != null)
	        		return result;
        	}
        	throw new IllegalArgumentException();
		}
	}

	static
	{
		DockableBar.Resolver.init();
	}

	private static final long serialVersionUID = -5963754945778534210L;

	public static final class VisibleChangedEvent extends EventObject
	{
		public static class Resolver
		{
			public static void init()
			{
				TypeRegistry.register(VisibleChangedEvent.class, ChartElement3.StateChangedArgs.class);
			}

			public static Object getNETObject(Object obj)
			{
				if (obj == null)
					return null;
				if (obj instanceof VisibleChangedEvent)
					return ((VisibleChangedEvent)obj).internalEvent;
	        	throw new IllegalArgumentException();
			}

			/**
			 * Builds a new event on each call from the supplied source and the internal args; null
			 * args give null.
			 */
			public static Object getAPIObject(Object source, Object obj)
			{
				if (obj == null)
					return null;
				if (obj instanceof ChartElement3.StateChangedArgs)
				return new VisibleChangedEvent(source, (ChartElement3.StateChangedArgs)obj);
	        	throw new IllegalArgumentException();
			}
		}

		static
		{
			VisibleChangedEvent.Resolver.init();
		}

		protected ChartElement3.StateChangedArgs internalEvent = null;

		public VisibleChangedEvent(final Object source, final ChartElement3.StateChangedArgs internalEvent)
		{
			super(source);
			this.internalEvent = internalEvent;
		}

		@Override
		public boolean equals(Object obj)
		{
			VisibleChangedEvent second;
	    
			second = (obj instanceof VisibleChangedEvent) ? (VisibleChangedEvent)obj : null;  
			
			if (second == null)
				return false;  
	    	
			// Equality and the hash use only the internal args, so two events with different
			// sources but the same args compare equal.
			return this.internalEvent.equals(second.internalEvent);
		}

		@Override
		public int hashCode()
		{
			return internalEvent.hashCode();
		}

		@Override
		public String toString()
		{
			return this.internalEvent.toString();
		}
	}

	public static interface VisibleChangedListener extends EventListener
	{
      public void visibleChangedEventHandler(final VisibleChangedEvent e);
	}

	/**
	 * Subclasses such as DataGrid cast this field to their own internal type.
	 */
	protected ChartElement3 internalBar = null;

	public DockableBar(ChartElement3 internalObject)
	{
		internalBar = internalObject;
	}

	@Override
	public boolean equals(Object obj)
	{
		DockableBar second;
    
		second = (obj instanceof DockableBar) ? (DockableBar)obj : null;  
		
		if (second == null)
			return false;  
    	
		return this.internalBar.equals(second.internalBar);
	}

	@Override
	public int hashCode()
	{
		return internalBar.hashCode();
	}

	public boolean isVisible()
	{
		return this.internalBar.isVisible();
	}

	public void setVisible(boolean value)
	{
		this.internalBar.setVisible(value);
	}

	public boolean isAutoSize()
	{
		return this.internalBar.getAutoSize();
	}

	public void setAutoSize(boolean value)
	{
		this.internalBar.setAutoSize(value);
	}

	public int getWidth()
	{
		return this.internalBar.getWidth();
	}

	public void setWidth(int value)
	{
		this.internalBar.setWidth(value);
	}

	public int getHeight()
	{
		return this.internalBar.getHeight();
	}

	public void setHeight(int value)
	{
		this.internalBar.setHeight(value);
	}

	public DockArea getDock()
	{
		// The internal index value is mapped to a DockArea; setDock maps it back and rejects null.
		return DockArea.getEnumValue(this.internalBar.getIndex());
	}

	public void setDock(DockArea value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		this.internalBar.setIndex(DockArea.getUnderlyingValue(value));
	}

	public java.awt.Color getBackColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalBar.getBackColor());
	}

	public void setBackColor(java.awt.Color value)
	{
		this.internalBar.setBackColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public DockBorder getBorder()
	{
		return DockBorder.getEnumValue(this.internalBar.getDockBorder());
	}

	public void setBorder(DockBorder value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		this.internalBar.setDockBorder(DockBorder.getUnderlyingValue(value));
	}

	public int getZOrder()
	{
		return this.internalBar.getZOrder();
	}

	public void setZOrder(int value)
	{
		this.internalBar.setZOrder(value);
	}

	public void resetBackColor()
	{
		this.internalBar.resetBackColor();
	}

	@Override
    public String toString()
	{
		return this.internalBar.toString();
	}

	/**
	 * writeObject does not write either listener field, so a deserialized bar starts with no
	 * listeners and no relay, and its first add registers a fresh relay.
	 */
	private java.util.ArrayList<VisibleChangedListener> visibleChangedListeners = null;
	private ChartElement3.ChangeListener visibleChangedRelay = null;
	
	/**
	 * Creates the list on demand, so a bar without listeners keeps it null.
	 */
	protected java.util.ArrayList<VisibleChangedListener> getVisibleChangedListenerList()
	{
		if (visibleChangedListeners == null)
			visibleChangedListeners = new java.util.ArrayList<VisibleChangedListener>();
		return visibleChangedListeners;
	}

	public VisibleChangedListener[] getVisibleChangedListeners()
	{
		return getVisibleChangedListenerList().toArray(new VisibleChangedListener[0]);
	}

	// Invoked by name from the internal relay registered in addVisibleChangedListener.
	public void visibleChangedRely(com.belnevo.sfxnet.System.Object source, ChartElement3.StateChangedArgs e)
	{
		// Copies the listeners into a new array first, so a handler that adds or removes listeners
		// does not disturb this loop; each listener receives its own freshly built event.
		VisibleChangedListener[] listeners = getVisibleChangedListeners();

		for (VisibleChangedListener l : listeners)
			l.visibleChangedEventHandler((VisibleChangedEvent)VisibleChangedEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(source), e));
	}

	public void addVisibleChangedListener(VisibleChangedListener l)
	{
		// Duplicates are allowed: adding the same listener twice makes it run twice for each
		// change.
		getVisibleChangedListenerList().add(l);
		// Only the first add creates the relay, so the internal bar holds at most one relay from
		// this wrapper however many listeners are added.
		if (visibleChangedRelay == null)
		{
			visibleChangedRelay = new ChartElement3.ChangeListener(this, "visibleChangedRely");
			internalBar.addListener(visibleChangedRelay);
		}
	}

	public void removeVisibleChangedListener(VisibleChangedListener l)
	{
		// ArrayList.remove drops only the first occurrence, so a listener added twice needs two
		// removals.
		getVisibleChangedListenerList().remove(l);
		// After the last listener goes, the relay is detached and both fields are reset, so a
		// later add registers a new relay.
		if (getVisibleChangedListeners().length == 0)
		{
			internalBar.removeListener(visibleChangedRelay);
			visibleChangedRelay = null;
			visibleChangedListeners = null;
		}
	}

	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException
	{
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out, this.internalBar, false);
	}

	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		int version = in.readByte();
		// The zero byte was read first, so the serializer starts where writeObject began writing
		// the internal bar.
		this.internalBar = (ChartElement3)new cfx70desktopSerializer().readInternalObject(in, false);
	}
}
