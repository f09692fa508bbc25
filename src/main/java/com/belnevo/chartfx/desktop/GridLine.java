package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Contains parameters to customize major/minor gridlines. <p>Major gridlines are 
 * lines from the major ticks. Minor gridlines are lines from the minor ticks. 
 */
public final class GridLine extends Line implements Serializable
{   
	/**
	 * Fixed stream version for this class; changing it makes earlier serialized GridLine streams
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 118531346044726690L;
	
	/**
	 * Initializes a new instance of the <b>GridLine</b> class.
	 */
	public GridLine()
	{
		// Both constructors pass an internal GridLine, so the casts of internalLine in the methods
		// below hold.
		this(new com.belnevo.chartfx.desktop.internal.GridLine());
	}
	
	/**
	 * Gets the value indicating whether to draw gridline.
	 * 
	 * @see #setVisible
	 */
	public boolean isVisible()
	{
		return ((com.belnevo.chartfx.desktop.internal.GridLine)internalLine).isVisible();
	}
	
	/**
	 * Sets the value indicating whether to draw gridline.
	 * 
	 * @param value the value indicating whether to draw gridline.
	 * 
	 * @see #isVisible
	 */
	public void setVisible(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.GridLine)internalLine).setVisible(value);
	}
	
	/**
	 * Gets a flag indicating which ticks/gridlines to display.
	 * 
	 * @see #setTickMark
	 */
	public TickMark getTickMark()
	{
		return TickMark.getEnumValue(((com.belnevo.chartfx.desktop.internal.GridLine)internalLine).getTickMark());
	}
	
	/**
	 * Sets a flag indicating which ticks/gridlines to display.
	 * 
	 * @param value the flag indicating which ticks/gridlines to display.
	 * 
	 * @see #getTickMark
	 */
	public void setTickMark(TickMark value)
	{
		// Only null is rejected; it never reaches getUnderlyingValue or the internal setter.
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		((com.belnevo.chartfx.desktop.internal.GridLine)internalLine).setTickMark(TickMark.getUnderlyingValue(value));
	}
	
	/**
	 * Converts this <b>GridLine</b> to the human readable string.
	 * 
	 * @return The string that represents this <b>GridLine</b>.
	 */
	@Override
	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.GridLine)internalLine).getDisplayName();
	}
	
	/**
	 * For internal use.
	 */
	public GridLine(com.belnevo.chartfx.desktop.internal.GridLine line)
	{
		super(line);
	}
	
	/**
	 * Compares two <b>GridLine</b> objects for the ability to perform certain calculations and determine if they can be considered the same type.
	 * 
	 * @param obj The <b>GridLine</b> to compare to the current <b>GridLine</b>.
	 * 
	 * @return <b>True</b> if the objects are of the same type and can use most of the same calculations.
	 */ 
	@Override
	public boolean equals(Object obj)
	{
		// Null and any object that is not a GridLine give false. Otherwise the comparison is left
		// to isEqualTo on the internal lines.
		GridLine line = obj instanceof GridLine ? (GridLine)obj : null;
		
		if (line == null)
		{
			return false;
		}
		return ((com.belnevo.chartfx.desktop.internal.GridLine)internalLine).equals(line.internalLine);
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
			TypeRegistry.register(GridLine.class, com.belnevo.chartfx.desktop.internal.GridLine.class);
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
			else if (value instanceof GridLine)
			{
				// Returns the internal line this wrapper holds, not a copy made here.
				return (com.belnevo.chartfx.desktop.internal.GridLine)((GridLine)value).internalLine;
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
			else if (value instanceof com.belnevo.chartfx.desktop.internal.GridLine)
			{
				// Each call builds a new wrapper, so two lookups of the same internal line give
				// distinct GridLine objects. Compare them with equals, not ==.
				return new GridLine((com.belnevo.chartfx.desktop.internal.GridLine)value);
			}
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Registers the public and internal type pair when the class is initialized, before any
	 * Resolver lookup from this class.
	 */
	static
	{
		Resolver.init();
	}
	
	/**
	 * Writes one zero byte and no GridLine-level fields, because defaultWriteObject is not called.
	 * readObject must consume exactly this byte.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.write(0);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Consumes the byte written by writeObject; its value is not checked.
		stream.readByte();
	}
}
