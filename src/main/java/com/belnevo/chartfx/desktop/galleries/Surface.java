/*
 * Public Surface gallery that forwards contour lines, grid lines, grid step and colors to the
 * internal Surface in wrapped. The color accessors convert between AWT colors and the internal
 * color type element by element. As in the other galleries, class loading registers the class
 * pair, Resolver converts between the public and internal objects, equality and hashing defer to
 * wrapped, and serialization writes a version byte before the wrapped object.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.chartfx.desktop.ILegendBoxItem;
import com.belnevo.chartfx.desktop.ILegendBoxItemCollection;
import com.belnevo.sfxnet.internal.ApiClassRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a gallery which renders a serie using Surface.
 */
public final class Surface implements IGallery, ILegendBoxItem, ILegendBoxItemCollection, Serializable
{

    public Surface()
    {
        this(new com.belnevo.chartfx.desktop.internal.Galleries.Surface());
    }

    /**
     * Determines whether the surface lines will be visible.
     * @return A boolean that determines whether the surface lines will be visible.
     */
    public boolean isShowContourLines() 
    {
        return wrapped.getShowContourLines();
    }

    public void setShowContourLines(boolean value) 
    {
        wrapped.setShowContourLines(value);
    }

    /**
     * Determines whether the surface grid lines will be visible.
     * @return A boolean that determines whether the surface grid lines will be visible.
     */
    public boolean isShowGridLines() 
    {
        return wrapped.getShowGridLines();
    }

    public void setShowGridLines(boolean value) 
    {
        wrapped.setShowGridLines(value);
    }

    /**
     * A set of Color, specific to this series.
     * @return Color 
     */
    public Color[] getColors() 
    {
    	// A new AWT array is built on every call, so changing the returned array does not change
    	// the gallery; call setColors to apply a change.
    	com.belnevo.sfxnet.System.Drawing.Color[] wColors = wrapped.getColors();
    	Color[] colors = new Color[wColors.length];
    	// Order is kept: the color at index i internally becomes the AWT color at index i.
    	for(int i = 0; i < wColors.length; i++)
    		colors[i] = com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(wColors[i]);
        return colors;
    }

    public void setColors(Color[] value) 
    {
    	// value must not be null; an empty array builds an empty internal array, which is passed
    	// on as is.
    	com.belnevo.sfxnet.System.Drawing.Color[]wColors = new com.belnevo.sfxnet.System.Drawing.Color[value.length];
    	// Example: an array of red and blue becomes two internal colors, in that same order,
    	// before being handed to the gallery.
    	for(int i = 0; i < value.length; i++)
    		wColors[i] = com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value[i]);
        
        wrapped.setColors(wColors);
    }

    /**
     * A double value representing the step between two consequential surface grid lines.
     * @return A Double.
     */
    public double getStep() 
    {
        return wrapped.getStep();
    }

    /**
     * The step is stored as given in the internal gallery, which uses it as the spacing between
     * grid lines.
     */
    public void setStep(double value) 
    {
        wrapped.setStep(value);
    }

    public String toString() 
    {
        return wrapped.getName();
    }
    

	static 
	{ 
		Resolver.init(); 
	}
    public static class Resolver
    {
		public static void init() 
		{
			ApiClassRegistry.register(Surface.class, com.belnevo.chartfx.desktop.internal.Galleries.Surface.class);
		}
		
    	/**
    	 * Unwraps a Surface to its internal object; null stays null, and any other type throws
    	 * IllegalArgumentException.
    	 */
    	public static Object getNETObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof Surface)
    			return ((Surface)obj).wrapped;
    		else
    			throw new IllegalArgumentException();
    	}
    	
    	/**
    	 * Wraps an internal Surface in a new public object each call; use equals, not ==, to
    	 * compare results.
    	 */
    	public static Object getAPIObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Surface)
    			return new Surface((com.belnevo.chartfx.desktop.internal.Galleries.Surface)obj);
    		else
    			throw new IllegalArgumentException();
    	}
    	
    }

     protected com.belnevo.chartfx.desktop.internal.Galleries.Surface wrapped = null;
	
    public Surface(com.belnevo.chartfx.desktop.internal.Galleries.Surface wrap)
    {
		wrapped = wrap;
	}
	
    /**
     * Equality defers entirely to the wrapped objects, so two wrappers around one internal Surface
     * are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
    	Surface o = (obj instanceof Surface) ? (Surface)obj : null;
    	if(o == null)
    		return false;
    	
		return wrapped.equals(o.wrapped);
	}

    @Override
    public int hashCode()
    {
    	return wrapped.hashCode();
    }
    
    private static final long serialVersionUID = 2721156525899603680L;

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
		// This byte must stay the first thing written, because readObject reads exactly one byte
		// before the data.
		stream.write(0); // version
    	
		// write data
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		s.writeInternalObject(stream, wrapped, false);
    }
    
    private void readObject(ObjectInputStream stream) throws IOException , ClassNotFoundException
    {
		@SuppressWarnings("unused")
		int temp = stream.readByte();
		// The object read back replaces wrapped, so the public wrapper again points at a fully
		// restored internal gallery.
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		wrapped = (com.belnevo.chartfx.desktop.internal.Galleries.Surface)s.readInternalObject(stream, false);
    }

}
