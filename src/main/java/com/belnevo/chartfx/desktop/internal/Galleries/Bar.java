/*
 * Lays out and draws one bar per call of layout. It places the bar inside its slot from the group
 * width, bar count and bar index, chooses edge flags from the stacking state, and passes the
 * rectangle to drawBar. drawBar clamps the rectangle and, for centered series, exchanges the
 * coordinates, then picks one of the owner's segment drawing calls by bar shape. The overlap
 * setting feeds getFlags, so changing it while attached refreshes the flags the owner stores.
 * getProperty can set a custom name that getName then reports.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.chartfx.desktop.internal.SeriesStyle2;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.MathUtil;

public final class Bar extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, AttributesHolder, IDataBindable {
    /**
     * Set by attach; while null, setOverlap only stores the value.
     */
    private ChartContext2 owner = null;
    private String customName = null;
    /**
     * When false, getFlags adds bit 128 to whatever base it picks.
     */
    private boolean overlap = false;

    public boolean isOverlap() {
        return this.overlap;
    }

    public void setOverlap(boolean value) {
        this.overlap = value;
        // The chart title's modifiers hold the gallery flags, so they are recomputed from
        // getFlags, which reads overlap, before the owner is told through updateIndex(16777264).
        if (this.owner != null) {
            SeriesStyle2 chartTitle = this.owner.getChartTitle();
            chartTitle.modifiers = chartTitle.galleryType.getFlags(chartTitle.gallery);
            this.owner.updateIndex(16777264);
        }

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

    /**
     * Casts the argument to ChartContext2, so any other type fails with ClassCastException; the
     * instanceof test is always true here.
     */
    public void attachObject(com.belnevo.sfxnet.System.Object owner) {
        Attachable t = this instanceof Attachable ? this : null;
        t.attach((ChartContext2) owner);
    }

    /**
     * The notifier receives the current value with default false, and whatever it leaves in
     * args.enabled becomes the new overlap, without the owner update that setOverlap performs.
     */
    public void serialize(boolean param, IPropertyNotifier notifier) {
        IPropertyNotifier.BooleanPropertyArgs args = new IPropertyNotifier.BooleanPropertyArgs("Overlap", this.overlap, false);
        notifier.notifyBooleanProperty(args);
        this.overlap = args.enabled;
    }

    public void reset() {
    }

    public int getSeriesCount(int param) {
        return 1;
    }

    /**
     * Only gallery codes 2, 12 and 20 have a base value; any other code starts from 0. Example:
     * code 12 with overlap off gives 6176 | 128 = 6304.
     */
    public long getFlags(int param) {
        long flags = 0L;
        if (param == 2)
            flags = 268336L;
        else if (param == 12)
            flags = 6176L;
        else if (param == 20)
            flags = 268703792L;

        if (!this.overlap) {
            flags |= 128L;
        }

        return flags;
    }

    /**
     * The second int parameter selects the property. 7 returns the special point attributes for
     * kind 2, and 9 stores the custom name, clearing it when the item is not a String.
     */
    public com.belnevo.sfxnet.System.Object getProperty(int param, int modifiers, com.belnevo.sfxnet.System.Object itemProperty, ChartElementBase element) {
        com.belnevo.sfxnet.System.Object result;
        int propertyId = modifiers;
        switch (propertyId) {
            case 7:
                result = Chart.getSpecialPointAttributes(2, itemProperty);
                break;
            case 9:
                this.customName = itemProperty instanceof com.belnevo.sfxnet.System.String
                        ? com.belnevo.sfxnet.System.String.unbox(itemProperty) : null;
                result = null;
                break;
            default:
                result = null;
        }

        return result;
    }

    public void layout(IGalleryType.GalleryRenderArgs args) {
        int top = 0;
        int bottom = 0;
        int x = 0;
        int z = 0;
        int val3 = 0;
        int groupStart = 0;
        int groupEnd = 0;
        int y = args.element.originY;
        // groupCenter is half the space left when the group is narrower than the slot, rounded up,
        // and groupStart moves that far from startX along direction. Example: totalWidth 40 and
        // groupWidth 30 give (40 - 30 + 1) / 2 = 5.
        int groupCenter = (args.element.totalWidth - args.element.groupWidth + 1) / 2;
        groupStart = args.element.startX + args.element.seriesData.direction * groupCenter;
        int width;
        // With several bars, a bar's edges come from scaleInt of barIndex and of barIndex + 1, so
        // one bar's end equals the next bar's start. The absolute value keeps width positive when
        // direction is negative.
        if (args.element.barCount > 1) {
            groupEnd = groupStart + args.element.seriesData.direction * GraphicsUtil.scaleInt(args.element.barIndex + 1, args.element.groupWidth, args.element.barCount);
            groupStart += args.element.seriesData.direction * GraphicsUtil.scaleInt(args.element.barIndex, args.element.groupWidth, args.element.barCount);
            width = MathUtil.abs(groupEnd - groupStart);
        } else {
            // A single bar takes the group width divided by barCount, but never less than 1 pixel.
            width = MathUtil.max(args.element.groupWidth / args.element.barCount, 1);
        }

        int edgeFlags;
        if (args.element.visible) {
            // Stacked bars with flag 256 start from 983040, and only the top series (or no
            // hasSeries) adds edge bits. At the base it gets both 1048576 and 2097152; the base
            // means value equals baseValueNeg for clustered data, otherwise the first series.
            // Elsewhere it gets the bit for the sign of value times pixels per unit, with zero
            // counted as negative. Other bars use 4128768, which is 983040 plus both bits.
            if (args.element.style.stacked != 0 && args.element.hasFlag(256)) {
                edgeFlags = 983040;
                if (!args.element.hasSeries || args.element.seriesIndex == args.element.lastSeries) {
                    boolean atBase;
                    if (args.element.seriesData.clustered) {
                        if (args.element.baseValueNeg == args.element.value) {
                            atBase = true;
                        } else {
                            atBase = false;
                        }
                    } else if (args.element.seriesIndex == args.element.firstSeries) {
                        atBase = true;
                    } else {
                        atBase = false;
                    }

                    if (atBase)
                        edgeFlags |= 3145728;
                    else
                        edgeFlags |= args.element.value * args.element.axis.getPixelsPerUnit() > 0.0D ? 1048576 : 2097152;
                }
            } else {
                edgeFlags = 4128768;
            }

            // Border effect bits are added only when hasSeries is false.
            if (!args.element.hasSeries)
                edgeFlags |= args.element.style.borderEffect;

            int baseY = args.element.width;
            // The bar runs from originY to the element's width value on the value axis, starting
            // at origin.z with depth width2.
            Bar.drawBar(args.element, groupStart, y, width, baseY, args.element.origin.z, args.element.width2, edgeFlags);
        }

        // startX moves to the bar's middle, even for an invisible bar. direction * width is
        // divided after multiplying, so width 5 with direction -1 gives -2.
        args.element.startX = groupStart + args.element.seriesData.direction * width / 2;
        args.element.invalidate();
        // Code 1 with flag 0 is returned for stacked or clustered data, or when flag 256 is set
        // without flag 131072; other bars return 0 and 1.
        if (!args.element.hasFlag(131072) && args.element.hasFlag(256) || args.element.style.stacked != 0 || args.element.seriesData.clustered) {
            args.resultCode = 1;
            args.resultFlag = 0;
        } else {
            args.resultCode = 0;
            args.resultFlag = 1;
        }

    }

    /**
     * val1 and val2 are the bar's start corner, val3 its width, val4 the far value coordinate,
     * param the z start, val5 the depth, and param2 the edge flags passed on to the owner.
     */
    public static void drawBar(ChartElementBase element, int val1, int val2, int val3, int val4, int param, int val5, int param2) {
        // Negative z is raised to 0 and the width to at least 1.
        param = MathUtil.max(param, 0);
        int val6 = MathUtil.max(val3, 1);
        // A zero-height bar without flag 256 and without fill is given one pixel of height.
        if (val2 == val4 && !element.hasFlag(256) && !element.hasFill) {
            ++val4;
        }

        int x1 = 0;
        x1 = val6 - 1;
        // Gallery 12 replaces the far end with y2, which is offset moved by the width toward val4,
        // passed through min with scaleMin and then max with scaleMax. A bar whose clamped end
        // equals its start is not drawn.
        boolean clampToScale = element.style.gallery == 12;
        int y2 = element.offset + (val4 < val2 ? -val6 : val6);
        if (element.seriesData.centered) {
            if (clampToScale) {
                val4 = MathUtil.max(MathUtil.min(y2, element.scaleMin), element.scaleMax);
                if (val4 == val2) {
                    return;
                }
            }

            // Horizontal bars: the value runs along x, so the coordinates are exchanged
            val6 = val2 - val4;
            val2 = val1 + element.seriesData.direction * x1;
            GraphicsUtil.IntPair pair = new GraphicsUtil.IntPair(val1, val4);
            GraphicsUtil.swapInts(pair);
            val1 = pair.first;
            val4 = pair.second;
            --val2;
            --val4;
        } else if (clampToScale) {
            val4 = MathUtil.max(MathUtil.min(y2, element.scaleMin), element.scaleMax);
            if (val4 == val2) {
                return;
            }
        }

        Point3D p1 = new Point3D();
        p1.x = val1;
        p1.y = val2;
        p1.z = param;
        Point3D p2 = new Point3D();
        p2.x = val1 + val6;
        p2.y = val4;
        p2.z = param + val5;
        Brush hatchBrush = null;
        if (element.hatchStyle != 0) {
            hatchBrush = element.hatchBrush;
        }

        // Bit 8 marks centered series and bit 1 flag 33554432; the owner's draw call receives them
        // next to the edge flags.
        byte orientation = 0;
        if (element.seriesData.centered) {
            orientation |= 8;
        }

        if (element.hasFlag(33554432)) {
            orientation |= 1;
        }

        // Shape 0 draws a plain segment, 1 an outline, 2 an outline with sizes and 3 a shadow with
        // sizes; any other shape draws nothing.
        switch (element.style.barShape) {
            case 0:
                element.owner.drawSegment(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param2, orientation);
                break;
            case 1:
                element.owner.drawSegmentOutline(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param2, orientation);
                break;
            case 2:
            case 3:
                int y1 = 0;
                y2 = 0;
                // Only stacked bars pass nonzero sizes. y1 is the pixel size of the stack scale:
                // for percent stacking, 1.0 or 100.0 depending on the labels format, otherwise the
                // negative or positive base by the value's sign. y2 is the pixel size of value
                // minus baseValueNeg.
                if (element.style.stacked != 0) {
                    double scaleValue = 0.0D;
                    if (element.style.stacked == 2)
                        scaleValue = element.axis.getLabelsFormat().isPercentType() ? 1.0D : 100.0D;
                    else
                        scaleValue = element.value < 0.0D ? element.negativeBase : element.positiveBase;

                    y1 = element.axis.toPixelSize(scaleValue);
                    y2 = element.axis.toPixelSize(element.value - element.baseValueNeg);
                }

                if (element.style.barShape == 2) {
                    element.owner.drawSegmentOutlineWithWidth(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param2, orientation, y1, y2);
                } else {
                    element.owner.drawSegmentShadow(element.graphics, p1.copy(), p2.copy(), element.fillBrush, element.borderPen, hatchBrush, param2, orientation, y1, y2, 4);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public String getName() {
        String name;
        // A name set through property 9 replaces the default.
        if (this.customName != null) {
            name = this.customName;
        } else {
            name = "Bar";
        }

        return name;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object param) {
        // The owner reference is shared, so the copy is attached to the same context.
        super.copyFrom((Bar) param);
        this.owner = ((Bar) param).owner;
        this.customName = ((Bar) param).customName;
        this.overlap = ((Bar) param).overlap;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
