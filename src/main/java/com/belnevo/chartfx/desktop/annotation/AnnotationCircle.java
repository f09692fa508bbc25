/*
 * Wraps an internal AnnotationCircle behind the public AnnotationObject type. The no-argument
 * constructor makes a fresh internal circle, and toString and equals forward to whichever internal
 * object the wrapper holds. The nested Resolver unwraps wrappers and wraps internal objects, and
 * its init runs once when the class loads, pairing both classes in TypeRegistry. Custom
 * serialization writes and reads one version byte.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.TypeRegistry;

/** &#x041a;&#x043b;&#x0430;&#x0441;&#x0441; &#x0434;&#x043b;&#x044f; &#x043e;&#x0431;&#x044a;&#x0435;&#x043a;&#x0442;&#x0430; &quot;&#x041a;&#x0440;&#x0443;&#x0433;&quot; &#x0438;&#x043b;&#x0438; &quot;&#x042d;&#x043b;&#x043b;&#x0438;&#x043f;&#x0441;&quot;.
 */
public final class AnnotationCircle extends AnnotationObject implements java.io.Serializable
{
    public AnnotationCircle()
    {
        // Delegates to the wrapping constructor, so both constructors end in the same superclass
        // call.
        this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle());
    }

    public AnnotationCircle(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle internalObject)
    {
        super(internalObject);
    }

    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle)this.internalObject).toString();
    }

    public boolean equals(Object obj)
    {
        // Both tests yield the same cast, so other is null exactly when obj is not an
        // AnnotationCircle, and null input included.
        AnnotationCircle other = ((obj instanceof AnnotationCircle) ? (AnnotationCircle)(obj instanceof AnnotationCircle ? obj : null) : (AnnotationCircle)null);
        boolean isEqual = (boolean)false;
        if (other == null)
        {
            return isEqual;
        }

        // The result depends only on the internal objects, not on wrapper identity.
        isEqual = ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle)this.internalObject).equals(other.internalObject);
        return isEqual;
    }

    private static final long serialVersionUID = -1490651742708023600L;

    /**
     * Runs during class initialization, so registration happens before any AnnotationCircle is
     * constructed.
     */
    static
    {
        Resolver.init();

    }

    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(AnnotationCircle.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle.class);
        }


        /**
         * Maps null to null and an AnnotationCircle to its internal object. Any other type throws
         * IllegalArgumentException.
         */
        public static Object getNETObject(Object value)
        {
            if (value == null)
            {
                return null;
            }
            else if (value instanceof AnnotationCircle)
            {
                return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle)((AnnotationCircle)value).internalObject;
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }

        /**
         * The inverse of getNETObject. It creates a new wrapper per call, so results should be
         * compared with equals rather than ==.
         */
        public static Object getAPIObject(Object value)
        {
            if (value == null)
            {
                return null;
            }
            else if (value instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle)
            {
                return new AnnotationCircle((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle)value);
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }
    }


    /**
     * Only the byte 0 goes to the stream here. It is the version marker that readObject reads
     * back.
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException
    {
        oos.write(0);
    }

    /**
     * Reads the one version byte written by writeObject.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException
    {
        int version = ois.readByte();

    }

}
