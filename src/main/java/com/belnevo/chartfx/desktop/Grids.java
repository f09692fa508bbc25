package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents grid lines. Grid lines are lines from major ticks and minor ticks. They are used for 
 * plot elements readouts. Use the <b>Grids</b> class to customize the grid 
 * color, visibility, color for interlaced grids. 
 */
public final class Grids implements Serializable
{
	/**
	 * Initializes a new instance of the <b>Grids</b> class.
	 */
	public Grids()
	{
		this(new com.belnevo.chartfx.desktop.internal.Grids());
	}
	
	/**
	 * Gets the gridlines for major ticks.
	 * 
	 * @see #setMajor
	 */
	public GridLine getMajor()
	{
		// Wraps the internal major lines in a new GridLine on every call. A null internal value
		// comes back as null.
		return (GridLine)GridLine.Resolver.getAPIObject(internalGrids.getMajorLines());
	}
	
	/**
	 * Sets the gridlines for major ticks.
	 * 
	 * @param value A reference to the GridLine object.
	 * 
	 * @see #getMajor
	 */
	public void setMajor(GridLine value)
	{
		// A null value is unwrapped to null and passed on, not rejected.
		internalGrids.setMajorLines((com.belnevo.chartfx.desktop.internal.GridLine)GridLine.Resolver.getNETObject(value));
	}
	
	/**
	 * Gets the gridlines for minor ticks.
	 * 
	 * @see #setMinor
	 */
	public GridLine getMinor()
	{
		return (GridLine)GridLine.Resolver.getAPIObject(internalGrids.getMinorLines());
	}
	
	/**
	 * Sets the gridlines for minor ticks.
	 * 
	 * @param value A reference to the GridLine object.
	 * 
	 * @see #getMinor
	 */
	public void setMinor(GridLine value)
	{
		// Same unwrapping as setMajor; null passes through as null.
		internalGrids.setMinorLines((com.belnevo.chartfx.desktop.internal.GridLine)GridLine.Resolver.getNETObject(value));
	}
	
	/**
	 * Gets a value indicating whether the interlaced mode is on. Interlaced grids accentuate screen 
	 * values.
	 * 
	 * @see #setInterlaced
	 */
	public boolean isInterlaced()
	{
		return internalGrids.isInterlaced();
	}
	
	/**
	 * Sets a value indicating whether the interlaced mode is on. Interlaced grids accentuate screen 
	 * values.
	 * 
	 * @param value A value indicating whether the interlaced mode is on.
	 * 
	 * @see #isInterlaced
	 */
	public void setInterlaced(boolean value)
	{
		internalGrids.setInterlaced(value);
	}
	
	/**
	 * Gets the color of the interlaced stripe.
	 * 
	 * @see #setInterlacedColor
	 */
	public Color getInterlacedColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalGrids.getInterlacedColor());
	}
	
	/**
	 * Sets the color of the interlaced stripe.
	 * 
	 * @param value The color of the interlaced stripe.
	 * 
	 * @see #getInterlacedColor
	 */
	public void setInterlacedColor(Color value)
	{
		internalGrids.setInterlacedColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	
	/**
	 * Converts this <b>Grids</b> to the human readable string.
	 * 
	 * @return The string that represents this <b>Grids</b>.
	 */
	@Override
	public String toString()
	{
		return internalGrids.toString();
	}
	
	/**
	 * For internal use.
	 */
	protected com.belnevo.chartfx.desktop.internal.Grids internalGrids = null;
	/**
	 * Fixed stream version for this class; changing it breaks reading of Grids written earlier.
	 */
	private static final long serialVersionUID = 902113361763704730L;
	
	/**
	 * For internal use.
	 */
	public Grids(com.belnevo.chartfx.desktop.internal.Grids internalGrids)
	{
		// Stores the reference as given. It must be non-null, because every method dereferences
		// internalGrids.
		this.internalGrids = internalGrids;
	}
	
	/**
	 * Compares two <b>Grids</b> objects for the ability to perform certain calculations and determine if they can be considered the same type.
	 * 
	 * @param obj The <b>Grids</b> to compare to the current <b>Grids</b>.
	 * 
	 * @return <b>True</b> if the objects are of the same type and can use most of the same calculations.
	 */ 
	@Override
	public boolean equals(Object obj)
	{
		Grids g = obj instanceof Grids ? (Grids)obj : null;
		
		if (g == null)
		{
			return false;
		}
		// Null and any object that is not a Grids give false before internalGrids is used.
		return internalGrids.equals(g.internalGrids);
	}

	@Override
	public int hashCode()
	{
		return internalGrids.hashCode();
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
			TypeRegistry.register(Grids.class, com.belnevo.chartfx.desktop.internal.Grids.class);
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
			else if (value instanceof Grids)
			{
				return ((Grids)value).internalGrids;
			}
			throw new IllegalArgumentException();
		}
		/**
		 * For internal use.
		 */
		public static Object getAPIObject(Object value)
		{
			if (value == null)
			{
				return null;
			}
			else if (value instanceof com.belnevo.chartfx.desktop.internal.Grids)
			{
				// The new wrapper holds this same internal instance, so changes made through the
				// wrapper reach the original internal object.
				return new Grids((com.belnevo.chartfx.desktop.internal.Grids)value);
			}
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Registers the type pair on class initialization, so the mapping exists before the first
	 * Resolver call.
	 */
	static
	{
		Resolver.init();
	}
	
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// Marker byte first, then the internal object. readObject reads them back in the same
		// order.
		stream.write(0);
		// defaultWriteObject is not called, so internalGrids is stored only through this
		// serializer call.
		new cfx70desktopSerializer().writeInternalObject(stream, internalGrids, false);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// The marker byte must be consumed first, so that the serializer starts at the internal
		// object's data.
		stream.readByte();
		// Replaces the field with the deserialized internal object. This object relies on that
		// field for every call.
		internalGrids = (com.belnevo.chartfx.desktop.internal.Grids)new cfx70desktopSerializer().readInternalObject(stream, false);
	}
}
