/*
 * Public Curve gallery that keeps no state of its own: Native and Tension are read from and
 * written to the internal Curve in wrapped. The static block registers the public and internal
 * classes with ApiClassRegistry when the class loads. Resolver unwraps and wraps instances, and
 * serialization writes a version byte before the wrapped object written by the chart serializer.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.sfxnet.internal.ApiClassRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a gallery which renders a serie using Curve.
 */
public final class Curve implements IGallery, Serializable
{

    public Curve()
    {
        this(new com.belnevo.chartfx.desktop.internal.Galleries.Curve());
    }

    /**
     * Native is stored only in the wrapped gallery, so any wrapper around the same internal object
     * sees a change at once.
     */
    public boolean isNative()
    {
        return wrapped.isNative();
    }

    public void setNative(boolean value)
    {
        wrapped.setNative(value);
    }

    public float getTension()
    {
        return wrapped.getTension();
    }

    /**
     * The value goes to the internal gallery unchanged; any limits on tension are left to it.
     */
    public void setTension(float value)
    {
        wrapped.setTension(value);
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
			ApiClassRegistry.register(Curve.class, com.belnevo.chartfx.desktop.internal.Galleries.Curve.class);
		}
		
    	/**
    	 * Returns the internal Curve for a public one; null stays null, and any other type throws
    	 * IllegalArgumentException.
    	 */
    	public static Object getNETObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof Curve)
    			return ((Curve)obj).wrapped;
    		else
    			throw new IllegalArgumentException();
    	}
    	
    	/**
    	 * Each call makes a fresh Curve around the internal object, and equals treats two such
    	 * wrappers as the wrapped objects treat each other.
    	 */
    	public static Object getAPIObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Curve)
    			return new Curve((com.belnevo.chartfx.desktop.internal.Galleries.Curve)obj);
    		else
    			throw new IllegalArgumentException();
    	}
    	
    }

     protected com.belnevo.chartfx.desktop.internal.Galleries.Curve wrapped = null;
	
    public Curve(com.belnevo.chartfx.desktop.internal.Galleries.Curve wrap)
    {
		wrapped = wrap;
	}
	
    @Override
    public boolean equals(Object obj)
    {
    	Curve o = (obj instanceof Curve) ? (Curve)obj : null;
    	if(o == null)
    		return false;
    	
		return wrapped.equals(o.wrapped);
	}

    @Override
    public int hashCode()
    {
    	return wrapped.hashCode();
    }
    
    private static final long serialVersionUID = -4590149447160593350L;

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
		stream.write(0); // version
    	
		// write data
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		s.writeInternalObject(stream, wrapped, false);
    }
    
    private void readObject(ObjectInputStream stream) throws IOException , ClassNotFoundException
    {
		// The version byte is read and ignored, so any value is accepted before the wrapped object
		// is read.
		@SuppressWarnings("unused")
		int temp = stream.readByte();
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		wrapped = (com.belnevo.chartfx.desktop.internal.Galleries.Curve)s.readInternalObject(stream, false);
    }

}
