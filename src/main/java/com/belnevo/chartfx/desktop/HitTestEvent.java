package com.belnevo.chartfx.desktop;

import com.belnevo.MouseEvent;
import com.belnevo.chartfx.desktop.internal.ChartItem;
import com.belnevo.chartfx.desktop.internal.SeriesPointEventArgs;
import com.belnevo.sfxnet.internal.PointConverter;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Point;

/**
 * Provides data for the Click event.
 */
public class HitTestEvent extends MouseEvent
{
	/**
	 * Registers the type pair when the class is initialized, before any Resolver call.
	 */
	static
	{
		Resolver.init();
	}
	
	/**
	 * Gets or sets a value indicating whether the Click event is passed on to the next control.
	 * 
	 * @see #setHandled
	 */
	public boolean isHandled()
	{
		// internalEvent comes from MouseEvent. The cast holds because the only constructor takes
		// SeriesPointEventArgs.
		return ((SeriesPointEventArgs)internalEvent).isHandled();
	}
	
	/**
	 * Gets or sets a value indicating whether the Click event is passed on to the next control.
	 * 
	 * @param value The value indicating whether the Click event is passed on to the next control.
	 * 
	 * @see #isHandled
	 */
	public void setHandled(boolean value)
	{
		((SeriesPointEventArgs)internalEvent).setHandled(value);
	}
	
	/**
	 * Gets the point of the event on the desktop.
	 * 
	 * @return The point of the event on the desktop.
	 */
	public Point getAbsoluteLocation()
	{
		// The internal point is converted to a new java.awt.Point on each call.
		return PointConverter.toAwtPoint(((SeriesPointEventArgs)internalEvent).getData());
	}
	
	/**
	 * Gets series number of occurred event.
	 * 
	 * @return The value of series number.
	 */
	public int getSeries()
	{
		return ((SeriesPointEventArgs)internalEvent).getSeries();
	}
	
	/**
	 * Gets point index of occurred event.
	 */
	public int getPoint()
	{
		return ((SeriesPointEventArgs)internalEvent).getPoint();
	}
	
	/**
	 * Gets hit type of element on which the event occurred.
	 */
	public HitType getHitType()
	{
		// The hit type is read from the internal index value.
		return HitType.getEnumValue(((SeriesPointEventArgs)internalEvent).getIndex());
	}
	
	/**
	 * Gets data item on which the event occurred.
	 */
	public Object getObject()
	{
		// The internal source is converted back to its Java object before it is returned.
		return com.belnevo.sfxnet.System.Object.getAPIObject(((SeriesPointEventArgs)internalEvent).getSource());
	}
	
	/**
	 * Gets value that corresponds to the point where the cursor was during the event.
	 */
	public double getValue()
	{
		return ((SeriesPointEventArgs)internalEvent).getValue();
	}
	
	/**
	 * For internal use.
	 */
	public HitTestEvent(Object chart, SeriesPointEventArgs args)
	{
		super(chart, args);
	}
	
	/**
	 * Converts this <b>HitTestEvent</b> to the human readable string.
	 * 
	 * @return The string that represents this <b>HitTestEvent</b>.
	 */
	@Override
	public String toString()
	{
		return ((SeriesPointEventArgs)internalEvent).toString();
	}
	
	/**
	 * Compares two <b>HitTestEvent</b> objects for the ability to perform certain calculations and determine if they can be considered the same type.
	 * 
	 * @param obj The <b>HitTestEvent</b> to compare to the current <b>HitTestEvent</b>.
	 * 
	 * @return <b>True</b> if the objects are of the same type and can use most of the same calculations.
	 */ 
	@Override
	public boolean equals(Object obj)
	{
		HitTestEvent hte = obj instanceof HitTestEvent ? (HitTestEvent)obj : null;
		
		if (hte == null)
		{
			return false;
		}
		return ((SeriesPointEventArgs)internalEvent).equals(hte.internalEvent);
	}

	@Override
	public int hashCode()
	{
		return internalEvent.hashCode();
	}
	
	/**
	 * For internal use.
	 */
	public static class Resolver
	{
		/**
		 * For internal use.
		 */
		public static void init()
		{
			TypeRegistry.register(HitTestEvent.class, SeriesPointEventArgs.class);
		}
		/**
		 * For internal use.
		 */
		public static Object getNETObject(Object value)
		{
			if (value == null)
			{
				return null;
			}
			else if (value instanceof HighlightingEvent)
			{
				return HighlightingEvent.Resolver.getNETObject(value);
			}
			else if (value instanceof HitTestEvent)
			{
				return (SeriesPointEventArgs)((HitTestEvent)value).internalEvent;
			}
			throw new IllegalArgumentException();
		}
		/**
		 * For internal use.
		 */
		public static Object getAPIObject(Object chartSource, Object value)
		{
			if (value == null)
			{
				return null;
			}
			else if (value instanceof ChartItem)
			{
				// An internal ChartItem produces a HighlightingEvent. Only SeriesPointEventArgs is
				// wrapped directly as a HitTestEvent.
				return HighlightingEvent.Resolver.getAPIObject(chartSource, value);
			}
			else if (value instanceof SeriesPointEventArgs)
			{
				return new HitTestEvent(chartSource, (SeriesPointEventArgs)value);
			}
			// Any other type of value is rejected.
			throw new IllegalArgumentException();
		}
	}
}
