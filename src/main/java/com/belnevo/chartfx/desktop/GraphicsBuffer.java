/*
 * Abstract base for paint buffers that wrap an internal BitmapRenderer: subclasses hand out a
 * sized Graphics2D, produce the painted image and release resources. The class registers its type
 * mapping on load, delegates toString, equals and hashCode to the wrapped renderer, and serializes
 * a one-byte marker followed by that renderer.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.BitmapRenderer;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 *  Base class for graphics buffers used when painting.
 */	
public abstract class GraphicsBuffer implements java.io.Serializable
{
	private static final long serialVersionUID = -5147942805068329280L;
	
public abstract Graphics2D requestBuffer(Graphics2D referenceGraphics, int width, int height);

public abstract BufferedImage paintBuffer(boolean canRedraw);

public abstract void dispose();

	// internal wrapped object	
	protected BitmapRenderer netBuffer = null;
	
public static class Resolver
{
	
	public static void init()
	{					
			TypeRegistry.register(GraphicsBuffer.class, BitmapRenderer.class);				
	}

	/**
	 * Returns null for null and throws for anything else, a GraphicsBuffer included, so the
	 * wrapped renderer is not handed out here; getAPIObject likewise never creates a wrapper.
	 */
	public static Object getNETObject(Object apiObject)
	{
		if (apiObject == null)
			return null;
		
		throw new IllegalArgumentException();
	}

	public static Object getAPIObject(Object netObject)
	{
		if (netObject == null)
			return null;
		
		throw new IllegalArgumentException();
	}
}
	
	static
	{
		Resolver.init();
	}
	
	/**
	 *  Initializes a new instance of the <see cref="GraphicsBuffer"/> class.
	 */		
public GraphicsBuffer(BitmapRenderer netBuffer)
{
	this.netBuffer = netBuffer;
}

public String toString()
{
	return netBuffer.toString();
}

public boolean equals(Object object)
{
	// A null argument or another type yields null, so equals returns false.
	GraphicsBuffer other = (object instanceof GraphicsBuffer ? (GraphicsBuffer)object : null);
	if (other instanceof GraphicsBuffer)
	{
	return netBuffer.equals(other.netBuffer);
	}	
	return false;
}

@Override
public int hashCode()
{
	return netBuffer.hashCode();
}

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		out.write(0);
		// serialize
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		serializer.writeInternalObject(out, netBuffer, false);
	}
	
	/**
	 * Must read back the marker byte written first by writeObject before reading the renderer.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// read version identifier
		in.readByte();
		// deserialize
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		netBuffer = (BitmapRenderer)serializer.readInternalObject(in, false);
	}
	
}
