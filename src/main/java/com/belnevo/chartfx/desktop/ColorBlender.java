package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.GradientColorIterator;
import com.belnevo.sfxnet.internal.ResolverRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An enumeration of colors used for marking chart series.
*/
public class ColorBlender implements Serializable
{
	/**
	 * Static initializer.
	 * Registers the mapping between this API class and its internal class.
	 */
	static {
		// Runs when the class loads, so the registry holds this mapping before any conversion asks
		// for it.
		ColorBlender.Resolver.init();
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
			ResolverRegistry.register( ColorBlender.class, GradientColorIterator.class );
		}

		/**
		 * Returns NET object for specified internal or API object.
		 * @param value - internal or API object.
		 * @return NET object
		 */
		public static Object getNETObject( Object value )
		{
			if( value == null ) return null;
			if( value instanceof ColorBlender )
				return ((ColorBlender)value).internalBlender;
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
			if( value instanceof GradientColorIterator )
				return new ColorBlender( (GradientColorIterator)value );
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates a ColorBlender instance.
	 * @param start - the beginning of the interval.
	 * @param end - the end of the interval.
	 * @param steps - the desired number of colors.
	 */
	public ColorBlender(
		Color start,
		Color end,
		int steps)
	{
		// Both colors are converted from AWT before the iterator is built; steps is passed on
		// unchecked.
		this(	new GradientColorIterator(										com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor( start ), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor( end ), steps )
			);
	}

	/**
	 * Creates ColorBlender object associated with the specified NET object.
	 * @param netObject - NET object that will be associated with this ColorBlender object.
	 */
	public ColorBlender(
		GradientColorIterator netObject)
	{
		internalBlender = netObject;
	}

	/**
	 * Internal NET object being run under the hood.
	 */
	protected GradientColorIterator internalBlender = null;

	/**
	 * Changing this value makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -87247018374523160L;

	/**
	 * Returns string representation of the object.
	 * @return String representation of the object.
	 */
	@Override
	public String toString()
	{
		return internalBlender.toString();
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
		ColorBlender comparedObject = obj instanceof ColorBlender ? (ColorBlender)obj : null;
		if( comparedObject == null ) return false;
		return internalBlender.equals( comparedObject.internalBlender );
	}

	@Override
	public int hashCode()
	{
		return internalBlender.hashCode();
	}

	/**
	 * Resets an iterator.
	 */
	public void startBlending()
	{
		// Resets the iteration so the following nextColor calls start the sequence over.
		internalBlender.reset();
	}

	/**
	 * Returns the next color.
	 * @return the next color.
	 */
	public Color nextColor()
	{
		// Each call advances the internal iterator, so two wrappers around one iterator draw from
		// the same sequence.
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor( internalBlender.next() );
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// One marker byte comes before the payload; readObject consumes it, so both methods must
		// change together.
		stream.write( 0 );
		new cfx70desktopSerializer().writeInternalObject( stream, internalBlender, false );
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		int i = 0;
		// Skips the marker byte written by writeObject; its value is not checked.
		stream.readByte();
		internalBlender = (GradientColorIterator)new cfx70desktopSerializer().readInternalObject( stream, false );
	}
}
