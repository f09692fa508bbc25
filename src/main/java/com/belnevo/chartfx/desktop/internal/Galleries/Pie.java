/*
 * Draws and hit-tests a pie or doughnut gallery for one series, and keeps that gallery's settings:
 * a label margin cap, a bit set of options, an exploding mode, a slice separation, a doughnut
 * thickness, a label line break and a start angle. layout and hitTest both begin with
 * computeSliceArea, which reserves label room, optionally squares the area and then calls
 * adjustBounds to shrink it for exploded slices and 3D depth. The results travel back through the
 * PieLayoutState and PieDrawContext holders. layout then walks the points forward from the start
 * angle until a slice would end between 90 and 270 degrees, then restarts backward from the first
 * slice. It draws each slice through the owner's renderer and places its label inside the slice,
 * on a leader line or at the rim. Setters store their value and notify the host through
 * invalidate, and serialize moves every setting through an IPropertyNotifier.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.DataValues;
import com.belnevo.chartfx.desktop.internal.GeometryMath;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.HitTestable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.RichTextLayout;
import com.belnevo.chartfx.desktop.internal.SeriesStyle;
import com.belnevo.chartfx.desktop.internal.SeriesData;
import com.belnevo.chartfx.desktop.internal.SeriesStyle2;
import com.belnevo.chartfx.desktop.internal.ChartRenderer;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Serializer2;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ClipRegion;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.LineBuilder;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * The host starts null and is set only through attach, setHost or setHostObject; until then
 * setters and flag changes just store their values, because invalidate and setStacked skip the
 * host calls when it is null.
 */
public final class Pie extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, HitTestable, AttributesHolder, IDataBindable {

    /**
     * In/out holder for computeSliceArea: callers seed it with their locals, the method overwrites
     * labelLayout, clipBounds, clipped, center, radii, labelOffset and explodeOffset, and callers
     * copy those fields back.
     */
    private static class PieLayoutState {

        public ChartElementBase context = null;
        public SeriesStyle labelLayout = new SeriesStyle();
        public int centerX = 0;
        public int centerY = 0;
        public int radiusX = 0;
        public int radiusY = 0;
        /**
         * Receives the area before label room is removed, grown by one pixel in width and height;
         * layout clips drawing to it when clipped is true.
         */
        public ObjectState clipBounds = new ObjectState();
        /**
         * True when the label room had to be cut on either axis to respect maximumLabelMargin.
         */
        public boolean clipped = false;
        /**
         * Depth in pixels of a 3D pie as computed by adjustBounds; zero when flag 256 is off.
         */
        public int labelOffset = 0;
        /**
         * Largest explode percentage found by adjustBounds, not a pixel distance.
         */
        public int explodeOffset = 0;

        private PieLayoutState(ChartElementBase context, SeriesStyle labelLayout, int centerX, int centerY, int radiusX, int radiusY, ObjectState clipBounds, boolean clipped, int labelOffset, int explodeOffset) {
            this.context = context;
            this.labelLayout = labelLayout;
            this.centerX = centerX;
            this.centerY = centerY;
            this.radiusX = radiusX;
            this.radiusY = radiusY;
            this.clipBounds = clipBounds;
            this.clipped = clipped;
            this.labelOffset = labelOffset;
            this.explodeOffset = explodeOffset;
        }

    }

    /**
     * In/out holder for adjustBounds; bounds is shrunk in place, and explodeOffset, labelOffset,
     * center and radii are recomputed without reading the values passed in.
     */
    private static class PieDrawContext {

        public ChartElementBase context = null;
        public ObjectState bounds = new ObjectState();
        public int labelOffset = 0;
        public int centerX = 0;
        public int centerY = 0;
        public int radiusX = 0;
        public int radiusY = 0;
        public int explodeOffset = 0;

        private PieDrawContext(ChartElementBase context, ObjectState bounds, int labelOffset, int centerX, int centerY, int radiusX, int radiusY, int explodeOffset) {
            this.context = context;
            this.bounds = bounds;
            this.labelOffset = labelOffset;
            this.centerX = centerX;
            this.centerY = centerY;
            this.radiusX = radiusX;
            this.radiusY = radiusY;
            this.explodeOffset = explodeOffset;
        }

    }

    private ChartContext2 host = null;

    /**
     * Customized name
     */
    private String customName = null;

    /**
     * Percentage of the area width and height that label room may take, 0 to 100; at the default
     * 70 the pie keeps at least 30% of each.
     */
    private int maximumLabelMargin = 0;

    /**
     * Bit set of the PieFlags.Underlying constants; the default 13 is Square, LabelsInside and
     * ShowLines (1 + 4 + 8).
     */
    private int m_flags;

    /**
     * As resolveExplodeOffset applies it, 1 explodes every slice, 2 only the point at data index 0
     * and 3 only the last point; a point's own nonzero offset overrides any mode.
     */
    private int explodingMode = 0;

    /**
     * Explode distance as a percentage of radiusX, used for slices that have no own offset but are
     * chosen by explodingMode; the default is 20.
     */
    private int sliceSeparation = 0;

    /**
     * Percentage of each radius removed from the pie bounds to form the inner edge: with radiusX
     * 100 and the default 50, the inner bounds shrink by 50 per side.
     */
    private int doughnutThickness = 0;

    /**
     * Pixel gap added to the label room on each side in computeSliceArea, and, after
     * getSeriesIndexScale, the length of the leader line on each side of the rim.
     */
    private int labelLineBreak = 0;

    /**
     * In degrees; layout starts the first slice at the negated value, so the default 90 starts it
     * at -90.
     */
    private int startAngle = 0;

    /**
     * Only loads the defaults; no host is attached yet, so nothing is notified.
     */
    public Pie() {
        super();
        resetPieDefaults();
    }

    public int getMaximumLabelMargin() {
        return maximumLabelMargin;
    }

    /**
     * Sets the maximum percentage of the chart area allowed for pie labels.
     *
     * @param value The percentage allowed for labels, clamped to 0..100.
     */
    public void setMaximumLabelMargin(int value) {
        // For example 150 stores 100 and -5 stores 0.
        maximumLabelMargin = MathUtil.max(0, MathUtil.min(value, 100));
        invalidate();
    }

    public boolean isSquare() {
        return (m_flags & PieFlags.Underlying.Square) != 0;
    }

    /**
     * If true, keeps the pie or doughnut bounds square.
     *
     * @param value Whether the pie bounds should be square.
     */
    public void setSquare(boolean value) {
        setFlag(PieFlags.Underlying.Square, value);
    }

    public boolean isShadows() {
        return (m_flags & PieFlags.Underlying.Shadows) != 0;
    }

    public void setShadows(boolean value) {
        setFlag(PieFlags.Underlying.Shadows, value);
    }

    public boolean isLabelsInside() {
        return (m_flags & PieFlags.Underlying.LabelsInside) != 0;
    }

    /**
     * If true, tries to draw labels inside pie shapes. Otherwise, draws labels
     * always outside.
     *
     * @param value Whether the labels should be drawn inside the pie.
     */
    public void setLabelsInside(boolean value) {
        setFlag(PieFlags.Underlying.LabelsInside, value);
    }

    public boolean isShowLines() {
        return (m_flags & PieFlags.Underlying.ShowLines) != 0;
    }

    public void setShowLines(boolean value) {
        setFlag(PieFlags.Underlying.ShowLines, value);
    }

    public int getExplodingMode() {
        return explodingMode;
    }

    /**
     * Controls how point slices are exploded.
     *
     * @param value Exploding mode.
     */
    public void setExplodingMode(int value) {
        // Not range-checked; resolveExplodeOffset acts only on the values 1, 2 and 3.
        this.explodingMode = value;
        invalidate();
    }

    public int getSliceSeparation() {
        return sliceSeparation;
    }

    /**
     * Defines the separation between exploded slices and the center of the
     * pie.
     *
     * @param value The distance added (percentage) to the pie or doughnut radius
     * which will be used as the slice separation.
     */
    public void setSliceSeparation(int value) {
        this.sliceSeparation = value;
        invalidate();
    }

    public boolean isStacked() {
        return (m_flags & PieFlags.Underlying.Stacked) != 0;
    }

    /**
     * Sets whether the series are stacked.
     *
     * @param value True if data will be stacked, false otherwise.
     */
    public void setStacked(boolean value) {
        setFlag(PieFlags.Underlying.Stacked, value);

        // Stacked changes the value getFlags returns, so the flag is set before the host's style
        // modifiers are refreshed from getFlags; with a host, setFlag has already called
        // invalidate, so the host receives two updates with different codes.
        if (host != null) {
            SeriesStyle2 style = host.getChartTitle();
            style.modifiers = style.galleryType.getFlags(style.gallery);
            host.updateIndex(16777264);
        }
    }

    public int getDoughnutThickness() {
        return doughnutThickness;
    }

    /**
     * Sets the doughnut thickness as a percentage of the radius.
     *
     * @param value The doughnut thickness in %, clamped to 0..100.
     */
    public void setDoughnutThickness(int value) {
        this.doughnutThickness = MathUtil.max(0, MathUtil.min(value, 100));
        invalidate();
    }

    public int getLabelLineBreak() {
        return labelLineBreak;
    }

    /**
     * Defines the distance between the pie or doughnut outside diameter and the
     * end point of the extended label line.
     *
     * @param value The distance between the pie or doughnut outside diameter and
     * the end point of the extended label line.
     */
    public void setLabelLineBreak(int value) {
        this.labelLineBreak = value;
        invalidate();
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int value) {
        this.startAngle = value;
        invalidate();
    }

    /**
     * Uses the same values that serialize passes as defaults for each property and for the Flags
     * enum, so a freshly reset gallery matches those defaults.
     */
    private void resetPieDefaults() {
        maximumLabelMargin = 70;
        m_flags = PieFlags.Underlying.Default;
        explodingMode = 0;
        sliceSeparation = 20;
        doughnutThickness = 50;
        labelLineBreak = 10;
        startAngle = 90;
    }

    public void serialize(boolean design, IPropertyNotifier notifier) {
        // With bit 2 of the notifier's flags set, each option bit is handled as its own named
        // boolean; otherwise the whole bit set moves as one Flags enum value whose default is
        // Default.
        if ((notifier.getFlags() & 2) != 0) {
            // The calls nest, so the innermost one handles Square first and each result feeds the
            // next, ending with Stacked; the cast returns the final result to int.
            m_flags = (int) GraphicsUtil.updateFlags(notifier, "Stacked",
            GraphicsUtil.updateFlags(notifier, "ShowLines",
            GraphicsUtil.updateFlags(notifier, "LabelsInside",
            GraphicsUtil.updateFlags(notifier, "Shadows",
            GraphicsUtil.updateFlags(notifier, "Square", m_flags, PieFlags.Underlying.Square, true, true),
            PieFlags.Underlying.Shadows, false, true),
            PieFlags.Underlying.LabelsInside, true, true),
            PieFlags.Underlying.ShowLines, true, true),
            PieFlags.Underlying.Stacked, false, true);
        } else {
            // fromInt wraps the bits for resolveEnum, and toIntFromEnum unwraps whatever value
            // comes back, which may differ from the current one.
            m_flags = PieFlags.Underlying.toIntFromEnum(notifier.resolveEnum("Flags", PieFlags.Underlying.fromInt(m_flags), PieFlags.Underlying.fromInt(PieFlags.Underlying.Default)));
        }

        // Each IntProperty carries a name, the current value and the default; the field is then
        // reassigned from the property's value, so whatever the notifier leaves there becomes the
        // setting.
        Serializer2.IntProperty maxMarginProperty = new Serializer2.IntProperty("MaximumLabelMargin", maximumLabelMargin, 70);

        notifier.notifyIntProperty(maxMarginProperty);
        maximumLabelMargin = maxMarginProperty.value;

        Serializer2.IntProperty sliceProperty = new Serializer2.IntProperty("SliceSeparation", sliceSeparation, 20);

        notifier.notifyIntProperty(sliceProperty);
        sliceSeparation = sliceProperty.value;

        // Same round trip as the Flags value, with 0 as the default mode.
        explodingMode = ExplodingMode.Underlying.toInt(notifier.resolveEnum("ExplodingMode", ExplodingMode.Underlying.of(explodingMode), ExplodingMode.Underlying.of(0)));

        Serializer2.IntProperty doughnutProperty = new Serializer2.IntProperty("DoughnutThickness", doughnutThickness, 50);

        notifier.notifyIntProperty(doughnutProperty);
        doughnutThickness = doughnutProperty.value;

        Serializer2.IntProperty labelBreakProperty = new Serializer2.IntProperty("LabelLineBreak", labelLineBreak, 10);

        notifier.notifyIntProperty(labelBreakProperty);
        labelLineBreak = labelBreakProperty.value;

        Serializer2.IntProperty angleProperty = new Serializer2.IntProperty("StartAngle", startAngle, 90);

        notifier.notifyIntProperty(angleProperty);
        startAngle = angleProperty.value;

    }

    /**
     * Bit values of the options kept in m_flags; Default is a combination of three bits rather
     * than a single bit.
     */
    private enum PieFlags {

        Square(1), // 00000000000000000000000000000001
        Shadows(2), // 00000000000000000000000000000010
        LabelsInside(4), // 00000000000000000000000000000100
        ShowLines(8), // 00000000000000000000000000001000
        Stacked(16), // 00000000000000000000000000010000
        Default(13); // 00000000000000000000000000001101
        public final Underlying mUnderlyingValue;

        PieFlags(int number) {
            mUnderlyingValue = new Underlying(number);
        }

        /**
         * Mutable int wrapper that lets the bit set move through the Enum-based APIs such as
         * resolveEnum.
         */
        public static class Underlying extends com.belnevo.sfxnet.System.Enum {

            public static final int Square = 1;

            public static final int Shadows = 2;

            public static final int LabelsInside = 4;

            public static final int ShowLines = 8;

            public static final int Stacked = 16;

            public static final int Default = 13;
            public int mValue;

            public Underlying() {
                this(0);
            }

            public Underlying(int value) {
                mValue = value;
            }

            /**
             * Takes the value of the member's shared Underlying instance instead of keeping that
             * instance.
             */
            public Underlying(PieFlags settings) {
                this.copyFrom(settings.mUnderlyingValue);
            }

            @Override
            public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object from) {
                super.assign(from);
                Underlying source = (Underlying) from;
                mValue = source.mValue;
                return this;
            }

            public Underlying copyFrom(Underlying source) {
                return (com.belnevo.chartfx.desktop.internal.Galleries.Pie.PieFlags.Underlying) assign((com.belnevo.sfxnet.System.Object) source);
            }

            public Underlying cloneUnderlying() {
                return (com.belnevo.chartfx.desktop.internal.Galleries.Pie.PieFlags.Underlying) cloneObject();
            }

            public static Underlying fromInt(int value) {
                return new Underlying(value);
            }

            public static int toInt(Underlying value) {
                return value.mValue;
            }

            public static int toIntFromEnum(com.belnevo.sfxnet.System.Enum value) {
                return toInt((Underlying) value);
            }

            public static int toIntFromObject(com.belnevo.sfxnet.System.Object value) {
                return toInt((Underlying) value);
            }

            public boolean isNullable() {
                return false;
            }

            /**
             * Returns the member's own shared instance, so changing its mValue would change the
             * member for every caller.
             */
            public static Underlying fromFlag(PieFlags value) {
                return value.mUnderlyingValue;
            }

            /**
             * ORs the member values; an empty set yields 0, and including Default adds the bits 1,
             * 4 and 8.
             */
            public static Underlying fromSet(EnumSet<PieFlags> value) {
                int setValue = 0;
                for (PieFlags setMember : value) {
                    setValue |= setMember.mUnderlyingValue.mValue;
                }
                return new Underlying(setValue);
            }

            /**
             * Needs an exact match with one member: 13 returns Default, while a combination such
             * as 3 throws IllegalArgumentException.
             */
            public static PieFlags toFlag(Underlying value) {
                for (PieFlags enumMember : PieFlags.values()) {
                    if (enumMember.mUnderlyingValue.mValue == value.mValue) {
                        return enumMember;
                    }
                }
                throw new IllegalArgumentException();
            }

            /**
             * Members are checked in declaration order, and each one whose bits are all still
             * present is added and its bits removed from the remainder. For 13, Square leaves 12,
             * Shadows is skipped, LabelsInside leaves 8 and ShowLines leaves 0, so Stacked and
             * Default both fail and Default is left out.
             */
            public static EnumSet<PieFlags> toSet(Underlying value) {
                int enumMemberValue;
                PieFlags enumMembers[] = PieFlags.values();
                Arrays.sort(enumMembers);
                EnumSet<PieFlags> valueSet = EnumSet.noneOf(PieFlags.class);

                enumMemberValue = value.mValue;
                for (PieFlags enumMember : enumMembers) {
                    if ((enumMember.mUnderlyingValue.mValue & enumMemberValue) == enumMember.mUnderlyingValue.mValue) {
                        enumMemberValue -= enumMember.mUnderlyingValue.mValue;
                        valueSet.add(enumMember);
                    }
                }
                return valueSet;
            }

            public Enum<?> toEnum() {
                return toFlag(this);
            }

            public EnumSet<?> toEnumSet() {
                return toSet(this);
            }

            /**
             * Requires the exact Underlying class, so a subclass instance with the same value is
             * not equal.
             */
            protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
                if (obj == null) {
                    return false;
                }
                if (obj.getClass().equals(Underlying.class) == false) {
                    return false;
                }
                return mValue == ((Underlying) obj).mValue;
            }

            /**
             * Equal values give equal hashes, matching isEqual.
             */
            protected int hashCodeValue() {
                return Underlying.class.hashCode() + mValue;
            }

            public static Assembly GetAssembly() {
                return new ChartFX_WinForms();
            }

            public com.belnevo.sfxnet.System.Enum asEnum() {
                return this.cloneUnderlying();
            }

            public EnumValue asEnumWrapper() {
                return this.cloneUnderlying();
            }

        }

    }

    /**
     * Works out how far slices may explode and how deep a 3D pie is, shrinks the bounds so both
     * fit, and derives center and radii from what remains. The element's style.zOrder is read as
     * the current point's explode percentage.
     */
    private void adjustBounds(PieDrawContext context) {
        context.explodeOffset = 0;

        // Same condition that layout calls needExploding and hitTest calls twist.
        if ((context.context.style.zOrder != 0)
                || context.context.hasFlags(16777216L) || (explodingMode != 0)) {
            context.explodeOffset = context.context.style.zOrder;

            // A mode alone, without a per-point offset, still reserves room for sliceSeparation.
            if ((context.explodeOffset == 0) && (explodingMode != 0)) {
                context.explodeOffset = sliceSeparation;
            }

            // Use the largest explode offset of all points.
            if (context.context.hasFlags(16777216L)) {
                int pointCount = context.context.chartData.seriesData.getPoints();

                for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
                    // updateLayout loads each point's style before its zOrder is read, and
                    // updateIndexState(0, 1) steps to the next point; after the scan lastIndex and
                    // prevIndex are both left at -1.
                    context.context.updateLayout();

                    if (context.context.style.zOrder > context.explodeOffset) {
                        context.explodeOffset = context.context.style.zOrder;
                    }

                    context.context.updateIndexState(0, 1);
                }

                context.context.lastIndex = -1;
                context.context.prevIndex = context.context.lastIndex;
            }

            // Shrink the bounds so that exploded slices still fit.
            if (context.explodeOffset != 0) {
                int halfWidth = context.bounds.getWidth() / 2;
                int halfHeight = context.bounds.getHeight() / 2;
                // shift = offset * half / (100 + offset) leaves a radius r for which r + r *
                // offset / 100 equals the old half size: a half width of 100 and offset 20 give
                // shift 16 and radius 84, and 20% of 84 brings the exploded edge back to about
                // 100.
                int shiftX = context.explodeOffset * halfWidth / (100 + context.explodeOffset);
                int shiftY = context.explodeOffset * halfHeight / (100 + context.explodeOffset);
                context.bounds.inflate(-shiftX, -shiftY);
            }
        }

        context.labelOffset = 0;

        // Flag 256 is the case layout treats as is3D; the tilt is angleX, which is 40 unless the
        // owner is extruded.
        if (context.context.hasFlag(256)) {
            int angleX = 40;

            if (context.context.owner.isExtruded()) {
                angleX = context.context.owner.getAngleX();
            }

            int shiftY = 0;

            // Folds the angle into 0..89: 300 becomes 60, 120 becomes 60, 180 becomes 0, and
            // exactly 90 or 270 ends at 90 and is replaced by 85.
            if (angleX > 180) {
                angleX = 360 - angleX;
            }

            if (angleX >= 90) {
                angleX = 180 - angleX;
            }

            if (angleX >= 90) {
                angleX = 85;
            }

            // shiftY is taken off the ellipse height and labelOffset, from a third of the height,
            // is its depth; both come from scaleInt with angleX and 90.
            shiftY = GraphicsUtil.scaleInt(context.bounds.getHeight(), angleX, 90);
            context.labelOffset = GraphicsUtil.scaleInt(context.bounds.getHeight() / 3, angleX, 90);
            context.bounds.setHeight(context.bounds.getHeight() - shiftY);
            // Removing shiftY from the height and moving the top by (shiftY - labelOffset) / 2
            // centers the flattened ellipse plus its depth within the old height.
            context.bounds.setY(context.bounds.getY() + (shiftY - context.labelOffset) / 2);
        }

        // Integer halves: a width of 201 gives radiusX 100.
        context.radiusX = context.bounds.getWidth() / 2;
        context.radiusY = context.bounds.getHeight() / 2;
        context.centerX = (context.bounds.getLeft() + context.bounds.getRight()) / 2;
        context.centerY = (context.bounds.getTop() + context.bounds.getBottom()) / 2;

    }

    /**
     * Returns the pie rectangle after label room, optional squaring and adjustBounds, in that
     * order, since each step works on the area left by the one before.
     */
    private ObjectState computeSliceArea(PieLayoutState layoutState) {
        ObjectState area = layoutState.context.personalize.copy();

        // After attachStyle the holder's style is copied into labelLayout, and its cachedResource
        // width and height serve below as the label extent.
        ChartElementBase.ExtentHolder holder = new ChartElementBase.ExtentHolder(layoutState.labelLayout);
        layoutState.context.attachStyle(holder);
        layoutState.labelLayout.copyOf(holder.seriesStyle);

        layoutState.clipped = false;
        // The clip rectangle is the full area before label room is removed, one pixel larger in
        // each dimension.
        layoutState.clipBounds.assignFrom(area);
        layoutState.clipBounds.setWidth(layoutState.clipBounds.getWidth() + 1);
        layoutState.clipBounds.setHeight(layoutState.clipBounds.getHeight() + 1);

        // Reserve room for the labels, keeping at least (100 - maximumLabelMargin)% for the pie.
        if (layoutState.context.style.labelAttributes.visible) {
            int shiftX = layoutState.labelLayout.cachedResource.getWidth() + labelLineBreak;
            int shiftY = layoutState.labelLayout.cachedResource.getHeight() + labelLineBreak;
            // For a width of 400 and the default margin 70, minimumArea is 120; a 150-pixel label
            // plus a break of 10 asks for 160 per side, leaving 80, so shiftX drops to 140, the
            // pie keeps 120 and clipped becomes true.
            int minimumArea = area.getWidth() * (100 - maximumLabelMargin) / 100;

            if (area.getWidth() - shiftX * 2 < minimumArea) {
                shiftX = (area.getWidth() - minimumArea) / 2;
                layoutState.clipped = true;
            }

            area.setWidth(area.getWidth() - shiftX * 2);
            area.setX(area.getX() + shiftX);

            minimumArea = area.getHeight() * (100 - maximumLabelMargin) / 100;

            if (area.getHeight() - shiftY * 2 < minimumArea) {
                shiftY = (area.getHeight() - minimumArea) / 2;
                layoutState.clipped = true;
            }

            area.setHeight(area.getHeight() - shiftY * 2);
            area.setY(area.getY() + shiftY);
        }

        // makeSquare receives the area and the Square bit and returns new bounds, center and half
        // sizes, which replace the area and the layout state.
        GraphicsUtil.SquareArgs square = new GraphicsUtil.SquareArgs(area, layoutState.centerX, layoutState.centerY, layoutState.radiusX, layoutState.radiusY, (m_flags & PieFlags.Underlying.Square) != 0);
        GraphicsUtil.makeSquare(square);
        area.assignFrom(square.bounds);
        layoutState.centerX = square.centerX;
        layoutState.centerY = square.centerY;
        layoutState.radiusX = square.halfWidth;
        layoutState.radiusY = square.halfHeight;

        PieDrawContext drawContext = new PieDrawContext(layoutState.context, area, layoutState.labelOffset, layoutState.centerX, layoutState.centerY, layoutState.radiusX, layoutState.radiusY, layoutState.explodeOffset);
        // adjustBounds runs last so the explode and 3D shrinking act on the final, possibly
        // squared, area.
        adjustBounds(drawContext);
        area.assignFrom(drawContext.bounds);
        layoutState.labelOffset = drawContext.labelOffset;
        layoutState.centerX = drawContext.centerX;
        layoutState.centerY = drawContext.centerY;
        layoutState.radiusX = drawContext.radiusX;
        layoutState.radiusY = drawContext.radiusY;
        layoutState.explodeOffset = drawContext.explodeOffset;
        return area;
    }

    /**
     * The point's own offset wins when nonzero. Otherwise mode 1 explodes every slice, mode 2 only
     * data index 0 and mode 3 only index pointCount - 1; with 5 points, mode 3 explodes index 4
     * only. pointIndex is the data index, not the drawing order.
     */
    private int resolveExplodeOffset(int explodeOffset, int pointIndex, int pointCount) {
        if (explodeOffset == 0) {
            switch (explodingMode) {
                case 1:

                    return sliceSeparation;

                case 2:

                    if (pointIndex == 0) {
                        return sliceSeparation;
                    }
                    break;

                case 3:

                    if (pointIndex == pointCount - 1) {
                        return sliceSeparation;
                    }
                    break;

                default:
                    break;
            }

        }

        return explodeOffset;
    }

    /**
     * Locals are seeded into a PieLayoutState and copied back after computeSliceArea, then each
     * slice is drawn and labelled in turn.
     */
    public void layout(IGalleryType.GalleryRenderArgs renderArgs) {
        int centerX = 0;
        int centerY = 0;
        int radiusX = 0;
        int radiusY = 0;
        int labelOffset = 0;
        int zOrderOffset = 0;
        boolean labelsClipped = false;
        ObjectState pieBounds = new ObjectState();
        ObjectState innerBounds = new ObjectState();
        ObjectState sliceBounds = new ObjectState();
        ObjectState sliceInnerBounds = new ObjectState();
        int effect = 0;
        ObjectState labelBounds = new ObjectState();
        ObjectState previousLabelBounds = new ObjectState();
        SeriesStyle labelLayout = new SeriesStyle();
        ObjectState clipBounds = new ObjectState(0, 0, 0, 0);
        int lineEndX = 0;
        int lineEndY = 0;
        int lineStartX = 0;
        int lineStartY = 0;
        int leftLabelBottom = 0;									// Keeps the bottom of the last label on the left side to avoid overlap
        int rightLabelBottom = 0;									// Keeps the bottom of the last label on the right side to avoid overlap

        // Set before the early exit, so they hold even when nothing is drawn.
        renderArgs.resultCode = 1;

        renderArgs.resultFlag = 0;

        boolean is3D = renderArgs.element.hasFlag(256);
        boolean needExploding = renderArgs.element.style.zOrder != 0 || renderArgs.element.hasFlags(16777216L) || (explodingMode != 0);

        PieLayoutState layoutState = new PieLayoutState(renderArgs.element, labelLayout, centerX, centerY, radiusX, radiusY, clipBounds, labelsClipped, labelOffset, zOrderOffset);
        ObjectState area = computeSliceArea(layoutState).copy();
        labelLayout.copyOf(layoutState.labelLayout);
        centerX = layoutState.centerX;
        centerY = layoutState.centerY;
        radiusX = layoutState.radiusX;
        radiusY = layoutState.radiusY;
        clipBounds.assignFrom(layoutState.clipBounds);
        labelsClipped = layoutState.clipped;
        labelOffset = layoutState.labelOffset;
        zOrderOffset = layoutState.explodeOffset;
        pieBounds.assignFrom(area);

        // Nothing is drawn when either radius is zero or the total is not positive; this also
        // keeps the later divisions by radiusX and totalValue away from zero.
        if ((radiusX != 0) && (radiusY != 0) && !(renderArgs.element.totalValue <= 0.0)) {
            // Without depth there is nothing 3D to draw, so the 3D label shift is turned off.
            if (labelOffset <= 0) {
                is3D = false;
            }

            SeriesData seriesData = renderArgs.element.chartData.seriesData.values;
            int pointCount = seriesData.getPoints();
            int direction = 1;
            // Exploded 3D pies always start at -90; all others start at -startAngle.
            double startAngle = needExploding && is3D ? -90 : -this.startAngle;
            int startPointIndex = 0;
            // The Y rotation applies only to an extruded 3D pie with no exploding.
            int rotation = !needExploding && is3D && renderArgs.element.owner.isExtruded() ? renderArgs.element.owner.getAngleY() : 0;

            // Shift the start by the Y rotation and begin with the slice found there.
            if (rotation != 0) {
                // position starts at the rotation's share of the total and grows by each absolute
                // value until it passes the total. For total 100, rotation 90 and values 40, 30,
                // 30, position goes 25, 65, 95, 125, so point 2 starts and the angle becomes
                // -startAngle + 95 / 100 * 360.
                double position = rotation * renderArgs.element.totalValue / 360.0;

                for (int index = 0; index < pointCount; index++) {
                    // Missing values count as zero and negative ones by their absolute value.
                    double value = MathUtil.abs(DataValues.missingToZero(seriesData.getLabelFormat().getValue(renderArgs.element.seriesIndex, index)));
                    position += value;

                    if (position > renderArgs.element.totalValue) {
                        startAngle = -this.startAngle + (position - value) / renderArgs.element.totalValue * 360.0;
                        startPointIndex = index;
                        break;
                    }
                }
            }

            // Kept so the backward pass can restart from the same angle.
            double firstStartAngle = startAngle;

            // Gallery 13 gets an inner rectangle shrunk by doughnutThickness percent of each
            // radius, and bit 4 of effect is set for the renderer; otherwise innerBounds stays
            // empty, which later allows inside labels.
            if (renderArgs.element.style.gallery == 13) {
                innerBounds.assignFrom(pieBounds);
                innerBounds.inflate(-(radiusX * doughnutThickness / 100), -(radiusY * doughnutThickness / 100));
                effect |= 4;
            } else {
                innerBounds.assignFrom(ObjectState.EMPTY);
            }

            previousLabelBounds.assignFrom(ObjectState.EMPTY);
            labelBounds.assignFrom(ObjectState.EMPTY);

            ClipRegion clip;
            ClipRegion previousClip;

            // When label room was cut, drawing is clipped to the full area, and the previous clip
            // is restored after the loop.
            if (labelsClipped) {
                clip = new ClipRegion(clipBounds.copy());
                previousClip = renderArgs.element.graphics.getClip();
                renderArgs.element.graphics.setClip(clip);
            } else {
                previousClip = null;
                clip = previousClip;
            }

            // slice counts the points handled, so the loop ends after pointCount of them;
            // nextIndex advances by direction with wrap-around.
            int nextIndex = startPointIndex;
            int slice = 0;

            while (slice < pointCount) {
                // The modulo wraps the index: with 5 points, index 3 plus 5 plus 1 gives 9, so
                // point 4, and on the backward pass index 0 plus 5 minus 1 gives 4, the last
                // point.
                int pointIndex = nextIndex % pointCount;
                renderArgs.element.pointIndex = pointIndex;
                // Called before pointValue, accumulated and the point's style are read below.
                renderArgs.element.updateLayout();

                // Keeps the running total within totalValue.
                if (renderArgs.element.accumulated > renderArgs.element.totalValue) {
                    renderArgs.element.accumulated = renderArgs.element.accumulated - renderArgs.element.totalValue;
                }

                double ratio = renderArgs.element.pointValue / renderArgs.element.totalValue;

                // Zero or negative values draw nothing but still advance the element and count as
                // a handled slice.
                if (ratio <= 0.0) {
                    renderArgs.element.updateIndexState(0, 0);
                } else {
                    // Negative on the backward pass, so angles decrease from the start.
                    double sweep = direction * (ratio * 360.0);
                    double endAngle = startAngle + sweep;
                    double middleAngle = startAngle + sweep / 2.0;
                    GeometryMath.DoubleAngle endState = new GeometryMath.DoubleAngle(endAngle);
                    GeometryMath.normalizeDoubleAngle(endState);
                    double normalizedEnd = endState.angle;
                    GeometryMath.DoubleAngle middleState = new GeometryMath.DoubleAngle(middleAngle);
                    GeometryMath.normalizeDoubleAngle(middleState);
                    double centerAngle = middleState.angle;

                    // Once a slice reaches the left half, restart from the first slice in the opposite direction.
                    if (direction > 0 && normalizedEnd > 90.0 && normalizedEnd < 270.0) {
                        // With four equal points from -90, slices 0 and 1 end at 0 and 90 and are
                        // drawn; slice 2 would end at 180, so direction flips, the count is held
                        // back by one and the next index becomes 3, drawn from -90 with sweep -90,
                        // then point 2 from -180. The slice that triggered the flip is drawn on
                        // the backward pass.
                        direction = -1;
                        pointIndex = startPointIndex;
                        startAngle = firstStartAngle;
                        renderArgs.element.accumulated = 0.0;
                        slice--;
                        renderArgs.element.updateIndexState(0, 0);
                    } else {
                        // The loaded point's zOrder is its own explode percentage.
                        int explodeOffset = resolveExplodeOffset(renderArgs.element.style.zOrder, pointIndex, pointCount);
                        // The point is selected and marked drawn before its slice is rendered.
                        renderArgs.element.selectPoint(renderArgs.element.seriesIndex, pointIndex, false);
                        renderArgs.element.setDrawn(true);

                        sliceBounds.assignFrom(pieBounds);
                        sliceInnerBounds.assignFrom(innerBounds);
                        int offsetY = 0;
                        int offsetX = offsetY;

                        // Offset the slice along its middle angle to explode it.
                        if (explodeOffset != 0) {
                            // The shift is explodeOffset percent of radiusX and its Y part follows
                            // the ellipse: radiusX 100, radiusY 50 and offset 20 give 20 and 10.
                            // Outer and inner bounds move by the same result.
                            int shift = explodeOffset * radiusX / 100;
                            GeometryMath.PolarPointInt explodePoint = new GeometryMath.PolarPointInt(centerAngle, shift, shift * radiusY / radiusX, 0, 0, offsetX, offsetY);
                            GeometryMath.polarToCartesianInt(explodePoint);
                            offsetX = explodePoint.x;
                            offsetY = explodePoint.y;
                            sliceBounds.offset(offsetX, offsetY);
                            sliceInnerBounds.offset(offsetX, offsetY);
                        }

                        // Bit 1 of effect is set when flag 33554432 is present or slices explode
                        // and cleared otherwise, so it is decided afresh for each slice.
                        if (!renderArgs.element.hasFlag(33554432) && !needExploding) {
                            effect &= ~1;
                        } else {
                            effect |= 1;
                        }

                        double drawStart = startAngle;
                        double drawSweep = sweep;
                        double annularStart;
                        double annularSweep;
                        double annularMiddle;

                        // Elliptic pies map the angles onto the ellipse.
                        if (radiusX != radiusY) {
                            annularStart = GeometryMath.getAngleFromPoint(startAngle, radiusX, radiusY);

                            if (sweep == 360.0) {
                                annularSweep = 360.0;
                            } else {
                                annularSweep = GeometryMath.getAngleFromPoint(startAngle + sweep, radiusX, radiusY) - annularStart;
                            }

                            if (direction < 0) {
                                if (annularSweep > 0.0) {
                                    annularSweep -= 360.0;
                                }

                                if (drawSweep > 0.0) {
                                    drawSweep -= 360.0;
                                }
                            }

                            if (direction > 0) {
                                if (annularSweep < 0.0) {
                                    annularSweep += 360.0;
                                }

                                if (drawSweep < 0.0) {
                                    drawSweep += 360.0;
                                }
                            }

                            annularMiddle = GeometryMath.getAngleFromPoint(centerAngle, radiusX, radiusY);
                        } else {
                            annularSweep = sweep;
                            annularStart = startAngle;
                            annularMiddle = centerAngle;
                        }

                        boolean shadow;

                        // Shadows apply only for fill modes 0 and 3, and then only when the
                        // Shadows bit is set.
                        if (renderArgs.element.style.fillMode != 0 && renderArgs.element.style.fillMode != 3) {
                            shadow = false;
                        } else {
                            shadow = (m_flags & PieFlags.Underlying.Shadows) != 0;
                        }

                        ChartRenderer.DrawParams stripParams
                                = new ChartRenderer.DrawParams(renderArgs.element.graphics, sliceBounds, drawStart, drawSweep, renderArgs.element.defaultPane, renderArgs.element.pointAttributes, effect, labelOffset, sliceInnerBounds, needExploding, shadow);
                        // The renderer may change bounds and clipBounds, and those values become
                        // the slice bounds used for label placement.
                        renderArgs.element.owner.renderSeriesEntry(stripParams);
                        sliceBounds.assignFrom(stripParams.bounds);
                        sliceInnerBounds.assignFrom(stripParams.clipBounds);

                        String label = null;

                        if (renderArgs.element.style.labelAttributes.visible) {
                            // The value passed for formatting is the slice's share of the total,
                            // not the raw point value.
                            String value = renderArgs.element.formatValue(labelLayout.cloneStyle(), ratio);
                            label = renderArgs.element.formatLabel(renderArgs.element.clipArea, value, renderArgs.element.seriesIndex, renderArgs.element.pointIndex);
                        }

                        if (label != null) {
                            Image2 labelSize = new Image2();
                            int horizontalAlign = 0;
                            int verticalAlign = 0;
                            int textX = 0;
                            int textY = 0;
                            boolean showLines = (m_flags & PieFlags.Underlying.ShowLines) != 0;
                            labelSize.assign(renderArgs.element.graphics.measureText(label, renderArgs.element.seriesAttributes).toSize());
                            LineBuilder linePen = new LineBuilder(renderArgs.element.style.labelAttributes.textColor);
                            boolean labelPlaced = false;

                            // Try to fit the label inside the slice.
                            if (innerBounds.isEmpty() && (m_flags & PieFlags.Underlying.LabelsInside) != 0) {
                                double startEdge = annularStart;
                                double endEdge = annularStart + annularSweep;
                                GeometryMath.DoubleAngle startEdgeState = new GeometryMath.DoubleAngle(startEdge);
                                GeometryMath.normalizeDoubleAngle(startEdgeState);
                                double pa = startEdgeState.angle;
                                GeometryMath.DoubleAngle endEdgeState = new GeometryMath.DoubleAngle(endEdge);
                                GeometryMath.normalizeDoubleAngle(endEdgeState);
                                double pb = endEdgeState.angle;

                                // For backward slices the edge angles are swapped so pa and pb
                                // keep the same roles as on the forward pass.
                                if (sweep < 0.0) {
                                    GraphicsUtil.DoublePair pair = new GraphicsUtil.DoublePair(pa, pb);
                                    GraphicsUtil.swapDoubles(pair);
                                    pa = pair.low;
                                    pb = pair.high;
                                }

                                // Tangents of the two edge angles; the branches below turn them,
                                // with the label size, into the offset of the label corner from
                                // the center.
                                double ta = MathUtil.tan(GeometryMath.toRadians(pa));
                                double tb = MathUtil.tan(GeometryMath.toRadians(pb));
                                double labelDy;
                                double labelDx;

                                // Offset of the label corner from the center, depending on the quadrants of both slice edges.
                                if (MathUtil.abs(sweep) > 270.0) {
                                    // Slices wider than 270 degrees put the corner at the center
                                    // itself.
                                    labelDy = 0.0;
                                    labelDx = labelDy;
                                } else if (pa >= 270.0 && pb >= 270.0) {
                                    labelDy = (labelSize.getWidth() * ta * tb - labelSize.getHeight() * ta) / (ta - tb);
                                    labelDx = labelDy / ta;
                                } else if (pa >= 270.0 && pb <= 90.0) {
                                    labelDx = labelSize.getHeight() / (tb - ta);
                                    labelDy = labelDx * ta;
                                } else if (pa >= 270.0) {
                                    labelDy = 0.0;
                                    labelDx = labelDy;
                                } else if (pa <= 90.0 && pb <= 90.0) {
                                    labelDx = (labelSize.getWidth() * ta + labelSize.getHeight()) / (tb - ta);
                                    labelDy = labelDx * tb - labelSize.getHeight();
                                } else if (pa <= 90.0 && pb <= 180.0) {
                                    labelDx = -(labelSize.getWidth() * ta) / (ta - tb);
                                    labelDy = labelDx * tb;
                                } else if (pa <= 90.0) {
                                    // Reached when pa is at most 90 and pb is past 180; the corner
                                    // moves left of the center by the label width.
                                    labelDx = -labelSize.getWidth();
                                    labelDy = 0.0;
                                } else if (pa <= 180.0 && pb <= 180.0) {
                                    labelDx = (labelSize.getHeight() - labelSize.getWidth() * ta) / (ta - tb);
                                    labelDy = labelDx * tb;
                                } else if (pa <= 180.0 && pb <= 270.0) {
                                    labelDy = -(labelSize.getHeight() * tb) / (tb - ta);
                                    labelDx = labelDy / tb - labelSize.getWidth();
                                } else if (pa <= 180.0) {
                                    // Reached when pa lies in (90, 180] and pb is past 270; the
                                    // corner moves by the full label width and height.
                                    labelDx = -labelSize.getWidth();
                                    labelDy = -labelSize.getHeight();
                                } else if (pb <= 180.0) {
                                    labelDx = 0.0;
                                    labelDy = -labelSize.getHeight();
                                } else {
                                    labelDy = -((labelSize.getWidth() * ta + labelSize.getHeight()) * tb) / (tb - ta);
                                    labelDx = (labelDy + labelSize.getHeight()) / ta;
                                }

                                // The corner is placed relative to the exploded center.
                                labelBounds.setX((int) labelDx + centerX + offsetX);
                                labelBounds.setY((int) labelDy + centerY + offsetY);
                                labelBounds.setSize(labelSize);

                                // moveRectToEdge gets the label box, the slice bounds and the
                                // mapped middle angle in radians; the label stays inside only when
                                // it returns true, otherwise the outside placement below runs.
                                GeometryMath.RotatedRectArgs edgeArgs = new GeometryMath.RotatedRectArgs(labelBounds, sliceBounds, GeometryMath.toRadians(annularMiddle));
                                boolean insideLabelPlaced = GeometryMath.moveRectToEdge(edgeArgs);
                                labelBounds.assignFrom(edgeArgs.rect);
                                sliceBounds.assignFrom(edgeArgs.container);

                                if (insideLabelPlaced) {
                                    textX = labelBounds.getX();
                                    textY = labelBounds.getY();
                                    labelPlaced = true;
                                }
                            }

                            // Draw the label outside
                            if (!labelPlaced) {
                                // With leader lines, labels go left or right of the pie, breakX
                                // plus zOrderOffset beyond its edge, and textY starts at the
                                // bottom of the last label on the same side so labels stack
                                // without overlapping.
                                if (showLines) {
                                    // breakX is labelLineBreak converted by getSeriesIndexScale,
                                    // and breakY keeps the radii ratio: radiusX 100, radiusY 50
                                    // and breakX 10 give breakY 5.
                                    int breakX = renderArgs.element.chartData.getSeriesIndexScale(labelLineBreak);
                                    int breakY = radiusY * breakX / radiusX;
                                    // side is 1 for middle angles past 180 and -1 otherwise; it
                                    // flips the comparison with the arc point below.
                                    int side = centerAngle > 180.0 ? 1 : -1;
                                    verticalAlign = 1;
                                    int edgeX;

                                    // Middle angles strictly between 90 and 270 put the label on
                                    // the left, with horizontalAlign 2 so the text ends at textX,
                                    // as the rim branch shows with its box.
                                    if (centerAngle > 90.0 && centerAngle < 270.0) {
                                        horizontalAlign = 2;
                                        textX = pieBounds.getLeft() - breakX - zOrderOffset;
                                        textY = leftLabelBottom;
                                        edgeX = pieBounds.getLeft();
                                    } else {
                                        horizontalAlign = 0;
                                        textX = pieBounds.getRight() + breakX + zOrderOffset;
                                        textY = rightLabelBottom;
                                        edgeX = pieBounds.getRight();
                                    }

                                    // The line runs along the middle angle from breakX inside the
                                    // rim to breakX outside it, both around the exploded center.
                                    GeometryMath.PolarPointInt lineStart = new GeometryMath.PolarPointInt(centerAngle, radiusX - breakX, radiusY - breakY, centerX + offsetX, centerY + offsetY, lineStartX, lineStartY);
                                    GeometryMath.polarToCartesianInt(lineStart);
                                    lineStartX = lineStart.x;
                                    lineStartY = lineStart.y;

                                    GeometryMath.PolarPointInt lineEnd = new GeometryMath.PolarPointInt(centerAngle, radiusX + breakX, radiusY + breakY, centerX + offsetX, centerY + offsetY, lineEndX, lineEndY);
                                    GeometryMath.polarToCartesianInt(lineEnd);
                                    lineEndX = lineEnd.x;
                                    lineEndY = lineEnd.y;

                                    // When lineEndY is at least the side's stacked textY, the
                                    // label moves level with the line end and a straight segment
                                    // joins them.
                                    if (lineEndY >= textY) {
                                        textY = lineEndY;
                                        renderArgs.element.graphics.drawLine(linePen, lineStartX, lineStartY, lineEndX, lineEndY);
                                        renderArgs.element.graphics.drawLine(linePen, lineEndX, lineEndY, textX, textY);
                                    } else {
                                        // The label was pushed down by a previous one; bend the line to reach it.
                                        GeometryMath.PolarPointInt arcPoint = new GeometryMath.PolarPointInt(centerAngle, radiusX + 2, radiusY + 2, centerX, centerY, 0, 0);
                                        GeometryMath.polarToCartesianInt(arcPoint);
                                        int arcX = arcPoint.x;
                                        int arcY = arcPoint.y;

                                        // For side 1 the bend is used when textY is less than
                                        // arcY, for side -1 when it is greater. The bend is where
                                        // the line from the center through the line end reaches
                                        // textY, or textX when lineEndY equals centerY, which
                                        // avoids dividing by zero.
                                        if (side * textY < side * arcY) {
                                            int bendX;
                                            int bendY;

                                            if (lineEndY != centerY) {
                                                bendX = (textY - centerY) * (lineEndX - centerX) / (lineEndY - centerY) + centerX;
                                                bendY = textY;
                                            } else {
                                                bendY = (textX - centerX) * (lineEndY - centerY) / (lineEndX - centerX) + centerY;
                                                bendX = textX;
                                            }

                                            // A bend beyond the pie edge on the label's side is
                                            // pulled back to edgeX and its Y recomputed on the
                                            // same center line.
                                            if (centerAngle > 90.0 && centerAngle < 270.0 && bendX < edgeX
                                                    || (centerAngle <= 90.0 || centerAngle >= 270.0) && bendX > edgeX) {
                                                bendX = edgeX;
                                                bendY = (bendX - centerX) * (lineEndY - centerY) / (lineEndX - centerX) + centerY;
                                            }

                                            renderArgs.element.graphics.drawLine(linePen, lineStartX, lineStartY, bendX, bendY);
                                            renderArgs.element.graphics.drawLine(linePen, bendX, bendY, textX, textY);
                                        } else {
                                            // Otherwise the line goes to the arc point and then
                                            // runs horizontally; a label more than a third of its
                                            // height away from arcY gets an extra segment from
                                            // edgeX to the text.
                                            renderArgs.element.graphics.drawLine(linePen, lineStartX, lineStartY, arcX, arcY);

                                            if (textY - arcY > labelSize.getHeight() / 3) {
                                                renderArgs.element.graphics.drawLine(linePen, arcX, arcY, edgeX, arcY);
                                                renderArgs.element.graphics.drawLine(linePen, edgeX, arcY, textX, textY);
                                            } else {
                                                renderArgs.element.graphics.drawLine(linePen, arcX, arcY, textX, arcY);
                                            }
                                        }
                                    }

                                    // Save the bottom of the current label on its side.
                                    if (centerAngle > 90.0 && centerAngle < 270.0) {
                                        leftLabelBottom = textY + labelSize.getHeight();
                                    } else {
                                        rightLabelBottom = textY + labelSize.getHeight();
                                    }
                                } else {
                                    // Without lines the text anchors on the rim at the middle
                                    // angle around the exploded center; in the left half the box
                                    // ends at the anchor in X, and past 180 degrees it ends at the
                                    // anchor in Y.
                                    GeometryMath.PolarPointInt anchor = new GeometryMath.PolarPointInt(centerAngle, radiusX, radiusY, centerX + offsetX, centerY + offsetY, textX, textY);
                                    GeometryMath.polarToCartesianInt(anchor);
                                    textX = anchor.x;
                                    textY = anchor.y;
                                    labelBounds.setSize(labelSize);

                                    if (centerAngle > 90.0 && centerAngle < 270.0) {
                                        horizontalAlign = 2;
                                        labelBounds.setX(textX - labelSize.getWidth());
                                    } else {
                                        horizontalAlign = 0;
                                        labelBounds.setX(textX);
                                    }

                                    if (centerAngle > 180.0) {
                                        verticalAlign = 2;
                                        labelBounds.setY(textY - labelSize.getHeight());
                                    } else {
                                        verticalAlign = 0;
                                        labelBounds.setY(textY);
                                    }

                                    // In 3D, labels with middle angles under 180 move by
                                    // labelOffset + 1 in Y, box and text alike.
                                    if (is3D && centerAngle < 180.0) {
                                        labelBounds.setY(labelBounds.getY() + (labelOffset + 1));
                                        textY += labelOffset + 1;
                                    }

                                    // Overlap is tested against the previous rim label only.
                                    ObjectState overlap = new ObjectState();
                                    overlap.assignFrom(ObjectState.intersect(previousLabelBounds.copy(), labelBounds.copy()));

                                    // Move the label away from the previous one when they overlap.
                                    if (!overlap.isEmpty()) {
                                        // top to bottom
                                        if (centerAngle >= 45.0 && centerAngle < 135.0) {
                                            // Example: a previous bottom of 120 and a current top
                                            // of 110 give a shift of 11, placing the top at 121.
                                            int shiftDistance = MathUtil.abs(previousLabelBounds.getBottom() - labelBounds.getTop()) + 1;
                                            textY += shiftDistance;
                                            labelBounds.setY(labelBounds.getY() + shiftDistance);
                                        } // right to left
                                        else if (centerAngle >= 135.0 && centerAngle < 225.0) {
                                            int shiftDistance = MathUtil.abs(previousLabelBounds.getLeft() - labelBounds.getRight()) + 1;
                                            textX -= shiftDistance;
                                            labelBounds.setX(labelBounds.getX() - shiftDistance);
                                        } // bottom to top
                                        else if (centerAngle >= 225.0 && centerAngle < 315.0) {
                                            int shiftDistance = MathUtil.abs(previousLabelBounds.getTop() - labelBounds.getBottom()) + 1;
                                            textY -= shiftDistance;
                                            labelBounds.setY(labelBounds.getY() - shiftDistance);
                                        } // left to right
                                        else {
                                            int shiftDistance = MathUtil.abs(previousLabelBounds.getRight() - labelBounds.getLeft()) + 1;
                                            textX += shiftDistance;
                                            labelBounds.setX(labelBounds.getX() + shiftDistance);
                                        }
                                    }

                                    // Only rim labels update previousLabelBounds; inside and
                                    // leader-line labels leave it unchanged.
                                    previousLabelBounds.assignFrom(labelBounds);
                                }
                            }

                            // Disposed whether or not a line was drawn.
                            linePen.dispose();

                            int valueFlags = 0;

                            // richText adds the value flag 4096 to the text layout.
                            if (renderArgs.element.style.labelAttributes.richText) {
                                valueFlags = 4096;
                            }

                            RichTextLayout textLayout
                                    = new RichTextLayout(renderArgs.element.style.labelAttributes.textColor, horizontalAlign, verticalAlign, valueFlags);
                            // The alignments chosen above decide how the text sits relative to the
                            // point (textX, textY).
                            renderArgs.element.drawText(textLayout, label, new Point2(textX, textY).toPoint());
                            textLayout.dispose();
                        }

                        // The next slice starts where this one ends, in either direction.
                        startAngle += sweep;
                        renderArgs.element.updateIndexState(0, 0);
                    }
                }

                slice++;
                // Adding pointCount before the modulo keeps the index non-negative on the backward
                // pass.
                nextIndex = pointIndex + (pointCount + direction);
            }

            // clip is non-null only when it was installed before the loop.
            if (clip != null) {
                renderArgs.element.graphics.setClip(previousClip);
                clip.dispose();
            }

            // Restores the element's pointIndex to its default after the loop and lowers
            // pointCounter by pointCount - 1.
            renderArgs.element.pointCounter = renderArgs.element.pointCounter - (pointCount - 1);
            renderArgs.element.pointIndex = renderArgs.element.defaultPointIndex;
        }

    }

    /**
     * Returns true and sets context.pointIndex when the hit point falls on a slice; the geometry
     * is rebuilt with computeSliceArea just as layout does.
     */
    public boolean hitTest(HitTestable.HitTestArgs hitArgs) {
        int centerX = 0;
        int centerY = 0;
        int radiusX = 0;
        int radiusY = 0;
        int labelOffset = 0;
        int zOrderOffset = 0;
        boolean labelClipped = false;
        ObjectState labelBounds = new ObjectState();
        SeriesStyle labelLayout = new SeriesStyle();

        hitArgs.hitResult = null;

        // A zero total has no slices; this also guards the divisions by totalValue below.
        if (hitArgs.context.totalValue == 0.0) {
            return false;
        }

        // Calculate the size of the pie/doughnut
        boolean is3D = hitArgs.context.hasFlag(256);
        // labelBounds only fills the clipBounds slot; of the returned values, center, radii and
        // labelOffset are used afterwards.
        PieLayoutState layoutState = new PieLayoutState(hitArgs.context, labelLayout, centerX, centerY, radiusX, radiusY, labelBounds, labelClipped, labelOffset, zOrderOffset);
        computeSliceArea(layoutState).copy();
        labelLayout.copyOf(layoutState.labelLayout);
        centerX = layoutState.centerX;
        centerY = layoutState.centerY;
        radiusX = layoutState.radiusX;
        radiusY = layoutState.radiusY;
        labelBounds.assignFrom(layoutState.clipBounds);
        labelClipped = layoutState.clipped;
        labelOffset = layoutState.labelOffset;
        zOrderOffset = layoutState.explodeOffset;

        if ((radiusX != 0) && (radiusY != 0)) {
            // twist is the same exploding test as layout's needExploding.
            boolean twist = !(hitArgs.context.style.zOrder == 0
                    && !hitArgs.context.hasFlags(16777216L) && explodingMode == 0);

            // The Y offset grows as hitY decreases, the opposite of the X offset's relation to
            // hitX.
            int lstCenterY = centerY - hitArgs.hitY;
            int lstCenterX = hitArgs.hitX - centerX;

            // distance is measured in pixels from the unexploded center.
            int distance = (int) MathUtil.sqrt((double) (lstCenterX * lstCenterX) + lstCenterY * lstCenterY);

            // Offsets are divided by their radii before atan2Degrees, so the angle is measured as
            // on a unit circle; the result is then normalized.
            GeometryMath.DoubleAngle hitState = new GeometryMath.DoubleAngle(GeometryMath.atan2Degrees((double) lstCenterX / radiusX, (double) lstCenterY / radiusY));
            GeometryMath.normalizeDoubleAngle(hitState);
            double hitAngle = hitState.angle;

            SeriesData pf = hitArgs.context.chartData.seriesData.values;

            // Same rotation condition as in layout.
            int angle = !twist && is3D && hitArgs.context.owner.isExtruded() ? hitArgs.context.owner.getAngleY() : 0;

            // Slice ends are found by subtracting each slice's sweep from this normalized start.
            double startValue = startAngle - angle;
            GeometryMath.DoubleAngle startState = new GeometryMath.DoubleAngle(startValue);
            GeometryMath.normalizeDoubleAngle(startState);
            double sliceAngle = startState.angle;
            int index;

            // Find the slice where counting starts when the hit lies beyond the start angle.
            if (hitAngle > sliceAngle) {
                index = 0;

                // With start 90, hit angle 300 and two values of 50 out of 100, the first
                // subtraction reaches -90 and stops at index 1; stepping back to index 0 and
                // adding back 180 plus 360 gives 450, and the main loop then finds slice 0 ending
                // at 270, below 300.
                while (sliceAngle >= 0.0) {
                    sliceAngle -= MathUtil.abs(DataValues.missingToZero(pf.getLabelFormat().getValue(hitArgs.context.seriesIndex, index)) / hitArgs.context.totalValue * 360.0);
                    index++;
                }

                index--;
                sliceAngle = sliceAngle + MathUtil.abs(DataValues.missingToZero(pf.getLabelFormat().getValue(hitArgs.context.seriesIndex, index)) / hitArgs.context.totalValue * 360.0) + 360.0;
            } else {
                index = 0;
            }

            // The first slice whose end drops below hitAngle is the candidate; only that one is
            // tested before the loop exits.
            while (index < pf.getPoints()) {
                sliceAngle -= MathUtil.abs(DataValues.missingToZero(pf.getLabelFormat().getValue(hitArgs.context.seriesIndex, index)) / hitArgs.context.totalValue * 360.0);

                if (!(sliceAngle < hitAngle)) {
                    index++;
                    continue;
                }

                int innerDistance = 0;
                int explodedX = 0;
                int explodedY = 0;
                hitArgs.context.selectPoint(hitArgs.context.seriesIndex, index, false);
                int explodeOffset = resolveExplodeOffset(hitArgs.context.style.zOrder, index, pf.getPoints());

                // Explode shifts are percentages of each radius, as in layout.
                if (explodeOffset != 0) {
                    explodedX = explodeOffset * radiusX / 100;
                    explodedY = explodeOffset * radiusY / 100;
                }

                // Outer edge of the slice on the hit angle, including the explode.
                GeometryMath.PolarPointInt outerPoint = new GeometryMath.PolarPointInt(hitAngle, radiusX + explodedX, radiusY + explodedY, 0, 0, 0, 0);
                GeometryMath.polarToCartesianInt(outerPoint);
                int x = outerPoint.x;
                int y = outerPoint.y;
                // outerDistance is the distance from the origin to that edge point.
                int outerDistance = (int) MathUtil.sqrt(x * x + y * y);

                // Add the hole of the doughnut
                if (hitArgs.galleryType == 13) {
                    // With radiusX 100 and thickness 50 the hole adds 50, so a doughnut hit must
                    // lie at least 50 pixels, plus any explode shift, from the center along that
                    // axis.
                    explodedX += radiusX - radiusX * doughnutThickness / 100;
                    explodedY += radiusY - radiusY * doughnutThickness / 100;
                }

                if ((explodedX != 0) || (explodedY != 0)) {
                    GeometryMath.PolarPointInt innerPoint = new GeometryMath.PolarPointInt(hitAngle, explodedX, explodedY, 0, 0, 0, 0);
                    GeometryMath.polarToCartesianInt(innerPoint);
                    int innerX = innerPoint.x;
                    int innerY = innerPoint.y;
                    innerDistance = (int) MathUtil.sqrt(innerX * innerX + innerY * innerY);
                }

                // A hit lies between the inner and outer distances, both ends inclusive.
                if (distance <= outerDistance && distance >= innerDistance) {
                    hitArgs.context.pointIndex = index;
                    return true;
                }

                // Otherwise, when flag 256 is set and the angle is 180 or more, the point is still
                // reported and the result depends on whether hitY + (y - centerY) is within
                // labelOffset.
                if (hitArgs.context.hasFlag(256) && hitAngle >= 180.0) {
                    hitArgs.context.pointIndex = index;
                    return hitArgs.hitY + (y - centerY) <= labelOffset;
                }

                // Only the candidate slice is tested.
                break;
            }

            return false;
        }

        return false;

    }

    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setHost(owner);
    }

    public void setHost(ChartContext2 host) {
        this.host = host;
    }

    public boolean hasHost() {
        return this.host != null;
    }

    public com.belnevo.sfxnet.System.Object getHost() {
        return (com.belnevo.sfxnet.System.Object) host;
    }

    /**
     * Casts value to ChartContext2, so any other type throws ClassCastException.
     */
    public void setHostObject(com.belnevo.sfxnet.System.Object value) {
        (this instanceof Attachable ? this : null).setHost((ChartContext2) value);
    }

    /**
     * Sends update code 16777248, while setStacked sends 16777264; without a host a change is only
     * stored.
     */
    private void invalidate() {
        if (host != null) {
            host.updateIndex(16777248);
        }

    }

    /**
     * Invalidates even when the bit already had the requested value.
     */
    private void setFlag(int flag, boolean value) {
        if (value) {
            m_flags |= flag;
        } else {
            m_flags &= ~flag;
        }

        invalidate();

    }

    /**
     * customName is set through getProperty message 9; when it is null the fixed name is returned.
     */
    @Override
    public String getName() {
        if (customName != null) {
            return customName;
        }

        return "Pie/Doughnut";
    }

    /**
     * Copies every setting and the host reference from another Pie; the cast throws
     * ClassCastException for other types.
     */
    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object from) {
        super.assign((Pie) from);
        host = ((Pie) from).host;
        customName = ((Pie) from).customName;
        maximumLabelMargin = ((Pie) from).maximumLabelMargin;
        m_flags = ((Pie) from).m_flags;
        explodingMode = ((Pie) from).explodingMode;
        sliceSeparation = ((Pie) from).sliceSeparation;
        doughnutThickness = ((Pie) from).doughnutThickness;
        labelLineBreak = ((Pie) from).labelLineBreak;
        startAngle = ((Pie) from).startAngle;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Every index reports one series.
     */
    public int getSeriesCount(int index) {
        return 1;
    }

    /**
     * Holds no per-render state; the settings are restored only through getProperty message 2.
     */
    public void reset() {
        //do nothing
    }

    /**
     * The constant bits are always present; Stacked adds 8200 instead of 8388608, which is why
     * setStacked refreshes the host's modifiers through this method.
     */
    public long getFlags(int index) {
        return 0x28020001L | (isStacked() ? 8200L : 8388608L);
    }

    /**
     * Only messages 2, 7 and 9 act, and every path except 7 returns null. Message 2 restores the
     * defaults without calling invalidate, 7 returns Chart.getSpecialPointAttributes(5, item), and
     * 9 sets customName when item is a boxed string and clears it otherwise.
     */
    public com.belnevo.sfxnet.System.Object getProperty(int sender, int messageCode, com.belnevo.sfxnet.System.Object item, ChartElementBase args) {
        switch (messageCode) {
            case 2:
                resetPieDefaults();
                break;

            case 7:
                return Chart.getSpecialPointAttributes(5, item);

            case 9:
                customName = item instanceof com.belnevo.sfxnet.System.String ? com.belnevo.sfxnet.System.String.unbox(item) : null;

                return null;

            default:
                break;
        }

        return null;

    }
}
