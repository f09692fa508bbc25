/*
 * Draws an annotation as a straight line from the top-left to the bottom-right corner of its
 * bounds, with an optional arrow cap at either end. The caps are kept in SerializableArrowCap
 * wrappers so that serialize can store them under StartCap and EndCap, and getBounds widens the
 * bounds to fit them. When the flags test passes, hitTest reports which end a point falls on,
 * using the same squares that drawHandles paints. drawSegments draws a reversible line in screen
 * coordinates, clipped to the host control.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GeometryHelper;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ArrowCap;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brushes;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ReversiblePainter;

public final class AnnotationArrow extends AnnotationObject
{
    /**
     * Null means no cap at that end; the getters unwrap the cap, and the setters wrap a non-null
     * value in a new SerializableArrowCap.
     */
    private SerializableArrowCap startCap = null;

    private SerializableArrowCap endCap = null;

    public AnnotationArrow()
    {
        startCap = null;
        // A new arrow has only an end cap, built from (5, 5, true), and no start cap.
        endCap = new SerializableArrowCap(new ArrowCap(5.0f,5.0f,true));
    }

    public ArrowCap getStartCap()
    {
        return startCap != null ? startCap.cap : null;
    }

    public void setStartCap(ArrowCap value)
    {
        if (value != null)
            startCap = new SerializableArrowCap(value);
        else
            startCap = null;
    }

    public ArrowCap getEndCap()
    {
        return endCap != null ? endCap.cap : null;
    }

    public void setEndCap(ArrowCap value)
    {
        if (value != null)
            endCap = new SerializableArrowCap(value);
        else
            endCap = null;
    }

    @Override
    public ObjectState getBounds()
    {
        ObjectState bounds = super.getBounds().copy();
        // Inflated once for each cap present, by that cap's width and height truncated to int; the
        // default end cap alone adds inflate(5, 5).
        if (startCap != null)
            bounds.inflate((int)startCap.cap.getWidth(), (int)startCap.cap.getHeight());
        if (endCap != null)
            bounds.inflate((int)endCap.cap.getWidth(), (int)endCap.cap.getHeight());

        return bounds;
    }

    @Override
    protected void drawBody(GraphicsContext g, boolean isBottomMost, ObjectState limits)
    {
        // Caps are set on the shared linePen before drawing; the line runs from (left, top) to
        // (right, bottom), so the end cap is drawn at the bottom-right end of limits.
        if (startCap != null)
            linePen.setCustomStartCap(startCap.cap);
        if (endCap != null)
            linePen.setCustomEndCap(endCap.cap);

        g.drawLine(linePen, limits.getLeft(), limits.getTop(), limits.getRight(), limits.getBottom());
    }

    @Override
    public void drawSegments(GraphicsContext g)
    {

        BindingSourceHost host = (BindingSourceHost)owner.getControl();
        Color color = host.getBackColor().copy();

        // Clipping works in screen coordinates, so both the client rectangle and the endpoints are
        // converted before clipSegment runs.
        ObjectState rect = host.rectangleToScreen(host.getClientRectangle().copy()).copy();


        ObjectState bounds = displayBounds.copy();
        Point2 l1 = host.pointToScreen(new Point2(bounds.getLeft(), bounds.getTop()).copy()).copy();
        Point2 l2 = host.pointToScreen(new Point2(bounds.getRight(), bounds.getBottom()).copy()).copy();

        {
            // clip the line to the screen rectangle of the host
            GeometryHelper.LineClipArgs args=new GeometryHelper.LineClipArgs(l1,l2,rect);
            boolean ret=GeometryHelper.clipSegment(args);
            l1.assign(args.start);
            l2.assign(args.end);
            rect.assign(args.clip);
            // Nothing is drawn when clipSegment returns false.
            if(ret)
                ReversiblePainter.drawReversibleLine(l1.copy(), l2.copy(), color.copy());
        }
    }

    @Override
    public int hitTest(Point2 point)
    {
        // Handles are hit only when the arrow is selected, resizable and bit 0 of flags is set.
        if (selected && resizable && (flags & 1) == 1)
        {
            ObjectState rect = ObjectState.EMPTY.copy();
            ObjectState r = displayBounds.copy();
            // A 6 by 6 square centred on the start point: for a start at (10, 20) it covers x 7 to
            // 13 and y 17 to 23. The start is tested first, so where both squares overlap on a
            // short line the start end wins.
            rect.setY(r.getTop() - 3);
            rect.setX(r.getLeft() - 3);
            rect.setWidth(6);
            rect.setHeight(6);
            if (rect.contains(point.copy()))
                return 1350;

            // The same 6 by 6 square, now centred on the end point.
            rect.setY(r.getBottom() - 3);
            rect.setX(r.getRight() - 3);
            rect.setWidth(6);
            rect.setHeight(6);
            if (rect.contains(point.copy()))
                return 2630;
        }

        return 0;
    }

    @Override
    public void drawHandles(GraphicsContext g)
    {
        // Draws the same two squares that hitTest checks, whatever the selection state.
        ObjectState rect = ObjectState.EMPTY.copy();
        ObjectState r = displayBounds.copy();

        rect.setY(r.getTop() - 3);
        rect.setX(r.getLeft() - 3);
        rect.setWidth(6);
        rect.setHeight(6);

        g.fillBounds(Brushes.getBlack(), rect.copy());

        rect.setY(r.getBottom() - 3);
        rect.setX(r.getRight() - 3);
        rect.setWidth(6);
        rect.setHeight(6);
        g.fillBounds(Brushes.getBlack(), rect.copy());
    }


    @Override
    public void serialize(boolean loading, IPropertyNotifier notifier)
    {
        // Base properties are handled first; each cap is then passed to resolveValue with a null
        // default, and its result replaces the field whether loading or saving.
        super.serialize(loading, notifier);
        startCap = (SerializableArrowCap)notifier.resolveValue("StartCap", startCap, null, 64);
        endCap = (SerializableArrowCap)notifier.resolveValue("EndCap", endCap, null, 64);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
    {
        // The cast throws ClassCastException for any other source type, and the cap wrappers are
        // then shared by reference with the source rather than rewrapped as the setters do.
        super.copyFrom((AnnotationArrow)source);

        startCap = ((AnnotationArrow)source).startCap;
        endCap = ((AnnotationArrow)source).endCap;

        return this;
    }


    public static Assembly GetAssembly()
    {
        // Returns a new assembly object on each call.
        return new ChartFX_WinForms_Annotation();
    }
}
