package com.belnevo.chartfx.desktop;

import com.belnevo.DashStyle;
import com.belnevo.sfxnet.internal.ResolverRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The border attributes of the item.
*/
public final class BorderAttributes implements Serializable
{
	/**
	 * Static initializer.
	 * Registers the mapping between this API class and its internal class.
	 */
	static {
		// Runs when the class loads, so the registry holds this mapping before any conversion asks
		// for it.
		BorderAttributes.Resolver.init();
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
			// Maps the API type to the internal type of the same simple name, which is why that
			// type is fully qualified.
			ResolverRegistry.register( BorderAttributes.class, com.belnevo.chartfx.desktop.internal.BorderAttributes.class );
		}

		/**
		 * Returns NET object for specified internal or API object.
		 * @param value - internal or API object.
		 * @return NET object
		 */
		public static Object getNETObject( Object value )
		{
			// Null maps to null; a value of any other type throws IllegalArgumentException.
			if( value == null ) return null;
			if( value instanceof BorderAttributes )
				return ((BorderAttributes)value).internalAttributes;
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
			if( value instanceof com.belnevo.chartfx.desktop.internal.BorderAttributes )
				return new BorderAttributes( (com.belnevo.chartfx.desktop.internal.BorderAttributes)value );
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates BorderAttributes object associated with the specified NET object.
	 * @param netObject - NET object that will be associated with this BorderAttributes object.
	 */
	public BorderAttributes(
		com.belnevo.chartfx.desktop.internal.BorderAttributes netObject)
	{
		internalAttributes = netObject;
	}

	/**
	 * Internal NET object being run under the hood.
	 */
	protected com.belnevo.chartfx.desktop.internal.BorderAttributes internalAttributes = null;

	/**
	 * Changing this value makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 3395483425971067990L;

	/**
	 * Returns string representation of the object.
	 * @return String representation of the object.
	 */
	@Override
	public String toString()
	{
		// toString and equals delegate to internalAttributes; a wrapper built with null throws
		// NullPointerException here.
		return internalAttributes.toString();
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
		BorderAttributes comparedObject = obj instanceof BorderAttributes ? (BorderAttributes)obj : null;
		if( comparedObject == null ) return false;
		// Equality is whatever isSameAs reports for the wrapped objects, not wrapper identity.
		return internalAttributes.equals( comparedObject.internalAttributes );
	}

	/**
	 * Returns hash code of the object.
	 * @return Hash code of the object.
	 */
	@Override
	public int hashCode()
	{
		return internalAttributes.hashCode();
	}

	/**
	 * Gets a value indicates whether the border is visible.
	 * @return a value indicates whether the border is visible.
	 */
	public boolean isVisible()
	{
		return internalAttributes.isVisible();
	}

	/**
	 * Sets a value indicates whether the border is visible.
	 * @param value - a value indicates whether the border is visible.
	 */
	public void setVisible(
		boolean value)
	{
		internalAttributes.setVisible( value );
	}

	/**
	 * Gets the possible special effects of the series.
	 * @return The possible special effects of the series.
	 */
	public BorderEffect getEffect()
	{
		return BorderEffect.getEnumValue( internalAttributes.getEffect() );
	}

	/**
	 * Sets the special effects of the series.
	 * @param value - the special effects of the series.
	 */
	public void setEffect(
		BorderEffect value)
	{
		// Null is rejected here, before the enum is converted to its underlying value.
		if( value == null ) throw new IllegalArgumentException();
		internalAttributes.setEffect( BorderEffect.getUnderlyingValue( value ) );
	}

	/**
	 * Gets the border color.
	 * @return The border color.
	 */
	public Color getColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor( internalAttributes.getColor() );
	}

	/**
	 * Sets the border color.
	 * @param value - the border color.
	 */
	public void setColor(
		Color value)
	{
		internalAttributes.setColor( com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor( value ) );
	}

	/**
	 * Gets the border width.
	 * @return The border width.
	 */
	public short getWidth()
	{
		// Width is a short and passes through unchanged; no range check happens in this class.
		return internalAttributes.getWidth();
	}

	/**
	 * Sets the border width.
	 * @param value - the border width.
	 */
	public void setWidth(
		short value)
	{
		internalAttributes.setWidth( value );
	}

	/**
	 * Gets the dash style used for border lines.
	 * @return The dash style used for border lines.
	 */
	public DashStyle getStyle()
	{
		return DashStyle.getEnumValue( internalAttributes.getStyle() );
	}

	/**
	 * Sets the dash style used for border lines.
	 * @param value - the dash style used for border lines.
	 */
	public void setStyle(
		DashStyle value)
	{
		// Null is rejected here, before the enum is converted to its underlying value.
		if( value == null ) throw new IllegalArgumentException();
		internalAttributes.setStyle( DashStyle.getUnderlyingValue( value ) );
	}

	/**
	 * Gets a value indicating whether the segment borders is drawn to separate segments in grouped and stacked modes in areas and bars.
	 * @return a value indicating whether the segment borders is drawn to separate segments in grouped and stacked modes in areas and bars.
	 */
	public boolean isBetweenSegments()
	{
		return internalAttributes.isBetweenSegments();
	}

	/**
	 * Sets a value indicating whether the segment borders is drawn to separate segments in grouped and stacked modes in areas and bars.
	 * @param value - a value indicating whether the segment borders is drawn to separate segments in grouped and stacked modes in areas and bars.
	 */
	public void setBetweenSegments(
		boolean value)
	{
		internalAttributes.setBetweenSegments( value );
	}

	/**
	 * Gets a value indicating whether border attributes are used for drawing lines.
	 * @return a value indicating whether border attributes are used for drawing lines.
	 */
	public boolean isUseForLines()
	{
		return internalAttributes.isUseForLines();
	}

	/**
	 * Sets a value indicating whether border attributes are used for drawing lines.
	 * @param value - a value indicating whether border attributes are used for drawing lines.
	 */
	public void setUseForLines(
		boolean value)
	{
		internalAttributes.setUseForLines( value );
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// One marker byte comes before the payload; readObject consumes it, so both methods must
		// change together.
		stream.write( 0 );
		new cfx70desktopSerializer().writeInternalObject( stream, internalAttributes, false );
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		int i = 0;
		// Skips the marker byte written by writeObject; its value is not checked.
		stream.readByte();
		internalAttributes = (com.belnevo.chartfx.desktop.internal.BorderAttributes)new cfx70desktopSerializer()
				.readInternalObject( stream, false );
	}
}
