/*
 * Draws an area series one point at a time. layout is called for each point and keeps the last
 * drawn point of the series in a PointState. It calls drawSegment to fill the band from that point
 * to the current one, or draws a zero-length segment to close the area before a gap or at the end.
 * With stacked or clustered styles the states live in an array with one entry per series, picked
 * by the element's seriesIndex; otherwise every series uses one shared entry, which is reset
 * whenever the first point is laid out. drawSegment orders the ends by x, splits a band that
 * crosses the baseline into two parts, then adds the markers through Line.drawLinePoints.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;

public final class Area extends com.belnevo.sfxnet.System.Object implements IGalleryType {
    /**
     * Running state of the walk over points; null until the first layout, and replaced, dropping
     * every earlier state, whenever the number of entries needed changes.
     */
    private PointState[] pointStates = null;

    public Area() {
    }

    public void reset() {
    }

    public int getSeriesCount(int param) {
        return 1;
    }

    public long getFlags(int param) {
        return 267804L;
    }

    /**
     * Only property index 7 gives a result, the special point attributes for kind 1; the first int
     * parameter and the element are not read.
     */
    public com.belnevo.sfxnet.System.Object getProperty(int modifiers, int index, com.belnevo.sfxnet.System.Object value, ChartElementBase element) {
        com.belnevo.sfxnet.System.Object result;

        switch (index) {
            case 7:
                result = Chart.getSpecialPointAttributes(1, value);
                break;
            default:
                result = null;
                break;
        }

        return result;
    }

    /**
     * Fills every slot with a fresh PointState, so layout can read the entry for any series index
     * below length without a null check.
     */
    private void allocatePoints(int length) {
        this.pointStates = new PointState[length];

        for (int i = 0; i < length; i++) {
            this.pointStates[i] = new PointState();
        }

    }

    public void layout(IGalleryType.GalleryRenderArgs args) {
        Area.PointState previousPoint = null;
        int originY = 0, pointY = 0, newOriginY = 0, newBaseWidth = 0;
        // Stacked or clustered areas keep one state per series, otherwise a single shared state
        if (args.element.style.stacked != 0 || args.element.seriesData.clustered) {
            // Reallocation happens when the series count changes, which also resets the state of
            // every series.
            if (this.pointStates == null || this.pointStates.length != args.element.seriesData.seriesCount)
                this.allocatePoints(args.element.seriesData.seriesCount);
            previousPoint = this.pointStates[args.element.seriesIndex];
        } else {
            if (this.pointStates == null || this.pointStates.length != 1)
                this.allocatePoints(1);
            previousPoint = this.pointStates[0];
        }

        // originY takes the element's origin x, pointY its origin y and newOriginY its width;
        // these three are what the state keeps as x, y and size for the next point.
        originY = args.element.origin.x;
        pointY = args.element.origin.y;
        newOriginY = args.element.width;

        int baseHeight = 0;
        int startFlags = 0;
        int endFlags = 0, newBaseHeight = 0;
        // A positive baseValue gives startFlags 34078720 and endFlags 67371008; zero or negative
        // swaps them. A point following one whose value is 1.79769E308 later clears the 0x06000000
        // bits of startFlags, leaving only 0x80000 or 0x40000.
        if (args.element.baseValue > 0) {
            startFlags = 34078720;
            endFlags = 67371008;
        } else {
            startFlags = 67371008;
            endFlags = 34078720;
        }

        // The first point only resets the state and is kept invisible, so no segment is drawn for
        // it; the band starts with the second point.
        if (args.element.pointIndex == args.element.firstPoint) {
            args.element.visible = false;
            previousPoint.drawn = false;
            previousPoint.pending = previousPoint.drawn;
            previousPoint.hidden = false;
            previousPoint.wasHidden = previousPoint.hidden;
        }

        boolean valuesEnabled = args.element.seriesData.values.isEnabled();
        // A point right after a hidden one is not joined to it unless the series values are
        // enabled, which leaves a gap in the area.
        if (previousPoint.hidden && !valuesEnabled)
            args.element.visible = false;

        // Closes the area at the last drawn point with a zero-length segment carrying endFlags.
        // This happens when a gap was entered (pending) and either the current point is visible
        // with values disabled or it is the last point, or when the last point itself is hidden.
        if (previousPoint.drawn && (previousPoint.pending || args.element.hidden && args.element.pointIndex == args.element.lastPoint) && (!args.element.hidden && !valuesEnabled || args.element.pointIndex == args.element.lastPoint))
            Area.drawSegment(args.element, previousPoint.x, previousPoint.y, previousPoint.x, previousPoint.y, previousPoint.size, previousPoint.size, endFlags | args.element.style.borderEffect);

        // A segment is drawn only when the position moved since the last drawn point or flag 256
        // is set; a repeated position otherwise adds nothing.
        if (previousPoint.drawn && args.element.visible && (originY != previousPoint.x || pointY != previousPoint.y || args.element.hasFlag(256))) {
            int segmentFlags;
            if (args.element.pointIndex != args.element.firstPoint) {
                // segmentFlags start from the border effect plus 196608. Flag 33554432 and whether
                // this or the previous value equals 1.79769E308 then decide between adding
                // 16777216 and adding 50331648.
                segmentFlags = 196608 | args.element.style.borderEffect;
                if (!args.element.hasFlag(33554432))
                    segmentFlags |= 16777216;
                else if (args.element.value == 1.79769E308)
                    segmentFlags |= 50331648;
                else if (previousPoint.value == 1.79769E308) {
                    segmentFlags |= 16777216;
                    startFlags &= 0xf9ffffff;
                }

                // Start edges go on the segment ending at firstPoint + baseValue, or on the first
                // segment after a gap when values are disabled.
                if (args.element.pointIndex == args.element.firstPoint + args.element.baseValue || previousPoint.wasHidden && !valuesEnabled)
                    segmentFlags |= startFlags;

                if (args.element.pointIndex == args.element.lastPoint)
                    segmentFlags |= endFlags;

                // Stacked areas add edge bits only on the top series, or when hasSeries is false.
                // The first series gets both 1048576 and 2097152 (3145728); a later one gets just
                // the bit for the sign of value times pixels per unit, so -2 at 5 pixels per unit
                // gives -10 and 2097152. Non-stacked areas always get both.
                if (args.element.style.stacked != 0) {
                    if (!args.element.hasSeries || args.element.seriesIndex == args.element.lastSeries)
                        if (args.element.seriesIndex == args.element.firstSeries)
                            segmentFlags |= 3145728;
                        else
                            segmentFlags |= args.element.value * args.element.axis.getPixelsPerUnit() >= 0.0D ? 1048576 : 2097152;
                } else
                    segmentFlags |= 3145728;

                // The previous point's x, y and size start the segment and the current point ends
                // it; drawSegment reorders them when x runs backward.
                Area.drawSegment(args.element, previousPoint.x, previousPoint.y, originY, pointY, previousPoint.size, newOriginY, segmentFlags);
            } else if (args.element.firstPoint == args.element.lastPoint)
                Area.drawSegment(args.element, originY, pointY, originY + 1, pointY, newOriginY, newOriginY, 4128768);
        }

        // Only visible points advance the state; a hidden point leaves the last drawn point in
        // place and marks the area as owing a close.
        if (!args.element.hidden) {
            previousPoint.x = originY;
            previousPoint.y = pointY;
            previousPoint.size = newOriginY;
            previousPoint.value = args.element.value;
            previousPoint.drawn = true;
            previousPoint.pending = false;
        } else {
            // The last drawn point's marker is added at the gap: the closing segment after it
            // comes with the flags of the hidden point, which leave the marker out.
            if (previousPoint.drawn)
                Line.drawLinePoints(args.element, previousPoint.x, previousPoint.y, previousPoint.x, previousPoint.y, false);
            previousPoint.pending = true;
        }

        // After this shift, hidden describes the current point and wasHidden the one before it. At
        // the next call they describe the two preceding points, so a gap two points back marks the
        // first segment drawn after it for start edges.
        previousPoint.wasHidden = previousPoint.hidden;
        previousPoint.hidden = args.element.hidden;
        // Non-stacked, non-clustered areas return code 0 and flag 1. The others clear hatchStyle
        // after this point's segments were drawn with it, and return 1 and 0.
        if (args.element.style.stacked == 0 && !args.element.seriesData.clustered) {
            args.resultCode = 0;
            args.resultFlag = 1;
        } else {
            args.element.hatchStyle = 0;
            args.resultCode = 1;
            args.resultFlag = 0;
        }

    }

    /**
     * Draws one band between (x0, y0) and (x, y); z0 and z are the sizes carried for each end, and
     * param holds the edge flags handed to the owner's drawSegmentWithWidth.
     */
    private static void drawSegment(ChartElementBase element, int x0, int y0, int x, int y, int z0, int z, int param) {
        int width;
        Point3D p1 = new Point3D();
        Point3D p2 = new Point3D();
        width = 0;
        int height = 0;
        Brush hatchBrush = null;
        // The markers take the ends as the walk gives them (the previous point first).
        boolean swapped = x0 > x;
        // Ends are put in ascending x, with y and z swapped together with x so each end keeps its
        // own values.
        if (x0 > x) {
            GraphicsUtil.IntPair xPair = new GraphicsUtil.IntPair(x0, x);
            GraphicsUtil.swapInts(xPair);
            x0 = xPair.first;
            x = xPair.second;
            GraphicsUtil.IntPair yPair = new GraphicsUtil.IntPair(y0, y);
            GraphicsUtil.swapInts(yPair);
            y0 = yPair.first;
            y = yPair.second;
            GraphicsUtil.IntPair zPair = new GraphicsUtil.IntPair(z0, z);
            GraphicsUtil.swapInts(zPair);
            z0 = zPair.first;
            z = zPair.second;
        }

        // Both parts of a split band share the same depth, from origin.z to origin.z + width2.
        p1.z = element.origin.z;
        p2.z = element.origin.z + element.width2;

        if (element.hatchStyle != 0) {
            hatchBrush = element.hatchBrush;
        }

        // baseline is the pixel position of originValue on the element's axis; the split test and
        // the crossing point are measured against it.
        int baseline = element.axis.valueToPixel(element.originValue);

        // A segment crossing the baseline is split into two parts at the crossing point
        if ((element.axis.getStyle() & 32) != 0 && element.minOffset <= 0.0D && element.maxOffset >= 0.0D && x != x0 && !element.seriesData.values.getTickFormat().isValid() && (y0 > baseline && y < baseline || y0 < baseline && y > baseline)) {
            double fx = 0.0D;
            double fy = 0.0D;
            double k;
            double b;
            // The crossing is taken on the z line when the z ends also lie on opposite sides of
            // the baseline, else on the y line. The chosen pair always crosses, so k is not zero,
            // and x != x0 was checked above. Example: x0 0, y0 10, x 10, y 30 and baseline 20,
            // with z not crossing, give k 2, b 10 and xp 5.
            if (z0 > baseline && z < baseline || z0 < baseline && z > baseline) {
                k = (double) (z - z0) / (double) (x - x0);
                b = (double) z0 - (double) x0 * k;
            } else {
                k = (double) (y - y0) / (double) (x - x0);
                b = (double) y0 - (double) x0 * k;
            }

            // xp is truncated toward zero, so both parts meet at a whole pixel.
            int xp = (int) (((double) baseline - b) / k);
            p1.x = x0;
            p1.y = y0;
            p2.x = xp;
            p2.y = baseline;
            // A part whose off-baseline end has y above baseline passes 0 as its z offset when
            // that z is not above the baseline; the other side passes the raw difference from the
            // baseline.
            if (y0 < baseline) {
                element.owner.drawSegmentWithWidth(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param, 0, z0 - baseline, baseline - y0);
            } else {
                element.owner.drawSegmentWithWidth(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param, 0, z0 > baseline ? z0 - baseline : 0, baseline - y0);
            }

            p1.x = xp;
            p1.y = baseline;
            p2.x = x;
            p2.y = y;
            if (y > baseline) {
                element.owner.drawSegmentWithWidth(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param, 0, baseline - y, z > baseline ? z - baseline : 0);
            } else {
                element.owner.drawSegmentWithWidth(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param, 0, baseline - y, z - baseline);
            }
        } else {
            // An unsplit band passes option 16 instead of 0, with p2.y set to z and the widths z0
            // - z and y - y0.
            p1.x = x0;
            p1.y = y0;
            p2.x = x;
            p2.y = z;
            element.owner.drawSegmentWithWidth(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param, 16, z0 - z, y - y0);
        }

        Line.drawLinePoints(element, swapped ? x : x0, swapped ? y : y0, swapped ? x0 : x, swapped ? y0 : y, false);
    }

    @Override
    public String getName() {
        return "Area";
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object param) {
        // The state array reference is taken from the source, so both instances then read and
        // write the same PointState objects.
        super.copyFrom((Area) param);
        this.pointStates = ((Area) param).pointStates;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Per-series memory of the walk. It holds the x, y, size and value of the last drawn point,
     * whether anything was drawn, whether a close is owed after a gap (pending), and the hidden
     * flags of the last two points.
     */
    private static class PointState extends com.belnevo.sfxnet.System.Object {
        public int x = 0;
        public int y = 0;
        public int size = 0;
        public boolean hidden = false;
        public boolean wasHidden = false;
        public double value = 0.0D;
        public boolean drawn = false;
        public boolean pending = false;

        public PointState() {
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object param) {
            super.copyFrom((Area.PointState) param);
            this.x = ((Area.PointState) param).x;
            this.y = ((Area.PointState) param).y;
            this.size = ((Area.PointState) param).size;
            this.hidden = ((Area.PointState) param).hidden;
            this.wasHidden = ((Area.PointState) param).wasHidden;
            this.value = ((Area.PointState) param).value;
            this.drawn = ((Area.PointState) param).drawn;
            this.pending = ((Area.PointState) param).pending;
            return this;
        }
    }
}
