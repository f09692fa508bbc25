package com.belnevo.chartfx.desktop;

import com.belnevo.FontStyle;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/** 
 CellAttributes class represents cell&#x0027;s attributes: back color, text color, border color, font style and border width.
*/
public class CellAttributes implements Serializable
{
	/** 
	 Initializes new instance of the <see cref="CellAttributes"/> class.
	*/
	public CellAttributes()
	{
		// This public no-argument constructor lets bean tools create instances, and it wraps a new
		// internal object.
		this(new com.belnevo.chartfx.desktop.internal.CellAttributes());
	}

	/** 
	 {@link Color} representing the color of the background.
	*/
	public Color getBackColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalAttributes.getBackColor());
	}

	public void setBackColor(Color value)
	{
		internalAttributes.setBackColor((com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value)));
	}

	/** 
	 {@link Color} representing the color of the text.
	*/
	public Color getTextColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalAttributes.getTextColor());
	}

	public void setTextColor(Color value)
	{
		internalAttributes.setTextColor((com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value)));
	}

	/** 
	 {@link Color} representing the color of the border.
	*/
	public Color getBorderColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalAttributes.getBorderColor());
	}

	public void setBorderColor(Color value)
	{
		internalAttributes.setBorderColor((com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value)));
	}

	/** 
	 FontStyle values specifying style information applied to text.
	*/
	public EnumSet<FontStyle> getFontStyle()
	{
		return FontStyle.getEnumSetValue(internalAttributes.getFontStyle());
	}

	public void setFontStyle(EnumSet<FontStyle> value)
	{
		// Null is rejected with IllegalArgumentException before it reaches the conversion.
		if (value == null)
			throw new IllegalArgumentException();
		internalAttributes.setFontStyle(FontStyle.getUnderlyingValue(value));
	}

	/** 
	 Gets or sets the border width.
	*/
	public int getBorderWidth()
	{
		return internalAttributes.getBorderWidth();
	}

	public void setBorderWidth(int value)
	{
		internalAttributes.setBorderWidth((value));
	}

	public String toString()
	{
		return internalAttributes.toString();
	}

	/**
	 * Every accessor dereferences this field, so a wrapper built around null throws
	 * NullPointerException on first use.
	 */
	protected com.belnevo.chartfx.desktop.internal.CellAttributes internalAttributes = null;

	/**
	 * Runs Resolver.init once when the class is loaded, before any instance is built or any
	 * Resolver method is called.
	 */
	static
	{
		Resolver.init();
	}

	/**
	 * Keeps the given object itself, so wrappers around one object share its state.
	 */
	public CellAttributes(com.belnevo.chartfx.desktop.internal.CellAttributes value)
	{
		this.internalAttributes = value;
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
	 *
	 * @param other an object to compare with this object.
	 * @return <b>true</b> if this object is the same as the obj
	 *         argument; <b>false</b> otherwise.
	 */
	public boolean equals(Object other)
	{

		// A null or differently typed argument gives false.
		CellAttributes apiObject = other instanceof CellAttributes ? (CellAttributes)other : null;
		if (apiObject == null)
			return false;

		return internalAttributes.equals(apiObject.internalAttributes);
	}

	public int hashCode()
	{
		return internalAttributes.hashCode();
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(CellAttributes.class, com.belnevo.chartfx.desktop.internal.CellAttributes.class);
		}

		public static Object getNETObject(Object apiValue)
		{
			if (apiValue == null)
				return null;

			if (apiValue instanceof CellAttributes)
			{
				return ((CellAttributes)apiValue).internalAttributes;
			}
			Throwable throwable = new IllegalArgumentException();

			throw ((IllegalArgumentException)throwable);
		}

		public static Object getAPIObject(Object systemValue)
		{
			if (systemValue == null)
				return null;

			if (systemValue instanceof com.belnevo.chartfx.desktop.internal.CellAttributes)
			{
				// Each call builds a new wrapper around the same internal object. The results are
				// distinct under == but share state.
				return new CellAttributes((com.belnevo.chartfx.desktop.internal.CellAttributes)systemValue);
			}
			Throwable throwable = new IllegalArgumentException();

			throw ((IllegalArgumentException)throwable);
		}
	}

	/* Serialization */
	private static final long serialVersionUID = -7254509594775731400L;

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// The version byte is written before the internal object, and readObject must read them in
		// the same order.
		byte version = 0;
		out.write(version);
		(new cfx70desktopSerializer()).writeInternalObject(out, internalAttributes, false);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// The version byte is read but not checked.
		in.readByte();
		internalAttributes = (com.belnevo.chartfx.desktop.internal.CellAttributes)(new cfx70desktopSerializer()).readInternalObject(in, false);
	}
}
