package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ChartElement2;
import com.belnevo.sfxnet.internal.ResolverRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base section of a chart axis.
*/
public abstract class AxisSectionBase implements Serializable
{
	/**
	 * Static initializer.
	 * Registers the mapping between this API class and its internal class.
	 */
	static {
		// Runs when the class loads, so the registry knows this mapping before any conversion asks
		// for it.
		AxisSectionBase.Resolver.init();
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
			// Maps the API base type to its internal type so generic lookups through
			// ResolverRegistry can find this class.
			ResolverRegistry.register( AxisSectionBase.class, ChartElement2.class );
		}

		/**
		 * Returns NET object for specified internal or API object.
		 * @param value - internal or API object.
		 * @return NET object
		 */
		public static Object getNETObject( Object value )
		{
			// Null maps to null in both directions, so unset properties convert without error.
			if( value == null ) return null;
			// Each known type goes to its own resolver; a value of any other type ends in
			// IllegalArgumentException.
			if( value instanceof Axis )
				return Axis.Resolver.getNETObject( value );
			if( value instanceof AxisSection )
				return AxisSection.Resolver.getNETObject( value );
			if( value instanceof AxisX )
				return AxisX.Resolver.getNETObject( value );
			if( value instanceof AxisY )
				return AxisY.Resolver.getNETObject( value );
			throw new IllegalArgumentException();
		}

		/**
		 * Returns API object for specified internal NET object.
		 * @param value - internal NET object.
		 * @return API object
		 */
		public static Object getAPIObject( Object value )
		{
			if( value == null ) return null;
			// The internal types share simple names with the API types, so they are fully
			// qualified here.
			if( value instanceof com.belnevo.chartfx.desktop.internal.Axis )
				return Axis.Resolver.getAPIObject( value );
			if( value instanceof com.belnevo.chartfx.desktop.internal.AxisSection )
				return AxisSection.Resolver.getAPIObject( value );
			if( value instanceof com.belnevo.chartfx.desktop.internal.AxisX )
				return AxisX.Resolver.getAPIObject( value );
			if( value instanceof com.belnevo.chartfx.desktop.internal.AxisY )
				return AxisY.Resolver.getAPIObject( value );
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates AxisSectionBase object associated with the specified NET object.
	 * @param netObject - NET object that will be associated with this AxisSectionBase object.
	 */
	public AxisSectionBase(
		ChartElement2 netObject)
	{
		this.netObject = netObject;
	}

	/**
	 * Internal NET object being run under the hood.
	 */
	protected ChartElement2 netObject = null;

	/**
	 * Changing this value makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -5030008944922045300L;

	/**
	 * Returns string representation of the object.
	 * @return String representation of the object.
	 */
	@Override
	public String toString()
	{
		// toString and equals delegate to netObject; a wrapper built with null throws
		// NullPointerException here.
		return netObject.toString();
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
		AxisSectionBase comparedObject = obj instanceof AxisSectionBase ? (AxisSectionBase)obj : null;
		if( comparedObject == null ) return false;
		// Equality is whatever isSameAs reports for the wrapped objects, so two separate wrappers
		// can compare equal.
		return netObject.equals( comparedObject.netObject );
	}

	/**
	 * Returns a hash code consistent with equals.
	 * @return Hash code of the wrapped object.
	 */
	@Override
	public int hashCode()
	{
		return netObject == null ? 0 : netObject.hashCode();
	}

	/**
	 * Gets the color of the axis text.
	 * @return The color of the axis text.
	 */
	public Color getTextColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor( netObject.getTextColor() );
	}

	/**
	 * Sets the color of the axis text.
	 * @param value - the color of the axis text.
	 */
	public void setTextColor(
		Color value)
	{
		netObject.setTextColor( com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor( value ) );
	}

	/**
	 * Gets the grids properties.
	 * @return The grids properties.
	 */
	public Grids getGrids()
	{
		return (Grids)Grids.Resolver.getAPIObject( netObject.getGrids() );
	}

	/**
	 * Sets the grids properties.
	 * @param value - the grids properties.
	 */
	public void setGrids(
		Grids value)
	{
		netObject.setGrids( (com.belnevo.chartfx.desktop.internal.Grids)Grids.Resolver.getNETObject( value ) );
	}

	/**
	 * Gets a reference to Link object.
	 * @return Link object.
	 */
	public Link getLink()
	{
		return (Link)Link.Resolver.getAPIObject( netObject.getLink() );
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// One marker byte comes before the payload; readObject consumes it, so both methods must
		// change together.
		stream.write( 0 );
		// The wrapped object is written by the serializer, not by default field serialization.
		new cfx70desktopSerializer().writeInternalObject( stream, netObject, false );
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		int i = 0;
		// Skips the marker byte written by writeObject; its value is not checked.
		stream.readByte();
		netObject = (ChartElement2)new cfx70desktopSerializer().readInternalObject( stream, false );
	}
}
