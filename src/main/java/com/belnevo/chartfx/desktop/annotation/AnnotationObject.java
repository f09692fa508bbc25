/*
 * Holds the common part of every annotation wrapper: a reference to an internal annotation object
 * and accessors that forward to it. Along the way, colors, tags, enums, anchor sets and rectangles
 * are converted between the public types and the internal ones. Subclasses pass their internal
 * object to the constructor and cast internalObject to their own internal type. The nested
 * Resolver maps between wrappers and internal objects by testing each known annotation kind in
 * turn and delegating to that kind's own Resolver. Java serialization writes a version byte
 * followed by the internal object through cfx70desktopSerializer, and readObject rebuilds
 * internalObject in the same order.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.AnchorStyles;
import com.belnevo.chartfx.desktop.Line;
import com.belnevo.chartfx.desktop.Link;
import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.EnumSet;

public abstract class AnnotationObject implements java.io.Serializable
{
    /**
     * Shared with subclasses, which cast it to their own internal type. It is assigned by the
     * constructor and again by readObject when an object is deserialized.
     */
    protected com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject internalObject = null;

    public AnnotationObject(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject internalObject)
    {
        // The reference is stored as given, with no null check and no copy, so all wrappers built
        // on one internal object see the same state.
        this.internalObject = internalObject;
    }

    public Line getBorder()
    {
        return (Line) Line.Resolver.getAPIObject(internalObject.getLine());
    }

    public void setBorder(Line value)
    {
        internalObject.setLine((com.belnevo.chartfx.desktop.internal.Line) Line.Resolver.getNETObject(value));
    }

    public Color getColor()
    {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalObject.getColor());
    }

    public void setColor(Color value)
    {
        internalObject.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
    }

    /**
     * Position and size are int values passed straight through, with no range check on this side.
     */
    public int getLeft()
    {
        return internalObject.getLeft();
    }

    public void setLeft(int value)
    {
        internalObject.setLeft(value);
    }

    public int getTop()
    {
        return internalObject.getTop();
    }

    public void setTop(int value)
    {
        internalObject.setTop(value);
    }

    public int getWidth()
    {
        return internalObject.getWidth();
    }

    public void setWidth(int value)
    {
        internalObject.setWidth(value);
    }

    public int getHeight()
    {
        return internalObject.getHeight();
    }

    public void setHeight(int value)
    {
        internalObject.setHeight(value);
    }

    public Object getTag()
    {
        // The tag goes through the sfxnet Object conversion in both directions, so what comes back
        // is the API form of whatever the internal object holds.
        return com.belnevo.sfxnet.System.Object.getAPIObject(internalObject.getTag());
    }

    public void setTag(Object value)
    {
        internalObject.setTag(com.belnevo.sfxnet.System.Object.getNETObject(value));
    }

    public boolean isAllowMove()
    {
        return internalObject.isAllowMove();
    }

    public void setAllowMove(boolean value)
    {
        internalObject.setAllowMove(value);
    }

    public boolean isAllowModify()
    {
        return internalObject.isAllowModify();
    }

    public void setAllowModify(boolean value)
    {
        internalObject.setAllowModify(value);
    }

    public com.belnevo.HatchStyle getPattern()
    {
        return com.belnevo.HatchStyle.getEnumValue(
            internalObject.getHatchStyle());
    }

    public void setPattern(com.belnevo.HatchStyle value)
    {
        // A null pattern throws IllegalArgumentException and leaves the internal hatch style
        // unchanged.
        if (value == null)
        {
            throw new IllegalArgumentException();
        }
        internalObject.setHatchStyle(com.belnevo.HatchStyle.getUnderlyingValue(value));
    }

    public boolean isVisible()
    {
        return internalObject.isVisible();
    }

    public void setVisible(boolean value)
    {
        internalObject.setVisible(value);
    }

    public Link getLink()
    {
        return (Link) Link.Resolver.getAPIObject(internalObject.getLink());
    }

    public boolean isPlotAreaOnly()
    {
        return internalObject.isPlotAreaOnly();
    }

    public void setPlotAreaOnly(boolean value)
    {
        internalObject.setPlotAreaOnly(value);
    }

    public EnumSet<AnchorStyles> getAnchor()
    {
        // The internal anchor value is expanded into an EnumSet of AnchorStyles; setAnchor folds a
        // set back into one underlying value.
        return AnchorStyles.getEnumSetValue(
            internalObject.getAnchor());
    }

    public void setAnchor(EnumSet<AnchorStyles> value)
    {
        // Only null is rejected; an empty EnumSet is passed on and converted like any other set.
        if (value == null)
        {
            throw new IllegalArgumentException();
        }
        internalObject.setAnchor(AnchorStyles.getUnderlyingValue(value));
    }

    public Rectangle getObjectBounds()
    {
        // Bounds travel as java.awt.Rectangle and are converted through ObjectState in both
        // directions.
        return ObjectState.toRectangle(
            internalObject.getObjectBounds());
    }

    public void setObjectBounds(Rectangle value)
    {
        internalObject.setObjectBounds(
            ObjectState.fromRectangle(value));
    }

    public boolean isPaintBefore()
    {
        return internalObject.isPaintBefore();
    }

    public void setPaintBefore(boolean value)
    {
        internalObject.setPaintBefore(value);
    }

    public void rotate(boolean right)
    {
        internalObject.rotate(right);
    }

    public void flip(boolean right)
    {
        internalObject.flip(right);
    }

    public void detach()
    {
        internalObject.Detach();
    }

    public void attach(
        com.belnevo.StringAlignment horizontalAlignment,
        double xValue,
        com.belnevo.StringAlignment verticalAlignment,
        double yValue)
    {
        // Both alignments are checked for null before either is converted, so a failed call leaves
        // the internal object untouched.
        if (horizontalAlignment == null)
        {
            throw new IllegalArgumentException();
        }
        if (verticalAlignment == null)
        {
            throw new IllegalArgumentException();
        }
        internalObject.attach(
            com.belnevo.StringAlignment.getUnderlyingValue(horizontalAlignment), xValue,
            com.belnevo.StringAlignment.getUnderlyingValue(verticalAlignment), yValue);
    }

    /**
     * Passes the coordinates unchanged to the internal attach overload of the same shape.
     */
    public void attach(double xValue, double yValue)
    {
        internalObject.attach(xValue, yValue);
    }

    public void attach(double x0Value, double y0Value, double x1Value, double y1Value)
    {
        internalObject.attach(x0Value, y0Value, x1Value, y1Value);
    }

    public void refresh()
    {
        // Maps to the internal invalidate call.
        internalObject.invalidate();
    }

    public void dispose()
    {
        internalObject.dispose();
    }

    /**
     * Converts in both directions between wrapper and internal objects of any annotation kind, so
     * code that handles mixed annotations needs only this class.
     */
    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(AnnotationObject.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject.class);
        }

        public static Object getNETObject(Object apiObject)
        {
            if (apiObject == null)
            {
                return null;
            }
            // Each known wrapper type is tested with instanceof and handed to its own Resolver,
            // which returns the wrapped internal object.
            if (apiObject instanceof AnnotationArc)
            {
                return AnnotationArc.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationArrow)
            {
                return AnnotationArrow.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationBalloon)
            {
                return AnnotationBalloon.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationCircle)
            {
                return AnnotationCircle.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationGroup)
            {
                return AnnotationGroup.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationPath)
            {
                return AnnotationPath.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationPicture)
            {
                return AnnotationPicture.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationPolygon)
            {
                return AnnotationPolygon.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationRectangle)
            {
                return AnnotationRectangle.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationText)
            {
                return AnnotationText.Resolver.getNETObject(apiObject);
            }
            // A non-null object of any type outside the list above throws
            // IllegalArgumentException.
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object internalObject)
        {
            if (internalObject == null)
            {
                return null;
            }
            // Mirrors getNETObject: the runtime type of the internal object picks the subclass
            // Resolver. The result is therefore the specific wrapper, for example an
            // AnnotationGroup for an internal group.
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArc)
            {
                return AnnotationArc.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)
            {
                return AnnotationArrow.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)
            {
                return AnnotationBalloon.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationCircle)
            {
                return AnnotationCircle.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationGroup)
            {
                return AnnotationGroup.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath)
            {
                return AnnotationPath.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture)
            {
                return AnnotationPicture.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon)
            {
                return AnnotationPolygon.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle)
            {
                return AnnotationRectangle.Resolver.getAPIObject(internalObject);
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText)
            {
                return AnnotationText.Resolver.getAPIObject(internalObject);
            }
            throw new IllegalArgumentException();
        }
    }
    private static final long serialVersionUID = 3467723536202702090L;
    /**
     * Runs once when the class is initialized, registering the base pair of types with
     * TypeRegistry; each shown subclass registers its own pair in its own static block.
     */
    static
    {
        Resolver.init();
    }

    @Override
    public String toString()
    {
        return internalObject.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any AnnotationObject can match here, and the result rests on the internal isEqualTo. The
        // shown subclasses override this to require their own type first.
        AnnotationObject other = obj instanceof AnnotationObject ? (AnnotationObject) obj : null;
        if (other == null)
        {
            return false;
        }
        return internalObject.isEqualTo(other.internalObject);
    }

    @Override
    public int hashCode()
    {
        // The hash comes from the wrapped internal object, so distinct wrappers around one
        // internal object hash alike.
        return internalObject.hashCode();
    }

    // A version byte followed by the wrapped internal object.
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        // The version byte must come first because readObject reads it before the internal object.
        // The false flag is passed the same way on both sides.
        s.write(0);
        (new cfx70desktopSerializer()).writeInternalObject(s, internalObject, false);
    }

    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
        s.readByte();
        // The reads follow the order of writeObject. The cast means a stream holding a different
        // internal type fails with ClassCastException.
        internalObject = (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject) (new cfx70desktopSerializer()).readInternalObject(s, false);
    }
}
