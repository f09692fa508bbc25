/*
 * Keeps the chart-wide series attributes in one SeriesStyle2 store that the getters, setters,
 * getValue and setValue read and write. A gallery switch from setChartType runs through
 * applyGalleryToSeries, which finds the gallery type (resolveGallery, backed by a 20-slot cache)
 * and then calls applyGallery. applyGallery calls the base setGallery and then syncGalleryState,
 * which copies the active type, its extension, the index and the gallery flags into the store.
 * serialize reads and writes store fields through an IPropertyNotifier, gated by file-content
 * bits, and when reading it reapplies the gallery and binds the cached types to the chart. The
 * updateDepth counter is shared by setAutoUpdate, serialize and applyGalleryToSeries, and it
 * decides whether setValue may clear the multi-flags.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Galleries.Area;
import com.belnevo.chartfx.desktop.internal.Galleries.Bar;
import com.belnevo.chartfx.desktop.internal.Galleries.Bubble;
import com.belnevo.chartfx.desktop.internal.Galleries.Curve;
import com.belnevo.chartfx.desktop.internal.Galleries.HighLow;
import com.belnevo.chartfx.desktop.internal.Galleries.Pareto;
import com.belnevo.chartfx.desktop.internal.Galleries.Pie;
import com.belnevo.chartfx.desktop.internal.Galleries.Pyramid;
import com.belnevo.chartfx.desktop.internal.Galleries.Radar;
import com.belnevo.chartfx.desktop.internal.Galleries.Scatter;
import com.belnevo.chartfx.desktop.internal.Galleries.Surface;
import com.belnevo.chartfx.desktop.internal.Internal.AttributesFlags;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.chartfx.desktop.internal.Internal.MultiFlag;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Disposable;

public final class GlobalAttributes extends SeriesAttributes implements AttributesHolder, IDataBindable, Disposable
{
    /**
     * The one style record that the chart-wide accessors work on; initialize creates it, and
     * assign shares the reference rather than building a new record.
     */
    private SeriesStyle2 store = null;
    /**
     * One helper object that getSeriesAttributes re-points to whichever series index is asked for,
     * so every caller gets the same instance.
     */
    private SeriesAttributes seriesAttributes = null;
    private Chart chart = null;
    /**
     * Cache of gallery types, where the slot is the gallery index minus one (gallery 1 is slot 0),
     * giving 20 slots for the built-in indexes 1 to 20.
     */
    private IGalleryType galleryTypes[] = null;
    /**
     * Nesting counter: while it is above zero, setValue skips its chart checks, so the multi-flags
     * are not cleared.
     */
    private int updateDepth = 0;
    /**
     * Set by initialize when a chart is given; setValue reads it together with readiness and the
     * multi-flag mask.
     */
    private boolean linked = false;
    private PointLabelOrganizer labelOrganizer = null;
    private long seriesMask = 0L;

    /**
     * Runs the chart constructor with no chart and then allocates the gallery cache; the chart
     * constructor leaves the cache null until setGalleryType creates it.
     */
    public GlobalAttributes()
    {
        this(null);
        galleryTypes = new IGalleryType[20];
    }

    public GlobalAttributes(Chart chart)
    {
        // Series index -1 marks the chart-wide attributes rather than one series.
        super(chart, -1);
        // initialize must come before attachChart, because attachChart writes the chart's axes
        // into the store that initialize creates.
        initialize((ChartContext2) chart);
        if (chart != null)
            attachChart(chart);
    }

    public SeriesStyle2 getStore()
    {
        return store;
    }

    /**
     * The shared style is this object's own store, also before it is attached to a chart (as
     * while it is being read from a saved chart).
     */
    @Override
    public SeriesStyle2 getStyle()
    {
        return store;
    }

    /**
     * The multi-flags are the store's changes word; hasFlag tests it, and setValue may reset it to
     * zero.
     */
    public long getMultiFlags()
    {
        return store.changes;
    }

    /**
     * The feature flags of the chart's gallery (axes, stacking, markers ...), as the gallery type
     * gives them.
     */
    public long getFlags()
    {
        return store.modifiers;
    }

    public void setMultiFlags(long value)
    {
        store.changes = value;
    }

    /**
     * One bit per series (PointStyle.seriesFlag) for the series that carry a gallery of their own.
     */
    public long getSeriesMask()
    {
        return seriesMask;
    }

    public void setSeriesMask(long value)
    {
        seriesMask = value;
    }

    /**
     * Off while the chart changes attributes itself (loading, switching galleries): values set
     * then do not clear the multi-flags. Calls nest, so every false needs its true.
     */
    public void setAutoUpdate(boolean value)
    {
        // false adds one and true subtracts one. Example: two false calls and one true call leave
        // depth 1, so setValue still skips its checks.
        updateDepth += value ? -1 : 1;
    }

    /**
     * Tests the feature flags of the chart's gallery.
     */
    public boolean hasOption(long option)
    {
        return (store.modifiers & option) != 0;
    }

    /**
     * The chart-wide style that the style of each point starts from.
     */
    public PointStyle getPointStyle()
    {
        // A new PointStyle is built on each call; the flags, stacking and gallery index come
        // straight from the store, and the fill and border colours are assigned into the new
        // style's colour fields.
        PointStyle ps = new PointStyle();
        ps.flags = store.flags;
        ps.layoutFlags = store.stacked;
        ps.galleryCount = store.gallery;
        ps.color.assign(store.color);
        ps.borderColor.assign(store.borderLine.color);
        return ps;
    }

    /**
     * True once any attribute was set, so the attributes are saved.
     */
    public boolean shouldSerialize()
    {
        return store.changedFlags != 0L;
    }

    public boolean isLinked()
    {
        return linked;
    }

    public void setLinked(boolean value)
    {
        linked = value;
    }

    public boolean isHorizontal()
    {
        // Bit 512 of the store flags is the horizontal bit, and serialize reads and writes it
        // under "Horizontal".
        return store.hasFlag(512);
    }

    public void setHorizontal(boolean value)
    {
        // Nothing happens unless the value really changes; the legend's inversion is then
        // recomputed, because isInverted also depends on this bit.
        if (isHorizontal() != value)
        {
            store.setFlag(512, value);
            getChart().getLegend().inverted = this.isInverted();
            invalidate(2031679);
        }
    }

    public int getStacked()
    {
        return store.stacked;
    }

    public void setStacked(int value)
    {
        if (store.stacked != value)
        {
            // Goes through setValue with attribute id 18, so the multi-flag rule in setValue
            // applies to stacking changes too.
            this.setValue(18, Stacked.Underlying.fromInt(value));
            invalidate(2097184);
        }
    }

    @Override
    public int getChartType()
    {
        return store.gallery;
    }

    @Override
    public void setChartType(int value)
    {
        // The previous gallery index is saved because setValue writes the new one into the store
        // immediately.
        int pre = store.gallery;
        if (this.setValue(21, Gallery.Underlying.fromInt(value)))
        {
            // The old index is put back before applyGalleryToSeries runs, so the switch starts
            // from the current gallery state and not from the half-applied one.
            store.gallery = pre;
            this.applyGalleryToSeries(this, value, false);
            // Random sample data is regenerated only once the chart reports itself ready.
            if (getChart().isReady())
                chart.getRandomData().invalidateData();
        }
    }

    public boolean isMultipleColors()
    {
        return store.hasFlag(65536);
    }

    public void setMultipleColors(boolean value)
    {
        // The bit is written even when it is unchanged, so this setter always invalidates.
        store.setFlag(65536, value);
        getChart().invalidate();
        invalidate(4912);
    }

    public PointLabelOrganizer getLabelOrganizer()
    {
        // Created on first use and bound to the chart at that point; serialize can also replace it
        // with a stored organizer.
        if (labelOrganizer == null)
        {
            labelOrganizer = new PointLabelOrganizer();
            ExtensionBinder.bind(labelOrganizer, chart);
        }
        return labelOrganizer;
    }

    @Override
    public String getText()
    {
        return super.getText();
    }

    @Override
    public void setText(String value)
    {
        super.setText(value);
    }

    @Override
    public Color getColor()
    {
        return super.getColor();
    }

    @Override
    public void setColor(Color value)
    {
        super.setColor(value);
    }

    @Override
    public Color getSecondaryColor()
    {
        return super.getSecondaryColor();
    }

    @Override
    public void setSecondaryColor(Color value)
    {
        super.setSecondaryColor(value);
    }

    @Override
    public AxisX getAxisX()
    {
        return super.getAxisX();
    }

    @Override
    public void setAxisX(AxisX axisX)
    {
        super.setAxisX(axisX);
    }

    @Override
    public AxisY getAxisY()
    {
        return super.getAxisY();
    }

    @Override
    public void setAxisY(AxisY axisY)
    {
        super.setAxisY(axisY);
    }

    @Override
    public Pane getPane()
    {
        return super.getPane();
    }

    @Override
    public void setPane(Pane pane)
    {
        super.setPane(pane);
    }

    @Override
    public boolean isVisible()
    {
        return super.isVisible();
    }

    @Override
    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
    }

    public void initialize(ChartContext2 chart)
    {
        // A fresh store is created on each call, so calling initialize again drops every earlier
        // setting.
        store = new SeriesStyle2();
        // The tag points back to this object.
        store.tag = this;
        seriesAttributes = new SeriesAttributes(chart, -1);
        store.font = new Font("Wingdings", 12.0F);

        store.labelAttributes.alignment = 1;
        if (chart != null)
        {
            // Only when a chart exists are a link created, the gallery index set to 0 and linked
            // turned on; without a chart these stay at the store defaults.
            store.linkValue = new Link(this, getChart(), getChart().isInteractive());
            store.gallery = 0;
            linked = true;
        }
    }

    public void attachChart(Chart chart)
    {
        this.chart = chart;
        // The store takes the chart's own axis objects, so axis settings made through the store
        // are those of the chart.
        store.axisX = chart.getAxisX();
        store.axisY = chart.getAxisY();
        ExtensionBinder.bind(labelOrganizer, chart);
    }

    @Override
    public boolean hasChart()
    {
        return chart != null;
    }

    @Override
    public com.belnevo.sfxnet.System.Object getChartObject()
    {
        return chart;
    }

    @Override
    public void setChartObject(com.belnevo.sfxnet.System.Object chart)
    {
        // This object is bound to the chart before attachChart copies the axes and binds the label
        // organizer.
        ExtensionBinder.bind(this, (Chart) chart);
        attachChart((Chart) chart);
    }

    @Override
    public void dispose()
    {
        // The base class is released first, then the shared per-series helper, then both fonts.
        super.dispose();

        if (seriesAttributes != null)
            ((Disposable) seriesAttributes).dispose();

        // Each font goes through a FontDisposable holder (the label font with false, the main font
        // with true), and the field then takes whatever the holder leaves in pf.font.
        GraphicsUtil.FontDisposable pf = new GraphicsUtil.FontDisposable(store.labelAttributes.font, false);
        GraphicsUtil.disposeFont(pf);
        store.labelAttributes.font = pf.font;

        pf = new GraphicsUtil.FontDisposable(store.font, true);
        GraphicsUtil.disposeFont(pf);
        store.font = pf.font;

        // With the cache null, a later read in serialize skips the binding loop, and
        // setGalleryType allocates a new cache when it is next used.
        galleryTypes = null;
    }

    @Override
    public void serialize(boolean isWriting, IPropertyNotifier chart)
    {
        IPropertyNotifier.ColorPropertyArgs ca = null;
        IPropertyNotifier.ShortPairPropertyArgs sh = null;

        // File-content bit 0x10 gates the style section (flags, border, line, colour, fill mode)
        // and bit 1 gates the general section (gallery, markers, volume, link, stacking); point
        // labels depend only on validate.
        int labels = chart.getFileContents();
        if ((labels & 0x10) != 0)
        {
            int flags = chart.getFlags();
            // Flags bit 2 selects the named layout, where each flag bit has its own entry and
            // border and line are nested groups; otherwise whole flag words and sub-objects are
            // handled in one call each.
            if ((flags & 2) != 0)
            {
                // mf gathers flag bits from both the Border and the Line groups as a long and is
                // stored back as an int only after both groups.
                long mf = store.flags;
                mf = GraphicsUtil.updateFlags(chart, "Horizontal", mf, 512L, false, true);
                mf = GraphicsUtil.updateFlags(chart, "MultipleColors", mf, 65536L, false, true);

                if (chart.validate("Border"))
                {
                    // The pair carries the current value and the default (1 for border width, 2
                    // for line width); the notifier's result in first replaces the store value.
                    sh = new IPropertyNotifier.ShortPairPropertyArgs("Width", store.borderLine.width, (short) 1);
                    chart.notifyShortPairProperty(sh);
                    store.borderLine.width = sh.first;

                    ca = new IPropertyNotifier.ColorPropertyArgs("Color", store.borderLine.color);
                    chart.notifyColorProperty(ca);
                    store.borderLine.color.assign(ca.color);

                    store.borderLine.dashStyle = DashStyle.Underlying.toInt(chart.resolveEnum("Style", DashStyle.Underlying.fromInt(store.borderLine.dashStyle), DashStyle.Underlying.fromInt(0)));
                    store.borderEffect = BorderEffect.Underlying.toIntFromEnum(chart.resolveEnum("Effect", BorderEffect.Underlying.fromInt(store.borderEffect), BorderEffect.Underlying.fromInt(3)));

                    mf = GraphicsUtil.updateFlags(chart, "Visible", mf, 67108864L, true, false);
                    mf = GraphicsUtil.updateFlags(chart, "UseForLines", mf, 1L, false, true);
                    mf = GraphicsUtil.updateFlags(chart, "BetweenSegments", mf, 33554432L, false, true);
                    // Each group opened by a successful validate ends with reset before the next
                    // group is tried.
                    chart.reset();
                }

                if (chart.validate("Line"))
                {
                    sh = new IPropertyNotifier.ShortPairPropertyArgs("Width", store.line.width, (short) 2);
                    chart.notifyShortPairProperty(sh);
                    store.line.width = sh.first;

                    store.line.dashStyle = DashStyle.Underlying.toInt(chart.resolveEnum("Style", DashStyle.Underlying.fromInt(store.line.dashStyle), DashStyle.Underlying.fromInt(0)));
                    store.line.startCap = LineCap.Underlying.toInt(chart.resolveEnum("StartCap", LineCap.Underlying.fromInt(store.line.startCap), LineCap.Underlying.fromInt(0)));
                    store.line.endCap = LineCap.Underlying.toInt(chart.resolveEnum("EndCap", LineCap.Underlying.fromInt(store.line.endCap), LineCap.Underlying.fromInt(0)));
                    chart.reset();
                }
                store.flags = (int) mf;
            }
            else
            {
                store.flags = AttributesFlags.Underlying.getEnumValue(chart.resolveEnum(null, AttributesFlags.Underlying.ofValue(store.flags), AttributesFlags.Underlying.ofValue(0)));
                // Multi-flags are handled only when file-content bits 0x20 or 0x40 are present.
                if ((labels & 0x60) != 0)
                {
                    store.changes = MultiFlag.Underlying.getEnumValue(chart.resolveEnum(null, MultiFlag.Underlying.of(store.changes), MultiFlag.Underlying.of(0L)));
                }
                store.borderLine.serialize(isWriting, chart);
                store.borderEffect = BorderEffect.Underlying.toIntFromEnum(chart.resolveEnum(null, BorderEffect.Underlying.fromInt(store.borderEffect), BorderEffect.Underlying.fromInt(3)));
                store.line.serialize(isWriting, chart, (short) 2);
            }

            // Fill colour and fill mode are handled in both layouts.
            ca = new IPropertyNotifier.ColorPropertyArgs("Color", store.color);
            chart.notifyColorProperty(ca);
            store.color.assign(ca.color);
            store.fillMode = FillMode.Underlying.toInt(chart.resolveEnum("FillMode", FillMode.Underlying.fromInt(store.fillMode), FillMode.Underlying.fromInt(0)));
        }

        if (chart.validate("PointLabels"))
        {
            this.store.labelAttributes.serialize(isWriting, chart);
            chart.reset();
        }

        if ((labels & 1) != 0)
        {
            int f = chart.getFlags();
            // Flags bit 1 is raised only around the GalleryArray value and put back right after,
            // so the later properties see the original flags.
            chart.setFlags(f | 1);
            this.galleryTypes = (IGalleryType[]) Array.unwrap((Array) chart.resolveValue("GalleryArray", Array.wrap(this.galleryTypes), null, 544));
            chart.setFlags(f);

            // Each short pair uses the same default that the matching has-method compares against:
            // Volume (transparency) 75, MarkerSize 3, and MarkerStep (held in legendOrder) 1.
            sh = new IPropertyNotifier.ShortPairPropertyArgs("Volume", store.transparency, (short) 75);
            chart.notifyShortPairProperty(sh);
            store.transparency = sh.first;

            sh = new IPropertyNotifier.ShortPairPropertyArgs("MarkerSize", store.markerSize, (short) 3);
            chart.notifyShortPairProperty(sh);
            store.markerSize = sh.first;

            store.markerShape = MarkerShape.Underlying.enumToInt(chart.resolveEnum("MarkerShape", MarkerShape.Underlying.fromInt(store.markerShape), MarkerShape.Underlying.fromInt(5)));
            store.barShape = BarShape.Underlying.toInt(chart.resolveEnum("BarShape", BarShape.Underlying.fromInt(store.barShape), BarShape.Underlying.fromInt(0)));

            IPropertyNotifier.ImagePropertyArgs ia = new IPropertyNotifier.ImagePropertyArgs("Picture", store.image);
            chart.notifyImageProperty(ia);
            store.image = ia.image;

            store.linkValue = Link.readLink(chart, store.linkValue);
            store.stacked = Stacked.Underlying.getValue(chart.resolveEnum("Stacked", Stacked.Underlying.fromInt(store.stacked), Stacked.Underlying.fromInt(0)));

            sh = new IPropertyNotifier.ShortPairPropertyArgs("MarkerStep", store.legendOrder, (short) 1);
            chart.notifyShortPairProperty(sh);
            store.legendOrder = sh.first;

            // g is the gallery index written or read, with default 1; on reading it reaches the
            // gallery state only through applyGallery below.
            int g = Gallery.Underlying.getValueFromEnum(chart.resolveEnum("Gallery", Gallery.Underlying.fromInt(store.gallery), Gallery.Underlying.fromInt(1)));

            labelOrganizer = (PointLabelOrganizer) chart.resolveValue("PointLabelOrganizer", labelOrganizer, "PointLabelOrganizer", 0);

            IGalleryType tmp = null;
            // Indexes above 20 are extension galleries; their type index and attributes object are
            // stored separately, and only in the whole-value layout (flags bit 2 clear).
            if (g > 20)
            {
                if ((chart.getFlags() & 2) == 0)
                {
                    Serializer2.IntProperty ip = new Serializer2.IntProperty("GalleryIndex", this.store.galleryTypeIndex, 0);
                    chart.notifyIntProperty(ip);
                    this.store.galleryTypeIndex = ip.value;

                    this.store.galleryType = (IGalleryType) chart.resolveValue("GalleryAttributes", (com.belnevo.sfxnet.System.Object) this.store.galleryType, null, 64);
                }

                // tmp carries the stored extension type into applyGallery; for built-in indexes it
                // stays null.
                tmp = this.store.galleryType;
            }

            if (!isWriting)
            {
                // Raising updateDepth keeps setValue from clearing multi-flags while
                // restored values are applied. inner=true keeps the extension update calls out.
                this.updateDepth++;
                // g is passed both as gallery and as index, and the extension argument is tmp only
                // when tmp implements IGalleryTypeEx.
                this.applyGallery(g, g, tmp, tmp instanceof IGalleryTypeEx ? (IGalleryTypeEx) tmp : null, true);
                ExtensionBinder.bind((com.belnevo.sfxnet.System.Object) this.store.galleryType, this.getChart());
                this.updateDepth--;
                // The active gallery type was attached just above; the other cached types are
                // attached here. A reset to defaults after dispose has no cache yet.
                if (this.galleryTypes != null)
                for (IGalleryType gt : this.galleryTypes)
                {
                    if (gt == this.store.galleryType)
                        continue;

                    ExtensionBinder.bind((com.belnevo.sfxnet.System.Object) gt, this.getChart());
                }
            }
        }
        else if (!isWriting && this.store.galleryType == null)
        {
            // A file without the general settings holds no gallery: the attributes made for it
            // take their default one, as a file that leaves the gallery out does.
            this.applyGallery(this.store.gallery, this.store.gallery, null, null, true);
        }
    }

    @Override
    public com.belnevo.sfxnet.System.Object getValue(int id, boolean globalValue)
    {
        // An empty colour (14, 15) stays empty here: each series then takes its palette colour.
        if (globalValue && id != 14 && id != 15)
            return resolveDefault(id, -1, -1, this);
        // Without globalValue, or for either colour id, the raw stored value is returned
        // unresolved.
        return store.getAttribute(id);
    }

    @Override
    public boolean setValue(int id, com.belnevo.sfxnet.System.Object value)
    {
        // Checks run only when a chart is attached, no setAutoUpdate(false) or internal span is
        // open, and the chart is not loading; clearsMultiFlags then decides for each id whether
        // the multi-flags are wiped.
        if (chart != null && updateDepth == 0 && !chart.isLoading())
        {
            if (getChart().isReady() && linked && hasFlag(SeriesStyle2.getFlagMask(id)))
            {
                // intentionally empty
            }

            if (chart.clearsMultiFlags(id))
                setMultiFlags(0L);
        }

        // The value is always stored and true is always returned, so callers' checks on the result
        // never skip anything. A null value (a cleared override) puts the default back.
        if (value == null)
            value = new SeriesStyle2().getAttribute(id);
        store.setAttribute(id, value);
        return true;
    }

    /**
     * Unless inner, the current extension is told update(gi, false) before the switch and the new
     * one update(gi, true) after it; the chart is passed only when it is an IStatefulHost.
     * serialize passes inner=true to skip both calls.
     */
    public void applyGallery(int g, int gi, IGalleryType ga, IGalleryTypeEx ext, boolean inner)
    {
        if (!inner && getGalleryTypeEx() != null)
            getGalleryTypeEx().update(gi, false, -1, chart instanceof IStatefulHost ? chart : null);
        super.setGallery(g, gi, ga, ext);

        // This must follow the base setGallery, so that the store mirrors the new type and the
        // flags that hasOption and isInverted read.
        syncGalleryState();

        if (!inner && getGalleryTypeEx() != null)
            getGalleryTypeEx().update(gi, true, -1, chart instanceof IStatefulHost ? chart : null);
    }

    /**
     * Caches gt in slot index - 1, so index must be from 1 to 20, or the array write throws
     * ArrayIndexOutOfBoundsException. With inner set, gt also becomes the active gallery without
     * the extension update calls.
     */
    public void setGalleryType(int index, IGalleryType gt, boolean inner)
    {
        if (galleryTypes == null)
            galleryTypes = new IGalleryType[20];

        // The type is bound to the chart even when it is only cached and not made active.
        ExtensionBinder.bind((com.belnevo.sfxnet.System.Object) gt, getChart());
        galleryTypes[index - 1] = gt;

        if (inner)
        {
            super.setGallery(index, index, gt, gt instanceof IGalleryTypeEx ? (IGalleryTypeEx) gt : null);

            syncGalleryState();
        }
    }

    /**
     * Copies the active gallery objects, the index and the gallery flags from the base class into
     * the store after each switch; store.modifiers is what getFlags and hasOption read.
     */
    private void syncGalleryState()
    {
        store.galleryType = getGalleryType();
        store.galleryTypeEx = getGalleryTypeEx();
        store.galleryTypeIndex = getChartType();
        store.modifiers = this.getGalleryFlags();
    }

    /**
     * In/out holder: the caller fills galleryIndex, and resolveGallery fills the type and
     * extension.
     */
    public static class GalleryState
    {
        public int galleryIndex = 0;
        public IGalleryType galleryType = null;
        public IGalleryTypeEx galleryTypeEx = null;

        public GalleryState(int index, IGalleryType gt, IGalleryTypeEx gte)
        {
            galleryIndex = index;
            galleryType = gt;
            galleryTypeEx = gte;
        }
    }

    /**
     * Tries three sources in order: the active gallery when its index matches and it is set, then
     * the cache slot, and then a new built-in instance chosen by index, which is cached but not
     * made active.
     */
    public void resolveGallery(GalleryState gs)
    {
        gs.galleryTypeEx = null;
        if (gs.galleryIndex == store.gallery && getGalleryType() != null)
        {
            gs.galleryType = getGalleryType();
            gs.galleryTypeEx = getGalleryTypeEx();
            return;
        }

        if (galleryTypes != null)
        {
            // The cache lookup also needs the index within 1 to 20, or the array read throws.
            gs.galleryType = getGalleryType(gs.galleryIndex);
            if (gs.galleryType != null)
            {
                gs.galleryTypeEx = (gs.galleryType instanceof IGalleryTypeEx ? (IGalleryTypeEx) gs.galleryType : null);
                return;
            }
        }

        // Several indexes share a class (1 and 8 Line; 2, 12 and 20 Bar; 5 and 13 Pie; 9, 16 and
        // 17 HighLow), but each index gets its own instance. Example: uncached 16 creates a new
        // HighLow in slot 15.
        switch (gs.galleryIndex)
        {
            case 1:
                gs.galleryType = new com.belnevo.chartfx.desktop.internal.Galleries.Line();
                break;
            case 2:
                gs.galleryType = new Bar();
                break;
            case 3:
                gs.galleryType = new Area();
                break;
            case 4:
                gs.galleryType = new Scatter();
                break;
            case 5:
                gs.galleryType = new Pie();
                break;
            case 6:
            case 19:
                gs.galleryType = new Curve();
                break;
            case 7:
                gs.galleryType = new Pareto();
                break;
            case 8:
                gs.galleryType = new com.belnevo.chartfx.desktop.internal.Galleries.Line();
                break;
            case 9:
            case 16:
            case 17:
                gs.galleryType = new HighLow();
                break;
            case 10:
            case 18:
                gs.galleryType = new Surface();
                break;
            case 11:
                gs.galleryType = new Radar();
                break;
            case 12:
            case 20:
                gs.galleryType = new Bar();
                break;
            case 13:
                gs.galleryType = new Pie();
                break;
            case 14:
                gs.galleryType = new Pyramid();
                break;
            case 15:
                gs.galleryType = new Bubble();
                break;
            default:
                gs.galleryType = new Bar();
                break;
        }

        setGalleryType(gs.galleryIndex, gs.galleryType, false);
        gs.galleryTypeEx = (gs.galleryType instanceof IGalleryTypeEx ? (IGalleryTypeEx) gs.galleryType : null);
    }

    /**
     * Switches sa to gallery gi, either chart-wide or over a run of series. It returns false,
     * before any change, when the target gallery cannot fit the series; otherwise it updates the
     * chart index, invalidates the chart and returns true.
     */
    public boolean applyGalleryToSeries(SeriesAttributes sa, int gi, boolean overSeries)
    {
        int from = 0, count = 0, index = 0, state = 0;
        Object builder = null;
        IGalleryTypeEx gex = null;
        long f = 0;

        int real_index = 0;
        IGalleryType ga = null;

        // While the chart is loading, the switch is never spread over series.
        if (chart.isLoading() == true)
            overSeries = false;

        // Indexes up to 20 are built in and used as they are; larger ones are looked up in the
        // chart's extensions, and the key's offset gives the real index.
        if (gi <= 20)
        {
            real_index = gi;
        }
        else
        {
            ExtensionCollection.IndexKey key = new ExtensionCollection.IndexKey(gi, state);
            ga = chart.getExtensions().getGalleryType(key);
            real_index = key.offset;
        }
        GalleryState gs = null;
        // Built-in indexes, and extension lookups that find nothing, get their type from
        // resolveGallery, which may create and cache a new instance.
        if (ga == null)
        {
            gs = new GalleryState(gi, ga, gex);
            resolveGallery(gs);
            ga = gs.galleryType;
            gex = gs.galleryTypeEx;
        }
        else
            gex = (ga instanceof IGalleryTypeEx ? (IGalleryTypeEx) ga : null);

        // count is how many series one group of the target gallery uses, and f holds its flags.
        count = ga.getSeriesCount(gi);
        f = ga.getFlags(gi);

        int serie_index = sa.getSeries();
        int serie_count = 1;

        if (overSeries)
        {
            if (gex != null && gex.contains(sa.getChartType(), serie_index) == false)
                return false;

            // These casts need the chart to be an IStatefulHost; the chart-wide call counts the
            // secondary series, while one series counts the primary ones.
            if (serie_index == -1)
                serie_count = ((IStatefulHost) chart).getSecondary().getSeries();
            else
                serie_count = ((IStatefulHost) chart).getPrimary().getSeries();

            if (count > serie_count)
                return false;

            // A chart-wide switch needs a whole number of groups. Example: 5 series with count 2
            // returns false.
            if (serie_index == -1 && serie_count % count != 0)
                return false;

            // The switch falls back to chart-wide when flag bit 0x10000 is set, when one group
            // covers all series and no extension is active, or when bit 0x1000 differs from the
            // current gallery.
            if ((f & 0x10000L) != 0 || count == serie_count && getGalleryTypeEx() == null || (f & 0x1000L) != (getGalleryFlags() & 0x1000L))
                serie_index = -1;
        }

        int type = sa.getChartType();
        IGalleryType gi_ga = sa.getGalleryType();

        long gi_f = gi_ga.getFlags(type);
        // g_flags starts from a base mask and gains bits for each thing that changed; updateIndex
        // receives it at the end.
        int g_flags = 2031664;

        if (serie_index == -1)
        {
            // overSeries is cleared so the per-series steps below are skipped; the extra bits are
            // added when the 0x10001000 flags differ between the old and new gallery.
            overSeries = false;
            if ((gi_f & 0x10001000L) != (f & 0x10001000L))
                g_flags |= 0x100f;
            applyGallery(gi, real_index, ga, gex, false);
        }

        if (overSeries)
        {
            int g_serieCount = gi_ga.getSeriesCount(type);

            index = serie_index;

            state = 1;
            // Walks back from serie_index over earlier series of the same chart type, at most
            // g_serieCount - 1 steps, to find where the old group starts. Example: groups of 3,
            // serie_index 4, series 2 to 4 alike, gives index 2.
            while (state < g_serieCount)
            {
                if (state > serie_index)
                    break;

                if (chart.getSeriesAt(serie_index - state).getChartType() != type)
                    break;

                index--;
                state++;
            }

            if (index + count > serie_count)
                return false;

            // A larger new group must cover only series of the old type; otherwise count is
            // rounded down to fill the old group. Example: g_serieCount 5 and count 2 give count
            // 4.
            if (count > g_serieCount)
            {
                state = index;
                for (int i = 0; i < count; i++)
                {
                    if (chart.getSeriesAt(state).getChartType() != type)
                        return false;

                    state++;
                }
            }
            else
            {
                int mod = g_serieCount % count;
                count = g_serieCount - mod;
            }

            state = 0;
            for (; state < count; state++)
            {
                chart.getSeriesAt(index).setGallery(gi, real_index, ga, gex);
                index++;
            }

            // remaining series of the previous gallery fall back to the first gallery
            for (; state < g_serieCount; state++)
            {
                chart.getSeriesAt(index).setGallery(1, 1, null, null);
                index++;
            }
        }
        else if (serie_index != -1)
            sa.setGallery(gi, real_index, ga, gex);

        // Raising updateDepth makes setValue skip multi-flag clearing while the
        // chart-wide gallery is reapplied.
        if (overSeries && chart.getData().isDirty() && (f & 0x200L) == 0 && (getGalleryFlags() & 0x200L) != 0)
        {
            updateDepth++;
            applyGallery(gi, real_index, ga, gex, false);
            updateDepth--;
        }

        boolean predicate = getChart().getLegend().inverted;
        // The legend's inversion is recomputed, and bit 0x80000 is added only when it flips.
        getChart().getLegend().inverted = this.isInverted();
        if (predicate != getChart().getLegend().inverted)
            g_flags |= 0x80000;

        // Bit 0x8000 is added for every switch that was not spread over series, including the
        // chart-wide one.
        if (!overSeries)
            g_flags |= 0x8000;

        // For a chart-wide switch with stacking on, bit 0x200000 is added when the 0x10 gallery
        // flag differs between the old type and the active one.
        if (serie_index == -1 && store.stacked != 0)
            if ((gi_f & 0x10L) != (getGalleryType().getFlags(gi) & 0x10L))
                g_flags |= 0x200000;

        getChart().updateIndex(g_flags);
        getChart().invalidate();

        return true;
    }

    /**
     * Uses the same 1-based slots as setGalleryType; it throws when the cache is null (after
     * dispose) or the index is outside 1 to 20.
     */
    public IGalleryType getGalleryType(int index)
    {
        return galleryTypes[index - 1];
    }

    public boolean isInverted()
    {
        // Inverted when the horizontal bit is set, or when the gallery modifiers carry 0x10000000
        // and multi-flag 524288 is clear. Example: horizontal off, gallery bit set, multi-flag
        // clear gives true.
        return store.hasFlag(512) ||
                ((store.modifiers & 0x10000000L) != 0 && !hasFlag(524288L));
    }

    public boolean hasFlag(long value)
    {
        // Tests the multi-flags, unlike hasOption, which tests the gallery flags.
        return (getMultiFlags() & value) != 0;
    }

    public SeriesAttributes getSeriesAttributes(int index)
    {
        // Every call re-points the same shared object, so a second call changes what an earlier
        // result refers to.
        seriesAttributes.setSeries(index);
        return seriesAttributes;
    }

    public void updateSeries(boolean isVisible)
    {
        if (getGalleryTypeEx() != null)
            getGalleryTypeEx().update(getGalleryIndex(), isVisible, -1, chart instanceof IStatefulHost ? chart : null);
    }

    @Override
    public String getDisplayName()
    {
        return "Global Attributes";
    }

    @Override
    public boolean hasChartType()
    {
        // True for built-in galleries other than 1, the default index that serialize uses for
        // Gallery.
        int g = store.gallery;
        return g != 1 && g <= 20;
    }

    @Override
    public boolean hasMarkerStep()
    {
        // These has-methods report a difference from the defaults that serialize passes for the
        // same properties.
        return store.legendOrder != 1;
    }

    @Override
    public boolean hasBarShape()
    {
        return store.barShape != 0;
    }

    @Override
    public boolean hasMarkerShape()
    {
        return store.markerShape != 5;
    }

    @Override
    public boolean hasMarkerSize()
    {
        return store.markerSize != 3;
    }

    // The baseline is the style's axis index (-1 until set), the custom fill its secondary colour.
    public boolean hasBaseline()
    {
        return store.axisIndex != -1;
    }

    @Override
    public boolean hasFillMode()
    {
        return store.fillMode != 0;
    }

    @Override
    public boolean hasVolume()
    {
        return store.transparency != 75;
    }

    public boolean hasCustomFill()
    {
        return !store.secondaryColor.isEmpty();
    }

    public boolean hasCustomColor()
    {
        return !store.color.isEmpty();
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object src)
    {
        // The copy is shallow: afterwards both objects share the store, helper, cache and
        // organizer, so a set on one shows on the other; seriesMask is not copied.
        super.assign((GlobalAttributes) src);

        store = ((GlobalAttributes) src).store;
        seriesAttributes = ((GlobalAttributes) src).seriesAttributes;
        chart = ((GlobalAttributes) src).chart;
        galleryTypes = ((GlobalAttributes) src).galleryTypes;
        updateDepth = ((GlobalAttributes) src).updateDepth;
        linked = ((GlobalAttributes) src).linked;
        labelOrganizer = ((GlobalAttributes) src).labelOrganizer;

        return this;
    }

    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }

    public SeriesStyle2 getAttributesStore()
    {
        return store;
    }

    @Override
    public void setAmbient(ChartContext2 chart)
    {
        // The context reaches the base class and the helper, and each non-empty cache slot is
        // rebound; the active type is rebound here only if it is also in the cache.
        super.setAmbient(chart);
        seriesAttributes.setAmbient(chart);
        if (galleryTypes != null)
        {
            for (IGalleryType gt : galleryTypes)
            {
                if (gt != null)
                    ExtensionBinder.bind((com.belnevo.sfxnet.System.Object) gt, chart);
            }
        }
    }
}
