/*
 * Draws a bubble series from pairs of series: the series being laid out gives the bubble centers,
 * and the next series supplies the sizes and is hidden. layout toggles the alternate flag on each
 * call to tell the two apart, and reset clears the flag so a new pass starts on a drawn series. A
 * size is normalized on the y axis resolved for the size series, then scaled by maximumBubbleSize
 * and the smaller side of the view. Changing the maximum size while attached asks the owner to
 * update through invalidateLayout.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.Axis;
import com.belnevo.chartfx.desktop.internal.AxisX;
import com.belnevo.chartfx.desktop.internal.AxisY;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.BubbleMarker;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.DataValues;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;

public final class Bubble extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, AttributesHolder, IDataBindable {
    private ChartContext2 owner = null;
    /**
     * Maximum bubble size as a percentage of half the view's smaller side, following the size
     * formula in layout.
     */
    private int maximumBubbleSize = 0;
    /**
     * Flips on every layout call; with ascending series order, false means the next call draws.
     */
    private boolean alternate = false;
    private static final int DEFAULT_MAXIMUM_BUBBLE_SIZE = 20;

    public int getMaximumBubbleSize() {
        return this.maximumBubbleSize;
    }

    public void setMaximumBubbleSize(int value) {
        this.maximumBubbleSize = value;
        this.invalidateLayout();
    }

    public Bubble() {
        this.maximumBubbleSize = 20;
    }

    public void attach(ChartContext2 owner) {
        this.owner = owner;
    }

    public boolean isAttached() {
        return this.owner != null;
    }

    public com.belnevo.sfxnet.System.Object getOwnerObject() {
        return (com.belnevo.sfxnet.System.Object) this.owner;
    }

    public void attachObject(com.belnevo.sfxnet.System.Object owner) {
        Attachable t = this instanceof Attachable ? this : null;
        t.attach((ChartContext2) owner);
    }

    /**
     * Writes the current size with default 20 and takes back whatever the notifier returns,
     * without calling invalidateLayout.
     */
    public void serialize(boolean param, IPropertyNotifier notifier) {
        IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("MaximumBubbleSize", this.maximumBubbleSize, 20);
        notifier.notifyIntProperty(args);
        this.maximumBubbleSize = args.value;
    }

    public void reset() {
        this.alternate = false;
    }

    /**
     * Each bubble uses two series, one for position and one for size.
     */
    public int getSeriesCount(int param) {
        return 2;
    }

    public long getFlags(int param) {
        return 5728L;
    }

    public com.belnevo.sfxnet.System.Object getProperty(int modifiers, int index, com.belnevo.sfxnet.System.Object value, ChartElementBase element) {
        com.belnevo.sfxnet.System.Object result;
        switch (index) {
            // Property 1 returns a new BubbleMarker on every call.
            case 1:
                result = new BubbleMarker();
                break;
            default:
                result = null;
        }

        return result;
    }

    public void layout(IGalleryType.GalleryRenderArgs args) {
        // Series are used in pairs: every second series holds the bubble sizes and is not drawn itself
        if ((args.element.firstSeries >= args.element.lastSeries || !this.alternate) && (args.element.firstSeries <= args.element.lastSeries || this.alternate)) {
            this.alternate = !this.alternate;
            int x = args.element.origin.x;
            int y = args.element.origin.y;
            // Axes are resolved for the size series (seriesIndex + 1), and its y axis range
            // normalizes the size.
            ChartContext2.AxisSet as = new ChartContext2.AxisSet(args.element.seriesIndex + 1, null, null);
            this.owner.resolveAxes(as);
            AxisX xAxis = as.xAxis;
            AxisY yAxis = as.yAxis;
            double z = 0.0D;
            // The last series has no partner, so its size stays 0; missing values also count as 0.
            if (args.element.seriesIndex + 1 < args.element.seriesData.seriesCount) {
                z = DataValues.missingToZero(args.element.seriesData.values.getLabelFormat().getValue(args.element.seriesIndex + 1, args.element.pointIndex));
            }

            int k = MathUtil.min(args.element.view.getWidth(), args.element.view.getHeight());
            Axis.NormalizedRange range = new Axis.NormalizedRange(0.0D, 0.0D, true);
            yAxis.getRangeNormalized(range);
            double min = range.min;
            double max = range.max;
            // Example: a 400 by 300 view gives k 300. With range 0 to 10 and a size value of 5, z
            // is 0.5 and the bubble size is 0.5 * 20 * 300 / 200 = 15.
            z = (z - min) / (max - min);
            int size = (int) (z * ((double) this.maximumBubbleSize * (double) k / 200.0D));
            // Hatched elements are not drawn.
            if (args.element.visible && args.element.hatchStyle == 0) {
                Point3D center = new Point3D();
                center.x = x;
                center.y = y;
                int halfDepth = args.element.depth / 2;
                center.z = args.element.origin.z + halfDepth;
                // The clip region is applied only around the bubble and then replaced by
                // savedClip, so later drawing is not clipped by it.
                if (args.element.clipRegion != null) {
                    args.element.graphics.setGraphics(args.element.clipRegion);
                }

                args.element.drawBubble(center.x, center.y, center.z, size);
                if (args.element.clipRegion != null) {
                    args.element.graphics.setGraphics(args.element.savedClip);
                }
            }

            args.resultCode = 1;
            args.resultFlag = 0;
        } else {
            // The size series is hidden but still toggles alternate, so the next series draws.
            args.element.visible = false;
            args.resultCode = 1;
            args.resultFlag = 0;
            this.alternate = !this.alternate;
        }

    }

    /**
     * Has no effect until attached.
     */
    private void invalidateLayout() {
        if (this.owner != null) {
            this.owner.updateIndex(16777248);
        }

    }

    @Override
    public String getName() {
        return "Bubble";
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object param) {
        super.copyFrom((Bubble) param);
        this.owner = ((Bubble) param).owner;
        this.maximumBubbleSize = ((Bubble) param).maximumBubbleSize;
        this.alternate = ((Bubble) param).alternate;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
