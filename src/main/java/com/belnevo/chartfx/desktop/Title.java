package com.belnevo.chartfx.desktop;

import com.belnevo.StringAlignment;
import com.belnevo.sfxnet.internal.TypeMap;

/**
 * Represents a title that can be displayed in the chart.
 */
public class Title implements java.io.Serializable
{
	/**
	 * Initializes a new instance of the {@link Title} class.
	 */
	public Title()
	{
		// The wrapper keeps no state of its own; every property is read from and written to this
		// internal title.
		this(new com.belnevo.chartfx.desktop.internal.Title());
	}
	/**
	 * Gets the color of the title text.
	 */
	public java.awt.Color getTextColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalTitle.getTextColor());
	}
	/**
	 * Sets the color of the title text.
	 */
	public void setTextColor(java.awt.Color value)
	{
		internalTitle.setTextColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	/**
	 * Gets the text of the title.
	 */
	public String getText()
	{
		return internalTitle.getText();
	}
	/**
	 * Sets the text of the title.
	 */
	public void setText(String value)
	{
		internalTitle.setText(value);
	}
	/**
	 * Gets the color of the background the title is displayed on.
	 */
	public java.awt.Color getBackColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalTitle.getBackColor());
	}
	/**
	 * Sets the color of the background the title is displayed on.
	 */
	public void setBackColor(java.awt.Color value)
	{
		internalTitle.setBackColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	/**
	 * Gets the alignment of the text in the title on the X-Axis.
	 */
	public StringAlignment getAlignment()
	{
		return StringAlignment.getEnumValue(internalTitle.getAlignment());
	}
	/**
	 * Sets the alignment of the text in the title on the X-Axis.
	 */
	public void setAlignment(StringAlignment value)
	{
		// Null is rejected here, before conversion, so the internal title is left unchanged.
		if(value == null)
			throw new IllegalArgumentException();
		internalTitle.setAlignment(StringAlignment.getUnderlyingValue(value));
	}
	/**
	 * Gets the alignment of the text in the title on the Y-Axis.
	 */
	public StringAlignment getLineAlignment()
	{
		return StringAlignment.getEnumValue(internalTitle.getLineAlignment());
	}
	/**
	 * Sets the alignment of the text in the title on the Y-Axis.
	 */
	public void setLineAlignment(StringAlignment value)
	{
		if(value == null)
			throw new IllegalArgumentException();
		internalTitle.setLineAlignment(StringAlignment.getUnderlyingValue(value));
	}
	/**
	 * Gets the font used to display text in the title.
	 */
	public java.awt.Font getFont()
	{
		return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(internalTitle.getFont());
	}
	/**
	 * Sets the font used to display text in the title.
	 */
	public void setFont(java.awt.Font value)
	{
		internalTitle.setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
	}
	/**
	 * Gets the {@link Link} of the title.
	 */
	public Link getLink()
	{
		// There is no setter; the link is read from the internal title and converted to its API
		// type.
		return (Link)Link.Resolver.getAPIObject(internalTitle.getLink());
	}
	/**
	 * Gets or sets the separation between chart area and the descriptive text.
	 */
	public int getSeparation()
	{
		return internalTitle.getSeparation();
	}
	/**
	 * Gets or sets the separation between chart area and the descriptive text.
	 */
	public void setSeparation(int value)
	{
		internalTitle.setSeparation(value);
	}
	/**
	 * Gets or sets the indentation on the left of the title.
	 */

	public int getIndentation()
	{
		return internalTitle.getIndentation();
	}
	/**
	 * Gets or sets the indentation on the left of the title.
	 */
	public void setIndentation(int value)
	{
		internalTitle.setIndentation(value);
	}
	/**
	 * Gets or sets whether the title is displayed using a Classic Text or Rich Text.
	 */
	public boolean isRichText()
	{
		return internalTitle.isRichText();
	}
	/**
	 * Gets or sets whether the title is displayed using a Classic Text or Rich Text.
	 */
	public void setRichText(boolean value)
	{
		internalTitle.setRichText(value);
	}

	/**
	 * Gets the text representation of the title.
	 */
	public String toString()
	{
		return internalTitle.toString();
	}




	/**
	 * Every accessor goes through this field. It stays null only if deserialization reads back no
	 * object.
	 */
	protected com.belnevo.chartfx.desktop.internal.Title internalTitle = null;

	/**
	 * Registers the API-to-internal type mapping as soon as the class loads, so TypeMap lookups
	 * can find it.
	 */
	static
	{
		Resolver.init();
	}
	/**
	 * @hidden
	 */
	public Title(com.belnevo.chartfx.desktop.internal.Title internal)
	{
		internalTitle = internal;
	}
	/**
	 * @hidden
	 */
	@Override
	public boolean equals(Object obj)
	{
		Title typedObj = obj instanceof Title ? (Title)obj : null;
		if(typedObj == null)
			return false;
		// Equality is decided by the internal titles. A TitleDockable passes the instanceof test
		// above, so it can equal a plain Title from this side.
		return internalTitle.equals(typedObj.internalTitle);
	}
	/**
	 * @hidden
	 */
	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(internalTitle);
	}
	/**
	 * @hidden
	 */
	public static class Resolver
	{
		public static void init()
		{
			TypeMap.register(Title.class, com.belnevo.chartfx.desktop.internal.Title.class);
		}

		/**
		 * @hidden
		 */
		public static Object getNETObject(Object obj)
		{
			if(obj == null)
				return null;
			// TitleDockable must be tested before Title because every TitleDockable is also a
			// Title.
			if(obj instanceof TitleDockable)
				return TitleDockable.Resolver.getNETObject(obj);
			if(obj instanceof Title)
				return ((Title)obj).internalTitle;
			// Any other type is an error rather than a null result.
			throw new IllegalArgumentException();
		}

		/**
		 * @hidden
		 */
		public static Object getAPIObject(Object obj)
		{
			if(obj == null)
				return null;
			// The internal TitleDockable is a subtype of the internal Title. Testing it first
			// keeps it from being wrapped as a plain Title, which would lose the dock accessors.
			if(obj instanceof com.belnevo.chartfx.desktop.internal.TitleDockable)
				return TitleDockable.Resolver.getAPIObject(obj);
			if(obj instanceof com.belnevo.chartfx.desktop.internal.Title)
				return new Title((com.belnevo.chartfx.desktop.internal.Title)obj);
			throw new IllegalArgumentException();
		}
	}

	private static final long serialVersionUID = -2017460147379157390L;

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		// One version byte comes before the payload. readObject consumes it with readByte so the
		// stream stays aligned.
		out.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		// false selects the binary format (mode 0) rather than XML.
		serializer.writeInternalObject(out, internalTitle, false);
	}
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// Reads the single byte written by writeObject.
		int version = in.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		// No fallback class is passed, so an empty payload leaves internalTitle null.
		internalTitle = (com.belnevo.chartfx.desktop.internal.Title)serializer.readInternalObject(in, false);
	}
}
