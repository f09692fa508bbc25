/*
 * Public HighLow gallery whose single option, whether four series are drawn as High-Low-Close,
 * lives in the internal HighLow held in wrapped. Class loading runs Resolver.init to register the
 * public-to-internal class pair, and Resolver converts instances both ways. equals and hashCode
 * defer to the wrapped object. Serialization writes a version byte and then the wrapped object
 * through the chart serializer, and reading consumes them in the same order.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.sfxnet.internal.ApiClassRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a gallery which renders a serie using HighLow.
 */
public final class HighLow implements IGallery, Serializable
{

    public HighLow()
    {
        this(new com.belnevo.chartfx.desktop.internal.Galleries.HighLow());
    }

    /**
     * Determines whether the series will be rendered as High-Low-Close graphs using four series.
     * @return A boolean that determines whether it is HighLowClose4Series.
     */
    public boolean isHighLowClose4Series() 
    {
        // The public is-prefixed getter reads the internal get-prefixed accessor.
        return wrapped.getHighLowClose4Series();
    }

    public void setHighLowClose4Series(boolean value) 
    {
        wrapped.setHighLowClose4Series(value);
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
			ApiClassRegistry.register(HighLow.class, com.belnevo.chartfx.desktop.internal.Galleries.HighLow.class);
		}
		
    	/**
    	 * Null maps to null; only HighLow instances are unwrapped, and anything else throws
    	 * IllegalArgumentException.
    	 */
    	public static Object getNETObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof HighLow)
    			return ((HighLow)obj).wrapped;
    		else
    			throw new IllegalArgumentException();
    	}
    	
    	/**
    	 * Builds a new HighLow around the internal object on each call; rejects other types with
    	 * IllegalArgumentException.
    	 */
    	public static Object getAPIObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.HighLow)
    			return new HighLow((com.belnevo.chartfx.desktop.internal.Galleries.HighLow)obj);
    		else
    			throw new IllegalArgumentException();
    	}
    	
    }

     protected com.belnevo.chartfx.desktop.internal.Galleries.HighLow wrapped = null;
	
    public HighLow(com.belnevo.chartfx.desktop.internal.Galleries.HighLow wrap)
    {
		wrapped = wrap;
	}
	
    /**
     * Two wrappers are equal exactly when their wrapped internal objects are equal, which keeps
     * this consistent with hashCode below.
     */
    @Override
    public boolean equals(Object obj)
    {
    	HighLow o = (obj instanceof HighLow) ? (HighLow)obj : null;
    	if(o == null)
    		return false;
    	
		return wrapped.equals(o.wrapped);
	}

    @Override
    public int hashCode()
    {
    	return wrapped.hashCode();
    }
    
    private static final long serialVersionUID = 2118819484974595840L;

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
		stream.write(0); // version
    	
		// write data
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		s.writeInternalObject(stream, wrapped, false);
    }
    
    private void readObject(ObjectInputStream stream) throws IOException , ClassNotFoundException
    {
		// Consumes the version byte written by writeObject without checking it, then reads the
		// wrapped gallery.
		@SuppressWarnings("unused")
		int temp = stream.readByte();
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		wrapped = (com.belnevo.chartfx.desktop.internal.Galleries.HighLow)s.readInternalObject(stream, false);
    }

}
