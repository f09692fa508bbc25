/*
 * Models one pane of a chart: a stacked area holding a collection of Y axes, an optional title, a
 * background fill and inside background, and a proportion and separation that size it against
 * other panes. Layout runs in a fixed order: measure stores axisSize from the title height and
 * separation, applyScale then uses axisSize to compute insetStart and insetEnd, and getInnerBounds
 * and getTitleBounds apply those insets to the element's marker rectangle. The paint, paintAxes,
 * hitTestAxes and hitTest methods all work from those bounds and skip a hidden pane. Setters
 * report changes through chart.updateIndex only while a chart is attached, and serialize moves the
 * same properties through an IPropertyNotifier.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.NullArgumentException;

/**
 * A pane built with a chart starts with index -1, so isValid stays false until setIndex,
 * restoreState or serialize assigns an index.
 */
public class Pane extends Element2 implements AxisBase, ChartContext, HitResult, Attachable, AttributesHolder, IDataBindable, Disposable {
    private ChartContext2 chart;
    private ColorIndexSpec backFill;
    private Title title;
    /**
     * insetStart and insetEnd come only from applyScale and resetInsets. getInnerBounds subtracts
     * them along X when the element is enabled and along Y otherwise.
     */
    private int insetStart;
    private int insetEnd;
    /**
     * Starts at 1.0 and is subtracted from ScaleParams.value in applyScale.
     */
    private double proportion;
    /**
     * A negative separation tells measure to use its defaults: 4 beside a title, 15 without one in
     * a vertical layout, and 0 in a horizontal one.
     */
    private int separation;
    /**
     * Cached by measure and read by applyScale and getTitleBounds. It stays at -1 until measure
     * first runs.
     */
    private int axisSize;
    /**
     * Item 0 of this collection is the pane's main Y axis, which getAxisY and setAxisY read and
     * write.
     */
    private AxisYCollection axes;
    /**
     * Stored as an Adornment2. The getter returns it only when it also implements IBackground.
     */
    private Adornment2 insideBackground;
    private int index;
    private boolean visible;
    /**
     * Used by measure only when there is no title, the separation is negative and the layout is
     * not horizontal.
     */
    private static final int defaultOffset = 15;
    private static final int padding = 4;

    /**
     * Has no chart, so the pane is not valid and invalidations do nothing until a chart is
     * attached.
     */
    public Pane() {
        this(null);
    }

    /**
     * The index assigned after delegation overrides the -1 default the chart constructor sets.
     */
    public Pane(int index) {
        this(null);
        this.index = index;
    }

    /**
     * The first block zeroes every field and the second sets the real defaults. The axes
     * collection is built against the given chart, which may be null.
     */
    public Pane(ChartContext2 chart) {
        this.chart = null;
        this.backFill = new ColorIndexSpec();
        this.title = null;
        this.insetStart = 0;
        this.insetEnd = 0;
        this.proportion = 0.0;
        this.separation = 0;
        this.axisSize = 0;
        this.axes = null;
        this.insideBackground = null;
        this.index = 0;
        this.visible = false;

        this.chart = chart;
        // The -1 values mark the index, separation and axisSize as not yet assigned or measured.
        this.index = -1;
        this.separation = -1;
        this.proportion = 1.0;
        this.axisSize = -1;
        this.axes = new AxisYCollection(chart, this);
        this.backFill.resetTo(2);
        this.visible = true;
    }

    public int getInsetStart() {
        return this.insetStart;
    }

    public int getInsetEnd() {
        return this.insetEnd;
    }

    public int getIndex() {
        return this.index;
    }

    public ChartContext2 getChart() {
        return this.chart;
    }

    /**
     * The same constant for every pane, whatever its state.
     */
    public int getKind() {
        return 2;
    }

    public com.belnevo.sfxnet.System.Object getTag() {
        return null;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Stores the flag even without a chart. The invalidation mask is forwarded only when a chart
     * is attached.
     */
    public void setVisible(boolean value) {
        this.visible = value;
        this.invalidate(1052719);
    }

    public AxisYCollection getAxes() {
        return this.axes;
    }

    public AxisY getAxisY() {
        return this.axes.getItemAxisY(0);
    }

    public void setAxisY(AxisY value) {
        // A null axis is rejected before the collection is touched, so item 0 is never left
        // removed.
        if (value == null) {
            throw new NullArgumentException();
        }
        this.axes.removeAt(0);
        // The axis stands in this pane: the series on it and the layout read their pane from it.
        value.setPane(this);
        this.axes.replaceAt(0, value);
    }

    public double getProportion() {
        return this.proportion;
    }

    /**
     * Uses the same invalidation mask as setSeparation and setTitle, because each change alters
     * the pane layout.
     */
    public void setProportion(double value) {
        this.proportion = value;
        this.invalidate(32 | 16);
    }

    public int getSeparation() {
        return this.separation;
    }

    public void setSeparation(int value) {
        this.separation = value;
        this.invalidate(32 | 16);
    }

    /**
     * Creates the title lazily on first use, sets alignment 0 as both default and current
     * alignment, and binds it to the current chart. Later calls return the same instance.
     */
    public Title getTitleOrCreate() {
        if (this.title == null) {
            this.title = new Title();
            this.title.setDefaultAlignment(0);
            this.title.setAlignment(this.title.getDefaultAlignment());
            ExtensionBinder.bind(this.title, this.chart);
        }
        return this.title;
    }

    /**
     * A null title is accepted. measure then reserves no title height and showsTitle and hasTitle
     * report false.
     */
    public void setTitle(Title value) {
        this.title = value;
        // Bound as setChart binds it, so a title given to a pane in a chart takes the chart's colours and font.
        ExtensionBinder.bind(this.title, this.chart);
        this.invalidate(32 | 16);
    }

    public IBackground getInsideBackground() {
        return this.insideBackground instanceof IBackground ? (IBackground) this.insideBackground : null;
    }

    /**
     * A value that is not an Adornment2 is stored as null. The adornment is handed the chart only
     * when the chart is a ChartDataHandler, and is given null otherwise.
     */
    public void setInsideBackground(IBackground value) {
        this.insideBackground = value instanceof Adornment2 ? (Adornment2) value : null;
        if (this.insideBackground != null) {
            this.insideBackground.setChart(this.getChart() instanceof ChartDataHandler handler ? handler : null);
        }
        this.invalidateLayout();
    }

    /**
     * Resolution goes through the chart, so an unset fill can still yield a colour from the chart.
     * Several callers treat an ARGB of 0 as having no colour.
     */
    public Color getBackColor() {
        return this.backFill.resolveColor(this.chart);
    }

    /**
     * Stores a copy of the colour, so later changes to the caller's Color do not reach the fill.
     */
    public void setBackColor(Color value) {
        this.backFill.setFillColor(value.copy());
        this.invalidateLayout();
    }

    /**
     * Requires an attached chart. drawArea is called first, and the inner bounds are then measured
     * against the chart's legend element.
     */
    public ObjectState getBounds() {
        Debug.assertTrue(this.chart != null);
        this.chart.drawArea(null, false, ObjectState.EMPTY.copy());
        return this.getInnerBounds(this.chart.getLegend());
    }

    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setChart(owner);
    }

    /**
     * Rebinds both the axes and the title to the new chart and restores the title's default
     * alignment of 0. It does not invalidate anything.
     */
    public void setChart(ChartContext2 value) {
        this.chart = value;
        ExtensionBinder.bind(this.axes, value);
        ExtensionBinder.bind(this.title, value);
        if (this.title != null) {
            this.title.setDefaultAlignment(0);
        }
    }

    public void setIndex(int value) {

        this.index = value;
    }

    /**
     * A pane is valid only with a chart attached and an index other than -1.
     */
    public boolean isValid() {
        return this.chart != null && this.index !=
                -1;
    }

    /**
     * Captures only the chart and the index. restoreState puts them back through setChart, which
     * also rebinds axes and title, and then setIndex.
     */
    public com.belnevo.sfxnet.System.Object saveState() {
        return new PaneState(this.chart, this.index);
    }

    public void restoreState(com.belnevo.sfxnet.System.Object state) {
        (this instanceof Attachable ? (Attachable) this : null).setChart(((state instanceof PaneState ? (PaneState) state : null)).chart);
        (this instanceof AxisBase ? (AxisBase) this : null).setIndex(((state instanceof PaneState ? (PaneState) state : null)).index);
    }

    /**
     * The value each notifier call returns replaces the field. Defaults are Index 0, Proportion
     * 1.0, Separation -1 and Visible true. Bits 16 and 8 of notifier.getFileContents() gate the
     * background properties and the title, while Axes is always processed.
     */
    public void serialize(boolean isBinary, IPropertyNotifier notifier) {
        // The file-contents mask is read once, and bits 16 and 8 gate the optional groups below.
        int resolveMask = notifier.getFileContents();
        IPropertyNotifier.IntPropertyArgs indexArgs = new IPropertyNotifier.IntPropertyArgs("Index", this.index, 0);
        notifier.notifyIntProperty(indexArgs);
        // Writing each result back makes the same code serve both saving and loading.
        this.index = indexArgs.value;
        IPropertyNotifier.DoublePairPropertyArgs proportionArgs = new
                IPropertyNotifier.DoublePairPropertyArgs("Proportion", this.proportion, 1.0);
        notifier.notifyDoublePairProperty(proportionArgs);
        // Only the first value of the pair becomes the proportion.
        this.proportion =
                proportionArgs.first;
        IPropertyNotifier.IntPropertyArgs separationArgs =
                new IPropertyNotifier.IntPropertyArgs("Separation",
                        this.separation, -1);
        notifier.notifyIntProperty(separationArgs);
        this.separation =
                separationArgs.value;
        if ((resolveMask & 16) != 0) {
            this.backFill.applyStyle("BackColor", notifier);
            this.insideBackground = ((Adornment2) notifier.resolveValue("InsideBackground",
                    (com.belnevo.sfxnet.System.Object) this.insideBackground, null, 64));
        }
        // The returned collection replaces the field, so on load it supersedes the one the
        // constructor created.
        this.axes = (AxisYCollection) notifier.resolveValue("Axes",
                (com.belnevo.sfxnet.System.Object) this.axes, "AxisYCollection", 256 | 4);
        if ((resolveMask & 8) != 0) {
            this.title = (Title) notifier.resolveValue("Title",
                    (com.belnevo.sfxnet.System.Object) this.title, "Title", 0);
        }
        IPropertyNotifier.BooleanPropertyArgs visibleArgs = new
                IPropertyNotifier.BooleanPropertyArgs("Visible", this.visible, true);
        notifier.notifyBooleanProperty(visibleArgs);
        this.visible = visibleArgs.enabled;
    }

    @Override
    public void dispose() {
        ((Disposable) this.axes).dispose();
        if (this.title != null) {
            ((Disposable) this.title).dispose();
        }
    }

    /**
     * Shorthand for invalidate(32). Like invalidate, it does nothing while detached.
     */
    private void invalidateLayout() {
        if (this.chart != null) {
            this.chart.updateIndex(32);
        }
    }

    /**
     * With no chart attached, setters only store their value and nothing is queued for redraw.
     */
    private void invalidate(int index) {
        if (this.chart != null) {
            this.chart.updateIndex(index);
        }
    }

    /**
     * Example: a title 20 high gives 24 with separation -1 and 30 with separation 10. With no
     * title and separation -1 it gives 15 vertically and 0 horizontally. A title of height 0 is
     * treated like no title.
     */
    public int measure(GraphicsContext g, boolean isHorizontal) {
        int size1 = 0;
        if (this.title != null) {
            size1 = this.title.measureHeight(g);
        }
        if (size1 > 0) {
            if (this.separation < 0) {
                this.axisSize = size1 + 4;
            } else {
                this.axisSize = size1 + this.separation;
            }
        } else if (this.separation < 0) {
            this.axisSize = size1 + (isHorizontal ? 0 : defaultOffset);
        } else {
            this.axisSize = size1 + this.separation;
        }
        return this.axisSize;
    }

    public void layoutAxes(Pane.LayoutArgs args) {
        // A hidden pane leaves args.rect exactly as the caller passed it.
        if (!this.visible) {
            return;
        }
        AxisCollection.LayoutArgs areaArgs = new AxisCollection.LayoutArgs(args.element, args.graphics, args.offset, args.rect);
        this.axes.layoutAxes(areaArgs);
        // Copies the area the axes laid out back into the caller's rectangle, so the caller sees
        // the shrunken area.
        args.rect.assign(areaArgs.buffer);
    }

    public void paintAxes(ChartElement element, GraphicsContext g, int orientation, int defaultOrientation) {
        if (!this.visible) {
            return;
        }
        // Each axis is laid out with this pane's current insets, so applyScale must have run
        // first.
        ChildList list = (ChildList) this.axes;
        Iterator2 it = list.getEnumerator();
        while (it.moveNext()) {
            Axis axis = (Axis) it.getCurrent();
            axis.layoutAxis(element, g, orientation, defaultOrientation, this.insetStart, this.insetEnd);
        }
    }

    public int hitTestAxes(SeriesPainter painter, ObjectState[] hotHit, int exceptFlags) {
        if (!this.visible) {
            return 0;
        }
        // Bit 32768 in exceptFlags makes the title draw through paintTitle before the axes are
        // measured.
        if ((exceptFlags & 32768) != 0) {
            this.paintTitle(painter);
        }
        return this.axes.measureAll(painter, hotHit, exceptFlags);
    }

    public void paint(SeriesPainter surface, Adornment2 adornment, boolean all) {
        if (!this.visible) {
            return;
        }
        // Surface flag 256 selects the frame drawing of paintFrame, and otherwise flat axis lines
        // are drawn. Axes render afterwards only when all is true.
        if (surface.hasFlag(256)) {
            this.paintFrame(surface);
        } else {
            this.paintAxisLines(surface, adornment);
        }
        if (all) {
            this.axes.renderAll(surface);
        }
    }

    private void paintAxisLines(ChartElementBase elem, Adornment2 adornm) {
        // Under layout flag 512 the colour is forced to white in place of the pane's back colour.
        Color clr = (elem.hasLayoutFlag(512) ? Color.getWhite() : this.getBackColor()).copy();
        // A pane's own inside background overrides the adornment passed in by the caller.
        if (this.getInsideBackground() != null) {
            adornm = this.insideBackground;
        }
        // reset is true for any colour other than white or whenever an adornment is present.
        boolean reset = !Color.areEqual(clr.copy(), Color.getWhite().copy()) || adornm != null;
        ObjectState layoutArea = this.getInnerBounds(elem.element).copy();
        // The background is filled only for a colour other than white or when an adornment applies, and only
        // if bit 2 of elem.flags is set. The graphics tag names this pane just while it paints.
        if (reset && (elem.flags & 2) != 0) {
            elem.graphics.setTag(this);
            GraphicsUtil.BackgroundArgs bgArgs = new GraphicsUtil.BackgroundArgs(elem.graphics, layoutArea, adornm, clr);
            GraphicsUtil.paintBackground(bgArgs);
            layoutArea.assign(bgArgs.bounds);
            elem.graphics.setTag(null);
        }
        // Kind 1 draws an adornment frame around the area, grown by one pixel each way. Kinds 2
        // and 3 draw individual border lines.
        switch (elem.kind) {
            case 1:
                if (!elem.hasLayoutFlag(512)) {
                    layoutArea.setWidth(layoutArea.getWidth() + 1);
                    layoutArea.setHeight(layoutArea.getHeight() + 1);
                    AdornmentPainter.AdornmentArgs adnArgs = new
                            AdornmentPainter.AdornmentArgs(elem.graphics, layoutArea, 66, 15, (this.getBackColor().toArgb() != 0 ? this.getBackColor() : this.getChart().getColor(0)).copy(),
                            false);
                    AdornmentPainter.paintAdornment(adnArgs);
                    layoutArea.assign(adnArgs.bounds);
                    break;
                }
                // with layout flag 512 the frame is drawn with plain lines, as for kinds 2 and 3
            case 2:
            case 3: {
                boolean hiddenV12;
                boolean hiddenV3;
                boolean hiddenV1;
                boolean hiddenV2;
                // Kind 2 draws only the sides whose bits are set in the element's borderMask. Kind
                // 3, and kind 1 under flag 512, draw all four sides.
                if (elem.kind == 2) {
                    ChartElement parentElem = elem.element;
                    // bits of the border mask for the left, right, bottom and top sides
                    int leftMask;
                    int rightMask;
                    int bottomMask;
                    int topMask;
                    if (parentElem.enabled) {
                        leftMask = 8;
                        rightMask = 2;
                        bottomMask = 1;
                        topMask = 4;
                    } else {
                        leftMask = 1;
                        rightMask = 4;
                        bottomMask = 8;
                        topMask = 2;
                    }
                    hiddenV12 = (parentElem.borderMask & leftMask) != 0;
                    hiddenV3 = (parentElem.borderMask & rightMask) != 0;
                    hiddenV1 = (parentElem.borderMask & bottomMask) != 0;
                    hiddenV2 = (parentElem.borderMask & topMask) != 0;
                } else {
                    hiddenV1 = true;
                    hiddenV2 = hiddenV1;
                    hiddenV3 = hiddenV2;
                    hiddenV12 = hiddenV3;
                }
                // Black under layout flag 512. Otherwise the empty colour is passed to createPen.
                Color frameColor = (elem.hasLayoutFlag(512) ? Color.getBlack() : Color.Empty).copy();
                // The first axis's line style draws the left and right sides, and the second
                // axis's draws the top and bottom.
                Axis leftAxis = elem.firstAxis;
                LineBuilder pen = leftAxis.getAxisLine().createPen(frameColor.copy());
                // The finally block disposes the pen even when a draw call throws.
                try {
                    if (hiddenV12) {
                        // Style bit 0x40000 only reverses the direction each line is drawn in: top
                        // to bottom, or right to left for horizontals. The endpoints stay the
                        // same.
                        if ((leftAxis.getStyle() & 0x40000) != 0) {
                            elem.graphics.drawLine(pen, layoutArea.getLeft(), layoutArea.getTop(), layoutArea.getLeft(), layoutArea.getBottom());
                        } else {
                            elem.graphics.drawLine(pen, layoutArea.getLeft(), layoutArea.getBottom(), layoutArea.getLeft(), layoutArea.getTop());
                        }
                    }
                    if (hiddenV3) {
                        if ((leftAxis.getStyle() & 0x40000) != 0) {
                            elem.graphics.drawLine(pen, layoutArea.getRight(), layoutArea.getTop(), layoutArea.getRight(), layoutArea.getBottom());
                        } else {
                            elem.graphics.drawLine(pen, layoutArea.getRight(), layoutArea.getBottom(), layoutArea.getRight(), layoutArea.getTop());
                        }
                    }
                } finally {
                    pen.dispose();
                }
                Axis rightAxis = elem.secondAxis;
                LineBuilder pen2 = rightAxis.getAxisLine().createPen(frameColor.copy());
                try {
                    if (hiddenV2) {
                        if ((rightAxis.getStyle() & 0x40000) != 0) {
                            elem.graphics.drawLine(pen2, layoutArea.getRight(), layoutArea.getTop(), layoutArea.getLeft(), layoutArea.getTop());
                        } else {
                            elem.graphics.drawLine(pen2, layoutArea.getLeft(), layoutArea.getTop(), layoutArea.getRight(), layoutArea.getTop());
                        }
                    }
                    if (hiddenV1) {
                        if ((rightAxis.getStyle() & 0x40000) != 0) {
                            elem.graphics.drawLine(pen2, layoutArea.getRight(), layoutArea.getBottom(), layoutArea.getLeft(), layoutArea.getBottom());
                        } else {
                            elem.graphics.drawLine(pen2, layoutArea.getLeft(), layoutArea.getBottom(), layoutArea.getRight(), layoutArea.getBottom());
                        }
                    }
                } finally {
                    pen2.dispose();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kinds 1 and 3 draw filled segments with depth through the owner's drawSegment. Kind 2 draws
     * plain lines through drawBlock.
     */
    private void paintFrame(ChartElementBase tempBase) {
        ChartElement tempElement = tempBase.element;

        boolean tempBool = tempElement.isDirty();
        Color color = (tempBase.hasLayoutFlag(512) ? Color.getWhite() : this.getBackColor()).copy();
        // depth is the element's scaled value for its colorIndex and sets the thickness of the
        // segments below.
        int depth = tempBase.element.scaleValue(tempElement.colorIndex);
        ObjectState layoutArea = this.getInnerBounds(tempElement).copy();
        tempBase.graphics.setTag(null);

        switch (tempBase.kind) {
            case 1:
            case 3: {
                // As in paintAxisLines, a colour with ARGB 0 is replaced by the chart's colour 0
                // unless flag 512 is set.
                if (!tempBase.hasLayoutFlag(512) && color.toArgb() == 0) {
                    color.assign(this.getChart().getColor(0));
                }
                ChartElementBase.ColorEntry color1 = new ChartElementBase.ColorEntry(color, 4, false);
                LineBuilder pen = tempBase.createEntryPen(color1);
                // The entry's transparent flag decides whether the pen is disposed at the end.
                boolean value = color1.transparent;
                LineBuilder colorPen = pen;
                Brush colorBrush = new SolidBrush(color.copy());
                tempBase.owner.drawBackground(tempBase.graphics, colorBrush, color.copy(), 0);
                boolean i = tempElement.hasOption(524288) && tempElement.hasOption(1048576);
                // When the element has both options 524288 and 1048576 and that side's axis
                // auto-scrolls, depth is passed through MathUtil.min with 8.
                int size = i && tempBase.firstAxis.isAutoScroll() ? MathUtil.min(depth, 8) : depth;
                int size3 = i && tempBase.secondAxis.isAutoScroll() ? MathUtil.min(depth, 8) : depth;
                tempBase.graphics.setTag(this);
                // The first segment runs from markerOffset to markerOffset plus size times
                // cornerSize. Vertically it runs from the area top to the bottom, plus size3 when
                // the element is dirty.
                Point3D newRightPoint = new Point3D();
                Point3D newLeftPoint = new Point3D();
                newRightPoint.x = tempElement.markerOffset;
                newLeftPoint.x = tempElement.markerOffset + size * tempElement.cornerSize;
                newRightPoint.y = layoutArea.getY();
                newLeftPoint.y = layoutArea.getBottom() + (tempBool ? size3 : 0);
                newRightPoint.z = tempElement.hatchStyle > 0 ? 0 : -depth;
                newLeftPoint.z = tempElement.hatchStyle > 0 ? tempElement.labelGap + depth : tempElement.labelGap;
                tempBase.owner.drawSegment(tempBase.graphics, newRightPoint.copy(), newLeftPoint.copy(), colorBrush, colorPen, null, 4128768, 0);
                // The second segment keeps the vertical range of the first and spans the full
                // width, from strokeWidth to strokeWidth plus depth times hatchStyle.
                newRightPoint.x = layoutArea.getLeft();
                newLeftPoint.x = layoutArea.getRight();
                newRightPoint.z = tempElement.strokeWidth;
                newLeftPoint.z = tempElement.strokeWidth + depth * tempElement.hatchStyle;
                tempBase.owner.drawSegment(tempBase.graphics, newRightPoint.copy(), newLeftPoint.copy(), colorBrush, colorPen, null, 4128768, 0);
                // A dirty element gets a third strip of height size3 below the area.
                if (tempBool) {
                    newRightPoint.x = layoutArea.getLeft();
                    newLeftPoint.x = layoutArea.getRight();
                    newRightPoint.y = layoutArea.getBottom();
                    newLeftPoint.y = layoutArea.getBottom() + size3;
                    newRightPoint.z = 0;
                    newLeftPoint.z = tempElement.labelGap;
                    tempBase.owner.drawSegment(tempBase.graphics, newRightPoint.copy(), newLeftPoint.copy(), colorBrush, colorPen, null, 4128768, 0);
                }
                colorBrush.dispose();
                if (value) {
                    colorPen.dispose();
                }
                tempBase.graphics.setTag(null);
                break;
            }
            case 2: {
                // A vertical line at markerOffset from one pixel above the top to the bottom, a
                // bottom line to right plus one, and a depth line from the bottom out to labelGap.
                Color frameColor = (tempBase.hasLayoutFlag(512) ? Color.getBlack() : Color.Empty).copy();
                LineBuilder pen2 = ((Axis) tempBase.secondAxis).getAxisLine().createPen(frameColor.copy());
                tempBase.owner.drawBlock(tempBase.graphics, pen2, tempElement.markerOffset, layoutArea.getY() - 1, 0, tempElement.markerOffset, layoutArea.getBottom(), 0);
                pen2.dispose();
                LineBuilder leftPen = ((Axis) tempBase.firstAxis).getAxisLine().createPen(frameColor.copy());
                tempBase.owner.drawBlock(tempBase.graphics, leftPen, layoutArea.getLeft(), layoutArea.getBottom(), 0, layoutArea.getRight() + 1, layoutArea.getBottom(), 0);
                tempBase.owner.drawBlock(tempBase.graphics, leftPen, tempElement.markerOffset, layoutArea.getBottom(), 0, tempElement.markerOffset, layoutArea.getBottom(), tempElement.labelGap);
                leftPen.dispose();
                break;
            }
            default:
                break;
        }
    }

    private void paintTitle(SeriesPainter painter) {
        ChartElement tempElement = painter.element;

        // Draws only when a title exists and the element does not hide titles.
        if (this.showsTitle(painter)) {
            ObjectState bounds = this.getTitleBounds(tempElement).copy();
            // Keeps -3 unless render flags are set. In that case it is the title's position in the
            // highlight info.
            int marker = -3;
            if (painter.renderFlags != 0) {
                marker = painter.ownerChart.getHighlightInfo().indexOfValue(9, this);
            }
            Title.ArrangeRequest arrangeRequest = new Title.ArrangeRequest(painter, null, bounds, true, marker);
            this.title.layout(arrangeRequest);
            bounds.assign(arrangeRequest.bounds);
        }
    }

    private boolean showsTitle(ChartElementBase target) {
        return this.title != null && !target.titleHidden;
    }

    /**
     * Tests in order: the axes, then the pane's inner area unless fromAxes, then the title bounds.
     * The title is tried only when the inner area does not claim the point.
     */
    public ChartContext hitTest(SeriesPainter painter, ObjectState[] hotIndex,
                                int testX, int testY, boolean fromAxes) {
        ChartContext hitCtx = this.axes.hitTestAll(painter,
                hotIndex, testX, testY, fromAxes);
        if (hitCtx != null) {
            return hitCtx;
        } else if (!fromAxes && this.getInnerBounds(painter.element).contains(testX, testY)) {
            return this;
        } else {
            if (this.showsTitle(painter) && this.getTitleBounds(painter.element).copy().contains(testX, testY)) {
                return this.title;
            }
        }
        return null;
    }

    /**
     * A hidden pane returns ObjectState.EMPTY itself, not a copy.
     */
    public ObjectState getInnerBounds(ChartElement tempElement) {
        if (!this.visible) {
            return ObjectState.EMPTY;
        }
        RectInsets selection = tempElement.markers.copy();
        // Example: when enabled, x 10 and width 200 with insets 30 and 50 give x 40 and width 120.
        // When not enabled, y grows by insetEnd alone and the height still shrinks by both insets.
        ObjectState layout = RectInsets.toRectangle(selection).copy();
        if (tempElement.enabled) {
            layout.setX(layout.getX() + this.insetStart);
            layout.setWidth(layout.getWidth() - (this.insetStart + this.insetEnd));
        } else {
            layout.setY(layout.getY() + this.insetEnd);
            layout.setHeight(layout.getHeight() - (this.insetStart + this.insetEnd));
        }
        return layout;
    }

    /**
     * Example: a rectangle 400 wide at x 0 with count 0, insetEnd 100 and axisSize 24, enabled,
     * gives a title strip at x 299 with width 24.
     */
    private ObjectState getTitleBounds(ChartElement chart) {
        RectInsets selection = chart.markers.copy();
        ObjectState layout = RectInsets.toRectangle(selection).copy();
        layout.setY(layout.getY() - chart.count);
        layout.setX(layout.getX() + chart.count);
        int size = this.axisSize;
        if (chart.enabled) {
            layout.setX(layout.getRight() - this.insetEnd - 1);
            layout.setWidth(size);
        } else {
            layout.setY(layout.getY() + (this.insetEnd - size + 1));
            layout.setHeight(size);
        }
        return layout;
    }

    /**
     * The title docks with 0 when the element is enabled and with 1 otherwise, matching the axis
     * getTitleBounds uses.
     */
    public void updateTitleAlignment(ChartElement chart) {
        if (this.title != null) {
            this.title.setDock(chart.enabled ? 0 : 1);
        }
    }

    /**
     * The offsets in scaleArgs are mutated, so panes laid out in turn with one ScaleParams add up
     * their axisSize values. Example: extent 600, range 2, value 2, proportion 1, offsets 0 and
     * axisSize 24 give insetStart 276 and insetEnd 24. A range of 0 yields infinity or NaN, which
     * Java's int cast turns into an extreme int or 0.
     */
    public void applyScale(Pane.ScaleParams scaleArgs) {
        scaleArgs.startOffset += this.axisSize;
        scaleArgs.endOffset -= this.axisSize;
        this.insetStart = (int) (((scaleArgs.value - this.proportion) * scaleArgs.extent) / scaleArgs.range + scaleArgs.endOffset);
        this.insetEnd = (int) (((scaleArgs.range - scaleArgs.value) * scaleArgs.extent) / scaleArgs.range + scaleArgs.startOffset);
    }

    /**
     * Sets both insets to 0, so getInnerBounds covers the whole marker rectangle.
     */
    public void resetInsets() {
        this.insetEnd = 0;
        this.insetStart = this.insetEnd;
    }

    public int prepareMenu() {
        // Command 29450, handled as title editing in handleCommand, is enabled only when scale
        // state 64 is set and the title is absent or not rich text.
        this.chart.getDataItem(29450).setEnabled(this.chart.getScaleInfo().hasState(64) && (this.title == null || !this.title.isRichText()));
        return 32 | 2;
    }

    /**
     * Command 29468 recolours from the chart's border colour. With an ARGB of 0 it sets the chart
     * back colour, with a custom fill it applies it to the pane, and otherwise it applies it to
     * the plot area. 29450 opens the title editor, creating the title if needed. Any other command
     * is marked handled.
     */
    public void handleCommand(ChartContext.CommandArgs commandEvent) {
        switch (commandEvent.eventArgs.commandId) {
            case 29468:
                Color gridColor = this.getBackColor().copy();
                Color borderColor = this.chart.getBorderColor(commandEvent.eventArgs.index).copy();
                int intColor = gridColor.toArgb();
                if (intColor == 0) {
                    ((Chart) this.chart).setBackColor(borderColor);
                } else if (!this.backFill.isEmpty()) {
                    int bcColor = this.backFill.resolveColor((ColorProvider) null).toArgb();
                    this.setBackColor(GraphicsUtil.applyAlpha(bcColor, borderColor.copy()));
                } else {
                    int borderColorInt = ((Chart) this.chart).getPlotAreaColor().toArgb();
                    Color borderColor2 = this.chart.getBorderColor(commandEvent.eventArgs.index).copy();
                    ((Chart) this.chart).setPlotAreaColor(GraphicsUtil.applyAlpha(borderColorInt, borderColor2));
                }
                break;
            case 29450:
                commandEvent.result = false;
                this.getTitleOrCreate().startEdit();
                break;
            default:
                commandEvent.eventArgs.handled = true;
                break;
        }
    }

    /**
     * Item 0 is the title text, or empty without a title. Item 1 is "B," plus the index, for
     * example "B,2". Other items are empty.
     */
    public String getItemName(int index) {
        switch (index) {
            case 0:
                if (this.title != null) {
                    return this.title.getText();
                }
                break;
            case 1:
                return com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "{0},{1}",
                        new com.belnevo.sfxnet.System.Object[]{Char.box('B'), Int32.box(this.index)});
            default:
                break;
        }
        return com.belnevo.sfxnet.System.String.Empty;
    }

    /**
     * Only item 3 has a value, the resolved back colour. Every other item gives null.
     */
    public com.belnevo.sfxnet.System.Object getItemValue(int index) {
        switch (index) {
            case 3:
                return this.getBackColor();
            default:
                return null;
        }
    }

    public boolean canDropAt(int x, int y) {
        return false;
    }

    /**
     * One-based, so index 0 shows as "Pane #1" and an unassigned -1 as "Pane #0".
     */
    @Override
    public String getDisplayName() {
        return com.belnevo.sfxnet.System.String.concat("Pane #", Int32.box(this.index + 1).toString(CultureInfo.getCurrentCulture()));
    }

    public boolean hasCustomBackColor() {
        return !this.backFill.isEmpty();
    }

    /**
     * Unlike setBackColor, this does not invalidate the layout.
     */
    public void resetBackColor() {
        this.backFill.setFillColor(Color.Empty.copy());
    }

    public boolean hasTitle() {
        return this.title != null;
    }

    /**
     * False for the first pane and also for an unassigned index of -1.
     */
    public boolean isNotFirst() {
        return this.index > 0;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object target) {
        // The target must be a Pane. Axes, title, inside background and chart are assigned by
        // reference, while backFill is copied into this pane's own spec.
        super.copyFrom((Pane) target);
        this.chart = ((Pane) target).chart;
        this.backFill.copyFrom(((Pane) target).backFill);
        this.title = ((Pane) target).title;
        this.insetStart = ((Pane) target).insetStart;
        this.insetEnd = ((Pane) target).insetEnd;
        this.proportion = ((Pane) target).proportion;
        this.separation = ((Pane) target).separation;
        this.axisSize = ((Pane) target).axisSize;
        this.axes = ((Pane) target).axes;
        this.insideBackground = ((Pane) target).insideBackground;
        this.index = ((Pane) target).index;
        this.visible = ((Pane) target).visible;
        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        this.resetBackFill();
    }

    public void resetBackFill() {
        this.backFill = new ColorIndexSpec();
    }

    /**
     * The snapshot saveState produces and restoreState reads back.
     */
    public static class PaneState extends com.belnevo.sfxnet.System.Object {
        public ChartContext2 chart;
        public int index;

        public PaneState(ChartContext2 chart, int index) {
            this.chart = null;
            this.index = 0;

            this.chart = chart;
            this.index = index;
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object target) {
            super.copyFrom((PaneState) target);
            this.chart = ((PaneState) target).chart;
            this.index = ((PaneState) target).index;
            return this;
        }
    }

    /**
     * rect is the caller's own object, and layoutAxes overwrites it with the laid-out area.
     */
    public static class LayoutArgs {
        public ChartElement element;
        public GraphicsContext graphics;
        public int offset;
        public ObjectState rect;

        public LayoutArgs(ChartElement element, GraphicsContext graphics, int offset, ObjectState rect) {
            this.element = null;
            this.graphics = null;
            this.offset = 0;
            this.rect = new ObjectState();

            this.element = element;
            this.graphics = graphics;
            this.offset = offset;
            this.rect = rect;
        }
    }

    /**
     * applyScale changes startOffset and endOffset in place. The other fields are only read.
     */
    public static class ScaleParams {
        public int extent;
        public double value;
        public double range;
        public int startOffset;
        public int endOffset;

        public ScaleParams(int extent, double value, double range, int startOffset, int endOffset) {
            this.extent = 0;
            this.value = 0.0;
            this.range = 0.0;
            this.startOffset = 0;
            this.endOffset = 0;

            this.extent = extent;
            this.value = value;
            this.range = range;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
        }
    }

    /**
     * Each call returns a new object, so results are not identical across calls.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
