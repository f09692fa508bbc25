package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.sfxnet.internal.ApiClassRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a gallery which renders a serie using pyramid shapes.
 */
public final class Pyramid implements IGallery, Serializable
{

    /**
     * Creates a fresh internal pyramid. All properties below read and write that object, so this
     * wrapper holds no state of its own.
     */
    public Pyramid()
    {
        this(new com.belnevo.chartfx.desktop.internal.Galleries.Pyramid());
    }

    /**
     * Specifies the shape renderer number of faces.
     * @return An Integer that represents the number of pyramid faces.
     */
    public int getFaces() 
    {
        return wrapped.getFaces();
    }

    /**
     * Passes the value through unchanged. Any limit on the face count is up to the wrapped object.
     */
    public void setFaces(int value) 
    {
        wrapped.setFaces(value);
    }

    /**
     * Specifies whether shadows are applied.
     * @return A boolean value that indicates whether 2D Shadow will be rendered in for the available shapes.
     */
    public boolean isShadow2D() 
    {
        return wrapped.getShadow2D();
    }

    public void setShadow2D(boolean value) 
    {
        wrapped.setShadow2D(value);
    }

    /**
     * Specifies whether shape renderer is inverted.
     * @return A boolean that indicates whether shape renderer is inverted.
     */
    public boolean isInverted() 
    {
        return wrapped.getInverted();
    }

    public void setInverted(boolean value) 
    {
        wrapped.setInverted(value);
    }

    /**
     * Represents whether a cone or a pyramid will be rendered.
     * @return A boolean value that indicates whether the cone shape will be rendered.
     */
    public boolean isConic() 
    {
        return wrapped.getConic();
    }

    public void setConic(boolean value) 
    {
        wrapped.setConic(value);
    }

    /**
     * Specifies the separation between shapes in a series.
     * @return An Integer that represents the separation.
     */
    public int getSeparation() 
    {
        return wrapped.getSeparation();
    }

    /**
     * Passes the value through unchanged, like setFaces.
     */
    public void setSeparation(int value) 
    {
        wrapped.setSeparation(value);
    }

    public String toString() 
    {
        return wrapped.getName();
    }
    

	/**
	 * Runs on class load, so the mapping between this class and its internal counterpart is
	 * registered before any conversion.
	 */
	static 
	{ 
		Resolver.init(); 
	}
    public static class Resolver
    {
		public static void init() 
		{
			ApiClassRegistry.register(Pyramid.class, com.belnevo.chartfx.desktop.internal.Galleries.Pyramid.class);
		}
		
    	/**
    	 * Null maps to null; anything other than a Pyramid throws IllegalArgumentException.
    	 */
    	public static Object getNETObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof Pyramid)
    			return ((Pyramid)obj).wrapped;
    		else
    			throw new IllegalArgumentException();
    	}
    	
    	/**
    	 * Wraps rather than copies, so changes through the new Pyramid reach the given internal
    	 * object.
    	 */
    	public static Object getAPIObject(Object obj)
    	{
    		if(obj == null)
    			return null;
    		else if(obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pyramid)
    			return new Pyramid((com.belnevo.chartfx.desktop.internal.Galleries.Pyramid)obj);
    		else
    			throw new IllegalArgumentException();
    	}
    	
    }

     protected com.belnevo.chartfx.desktop.internal.Galleries.Pyramid wrapped = null;
	
    public Pyramid(com.belnevo.chartfx.desktop.internal.Galleries.Pyramid wrap)
    {
		wrapped = wrap;
	}
	
    @Override
    public boolean equals(Object obj)
    {
    	Pyramid o = (obj instanceof Pyramid) ? (Pyramid)obj : null;
    	if(o == null)
    		return false;
    	
		// Equality is decided by the wrapped objects, so two wrappers around equal internal
		// pyramids compare equal.
		return wrapped.equals(o.wrapped);
	}

    @Override
    public int hashCode()
    {
    	return wrapped.hashCode();
    }
    
    private static final long serialVersionUID = 5520968432480284100L;

    /**
     * Writes one version byte ahead of the wrapped data. readObject reads and ignores that byte
     * first, so the two must stay in this order.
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
		wrapped = (com.belnevo.chartfx.desktop.internal.Galleries.Pyramid)s.readInternalObject(stream, false);
    }

}
