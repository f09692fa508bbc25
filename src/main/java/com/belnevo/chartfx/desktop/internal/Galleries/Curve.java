/*
 * Draws a data series as a smooth curve through its points, using two passes of layout calls that
 * each handle one data point. In the first pass layout stores each point's screen position in the
 * points buffer and logs runs of connected points in segmentLog as four-int records. At the last
 * point it pads both buffer ends with neighbouring data, solves the spline's second derivatives
 * when paths are not filled, and moves the data cursor back to the start. In the second pass each
 * logged run is drawn once the cursor passes its first data index. Drawing uses either spline
 * paths on the graphics context or per-pixel evaluation of the cubic in drawCurveSegment. Buffers,
 * the log and the cursors are instance state kept between calls, so layout must receive its
 * first-state call before anything is drawn.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.ChartRenderer;
import com.belnevo.chartfx.desktop.internal.DataValues;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.SplineBuilder;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.DrawException;

public final class Curve extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, AttributesHolder, IDataBindable {

    private ChartContext2 owner = null;
    /**
     * Screen position of the previous point in the drawing pass, used as the start of the line
     * drawn to the current point.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Next free slot in points while collecting; slots below leadCount are reserved for padding.
     */
    private int pointIndex = 0;
    /**
     * True from the end of collection until resetSegments, and switches layout from collecting to
     * drawing.
     */
    private boolean finished = false;
    /**
     * Screen points with leadCount padding slots before the data and the same number of spare
     * slots after it.
     */
    private Point2[] points = null;
    /**
     * Work arrays of the tridiagonal solve in solveSpline; secondDerivs holds the result that
     * evaluate reads.
     */
    private double[] diagonal = null;
    private double[] rhs = null;
    private double[] secondDerivs = null;
    /**
     * Growable list of run records, four ints each: a force flag, the data index where the run
     * starts, its first slot and its end slot (exclusive).
     */
    private ArrayList segmentLog = null;
    /**
     * Array form of segmentLog built at the end of collection, read four ints at a time while
     * drawing.
     */
    private int[] segmentData = null;
    private int segmentStart = 0;
    private int segmentValue = 0;
    /**
     * Offset of the next unread record in segmentData, always a multiple of 4.
     */
    private int segmentIndex = 0;
    /**
     * Set from the graphics capability bits in initBuffers; when false, curves are drawn by
     * drawCurveSegment from the solved spline.
     */
    private boolean fillEnabled = false;
    private boolean strokeEnabled = false;
    /**
     * Number of padding slots at each end of points; the constructor sets 2.
     */
    private int leadCount = 0;
    /**
     * Slot of the most recently collected point, which computeEnds uses as the last data slot.
     */
    private int startIndex = 0;
    /**
     * Passed to the spline builder and drawCurve only; the spline evaluated in evaluate does not
     * use it.
     */
    private float tension = 0.0F;
    private boolean nativeMode = false;
    private /* string */ String name = null;

    public Curve() {
        leadCount = 2;
        nativeMode = true;
        tension = 0.5F;
    }

    public /* bool */ boolean isNative() {
        return nativeMode;
    }

    public void setNative(/* bool */ boolean value) {
        nativeMode = value;
        invalidate();
    }

    public /* float */ float getTension() {
        return tension;
    }

    public void setTension(/* float */ float value) {
        tension = value;
        invalidate();
    }

    public void serialize(/* bool */ boolean isSetMode, IPropertyNotifier notifier) {
        // The notifier may replace each value; the defaults passed, true and 0.5, match the
        // constructor's.
        IPropertyNotifier.BooleanPropertyArgs nativeArgs = new IPropertyNotifier.BooleanPropertyArgs("Native", nativeMode, true);
        notifier.notifyBooleanProperty(nativeArgs);
        nativeMode = nativeArgs.enabled;
        IPropertyNotifier.FloatPairPropertyArgs tensionArgs = new IPropertyNotifier.FloatPairPropertyArgs("Tension", tension, 0.5F);
        notifier.notifyFloatPairProperty(tensionArgs);
        tension = tensionArgs.first;
    }

    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setOwner(owner);
    }

    public void setOwner(ChartContext2 owner) {
        this.owner = owner;
    }

    public /* bool */ boolean hasOwner() {
        return owner != null;
    }

    public com.belnevo.sfxnet.System.Object getOwner() {
        return (com.belnevo.sfxnet.System.Object) owner;
    }

    public void attachOwner(com.belnevo.sfxnet.System.Object owner) {
        // The cast fails with ClassCastException for an owner that is not a ChartContext2.
        this.setOwner((ChartContext2) owner);
    }

    public void reset() {
        resetSegments();
    }

    /**
     * segmentLog must already exist, which the first-state call of layout ensures through
     * initBuffers.
     */
    public void resetSegments() {
        pointIndex = leadCount;
        finished = false;
        segmentStart = leadCount;
        segmentLog.Clear();
        segmentData = null;
        segmentIndex = 0;
    }

    public /* int */ int getSeriesCount(int index) {
        return 1;
    }

    public /* long */ long getFlags(int flags) {
        // Only query 6 gets the second constant; every other query gets the same one.
        if (flags == 6) {
            return 1054278L;
        }
        return 1054220L;
    }

    public com.belnevo.sfxnet.System.Object getProperty(/* int */ int propertyID, /* int */ int id, com.belnevo.sfxnet.System.Object value, ChartElementBase element) {
        // Id 7 returns special-point attributes and id 9 sets the name returned by getName; a
        // non-string value clears it, and every id returns null except 7.
        switch (id) {
            case 7:
                return Chart.getSpecialPointAttributes(1, value);

            case 9:
                name = value instanceof /* string */ com.belnevo.sfxnet.System.String ? com.belnevo.sfxnet.System.String.unbox(value) : null;
                return null;

        }
        return null;
    }

    public void layout(IGalleryType.GalleryRenderArgs args) {
        args.resultCode = 0;
        args.resultFlag = 1;
        // The first-state call sizes the buffers and clears the log before any point is stored.
        if (args.element.state == args.element.stateFirst) {
            initBuffers(args.element);
            resetSegments();
            segmentValue = args.element.firstIndex;
        }
        // -- x = the screen x coordinate of the current data point on the chart plot
        int x = args.element.origin.x;
        // -- y = the screen y coordinate of the current data point on the chart plot
        int y = args.element.origin.y;
        if (!finished) {
            // Points whose value equals this constant are neither collected nor counted.
            if (args.element.value != 1.79769E308) {
                boolean collect = true;
                // With gap handling on, a point outside a gap restarts the open run at itself; a
                // point inside a gap closes the run and is not stored.
                if (args.element.gapMode != 0) {
                    boolean first = false;
                    if (!args.element.inGap) {
                        first = true;
                    } else {
                        first = addSegment(args.element, true);
                        collect = false;
                    }
                    if (first) {
                        segmentValue = args.element.currentIndex;
                        segmentStart = pointIndex;
                    }
                }
                // With these flag bits, every point after the first closes the open run, and the
                // next run starts at the previous slot, so neighbouring runs share one point.
                if ((args.element.m_flags & 0x18) != 0 && (pointIndex != leadCount) && collect) {
                    if (addSegment(args.element, false)) {
                        segmentValue = args.element.currentIndex - args.element.step;
                        segmentStart = pointIndex - 1;
                    }
                }
                if (collect) {
                    // x comes from origin while y comes from pixelY.
                    points[pointIndex].setX(x);
                    points[pointIndex].setY(args.element.pixelY);
                    startIndex = pointIndex;
                    ++pointIndex;
                }
                ++args.element.processedCount;
                // At the last point the final run is closed, padding is added and the spline is
                // solved. The cursor is then set one step before firstIndex so the same points are
                // walked again for drawing.
                if (args.element.currentIndex == args.element.lastIndex) {
                    addSegment(args.element, true);
                    finished = true;
                    pointIndex = leadCount;
                    args.element.currentIndex = args.element.firstIndex - args.element.step;
                    args.element.dataPending = false;
                    segmentValue = args.element.firstIndex;
                    computeEnds(args.element);
                }
                // Drawing starts from the first record.
                segmentIndex = 0;
            }
            return;
        }

        // A record is drawn when the cursor is one step past the record's first data index; only
        // one record (four ints) is handled per call.
        if (segmentIndex < segmentData.length && segmentData[segmentIndex + 1] == (args.element.currentIndex - args.element.step)) {
            drawSegmentRange(args.element, segmentIndex, segmentIndex + 4);
            segmentIndex += 4;
        }

        // The last argument is true only when flag 256 is clear and the gallery type is 6.
        Line.drawLinePoints(args.element, lastX, lastY, args.element.origin.x, args.element.origin.y, (!args.element.hasFlag(256)) && (args.element.galleryInfo.type == 6));

        // pointIndex advances only for stored values, which keeps it in step with the slots filled
        // in the first pass.
        if (args.element.value != 1.79769E308) {
            ++pointIndex;
        }
        if (args.element.currentIndex == args.element.lastIndex) {
            resetSegments();
        }
        lastX = x;
        lastY = y;
    }

    private void initBuffers(ChartElementBase ref) {
        // Buffer size is the point count plus leadCount slots at each end; for 10 points and
        // leadCount 2 that is 14, with data in slots 2 to 11.
        final int extra = 2;
        int seriesCount = ref.data.pointCount;
        // Flag 256 turns off filled paths but leaves strokeEnabled as it was; native mode off also
        // turns them off.
        if (ref.hasFlag(256)) {
            fillEnabled = false;
        } else {
            int caps = ref.graphics.getCaps();
            fillEnabled = (caps & 1) != 0;
            strokeEnabled = (caps & 2) != 0;
        }
        if (!nativeMode) {
            fillEnabled = false;
        }
        if (segmentLog == null) {
            segmentLog = new ArrayList();
        }
        int sz = seriesCount + leadCount * extra;
        // Buffers are kept while the size is unchanged, so values from the last layout stay until
        // overwritten.
        if (points != null && points.length == sz) {
            return;
        }
        points = Point2.createArray(sz);
        diagonal = new double[sz];
        rhs = new double[sz];
        secondDerivs = new double[sz];
    }
    private static final int MaxCurveSegmentLength = 6;

    private /* bool */ boolean drawSegments(ChartElementBase ref, int index, int len, int xPos) {
        int xSave = 0;
        int segCount = 0;
        int count = points.length;
        if (index >= count) {
            return true;
        }
        // The count is cut so index plus count stays inside the buffer: with 14 slots, index 10
        // and len 5 it becomes min(3, 5) = 3.
        segCount = MathUtil.min(count - index - 1, len);
        // When reversed and not filling, or when bit 2 is set, a multi-segment run is drawn one
        // segment at a time. xPos advances by step each time, and the first segment that returns
        // false ends the run with currentIndex set past it.
        if (ref.reversed && ((ref.m_flags & 2) != 0 || !fillEnabled)) {
            if (segCount > 1) {
                for (int i = 0; i < segCount; ++i) {
                    xSave = xPos + ref.step;
                    if (!drawSegments(ref, index, 1, xPos)) {
                        ref.currentIndex = xSave;
                        return false;
                    }
                    ++index;
                    xPos = xSave;
                }
                return true;
            }
        }

        if (fillEnabled) {
            try {
                // Type 19 closes the curve down to baseY with a four-point polygon from the run's
                // last point to its first, then fills and outlines the whole path.
                if (ref.galleryInfo.type == 19) {
                    Point2[] area = Point2.createArray(4);
                    SplineBuilder spline = new SplineBuilder();
                    if (segCount > 1 || segCount < points.length) {
                        spline.addCurve(points, index, segCount, tension);
                    } else {
                        spline.addLine(points[index].copy(), points[index + segCount].copy());
                    }
                    area[0].assign(points[index + segCount]);
                    area[1].set(points[index + segCount].getX(), ref.baseY);
                    area[2].set(points[index].getX(), ref.baseY);
                    area[3].assign(points[index]);
                    spline.addLines(area);
                    ref.graphics.fillPath(ref.fill, spline);
                    ref.graphics.drawPath(ref.pen, spline);
                    spline.dispose();
                    // Flag 33554432 adds a vertical line from each point of the run down to baseY.
                    if (ref.hasFlag(33554432)) {
                        for (int i = index; i < index + segCount; ++i) {
                            ref.graphics.drawLine(ref.pen, points[i].getX(), points[i].getY(), points[i].getX(), ref.baseY);
                        }
                    }
                } else if (strokeEnabled) {
                    SplineBuilder spline = new SplineBuilder();
                    spline.addCurve(points, index, segCount, tension);
                    ref.graphics.drawPath(ref.pen, spline);
                    spline.dispose();
                } else {
                    ref.graphics.drawCurve(ref.pen, points, index, segCount, tension);
                }
            } catch (DrawException e) {
                // -- Drawing errors are ignored
            }
        } else {
            // Without filled paths, each pair of adjacent slots is drawn by drawCurveSegment,
            // which needs the second derivatives solved in computeEnds.
            for (int i = 0; i < segCount; ++i, ++index) {
                drawCurveSegment(ref, index, i, segCount, points[index].getX(), points[index].getY(), points[index + 1].getX(), points[index + 1].getY());
            }
        }
        // During a reversed hit test the cursor is set to the run's start or end by step
        // direction. Unless bit 2 is set or the run has one segment, it is then moved to the data
        // index under hitPosition, clamped to the run.
        if (ref.reversed && ref.isHitTesting()) {
            xSave = xPos + segCount * ref.step;
            if (ref.step > 0) {
                ref.currentIndex = xPos;
            } else {
                ref.currentIndex = xSave;
            }
            if (((ref.m_flags & 2)) == 0 && segCount != 1) {
                ref.currentIndex = (int) (ref.xAxis.pixelToValue(ref.hitPosition)) - 1;
                if (xPos > xSave) {
                    GraphicsUtil.IntPair p = new GraphicsUtil.IntPair(xPos, xSave);
                    GraphicsUtil.swapInts(p);
                    xPos = p.first;
                    xSave = p.second;
                }
                ref.currentIndex = MathUtil.max(ref.currentIndex, xPos);
                ref.currentIndex = MathUtil.min(ref.currentIndex, xSave);
            }
            // False tells drawSegmentRange to stop drawing the remaining records.
            return false;
        }
        return true;
    }

    /**
     * Walks from current in steps of step times ref.step and stores up to leadCount non-missing
     * points in consecutive slots after start, in the step direction. It stops early at either end
     * of the data and returns how many points it stored.
     */
    private /* int */ int collectPoints(ChartElementBase ref, int current, int start, int step) {
        /* int */
        int count = 0;
        while (count < leadCount) {
            current += step * ref.step;
            if (current < 0 || current >= ref.data.totalCount) {
                break;
            }
            /* double */ double y = ref.data.values.getLabelFormat().getValue(ref.seriesIndex, current);
            if (!DataValues.isMissing(y)) {
                start += step;
                points[start].setY(ref.valueAxis.valueToPixel(y));
                ChartElementBase.PointSize size = new ChartElementBase.PointSize(ref.seriesIndex, current, y);
                int x = ref.getPointX(size);
                double s = size.scale;
                points[start].setX(x);
                ++count;
            }
        }
        return count;
    }

    private /* bool */ boolean addSegment(ChartElementBase ref, /* bool */ boolean force) {

        // A run needs at least two slots to be logged; the result tells layout whether a run was
        // closed.
        if (MathUtil.abs(pointIndex - segmentStart) <= 1) {
            return false;
        }
        if (!ref.reversed) {
            ref.reversed = false;
        }
        if (segmentStart != pointIndex) {
            segmentLog.add(com.belnevo.sfxnet.System.Int32.box(force ? 1 : 0));
            segmentLog.add(com.belnevo.sfxnet.System.Int32.box(segmentValue));
            segmentLog.add(com.belnevo.sfxnet.System.Int32.box(segmentStart));
            segmentLog.add(com.belnevo.sfxnet.System.Int32.box(pointIndex));
        }
        return true;
    }

    /**
     * Fills the padding slots at both ends so the spline has neighbours beyond the visible range.
     * Data found outside the range is used first, and any slots still free repeat the outermost
     * point.
     */
    private void computeEnds(ChartElementBase ref) {
        /* int */
        int start = leadCount;
        /* int */
        int len = collectPoints(ref, ref.firstIndex, start, -1);
        /* int */
        int left = start - len;
        // With no neighbour found before firstIndex, len is 0, so the first data slot 2 is copied
        // into slots 1 and 0.
        Point2 pt = points[left].copy();
        --left;
        for (; left >= 0; --left) {
            points[left].assign(pt);
        }
        /* int */
        int right = startIndex;
        /* int */
        int rightLen = collectPoints(ref, ref.lastIndex, right, 1);
        // right becomes the last filled slot, and its point is copied into every later slot.
        right += rightLen;
        if (right < points.length) {
            pt.assign(points[right]);
            ++right;
            for (; right < points.length; ++right) {
                points[right].assign(pt);
            }
        }
        // Only the slots holding real or neighbouring points are solved, so the repeated padding
        // does not bend the ends.
        if (!fillEnabled) {
            solveSpline(start - len, startIndex + rightLen);
        }
        segmentData = (/* int */ int[]) Array.unwrap(segmentLog.toArray(Type.typeOf(com.belnevo.sfxnet.System.Int32.class)));
    }

    private void drawSegmentRange(ChartElementBase ref, /* int */ int start, /* int */ int end) {

        if (ref.clipRegion != null) {
            ref.graphics.setGraphics(ref.clipRegion);
        }
        /* int */
        int segValue = 0;
        /* int */
        int index = 0;
        /* int */
        int segLen = 0;
        /* int */
        int len = 0;
        // Each record is read as four ints: the force flag is skipped and the data index, first
        // slot and end slot follow.
        int count = MathUtil.min(segmentData.length, end);
        for (int i = start; i < count;) {
            ++i;
            segValue = segmentData[i++];
            index = segmentData[i++];
            // A record with slots 2 and 7 gives |7 - 2| - 1 = 4 segments, joining the five points
            // in slots 2 to 6.
            segLen = MathUtil.abs(segmentData[i++] - index) - 1;
            if (segLen >= 1) {
                if (!drawSegments(ref, index, segLen, segValue)) {
                    break;
                }
            }
        }
        if (ref.clipRegion != null) {
            ref.graphics.setGraphics(ref.previousClip);
        }
    }

    private /* double */ double getSpan(/* int */ int index) {
        return points[index + 1].getX() - points[index].getX();
    }

    /**
     * Solves for the second derivatives of a natural cubic spline through points from..to, using
     * the Thomas algorithm. The diagonal holds twice each neighbour x-span and the right side
     * holds six times the slope change. The second derivatives at both ends are fixed to zero.
     */
    private void solveSpline(/* int */ int from, /* int */ int to) {

        /* int */
        int span = 0;
        /* int */
        int index = from;
        double t;
        for (index = from + 1; index < to; ++index) {
            diagonal[index] = 2 * (points[index + 1].getX() - points[index - 1].getX());
            // A zero diagonal or zero span becomes 1 so repeated x positions cannot divide by
            // zero.
            if (diagonal[index] == 0.0) {
                diagonal[index] = 1.0;
            }
        }
        for (index = from + 1; index < to; ++index) {
            t = getSpan(index);
            if (t == 0) {
                t = 1;
            }
            /* double */
            double prevSpan = getSpan(index - 1);
            if (prevSpan == 0) {
                prevSpan = 1;
            }
            rhs[index] = 6 * ((points[index + 1].getY() - points[index].getY()) / t - (points[index].getY() - points[index - 1].getY()) / prevSpan);
        }
        secondDerivs[from] = 0.0;
        secondDerivs[to] = 0.0;
        for (index = from + 1; index < to - 1; ++index) {
            rhs[index + 1] -= rhs[index] * getSpan(index) / diagonal[index];
            diagonal[index + 1] -= getSpan(index) * getSpan(index) / diagonal[index];
        }
        // For x 0, 10, 20 and y 0, 10, 0, diagonal[1] = 40 and rhs[1] = 6 * (-1 - 1) = -12, so
        // secondDerivs[1] = -12 / 40 = -0.3.
        for (index = to - 1; index > from; --index) {
            secondDerivs[index] = (rhs[index] - getSpan(index) * secondDerivs[index + 1]) / diagonal[index];
        }
    }

    /**
     * Draws the spline between slot index and slot index + 1. count is the segment's position in
     * its run and num is the run length. With flag 256 it draws 3D pieces through the renderer,
     * otherwise 2D lines column by column.
     */
    private void drawCurveSegment(ChartElementBase ref, /* int */ int index, /* int */ int count, /* int */ int num, /* int */ int x1, /* int */ int y1, /* int */ int x2, /* int */ int y2) {

        /* int */
        int substep = 0;
        /* int */
        int y = 0;
        // -- Skip segments lying entirely outside the horizontal clip range
        if (x1 * ref.data.direction < ref.clipLeft * ref.data.direction && x2 * ref.data.direction < ref.clipLeft * ref.data.direction
                || x1 * ref.data.direction > ref.clipRight * ref.data.direction && x2 * ref.data.direction > ref.clipRight * ref.data.direction) {
            // -- we are done...
        } else {
            GraphicsContext cd = ref.graphics;
            if (ref.hasFlag(256)) {
                ChartRenderer b = ref.owner;
                int n1 = ref.origin.z;
                int n2 = n1;

                Point3D oh = new Point3D();
                ChartRenderer.PositionedPoint ho = new ChartRenderer.PositionedPoint(0, 0, -100, oh);
                // The hit test on a probe point decides whether the depth offset goes on the start
                // or the end z of each piece.
                boolean front = b.hitTest(ho);
                oh.copyFrom(ho.point);
                if (!front) {
                    n1 += ref.depth;
                } else {
                    n2 += ref.depth;
                }

                /* int */
                int ortho = ref.reversed ? x1 : x2;

                int rpt = 0;
                int rpm = 0;
                // Ends are swapped so x runs left to right, and the style bit that goes with the
                // edge is chosen from the swap and reversed.
                if (x1 > x2) {
                    GraphicsUtil.IntPair p = new GraphicsUtil.IntPair(x1, x2);
                    GraphicsUtil.swapInts(p);
                    x1 = p.first;
                    x2 = p.second;

                    p = new GraphicsUtil.IntPair(y1, y2);
                    GraphicsUtil.swapInts(p);
                    y1 = p.first;
                    y2 = p.second;

                    rpt = (ref.reversed ? 262144 : 524288);
                } else {
                    rpt = (ref.reversed ? 524288 : 262144);
                }
                // The edge bit is kept only for the run's last segment and only for type 19.
                if (count != (num - 1)) {
                    rpt = 0;
                }

                int style;
                if (ref.galleryInfo.type == 19) {
                    style = 20119552;
                } else {
                    style = 19922944;
                    rpt = 0;
                }

                Point3D pt1 = new Point3D();
                Point3D pt2 = new Point3D();
                pt1.z = n1;
                pt2.z = n2;
                int ls = y1;
                // Set while the previous step ended outside the vertical clip range
                boolean wasClipped = false;
                // Steps across x at most MaxCurveSegmentLength pixels at a time and evaluates the
                // spline at the end of each step, so each piece is a short straight part of the
                // curve.
                for (int i = x1; i < x2;) {
                    pt1.x = i;
                    pt1.y = ls;
                    i = MathUtil.min(i + MaxCurveSegmentLength, x2);
                    pt2.x = i;
                    ls = evaluate(i, index);
                    if (ref.galleryInfo.type == 19) {
                        // For type 19 the curve value is clamped into the clip range and each
                        // piece reaches down to baseY, with ls - pt1.y passed as the slope height.
                        ls = MathUtil.max(MathUtil.min(ls, ref.clipBottom), ref.clipTop);
                        pt1.y = MathUtil.min(pt1.y, ref.clipBottom);
                        pt1.y = MathUtil.max(pt1.y, ref.clipTop);
                        pt2.y = ref.baseY;

                        int textureStyle = style;
                        if (pt1.x == ortho || pt2.x == ortho) {
                            textureStyle |= rpt;
                        }
                        b.drawSegmentWithWidth(cd, pt1, pt2, ref.fill, ref.pen, (ref.clipped ? ref.clipPen : null), textureStyle, rpm, 0, ls - pt1.y);
                        continue;
                    }
                    pt2.y = ls;
                    // A piece that starts and ends inside the clip range is drawn whole; otherwise
                    // it is trimmed where it crosses the clip edge.
                    if (!wasClipped && ls <= ref.clipBottom && ls >= ref.clipTop) {
                        wasClipped = false;
                    } else {
                        // A flat piece outside the clip range is skipped.
                        if (ls == pt1.y) {
                            continue;
                        }
                        ref.clipped = true;

                        int xclip;
                        int yclip;
                        // The crossing with clipBottom is found by linear interpolation: from
                        // (100, 50) to (106, 80) with clipBottom 70, xclip = 20 * 6 / 30 + 100 =
                        // 104.
                        xclip = (int) ((double) ((ref.clipBottom - pt1.y) * (i - pt1.x)) / (ls - pt1.y) + pt1.x);
                        if ((xclip >= pt1.x) && (xclip <= i)) {
                            yclip = ref.clipBottom;
                        } else {
                            xclip = (int) ((double) ((ref.clipTop - pt1.y) * (i - pt1.x)) / (ls - pt1.y) + pt1.x);
                            if (xclip < pt1.x || xclip > i) {
                                wasClipped = true;
                                continue;
                            }
                            yclip = ref.clipTop;
                        }
                        // Coming back in, the start moves to the crossing; going out, the end
                        // moves there.
                        if (wasClipped) {
                            pt1.x = xclip;
                            pt1.y = yclip;
                        } else {
                            pt2.x = xclip;
                            pt2.y = yclip;
                        }
                        wasClipped = ls > ref.clipBottom || ls < ref.clipTop;
                    }
                    b.drawSegmentWithWidth(cd, pt1, pt2, ref.fill, ref.pen, null, style, rpm, pt1.y - pt2.y, pt2.y - pt1.y);
                }

                if (ref.galleryInfo.type == 19) {
                    // Markers are drawn when flag 33554432 is set or at slot 2, the first data
                    // slot when leadCount is 2.
                    if (((ref.hasFlag(33554432) || (index == 2)))) {
                        b.drawPoint(cd, x1, ref.baseY, n1);
                        b.drawMarker(cd, ref.pen, x1, y1, n1);
                        b.drawMarker(cd, ref.pen, x1, y1, n2);
                    }
                }
                return;
            }
            /* bool */
            boolean outside = false;

            if (x1 > x2) {
                GraphicsUtil.IntPair p = new GraphicsUtil.IntPair(x1, x2);
                GraphicsUtil.swapInts(p);
                x1 = p.first;
                x2 = p.second;

                p = new GraphicsUtil.IntPair(y1, y2);
                GraphicsUtil.swapInts(p);
                y1 = p.first;
                y2 = p.second;
            }

            // The 2D path covers only the columns inside the horizontal clip range, and render
            // flags are turned off for the loop and restored after it.
            int x1a = MathUtil.max(ref.clipLeft, x1);
            /* int */
            int x2a = MathUtil.min(ref.clipRight, x2);
            /* bool */
            boolean wasOutside = true;
            int ly = 0;
            int lx = 0;

            int save = cd.getRenderFlags();
            cd.setRenderFlags(0);
            int i = x1a;
            for (; i <= x2a; ++i) {
                // The first and last columns use the given end y values; inner columns are
                // evaluated from the spline.
                if (i == x1a) {
                    y = y1;
                } else if (i == x2a) {
                    y = y2;
                } else {
                    y = evaluate(i, index);
                }
                // Values out of range are clamped to the clip edge and mark the element as
                // clipped.
                if (y > ref.clipBottom || y < ref.clipTop) {
                    outside = true;
                    y = MathUtil.max(MathUtil.min(y, ref.clipBottom), ref.clipTop);
                    ref.clipped = true;
                } else {
                    outside = false;
                }

                if (i == x1a) {
                    lx = i;
                    ly = y;
                }

                // A line is skipped only when both this column and the previous one are outside,
                // so no line runs along the clip edge. Lines that cross into or out of the range
                // are still drawn.
                if (!wasOutside || !outside) {
                    cd.drawLine(ref.pen, lx, ly, i, y);
                    lx = i;
                    ly = y;
                }

                // Type 19 fills a one-pixel column from the curve down to baseY.
                if (ref.galleryInfo.type == 19) {
                    cd.fillRect(ref.fill, i, y, /* 1 */1, ref.baseY - y);
                }
                wasOutside = outside;
            }
            cd.setRenderFlags(save);
            if (ref.galleryInfo.type == 19) {
                cd.drawLine(ref.pen, x1a, ref.baseY, x2a, ref.baseY);
                // Left and right vertical edges are added only at the first and last segments, or
                // on every segment when flag 33554432 is set.
                if ((ref.currentIndex == ref.firstIndex + 1)) {
                    cd.drawLine(ref.pen, x1a, ref.baseY, x1a, y1);
                }

                if ((ref.currentIndex == (ref.lastIndex) || ref.hasFlag(33554432))) {
                    cd.drawLine(ref.pen, i - 1, ref.baseY, i - 1, y);
                }
            }
        }
    }

    // Returns f^3 - f, the cubic term of the spline interpolation
    private static /* double */ double cube(/* double */ double f) {
        return f * f * f - f;
    }

    // Evaluates the cubic spline between points index and index + 1 at the screen position x
    private /* int */ int evaluate(/* int */ int x, /* int */ int index) {

        // A zero span becomes 1 for t, but the correction term reads the raw span, so it drops to
        // zero and the result is the left point's y.
        double span = getSpan(index);
        if (span == 0) {
            span = 1;
        }
        /* double */
        double t = (x - points[index].getX()) / span;
        // For the three-point example in solveSpline at x = 5, t = 0.5, the linear part is 5 and
        // the correction is 100 * (-0.375 * -0.3) / 6 = 1.875, so 6.875 truncates to 6.
        return (int) ((1 - t) * points[index].getY() + (t) * points[index + 1].getY()
                + getSpan(index) * getSpan(index) * (cube(t) * secondDerivs[index + 1] + cube(1 - t) * secondDerivs[index]) / 6.0);
    }

    /**
     * Property setters call this; with no owner attached it does nothing.
     */
    private void invalidate() {
        if (owner != null) {
            owner.updateIndex(16777248);
        }
    }

    @Override
    public /* string */ String getName() {
        // A name set through property id 9 takes precedence over the default.
        if (name != null) {
            return name;
        }
        return /* string */ "Curve";
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((Curve) source);

        owner = ((Curve) source).owner;
        lastX = ((Curve) source).lastX;
        lastY = ((Curve) source).lastY;
        pointIndex = ((Curve) source).pointIndex;
        finished = ((Curve) source).finished;
        // Arrays and segmentLog are assigned by reference, so the copy and the source share the
        // same buffers.
        points = ((Curve) source).points;
        diagonal = ((Curve) source).diagonal;
        rhs = ((Curve) source).rhs;
        secondDerivs = ((Curve) source).secondDerivs;
        segmentLog = ((Curve) source).segmentLog;
        segmentData = ((Curve) source).segmentData;
        segmentStart = ((Curve) source).segmentStart;
        segmentValue = ((Curve) source).segmentValue;
        segmentIndex = ((Curve) source).segmentIndex;
        fillEnabled = ((Curve) source).fillEnabled;
        strokeEnabled = ((Curve) source).strokeEnabled;
        leadCount = ((Curve) source).leadCount;
        startIndex = ((Curve) source).startIndex;
        tension = ((Curve) source).tension;
        nativeMode = ((Curve) source).nativeMode;
        name = ((Curve) source).name;
        return this;
    }

    /**
     * Returns a new ChartFX_WinForms instance on every call.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
