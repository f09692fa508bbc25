/*
 * Wraps an internal picture annotation, converting java.awt.Image values to and from the sfxnet
 * image type and AnnImageMode enums to their underlying values. Accessors cast the inherited
 * internalObject to the internal picture type and forward to it. Class loading registers the type
 * pair through Resolver.init. Serialization adds only a version byte after the base class has
 * written the internal object.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Image;

public final class AnnotationPicture extends AnnotationObject implements java.io.Serializable
{
    public AnnotationPicture()
    {
        super(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture());
    }

    public AnnotationPicture(Image image)
    {
        // The AWT image is converted with fromAwtImage before the internal picture is constructed.
        super(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture(com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage(image)));
    }

    public AnnImageMode getMode()
    {
        return AnnImageMode.getEnumValue(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).getMode());
    }

    public void setMode(AnnImageMode value)
    {
        // A null mode throws IllegalArgumentException and leaves the current mode in place.
        if (value == null)
        {
            throw new IllegalArgumentException();
        }
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).setMode(AnnImageMode.getUnderlyingValue(value));
    }

    public Image getPicture()
    {
        // The stored image is converted back to java.awt.Image on each call.
        return com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).getImage());
    }

    public void setPicture(Image value)
    {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).setImage(
            com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage(value));
    }

    /**
     * Forwards to the internal updateBounds, where the fit is worked out; nothing is measured on
     * this side.
     */
    public void sizeToFit()
    {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).updateBounds();
    }

    /**
     * Wraps an existing internal picture by reference; Resolver.getAPIObject uses this to give
     * internal objects a public wrapper.
     */
    public AnnotationPicture(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture internalObject)
    {
        super(internalObject);
    }

    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(AnnotationPicture.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture.class);
        }

        public static Object getNETObject(Object apiObject)
        {
            if (apiObject == null)
            {
                return null;
            }
            if (apiObject instanceof AnnotationPicture)
            {
                // Hands back the internal picture itself, so edits made through either side are
                // shared.
                return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) ((AnnotationPicture) apiObject).internalObject;
            }
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object internalObject)
        {
            if (internalObject == null)
            {
                return null;
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture)
            {
                // A new wrapper is made on each call, so compare results with equals, not ==.
                return new AnnotationPicture((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject);
            }
            throw new IllegalArgumentException();
        }
    }
    private static final long serialVersionUID = -5150353526490402920L;
    static
    {
        Resolver.init();
    }

    @Override
    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Anything that is not an AnnotationPicture is rejected before the internal comparison.
        AnnotationPicture other = obj instanceof AnnotationPicture ? (AnnotationPicture) obj : null;
        if (other == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) internalObject).isEqualTo(other.internalObject);
    }

    // Only a version byte; the wrapped object is written by AnnotationObject.
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.write(0);
    }

    /**
     * Reads back the version byte and ignores it; the base class restores internalObject.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
        s.readByte();
    }
}
