package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents highlighting details that will apply when legend item is clicked. Use the 
 * <b>HighlightLegendAttributes</b> object to enable highlighting of Legend items. 
 */
public class HighlightLegendAttributes implements Serializable
{
	/**
	 * Initializes a new instance of the <b>HighlightLegendAttributes</b> class.
	 */
	public HighlightLegendAttributes()
	{
		this(new com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes());
	}
	
	/**
	 * Gets a value indicating whether the Legend can cause highlighting to occur.
	 * 
	 * @see #setEnabled
	 */
	public boolean isEnabled()
	{
		return internalLegendAttributes.isSource();
	}
	
	/**
	 * Sets a value indicating whether the Legend can cause highlighting to occur.
	 * 
	 * @param value The value indicating whether the Legend can cause highlighting to occur.
	 * 
	 * @see #isEnabled
	 */
	public void setEnabled(boolean value)
	{
		internalLegendAttributes.setEnabled(value);
	}
	
	/**
	 * For internal use.
	 */
	protected com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes internalLegendAttributes = null;
	/**
	 * Fixed stream version; changing it breaks reading of HighlightLegendAttributes written
	 * earlier.
	 */
	private static final long serialVersionUID = -5055613974735794310L;
	
	/**
	 * For internal use.
	 */
	public HighlightLegendAttributes(com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes internalAttributes)
	{
		// Stores the reference as given. It must be non-null, because every method dereferences
		// it.
		this.internalLegendAttributes = internalAttributes;
	}
	
	/**
	 * Converts this <b>HighlightLegendAttributes</b> to the human readable string.
	 * 
	 * @return The string that represents this <b>HighlightLegendAttributes</b>.
	 */
	@Override
	public String toString()
	{
		return internalLegendAttributes.toString();
	}
	
	/**
	 * Compares two <b>HighlightLegendAttributes</b> objects for the ability to perform certain calculations and determine if they can be considered the same type.
	 * 
	 * @param obj The <b>HighlightLegendAttributes</b> to compare to the current <b>HighlightLegendAttributes</b>.
	 * 
	 * @return <b>True</b> if the objects are of the same type and can use most of the same calculations.
	 */ 
	@Override
	public boolean equals(Object obj)
	{
		// Any subclass instance passes this check. A HighlightDataGridAttributes argument is
		// therefore compared through isEqualTo as well.
		HighlightLegendAttributes la = obj instanceof HighlightLegendAttributes ? (HighlightLegendAttributes)obj : null;
		
		if (la == null)
		{
			return false;
		}
		return internalLegendAttributes.equals(la.internalLegendAttributes);
	}

	@Override
	public int hashCode()
	{
		return internalLegendAttributes.hashCode();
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
			TypeRegistry.register(HighlightLegendAttributes.class, com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes.class);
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
			else if (value instanceof HighlightDataGridAttributes)
			{
				return HighlightDataGridAttributes.Resolver.getNETObject(value);
			}
			else if (value instanceof HighlightLegendAttributes)
			{
				return ((HighlightLegendAttributes)value).internalLegendAttributes;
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
			else if (value instanceof com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)
			{
				return HighlightDataGridAttributes.Resolver.getAPIObject(value);
			}
			else if (value instanceof com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes)
			{
				return new HighlightLegendAttributes((com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes)value);
			}
			throw new IllegalArgumentException();
		}
	}
	
	static
	{
		Resolver.init();
	}
	
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.write(0);
		// defaultWriteObject is not called, so internalLegendAttributes is stored only by this
		// call. This also holds for HighlightDataGridAttributes instances.
		new cfx70desktopSerializer().writeInternalObject(stream, internalLegendAttributes, false);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Consumes the marker byte so that the serializer starts at the internal object's data.
		stream.readByte();
		internalLegendAttributes = (com.belnevo.chartfx.desktop.internal.HighlightLegendAttributes)new cfx70desktopSerializer().readInternalObject(stream, false);
	}
}
