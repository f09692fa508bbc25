/*
 * Draws a radar or polar chart and keeps its display options as bits in m_flags, which the setters
 * change, serialize reads and writes, and layout, drawSpokes and connectSegment read. layout
 * shrinks the plot area to make room for the X axis labels and squares it. drawSpokes then paints
 * the background wedges or circle, the spoke lines and their labels, and returns the spoke count
 * that drawValueGrid uses for its value rings. Each series' values are then turned into polar
 * coordinates, and each pair of neighbouring points goes to connectSegment, which draws the fill,
 * line, marker and label and does hit testing. The results of connectSegment travel back through
 * DrawPoint.resultIndex and resultValue.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.Axis;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.DataSource;
import com.belnevo.chartfx.desktop.internal.DataValues;
import com.belnevo.chartfx.desktop.internal.GeometryMath;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.GridLine;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.RichTextLayout;
import com.belnevo.chartfx.desktop.internal.ValueFormat;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

/**
 * Holds an optional ChartContext2 host that attach or setHost sets, and that every option change
 * notifies.
 */
public final class Radar extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, AttributesHolder, IDataBindable {

    /**
     * Bits: 1 ShowLines, 2 FillArea, 4 Circular, 8 Closed, 16 Shadows, 32 Clockwise; the
     * constructor starts them at 41.
     */
    private int m_flags = 0;
    /**
     * Stays null until attach, setHost or setHostObject runs; notifyChanged skips the notification
     * while it is null.
     */
    private ChartContext2 host = null;

    public Radar() {
        resetFlags();
    }

    public boolean getShowLines() {
        return (m_flags & 1) != 0;
    }

    /**
     * Every setter goes through setFlag, which notifies the host even when the bit already had the
     * requested value.
     */
    public void setShowLines(boolean value) {
        setFlag(1, value);
    }

    public boolean getFillArea() {
        return (m_flags & 2) != 0;
    }

    /**
     * When set, connectSegment fills the triangle formed by each segment's two ends and the chart
     * centre.
     */
    public void setFillArea(boolean value) {
        setFlag(2, value);
    }

    public boolean getCircular() {
        return (m_flags & 4) != 0;
    }

    /**
     * When set, drawSpokes paints an ellipse instead of polygon wedges, and drawValueGrid draws
     * rings as circles and skips the polygon edges.
     */
    public void setCircular(boolean value) {
        setFlag(4, value);
    }

    public boolean getClosed() {
        return (m_flags & 8) != 0;
    }

    /**
     * When cleared, layout moves the closing target onto the last point, so the series line does
     * not return to its first point.
     */
    public void setClosed(boolean value) {
        setFlag(8, value);
    }

    public boolean getShadows() {
        return (m_flags & 16) != 0;
    }

    /**
     * Only has an effect when the background has a non-zero alpha and the 512 layout flag is off;
     * drawSpokes checks both.
     */
    public void setShadows(boolean value) {
        setFlag(16, value);
    }

    public boolean getClockwise() {
        return (m_flags & 32) != 0;
    }

    /**
     * When cleared, layout negates both the point step and the spoke step, so the angles decrease.
     */
    public void setClockwise(boolean value) {
        setFlag(32, value);
    }

    /**
     * The same 41 is the fallback that serialize passes to resolveEnum, and it is what getProperty
     * command 2 restores.
     */
    private void resetFlags() {
        // ShowLines | Closed | Clockwise
        m_flags = 41;
    }

    /**
     * With notifier flag 2, the options are read and written one at a time through nested
     * updateFlags calls, innermost ShowLines first. The first boolean of each call is true exactly
     * for the bits set in the default 41. Otherwise the whole bit set is resolved as a single
     * RadarFlags value.
     */
    public void serialize(boolean save, IPropertyNotifier iPropertyNotifier) {
        if ((iPropertyNotifier.getFlags() & 2) != 0) {
            m_flags = (int) GraphicsUtil.updateFlags(iPropertyNotifier, "Shadows", GraphicsUtil.updateFlags(iPropertyNotifier, "Clockwise", GraphicsUtil.updateFlags(iPropertyNotifier, "Closed", GraphicsUtil.updateFlags(iPropertyNotifier, "Circular", GraphicsUtil.updateFlags(iPropertyNotifier, "FillArea", GraphicsUtil.updateFlags(iPropertyNotifier, "ShowLines", m_flags, 1L, true, true), 2L, false, true), 4L, false, true), 8L, true, true), 32L, true, true), 16L, false, true);
        } else {
            m_flags = RadarFlags.Underlying.getValue(iPropertyNotifier.resolveEnum(null, RadarFlags.Underlying.of(this.m_flags), RadarFlags.Underlying.of(41)));
        }
    }

    public void reset() {
    }

    public int getSeriesCount(int index) {
        return 1;
    }

    public long getFlags(int index) {
        return 2155881030L;
    }

    /**
     * Command 2 restores the default options and returns null, and command 7 returns the special
     * point attributes. Every other command returns null.
     */
    public com.belnevo.sfxnet.System.Object getProperty(int target, int command, com.belnevo.sfxnet.System.Object obj, ChartElementBase chartElementBase) {
        switch (command) {
            case 2:
                resetFlags();
                break;
            case 7:
                return Chart.getSpecialPointAttributes(1, obj);
            default:
                break;
        }
        return null;
    }

    public void layout(IGalleryType.GalleryRenderArgs galleryRenderArgs) {
        // Starts as 1 and 0; an aborted pass sets both to 0 before it returns.
        galleryRenderArgs.resultCode = 1;
        galleryRenderArgs.resultFlag = 0;
        // Sets the angle between points in radar mode: 360 / points, so 8 points are 45 degrees
        // apart.
        int points = galleryRenderArgs.element.chartInfo.data.getPoints();
        // Works on a copy so that shrinking it for labels leaves the element's plot area
        // unchanged.
        ObjectState plotBounds = galleryRenderArgs.element.plotArea.copy();
        if (galleryRenderArgs.element.axisX.isVisible()) {
            Image2 labelSize = new Image2();
            DataSource activeLabelCollection = galleryRenderArgs.element.axisX.getActiveLabelCollection();
            // With no label collection, it measures the point count as text in the chart culture.
            // This is the largest default label, because drawSpokeLabel prints spoke + 1 for an
            // auto step.
            if (activeLabelCollection.getCount() != 0) {
                DataSource.ItemStyle itemStyle = new DataSource.ItemStyle(galleryRenderArgs.element.graphics, galleryRenderArgs.element.axisX.getFont(), false, false);
                Image2 measured = activeLabelCollection.createRenderer(itemStyle).copy();
                boolean wrapText = itemStyle.wrapText;
                labelSize.assign(measured);
            } else {
                labelSize.assign(galleryRenderArgs.element.graphics.measureText(com.belnevo.sfxnet.System.String.format(galleryRenderArgs.element.culture, "{0}", new com.belnevo.sfxnet.System.Object[]{Int32.box(points)}), galleryRenderArgs.element.axisX.getFont()).toSize());
            }
            // Shrinks the bounds by the measured label width and height, so the spoke labels drawn
            // at the rim have room inside the original plot area.
            plotBounds.inflate(-labelSize.getWidth(), -labelSize.getHeight());
        }
        GraphicsUtil.SquareArgs squareArgs = new GraphicsUtil.SquareArgs(plotBounds, 0, 0, 0, 0, true);
        // makeSquare turns the bounds into a square and returns its centre and half sizes; those
        // bounds also place the background ellipse in drawSpokes.
        GraphicsUtil.makeSquare(squareArgs);
        plotBounds.assign(squareArgs.bounds);
        int centerX = squareArgs.centerX;
        int centerY = squareArgs.centerY;
        int halfWidth = squareArgs.halfWidth;
        int halfHeight = squareArgs.halfHeight;
        // Keeps the radii at least 1, so scale and the rings never collapse to zero even in a tiny
        // plot area.
        int radiusX = MathUtil.max(halfWidth, 1);
        int radiusY = MathUtil.max(halfHeight, 1);
        // Element flag 2 selects polar mode: angles come from each point's X value, spokes start
        // at 0, and the auto spoke step is 45 degrees.
        boolean polar = (galleryRenderArgs.element.m_flags & 2) != 0;
        double pointStep = 360.0d / points;
        // In radar mode, -90 is the same direction as the 270 that drawSpokes and drawValueGrid
        // start from, so point 0 lies on spoke 0.
        double angle = polar ? 0.0d : -90.0d;
        double spokeStep;
        // With an auto step, radar mode draws one spoke per point; a manual step comes straight
        // from the X axis.
        if (galleryRenderArgs.element.axisX.isStepAuto()) {
            spokeStep = polar ? 45.0d : pointStep;
        } else {
            spokeStep = galleryRenderArgs.element.axisX.getStep();
        }
        // Counterclockwise, with 8 points, gives a point step of -45 and a spoke step of -45, so
        // angles run 270, 225, 180 and so on.
        if (!getClockwise()) {
            pointStep = -pointStep;
            spokeStep = -spokeStep;
        }
        // The spokes and background are painted before any series, so the data lines lie on top of
        // them.
        int spokeCount = drawSpokes(galleryRenderArgs.element, centerX, centerY, radiusX, radiusY, plotBounds.copy(), spokeStep);
        // drawValueGrid returns false only when min >= max. Stopping here leaves resultCode at 1
        // and also avoids a zero or negative divisor in scale below.
        if (!drawValueGrid(galleryRenderArgs.element, centerX, centerY, radiusX, radiusY, spokeStep, spokeCount, getCircular())) {
            return;
        }
        // aborted records a failed connectSegment in any series, and stop ends the loops; stop is
        // reset from aborted at each point.
        boolean aborted = false;
        boolean stop = false;
        // These carry the series and point of the last hit through each DrawPoint and onto the
        // element when a pass aborts.
        int resultSeries = 0;
        int resultPoint = 0;
        for (int series = galleryRenderArgs.element.firstSeries; series <= galleryRenderArgs.element.lastSeries; series++) {
            galleryRenderArgs.element.currentSeries = series;
            galleryRenderArgs.element.getLevel(series);
            // Series whose element has flag 8192 are skipped entirely.
            if (!galleryRenderArgs.element.hasFlag(8192)) {
                boolean startsMissing = false;
                boolean plotted = false;
                int x = 0;
                int y = 0;
                int prevX = 0;
                int prevY = 0;
                int firstX = 0;
                int firstY = 0;
                double previousValue = 0.0d;
                double min = galleryRenderArgs.element.minValue;
                double max = galleryRenderArgs.element.maxValue;
                // Sets pixels per value unit along the radius: with min 0, max 100 and radiusX 200
                // this is 2, so a value of 25 lies 50 pixels from the centre.
                double scale = radiusX / (max - min);
                for (int point = 0; point < points; point++) {
                    galleryRenderArgs.element.currentPoint = point;
                    galleryRenderArgs.element.loadPointAttributes();
                    galleryRenderArgs.element.applyAttributes(true);
                    // After an earlier abort, when element flag 1 kept the loop going, this makes
                    // the next point end the series loop.
                    stop = aborted;
                    double value = galleryRenderArgs.element.value;
                    // In polar mode the angle comes from the point's X value, negated when
                    // counterclockwise; the pointStep added at the bottom of the loop is then
                    // overwritten.
                    if (polar) {
                        angle = getClockwise() ? galleryRenderArgs.element.xValue : -galleryRenderArgs.element.xValue;
                    }
                    // Normalizing on every point stops repeated pointStep additions from moving
                    // the angle away from the values drawSpokes uses.
                    GeometryMath.DoubleAngle doubleAngle = new GeometryMath.DoubleAngle(angle);
                    GeometryMath.normalizeDoubleAngle(doubleAngle);
                    angle = doubleAngle.angle;
                    // A missing value opens a gap. At point 0 it only records that the series
                    // starts missing. After a present value, it calls connectSegment with isFirst
                    // true, which draws no line but gives the previous point its marker and label.
                    if (DataValues.isMissing(value)) {
                        if (point == 0) {
                            startsMissing = true;
                        } else if (!DataValues.isMissing(previousValue)) {
                            DrawPoint drawPoint = new DrawPoint(galleryRenderArgs.element, prevX, prevY, x, y, series, point, point - 1, true, centerX, centerY, resultSeries, resultPoint);
                            boolean connected = connectSegment(drawPoint);
                            int segmentSeries = drawPoint.resultIndex;
                            int segmentPoint = drawPoint.resultValue;
                            resultSeries = segmentSeries;
                            resultPoint = segmentPoint;
                            if (!connected) {
                                aborted = true;
                                if ((galleryRenderArgs.element.m_flags & 1) == 0) {
                                    stop = true;
                                }
                                if (stop) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // Values outside min..max are not plotted and do not set plotted, but the
                        // angle still advances.
                        if (value <= max && value >= min) {
                            int ignoredX = 0;
                            int ignoredY = 0;
                            int radius = (int) ((value - min) * scale);
                            // x and y go in as the starting outputs; the returned x and y are the
                            // point's pixel position.
                            GeometryMath.PolarPointInt polarPointInt = new GeometryMath.PolarPointInt(angle, radius, radius, centerX, centerY, x, y);
                            GeometryMath.polarToCartesianInt(polarPointInt);
                            x = polarPointInt.x;
                            y = polarPointInt.y;
                            // The first plotted point, or a point after a gap, starts a new run
                            // with no line leading into it.
                            if (point == 0 || !plotted || DataValues.isMissing(previousValue)) {
                                // firstX and firstY keep the first point plotted in the series,
                                // which is the target of the closing segment.
                                if (!plotted) {
                                    firstX = x;
                                    firstY = y;
                                }
                            } else {
                                // Draws the segment from the previous point to this one, with the
                                // centre as the third vertex of the fill triangle. Its value is
                                // point - 1, so the marker and label drawn belong to the previous
                                // point.
                                DrawPoint drawPoint2 = new DrawPoint(galleryRenderArgs.element, prevX, prevY, x, y, series, point, point - 1, false, centerX, centerY, resultSeries, resultPoint);
                                boolean connected2 = connectSegment(drawPoint2);
                                int segmentSeries2 = drawPoint2.resultIndex;
                                int segmentPoint2 = drawPoint2.resultValue;
                                resultSeries = segmentSeries2;
                                resultPoint = segmentPoint2;
                                if (!connected2) {
                                    aborted = true;
                                    // When element flag 1 is clear, the series loop ends at once;
                                    // otherwise it ends at the next point through stop = aborted.
                                    if ((galleryRenderArgs.element.m_flags & 1) == 0) {
                                        stop = true;
                                    }
                                    if (stop) {
                                        break;
                                    }
                                }
                            }
                            plotted = true;
                        }
                        prevY = y;
                        prevX = x;
                        if (stop) {
                            break;
                        }
                    }
                    // Missing values are stored too, so the next present value starts a new run
                    // instead of joining across the gap.
                    previousValue = value;
                    angle += pointStep;
                    galleryRenderArgs.element.advancePoint(0, 0);
                }
                if (stop) {
                    break;
                }
                // Closes the series after the last point when that point was present. The reloaded
                // attributes are those of element.currentPoint, which serves as both step and
                // value, so the marker and label belong to that point.
                if (!DataValues.isMissing(previousValue)) {
                    galleryRenderArgs.element.attributesCached = false;
                    galleryRenderArgs.element.loadPointAttributes();
                    galleryRenderArgs.element.applyAttributes(true);
                    // Without Closed, the closing segment runs from the last point to itself, so
                    // only its marker and label are drawn.
                    if (!getClosed()) {
                        firstX = x;
                        firstY = y;
                    }
                    DrawPoint drawPoint3 = new DrawPoint(galleryRenderArgs.element, x, y, firstX, firstY, series, galleryRenderArgs.element.currentPoint, galleryRenderArgs.element.currentPoint, startsMissing, centerX, centerY, resultSeries, resultPoint);
                    boolean connected3 = connectSegment(drawPoint3);
                    int segmentSeries3 = drawPoint3.resultIndex;
                    int segmentPoint3 = drawPoint3.resultValue;
                    resultSeries = segmentSeries3;
                    resultPoint = segmentPoint3;
                    if (connected3) {
                        galleryRenderArgs.element.advancePoint(0, 0);
                        // Draws point 0's marker again so that it lies above the closing line.
                        // This uses this gallery's own Closed bit, not the element's flags, and is
                        // skipped while hit testing or when the series started missing.
                        if (!startsMissing && !galleryRenderArgs.element.hitTesting && (this.m_flags & 8) != 0) {
                            galleryRenderArgs.element.currentPoint = 0;
                            galleryRenderArgs.element.attributesCached = false;
                            galleryRenderArgs.element.loadPointAttributes();
                            galleryRenderArgs.element.applyAttributes(true);
                            // Passing value -1 makes connectSegment use step 0 for the marker
                            // interval and skip the point label; isFirst true means no line is
                            // drawn.
                            DrawPoint drawPoint4 = new DrawPoint(galleryRenderArgs.element, firstX, firstY, firstX, firstY, series, 0, -1, true, centerX, centerY, resultSeries, resultPoint);
                            connectSegment(drawPoint4);
                            resultSeries = drawPoint4.resultIndex;
                            resultPoint = drawPoint4.resultValue;
                            galleryRenderArgs.element.advancePoint(0, 0);
                        }
                    } else {
                        // A hit or failure on the closing segment ends all series.
                        aborted = true;
                        break;
                    }
                }
            }
        }
        // Reports the hit position through currentSeries and currentPoint, and returns 0 in both
        // result fields.
        if (aborted) {
            galleryRenderArgs.element.currentSeries = resultSeries;
            galleryRenderArgs.element.currentPoint = resultPoint;
            galleryRenderArgs.resultFlag = 0;
            galleryRenderArgs.resultCode = galleryRenderArgs.resultFlag;
            return;
        }
        // After a full pass, pointCounter is wound back by points - 1 and currentPoint is set to
        // lastPoint.
        galleryRenderArgs.element.pointCounter = galleryRenderArgs.element.pointCounter - (points - 1);
        galleryRenderArgs.element.currentPoint = galleryRenderArgs.element.lastPoint;
    }

    /**
     * objectState is the squared bounds, so an ellipse at its left and top corner with a size of
     * twice each radius fills the plot circle. The returned count lets drawValueGrid walk the same
     * number of spokes.
     */
    private int drawSpokes(ChartElementBase chartElementBase, int centerX, int centerY, int radiusX, int radiusY, ObjectState objectState, double angleStep) {
        Axis axis = chartElementBase.axisX;
        boolean monochrome = chartElementBase.hasLayoutFlag(512);
        // wedge[0] stays at the centre; for each spoke, wedge[1] and wedge[2] are set to the two
        // rim points that bound its sector.
        Point2[] wedge = Point2.createArray(3);
        wedge[0].setX(centerX);
        wedge[0].setY(centerY);
        boolean circular = getCircular();
        boolean shadows = getShadows();
        Color background = chartElementBase.getBackground().copy();
        // A step of 45 gives 8 spokes and 72 gives 5; counterclockwise, -45 gives 8 as well.
        int spokeCount = (int) MathUtil.round(MathUtil.abs(360.0d / angleStep));
        int stepB = 0;
        int stepG = 0;
        int stepR = 0;
        // Shading is off for a transparent background or in monochrome. Otherwise each colour step
        // divides the channel by spokeCount + 1: red 200 with 8 spokes gives a step of 22 (integer
        // division).
        if (!shadows || background.getA() == 0 || monochrome) {
            shadows = false;
            stepR = 0;
            stepG = 0;
            stepB = 0;
        } else {
            stepR = background.getR() / (spokeCount + 1);
            stepG = background.getG() / (spokeCount + 1);
            stepB = background.getB() / (spokeCount + 1);
        }
        // Used for every wedge when there are no shadows; in shadow mode each spoke gets its own
        // brush, which is disposed after use.
        Brush solidBrush = new SolidBrush(background.copy());
        LineBuilder createPen = axis.getAxisLine().createPen(Color.Empty.copy());
        LineBuilder createPen2 = chartElementBase.axisY.getAxisLine().createPen(Color.Empty.copy());
        // In circular mode without shadows, the whole disc is filled once here; with shadows, each
        // sector is filled in the loop instead. The outline is drawn whenever the mode is circular
        // and no hit testing is running.
        if (circular && !chartElementBase.hitTesting) {
            if (!shadows) {
                chartElementBase.graphics.fillEllipse(solidBrush, objectState.getLeft(), objectState.getTop(), radiusX * 2, radiusY * 2);
            }
            chartElementBase.graphics.drawEllipse(createPen, objectState.getLeft(), objectState.getTop(), radiusX * 2, radiusY * 2);
        }
        GridLine gridLine = axis.getGrids().getMajorLines();
        boolean isVisible = gridLine.isVisible();
        // The pen is created only when the major X grid is visible; the spoke-line check below
        // requires isVisible before it uses the pen for any spoke other than 0.
        LineBuilder gridPen = isVisible ? chartElementBase.createLinePen(gridLine, 4) : null;
        DataSource activeLabelCollection = axis.getActiveLabelCollection();
        int count = activeLabelCollection.getCount();
        Font font = axis.getFont();
        Color textColor = (monochrome ? Color.getBlack() : axis.getTextColor()).copy();
        // 270 in radar mode, which matches layout's -90 start, and 0 in polar mode.
        double angle = (chartElementBase.m_flags & 2) != 0 ? 0 : 270;
        Color shade = background.copy();
        Brush brush = solidBrush;
        // Clears the clip so that labels drawn beyond the squared plot area are not cut off.
        chartElementBase.graphics.setClip(null);
        GeometryMath.PolarPointInt polarPointInt = new GeometryMath.PolarPointInt(angle, radiusX, radiusY, centerX, centerY, 0, 0);
        GeometryMath.polarToCartesianInt(polarPointInt);
        int x = polarPointInt.x;
        int y = polarPointInt.y;
        for (int spoke = 0; spoke < spokeCount; spoke++) {
            // Labels and spoke lines are both skipped while hit testing or when the X axis is
            // hidden.
            boolean showLabels = (chartElementBase.hitTesting || !axis.isVisible()) ? false : true;
            if (showLabels) {
                drawSpokeLabel(chartElementBase, spokeCount, activeLabelCollection, count, font, textColor.copy(), x, y, angle, spoke);
            }
            GeometryMath.DoubleAngle doubleAngle = new GeometryMath.DoubleAngle(angle + angleStep);
            GeometryMath.normalizeDoubleAngle(doubleAngle);
            angle = doubleAngle.angle;
            GeometryMath.PolarPointInt polarPointInt2 = new GeometryMath.PolarPointInt(angle, radiusX, radiusY, centerX, centerY, 0, 0);
            GeometryMath.polarToCartesianInt(polarPointInt2);
            int nextX = polarPointInt2.x;
            int nextY = polarPointInt2.y;
            wedge[1].setX(x);
            wedge[1].setY(y);
            wedge[2].setX(nextX);
            wedge[2].setY(nextY);
            // In clockwise mode, the two rim points go through swapIos and are written back in the
            // order it returns them.
            if (getClockwise()) {
                GraphicsUtil.IoPair ioPair = new GraphicsUtil.IoPair(wedge[1], wedge[2]);
                GraphicsUtil.swapIos(ioPair);
                wedge[1].assign(ioPair.firstIo);
                wedge[2].assign(ioPair.secondIo);
            }
            if (!chartElementBase.hitTesting) {
                if (shadows) {
                    brush = new SolidBrush(shade.copy());
                }
                if (circular) {
                    if (shadows) {
                        // angle has already moved one step forward, so angle - angleStep is where
                        // this spoke's sector starts.
                        chartElementBase.graphics.fillBoundsAt(brush, objectState.copy(), angle - angleStep, angleStep);
                    }
                } else {
                    // In polygon mode, each wedge is filled and its rim edge is drawn with the X
                    // axis line pen.
                    chartElementBase.graphics.fillPolygon(brush, wedge);
                    chartElementBase.graphics.drawLine(createPen, x, y, nextX, nextY);
                }
                if (shadows) {
                    brush.dispose();
                }
                // Spoke 0 uses the Y axis line pen, because drawValueGrid puts the value labels
                // and ticks along it. Other spokes are drawn only when the X grid is visible.
                if ((spoke == 0 || isVisible) && showLabels) {
                    chartElementBase.graphics.drawLine(spoke == 0 ? createPen2 : gridPen, centerX, centerY, x, y);
                }
            }
            // The first half of the spokes darkens the shade by one step each, and the rest
            // lighten it again. With 8 spokes, spokes 0 to 3 subtract and 4 to 7 add, so red 200
            // with step 22 falls to 112 and returns to 200.
            if (shadows) {
                if (spoke >= (spokeCount + 1) / 2) {
                    if (spoke == spokeCount) {
                        shade.assign(background);
                    } else {
                        shade.assign(GraphicsUtil.makeArgbColor(background.getA(), shade.getR() + stepR, shade.getG() + stepG, shade.getB() + stepB));
                    }
                } else {
                    shade.assign(GraphicsUtil.makeArgbColor(background.getA(), shade.getR() - stepR, shade.getG() - stepG, shade.getB() - stepB));
                }
            }
            x = nextX;
            y = nextY;
        }
        createPen.dispose();
        createPen2.dispose();
        if (gridPen != null) {
            gridPen.dispose();
        }
        solidBrush.dispose();
        return spokeCount;
    }

    /**
     * The horizontal code is 1 at exactly 90 or 270 degrees, 2 for any other angle from 90 to 270,
     * and 0 otherwise; the vertical code is 2 from 180 up. These exact comparisons rely on the
     * normalized angles that drawSpokes passes in.
     */
    private static void drawSpokeLabel(ChartElementBase chartElementBase, int spokeCount, DataSource dataSource, int labelCount, Font font, Color color, int x, int y, double angle, int spoke) {
        int horizontalAlignment = 0;
        int verticalAlignment = 0;
        if (angle == 270.0d || angle == 90.0d) {
            horizontalAlignment = 1;
        } else if (angle >= 90.0d && angle <= 270.0d) {
            horizontalAlignment = 2;
        }
        if (angle >= 180.0d) {
            verticalAlignment = 2;
        }
        // The label is the collection entry for the spoke when labels exist. In polar mode it is
        // the spoke's angle, so spoke 2 of 8 prints 90 with a degree sign. In radar mode it is
        // spoke + 1 for an auto step, or else spoke times the absolute step.
        String text = labelCount != 0 ? dataSource.getLabel(spoke) : (chartElementBase.m_flags & 2) != 0 ? com.belnevo.sfxnet.System.String.concat(chartElementBase.axisX.getLabelsFormat().format((spoke * 360.0d) / spokeCount), "°") : chartElementBase.axisX.getLabelsFormat().format(chartElementBase.axisX.isStepAuto() ? spoke + 1 : spoke * chartElementBase.axisX.getAbsoluteStep());
        RichTextLayout richTextLayout = new RichTextLayout(color.copy(), horizontalAlignment, verticalAlignment);
        richTextLayout.drawFormatted(chartElementBase.graphics, font, chartElementBase.formatAxisText(chartElementBase.axisX, text), new Point2(x, y));
        richTextLayout.dispose();
    }

    /**
     * Returns false only for an empty or inverted value range (min >= max). It returns true
     * without drawing for Y style bit 64, for hit testing, and for a step that is not positive.
     */
    private static boolean drawValueGrid(ChartElementBase chartElementBase, int centerX, int centerY, int radiusX, int radiusY, double angleStep, int spokeCount, boolean circular) {
        double min = chartElementBase.minValue;
        double max = chartElementBase.maxValue;
        if (min >= max) {
            return false;
        }
        Axis axis = chartElementBase.axisY;
        int style = axis.getStyle();
        if ((style & 64) != 0 || chartElementBase.hitTesting) {
            return true;
        }
        if (axis.isStepAuto()) {
            // With an auto step, the Y labels are laid out against the radius length, so the step
            // suits the space along one spoke.
            axis.layoutLabels(chartElementBase.chartInfo, chartElementBase.graphics, radiusY, true);
        }
        double absoluteStep = axis.getAbsoluteStep();
        // Y style bit 1 hides the ring labels; the ticks and ring lines are still drawn.
        boolean showLabels = (style & 1) == 0;
        if (absoluteStep <= 0.0d) {
            return true;
        }
        ValueFormat labelsFormat = axis.getLabelsFormat();
        Font font = axis.getFont();
        boolean monochrome = chartElementBase.hasLayoutFlag(512);
        DataSource activeLabelCollection = axis.getActiveLabelCollection();
        int count = activeLabelCollection.getCount();
        Color textColor = (monochrome ? Color.getBlack() : axis.getTextColor()).copy();
        GridLine gridLine = axis.getGrids().getMajorLines();
        boolean isVisible = gridLine.isVisible();
        LineBuilder gridPen = chartElementBase.createLinePen(gridLine, 4);
        RichTextLayout richTextLayout = new RichTextLayout(textColor.copy(), 0, 0);
        // Uses the same scale as layout, so the rings line up with the plotted radii.
        double scale = radiusX / (max - min);
        // The height of the max label centres each label vertically on its ring at y - height / 2.
        int height = chartElementBase.graphics.measureText(labelsFormat.format(chartElementBase.maxValue), font).toSize().getHeight();
        int lastX = 0;
        int lastY = 0;
        // Rings start one step above min, so none is drawn at the centre. With min 0, max 100,
        // step 25 and radiusX 200, they fall at values 25, 50, 75 and 100, that is at radii 50,
        // 100, 150 and 200.
        double gridValue = min + absoluteStep;
        while (true) {
            if (gridValue > max) {
                break;
            }
            // Each ring starts at 270 degrees, which is spoke 0 in radar mode.
            double angle = 270.0d;
            int x = 0;
            int y = 0;
            int ringRadiusX = (int) ((gridValue - min) * scale);
            int ringRadiusY = ringRadiusX;
            if (isVisible && circular) {
                chartElementBase.graphics.drawEllipse(gridPen, centerX - ringRadiusY, centerY - ringRadiusY, ringRadiusY * 2, ringRadiusY * 2);
            }
            // The loop runs to spokeCount inclusive, so the last polygon edge returns to the spoke
            // 0 point.
            for (int spoke = 0; spoke <= spokeCount; spoke++) {
                GeometryMath.PolarPointInt polarPointInt = new GeometryMath.PolarPointInt(angle, ringRadiusX, ringRadiusY, centerX, centerY, 0, 0);
                GeometryMath.polarToCartesianInt(polarPointInt);
                x = polarPointInt.x;
                y = polarPointInt.y;
                if (spoke == 0) {
                    if (showLabels) {
                        // The label index divides the ring value by the axis label value and adds
                        // 0.1: 50 with min 0 and label value 25 gives 2.1 before
                        // floorWithTolerance.
                        richTextLayout.drawFormatted(chartElementBase.graphics, font, chartElementBase.formatAxisText(axis, count != 0 ? activeLabelCollection.getLabel((int) GeometryMath.floorWithTolerance(((gridValue - min) / axis.getLabelValue()) + 0.1d)) : labelsFormat.format(gridValue)), new Point2(x + 4, y - (height / 2)));
                    }
                    // Draws a short tick 4 pixels wide across spoke 0 at each ring.
                    chartElementBase.graphics.drawLine(gridPen, x - 2, y, x + 2, y);
                } else if (!isVisible || circular) {
                    break;
                } else {
                    chartElementBase.graphics.drawLine(gridPen, lastX, lastY, x, y);
                }
                angle += angleStep;
                lastX = x;
                lastY = y;
            }
            gridValue += absoluteStep;
        }
        richTextLayout.dispose();
        gridPen.dispose();
        return true;
    }

    /**
     * Unless isFirst is set, it draws the fill triangle and the line, then the start point's
     * marker and label. With no hit testing it returns true. While hit testing it returns false
     * when the line or the marker is hit, and the hit goes into resultIndex and resultValue.
     */
    private boolean connectSegment(DrawPoint drawPoint) {
        int previousPoint = drawPoint.value;
        boolean hit = false;
        boolean hitTesting = drawPoint.context.hitTesting;
        if (!drawPoint.isFirst) {
            if (getFillArea()) {
                Point2[] triangle = Point2.createArray(3);
                triangle[0].setX(drawPoint.startX);
                triangle[0].setY(drawPoint.startY);
                triangle[1].setX(drawPoint.x);
                triangle[1].setY(drawPoint.y);
                triangle[2].setX(drawPoint.endX);
                triangle[2].setY(drawPoint.endY);
                drawPoint.context.graphics.fillPolygon(drawPoint.context.fillBrush, triangle);
            }
            if (getShowLines()) {
                drawPoint.context.graphics.drawLine(drawPoint.context.linePen, drawPoint.startX, drawPoint.startY, drawPoint.x, drawPoint.y);
            }
            // A line hit sets context flag bit 1 and the result fields, but the marker is still
            // checked, and a marker hit takes over below.
            if (hitTesting && drawPoint.context.hitTest()) {
                drawPoint.resultIndex = drawPoint.index;
                drawPoint.resultValue = drawPoint.value;
                drawPoint.context.m_flags |= 1;
                hit = true;
                drawPoint.context.recordHit();
            }
        }
        // The marker is the start point's (value); the redraw of point 0 after the closing line has
        // value -1 and step 0.
        int step = drawPoint.value < 0 ? drawPoint.step : drawPoint.value;
        int interval;
        // A negative marker step means a marker every -step points, offset by interval - 1. With
        // -3, point 1 becomes 3 and gets a marker, and so do points 4 and 7. A positive step of 2
        // marks points 0, 2, 4 and so on, and 0 marks every point.
        if (drawPoint.context.markerSettings.step < 0) {
            interval = -drawPoint.context.markerSettings.step;
            step += interval - 1;
        } else {
            interval = MathUtil.max(drawPoint.context.markerSettings.step, (short) 1);
        }
        // The start point's own marker shape and label decide, not those of the point loaded after
        // it, so its attributes are asked for first (as a line asks before it marks its point).
        if ((drawPoint.context.m_flags & 192) != 0 && drawPoint.context.updateState(drawPoint.context.currentSeries, drawPoint.value, false)) {
            drawPoint.context.applyAttributes(true);
        }
        if (drawPoint.context.markerSettings.shape != 0 && step % interval == 0) {
            if ((drawPoint.context.m_flags & 192) != 0 && drawPoint.context.updateState(drawPoint.context.currentSeries, drawPoint.value, false)) {
                drawPoint.context.applyAttributes(true);
            }
            drawPoint.context.drawMarker(drawPoint.startX, drawPoint.startY, 0);
            if (hitTesting && drawPoint.context.hitTest()) {
                // A marker hit clears the bit 1 that a line hit may have set, and it returns at
                // once without drawing a label.
                drawPoint.context.m_flags &= -2;
                drawPoint.resultIndex = drawPoint.index;
                drawPoint.resultValue = drawPoint.value;
                return false;
            }
        }
        if (!hitTesting) {
            drawPoint.context.graphics.setClip(null);
            // No label is drawn for value -1, the redraw of point 0. currentPoint is swapped to
            // the start point only for the call and then restored.
            if (drawPoint.context.markerSettings.pointLabels.visible && previousPoint != -1) {
                // The label is the start point's: drawPointLabel writes the value of currentPoint.
                int point = drawPoint.context.currentPoint;
                drawPoint.context.currentPoint = previousPoint;
                // The flag is false only when value equals step, which happens for the closing
                // segment from layout.
                drawPoint.context.drawPointLabel(Point2.toFloatPoint(new Point2(drawPoint.startX, drawPoint.startY)), previousPoint != drawPoint.step);
                drawPoint.context.currentPoint = point;
            }
            return true;
        }
        // Reached only while hit testing with no marker hit: false when the line was hit, true
        // otherwise.
        return !hit;
    }

    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setHost(owner);
    }

    public void setHost(ChartContext2 m_ownerChart) {
        this.host = m_ownerChart;
    }

    public boolean hasHost() {
        return this.host != null;
    }

    public com.belnevo.sfxnet.System.Object getHost() {
        return (com.belnevo.sfxnet.System.Object) this.host;
    }

    /**
     * The cast throws ClassCastException if obj is some other non-null type.
     */
    public void setHostObject(com.belnevo.sfxnet.System.Object obj) {
        (this instanceof Attachable ? this : null).setHost((ChartContext2) obj);
    }

    /**
     * Clearing uses mask ^ -1, the bitwise complement: with mask 4, every bit except the Circular
     * bit is kept.
     */
    private void setFlag(int mask, boolean value) {
        if (value) {
            this.m_flags |= mask;
        } else {
            this.m_flags &= mask ^ (-1);
        }
        notifyChanged();
    }

    private void notifyChanged() {
        if (this.host != null) {
            this.host.updateIndex(16777248);
        }
    }

    @Override
    public String getName() {
        return "Radar / Polar";
    }

    /**
     * Copies the option bits and shares the same host reference; obj must be a Radar or the cast
     * throws.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFrom((Radar) obj);
        Radar radar = (Radar) obj;
        this.m_flags = radar.m_flags;
        this.host = radar.host;
        return this;
    }

    /**
     * Returns a new assembly object on each call.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Carries the arguments of one connectSegment call. startX and startY are the segment start
     * and marker position, x and y its end, and endX and endY the third fill vertex (the centre).
     * index is the series, step the point index tested against the marker interval, and value the
     * start point's index, or -1 for the redraw of point 0. The result fields come in holding the
     * previous hit and return holding the new one.
     */
    private static class DrawPoint {
        public ChartElementBase context;
        public int startX;
        public int startY;
        public int x;
        public int y;
        public int index;
        public int step;
        public int value;
        public boolean isFirst;
        public int endX;
        public int endY;
        public int resultIndex;
        public int resultValue;

        private DrawPoint(ChartElementBase context, int startX, int startY, int x, int y, int index, int step, int value, boolean isFirst, int endX, int endY, int resultIndex, int resultValue) {
            this.context = null;
            this.startX = 0;
            this.startY = 0;
            this.x = 0;
            this.y = 0;
            this.index = 0;
            this.step = 0;
            this.value = 0;
            this.isFirst = false;
            this.endX = 0;
            this.endY = 0;
            this.resultIndex = 0;
            this.resultValue = 0;
            this.context = context;
            this.startX = startX;
            this.startY = startY;
            this.x = x;
            this.y = y;
            this.index = index;
            this.step = step;
            this.value = value;
            this.isFirst = isFirst;
            this.endX = endX;
            this.endY = endY;
            this.resultIndex = resultIndex;
            this.resultValue = resultValue;
        }
    }
}
