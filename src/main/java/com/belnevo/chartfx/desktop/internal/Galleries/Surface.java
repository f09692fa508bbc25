/*
 * Renders a 3D surface as colour bands and also supplies the items for a ScrollableAxis listing,
 * one entry per band. layout runs once per point of each series. It keeps the previous series'
 * pixel positions in segments and, from the second series on, draws the quad between the two rows.
 * drawSurface clips each quad into value bands of one step and fills each band from the colors
 * array, or from a gradient when no colours are set. Calls need this order: initializing computes
 * step and stepCount; the first point of the first series builds the gradient and the contour pen;
 * the last point of the last series disposes the pen through reset.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.Axis;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.ChartRenderer;
import com.belnevo.chartfx.desktop.internal.DataSource;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.GradientColorIterator;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.ModeEventArgs;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.chartfx.desktop.internal.ScrollBehavior;
import com.belnevo.chartfx.desktop.internal.ScrollableAxis;
import com.belnevo.chartfx.desktop.internal.Shape3DRenderer;
import com.belnevo.chartfx.desktop.internal.ValueFormat;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TextBuffer;

public final class Surface extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, AttributesHolder, IDataBindable, ScrollableAxis
{
    /**
     * Null until attach or setOwner; getSteps, measure and colorAt with explicit colours read it
     * without a check, so they need an owner first.
     */
    private ChartContext2 host = null;


    /**
     * pointCount + 1 entries, each holding the x pixel and the value pixel (-1 for no value) last
     * stored for that point index.
     */
    private Point2[] segments = null;
    /**
     * The previous row's value pixel at the previously visited point, saved just before that entry
     * was overwritten.
     */
    private int lastY = 0;
    /**
     * Built only when no explicit colours are set.
     */
    private GradientColorIterator gradient = null;
    private int stepCount = 0;
    private LineBuilder contourBrush = null;
    private String name = null;
    /**
     * A positive value is a fixed step set by the caller. Zero or negative means automatic, and
     * computeStep stores its computed default negated so that isStepFixed stays false.
     */
    private double step = 0.0;
    private Color[] colors = null;
    private boolean showContourLines = false;
    private boolean showGridLines = false;



    public boolean isActive()
    {
        // Active only while the owner's chart title has this very instance as its gallery type.
        if (host != null)
            return host.getChartTitle().galleryType == this;

        return false;
    }


    public boolean isEnabled()
    {
        return false;
    }


    public DataSource getLabels()
    {
        return null;
    }


    public boolean getShowContourLines()
    {
        return showContourLines;
    }


    public void setShowContourLines(boolean value)
    {
        showContourLines = value;
        invalidateShape();
    }


    public boolean getShowGridLines()
    {
        return showGridLines;
    }


    public void setShowGridLines(boolean value)
    {
        showGridLines = value;
        invalidateShape();
    }


    public Color[] getColors()
    {
        return colors;
    }


    public void setColors(Color[] value)
    {
        if (value == null)
        {
            colors = null;
        }
        else
        {
            // Keeps a new array of the same length filled from the argument, not the caller's
            // array object.
            colors = Color.createArray(value.length);
            Array.wrap(value).copyTo(Array.wrap(colors), 0);
        }

        invalidate(560);
    }


    public double getStep()
    {
        // An automatic (negative) step is reported as 0.
        return step < 0.0 ? 0.0 : step;
    }


    public void setStep(double value)
    {
        step = value;
        invalidate(560);
    }


    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setOwner(owner);
    }

    public void setOwner(ChartContext2 owner)
    {
        host = owner;
    }


    public boolean hasOwner()
    {
        return host != null;
    }


    public com.belnevo.sfxnet.System.Object getOwner()
    {
        return (com.belnevo.sfxnet.System.Object) host;
    }


    public void attach(com.belnevo.sfxnet.System.Object owner)
    {
        this.setOwner((ChartContext2) owner);
    }


    private boolean hasNoColors()
    {
        return (colors == null) || (colors.length == 0);
    }


    private void initGradient(Color startColor, Color endColor, int targetStepCount)
    {
        // With explicit colours no gradient is built; colorAt then never touches it.
        if (hasNoColors())
        {
            if (endColor.isEmpty())
                endColor.assign(GraphicsUtil.adjustLuminance(startColor.copy(), 0.0F));
            // The legend runs the bands the other way, from the secondary colour.
            if (startColor.isEmpty())
                startColor.assign(GraphicsUtil.adjustLuminance(endColor.copy(), 0.0F));

            gradient = new GradientColorIterator(startColor.copy(), endColor.copy(), targetStepCount);
        }
    }


    private void updateGradient()
    {
        // Rewinds the gradient so each quad's band loop starts again from the first colour.
        if (hasNoColors())
            gradient.reset();
    }


    private Color colorAt(int index)
    {
        // The gradient ignores index and returns colours in sequence, so callers must ask in band
        // order after a rewind.
        if (hasNoColors())
            return gradient.next();

        // Explicit colours cycle by index: with 3 colours, band 4 takes colors[1], and an empty
        // entry there is replaced by the palette colour at index 1.
        Color c = colors[index % colors.length].copy();
        if (c.isEmpty())
            c.assign(host.getPaletteColor(index % colors.length));

        return c;
    }


    private double computeStep(Axis axis, double low, double high)
    {
        // Recomputed on every call while not fixed, so an automatic step follows the axis. For
        // example, with an axis step of 0 and a range of 0 to 50, step becomes -5 and 5 is
        // returned.
        if (step <= 0.0)
        {
            step = -axis.getAbsoluteStep();
            if (step >= 0.0)
                step = -MathUtil.abs((high - low) / 10.0);    // Computed default must be negative.
        }

        return MathUtil.abs(step);
    }


    public void serialize(boolean writing, IPropertyNotifier w)
    {
        IPropertyNotifier.BooleanPropertyArgs booleanArgs;

        // Each property is handed to the notifier and read back from its args, so this one method
        // both emits and takes in the values.
        booleanArgs = new IPropertyNotifier.BooleanPropertyArgs("ShowContourLines", showContourLines, false);
        w.notifyBooleanProperty(booleanArgs);
        showContourLines = booleanArgs.enabled;

        booleanArgs = new IPropertyNotifier.BooleanPropertyArgs("ShowGridLines", showGridLines, false);
        w.notifyBooleanProperty(booleanArgs);
        showGridLines = booleanArgs.enabled;

        colors = (Color[]) Array.unwrap((Array) w.resolveValue("Colors", Array.wrap(colors), null, 96));
    }


    public void reset()
    {
        // Disposes the shared contour pen; layout calls this after the last point of the last
        // series.
        if (contourBrush != null)
        {
            contourBrush.dispose();
            contourBrush = null;
        }
    }


    public int getSeriesCount(int type)
    {
        return 1;
    }


    public long getFlags(int type)
    {
        if (type == 10)
            return 1079056136L;

        return 1079064328L;
    }


    public com.belnevo.sfxnet.System.Object getProperty(int message, int command, com.belnevo.sfxnet.System.Object argument, ChartElementBase element)
    {
        switch (command)
        {
        // Command 1 hands out a new ScrollBehavior on each call.
        case 1:
            return new ScrollBehavior();

        case 9:
            // Command 9 sets the name reported by getName, and a non-string argument clears it
            // back to the default.
            name = argument instanceof com.belnevo.sfxnet.System.String
                    ? com.belnevo.sfxnet.System.String.unbox(argument) : null;
            return null;

        default:
            return null;
        }
    }


    public void layout(IGalleryType.GalleryRenderArgs args)
    {
        int topLeft = 0;
        int topRight = 0;

        if (args.element.initializing)
        {
            // Reallocated only when the point count changes, so stored pixels survive between
            // passes of the same size.
            if (segments == null || segments.length != args.element.plotInfo.pointCount + 1)
                segments = Point2.createArray(args.element.plotInfo.pointCount + 1);

            double step = computeStep(args.element.valueAxis, args.element.valueMin, args.element.valueMax);
            // Number of bands: a range of 0 to 45 with step 10 gives ceil(4.5) = 5, and
            // drawSurface clamps the last band to 45.
            stepCount = (int) MathUtil.abs(MathUtil.ceiling((args.element.valueMax - args.element.valueMin) / step));
        }

        // Gradient and contour pen are set up once, at the first point of the first series.
        if (args.element.pointIndex == 0 && args.element.seriesIndex == args.element.firstSeries)
        {
            initGradient(args.element.attributes.color.copy(), args.element.attributes.secondaryColor.copy(), stepCount);

            if (!showGridLines && !showContourLines)
                contourBrush = null;
            else
                contourBrush = (LineBuilder) args.element.pen.copy();
        }

        int bottomLeft = args.element.origin.x;
        // -1 marks a missing value, and drawSurface skips any quad that has such a corner.
        int bottomRight = args.element.hasValue ? (int)args.element.valueY : -1;

        // A quad needs a previous point in this row and a previous series row, so the first point
        // and the first series only record positions.
        if (args.element.hasValue && args.element.pointIndex != args.element.firstPoint && args.element.seriesIndex != args.element.firstSeries)
        {
            int dir = 0;

            // Points are walked backward when lastPoint < firstPoint, so the neighbour already
            // visited is pointIndex - dir.
            dir = args.element.lastPoint < args.element.firstPoint ? -1 : 1;
            // Corners are this row's x and value, the previous row's x and value at this point,
            // the previous row's value at the previous point (lastY), and this row's value at the
            // previous point, which was already overwritten.
            drawSurface(args.element, bottomLeft, segments[args.element.pointIndex].getX(), bottomRight, segments[args.element.pointIndex].getY(),
                             lastY, segments[args.element.pointIndex - dir].getY());
        }

        // Must be read before the overwrite below, because the next point needs the previous row's
        // value here as its y01.
        lastY = segments[args.element.pointIndex].getY();

        segments[args.element.pointIndex].setX(bottomLeft);
        segments[args.element.pointIndex].setY(bottomRight);

        args.resultCode = 1;
        args.resultFlag = 0;

        if (args.element.pointIndex == args.element.lastPoint && args.element.seriesIndex == args.element.lastSeries)
        {
            IGalleryType g = this;
            // Disposes the contour pen once the whole surface has been laid out.
            g.reset();
        }
    }


    private void drawSurface(ChartElementBase span, int x0, int x1, int y0, int y1, int y01, int y11)
    {
        if (y0 == -1 || y1 == -1 || y01 == -1 || y11 == -1)
            return;

        ChartRenderer renderer = span.owner;
        Point3D[] quad = Point3D.createArray(4);

        int dir = span.lastPoint < span.firstPoint ? -1 : 1;
        // z is the origin depth plus span.depth scaled for this point index. endZ lies one slice
        // further along dir: with depth 100, 10 points and dir 1, endZ = z - 111.
        int z = span.origin.z + GraphicsUtil.scaleInt(span.depth, span.pointIndex, span.plotInfo.pointCount);
        int endZ = z - dir * (span.depth + span.depth / span.plotInfo.pointCount + 1);

        // Corners 0 and 3 sit at this point's depth and corners 1 and 2 at endZ, so the quad spans
        // one slice between the two rows.
        quad[0].x = x1;
        quad[0].y = y1;
        quad[0].z = z;
        quad[1].x = x1;
        quad[1].y = y01;
        quad[1].z = endZ;
        quad[2].x = x0;
        quad[2].y = y11;
        quad[2].z = endZ;
        quad[3].x = x0;
        quad[3].y = y0;
        quad[3].z = z;

        // The quad is split in two triangles when both diagonal corners lie on the same side of the others.
        boolean splitity = ((quad[0].y > quad[1].y) && (quad[0].y > quad[3].y) &&
                          (quad[2].y > quad[1].y) && (quad[2].y > quad[3].y)) ||
                          ((quad[0].y < quad[1].y) && (quad[0].y < quad[3].y) &&
                          (quad[2].y < quad[1].y) && (quad[2].y < quad[3].y));

        Point3D[] vertex = Point3D.createArray(8);
        Axis axis = span.valueAxis;
        double min = span.valueMin;
        double max = span.valueMax;
        double step = computeStep(axis, min, max);
        // Bands are counted from the base pixel.
        int bandStart = span.basePixel;
        int bandEnd = 0;
        double y = min;

        updateGradient();

        // Bands run from the base pixel up in step increments, with the last one clamped to max.
        // Each band reaches one pixel past the previous band's edge, back toward the base pixel,
        // whichever way the axis runs (a turned chart's value pixels grow with the values).
        for (int i = 0; i < stepCount; ++i)
        {
            Color peek = colorAt(i).copy();
            Brush brush = new SolidBrush(peek.copy());
            // With grid lines, every band is outlined with the shared contour pen; otherwise each
            // band gets its own pen in the band colour, which is disposed at the end of the loop.
            LineBuilder d = showGridLines ? contourBrush : new LineBuilder(brush);
            LineBuilder c = showContourLines && !showGridLines ? contourBrush : null;

            y += step;

            if (y > max)
                y = max;

            bandEnd = bandStart;
            bandStart = axis.valueToPixel(y);
            bandEnd += bandStart > bandEnd ? -1 : 1;
            // Example: base pixel 200 and a first band edge at 180 give bandStart 180, bandEnd 201
            // (200 + 1, since 180 < 200), so low is 180 and high 201.
            int low = MathUtil.min(bandStart, bandEnd);
            int high = MathUtil.max(bandStart, bandEnd);

            if (splitity)
            {
                int copy = -1;

                // Restores corner 1, which the second triangle overwrote with corner 3 in the
                // previous band.
                quad[1].x = x1;
                quad[1].y = y01;
                quad[1].z = endZ;

                // Clips the triangle of corners 0, 1 and 2 to the band and returns the vertex
                // count, 0 when the triangle misses the band.
                copy = Shape3DRenderer.clipPolygonToBand(quad, vertex, low, high, 3);
                if (copy != 0)
                {
                    renderer.drawPolyline(span.graphics, vertex, copy, brush, d);
                    // bandEnd is passed as the level, so only edges lying on that pixel row become
                    // contour lines.
                    drawContourLine(span.graphics, renderer, vertex, copy, bandEnd, c);
                }

                // Putting corner 3 into slot 1 makes the second triangle 0, 3, 2, which shares the
                // 0 to 2 diagonal with the first.
                quad[1].x = x0;
                quad[1].y = y0;
                quad[1].z = z;
                copy = Shape3DRenderer.clipPolygonToBand(quad, vertex, low, high, 3);
                if (copy != 0)
                {
                    renderer.drawPolyline(span.graphics, vertex, copy, brush, d);
                    drawContourLine(span.graphics, renderer, vertex, copy, bandEnd, c);
                }
            }
            else
            {
                int num = Shape3DRenderer.clipPolygonToBand(quad, vertex, low, high, 4);
                if (num != 0)
                {
                    renderer.drawPolyline(span.graphics, vertex, num, brush, d);
                    drawContourLine(span.graphics, renderer, vertex, num, bandEnd, c);
                }
            }

            brush.dispose();
            if (!showGridLines)
                d.dispose();
        }
    }


    private void drawContourLine(GraphicsContext graphics, ChartRenderer renderer, Point3D[] vertex, int num, int level, LineBuilder c)
    {
        if (showContourLines && !showGridLines)
        {
            int j = 0;

            // (i + 1) % num includes the closing edge from the last vertex back to vertex 0.
            for (int i = 0; i < num; ++i)
            {
                j = (i + 1) % num;

                if ((vertex[j].y == vertex[i].y) && (vertex[i].y == level))
                    renderer.drawBlock(graphics, c, vertex[j].x, vertex[j].y, vertex[j].z, vertex[i].x, vertex[i].y, vertex[i].z);
            }
        }
    }


    public boolean canRender(ChartElementBase span)
    {
        return false;
    }


    public void beginItems(ScrollableAxis.BeginArgs args)
    {
        int steps = this.getSteps();

        args.fullHeight = true;
        // Entries run from the top band down to 0, or upward when inverted. pointIndex starts one
        // step before firstPoint, so the first nextItem lands on it: with 5 steps, not inverted,
        // it gives first 4, last 0, direction -1, pointIndex 5.
        args.context.firstPoint = steps - 1;
        args.context.lastPoint = 0;

        if (args.inverted)
        {
            GraphicsUtil.IntPair pair = new GraphicsUtil.IntPair(args.context.firstPoint, args.context.lastPoint);
            GraphicsUtil.swapInts(pair);

            args.context.firstPoint = pair.first;
            args.context.lastPoint = pair.second;
        }

        args.context.direction = args.inverted ? 1 : -1;
        args.context.pointIndex = args.context.firstPoint - args.context.direction;

        args.context.current = 0;

        if (args.inverted)
            initGradient(args.context.attributes.color.copy(), args.context.attributes.secondaryColor.copy(), steps);
        else
            initGradient(args.context.attributes.secondaryColor.copy(), args.context.attributes.color.copy(), steps);
    }


    public void onPrepare(ChartElementBase span)
    {
    }


    public boolean nextItem(ScrollableAxis.ItemArgs args)
    {
        args.text = null;
        args.label = null;
        args.data = null;
        args.index = -1;

        // Ends once the last index has been produced.
        if (args.context.pointIndex == args.context.lastPoint)
            return false;

        args.context.pointIndex += args.context.direction;
        args.index = args.context.pointIndex;

        Axis axis = args.context.valueAxis;
        double step = computeStep(axis, args.context.valueMin, args.context.valueMax);

        ValueFormat f = axis.getEffectiveFormat();
        TextBuffer tb = new TextBuffer();
        String strMax = f.format(axis.getMax());
        String strMin = f.format(axis.getMin());

        // Both bounds are padded to the wider of the formatted axis min and max so the entries
        // line up; with min 0 and step 10, entry 2 reads 20 - 30.
        int maxLen = MathUtil.max(com.belnevo.sfxnet.System.String.getLength(strMax), com.belnevo.sfxnet.System.String.getLength(strMin));

        tb.append(com.belnevo.sfxnet.System.String.padLeft(f.format(axis.getMin() + step * args.context.pointIndex), maxLen, ' '));
        tb.append(" - ");
        tb.append(com.belnevo.sfxnet.System.String.padLeft(f.format(axis.getMin() + step * (args.context.pointIndex + 1)), maxLen, ' '));

        args.text = tb.toString();

        args.context.attributes.fillMode = 0;
        // colorAt is called once per entry in order, which keeps a gradient in step with the
        // entries.
        args.context.attributes.color.assign(colorAt(args.context.pointIndex));
        args.context.refresh(true);

        return true;
    }


    public Image2 measure(ScrollableAxis.SizeArgs args)
    {
        args.symbolSize.assign(Image2.Empty);

        Axis axis = host.getChartTitle().axisY;
        ValueFormat f = axis.getEffectiveFormat();
        String strMax = f.format(axis.getMax());
        String strMin = f.format(axis.getMin());

        int maxLen = MathUtil.max(com.belnevo.sfxnet.System.String.getLength(strMax), com.belnevo.sfxnet.System.String.getLength(strMin));
        // Width sample: a run of 9s twice the widest bound label, plus the separator.
        String res = com.belnevo.sfxnet.System.String.padLeft(com.belnevo.sfxnet.System.String.Empty, maxLen * 2, '9') + " - ";

        args.scaled = true;

        return args.graphics.measureText(res, args.font).toSize();
    }


    public int getSteps()
    {
        Axis axis = host.getChartTitle().axisY;
        Axis.NormalizedRange r = new Axis.NormalizedRange(0.0, 0.0, true);
        axis.getRangeNormalized(r);

        double step = computeStep(axis, r.min, r.max);

        // The step comes from the normalized range, but the count uses the raw axis span; 0 to 100
        // with step 20 gives 5.
        return (int) MathUtil.ceiling((axis.getMax() - axis.getMin()) / step);
    }


    /**
     * The legend lists one entry per band.
     */
    public int getLineCount()
    {
        return getSteps();
    }


    public boolean hitTest(Chart chart, int origin, ModeEventArgs args)
    {
        return false;
    }


    private void invalidateShape()
    {
        invalidate(32);
    }


    private void invalidate(int flags)
    {
        // Does nothing without an owner; 0x1000000 is ORed into every request.
        if (host != null)
            host.updateIndex(flags | 0x1000000);
    }


    @Override
    public String getName()
    {
        if (name != null)
            return name;

        return "Surface";
    }


    public boolean isStepFixed()
    {
        // Automatic steps are stored negative, so only a caller-set positive step counts as fixed.
        return step > 0.0;
    }


    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object)
    {
        // A non-Surface argument fails this cast. The copy is shallow: segments, gradient,
        // contourBrush and colors end up shared with the source.
        super.copyFrom((Surface) object);
        host = ((Surface) object).host;
        segments = ((Surface) object).segments;
        lastY = ((Surface) object).lastY;
        gradient = ((Surface) object).gradient;
        stepCount = ((Surface) object).stepCount;
        contourBrush = ((Surface) object).contourBrush;
        name = ((Surface) object).name;
        step = ((Surface) object).step;
        colors = ((Surface) object).colors;
        showContourLines = ((Surface) object).showContourLines;
        showGridLines = ((Surface) object).showGridLines;
        return this;
    }


    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }
}
