/*
 * Gives paint-event listeners a standard java.util.EventObject view of an internal resize-event
 * argument object, called nativeEvent. The handled flag and the size are read from nativeEvent,
 * and the handled flag is also written to it. The graphics context is converted from nativeEvent's
 * source into a Graphics2D.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Graphics2D;

public final class CustomPaintEvent extends java.util.EventObject
{

	public boolean isHandled()
	{
		// setHandled writes to nativeEvent, so the internal code that raised the event can see the
		// handler's choice.
		return nativeEvent.isHandled();
	}

	public void setHandled(boolean value)
	{
		nativeEvent.setHandled(value);
	}

	public int getWidth()
	{
		return nativeEvent.getWidth();
	}

	public int getHeight()
	{
		return nativeEvent.getHeight();
	}

	public Graphics2D getGraphics()
	{
		// The drawing surface comes from nativeEvent.getSource(), not from the EventObject source
		// passed to the constructor.
		return Graphics2.toGraphics2D(nativeEvent.getSource());
	}

	protected com.belnevo.chartfx.desktop.internal.ResizeEventArgs nativeEvent = null;

	@Override
	public java.lang.String toString()
	{
		return nativeEvent.toString();
	}

	static
	{
		Resolver.init();
	}

	public CustomPaintEvent(java.lang.Object source, com.belnevo.chartfx.desktop.internal.ResizeEventArgs value)
	{
		// The source is kept by EventObject and is separate from the wrapped native arguments.
		super(source);
		nativeEvent = value;
	}

	@Override
	public boolean equals(Object o)
	{
		CustomPaintEvent obj = (o instanceof CustomPaintEvent ? ((CustomPaintEvent) o) : null);
		if (obj == null)
			return false;
		return nativeEvent.equals(obj.nativeEvent);
	}

	@Override
	public int hashCode()
	{
		return nativeEvent.hashCode();
	}

	public static class Resolver
	{

		public static void init()
		{
			TypeRegistry.register(CustomPaintEvent.class, com.belnevo.chartfx.desktop.internal.ResizeEventArgs.class);
		}

		public static Object getNETObject(Object o)
		{
			if (o == null)
				return null;
			if (o instanceof CustomPaintEvent)
				return ((CustomPaintEvent) (o)).nativeEvent; 
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o, Object arg)
		{
			// Only arg decides the result: a null arg gives null even when o is not null, and o
			// becomes the new event's source.
			if (arg == null)
				return null;
			if (arg instanceof com.belnevo.chartfx.desktop.internal.ResizeEventArgs)
				return new CustomPaintEvent(o, (com.belnevo.chartfx.desktop.internal.ResizeEventArgs) arg); 
			throw new IllegalArgumentException();
		}
	}

}
