/*
 * Wraps an internal image-background object behind an AWT-facing API: every constructor chains to
 * the adapter constructor that stores the inner object in adornment, and each accessor converts
 * between AWT Image or Color and the internal drawing types before delegating. draw adapts
 * Graphics2D and Rectangle the same way and hands the painting to the inner paint. Loading the
 * class registers the wrapper and inner pairing with TypeRegistry, and Resolver converts in both
 * directions. Equality, hashing and Java serialization all pass through the wrapped object.
 */
package com.belnevo.chartfx.desktop.adornments;

import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.Serializable;

public class ImageBackground implements IBackgroundAdornment, Serializable
{
	public ImageBackground()
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground());
	}
	public ImageBackground(String fileName)
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground(fileName));
	}
	public ImageBackground(Image image)
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground(com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage(image)));
	}

	public ImageMode getMode()
	{
		// Maps the inner int back to the enum; an int with no matching constant makes getEnumValue
		// throw IllegalArgumentException.
		return ImageMode.getEnumValue(adornment.getMode());
	}
	public void setMode(ImageMode value)
	{
		// Null is rejected here because getUnderlyingValue would dereference it.
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		adornment.setMode(ImageMode.getUnderlyingValue(value));
	}
	public Image getImage()
	{
		return com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(adornment.getImage());
	}
	public void setImage(Image value)
	{
		adornment.setImage(com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage(value));
	}
	public Color getBackColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(adornment.getBackColor());
	}
	public void setBackColor(Color value)
	{
		adornment.setBackColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	@Override
	public String toString()
	{
		return adornment.toString();
	}

	public void draw(Graphics2D g, Rectangle r, java.awt.Color defaultBackColor)
	{
		adornment.paint(Graphics2.fromGraphics2D(g), ObjectState.fromRectangle(r), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(defaultBackColor));
	}

	//Adapter
	public ImageBackground(com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground value)
	{
		adornment = value;
	}
	protected com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground adornment = null;

	static
	{
		ImageBackground.Resolver.init();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality and hashCode both defer to the wrapped object, so separate wrappers that
		// getAPIObject builds around one inner object compare as that object does.
		ImageBackground objEx = (obj instanceof ImageBackground) ? (ImageBackground) obj : null;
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
			TypeRegistry.register(ImageBackground.class, com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground.class);
		}
		/**
		 * Null maps to null and a wrapper maps to its inner object; any other type throws
		 * IllegalArgumentException.
		 */
		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof ImageBackground)
			{
				return ((ImageBackground) obj).adornment;
			}
			throw new IllegalArgumentException();
		}
		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground)
			{
				// A fresh wrapper is made on each call rather than reused.
				return new ImageBackground((com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground) obj);
			}
			throw new IllegalArgumentException();
		}
	}
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// One leading byte precedes the serializer's output; readObject reads and drops it, so
		// both methods must stay in step.
		out.write(0);
		new com.belnevo.chartfx.desktop.cfx70desktopSerializer().writeInternalObject(out, adornment, false);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.readByte();
		adornment = (com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground) new com.belnevo.chartfx.desktop.cfx70desktopSerializer().readInternalObject(in, false);
	}
	private static final long serialVersionUID = -2325100694434229140L;
}
