/*
 * Adapts an internal image-border object to AWT types: all constructors chain to the adapter
 * constructor that stores it in adornment, and the color and type accessors translate AWT Color
 * and ImageBorderType ints before delegating. draw converts Graphics2D, Rectangle and the default
 * color and lets the inner object paint. Class loading registers the wrapper and inner pair with
 * TypeRegistry, and Resolver unwraps and rewraps. equals, hashCode and serialization go through
 * the wrapped object.
 */
package com.belnevo.chartfx.desktop.adornments;

import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.Serializable;

public final class ImageBorder implements IBorderAdornment, Serializable
{
	public ImageBorder()
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder());
	}
	public ImageBorder(ImageBorderType type)
	{
		// The type must be non-null, because getUnderlyingValue reads its field directly.
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder(ImageBorderType.getUnderlyingValue(type)));
	}
	public ImageBorder(ImageBorderType type, Color color)
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder(ImageBorderType.getUnderlyingValue(type), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(color)));
	}
	public ImageBorder(String fileName)
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder(fileName));
	}

	public Color getColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(adornment.getColor());
	}
	public void setColor(Color value)
	{
		adornment.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	public ImageBorderType getType()
	{
		// getEnumValue throws IllegalArgumentException if the inner int matches no constant.
		return ImageBorderType.getEnumValue(adornment.getBorderType());
	}
	public void setType(ImageBorderType value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		adornment.setBorderType(ImageBorderType.getUnderlyingValue(value));
	}

	@Override
	public String toString()
	{
		// Reports the inner object's skin name rather than its own toString.
		return adornment.getSkinName();
	}

	public void draw(Graphics2D g, Rectangle r, java.awt.Color defaultColor)
	{
		adornment.paint(Graphics2.fromGraphics2D(g), ObjectState.fromRectangle(r), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(defaultColor));
	}

	//Adapter
	public ImageBorder(com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder value)
	{
		adornment = value;
	}
	protected com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder adornment = null;

	static
	{
		ImageBorder.Resolver.init();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Anything that is not an ImageBorder, including null, gives false; otherwise the result
		// is the inner objects' equals.
		ImageBorder objEx = (obj instanceof ImageBorder) ? (ImageBorder) obj : null;
		if (objEx == null)
		{
			return false;
		}
		return adornment.equals(objEx.adornment);
	}

	@Override
	public int hashCode()
	{
		return adornment.hashCode();
	}

	public static class Resolver
	{
		public static void init()
		{
			// Runs from the static initializer, so the mapping exists once ImageBorder is
			// initialized.
			TypeRegistry.register(ImageBorder.class, com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder.class);
		}
		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof ImageBorder)
			{
				return ((ImageBorder) obj).adornment;
			}
			throw new IllegalArgumentException();
		}
		/**
		 * Null passes through as null, and only inner ImageBorder instances get a new wrapper;
		 * anything else throws IllegalArgumentException.
		 */
		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder)
			{
				return new ImageBorder((com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder) obj);
			}
			throw new IllegalArgumentException();
		}
	}
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// The single byte written first is read back and discarded by readObject; the serializer
		// call is the same in both methods, and their order must match.
		out.write(0);
		new com.belnevo.chartfx.desktop.cfx70desktopSerializer().writeInternalObject(out, adornment, false);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.readByte();
		adornment = (com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder) new com.belnevo.chartfx.desktop.cfx70desktopSerializer().readInternalObject(in, false);
	}
	private static final long serialVersionUID = 7803048524017761340L;
}
