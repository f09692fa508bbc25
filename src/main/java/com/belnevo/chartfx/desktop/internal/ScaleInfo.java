/*
 * Lays out a chart's plot area: it measures the margins around the plot, the pixel width of each
 * point slot, the 3D depth offsets, and the drawing directions and index ranges that the chart,
 * axes and data grid read back. Requested work sits as bits in pendingFlags, and each pass tests
 * and clears its own bit: 0x10 for layout, the low four bits for margin edges, 0x40 for style
 * sync, 0x80 for series order, 0x4000 for a data-source refresh and 0x200000 for a flush. refresh
 * runs the data passes in a fixed order. applyBounds runs computeLayout, which syncs flags, lets
 * extensions arrange, then measures margins, stacking, bar offsets, axes and panes. applyMargins
 * hands out the measured margins, measuring first when an edge bit is pending.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.chartfx.desktop.internal.Internal.IPaintXMethod;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;

public final class ScaleInfo extends ChartElement
{
    /**
     * pendingFlags starts with the four margin-edge bits and layout bit 0x10 set, so the first layout
     * measures every edge.
     */
    public ScaleInfo(Chart chart)
    {
        // The chart must be set and non-null before owner is built, because owner is created from
        // chart.getView3D().
        this.chart = chart;
        stepSize = 0;
        // designDpi takes the zero just stored in stepSize.
        designDpi = stepSize;
        gap = 0;
        markerSize = 0;
        labelGap = 0;
        tickSize = 0;
        pendingFlags = 0x101f;
        owner = new Shape3DRenderer(chart.getView3D());
    }

    @Override
    public boolean isHorizontalLayout()
    {
        // True only when chart style bit 0x200000 is clear, firstNode is enabled and global series
        // flag 0x200 is set. computeLayout stores the result in inverted; while it holds, the X
        // zoom and scroll branches are skipped and each point slot gets a fixed scaleValue(40)
        // pixels.
        return (chart.getChartStyles() & 0x200000) == 0
            && firstNode.isEnabled()
            && (chart.getAllSeries().getFlags() & 0x200L) != 0L;
    }

    /**
     * Runs computeLayout while layout bit 0x10 is pending, and widens parts.bounds by the bounds
     * that each pass reports.
     */
    public void applyBounds(ScaleInfo.LayoutRequest parts)
    {
        if ((pendingFlags & 0x10) != 0)
        {
            ScaleInfo.LayoutContext lc = new ScaleInfo.LayoutContext(parts.context, parts.bounds, parts.invalidate);
            computeLayout(lc);
            parts.bounds.include(lc.bounds);
        }

        // computeLayout clears bit 0x10 before doing anything else, so this second block runs only
        // when something set the bit again during the first pass.
        if ((pendingFlags & 0x10) != 0)
        {
            ScaleInfo.LayoutContext lc = new ScaleInfo.LayoutContext(parts.context, parts.bounds, parts.invalidate);
            computeLayout(lc);
            parts.bounds.include(lc.bounds);
        }
    }

    /**
     * Returns false on every path. The loop makes one pass, except when a gallery extension asks
     * for a rerun; the pass either breaks out to the axis-range tail or returns directly.
     */
    private boolean computeLayout(ScaleInfo.LayoutContext lc)
    {
        // The bit is cleared first so that a layout request raised during this pass stays set for
        // the second check in applyBounds.
        pendingFlags &= ~0x10;
        GlobalAttributes globals = chart.getAllSeries();
        // These values are snapshots for the pass. originY holds the series count and width the
        // point count of firstNode; timestamp holds the global flags that are tested below (bits
        // 1, 128 and 0x1000).
        timestamp = globals.getFlags();
        styleMask = globals.getStore().flags;
        inverted = isHorizontalLayout();
        stateMask = chart.getAllowChanges();
        colorIndex = chart.getView3D().getBoxThickness();
        originY = firstNode.getSeries();
        width = firstNode.getPoints();
        // syncFlags may overwrite styleMask, which was just read, with freshly synced style flags.
        syncFlags();
        initLayoutState();
        // computeStacking sets bit 0x2000 when the series grouping check fails, so every pass
        // starts with it clear.
        m_flags &= ~0x2000;
        ScaleInfo.ArrangeContext ac = new ScaleInfo.ArrangeContext(lc.context, lc.bounds, lc.invalidate);
        arrangeGallery(ac);
        lc.bounds.include(ac.bounds);
        // In pane mode, segments gets one entry per pane. computeStacking fills in the per-pane
        // series counts, and updateItemPanes widens each entry by its pane's inner bounds.
        PaneCollection panes = (timestamp & 0x1000L) != 0L && chart.shouldSerializePanes() ? chart.getPanes() : null;
        if (panes != null)
        {
            segments = LookupKey.createArray(panes.getCount());
        }
        else
        {
            segments = null;
        }

        SeriesPainter painter;
        boolean mustRelease = false;
        while (true)
        {
            // m_flags bit 64 follows lc.invalidate on every iteration. computeContentBounds reads
            // it to decide whether to wrap its own graphics context, and isXorMode reports it.
            if (lc.invalidate)
            {
                m_flags |= 64;
            }
            else
            {
                m_flags &= -65;
            }

            // labels take the current bounds. computeInnerBounds then sets markers to labels inset
            // by the scaled margins.
            labels.setBounds(lc.bounds.getLeft(), lc.bounds.getTop(), lc.bounds.getRight(), lc.bounds.getBottom());
            // offset (the visible point count) starts at all points, and originX starts at all
            // series. computeStacking subtracts hidden series from originX.
            offset = width;
            originX = originY;
            firstIndex = 0;
            lastIndex = originY;
            indexStep = 1;
            painter = new SeriesPainter(chart, false, false);
            // The axes take the data range (a category axis its points) before they are laid out.
            painter.takeDataRange(chart.getAxisX(), chart.getAxisY());
            painter.context = lc.context;
            painter.setExpanded(false);
            selected = painter.is3D;
            // The order matters. computeAngles sets sideDirection, which computeContentBounds
            // (reached through computeInnerBounds) reads. computeStacking sets startIndex and
            // endIndex, which the depth factor below uses.
            this.computeAngles(painter);
            this.computeInnerBounds(painter);
            this.computeStacking(painter);
            // When firstNode's layout is inactive or pane mode is off, the pass skips the slot
            // arithmetic and goes to the tail, which only updates the axis ranges and the 3D
            // position.
            if (!firstNode.getLayout().isActive() || (timestamp & 0x1000L) == 0L)
            {
                break;
            }

            // With timestamp bit 1 set, originX becomes 1 and columnIndex copies rowIndex. Since
            // computeStacking left these as the first and last visible series, the range collapses
            // to the first one.
            if ((timestamp & 1L) != 0L)
            {
                originX = 1;
                columnIndex = rowIndex;
            }

            // k is the depth per pixel of slot length, and a is the zoom fraction. For example,
            // zoomPercent 50 gives a = 0.5; with startIndex 2 and no 3D, k = 0.5 * 0.35355 * 2 =
            // 0.35355.
            double k = 0.0;
            double a = 1.0;
            if (painter.hasFlag(256))
            {
                a = (double)painter.zoomPercent / 100.0;
                if (startIndex == 1)
                {
                    // With one depth group, a is further divided by endIndex * 100 / (transparency
                    // + 1). For example, with a = 0.5, endIndex 2 and transparency 99, a = 0.5 /
                    // (2 * 1) = 0.25.
                    a /= (double)this.endIndex * (100.0 / (double)(globals.getStore().transparency + 1));
                }

                if (!painter.is3D)
                {
                    k = a * (0.35355 * (double)this.startIndex);
                }
            }

            int rectWidth = markers.getWidth();
            int rectHeight = markers.getHeight();
            // enabled (globals.isInverted, set in computeStacking) swaps the two sizes, so
            // rectWidth always measures along the point axis.
            if (enabled)
            {
                GraphicsUtil.IntPair size = new GraphicsUtil.IntPair(rectWidth, rectHeight);
                GraphicsUtil.swapInts(size);
                rectWidth = size.first;
                rectHeight = size.second;
            }

            boolean scrolling = chart.getAxisX().isAutoScroll();
            if (chart.getAxisX().isZoomSelected() && !inverted)
            {
                Axis.ValueRange vr = new Axis.ValueRange(0.0, 0.0);
                chart.getAxisX().normalizeRange(vr);
                double min = vr.min;
                // When the X axis is zoomed, the visible point count becomes the span of its
                // normalized range.
                this.offset = MathUtil.abs((int)(vr.max - min));
            }
            else if (scrolling && !inverted)
            {
                // When scrolling, the visible point count is the plot width over the pixels per
                // unit, less the depth. For example, 600 / 30 - 0 = 20 points. getDoubleValue
                // turns a zero density into 1.
                this.offset = (int)((double)rectWidth / this.getDoubleValue(chart.getAxisX().getPixelsPerUnit()) - k);
            }

            // The count is clamped to 1..width. With no points (width 0), offset ends at 0, and
            // the later offset != 0 checks skip the division.
            this.offset = MathUtil.max(this.offset, 1);
            this.offset = MathUtil.min(this.offset, this.width);
            int length;
            if (inverted)
            {
                length = this.scaleValue(40);
            }
            else
            {
                // Slot length includes the depth share. For example, 600 / (20 + 0.35355) = 29.48
                // becomes 29 pixels.
                length = (int)((double)rectWidth / ((double)this.offset + k));
            }

            // The depth offset dk is capped at 90% of the plot height by shrinking the slot
            // length. For example, with rectHeight 100 (limit 90), offset 2, k 2 and length 150,
            // dk is 300; length becomes (int)(90 * 4 / 2) / 4 = 45 and dk becomes 90.
            int dk = (int)((double)length * k);
            int upperLimit = rectHeight * 9 / 10;
            if (dk != 0 && dk > upperLimit)
            {
                length = (int)((double)((int)((double)upperLimit * ((double)this.offset + k) / k)) / ((double)this.offset + k));
                dk = (int)((double)length * k);
            }

            // The plot shrinks by dk from the top and from the right, leaving room for the depth.
            // count keeps the same offset.
            markers.top = markers.top + dk;
            markers.right = markers.right - dk;
            this.count = dk;
            rectHeight -= dk;
            rectWidth -= dk;
            // The zoom fraction a is passed in as computeBarOffsets' k parameter.
            this.computeBarOffsets(painter, a, length);
            // When the caller gave no graphics context, one is wrapped from the chart and shared
            // with the painter. It is disposed before this method returns, and it never reaches
            // the caller's LayoutRequest.
            if (lc.context == null)
            {
                mustRelease = true;
                lc.context = GraphicsUtil.wrapPainter(chart);
                painter.context = lc.context;
            }

            painter.prepare();
            // Axes and panes are laid out in the plot size less one pixel on each axis.
            chart.getAxesX().layoutAxes(this, lc.context, rectWidth - 1, rectHeight - 1);
            chart.getPanes().layoutPanes(this, lc.context, rectWidth - 1, rectHeight - 1);
            this.updateItemPanes();
            if (!inverted && scrolling)
            {
                // After the axis layout, the scroll case takes the visible point count from the
                // range that the X axis now holds.
                Axis.NormalizedRange nr = new Axis.NormalizedRange(0.0, 0.0, true);
                chart.getAxisX().getRangeNormalized(nr);
                double min = nr.min;
                this.offset = MathUtil.abs((int)(nr.max - min));
            }

            if (this.offset != 0)
            {
                // markerSize is the whole pixels per point and tickSize the leftover. For example,
                // 605 / 20 gives 30 with 5 left over.
                this.markerSize = GraphicsUtil.identity(rectWidth / this.offset);
                this.tickSize = (short)(rectWidth % this.offset);
            }

            this.snapToStep(rectWidth);
            this.computeAxisDirections();
            // Point order and the gallery extension run only when the plot still has area after
            // the depth is taken off.
            if (rectHeight > 0 && rectWidth > 0)
            {
                this.computeOrder(painter, this.rowIndex, this.columnIndex);
                if (globals.getGalleryTypeEx() != null)
                {
                    IGalleryTypeEx.GalleryTypeState state = new IGalleryTypeEx.GalleryTypeState(
                        globals.getGalleryIndex(), lc.context, lc.bounds, lc.invalidate
                    );
                    // When the extension's apply returns true, the painter is released and the
                    // whole pass reruns with the same layout context.
                    boolean flag = globals.getGalleryTypeEx().apply(state);
                    lc.bounds.include(state.layout);
                    if (flag)
                    {
                        painter.release();
                        continue;
                    }
                }
            }

            if (mustRelease)
            {
                ((Disposable)lc.context).dispose();
            }

            painter.release();
            return false;
        }

        // Tail path: both axes update their range and scroll layout against this layout.
        chart.getAxisX().updateRange(this);
        chart.getAxisX().layoutScroll(this, 0, true);
        chart.getAxisY().updateRange(this);
        chart.getAxisY().layoutScroll(this, 0, true);
        if (this.width != 0)
        {
            // Here the slot width comes from the full plot width over all points, not over the
            // visible count.
            this.markerSize = GraphicsUtil.identity(markers.getWidth() / this.width);
        }

        // The 3D renderer gets a position built from labels, the marker width passed through
        // scaleInt with the painter's zoomPercent and 100, and the depth count. labels then takes
        // back the insets that the renderer returns.
        ChartRenderer.SizedPosition sizedPosition = new ChartRenderer.SizedPosition(
            labels, 0, GraphicsUtil.scaleInt(markers.getWidth(), painter.zoomPercent, 100), this.startIndex
        );
        owner.setSizedPosition(sizedPosition);
        labels.assign(sizedPosition.insets);
        painter.release();
        return false;
    }

    /**
     * The order is needed: refreshSeriesData updates firstNode and originY, syncSeriesOrder sizes
     * its array from originY, and flushPendingUpdate flushes the updated firstNode.
     */
    public void refresh()
    {
        refreshSeriesData();
        syncSeriesOrder();
        tryRebuild();
        flushPendingUpdate();
    }

    /**
     * Counts depth groups (startIndex) and side-by-side slots (endIndex). It also finds the first
     * and last visible series, marks runs of stacked series in colorIndices, fills per-pane counts
     * and runs the grouping check requested by pendingFlags bit 0x8000.
     */
    private void computeStacking(SeriesPainter painter)
    {
        GlobalAttributes globals = chart.getAllSeries();
        autoScale = painter.hasFlags(131072L);
        // enabled decides the width/height swap in computeLayout and the edge mapping in
        // computeAxisDirections.
        enabled = globals.isInverted();
        boolean mx = true;
        int a = 0;
        int b = this.originY - 1;
        // Simple path: no autoScale, neither bit of mask 2621440 set on the painter, and no panes.
        // Series then form fixed groups of the gallery width.
        if (!this.autoScale && !painter.hasFlags(2621440L) && this.segments == null)
        {
            // This local width is the group size and shadows the point-count field.
            int width = globals.getGalleryInt();
            // The check fails when groups do not tile the series count. For example, 5 series in
            // groups of 2 give 5 % 2 = 1, which fails.
            if ((this.pendingFlags & 32768) != 0 && (width > this.originY || this.originY % width != 0))
            {
                mx = false;
            }

            // groups is the series count divided by the group size, rounded up. For example, (5 +
            // 2 - 1) / 2 = 3.
            int groups = (this.originY + width - 1) / width;
            // A clustered, unstacked chart puts the groups one behind another in depth. Otherwise
            // groups sit side by side only when unstacked and timestamp bit 128 is set, and there
            // is a single depth.
            if (painter.hasFlag(131072) && painter.style.stacked == 0)
            {
                this.startIndex = groups;
                this.endIndex = 1;
            }
            else
            {
                this.startIndex = 1;
                this.endIndex = painter.style.stacked == 0 && (this.timestamp & 128L) != 0L ? groups : 1;
            }

            // Hidden series reduce the visible series count here too (the data grid reads it).
            for (int index = 0; index < this.originY; index += width)
            {
                // Only the first series of each group is tested; if it is hidden, the whole group
                // width is subtracted.
                if (!chart.getSeriesAt(index).isVisible())
                    this.originX -= width;
            }
        }
        else
        {
            // The array is reused when its length matches the series count, and is cleared on
            // every pass.
            if (this.colorIndices == null || this.colorIndices.length != this.originY)
            {
                this.colorIndices = new int[this.originY];
            }

            for (int i = 0; i < this.colorIndices.length; i++)
            {
                this.colorIndices[i] = 0;
            }

            int i1 = 0;
            int j = 0;
            int lastType = 0;
            // autoScale is also true for a stacked style when painter flag 524288 is set.
            this.autoScale = this.autoScale || painter.hasFlags(524288L) && painter.style.stacked != 0;
            // a stays -1 until the first visible series is found. k is the index of the previous
            // visible series.
            a = -1;
            int k = -1;
            boolean joined = false;

            for (int index = 0; index < this.originY;)
            {
                SeriesAttributes sa = chart.getSeriesAt(index);
                int ct = sa.getChartType();
                long flags = sa.getGalleryFlags();
                int count = sa.getGalleryInt();
                if ((this.pendingFlags & 32768) != 0)
                {
                    // A group that runs past the series count fails the check, and the break ends
                    // the outer loop, so the remaining series are not counted. A mixed chart type
                    // inside a group fails it but only ends the inner loop.
                    if (index + count > this.originY)
                    {
                        mx = false;
                        break;
                    }

                    for (int i2 = index + 1; i2 < index + count; i2++)
                    {
                        if (chart.getSeriesAt(i2).getChartType() != ct)
                        {
                            mx = false;
                            break;
                        }
                    }
                }

                if (!sa.isVisible())
                {
                    // A hidden series removes its whole group count from the visible count.
                    this.originX -= count;
                }
                else
                {
                    if (a == -1)
                    {
                        a = index;
                    }

                    // b follows the last series of the latest visible group and is clamped below,
                    // since a group can run past the end.
                    b = index + count - 1;
                    boolean bfs;
                    if (chart.getSeriesAt(index).isStacked())
                    {
                        // A series continues a run only when it is stacked and its gallery flags
                        // have bit 16.
                        bfs = (flags & 16L) != 0L;
                    }
                    else
                    {
                        bfs = false;
                    }

                    if (!bfs || ct != lastType)
                    {
                        // Each series that does not continue a same-type run adds a depth group
                        // with the cluster flag, and adds a side slot with option 256 or (no
                        // cluster flag and gallery bit 128).
                        if (painter.hasFlag(131072))
                        {
                            i1++;
                        }

                        if (painter.hasOption(256) || !painter.hasFlag(131072) && (flags & 128L) != 0L)
                        {
                            j++;
                        }
                    }

                    if (bfs && ct == lastType)
                    {
                        // Run marks on visible series 0, 1, 2, all stacked with one nonzero type:
                        // at 1, colorIndices[0] gets 512 (run start); at 2, colorIndices[1] gets
                        // 1024 (inside); after the loop, colorIndices[2] gains 2048 (run end).
                        if (k != -1)
                        {
                            this.colorIndices[k] = joined ? 1024 : 512;
                            joined = true;
                        }
                    }
                    else if (joined)
                    {
                        this.colorIndices[k] = this.colorIndices[k] | 2048;
                        joined = false;
                    }

                    lastType = ct;
                    k = index;
                    if (this.segments != null)
                    {
                        int paneID = chart.getSeriesAt(index).getAxisY().getPane().getIndex();
                        // Per pane, row counts visible groups, while depth and column take the
                        // counts gathered since the last visible series. The counters reset so the
                        // next series' counts go to its own pane.
                        this.segments[paneID].row++;
                        this.segments[paneID].depth = this.segments[paneID].depth + i1;
                        this.segments[paneID].column = this.segments[paneID].column + j;
                        i1 = 0;
                        j = 0;
                    }
                }

                index += count;
            }

            if (joined && k != -1)
            {
                this.colorIndices[k] = this.colorIndices[k] | 2048;
            }

            b = MathUtil.min(b, this.originY - 1);
            if (this.segments != null)
            {
                // In pane mode, each pane gets at least one depth group, and startIndex and
                // endIndex are the largest values across panes.
                this.endIndex = this.startIndex = 1;

                for (int i = 0; i < this.segments.length; i++)
                {
                    this.segments[i].depth = MathUtil.max(this.segments[i].depth, 1);
                    this.startIndex = MathUtil.max(this.startIndex, this.segments[i].depth);
                    this.endIndex = MathUtil.max(this.endIndex, this.segments[i].column);
                }
            }
            else
            {
                // At least one depth group and one side slot, even when no series is visible.
                this.startIndex = MathUtil.max(i1, 1);
                this.endIndex = MathUtil.max(j, 1);
            }
        }

        this.rowIndex = a;
        this.columnIndex = b;
        // The check result is applied only when there are points. A failure sets m_flags bit
        // 0x2000; a pass clears request bit 0x8000 so the check is not repeated.
        if (this.width != 0)
        {
            if (!mx)
            {
                painter.release();
                m_flags |= 8192;
            }
            else
            {
                this.pendingFlags &= -32769;
            }
        }
    }

    private void updateItemPanes()
    {
        if (this.segments != null)
        {
            // Segment i belongs to pane i, matching the pane index used when computeStacking
            // counted series.
            for (int i = 0; i < this.segments.length; i++)
            {
                this.segments[i].values.include(chart.getPanes().getItemPane(i).getInnerBounds(this));
            }
        }
    }

    private void computeAngles(SeriesPainter painter)
    {
        // In 3D, a Y angle strictly between 90 and 270 points the depth backwards, and a Y angle
        // above 180 puts the side on the right. For example, angle 200 gives depth -1 and side 1.
        if (painter.hasFlag(256))
        {
            int angle = owner.getAngleY();
            if (painter.is3D && angle > 90 && angle < 270)
            {
                this.depthDirection = -1;
            }
            else
            {
                this.depthDirection = 1;
            }

            if (painter.is3D && angle > 180)
            {
                this.sideDirection = 1;
            }
            else
            {
                this.sideDirection = -1;
            }
        }
        else
        {
            this.depthDirection = 1;
            this.sideDirection = -1;
        }

        // m_flags bit 128 is set except in 3D with an X angle above 180.
        int angle = owner.getAngleX();
        if (painter.is3D && angle > 180)
        {
            this.m_flags &= -129;
        }
        else
        {
            this.m_flags |= 128;
        }
    }

    private void computeBarOffsets(SeriesPainter painter, double k, int length)
    {
        // labelGap is the depth in pixels: length * k * startIndex. For example, 29 * 0.5 * 2 =
        // 29. When the depth runs backwards, strokeWidth is 0; otherwise it is labelGap, at least
        // 1.
        if (painter.hasFlag(256))
        {
            this.labelGap = GraphicsUtil.identity((int)((double)length * k * (double)this.startIndex));
            if (this.depthDirection < 0)
            {
                this.strokeWidth = 0;
            }
            else
            {
                this.strokeWidth = GraphicsUtil.identity(MathUtil.max(this.labelGap, 1));
            }

            // markerOffset is the plot edge on the side where the depth is drawn: left for side
            // -1, right otherwise.
            if (this.sideDirection < 0)
            {
                this.markerOffset = GraphicsUtil.identity(markers.left);
            }
            else
            {
                this.markerOffset = GraphicsUtil.identity(markers.right);
            }
        }
        else
        {
            this.labelGap = 0;
            this.markerOffset = GraphicsUtil.identity(markers.left);
            this.strokeWidth = 1;
        }
    }

    private void computeAxisDirections()
    {
        // When enabled (points run vertically), the four values read left, right, bottom and top
        // with signs 1/-1. Otherwise they read bottom, top, left and right with the signs
        // reversed.
        if (this.enabled)
        {
            this.lineWidth = 1;
            this.lineStyle = -1;
            this.rightInset = GraphicsUtil.identity(markers.left);
            this.topInset = GraphicsUtil.identity(markers.right);
            this.bottomInset = GraphicsUtil.identity(markers.bottom);
            this.ticks = GraphicsUtil.identity(markers.top);
        }
        else
        {
            this.lineWidth = -1;
            this.lineStyle = 1;
            this.rightInset = GraphicsUtil.identity(markers.bottom);
            this.topInset = GraphicsUtil.identity(markers.top);
            this.bottomInset = GraphicsUtil.identity(markers.left);
            this.ticks = GraphicsUtil.identity(markers.right);
        }
    }

    private void snapToStep(int length)
    {
        // Bit 32 follows the chart's real-time setting on every call.
        if (chart.getRealTime().isEnabled())
        {
            this.m_flags |= 32;
        }
        else
        {
            this.m_flags &= -33;
        }

        if ((this.m_flags & 32) != 0 && this.offset != 0)
        {
            // In real-time mode the plot is trimmed to a whole number of slots. For example,
            // length 601 and 20 points give markerSize 30, and the plot end is moved to start +
            // 600. An inverted X axis keeps the far edge and moves the near one.
            this.markerSize = GraphicsUtil.identity((length - 1) / this.offset);
            chart.getAxisX().roundPixelScale();
            if (this.enabled)
            {
                if (chart.getAxisX().getInverted())
                {
                    markers.top = markers.bottom - this.offset * this.markerSize;
                }
                else
                {
                    markers.bottom = markers.top + this.offset * this.markerSize;
                }
            }
            else if (chart.getAxisX().getInverted())
            {
                markers.left = markers.right - this.offset * this.markerSize;
            }
            else
            {
                markers.right = markers.left + this.offset * this.markerSize;
            }

            // No leftover pixels remain after the trim.
            this.tickSize = 0;
        }
    }

    public Compactable prepareData()
    {
        Chart source = chart;
        Compactable handle = source.getSecondary();
        lastNode = handle;
        // This is a reference comparison, so only a different primary object counts as new data.
        boolean newData = firstNode != source.getPrimary();
        firstNode = source.getPrimary();
        // Conditional attributes added before the first layout had no data to look at yet; those
        // that looked at other data than is shown now (a compaction, or its undoing) look again.
        if (newData && source.shouldSerializeConditionalAttributes())
            source.getConditionalAttributes().rebuild();
        // Returns the secondary handle, which refreshSeriesData regenerates and commits.
        return handle;
    }

    private void computeInnerBounds(SeriesPainter painter)
    {
        int angle = owner.getAngleY();
        // Margins are measured only when an edge bit (the low four) is pending. The depth values
        // set here serve that measure before computeBarOffsets sets them for real.
        if ((pendingFlags & 15) != 0)
        {
            if (painter.hasFlag(256))
            {
                labelGap = 1;
                if (painter.is3D && angle > 90 && angle < 270)
                {
                    strokeWidth = 0;
                }
                else
                {
                    strokeWidth = 1;
                }
            }
            else
            {
                strokeWidth = 1;
                labelGap = 0;
            }

            // Bit 64 is cleared so computeContentBounds uses the painter's context when there is
            // one. It is set again afterwards only when isScaling() was true beforehand.
            boolean scaling = isScaling();
            m_flags &= -65;
            computeContentBounds(painter);
            if (scaling)
            {
                m_flags |= 64;
            }
        }

        // markers is always labels inset by the scaled margins, whether or not the margins were
        // just measured.
        markers.left = labels.left + this.scaleValue(margins.left);
        markers.top = labels.top + this.scaleValue(margins.top);
        markers.right = labels.right - this.scaleValue(margins.right);
        markers.bottom = labels.bottom - this.scaleValue(margins.bottom);
    }

    private void initLayoutState()
    {
    }

    private boolean refreshSeriesData()
    {
        boolean touched = false;
        Compactable base = prepareData();
        // A pending data-source refresh (bit 0x4000) replaces regeneration. It is cleared first,
        // so one request gives one refresh.
        if ((pendingFlags & 16384) != 0)
        {
            pendingFlags &= -16385;
            chart.getDataSourceSettings().refresh();
            touched = true;
        }
        else
        {
            base.regenerateValues(0);
            touched = base.commitChanges();
        }

        // The series list syncs to the new data, and the counts are read again for syncSeriesOrder
        // and layout.
        chart.getSeries().syncWithSeries(firstNode);
        originY = firstNode.getSeries();
        width = firstNode.getPoints();
        return touched;
    }

    public boolean tryRebuild()
    {
        // The saved settings load at most once outside design mode. Bit 1024 stays set after the
        // load and blocks later loads, while bit 2048 is set only for the duration of
        // loadFromFile.
        if (chart.getPersonalize().isAutoLoad() && (m_flags & 1024) == 0 && !chart.isDesignMode())
        {
            chart.getPersonalize().prepareStorage();
            m_flags |= 3072;
            chart.getPersonalize().loadFromFile(); // reads the saved settings
            m_flags &= -2049;
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean arrangeGallery(ScaleInfo.ArrangeContext ac)
    {
        // Bit 4096 is set only while the extensions are invoked. The call passes the context, the
        // bounds and the boxed invalidate flag.
        if (chart.hasExtensions())
        {
            m_flags |= 4096;
            boolean ok = chart.getExtensions().invoke(1, IPaintXMethod.Underlying.fromInt(3),
                new com.belnevo.sfxnet.System.Object[]{(com.belnevo.sfxnet.System.Object)ac.context, ac.bounds,
                    com.belnevo.sfxnet.System.Boolean.box(ac.invalidate)});
            if (ok)
            {
                // On success, the layout bounds and the dock frame's layout rectangle are paired
                // by copyBoxes, and each one includes its side of the result.
                ObjectState rest = chart.getDockFrame().getLayoutRect();
                GraphicsUtil.BoxPair bp = new GraphicsUtil.BoxPair(ac.bounds, rest);
                GraphicsUtil.copyBoxes(bp);
                ac.bounds.include(bp.destination);
                rest.include(bp.source);
            }

            m_flags &= -4097;
        }

        return false;
    }

    private boolean flushPendingUpdate()
    {
        // The bit is cleared before flushing, so each request flushes firstNode once.
        if ((pendingFlags & 2097152) != 0)
        {
            pendingFlags &= -2097153;
            ((Compactable)firstNode).flush();
            return true;
        }
        else
        {
            return false;
        }
    }

    private void syncFlags()
    {
        // Only on request (bit 64), the global style store takes the View3D enabled and cluster
        // settings as flags 256 and 131072, and styleMask is refreshed.
        if ((pendingFlags & 64) != 0)
        {
            SeriesStyle2 gs = chart.getAllSeries().getStore();
            gs.setFlag(256, chart.getView3D().isEnabled());
            gs.setFlag(131072, chart.getView3D().isCluster());
            styleMask = gs.flags;
            pendingFlags &= -65;
        }
    }

    private void syncSeriesOrder()
    {
        if ((pendingFlags & 128) != 0)
        {
            pendingFlags &= -129;
            // Series are renumbered to their list positions, and inverseOrder[new] holds the old
            // number. For example, a list holding numbers 1, 0 becomes 0, 1 with inverseOrder {1,
            // 0}.
            int[] inverseOrder = new int[originY];
            int a = 0;
            boolean eq = true;
            boolean ze = true;

            try
            {
                for (Iterator2 it = ((ChildList)chart.getSeries()).getEnumerator(); it.moveNext();)
                {
                    SeriesAttributes sa = (SeriesAttributes)it.getCurrent();
                    int position = sa.getSeries();
                    if (position != a)
                    {
                        sa.setSeries(a);
                        eq = false;
                    }

                    inverseOrder[a++] = position;
                    if (position != sa.getOriginalPosition())
                    {
                        ze = false;
                    }
                }
            }
            catch (Throwable e)
            {
                throw e;
            }

            // Store bit 0x2000000000 is set whenever a number changed. It is cleared only when no
            // number changed and each series sits at its original position; in other cases it is
            // left as it was.
            if (eq)
            {
                if (ze)
                {
                    chart.getAllSeries().getStore().changes = chart.getAllSeries().getStore().changes & ~0x2000000000L;
                }
            }
            else
            {
                chart.getAllSeries().getStore().changes = chart.getAllSeries().getStore().changes | 0x2000000000L;
                ((Compactable)firstNode).setOrder(inverseOrder);
            }
        }
    }

    @Override
    public ObjectState[] getPoints()
    {
        // labels and markers are split around the license message height; both take their new
        // rectangles, and the remaining rectangles are returned.
        int height = chart.getLicenseMessageHeight();
        GraphicsUtil.SplitRects sp = new GraphicsUtil.SplitRects(labels, markers, height);
        ObjectState[] rest = GraphicsUtil.computeSplitRects(sp);
        labels.assign(sp.rectA);
        markers.assign(sp.rectB);
        return rest;
    }

    @Override
    public void setSpacing(ChartElement.IntTriple sp)
    {
        // The chart fills in the group start and size; sp.first is passed in and left unchanged.
        Chart.ChartUpdate uv = new Chart.ChartUpdate(sp.first, sp.second, sp.third);
        chart.getSeriesGroup(uv);
        sp.second = uv.groupStart;
        sp.third = uv.groupSize;
    }

    /**
     * Measures each pending margin edge. extraSize collects the space needed: X on the left, Y on
     * the top, Width on the right and Height on the bottom.
     */
    private void computeContentBounds(SeriesPainter painter)
    {
        GraphicsContext gc = null;
        boolean mustRelease = false;
        // A null painter comes from applyMargins, which has no layout pass running.
        if (painter == null)
        {
            painter = new SeriesPainter(chart, false, false);
        }

        gc = painter.context;
        // A context wrapped here (when the painter has none, or bit 64 is set) is disposed at the
        // end.
        if (gc == null || (m_flags & 64) != 0)
        {
            gc = GraphicsUtil.wrapPainter(chart);
            mustRelease = true;
        }

        // The edge bits are read and then cleared, so the measurement below works from this
        // snapshot.
        int layoutFlags = pendingFlags;
        pendingFlags &= -16;
        GlobalAttributes ga = chart.getAllSeries();
        ObjectState extraSize = new ObjectState(0, 0, 0, 0);
        // Panes, X axes and the depth add space only in pane mode.
        boolean hasPanes = (ga.getFlags() & 4096L) != 0L;
        if (hasPanes)
        {
            PaneCollection.LayoutArgs la = new PaneCollection.LayoutArgs(this, gc, layoutFlags, extraSize);
            chart.getPanes().arrangePanes(la);
            extraSize.include(la.bounds);
            AxisCollection.LayoutArgs la2 = new AxisCollection.LayoutArgs(this, gc, layoutFlags, extraSize);
            chart.getAxesX().layoutAxes(la2);
            extraSize.include(la2.buffer);
            if (painter.hasFlag(256))
            {
                // z is the scaled box thickness. With option 524288, w is at least 8 and is used
                // on axes that auto-scroll.
                int z = scaleValue(this.colorIndex);
                int w = z;
                if (hasOption(524288))
                {
                    w = MathUtil.max(z, 8);
                }

                // The depth side goes to the left margin when sideDirection is negative, otherwise
                // to the right margin.
                if (this.sideDirection < 0)
                {
                    extraSize.setX(extraSize.getX() + (chart.getAxisY().isAutoScroll() ? w : z));
                }
                else
                {
                    extraSize.setWidth(extraSize.getWidth() + (chart.getAxisY().isAutoScroll() ? w : z));
                }

                if (this.hasLabels())
                {
                    extraSize.setHeight(extraSize.getHeight() + (chart.getAxisX().isAutoScroll() ? w : z));
                }

                if (!painter.is3D)
                {
                    // Without 3D, a share of the depth is added to the top and right. For example,
                    // z 20 gives (int)(20 * 0.35355) = 7 pixels.
                    int hoff = (int)((double)z * 0.35355);
                    extraSize.setY(extraSize.getY() + hoff);
                    extraSize.setWidth(extraSize.getWidth() + hoff);
                }

                DataSource ds = painter.getDataSource();
                if (ds != null)
                {
                    DataSource.ItemStyle ds_is = new DataSource.ItemStyle(gc, chart.getAxisX().getFont(), false, false);
                    Image2 ds_sz = ds.createRenderer(ds_is).copy();
                    boolean ds_bf = ds_is.wrapText;
                    Image2 size2 = ds_sz.copy();
                    // The data source's text width is scaled unless it wraps text, and is added to
                    // the right margin.
                    if (!ds_bf)
                    {
                        size2.setWidth(scaleValue(size2.getWidth()));
                    }

                    extraSize.setWidth(extraSize.getWidth() + size2.getWidth());
                }
            }
        }

        if (chart.shouldSerializeTitles())
        {
            TitleCollection.MeasureArgs ma = new TitleCollection.MeasureArgs(gc, layoutFlags, extraSize);
            chart.getTitles().measureMaxWidth(ma);
            extraSize.include(ma.layoutContext);
        }

        RectInsets insets = chart.getDockFrame().getMargins().copy();
        RectInsets defaults = new RectInsets();
        if (hasPanes)
        {
            // The default left margin is 35 in pane mode and 30 otherwise; the other edges default
            // to 30.
            defaults.setEdges(35, 30, 30, 30);
        }
        else
        {
            defaults.setEdges(30, 30, 30, 30);
        }

        if ((layoutFlags & 1) != 0)
        {
            // A nonzero chart margin wins. Otherwise the dock margin plus the extra is used, or
            // the default when the dock margin is 0. The result is never below the extra. For
            // example, with dock margin 10 and extra 15 the margin is 25; with dock margin 0 it is
            // max(30, 15) = 30; with chart margin 5 it is max(5, 15) = 15.
            int marginLeft = chart.getMargins().getLeft();
            if (marginLeft == 0)
            {
                marginLeft = insets.left == 0 ? defaults.left : insets.left + extraSize.getX();
            }

            margins.left = MathUtil.max(marginLeft, extraSize.getX());
        }

        if ((layoutFlags & 2) != 0)
        {
            int marginTop = chart.getMargins().getTop();
            if (marginTop == 0)
            {
                marginTop = insets.top == 0 ? defaults.top : insets.top + extraSize.getY();
            }

            margins.top = MathUtil.max(marginTop, extraSize.getY());
        }

        if ((layoutFlags & 4) != 0)
        {
            int osz = chart.getMargins().getRight();
            if (osz == 0)
            {
                osz = insets.right == 0 ? defaults.right : insets.right + extraSize.getWidth();
            }

            margins.right = MathUtil.max(osz, extraSize.getWidth());
        }

        if ((layoutFlags & 8) != 0)
        {
            // The bottom extra also reserves the license message height.
            extraSize.setHeight(extraSize.getHeight() + chart.getLicenseMessageHeight());
            int marginBtm = chart.getMargins().getBottom();
            if (marginBtm == 0)
            {
                marginBtm = insets.bottom == 0 ? defaults.bottom : insets.bottom + extraSize.getHeight();
            }

            margins.bottom = MathUtil.max(marginBtm, extraSize.getHeight());
        }

        if (mustRelease)
        {
            ((Disposable)gc).dispose();
        }
    }

    public void applyMargins(ScaleInfo.MarginPair mp)
    {
        // Measurement happens here only when an edge is pending; otherwise the last measured
        // margins are returned.
        if ((pendingFlags & 15) != 0)
        {
            // A chart's first measure comes here before computeLayout: it takes the 3D flag, depth
            // and side as computeLayout does.
            colorIndex = chart.getView3D().getBoxThickness();
            syncFlags();
            computeAngles(new SeriesPainter(chart, false, false));
            this.computeContentBounds(null);
        }

        // The margins are handed out as sizes: topLeft holds left and top, bottomRight holds right
        // and bottom.
        mp.topLeft.setWidth(margins.left);
        mp.topLeft.setHeight(margins.top);
        mp.bottomRight.setWidth(margins.right);
        mp.bottomRight.setHeight(margins.bottom);
    }

    /**
     * computeLayout passes this.rowIndex and this.columnIndex, in that order, into the parameters
     * named columnIndex and rowIndex.
     */
    private void computeOrder(SeriesPainter painter, int columnIndex, int rowIndex)
    {
        Point3D pt3 = new Point3D();
        this.seriesDirection = 1;
        this.pointDirection = this.seriesDirection;
        if (painter.is3D)
        {
            boolean yv = true;
            boolean xv = true;
            boolean zv = true;
            if (this.enabled)
            {
                // In 3D, a probe point along the point axis is hit-tested (Y for vertical points,
                // X otherwise), and a hit reverses the point direction.
                ChartRenderer.PositionedPoint pp3 = new ChartRenderer.PositionedPoint(0, -100, 0, pt3);
                yv = owner.hitTest(pp3);
                pt3.copyFrom(pp3.point);
                if (yv)
                {
                    this.pointDirection = -1;
                }
            }
            else
            {
                ChartRenderer.PositionedPoint pp3 = new ChartRenderer.PositionedPoint(-100, 0, 0, pt3);
                xv = owner.hitTest(pp3);
                pt3.copyFrom(pp3.point);
                if (xv)
                {
                    this.pointDirection = -1;
                }
            }

            ChartRenderer.PositionedPoint pp3 = new ChartRenderer.PositionedPoint(0, 0, 100, pt3);
            zv = owner.hitTest(pp3);
            pt3.copyFrom(pp3.point);
            // Series run backwards when there are several depth groups and the depth probe misses.
            // With a single depth group and several side slots, they follow the point direction.
            if (this.startIndex > 1 && !zv)
            {
                this.seriesDirection = -1;
            }
            else if (this.startIndex == 1 && this.endIndex > 1)
            {
                this.seriesDirection = this.pointDirection;
            }
        }
        else if (this.startIndex > 1 || !painter.hasFlag(256) && painter.style.stacked == 0 && !this.autoScale)
        {
            // In 2D, series run backwards with several depth groups, or when the chart is neither
            // 3D-flagged, stacked nor autoScale.
            this.seriesDirection = -1;
        }

        // A negative series direction swaps the row and column indices.
        if (this.seriesDirection < 0)
        {
            // For example, with first and last visible series 2 and 5 stored, a negative direction
            // leaves rowIndex 5 and columnIndex 2; a positive one keeps 2 and 5.
            this.rowIndex = rowIndex;
            this.columnIndex = columnIndex;
        }
        else
        {
            this.rowIndex = columnIndex;
            this.columnIndex = rowIndex;
        }

        if (chart.getAxisX().getInverted())
        {
            // An inverted X axis reverses the point direction after the probes.
            this.pointDirection = (short)(-this.pointDirection);
        }

        if (this.pointDirection < 0)
        {
            // For example, 20 visible points run from 19 down to 0 when backwards, otherwise from
            // 0 to 19.
            this.firstPoint = this.offset - 1;
            this.lastPoint = 0;
        }
        else
        {
            this.firstPoint = 0;
            this.lastPoint = this.offset - 1;
        }
    }

    @Override
    public void setPosition(int position)
    {
        if (position != this.gap)
        {
            // gap stays 0 while inverted, so any nonzero position passes the change test again on
            // each call.
            this.gap = inverted ? 0 : position;
            if (position < 0)
            {
                // The grid receives the absolute value of a negative position.
                position = -position;
            }

            if (chart.shouldSerializeDataGrid() && chart.getDataGrid().isEnabled())
            {
                chart.getDataGrid().setScrollPosition(position);
            }

            if (chart.shouldSerializeLegendBox() && ((ScrollableAxis)chart.getAxisX()).hasVisibleLabels())
            {
                chart.getLegendBox().refresh();
            }
        }
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object value)
    {
        // A value that is not a ScaleInfo fails these casts. Only the base state, the chart
        // reference and the margins are copied.
        super.assign((ScaleInfo)value);
        chart = ((ScaleInfo)value).chart;
        margins.assign(((ScaleInfo)value).margins);
        return this;
    }

    @Override
    public void reset()
    {
        super.reset();
        this.resetBuffers();
    }

    @Override
    public void resetBuffers()
    {
        // The margins are replaced by a fresh object rather than cleared in place.
        margins = new RectInsets();
        // Fresh margins are measured again at the next layout, as a new ScaleInfo's are.
        pendingFlags |= 0x1f;
    }

    ///#region Layout state read by the chart, the data grid and the axes

    // The data shown is firstNode (ChartElement), which ScaleInfo sets in its data pass.
    /** The first and last point shown, and how many are shown. */
    public int firstPoint = 0;
    public int lastPoint = 0;
    public int visiblePoints = 0;
    /** Directions along the point, series, side and depth axes: 1 or -1. */
    public int pointDirection = 1;
    public int seriesDirection = 1;
    public int sideDirection = 1;
    public int depthDirection = 1;
    /** The chart's layout style. Layout requests not yet carried out are the bits of pendingFlags. */
    public int style = 0;
    /** True when the X axis runs vertically (horizontal bars). */
    public boolean horizontal = false;
    /** True when X values place the points, so the X axis is continuous. */
    public boolean continuousX = false;
    /** The scroll offsets of the plot, in pixels, and the size of one page of scrolling. */
    public int scrollOffsetX = 0;
    public int scrollOffsetY = 0;
    public int pageSize = 0;

    /**
     * A spacing of the given pixels at design size, scaled to the screen as the chart's
     * getSpacing does (labelGap is the 3D depth, gap the grid's scroll position: neither is one).
     */
    public int getSpacing(int spacing)
    {
        // For example, a spacing of 10 passes through scaleValue, the same scaling that
        // computeInnerBounds applies to the margins.
        return this.scaleValue(spacing);
    }

    public boolean hasFlag(int flag)
    {
        return (this.m_flags & flag) != 0;
    }

    /**
     * True while the plot is drawn in XOR mode (rubber band while zooming), layout bit 0x40.
     */
    public boolean isXorMode()
    {
        return (this.m_flags & 0x40) != 0;
    }

    public boolean hasLabels()
    {
        // The X axis's visibility decides whether computeContentBounds adds the depth to the
        // bottom margin.
        return chart.getAxisX().isVisible();
    }

    /**
     * A pixel density that is never zero, so it can divide.
     */
    private double getDoubleValue(double value)
    {
        // For example, a density of 0 yields 1, so a scrolled plot of 600 pixels shows 600 points
        // before clamping.
        return value == 0 ? 1 : value;
    }

    /**
     * The index of the Y axis for an axis index of the data: secondary axes keep theirs, others
     * map to the main axis.
     */
    public int mapAxis(int axisIndex)
    {
        // For example, with 2 axes in the Y axis's pane, index 1 stays 1, while 5 and -1 both map
        // to 0.
        return axisIndex >= 0 && axisIndex < chart.getAxisY().getPane().getAxes().getCount() ? axisIndex : 0;
    }

    ///#endregion

    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }

    private static final int ExtendedMargin = 35;
    private static final int DefaultMargin = 30;
    private static final int DefaultMarginRight = 30;
    private static final int DefaultMarginBottom = 30;
    private Chart chart = null;
    /**
     * These are the margins measured in design units; computeInnerBounds scales them before
     * insetting markers from labels.
     */
    private RectInsets margins = new RectInsets();

    /**
     * applyBounds reads the context and the invalidate flag, and widens bounds by each layout
     * pass.
     */
    public static class LayoutRequest
    {
        public LayoutRequest(GraphicsContext ctx, boolean inv, ObjectState bounds)
        {
            context = ctx;
            invalidate = inv;
            this.bounds = bounds;
        }

        public GraphicsContext context = null;
        public boolean invalidate = false;
        public ObjectState bounds = new ObjectState();
    }

    /**
     * Holds one computeLayout pass. Its context may be replaced by a wrapped one, which is never
     * copied back to the LayoutRequest.
     */
    private static class LayoutContext
    {
        private LayoutContext(GraphicsContext context, ObjectState bounds, boolean invalidate)
        {
            this.context = context;
            this.bounds = bounds;
            this.invalidate = invalidate;
        }

        public GraphicsContext context = null;
        public ObjectState bounds = new ObjectState();
        public boolean invalidate = false;
    }

    /**
     * Carries the context, bounds and invalidate flag to the extensions; arrangeGallery widens
     * bounds by the result.
     */
    private static class ArrangeContext
    {
        private ArrangeContext(GraphicsContext context, ObjectState bounds, boolean invalidate)
        {
            this.context = context;
            this.bounds = bounds;
            this.invalidate = invalidate;
        }

        public GraphicsContext context = null;
        public ObjectState bounds = new ObjectState();
        public boolean invalidate = false;
    }

    /**
     * Filled by applyMargins with the left/top and right/bottom margins.
     */
    public static class MarginPair
    {
        public MarginPair(Image2 tl2, Image2 br2)
        {
            topLeft = tl2;
            bottomRight = br2;
        }

        public Image2 topLeft = new Image2();
        public Image2 bottomRight = new Image2();
    }
}
