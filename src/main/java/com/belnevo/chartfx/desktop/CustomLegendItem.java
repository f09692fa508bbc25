/*
 * Wraps an internal legend-item object, called nativeItem, behind AWT colours and images and
 * public enums. Each property reads or writes nativeItem directly and converts between the public
 * and internal types. The static block registers the type pair. The Resolver wraps and unwraps
 * instances. Serialization writes a version byte followed by the internal item, and readObject
 * restores them in that order.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.HatchStyle;

public final class CustomLegendItem implements com.belnevo.chartfx.desktop.ILegendBoxItem, java.io.Serializable
{

	public CustomLegendItem()
	{
		this(new com.belnevo.chartfx.desktop.internal.CustomLegendItem());
	}

	public java.awt.Color getColor()
	{
		// The secondary colour works the same way through getAlternateColor.
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeItem.getColor());
	}

	public void setColor(java.awt.Color value)
	{
		nativeItem.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public com.belnevo.chartfx.desktop.MarkerShape getMarkerShape()
	{
		// The marker shape is kept on the internal item as its fill mode and converted to the enum
		// on each read.
		return MarkerShape.getEnumValue(nativeItem.getFillMode());
	}

	public void setMarkerShape(com.belnevo.chartfx.desktop.MarkerShape value)
	{
		// Null is rejected because it has no underlying value to store.
		if (value == null)
			throw new IllegalArgumentException();
		nativeItem.setFillMode(MarkerShape.getUnderlyingValue(value));
	}

	public com.belnevo.chartfx.desktop.BorderAttributes getBorder()
	{
		// There is no border setter; the internal border attributes are converted to the public
		// type by the BorderAttributes Resolver.
		return (BorderAttributes) BorderAttributes.Resolver.getAPIObject(nativeItem.getBorderAttributes());
	}

	public java.lang.String getText()
	{
		return nativeItem.getText();
	}

	public void setText(java.lang.String value)
	{
		nativeItem.setText(value);
	}

	public java.awt.Image getPicture()
	{
		// The picture is converted between AWT Image and the internal image type in both
		// directions.
		return com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(nativeItem.getImage());
	}

	public void setPicture(java.awt.Image value)
	{
		nativeItem.setImage(com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage(value));
	}

	public java.awt.Color getAlternateColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeItem.getSecondaryColor());
	}

	public void setAlternateColor(java.awt.Color value)
	{
		nativeItem.setSecondaryColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public com.belnevo.HatchStyle getPattern()
	{
		// The hatch pattern is stored in the internal item's value property.
		return HatchStyle.getEnumValue(nativeItem.getValue());
	}

	public void setPattern(com.belnevo.HatchStyle value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		nativeItem.setValue(HatchStyle.getUnderlyingValue(value));
	}

	public com.belnevo.chartfx.desktop.Link getLink()
	{
		return (Link) Link.Resolver.getAPIObject(nativeItem.getLink());
	}

	public boolean isShowLine()
	{
		return nativeItem.isShowLine();
	}

	public void setShowLine(boolean value)
	{
		nativeItem.setShowLine(value);
	}

	public com.belnevo.chartfx.desktop.PointAttributes getAttributes()
	{
		return (PointAttributes) PointAttributes.Resolver.getAPIObject(nativeItem.getAttributes());
	}

	public void setAttributes(com.belnevo.chartfx.desktop.PointAttributes value)
	{
		// The public attributes are unwrapped through the PointAttributes Resolver before being
		// stored.
		nativeItem.setPointAttributes((com.belnevo.chartfx.desktop.internal.PointAttributes) PointAttributes.Resolver.getNETObject(value));
	}

	/**
	 * This is the single source of state; it is set by the wrapping constructor or by readObject,
	 * and every member reads it.
	 */
	protected com.belnevo.chartfx.desktop.internal.CustomLegendItem nativeItem = null;

	@Override
	public java.lang.String toString()
	{
		return nativeItem.toString();
	}

	static
	{
		CustomLegendItem.Resolver.init();
	}

	public CustomLegendItem(com.belnevo.chartfx.desktop.internal.CustomLegendItem value)
	{
		super();
		// The given internal item is stored as it is.
		nativeItem = value;
	}

	@Override
	public boolean equals(Object o)
	{
		CustomLegendItem obj = (o instanceof CustomLegendItem ? ((CustomLegendItem) o) : null);
		if (obj == null)
			return false;
		// Equality and hashCode both come from nativeItem, so the two stay consistent with each
		// other.
		return nativeItem.equals(obj.nativeItem);
	}

	@Override
	public int hashCode()
	{
		return nativeItem.hashCode();
	}

	public static class Resolver
	{

		public static void init()
		{
			com.belnevo.sfxnet.internal.TypeRegistry.register(CustomLegendItem.class, com.belnevo.chartfx.desktop.internal.CustomLegendItem.class);
		}

		public static Object getNETObject(Object o)
		{
			if (o == null)
				return null;
			if (o instanceof CustomLegendItem)
				return ((CustomLegendItem) o).nativeItem; 
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null)
				return null;
			if (o instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItem)
				return new CustomLegendItem((com.belnevo.chartfx.desktop.internal.CustomLegendItem) o); 
			throw new IllegalArgumentException();
		}
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException
	{
		// The version byte is written before the serializer writes nativeItem; readObject reads
		// them in the same order.
		oos.write(0);
	    (new com.belnevo.chartfx.desktop.cfx70desktopSerializer()).writeInternalObject(oos, nativeItem, false);
	}

	private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException
	{
		int version = ois.readByte();
	    // The internal item is rebuilt by the same serializer, with the same false argument that
	    // writeObject used.
	    nativeItem = (com.belnevo.chartfx.desktop.internal.CustomLegendItem) ((new com.belnevo.chartfx.desktop.cfx70desktopSerializer()).readInternalObject(ois, false));
	}

	private static final long serialVersionUID = 3810876748522661340L;

}
