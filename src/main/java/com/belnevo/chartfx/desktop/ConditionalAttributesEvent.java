package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.PointLocation;
import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Event passed to ConditionalAttributesListener. Every property reads and writes through inner,
 * which is the object given to the constructor.
 */
public final class ConditionalAttributesEvent extends java.util.EventObject
{
    static
    {
        Resolver.init();
    }

    /**
    * Gets or sets series number to which Conditional Attributes applied.
     * @return int
    **/
    public int getSeries()
    {
    return inner.getSeries() ;
    }

    /**
    * Gets or sets series number to which Conditional Attributes applied.
     * @param value int
    **/
    public void setSeries(int value)
    {
    // Writes go straight to inner, so any code holding that same inner object sees the change.
    inner.setSeries(value);
    }


    /**
    * Gets or sets point number to witch Conditional Attributes applied.
     * @return int
    **/
    public int getPoint()
    {
    return inner.getPoint() ;
    }

    /**
    * Gets or sets point number to witch Conditional Attributes applied.
     * @param value int
    **/
    public void setPoint(int value)
    {
    inner.setPoint(value);
    }


    /**
    * Gets or sets point attributes for tese Conditional Attributes.
     * @return int
    **/
    public int getAttributes()
    {
    return inner.getAttributes() ;
    }

    /**
    * Gets or sets point attributes for tese Conditional Attributes.
     * @param value int
    **/
    public void setAttributes(int value)
    {
    inner.setAttributes(value);
    }


    protected PointLocation inner = null;

    /** INTERNAL ONLY */
    public ConditionalAttributesEvent(Object source, PointLocation innerValue)
    {
        // EventObject rejects a null source with IllegalArgumentException, so a null source fails
        // before inner is stored.
        super(source);

        inner = innerValue;
    }

    /** INTERNAL ONLY */
    public String toString()
    {
        return inner.toString();
    }

    /** INTERNAL ONLY */
    public boolean equals(Object obj)
    {
        ConditionalAttributesEvent temp = obj instanceof ConditionalAttributesEvent ? (ConditionalAttributesEvent)obj : null;
        if (temp == null)
            return false;

        return inner.equals(temp.inner) ;
    }

    @Override
    public int hashCode()
    {
        return inner.hashCode();
    }

    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(ConditionalAttributesEvent.class, PointLocation.class);
        }

        
        public static Object getNETObject(Object value)
        {
            if (value == null)
                return null;
            if (value instanceof ConditionalAttributesEvent)
                return ((ConditionalAttributesEvent)value).inner;
            throw new java.lang.IllegalArgumentException();
        }
        
        /**
         * Needs the event source as well as the value, because each call builds a new EventObject
         * from both. Null value gives null, and any other type throws IllegalArgumentException.
         */
        public static Object getAPIObject(Object source, Object value)
        {
            if (value == null)
                return null;
            if (value instanceof PointLocation)
                return new ConditionalAttributesEvent(source, (PointLocation)value);
            throw new java.lang.IllegalArgumentException();
        }
    }
}
