package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ActionDispatch;
import com.belnevo.sfxnet.internal.ResolverRegistry;

import java.util.EventObject;

/**
 * Provides data for the CommandUI event.
*/
public final class CommandUIEvent extends EventObject {
	/**
	 * Static initializer.
	 * Registers the mapping between this API class and its internal class.
	 */
	static {
		// Runs when the class loads, so the registry holds this mapping before any conversion asks
		// for it.
		CommandUIEvent.Resolver.init();
	}

	/**
	 * Converts internal (NET) objects into API and vice versa in a type-safe manner.
	 */
	public static class Resolver {
		
		/**
		 * Registers the mapping between this API class and its internal class.
		 */
		public static void init()
		{
			ResolverRegistry.register( CommandUIEvent.class, ActionDispatch.class );
		}

		/**
		 * Returns NET object for specified internal or API object.
		 * @param value - internal or API object.
		 * @return NET object
		 */
		public static Object getNETObject( Object value )
		{
			if( value == null ) return null;
			if( value instanceof CommandUIEvent )
				return ((CommandUIEvent)value).internalEvent;
			throw new IllegalArgumentException();
		}

		/**
		 * Returns API object for specified internal NET object.
		 * @param source - the source of the event.
		 * @param value - internal NET object.
		 * @return API object
		 */
		public static Object getAPIObject( Object source, Object value )
		{
			// The source comes from the caller, not from the internal arguments; only the
			// arguments are checked for null.
			if( value == null ) return null;
			if( value instanceof ActionDispatch )
				return new CommandUIEvent( source, (ActionDispatch)value );
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates CommandUIEvent object associated with the specified NET object.
	 * @param source - the source of the event.
	 * @param netObject - NET object that will be associated with this CommandUIEvent object.
	 */
	public CommandUIEvent(
		Object source,
		ActionDispatch netObject)
	{
		// EventObject throws IllegalArgumentException when source is null.
		super(	source );
		internalEvent = netObject;
	}

	/**
	 * Internal NET object being run under the hood.
	 */
	protected ActionDispatch internalEvent = null;

	/**
	 * Returns string representation of the object.
	 * @return String representation of the object.
	 */
	@Override
	public String toString()
	{
		return internalEvent.toString();
	}

	/**
	 * Determines whether the specified object is logically the same as the current one.
	 * @param obj - another object to compare with.
	 * @return <code>true</code> if the specified object is logically the same as the current one, otherwise <code>false</code>.
	 */
	@Override
	public boolean equals(
		Object obj)
	{
		CommandUIEvent comparedObject = obj instanceof CommandUIEvent ? (CommandUIEvent)obj : null;
		if( comparedObject == null ) return false;
		// Compares only the wrapped arguments; the event source plays no part.
		return internalEvent.equals( comparedObject.internalEvent );
	}

	@Override
	public int hashCode()
	{
		return internalEvent.hashCode();
	}

	/**
	 * Gets a Boolean value that indicates whether the command is honored.
	 * @return a value that indicates whether the command is honored.
	 */
	public boolean isHandled()
	{
		return internalEvent.isHandled();
	}

	/**
	 * Sets a Boolean value that indicates whether the command is honored.
	 * @param value - a value that indicates whether the command is honored.
	 */
	public void setHandled(
		boolean value)
	{
		// Writes straight through to the internal arguments, so any other holder of the same
		// object sees the new value.
		internalEvent.setHandled( value );
	}

	/**
	 * Gets the ID value for the modified command.
	 * @return the ID value for the modified command.
	 */
	public int getCommandId()
	{
		return internalEvent.getCommandId();
	}

	/**
	 * Gets the ID value of a subcommand within a command used for a submenu selection from the context menu (when a submenu selection is available in the context menu).
	 * @return the ID value of a subcommand within a command used for a submenu selection from the context menu (when a submenu selection is available in the context menu).
	 */
	public int getSubCommandId()
	{
		return internalEvent.getSubCommandId();
	}

	/**
	 * Gets the type of the hit element.
	 * @return the type of the hit element.
	 */
	public HitType getHitType()
	{
		// The hit type is derived from the internal level value.
		return HitType.getEnumValue( internalEvent.getLevel() );
	}

	/**
	 * Returns an object that is the point source for this event.
	 * @return an Object that is the point source for this event.
	 */
	public Object getObject()
	{
		// This is the internal arguments' source, converted to an API object, and is separate from
		// EventObject.getSource.
		return com.belnevo.sfxnet.System.Object.getAPIObject( internalEvent.getSource() );
	}

	/**
	 * Gets the series index value of the modified series in case when the command is invoked for the single modified series from the context menu.
	 * @return the series index value of the modified series.
	 */
	public int getSeries()
	{
		return internalEvent.getSeries();
	}

	/**
	 * Gets the data point index value of the modified data point in case when the command is invoked for the single modified data point from the context menu.
	 * @return the data point index value of the modified data point.
	 */
	public int getPoint()
	{
		return internalEvent.getPoint();
	}
}
