/*
 * Wraps an internal AnnotationArc behind the public AnnotationObject type. Constructors hand the
 * internal object to the superclass, toString and equals delegate to it, and the nested Resolver
 * converts in both directions between wrapper and internal object. Loading the class runs
 * Resolver.init, which registers the two classes as a pair with TypeRegistry. Java serialization
 * of the wrapper writes and reads one version byte.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.TypeRegistry;

/** Class for the arc object.
 */
public final class AnnotationArc extends AnnotationObject implements java.io.Serializable
{
    public AnnotationArc()
    {
        this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc());
    }

    public AnnotationArc(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc internalObject)
    {
        super(internalObject);
    }

    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc)this.internalObject).toString();
    }

    public boolean equals(Object obj)
    {
        // Yields null unless obj is an AnnotationArc, so null or any other type returns false.
        AnnotationArc other = ((obj instanceof AnnotationArc) ? (AnnotationArc)(obj instanceof AnnotationArc ? obj : null) : (AnnotationArc)null);
        boolean isEqual = (boolean)false;
        if (other == null)
        {
            return isEqual;
        }

        // Two distinct wrappers count as equal whenever their internal objects do.
        isEqual = ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc)this.internalObject).equals(other.internalObject);
        return isEqual;
    }

    private static final long serialVersionUID = 1409902156502130270L;

    /**
     * Class initialization precedes any instance creation, so the type pair is registered before
     * the first AnnotationArc exists.
     */
    static
    {
        Resolver.init();

    }

    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(AnnotationArc.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc.class);
        }


        /**
         * Unwraps a wrapper. Null gives null, and a non-AnnotationArc argument throws
         * IllegalArgumentException.
         */
        public static Object getNETObject(Object value)
        {
            if (value == null)
            {
                return null;
            }
            else if (value instanceof AnnotationArc)
            {
                return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc)((AnnotationArc)value).internalObject;
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }

        /**
         * Builds a new wrapper on each call, so two calls with the same internal arc return
         * different wrapper objects.
         */
        public static Object getAPIObject(Object value)
        {
            if (value == null)
            {
                return null;
            }
            else if (value instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc)
            {
                return new AnnotationArc((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc)value);
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }
    }


    /**
     * Writes the single byte 0 as a format version. readObject must consume exactly this byte to
     * keep the stream in step.
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException
    {
        oos.write(0);
    }

    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException
    {
        int version = ois.readByte();

    }

}
