/*
 * Wraps an internal annotation group so callers can use it through the public annotation API.
 * Values are converted at each boundary: AWT colors to and from the internal color type,
 * HatchStyle enums to their underlying values, and wrapper objects to internal ones through the
 * Resolver classes. Every accessor casts the inherited internalObject field to the internal group
 * type before delegating. Loading the class runs Resolver.init, which registers this pair of types
 * with TypeRegistry. Serialization adds only a version byte, since the base class writes the
 * wrapped object.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.Line;
import com.belnevo.chartfx.desktop.Link;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;

public final class AnnotationGroup extends AnnotationObject implements java.io.Serializable
{
    public AnnotationGroup()
    {
        super(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup());
    }

    public AnnotationGroup(AnnotationObject[] list)
    {
        // Each member is unwrapped before the internal group is built. A null array fails on its
        // length, while a null element becomes a null entry because the base Resolver returns null
        // for null.
        super(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup(toNETObjects(list)));
    }

    private static com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject[] toNETObjects(AnnotationObject[] list)
    {
        // Builds a parallel array in input order, so index i holds the internal object of list[i].
        // A two-element list gives a two-element array in the same order. An element of a kind the
        // base Resolver does not handle makes it throw IllegalArgumentException.
        com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject[] netObjs = new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject[list.length];
        for (int i = 0; i < list.length; i++)
        {
            netObjs[i] = (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) AnnotationObject.Resolver.getNETObject(list[i]);
        }
        return netObjs;
    }

    public AnnotationListBase getList()
    {
        return (AnnotationListBase) AnnotationListBase.Resolver.getAPIObject(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).getList());
    }

    @Override
    public Line getBorder()
    {
        return (Line) Line.Resolver.getAPIObject(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).getLine());
    }

    @Override
    public void setBorder(Line value)
    {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).setLine(
            (com.belnevo.chartfx.desktop.internal.Line) Line.Resolver.getNETObject(value));
    }

    @Override
    public Color getColor()
    {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).getColor());
    }

    @Override
    public void setColor(Color value)
    {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).setColor(
            com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
    }

    @Override
    public com.belnevo.HatchStyle getPattern()
    {
        return com.belnevo.HatchStyle.getEnumValue(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).getHatchStyle());
    }

    @Override
    public void setPattern(com.belnevo.HatchStyle value)
    {
        // A null pattern is rejected before any conversion, so the internal group keeps its
        // previous hatch style.
        if (value == null)
        {
            throw new IllegalArgumentException();
        }
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).setHatchStyle(com.belnevo.HatchStyle.getUnderlyingValue(value));
    }

    @Override
    public Link getLink()
    {
        return (Link) Link.Resolver.getAPIObject(
            ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).getLink());
    }

    /**
     * Delegates to the internal group's recalculate method; nothing is computed on this side.
     */
    public void recalcBounds()
    {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).recalculate();
    }

    /**
     * Stores the given internal group by reference, so changes made through this wrapper reach
     * every other wrapper built on the same object.
     */
    public AnnotationGroup(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup internalObject)
    {
        super(internalObject);
    }

    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(AnnotationGroup.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup.class);
        }

        public static Object getNETObject(Object apiObject)
        {
            if (apiObject == null)
            {
                return null;
            }
            if (apiObject instanceof AnnotationGroup)
            {
                // Returns the wrapped internal object itself, not a copy.
                return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) ((AnnotationGroup) apiObject).internalObject;
            }
            // Any other non-null type is rejected.
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object internalObject)
        {
            if (internalObject == null)
            {
                return null;
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup)
            {
                // A new wrapper is created on every call, so two lookups of one internal group
                // give distinct wrappers. Compare them with equals, which defers to the internal
                // isEqualTo.
                return new AnnotationGroup((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject);
            }
            throw new IllegalArgumentException();
        }
    }
    private static final long serialVersionUID = -4884255809403213660L;
    /**
     * Registers the type mapping when the class is first initialized, before any wrapper of this
     * class can be built.
     */
    static
    {
        Resolver.init();
    }

    @Override
    public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only another AnnotationGroup can be equal; null or any other type yields false before
        // the internal comparison runs.
        AnnotationGroup other = obj instanceof AnnotationGroup ? (AnnotationGroup) obj : null;
        if (other == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup) internalObject).isEqualTo(other.internalObject);
    }

    // Only a version byte; the wrapped object is written by AnnotationObject.
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.write(0);
    }

    /**
     * Consumes the version byte written by writeObject and ignores its value; the base class
     * restores internalObject.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
        s.readByte();
    }
}
