/*
 * Holds the per-series layout values used in drawing. These are point, bar and group indices and
 * counts, display flags, x and y gaps, a scale range, a base value, offsets, alignment codes, and
 * references to a DataSource, a GraphicsContext and an AxisSection. pathBounds and labelStyle
 * belong to each instance: copyFieldsFrom assigns into them instead of replacing them, while the
 * three reference fields are shared. equalsDeep, getHashCode and copyFieldsFrom each cover every
 * field, and resetDefaults swaps in fresh pathBounds and labelStyle objects.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.AxisPaint;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import java.util.Objects;

public final class SeriesLayout extends EnumValue {
    public int seriesIndex = 0;
    public int pointCount = 0;
    public int firstPoint = 0;
    public int lastPoint = 0;
    public int barCount = 0;
    public boolean stacked = false;
    public int groupIndex = 0;
    public int groupCount = 0;
    public int overlapIndex = 0;
    public boolean reversed = false;
    public boolean visible = false;
    public boolean clipped = false;
    public boolean hasLabels = false;
    public boolean hasMarkers = false;
    public boolean hasShadow = false;
    public int markerShape = 0;
    public boolean selected = false;
    /**
     * Shared by reference when copied. equalsDeep treats two nulls as equal and a null against a
     * non-null as different.
     */
    public DataSource axisRef = null;
    public int xGap = 0;
    public int yGap = 0;
    /**
     * Compared with != in equalsDeep and boxed through Double for the hash, as are scaleMax and
     * baseValue.
     */
    public double scaleMin = 0.0D;
    public double scaleMax = 0.0D;
    /**
     * Created eagerly because a, equalsDeep and getHashCode call into it without a null check.
     */
    public Image2 pathBounds = new Image2();
    public int sampleCount = 0;
    public int rowIndex = 0;
    public int columnIndex = 0;
    public double baseValue = 0.0D;
    public GraphicsContext sectionRef = null;
    public boolean enabled = false;
    /**
     * Like pathBounds, it is created eagerly, and copyFieldsFrom calls assign on it instead of
     * replacing the reference.
     */
    public ObjectState labelStyle = new ObjectState();
    public boolean inverted = false;
    public boolean smoothed = false;
    /**
     * getHashCode hashes this value as a HighlightState, not as a plain int.
     */
    public int stateValue = 0;
    public AxisSection axisSection = null;
    /**
     * getHashCode hashes this value as an AxisPaint.
     */
    public int paintKind = 0;
    public int leftOffset = 0;
    public int topOffset = 0;
    /**
     * getHashCode hashes both alignment and textAlignment through TextAlignment.fromInt.
     */
    public int alignment = 0;
    public int textAlignment = 0;
    public int zOrder = 0;

    public SeriesLayout() {
        this.init();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFieldsFrom((SeriesLayout)source);
        this.seriesIndex = ((SeriesLayout)source).seriesIndex;
        this.pointCount = ((SeriesLayout)source).pointCount;
        this.firstPoint = ((SeriesLayout)source).firstPoint;
        this.lastPoint = ((SeriesLayout)source).lastPoint;
        this.barCount = ((SeriesLayout)source).barCount;
        this.stacked = ((SeriesLayout)source).stacked;
        this.groupIndex = ((SeriesLayout)source).groupIndex;
        this.groupCount = ((SeriesLayout)source).groupCount;
        this.overlapIndex = ((SeriesLayout)source).overlapIndex;
        this.reversed = ((SeriesLayout)source).reversed;
        this.visible = ((SeriesLayout)source).visible;
        this.clipped = ((SeriesLayout)source).clipped;
        this.hasLabels = ((SeriesLayout)source).hasLabels;
        this.hasMarkers = ((SeriesLayout)source).hasMarkers;
        this.hasShadow = ((SeriesLayout)source).hasShadow;
        this.markerShape = ((SeriesLayout)source).markerShape;
        this.selected = ((SeriesLayout)source).selected;
        // axisRef, sectionRef and axisSection are copied by reference, so the copy points at the
        // same objects as the source.
        this.axisRef = ((SeriesLayout)source).axisRef;
        this.xGap = ((SeriesLayout)source).xGap;
        this.yGap = ((SeriesLayout)source).yGap;
        this.scaleMin = ((SeriesLayout)source).scaleMin;
        this.scaleMax = ((SeriesLayout)source).scaleMax;
        // Assigns into this layout's own pathBounds, so the source's object is never taken over by
        // this layout.
        this.pathBounds.assign(((SeriesLayout)source).pathBounds);
        this.sampleCount = ((SeriesLayout)source).sampleCount;
        this.rowIndex = ((SeriesLayout)source).rowIndex;
        this.columnIndex = ((SeriesLayout)source).columnIndex;
        this.baseValue = ((SeriesLayout)source).baseValue;
        this.sectionRef = ((SeriesLayout)source).sectionRef;
        this.enabled = ((SeriesLayout)source).enabled;
        this.labelStyle.assign(((SeriesLayout)source).labelStyle);
        this.inverted = ((SeriesLayout)source).inverted;
        this.smoothed = ((SeriesLayout)source).smoothed;
        this.stateValue = ((SeriesLayout)source).stateValue;
        this.axisSection = ((SeriesLayout)source).axisSection;
        this.paintKind = ((SeriesLayout)source).paintKind;
        this.leftOffset = ((SeriesLayout)source).leftOffset;
        this.topOffset = ((SeriesLayout)source).topOffset;
        this.alignment = ((SeriesLayout)source).alignment;
        this.textAlignment = ((SeriesLayout)source).textAlignment;
        this.zOrder = ((SeriesLayout)source).zOrder;
        return this;
    }

    @Override
    public void resetDefaults() {
        // The base reset runs first, then resetResources replaces the two owned objects.
        super.resetDefaults();
        this.resetResources();
    }

    /**
     * Replaces the objects rather than clearing them, so any holder of the old pathBounds or
     * labelStyle keeps the old values.
     */
    public void resetResources() {
        this.pathBounds = new Image2();
        this.labelStyle = new ObjectState();
    }

    public final SeriesLayout assign(SeriesLayout other) {
        return (SeriesLayout)this.copyFieldsFrom(other);
    }

    public final SeriesLayout cloneLayout() {
        return (SeriesLayout)this.cloneObject();
    }

    /**
     * Every slot gets a fresh instance, unlike a bare new SeriesLayout[count], whose slots are
     * null. A count of 0 gives an empty array, and a negative count throws
     * NegativeArraySizeException.
     */
    public static SeriesLayout[] createArray(int count) {
        SeriesLayout[] layouts = new SeriesLayout[count];

        for(int i = 0; i < count; ++i) {
            layouts[i] = new SeriesLayout();
        }

        return layouts;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Primitives
     * are compared with ==. The three reference fields are null-safe, and pathBounds and
     * labelStyle are compared against copy() of the other layout's value.
     */
    protected boolean equalsDeep(com.belnevo.sfxnet.System.Object other) {
        if(other == null) {
            return false;
        } else if(!(other instanceof SeriesLayout)) {
            return false;
        } else if(this.seriesIndex != ((SeriesLayout)other).seriesIndex) {
            return false;
        } else if(this.pointCount != ((SeriesLayout)other).pointCount) {
            return false;
        } else if(this.firstPoint != ((SeriesLayout)other).firstPoint) {
            return false;
        } else if(this.lastPoint != ((SeriesLayout)other).lastPoint) {
            return false;
        } else if(this.barCount != ((SeriesLayout)other).barCount) {
            return false;
        } else if(this.stacked != ((SeriesLayout)other).stacked) {
            return false;
        } else if(this.groupIndex != ((SeriesLayout)other).groupIndex) {
            return false;
        } else if(this.groupCount != ((SeriesLayout)other).groupCount) {
            return false;
        } else if(this.overlapIndex != ((SeriesLayout)other).overlapIndex) {
            return false;
        } else if(this.reversed != ((SeriesLayout)other).reversed) {
            return false;
        } else if(this.visible != ((SeriesLayout)other).visible) {
            return false;
        } else if(this.clipped != ((SeriesLayout)other).clipped) {
            return false;
        } else if(this.hasLabels != ((SeriesLayout)other).hasLabels) {
            return false;
        } else if(this.hasMarkers != ((SeriesLayout)other).hasMarkers) {
            return false;
        } else if(this.hasShadow != ((SeriesLayout)other).hasShadow) {
            return false;
        } else if(this.markerShape != ((SeriesLayout)other).markerShape) {
            return false;
        } else if(this.selected != ((SeriesLayout)other).selected) {
            return false;
        } else if(this.axisRef == null ? ((SeriesLayout)other).axisRef != null : !((com.belnevo.sfxnet.System.Object)this.axisRef).equals((com.belnevo.sfxnet.System.Object)((SeriesLayout)other).axisRef)) {
            return false;
        } else if(this.xGap != ((SeriesLayout)other).xGap) {
            return false;
        } else if(this.yGap != ((SeriesLayout)other).yGap) {
            return false;
        } else if(this.scaleMin != ((SeriesLayout)other).scaleMin) {
            return false;
        } else if(this.scaleMax != ((SeriesLayout)other).scaleMax) {
            return false;
        } else if(!this.pathBounds.equals(((SeriesLayout)other).pathBounds.copy())) {
            return false;
        } else if(this.sampleCount != ((SeriesLayout)other).sampleCount) {
            return false;
        } else if(this.rowIndex != ((SeriesLayout)other).rowIndex) {
            return false;
        } else if(this.columnIndex != ((SeriesLayout)other).columnIndex) {
            return false;
        } else if(this.baseValue != ((SeriesLayout)other).baseValue) {
            return false;
        } else if(this.sectionRef == null ? ((SeriesLayout)other).sectionRef != null : !((com.belnevo.sfxnet.System.Object)this.sectionRef).equals((com.belnevo.sfxnet.System.Object)((SeriesLayout)other).sectionRef)) {
            return false;
        } else if(this.enabled != ((SeriesLayout)other).enabled) {
            return false;
        } else if(!this.labelStyle.equals(((SeriesLayout)other).labelStyle.copy())) {
            return false;
        } else if(this.inverted != ((SeriesLayout)other).inverted) {
            return false;
        } else if(this.smoothed != ((SeriesLayout)other).smoothed) {
            return false;
        } else if(this.stateValue != ((SeriesLayout)other).stateValue) {
            return false;
        } else if(this.axisSection == null ? ((SeriesLayout)other).axisSection != null : !this.axisSection.equals(((SeriesLayout)other).axisSection)) {
            return false;
        } else if(this.paintKind != ((SeriesLayout)other).paintKind) {
            return false;
        } else if(this.leftOffset != ((SeriesLayout)other).leftOffset) {
            return false;
        } else if(this.topOffset != ((SeriesLayout)other).topOffset) {
            return false;
        } else if(this.alignment != ((SeriesLayout)other).alignment) {
            return false;
        } else if(this.textAlignment != ((SeriesLayout)other).textAlignment) {
            return false;
        } else if(this.zOrder != ((SeriesLayout)other).zOrder) {
            return false;
        } else {
            return true;
        }
    }

    protected int getHashCode() {
        // Adds up the hash of each field. Primitives are boxed through Int32, Boolean or Double.
        // The three reference fields go through Objects.hashCode, which gives 0 for null.
        // Enum-coded ints are hashed as their enum values. Int addition wraps on overflow, so a
        // large sum stays a valid int hash.
        return 0 + Int32.box(this.seriesIndex).hashCode() + Int32.box(this.pointCount).hashCode() + Int32.box(this.firstPoint).hashCode() + Int32.box(this.lastPoint).hashCode() + Int32.box(this.barCount).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.stacked).hashCode() + Int32.box(this.groupIndex).hashCode() + Int32.box(this.groupCount).hashCode() + Int32.box(this.overlapIndex).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.reversed).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.visible).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.clipped).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.hasLabels).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.hasMarkers).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.hasShadow).hashCode() + Int32.box(this.markerShape).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.selected).hashCode() + Objects.hashCode(this.axisRef) + Int32.box(this.xGap).hashCode() + Int32.box(this.yGap).hashCode() + com.belnevo.sfxnet.System.Double.box(this.scaleMin).hashCode() + com.belnevo.sfxnet.System.Double.box(this.scaleMax).hashCode() + this.pathBounds.hashCode() + Int32.box(this.sampleCount).hashCode() + Int32.box(this.rowIndex).hashCode() + Int32.box(this.columnIndex).hashCode() + com.belnevo.sfxnet.System.Double.box(this.baseValue).hashCode() + Objects.hashCode(this.sectionRef) + com.belnevo.sfxnet.System.Boolean.box(this.enabled).hashCode() + this.labelStyle.hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.inverted).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.smoothed).hashCode() + HighlightState.Underlying.ofValue(this.stateValue).hashCode() + Objects.hashCode(this.axisSection) + AxisPaint.Underlying.ofValue(this.paintKind).hashCode() + Int32.box(this.leftOffset).hashCode() + Int32.box(this.topOffset).hashCode() + com.belnevo.sfxnet.internal.TextAlignment.Underlying.fromInt(this.alignment).hashCode() + com.belnevo.sfxnet.internal.TextAlignment.Underlying.fromInt(this.textAlignment).hashCode() + Int32.box(this.zOrder).hashCode();
    }

    public void init() {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Routes through cloneLayout, so clone gives the same result as cloneObject.
     */
    public EnumValue clone() {
        return this.cloneLayout();
    }
}
