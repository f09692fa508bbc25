package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents highlighting details that will apply when a chart item is clicked. 
 * Use the <b>HighlightAttributes</b> object to set the dim or bold highlighting 
 * mode, and the highlighting speed. 
 */
public final class HighlightAttributes implements Serializable
{
	/**
	 * Initializes a new instance of the <b>HighlightAttributes</b> class.
	 */
	public HighlightAttributes()
	{
		this(new com.belnevo.chartfx.desktop.internal.HighlightAttributes());
	}
	
	/**
	 * Gets a value indicating whether a chart item is highlighted when clicked.
	 * 
	 * @see #setEnabled
	 */
	public boolean isEnabled()
	{
		return internalAttributes.isActive();
	}
	
	/**
	 * Sets a value indicating whether a chart item is highlighted when clicked.
	 * 
	 * @param value A value indicating whether a chart item is highlighted when clicked.
	 * 
	 * @see #isEnabled
	 */
	public void setEnabled(boolean value)
	{
		internalAttributes.setEnabled(value);
	}
	
	/**
	 * Gets a value indicating whether the shading effect is to be applied to the rest of the page, or 
	 * not, when an item is clicked.
	 * 
	 * @see #setDimmed
	 */
	public boolean isDimmed()
	{
		return internalAttributes.isDimmed();
	}
	
	/**
	 * Sets a value indicating whether the shading effect is to be applied to the rest of the page, or 
	 * not, when an item is clicked.
	 * 
	 * @param value The value indicating whether the shading effect is to be applied to the rest of the page, or 
	 * not.
	 * 
	 * @see #isDimmed
	 */
	public void setDimmed(boolean value)
	{
		internalAttributes.setDimmed(value);
	}
	
	/**
	 * Gets a value indicating whether to ignore Point Attributes when doing highlighting.
	 * 
	 * @return The value indicating whether to ignore Point Attributes when doing highlighting.
	 * 
	 * @see #setIgnorePointAttributes
	 */
	public boolean isIgnorePointAttributes()
	{
		return internalAttributes.isIgnorePointAttributes();
	}
	
	/**
	 * Sets a value indicating whether to ignore Point Attributes when doing highlighting.
	 * 
	 * @param value The value indicating whether to ignore Point Attributes when doing highlighting.
	 * 
	 * @see #isIgnorePointAttributes
	 */
	public void setIgnorePointAttributes(boolean value)
	{
		internalAttributes.setIgnorePointAttributes(value);
	}
	
	/**
	 * Gets whether the highlight be quick, regular or slow.
	 * 
	 * @see #setSpeed
	 */
	public HighlightSpeed getSpeed()
	{
		return HighlightSpeed.getEnumValue(internalAttributes.getSpeed());
	}
	
	/**
	 * Sets whether the highlight be quick, regular or slow.
	 * 
	 * @param value The highlighting speed.
	 * 
	 * @see #getSpeed
	 */
	public void setSpeed(HighlightSpeed value)
	{
		// Null is rejected before getUnderlyingValue is called; every HighlightSpeed constant is
		// passed on.
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		internalAttributes.setSpeed(HighlightSpeed.getUnderlyingValue(value));
	}
	
	/**
	 * Gets a reference to the <b>PointAttributes</b> object that specifies the 
	 * default attributes of a handled data point. 
	 */
	public PointAttributes getPointAttributes()
	{
		// Returns a new PointAttributes wrapper on each call around the internal point attributes.
		// Null comes back as null.
		return (PointAttributes)PointAttributes.Resolver.getAPIObject(internalAttributes.getPointAttributes());
	}
	
	/**
	 * Converts this <b>HighlightAttributes</b> to the human readable string.
	 * 
	 * @return The string that represents this <b>HighlightAttributes</b>.
	 */
	@Override
	public String toString()
	{
		return internalAttributes.toString();
	}
	
	/**
	 * Allows to highlight a chart element that is linked to the given data item, as though it were 
	 * selected by the user. It allows you to programmatically highlight/clear a data item in user code.
	 * 
	 * @param pointObj The data item to highlight.
	 */
	public void highlightItem(Object pointObj)
	{
		// The data item is converted with toNETObject, as in clearHighlight. An item given to both
		// methods therefore reaches the internal object in the same form.
		internalAttributes.highlightObject(com.belnevo.sfxnet.internal.ApiObjectResolver.getNETObject(pointObj));
	}
	
	/**
	 * Allows to dismiss the selection given to a chart element.
	 * 
	 * @param pointObj The data item to clear the highlight state of.
	 * 
	 * @see #highlightItem
	 */
	public void clearHighlight(Object pointObj)
	{
		// Uses the same conversion as highlightItem, so the item matches the one that was
		// highlighted.
		internalAttributes.clearObject(com.belnevo.sfxnet.internal.ApiObjectResolver.getNETObject(pointObj));
	}
	
	/**
	 * For internal use.
	 */
	protected com.belnevo.chartfx.desktop.internal.HighlightAttributes internalAttributes = null;
	/**
	 * Fixed stream version; changing it breaks reading of HighlightAttributes written earlier.
	 */
	private static final long serialVersionUID = 7312472995716979690L;
	
	/**
	 * For internal use.
	 */
	public HighlightAttributes(com.belnevo.chartfx.desktop.internal.HighlightAttributes internalAttributes)
	{
		// Stores the reference as given. It must be non-null, because every method dereferences
		// internalAttributes.
		this.internalAttributes = internalAttributes;
	}
	
	/**
	 * Compares two <b>HighlightAttributes</b> objects for the ability to perform certain calculations and determine if they can be considered the same type.
	 * 
	 * @param obj The <b>HighlightAttributes</b> to compare to the current <b>HighlightAttributes</b>.
	 * 
	 * @return <b>True</b> if the objects are of the same type and can use most of the same calculations.
	 */ 
	@Override
	public boolean equals(Object obj)
	{
		// Null and objects of any other type give false. Otherwise equals on the internal
		// objects decides.
		HighlightAttributes ha = obj instanceof HighlightAttributes ? (HighlightAttributes)obj : null;
		
		if (ha == null)
		{
			return false;
		}
		return internalAttributes.equals(ha.internalAttributes);
	}
	
	/**
	 * Returns a hash code that is consistent with <b>equals</b>.
	 * 
	 * @return The hash code of this <b>HighlightAttributes</b>.
	 */
	@Override
	public int hashCode()
	{
		return internalAttributes.hashCode();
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
			TypeRegistry.register(HighlightAttributes.class, com.belnevo.chartfx.desktop.internal.HighlightAttributes.class);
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
			else if (value instanceof HighlightAttributes)
			{
				// Returns the internal object held by the wrapper, not a copy made here.
				return ((HighlightAttributes)value).internalAttributes;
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
			else if (value instanceof com.belnevo.chartfx.desktop.internal.HighlightAttributes)
			{
				// Each call builds a new wrapper around the same internal instance.
				return new HighlightAttributes((com.belnevo.chartfx.desktop.internal.HighlightAttributes)value);
			}
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Registers the type pair when the class is initialized, before any Resolver use.
	 */
	static
	{
		Resolver.init();
	}
	
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// Marker byte before the internal object. readObject reads them in the same order.
		stream.write(0);
		// defaultWriteObject is not called, so internalAttributes is stored only by this call.
		new cfx70desktopSerializer().writeInternalObject(stream, internalAttributes, false);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Consumes the marker byte so that the serializer starts at the internal object's data.
		stream.readByte();
		internalAttributes = (com.belnevo.chartfx.desktop.internal.HighlightAttributes)new cfx70desktopSerializer().readInternalObject(stream, false);
	}
}
