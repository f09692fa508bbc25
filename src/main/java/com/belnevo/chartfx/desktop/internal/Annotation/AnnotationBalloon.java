/*
 * Draws a text annotation as a rounded rectangle that points somewhere in one of two ways: a
 * triangular tail cut into one corner, or, when useArrow is set, a separate line with an arrow cap
 * from a body corner to a free point (ArrowX, ArrowY). measure enlarges the bounds left by the
 * base measure by cornerRadius, shadow and the tail share, and getTextBounds peels layers back off
 * to find the text area. arrowRect keeps the free point in its X/Y, and updateArrowRect stretches
 * its width and height to a body corner; uncommitted moves, resizes and bounds changes, flips and
 * activation changes all call it. rotate, flip and committed resizes keep tailCorner in step with
 * the shape, while scale saves cornerRadius, shadow and arrowRect for restoreScale to put back.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GeometryHelper;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ArrowCap;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.SplineBuilder;

public final class AnnotationBalloon extends AnnotationText
{

    // properties:
    private int cornerRadius = 0;
    private int shadow = 0;
    /**
     * Divisor for the tail share: getTextBounds and computeTailPoints divide sizes by it in
     * integer math, so 0 throws ArithmeticException, and measure also uses tailFactor - 1 as a
     * divisor.
     */
    private int tailFactor = 0;
    /**
     * Snapshots taken by scale and written back by restoreScale; copyFrom carries them over as
     * well.
     */
    private int savedCornerRadius = 0;
    private int savedShadow = 0;
    private SerializableArrowCap arrowCap = null;
    /**
     * X/Y hold the arrow's free end; updateArrowRect sets width and height so the right/bottom
     * edge lands inside a body corner, which makes them negative when the point lies right of or
     * below that corner.
     */
    private ObjectState arrowRect = new ObjectState();
    private ObjectState savedArrowRect = new ObjectState();
    /**
     * Corner index shared by the tail and the arrow; the switches handle 0 to 3 explicitly and
     * send any other value to their default branch.
     */
    private int tailCorner = 0;
    private boolean useArrow = false;

    public AnnotationBalloon()
    {
        tailFactor = 12;
        cornerRadius = 5;
        shadow = 3;

        arrowRect.setX(0);
        arrowRect.setY(0);
        tailCorner = 0;

        // Wrapped in SerializableArrowCap because serialize reads and writes the cap through
        // resolveValue as that type.
        arrowCap = new SerializableArrowCap(new ArrowCap(5.0F, 5.0F, true));
        updateArrowRect();
        useArrow = false;
    }

    public int getTailFactor()
    {
        // the tail takes 1/tailFactor of the balloon's width and height.
        return tailFactor;
    }

    public void setTailFactor(int value)
    {
        tailFactor = value;
    }

    public int getCornerRadius()
    {
        // Gets the radius of rounded corners, in pixels.
        return cornerRadius;
    }

    public void setCornerRadius(int value)
    {
        cornerRadius = value;
    }

    public int getShadow()
    {
        // Gets the size of the shadow for the balloon, in pixels.
        return shadow;
    }

    public void setShadow(int value)
    {
        shadow = value;
    }

    public int getArrowX()
    {
        // Gets/sets the X-coordinate of the end point
        // for the line that defines the tip of the balloon.
        return arrowRect.getX();
    }

    public void setArrowX(int value)
    {
        // Moves only the free point; width and height keep their old values until the next
        // updateArrowRect call.
        arrowRect.setX(value);
    }

    public int getArrowY()
    {
        // Gets the Y-coordinate of the end point for the line that defines the tip of the balloon.
        return arrowRect.getY();
    }

    public void setArrowY(int value)
    {
        arrowRect.setY(value);
    }

    public int getTailCorner()
    {
        // Gets a value that indicates on which corner to display the balloon tip.
        return tailCorner;
    }

    public void setTailCorner(int corner)
    {
        tailCorner = corner;
    }

    public ArrowCap getArrowCap()
    {
        return arrowCap.cap;
    }

    public void setArrowCap(ArrowCap cap)
    {
        // A null cap is still wrapped, so arrowCap itself stays non-null and only the wrapped cap
        // is null.
        arrowCap = new SerializableArrowCap(cap);
    }

    public boolean isUseArrow()
    {

        return useArrow;
    }

    public void setUseArrow(boolean value)
    {

        useArrow = value;
    }

    @Override
    protected ObjectState getTextBounds()
    {
        GeometryHelper.RectOffset ro;
        ObjectState result;

        int dx;
        int dy;
        // Works on a copy so objectBounds is untouched; the steps below remove the line width, the
        // shadow, the tail share and then cornerRadius - 1, leaving the text area.
        result = objectBounds.copy();
        ro = new GeometryHelper.RectOffset(result, -line.getWidth(), -line.getWidth());
        GeometryHelper.nudge(ro);
        result.assign(ro.rect);
        ro = new GeometryHelper.RectOffset(result, -shadow, -shadow);
        GeometryHelper.nudge(ro);
        result.assign(ro.rect);
        // Normalized before the tail share is taken, so dx and dy below come from the normalized
        // width and height.
        result.assign(normalizeRect(result.copy()));

        if (!useArrow)
		{
            // Integer division: with width 120 and tailFactor 12, dx = 10 and the width drops to
            // 110.
            dx = result.getWidth() / tailFactor;
            dy = result.getHeight() / tailFactor;
            result.setWidth(result.getWidth() - dx);
            result.setHeight(result.getHeight() - dy);

            // leave room for the tail on its corner
            switch (tailCorner)
            {
                // Corner 0 has the tail at left/top, so the text area moves right and down by the
                // tail share; corner 1 (right/top) only moves down, corner 3 (left/bottom) only
                // right, and corner 2 keeps its origin because the cut already comes off the
                // right/bottom sides.
                case 0:
                    result.setX(result.getX() + dx);
                    result.setY(result.getY() + dy);
                    break;
                case 1:
                    result.setY(result.getY() + dy);
                    break;
                case 3:
                    result.setX(result.getX() + dx);
                    break;
                default:
                    break;
            }
        }

        // Keeps text clear of the rounded corners; the inset is one less than cornerRadius, so a
        // radius of 1 adds no inset here.
        ro = new GeometryHelper.RectOffset(result, -(cornerRadius - 1), -(cornerRadius - 1));
        GeometryHelper.nudge(ro);
        result.assign(ro.rect);

        return result;
    }

    @Override
    public ObjectState getDisplayBounds()
    {
        ObjectState rect2arrow;

        // Starts from the base display bounds and, in arrow mode only, adds the arrow's extent;
        // arrowRect is normalized first because its width and height can be negative.
        ObjectState baseBounds = super.getDisplayBounds().copy();
        if (useArrow)
        {
            rect2arrow = normalizeRect(arrowRect.copy()).copy();
            baseBounds.assign(ObjectState.union(baseBounds.copy(), rect2arrow.copy()));
            if (arrowCap != null)
            {
                // Grows by the cap's width and height, cast to int, so a cap drawn at an arrow end
                // still falls inside the display bounds.
                baseBounds.inflate((int) arrowCap.cap.getWidth(), (int) arrowCap.cap.getHeight());
            }
        }

        return baseBounds;
    }

    @Override
    protected void onActiveChanged(boolean active)
    {
        // Re-attaches the arrow after the base handler runs; measure calls this with false to
        // refresh arrowRect after changing objectBounds.
        super.onActiveChanged(active);
        updateArrowRect();
    }

    @Override
    protected void drawBody(GraphicsContext g, boolean designMode, ObjectState bounds)
    {
        GeometryHelper.RectOffset ro;
        if (useArrow)
        {
            // The arrow is drawn before the body, so the filled shape painted afterwards covers
            // the part of the line inside the balloon.
            if (arrowCap != null)
            {
                linePen.setCustomEndCap(arrowCap.cap);
            }
            // Drawn from the right/bottom end that updateArrowRect attached to the body toward the
            // X/Y end, so the custom end cap sits at that far end.
            g.drawLine(linePen, arrowRect.getRight(), arrowRect.getBottom(), arrowRect.getLeft(), arrowRect.getTop());
            // reset the end cap after drawing the arrow
            linePen.setEndCap(16);
        }

        // The body is inset by the shadow size so the shadow copy, offset by the same amount in X
        // and Y, stays inside the passed bounds.
        ro = new GeometryHelper.RectOffset(bounds, -shadow, -shadow);
        GeometryHelper.nudge(ro);
        bounds.assign(ro.rect);
        bounds.assign(normalizeRect(bounds.copy()));

        if (!designMode)
        {
            // No shadow is drawn in design mode, when shadow is 0 or less, or when the fill colour
            // is transparent.
            if ((shadow > 0) && (Color.notEquals(fillColor.copy(), Color.getTransparent().copy())))
            {
                Color shadowColor = Color.fromArgb(128, 0, 0, 0).copy();

                Brush shadowBrush = new SolidBrush(shadowColor.copy());
                // The shadow is the same shape filled with half-transparent black (alpha 128) and
                // no outline, shifted by shadow pixels; its brush is disposed right after.
                drawArrowShape(g, shadowBrush, null, new ObjectState(bounds.getX() + shadow, bounds.getY() + shadow, bounds.getWidth(), bounds.getHeight()).copy(), cornerRadius, cornerRadius);
                shadowBrush.dispose();

            }
        }

        // The body is drawn after the shadow so it covers it, using fillBrush for the fill and
        // linePen for the outline.
        drawArrowShape(g, fillBrush, linePen, bounds.copy(), cornerRadius, cornerRadius);

        if (!designMode && (text != null))
        {
            drawText(g);
        }
    }

    @Override
    protected void measure(Graphics2 g)
    {
        // Grows the bounds left by the base measure by cornerRadius and then shadow, and in tail
        // mode scales both sizes so the tail share removed later gives back the measured size.
        super.measure(g);
        GeometryHelper.RectOffset ro;
        ObjectState result;

        result = objectBounds.copy();
        ro = new GeometryHelper.RectOffset(result, cornerRadius, cornerRadius);
        GeometryHelper.nudge(ro);
        result.assign(ro.rect);
        ro = new GeometryHelper.RectOffset(result, shadow, shadow);
        GeometryHelper.nudge(ro);
        result.assign(ro.rect);

        if (!useArrow)
        {
            // Inverse of the tail cut in getTextBounds: width 110 with tailFactor 12 becomes
            // round(110 * 12 / 11) = 120, and 120 - 120 / 12 gives back 110.
            result.setWidth((int) MathUtil.round(result.getWidth() * (((double) (tailFactor) / (double) (tailFactor - 1)))));
            result.setHeight((int) MathUtil.round(result.getHeight() * (((double) (tailFactor) / (double) (tailFactor - 1)))));
        }

        objectBounds.assign(result);
        // Reuses the activation handler's updateArrowRect step now that objectBounds changed;
        // false is also passed on to the base handler.
        onActiveChanged(false);
    }

    @Override
    public void invalidate()
    {
        super.invalidate();

        // In arrow mode the owner, when set, is also notified after the base invalidation.
        if (useArrow)
        {
            if (owner != null)
            {
                owner.notifyChanged();
            }
        }
    }

    @Override
    public boolean scale(Point2 oldZoom, Point2 newZoom)
    {
        int xd_xa, yd_ya;
        // Snapshots are taken before super.scale, so they are overwritten even when scaling is
        // refused and false is returned.
        savedCornerRadius = cornerRadius;
        savedShadow = shadow;
        savedArrowRect.assign(arrowRect);

        if (!super.scale(oldZoom.copy(), newZoom.copy()))
        {
            return false;
        }
        // Radius and shadow both use the Y zoom only, multiplying before the integer division:
        // radius 5 from zoom 100 to 150 gives 500 / 150 = 3.
        cornerRadius = ((cornerRadius * oldZoom.getY()) / newZoom.getY());
        shadow = ((shadow * oldZoom.getY()) / newZoom.getY());
        // Only X and Y are scaled; width shrinks by the same delta so X plus width stays put.
        // Example: X 60, zoom 100 to 200 gives delta -30, so X becomes 30 and width grows by 30; Y
        // and height follow the same steps.
        xd_xa = ((arrowRect.getX() * oldZoom.getX()) / newZoom.getX());
        xd_xa -= arrowRect.getX();
        arrowRect.setX(xd_xa + arrowRect.getX());
        arrowRect.setWidth(arrowRect.getWidth() - xd_xa);
        yd_ya = ((arrowRect.getY() * oldZoom.getY()) / newZoom.getY());
        yd_ya -= arrowRect.getY();
        arrowRect.setY(yd_ya + arrowRect.getY());
        arrowRect.setHeight(arrowRect.getHeight() - yd_ya);

        return true;
    }

    @Override
    public void restoreScale()
    {
        // The balloon's own fields are put back before the base restore runs.
        cornerRadius = savedCornerRadius;
        shadow = savedShadow;
        arrowRect.assign(savedArrowRect);
        super.restoreScale();
    }

    @Override
    public void move(int deltaX, int deltaY, boolean commit, boolean keyboard)
    {
        super.move(deltaX, deltaY, commit, keyboard);
        // Only uncommitted moves re-attach the arrow here.
        if (!commit)
        {
            updateArrowRect();
        }
    }

    @Override
    public void offset(int deltaX, int deltaY)
    {
        super.offset(deltaX, deltaY);
        // Shifts the free point with the body; width and height are unchanged, so the attached end
        // moves by the same delta.
        arrowRect.offset(deltaX, deltaY);
    }

    @Override
    public void resize(int deltaW, int deltaH, boolean commit, int adjust, boolean keyboard)
    {
        super.resize(deltaW, deltaH, commit, adjust, keyboard);
        // Uncommitted steps re-attach the arrow; on commit, tail mode instead picks the tail
        // corner from the signs of the final size.
        if (!commit)
        {
            updateArrowRect();
        }
        else
        {
            // update tail corner
            if (!useArrow)
            {
                // Negative width and height give 2, negative width only 1, negative height only 3,
                // and neither 0.
                if (objectBounds.getWidth() < 0)
                {
                    if (objectBounds.getHeight() < 0)
                    {
                        tailCorner = 2;
                    }
                    else
                    {
                        tailCorner = 1;
                    }
                }
                else
                {
                    if (objectBounds.getHeight() < 0)
                    {
                        tailCorner = 3;
                    }
                    else
                    {
                        tailCorner = 0;
                    }
                }
            }
        }
    }

    @Override
    public void rotate(boolean rotateRight, Point2 point)
    {
        super.rotate(rotateRight, point.copy());
        if (rotateRight)
        {
            // Rotating right steps the index up with wrap, so 3 becomes 0.
            tailCorner = ((tailCorner + 1) % 4);
        }
        else
        {
            // Adding 4 before subtracting keeps the result non-negative, so 0 becomes 3.
            tailCorner = (((tailCorner + 4) - 1) % 4);
        }
    }

    @Override
    public void flip(boolean vertical, int axis)
    {
        super.flip(vertical, axis);
        // A vertical flip mirrors the corner index (0 and 3, 1 and 2 swap); the other flip swaps 0
        // with 1 and 2 with 3. Values outside 0 to 3 are left unchanged.
        switch (tailCorner)
        {
            case 0:
                tailCorner = vertical ? 3 : 1;
                break;
            case 1:
                tailCorner = vertical ? 2 : 0;
                break;
            case 2:
                tailCorner = vertical ? 1 : 3;
                break;
            case 3:
                tailCorner = vertical ? 0 : 2;
                break;
            default:
                break;
        }
        // The new corner can put the arrow on another side of the body, so it is re-attached.
        updateArrowRect();
    }

    @Override
    public void onBoundsChanged(ObjectState newBounds, boolean commit)
    {
        super.onBoundsChanged(newBounds.copy(), commit);

        // Only uncommitted changes re-attach the arrow here; newBounds is passed on as a copy.
        if (!commit)
        {
            updateArrowRect();
        }
    }

    /**
     * Attaches the arrow, inset by cornerRadius, near a corner of objectBounds: 0 right/top, 1
     * left/top, 2 left/bottom, otherwise right/bottom. The inset's sign follows the rectangle's
     * direction so it always points inward.
     */
    private void updateArrowRect()
    {
        if (!useArrow)
        {
            return;
        }
        ObjectState r = objectBounds.copy();
        // The inset carries the sign of the size so it points into the body: with width -100,
        // offsetX is -cornerRadius.
        int offsetX = cornerRadius * ((r.getWidth() < 0) ? -1 : 1);
        int offsetY = cornerRadius * ((r.getHeight() < 0) ? -1 : 1);
        switch (tailCorner)
        {
            case 0:
                // Example: bounds X 10, width 100 (right 110), cornerRadius 5, ArrowX 200 gives
                // width 110 - 200 - 5 = -95, so X plus width is 105, five pixels inside the right
                // side.
                arrowRect.setWidth(r.getRight() - arrowRect.getX() - offsetX);
                arrowRect.setHeight(r.getY() - arrowRect.getY() + offsetY);
                break;
            case 1:
                arrowRect.setWidth(r.getX() - arrowRect.getX() + offsetX);
                arrowRect.setHeight(r.getY() - arrowRect.getY() + offsetY);
                break;
            case 2:
                arrowRect.setWidth(r.getX() - arrowRect.getX() + offsetX);
                arrowRect.setHeight(r.getBottom() - arrowRect.getY() - offsetY);
                break;
            default:
                arrowRect.setWidth(r.getRight() - arrowRect.getX() - offsetX);
                arrowRect.setHeight(r.getBottom() - arrowRect.getY() - offsetY);
                break;
        }
    }

    private void drawArrowShape(GraphicsContext g, Brush brush, LineBuilder line, ObjectState bounds, int rx, int ry)
    {
        SplineBuilder path = new SplineBuilder();
        ArcSegment[] arcs = null;
        Point2[] segPoints = null;
        int count = 0, offset;
        int start = 0;

        path.startFigure();
        if (!useArrow)
        {
            // In tail mode computeTailPoints shrinks the bounds for the tail and returns three
            // points; the arcs below are then built from the shrunken bounds.
            BoundsHolder boundsHolder = new BoundsHolder(bounds);
            segPoints = computeTailPoints(boundsHolder);
            bounds.assign(boundsHolder.bounds);

            // Adds a line between each pair of neighbouring points, point 0 to 1 and then 1 to 2;
            // start counts the points, so the first pass adds nothing.
            for (Point2 segPoint : segPoints)
            {
                start++;
                if (start > 1)
                {
                    path.addLine(segPoints[start - 1 - 1].copy(), segPoints[start - 1].copy());
                }
            }
        }

        // One quarter-ellipse per corner, sized 2*rx by 2*ry: index 0 top-left from 180, 1
        // top-right from 270, 2 bottom-right from 0, and 3 bottom-left from 90.
        arcs = new ArcSegment[]
                       {
                new ArcSegment(bounds.getLeft(), bounds.getTop(), rx * 2, ry * 2, 180, 90),
                new ArcSegment(bounds.getRight() - 2 * rx, bounds.getTop(), rx * 2, ry * 2, 270, 90),
                new ArcSegment(bounds.getRight() - rx * 2, bounds.getBottom() - ry * 2, rx * 2, ry * 2, 0, 90),
                new ArcSegment(bounds.getLeft(), bounds.getBottom() - ry * 2, rx * 2, ry * 2, 90, 90)
                       };

        // without an arrow, the corner holding the tail gets no arc
        count = useArrow ? 4 : 3;
        // The loop starts at the corner after offset, wrapping at 4: with an arrow it adds arcs 1,
        // 2, 3, 0; with tailCorner 1 it adds 2, 3, 0 and skips arcs[1], where the tail points sit.
        offset = useArrow ? 0 : tailCorner;
        for (int i = 0; i < count; i++)
        {
            offset = (offset + 1) % 4;
            arcs[offset].addToPath(path);
        }

        // Closing the figure joins the last arc back to the start of the path.
        path.closeFigure();

        // A null brush or pen skips the fill or the outline; the shadow call passes no pen.
        if (brush != null)
        {
            g.fillPath(brush, path);
        }
        if (line != null)
        {
            g.drawPath(line, path);
        }
        path.dispose();

    }

    /**
     * Returns the tail triangle for tailCorner and, through boundsHolder, shrinks the bounds by
     * width / tailFactor and height / tailFactor on that corner's sides. Point 1 is the tip at the
     * original corner; points 0 and 2 lie on the shrunken body's corner, inset by cornerRadius
     * along its two edges, where the skipped arc would have started and ended.
     */
    private Point2[] computeTailPoints(BoundsHolder boundsHolder)
    {
        // compute offsets from the rounded edges
        int offsetX = cornerRadius * ((boundsHolder.bounds.getWidth() < 0) ? (-1) : (1));
        int offsetY = cornerRadius * ((boundsHolder.bounds.getHeight() < 0) ? (-1) : (1));

        // compute the 3 points
        int dx = (boundsHolder.bounds.getRight() - boundsHolder.bounds.getLeft()) / tailFactor;
        int dy = (boundsHolder.bounds.getBottom() - boundsHolder.bounds.getTop()) / tailFactor;
        Point2[] rgpt = Point2.createArray(3);

        switch (tailCorner)
        {
            case 0:
                rgpt[1].setX(boundsHolder.bounds.getLeft());
                rgpt[1].setY(boundsHolder.bounds.getTop());
                boundsHolder.bounds.setX(boundsHolder.bounds.getX() + dx);
                boundsHolder.bounds.setWidth(boundsHolder.bounds.getWidth() - dx);
                boundsHolder.bounds.setY(boundsHolder.bounds.getY() + dy);
                boundsHolder.bounds.setHeight(boundsHolder.bounds.getHeight() - dy);
                // Example for corner 0: bounds (0, 0, 120, 60), tailFactor 12 and radius 5 give dx
                // 10, dy 5, tip (0, 0), body (10, 5, 110, 55), point 0 at (10, 10) and point 2 at
                // (15, 5).
                rgpt[0].setX(boundsHolder.bounds.getLeft());
                rgpt[0].setY(boundsHolder.bounds.getTop() + offsetY);
                rgpt[2].setX(boundsHolder.bounds.getLeft() + offsetX);
                rgpt[2].setY(boundsHolder.bounds.getTop());
                break;
            case 1:
                rgpt[1].setX(boundsHolder.bounds.getRight());
                rgpt[1].setY(boundsHolder.bounds.getTop());
                // Corner 1 keeps X, so only the width is cut and the body gives up its right
                // strip.
                boundsHolder.bounds.setWidth(boundsHolder.bounds.getWidth() - dx);
                boundsHolder.bounds.setY(boundsHolder.bounds.getY() + dy);
                boundsHolder.bounds.setHeight(boundsHolder.bounds.getHeight() - dy);
                rgpt[2].setX(boundsHolder.bounds.getRight());
                rgpt[2].setY(boundsHolder.bounds.getTop() + offsetY);
                rgpt[0].setX(boundsHolder.bounds.getRight() - offsetX);
                rgpt[0].setY(boundsHolder.bounds.getTop());
                break;
            case 3:
                rgpt[1].setX(boundsHolder.bounds.getLeft());
                rgpt[1].setY(boundsHolder.bounds.getBottom());
                boundsHolder.bounds.setX(boundsHolder.bounds.getX() + dx);
                boundsHolder.bounds.setWidth(boundsHolder.bounds.getWidth() - dx);
                boundsHolder.bounds.setHeight(boundsHolder.bounds.getHeight() - dy);
                rgpt[2].setX(boundsHolder.bounds.getLeft());
                rgpt[2].setY(boundsHolder.bounds.getBottom() - offsetY);
                rgpt[0].setX(boundsHolder.bounds.getLeft() + offsetX);
                rgpt[0].setY(boundsHolder.bounds.getBottom());
                break;
            // Corner 2 and any other value put the tip at right/bottom and keep the body's origin.
            default:
                rgpt[1].setX(boundsHolder.bounds.getRight());
                rgpt[1].setY(boundsHolder.bounds.getBottom());
                boundsHolder.bounds.setWidth(boundsHolder.bounds.getWidth() - dx);
                boundsHolder.bounds.setHeight(boundsHolder.bounds.getHeight() - dy);
                rgpt[0].setX(boundsHolder.bounds.getRight());
                rgpt[0].setY(boundsHolder.bounds.getBottom() - offsetY);
                rgpt[2].setX(boundsHolder.bounds.getRight() - offsetX);
                rgpt[2].setY(boundsHolder.bounds.getBottom());
                break;
        }

        return rgpt;
    }

    @Override
    public void serialize(boolean saving, IPropertyNotifier n)
    {
        // One method handles both directions: each args object carries the current value and a
        // default, and the value the notifier leaves in it is written back, so each property is
        // read or written by the same call in both modes.
        int savedArrowX = 0, savedArrowY = 0, loadedArrowX, loadedArrowY;

        super.serialize(saving, n);

        // Defaults 12, 5, 3 and false match the constructor's values.
        IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("TailFactor", tailFactor, 12);
        n.notifyIntProperty(args);
        tailFactor = args.value;

        IPropertyNotifier.IntPropertyArgs args1 = new IPropertyNotifier.IntPropertyArgs("CornerRadius", cornerRadius, 5);
        n.notifyIntProperty(args1);
        cornerRadius = args1.value;

        IPropertyNotifier.IntPropertyArgs args2 = new IPropertyNotifier.IntPropertyArgs("Shadow", shadow, 3);
        n.notifyIntProperty(args2);
        shadow = args2.value;

        IPropertyNotifier.BooleanPropertyArgs args3 = new IPropertyNotifier.BooleanPropertyArgs("UseArrow", useArrow, false);
        n.notifyBooleanProperty(args3);
        useArrow = args3.enabled;

        // TailCorner goes through the BalloonTailCorner enum with default 0 and is stored back as
        // its int value.
        tailCorner = BalloonTailCorner.Underlying.getValueOfEnum(n.resolveEnum("TailCorner", BalloonTailCorner.Underlying.fromValue(tailCorner), BalloonTailCorner.Underlying.fromValue(0)));

        // When saving, the current free point is passed; when loading, 0 is passed and the
        // notifier supplies the stored value.
        if (saving)
        {
            savedArrowX = arrowRect.getX();
            savedArrowY = arrowRect.getY();
        }

        IPropertyNotifier.IntPropertyArgs savedArrowXArgs = new IPropertyNotifier.IntPropertyArgs("ArrowX", savedArrowX, 0);
        n.notifyIntProperty(savedArrowXArgs);
        loadedArrowX = savedArrowXArgs.value;

        IPropertyNotifier.IntPropertyArgs savedArrowYArgs = new IPropertyNotifier.IntPropertyArgs("ArrowY", savedArrowY, 0);
        n.notifyIntProperty(savedArrowYArgs);
        loadedArrowY = savedArrowYArgs.value;

        // After loading, the free point is set and the arrow re-attached; updateArrowRect uses the
        // useArrow and tailCorner values read above, so this must come after them.
        if (!saving) // loading
        {
            arrowRect.setX(loadedArrowX);
            arrowRect.setY(loadedArrowY);
            updateArrowRect();
        }
        // Resolved last with a null default; drawBody and getDisplayBounds skip the cap when
        // arrowCap is null.
        arrowCap = (SerializableArrowCap) n.resolveValue("ArrowCap", this.arrowCap, null, 0);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object o)
    {
        // o is cast to AnnotationBalloon before the base copy runs, so any other type throws
        // ClassCastException before anything is copied.
        super.copyFrom((AnnotationBalloon) o);
        cornerRadius = ((AnnotationBalloon) o).cornerRadius;
        shadow = ((AnnotationBalloon) o).shadow;
        tailFactor = ((AnnotationBalloon) o).tailFactor;
        savedCornerRadius = ((AnnotationBalloon) o).savedCornerRadius;
        savedShadow = ((AnnotationBalloon) o).savedShadow;
        // arrowCap is shared by reference, so both balloons then hold the same
        // SerializableArrowCap object, while the rectangles are assigned into this instance's own
        // ObjectState objects.
        arrowCap = ((AnnotationBalloon) o).arrowCap;
        arrowRect.assign(((AnnotationBalloon) o).arrowRect);
        savedArrowRect.assign(((AnnotationBalloon) o).savedArrowRect);
        tailCorner = ((AnnotationBalloon) o).tailCorner;
        useArrow = ((AnnotationBalloon) o).useArrow;
        return this;
    }

    @Override
    public void resetState()
    {
        super.resetState();
        // After the base reset, the arrow rectangles are replaced too.
        initValueFields();
    }

    @Override
    public void initValueFields()
    {
        super.initValueFields();
        // Replaced with new ObjectState instances, dropping the free point, its extent and the
        // scale snapshot.
        arrowRect = new ObjectState();
        savedArrowRect = new ObjectState();
    }

    /**
     * Lets computeTailPoints hand back the shrunken bounds; drawArrowShape copies them back into
     * its own bounds.
     */
    private static class BoundsHolder
    {
        private BoundsHolder(ObjectState bounds)
        {
            this.bounds = bounds;
        }
        /**
         * The initializer runs before the constructor body, so the ObjectState made here is
         * replaced by the passed one.
         */
        public ObjectState bounds = new ObjectState();
    }

    /**
     * One corner arc of the outline: a bounding rectangle plus the start and sweep angles passed
     * to addArc.
     */
    private static final class ArcSegment extends EnumValue
    {
        private ObjectState rect = new ObjectState();
        private int startAngle = 0;
        private int sweepAngle = 0;

        public ArcSegment(int x, int y, int width, int height, int startAngle, int sweepAngle)
        {
            setGeometry(x, y, width, height, startAngle, sweepAngle);
        }

        public void addToPath(SplineBuilder builder)
        {
            // With a zero-width or zero-height rectangle (cornerRadius 0) a zero-length line at
            // the rectangle's location is added instead, so the outline still passes through that
            // corner point.
            if ((rect.getWidth() != 0) && (rect.getHeight() != 0))
            {
                builder.addArc(rect.copy(), startAngle, sweepAngle);
            }
            else
            {
                builder.addLine(rect.getLocation().copy(), rect.getLocation().copy());
            }
        }

        public void setGeometry(int x, int y, int width, int height, int startAngle, int sweepAngle)
        {
            rect.setBounds(x, y, width, height);
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }

        public ArcSegment()
        {
            initialize();
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object o)
        {
            super.copyFrom((ArcSegment) o);
            rect.assign(((ArcSegment) o).rect);
            startAngle = ((ArcSegment) o).startAngle;
            sweepAngle = ((ArcSegment) o).sweepAngle;
            return this;
        }

        public ArcSegment copy()
        {
            return (ArcSegment) cloneObject();
        }

        @Override
        public void resetDefaults()
        {
            super.resetDefaults();
            resetRect();
        }

        public void resetRect()
        {
            rect = new ObjectState();
        }

        public ArcSegment assign(ArcSegment val)
        {
            return (ArcSegment) copyFrom((com.belnevo.sfxnet.System.Object) val);
        }

        public static ArcSegment[] createArray(int length)
        {
            ArcSegment[] rv = new ArcSegment[length];
            for (int i = 0; i < length; i++)
            {
                rv[i] = new ArcSegment();
            }
            return rv;
        }

        /**
         * Equal only for another ArcSegment with the same rectangle and both angles; null or any
         * other type is unequal.
         */
        protected boolean isEqual(com.belnevo.sfxnet.System.Object value)
        {
            if (value == null)
            {
                return false;
            }
            if (!(value instanceof ArcSegment))
            {
                return false;
            }
            if (!rect.equals(((ArcSegment) value).rect.copy()))
            {
                return false;
            }
            if (startAngle != ((ArcSegment) value).startAngle)
            {
                return false;
            }
            if (sweepAngle != ((ArcSegment) value).sweepAngle)
            {
                return false;
            }
            return true;
        }

        /**
         * Sums the hashes of the same three fields isEqual compares, so equal segments hash the
         * same.
         */
        protected int getHashCode()
        {
            return 0 + rect.hashCode()
              + Int32.box(startAngle).hashCode()
              + Int32.box(sweepAngle).hashCode();
        }

        public void initialize()
        {
        }

        public EnumValue cloneAsBase()
        {
            return (EnumValue) copy();
        }
    }

	/**
	 * Returns a new ChartFX_WinForms_Annotation object on each call.
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Annotation();
	}

}
