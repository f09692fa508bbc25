/*
 * Public Bar gallery that forwards every property to an internal Bar object held in wrapped.
 * Loading the class runs Resolver.init, which registers the pair of classes, and the Resolver
 * converts objects in both directions between the public and internal forms. Equality and hashing
 * go through the wrapped object. Java serialization stores a version byte followed by the wrapped
 * object as written by the chart serializer.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.sfxnet.internal.ApiClassRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a gallery which renders a serie using Bar.
 */
public final class Bar implements IGallery, Serializable
{

    /**
     * Each new public Bar starts with a fresh internal gallery of its own.
     */
    public Bar()
    {
        this(new com.belnevo.chartfx.desktop.internal.Galleries.Bar());
    }

    /**
     * Specifies a value that indicates whether a bar shape will be rendered inside another bar or next to it.
     * @return A boolean value that indicates Overlap.
     */
    public boolean isOverlap()
    {
        return wrapped.isOverlap();
    }

    public void setOverlap(boolean value)
    {
        wrapped.setOverlap(value);
    }

    public String toString() 
    {
        return wrapped.getName();
    }
    

	/**
	 * Runs once when the class is initialized, so the mapping is registered before any conversion
	 * through Resolver.
	 */
	static 
	{ 
		Resolver.init(); 
	}
    public static class Resolver
    {
		public static void init() 
		{
			ApiClassRegistry.register(Bar.class, com.belnevo.chartfx.desktop.internal.Galleries.Bar.class);
		}
		
    	/**
    	 * Null passes through as null; any object that is not a Bar is rejected with
    	 * IllegalArgumentException.
    	 */
    	public static Object getNETObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof Bar)
    			return ((Bar)obj).wrapped;
    		else
    			throw new IllegalArgumentException();
    	}
    	
    	/**
    	 * A new wrapper is built on each call, so compare results with equals, which delegates to
    	 * the wrapped objects, rather than with ==.
    	 */
    	public static Object getAPIObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bar)
    			return new Bar((com.belnevo.chartfx.desktop.internal.Galleries.Bar)obj);
    		else
    			throw new IllegalArgumentException();
    	}
    	
    }

     protected com.belnevo.chartfx.desktop.internal.Galleries.Bar wrapped = null;
	
    public Bar(com.belnevo.chartfx.desktop.internal.Galleries.Bar wrap)
    {
		wrapped = wrap;
	}
	
    @Override
    public boolean equals(Object obj)
    {
    	Bar o = (obj instanceof Bar) ? (Bar)obj : null;
    	if(o == null)
    		return false;
    	
		return wrapped.equals(o.wrapped);
	}

    @Override
    public int hashCode()
    {
    	return wrapped.hashCode();
    }
    
    private static final long serialVersionUID = 4825967439505672220L;

    /**
     * Writes one version byte ahead of the data; readObject must consume exactly that byte first,
     * so the two methods must change together.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
		stream.write(0); // version
    	
		// write data
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		s.writeInternalObject(stream, wrapped, false);
    }
    
    private void readObject(ObjectInputStream stream) throws IOException , ClassNotFoundException
    {
		@SuppressWarnings("unused")
		int temp = stream.readByte();
		com.belnevo.chartfx.desktop.cfx70desktopSerializer s = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		wrapped = (com.belnevo.chartfx.desktop.internal.Galleries.Bar)s.readInternalObject(stream, false);
    }

}
