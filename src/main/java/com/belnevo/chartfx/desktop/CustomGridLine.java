/*
 * Wraps an internal grid-line object so it can be used through AWT types (Color, Font) and public
 * enums (EnumSet styles, StringAlignment). Every accessor casts the inherited internalLine field
 * to the internal grid-line type and converts values in both directions. The static block
 * registers the public-to-internal type pair with TypeRegistry when the class loads. The nested
 * Resolver converts between the two forms, and a deserialized instance gets back only the version
 * byte.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.StringAlignment;

public class CustomGridLine extends Line implements com.belnevo.chartfx.desktop.ILegendBoxItem, java.io.Serializable
{

	/**
	 * Creates a new internal line and passes it to the wrapping constructor, so both public
	 * constructors end up in the same path.
	 */
	public CustomGridLine()
	{
		this(new com.belnevo.chartfx.desktop.internal.CustomGridLine());
	}

	public CustomGridLine(double value, java.lang.String text)
	{
		this(new com.belnevo.chartfx.desktop.internal.CustomGridLine(value, text));
	}

	public double getValue()
	{
		// Reads the value stored on the internal line; setValue writes it back there, and this
		// wrapper keeps no copy.
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getValue();
	}

	public void setValue(double value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setValue(value);
	}

	public java.util.EnumSet<com.belnevo.chartfx.desktop.CustomGridLineStyles> getExtraStyle()
	{
		// The stored flag value is turned into an EnumSet of styles; setExtraStyle converts the
		// other way with getUnderlyingValue.
		return CustomGridLineStyles.getEnumSetValue(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getFlags());
	}

	public void setExtraStyle(java.util.EnumSet<com.belnevo.chartfx.desktop.CustomGridLineStyles> value)
	{
		// A null set is rejected before conversion; an empty set is not null and passes on to the
		// converter.
		if (value == null)
			throw new IllegalArgumentException();
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setFlags(CustomGridLineStyles.getUnderlyingValue(value));
	}

	public java.awt.Color getTextColor()
	{
		// The stored colour is in the internal drawing type, so it is converted to an AWT Color on
		// each read and back on each write.
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getTextColor());
	}

	public void setTextColor(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setTextColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public java.lang.String getText()
	{
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getText();
	}

	public void setText(java.lang.String value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setText(value);
	}

	public com.belnevo.StringAlignment getAlignment()
	{
		return StringAlignment.getEnumValue(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getAlignment());
	}

	public void setAlignment(com.belnevo.StringAlignment value)
	{
		// Null is rejected here because getUnderlyingValue needs an actual enum constant to map;
		// setLineAlignment applies the same rule.
		if (value == null)
			throw new IllegalArgumentException();
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setAlignment(StringAlignment.getUnderlyingValue(value));
	}

	public com.belnevo.StringAlignment getLineAlignment()
	{
		return StringAlignment.getEnumValue(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getLineAlignment());
	}

	public void setLineAlignment(com.belnevo.StringAlignment value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setLineAlignment(StringAlignment.getUnderlyingValue(value));
	}

	public java.awt.Font getFont()
	{
		// The font is converted from the internal font type to AWT on each read, and from AWT on
		// each write.
		return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getFont());
	}

	public void setFont(java.awt.Font value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
	}

	public com.belnevo.chartfx.desktop.ConditionalHighlightAttributes getHighlight()
	{
		// Only a getter exists for the highlight; the internal object is handed to the highlight
		// Resolver, which converts it to the public type.
		return (ConditionalHighlightAttributes) ConditionalHighlightAttributes.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getHighlight());
	}

	public boolean isShowText()
	{
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).isShowText();
	}

	public void setShowText(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setShowText(value);
	}

	public boolean isShowLine()
	{
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).isShowLine();
	}

	public void setShowLine(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setShowLine(value);
	}

	public boolean isOutsideText()
	{
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).isOutsideText();
	}

	public void setOutsideText(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).setOutsideText(value);
	}

	public com.belnevo.chartfx.desktop.Link getLink()
	{
		return (Link) Link.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getLink());
	}

	@Override
	public java.lang.String toString()
	{
		// The text comes from the internal line's display label, not from getText.
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).getDisplayLabel();
	}

	static
	{
		// Runs once when the class loads, so the type pair is already registered before any
		// instance exists.
		CustomGridLine.Resolver.init();
	}

	/**
	 * Wraps an existing internal line as it is; the Resolver uses this constructor when converting
	 * to the public type.
	 */
	public CustomGridLine(com.belnevo.chartfx.desktop.internal.CustomGridLine value)
	{
		super(value);
	}

	@Override
	public boolean equals(Object o)
	{
		// Null or an object of another type gives false; otherwise the result is whatever the two
		// internal lines' equals returns.
		CustomGridLine obj = (o instanceof CustomGridLine ? ((CustomGridLine) o) : null);
		if (obj == null)
			return false;
		return ((com.belnevo.chartfx.desktop.internal.CustomGridLine) (this.internalLine)).equals(obj.internalLine);
	}

	public static class Resolver
	{

		public static void init()
		{
			com.belnevo.sfxnet.internal.TypeRegistry.register(CustomGridLine.class, com.belnevo.chartfx.desktop.internal.CustomGridLine.class);
		}

		public static Object getNETObject(Object o)
		{
			// A null input maps to null in both directions.
			if (o == null)
				return null;
			// The public wrapper is unwrapped to the internal line it holds.
			if (o instanceof CustomGridLine)
				return (com.belnevo.chartfx.desktop.internal.CustomGridLine) (((CustomGridLine) o).internalLine); 
			// Any other non-null type is rejected.
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null)
				return null;
			// Each call creates a new wrapper around the same internal line.
			if (o instanceof com.belnevo.chartfx.desktop.internal.CustomGridLine)
				return new CustomGridLine((com.belnevo.chartfx.desktop.internal.CustomGridLine) o); 
			throw new IllegalArgumentException();
		}
	}

	// Only a format version byte is written; the internal line is not serialized.
	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException
	{
		oos.write(0);
	}

	private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException
	{
		// Reads the single version byte that writeObject wrote, which keeps the stream position
		// consistent.
		int version = ois.readByte();
	}

	private static final long serialVersionUID = 8497551973850929500L;

}
