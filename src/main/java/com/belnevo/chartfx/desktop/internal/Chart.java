/*
 * Implements the chart control. It owns the data, the series, point and conditional attribute
 * collections, the axes and panes, the docked parts (legend, data grid, toolbars) and the frame
 * that lays them out and paints them. Property setters change state and then call notifyChange.
 * processFlags widens the change bits, adds them to scaleInfo.pendingFlags and invalidates only
 * the parts they name; while beginUpdate holds m_flags bit 0x100000 the bits just accumulate until
 * endUpdate replays them. serializeCore is one pass over a Serializer2 shared by saveTo and
 * loadFrom, and the export and import methods pick the serializer for each file format. Event
 * raisers forward to handler chains that the add and remove pairs build.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground;
import com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.DockableFrame;
import com.belnevo.chartfx.desktop.internal.Internal.ElementColor;
import com.belnevo.chartfx.desktop.internal.Internal.GalleryAttrFlag;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.Internal.IDataXMethod;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.chartfx.desktop.internal.Internal.IKeyboardXMethod;
import com.belnevo.chartfx.desktop.internal.Internal.IPaintXMethod;
import com.belnevo.chartfx.desktop.internal.Internal.LicFlag;
import com.belnevo.chartfx.desktop.internal.Internal.Palette;
import com.belnevo.chartfx.desktop.internal.Internal.SmoothFlags;
import com.belnevo.chartfx.desktop.internal.Internal.UI.PropertyFrame;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Clipboard;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.StreamReader;
import com.belnevo.sfxnet.internal.ResourceManager;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.UTF8Encoding;
import com.belnevo.sfxnet.internal.SerializationInfo;
import com.belnevo.sfxnet.internal.FormatException;
import com.belnevo.sfxnet.internal.ImageFormat;
import com.belnevo.sfxnet.internal.SecurityException;
import com.belnevo.sfxnet.internal.SystemSounds;
import com.belnevo.sfxnet.internal.PaintEventArgs;
import com.belnevo.sfxnet.internal.MemoryStream;
import com.belnevo.sfxnet.internal.KeyEventArgs;
import com.belnevo.sfxnet.internal.ISerializable;
import com.belnevo.sfxnet.internal.ArgumentNullException;
import com.belnevo.sfxnet.internal.MessageBox;
import com.belnevo.sfxnet.internal.Monitor;
import com.belnevo.sfxnet.internal.EventHandler;
import com.belnevo.sfxnet.internal.StreamingContext;
import com.belnevo.sfxnet.internal.Size;
import com.belnevo.sfxnet.internal.Encoding;
import com.belnevo.sfxnet.internal.ContextMenu;
import com.belnevo.sfxnet.internal.LicenseManager;
import com.belnevo.sfxnet.internal.NotSupportedException;
import com.belnevo.sfxnet.internal.Convert;

import java.beans.Beans;

import javax.swing.JComponent;

@com.belnevo.sfxnet.internal.LicenseProviderAttribute(com.belnevo.chartfx.desktop.internal.ChartLicenseProvider.class)
public class Chart
extends com.belnevo.sfxnet.internal.BindingSourceHost
implements com.belnevo.chartfx.desktop.internal.IChartView, PaletteSource, DockElement, ChartDataHandler, IDataBindable, IStatefulHost, PeerHost, IChartInternal, ChartContext, com.belnevo.chartfx.desktop.internal.ChartContext2, com.belnevo.sfxnet.internal.IDeserializationCallback, com.belnevo.sfxnet.internal.IChangeNotifier, ISerializable {
    /**
     * Public limit of 10; MAX_ITEMS_FLAG below derives 15 from it, since 10 * 3 / 2 is computed in
     * integer arithmetic.
     */
    public static final int MAX_ITEMS = 10;
    private static final int MAX_ITEMS_FLAG = MAX_ITEMS * 3 / 2;
    public static final int DEFAULT_WIDTH = 375;
    public static final int DEFAULT_HEIGHT = 250;
    public static final int DEFAULT_PADDING = 20;
    public static final String DEFAULT_MASK_KEY = "Mask.Default";
    /**
     * 1 << 23 is 0x800000, the same bit that isLoading reads from m_flags.
     */
    public static final int FLAG_LIMIT = 1 << 23;
    /**
     * 1.0e108 is also the starting value of the totals and values in formatLabel.
     */
    public static final double MAX_VALUE = 1.0e108;
    public static final int DEFAULT_STEP = 1;
    private DataValues dataValues = null;
    private DataValues activeDataValues = null;
    private DataSourceSettings dataSourceSettings = null;
    private Margins margins = null;
    /**
     * Style bits. setStyleFlags and setStyleFlag copy every change into scaleInfo.style, so layout
     * reads the same bits. Bit 2 selects the modern style that updateFlatStyle applies; 0x10000 is
     * crosshairs, 0x20000 tooltips and 0x40000 context menus, as the matching accessors read them.
     * initChart starts it at 1983490.
     */
    private int styleFlags = 0;
    /**
     * Allowed user changes. Bit 1 is AllowDrag, and setAllowDrag copies the whole value into
     * scaleInfo.stateMask. initChart starts it at 4094 (0xFFE), which serializeStyles also uses as
     * its default.
     */
    private int allowChangeFlags = 0;
    /**
     * Render flags that applySmoothing hands to each graphics context. The value is 11 when
     * smoothing is on, and 0 or 8 when it is off. isAntialiasing ignores bit 8, so both off values
     * read false.
     */
    private int antialiasingFlags = 0;
    private boolean zoomed = false;
    /**
     * Each of the three color settings holds either an explicit ARGB or a palette element index.
     * initChart sets the indexes to 0 for back, 2 for plot area and 11 for fore, and getColor
     * resolves the default case through the palette.
     */
    private ColorSetting backColorBrush = new ColorSetting();
    private ColorSetting plotAreaBrush = new ColorSetting();
    private ColorSetting foreColorBrush = new ColorSetting();
    /**
     * An empty color stands for the parent's back color (getPageColor), and
     * shouldSerializePageColor skips it.
     */
    private Color pageColor = new Color();
    private Palette palette = null;
    private int axesStyle = 0;
    /**
     * Internal state bits: 1 auto highlight, 0x400 compat mode, 0x10000 font set by the user,
     * 0x20000 dirty, 0x40000 plain export, 0x100000 updates held (beginUpdate), 0x200000 parts
     * being removed (releaseResources), 0x800000 loading, 0x2000000 clipboard permission granted,
     * 0x8000000 rendering disabled. When reading, serializeCore takes the low 16 bits from the
     * stream.
     */
    private int m_flags = 0;
    private String toolTipFormat = null;
    /**
     * Content bits written by export format 0 and used as the contents of XML imports; initChart
     * sets 1900543 (0x1CFFFF).
     */
    private int dirtyFlags = 0;
    /**
     * Content bits written by export format 1 (templates, getTemplateString); initChart sets
     * 1109051 (0x10EC3B), the same default serializeCore reads back.
     */
    private int templateMask = 0;
    private CultureHolder cultureHolder = new CultureHolder();
    private Attributes3D view3D = null;
    private ChartLicense licenseState = null;
    /**
     * Static resources shared by every chart. initResources builds them once under syncLock, and
     * getResourceObject reads resourceSet.
     */
    private static ResourceManager resourceManager = null;
    private static com.belnevo.sfxnet.internal.ResourceSet resourceSet = null;
    private static com.belnevo.sfxnet.System.Object syncLock = new com.belnevo.sfxnet.System.Object();
    /**
     * Strings of this chart, loaded on first need by loadStrings for the resource culture.
     * setCulture disposes the table so the next lookupString reloads it.
     */
    private com.belnevo.sfxnet.internal.ResourceSet stringTable = null;
    private ScaleInfo scaleInfo = null;
    /**
     * The painter of the most recent createRenderContext; getPointStyle lets it adjust each style
     * while it is set.
     */
    private SeriesPainter currentMeasure = null;
    /**
     * Inner background adornment; it is attached to the chart when set and again after a load.
     */
    private Adornment2 insideBackObject = null;
    private AxisXCollection axesXCollection = null;
    private GlobalAttributes globalAttributes = null;
    private SeriesAttributesCollection seriesAttributesCollection = null;
    private PointAttributesCollection pointAttributesCollection = null;
    private TitleCollection titleCollection = null;
    private PaneCollection paneCollection = null;
    private HighlightAttributes highlightAttributes = null;
    private ConditionalAttributesCollection conditionalAttributesCollection = null;
    private RandomData randomData = null;
    private PersonalizeAttributes personalizeAttributes = null;
    private ExtensionCollection extensionCollection = null;
    private Printer printer = null;
    private Font font = null;
    private LegendBox legendBox = null;
    private DataGrid dataGrid = null;
    private IDockFrame dockableFrame = null;
    private CommandCollection commandCollection = null;
    private ToolBar toolBar = null;
    private ToolBar menuBar = null;
    private CommandsUI commandsUI = null;
    /**
     * Filled by loadSchemeNames from the static schemeTable unless a caller set names explicitly.
     */
    private String[] schemeNames = null;
    /**
     * Per-key texts set by setString. lookupString checks them before the string table, and
     * serializeStringTable writes them out.
     */
    private Hashtable stringOverrides = null;
    /**
     * Read and written only by serializeCore, under the "CodePage" name.
     */
    private int codePage = 0;
    /**
     * Non-null only while alternate data is active (setUseAlternateData). It holds the base data's
     * series and point attributes, the series mask and the X axis labels.
     */
    private SavedState backupState = null;
    private static Palette defaultPalette = null;
    private static String[] schemeTable = null;
    /**
     * Cache behind getPropertyProviders. clearPropertyProviders drops it whenever a listed
     * collection is replaced, so the next call rebuilds the list.
     */
    private IPropertyProvider[] cachedPanels = null;
    public static final int DEFAULT_FLAGS = 32;
    /**
     * Nesting count of suspend and resume; while it is nonzero, getSeries and syncSeriesData do
     * not sync with the data.
     */
    private int suspendCount = 0;
    public static final String DESIGNER_ASSEMBLY = "ChartFX.Designer, Version=7.0.1500.0";
    /**
     * Child control the plot is painted in; initControl creates it and adds it to the controls.
     * Plot repaints go to it rather than to the chart.
     */
    private Draw draw = null;
    /**
     * Export size; when it is empty, getExportDimensions uses the client size instead.
     */
    private Size clipBounds = new Size();
    /**
     * True between highlightPoint and endHighlight, so the slot that highlightPoint takes is given
     * back only once.
     */
    private boolean highlighting = false;
    /**
     * Parent whose BackColorChanged event the chart listens to. It is kept so that the handler can
     * be removed when the parent changes or the chart is disposed.
     */
    private com.belnevo.sfxnet.internal.Control parentControl = null;
    private EventHandler parentBackColorHandler = null;
    /**
     * Shared instances that getSpecialPointAttributes creates on first request.
     */
    public static PointAttributes markerPointAttributes;
    public static PointAttributes defaultPointAttributes;
    public static PointAttributes betweenPointAttributes;
    public static PointAttributes widePointAttributes;

    /**
     * Resources load first because the default palette and strings come from them. The license is
     * validated before initChart builds the parts, and beginInit and endInit bracket the whole
     * setup.
     */
    public Chart() {
        Chart.initResources();
        this.beginInit();
        this.licenseState = (ChartLicense)LicenseManager.validate(Type.typeOf(Chart.class), this);
        this.initChart();
        this.updateLicenseBanner();
        this.endInit();
    }

    /**
     * Serialization constructor. It builds a default chart and then imports, as format 0, the
     * bytes that getObjectData stored under "Data".
     */
    protected Chart(SerializationInfo info, StreamingContext context) {
        this();
        short[] data = (short[])Array.unwrap((Array)info.getValue("Data", Type.typeOf(com.belnevo.sfxnet.System.Byte[].class)));
        this.importFrom(0, new MemoryStream(data, false));
    }

    /**
     * Builds no chart state here; initialize performs the steps that the default constructor runs.
     */
    public Chart(int handle) {
        super(handle);
    }

    /**
     * Runs the same sequence as the default constructor, but after the base attaches the given
     * component. beginInit comes first, so the base initialization also happens inside it.
     */
    public void initialize(JComponent control) {
        this.beginInit();
        super.initialize(control);
        Chart.initResources();
        this.licenseState = (ChartLicense)LicenseManager.validate(Type.typeOf(Chart.class), this);
        this.initChart();
        this.updateLicenseBanner();
        this.endInit();
    }

    /**
     * Creates the shared "Default" palette once, using double-checked locking on syncLock; the
     * catch only rethrows.
     */
    private static Palette getDefaultPalette() {
        if (defaultPalette == null) {
            try {
                Monitor.enter(syncLock);
                try {
                    if (defaultPalette == null) {
                        defaultPalette = new Palette("Default");
                    }
                }
                finally {
                    Monitor.exit(syncLock);
                }
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        return defaultPalette;
    }

    public ChartLicense getLicense() {
        return this.licenseState;
    }

    public IDockFrame getFrame() {
        return this.dockableFrame;
    }

    /**
     * With no culture of its own, the chart follows the thread's current UI culture.
     */
    public CultureInfo getResourceCulture() {
        return this.cultureHolder.isDefault() ? CultureInfo.getCurrentUICulture() : this.cultureHolder.resolveCulture(null);
    }

    /**
     * Any license flag bit counts as a restriction.
     */
    public boolean isLicenseRestricted() {
        return this.licenseState.getLicenseFlags() != 0;
    }

    public boolean isLoading() {
        return (this.m_flags & 0x800000) != 0;
    }

    public ChartLayoutHandler getPlotHost() {
        return this;
    }

    public int getInternalFlags() {
        return this.m_flags;
    }

    public void setInternalFlags(int flags) {
        this.m_flags = flags;
    }

    public boolean isPlainExport() {
        return (this.m_flags & 0x40000) != 0;
    }

    public void setPlainExport(boolean value) {
        if (value) {
            this.m_flags |= 0x40000;
        } else {
            // 0xFFFBFFFF is every bit except 0x40000, so only the plain-export bit is cleared.
            this.m_flags &= 0xFFFBFFFF;
        }
    }

    /**
     * Bit 8 is masked out. The value 11 reads true, while 8 and 0 (both written by
     * setAntialiasing(false)) read false.
     */
    public boolean isAntialiasing() {
        return (this.antialiasingFlags & 0xFFFFFFF7) != 0;
    }

    public void setAntialiasing(boolean value) {
        // Turning smoothing off keeps bit 8 unless style 0x10000000 is set. The notification
        // includes 0x20, so the plot repaints with the new setting.
        this.antialiasingFlags = value ? 11 : (this.hasStyle(0x10000000) ? 0 : 8);
        this.notifyChange(0x110020);
    }

    public int getGallery() {
        return this.globalAttributes.getChartType();
    }

    public void setGallery(int value) {
        this.globalAttributes.setChartType(value);
    }

    public IGalleryType getGalleryObj() {
        return this.globalAttributes.getGalleryType();
    }

    /**
     * A gallery object not yet registered (id 0) is added to the extensions through a
     * GalleryQuery, which yields its id and offset; a registered object uses offset 0. Auto update
     * is off while the gallery is applied. Afterwards the gallery command states (0xF0000) and the
     * layout are refreshed.
     */
    public void setGalleryObj(IGalleryType value) {
        // Because the parameter already has this type, the instanceof test only filters out null.
        IGalleryType galleryType = value instanceof IGalleryType ? (IGalleryType)value : null;
        if (galleryType != null) {
            int initialOffset = 0;
            int id = this.getExtensions().getGalleryId((com.belnevo.sfxnet.System.Object)galleryType);
            int offset;
            if (id == 0) {
                ExtensionCollection.GalleryQuery galleryQuery = new ExtensionCollection.GalleryQuery(galleryType, initialOffset);
                int added = this.extensionCollection.add(galleryQuery);
                offset = galleryQuery.offset;
                id = added;
            } else {
                offset = 0;
            }
            this.globalAttributes.setAutoUpdate(false);
            this.globalAttributes.applyGallery(id, offset, galleryType, value instanceof IGalleryTypeEx ? (IGalleryTypeEx)value : null, false);
            this.globalAttributes.setAutoUpdate(true);
            this.updateCommands(0xF0000);
            this.notifyChange(0x1EFF3F);
            // In design mode the sample data is regenerated so that it suits the new gallery.
            if (this.isDesignMode()) {
                this.getRandomData().invalidateData();
            }
        }
    }

    public int getChartStyles() {
        return this.styleFlags;
    }

    /**
     * Bits 2 and 0x400 both feed updateFlatStyle, so a change in either reapplies it.
     */
    public void setChartStyles(int value) {
        int flagMask = 48;
        int oldFlags = this.styleFlags;
        this.setStyleFlags(value);
        if ((this.styleFlags & 2) != (oldFlags & 2) || (this.styleFlags & 0x400) != (oldFlags & 0x400)) {
            this.updateFlatStyle();
        }
        // A zoomed axis' scroll bar takes its room beside the axis (Axis.measureExtent): lay out again.
        if ((this.styleFlags & ChartStyles.Underlying.ScrollBars) != (oldFlags & ChartStyles.Underlying.ScrollBars)) {
            flagMask |= 0x1000;
        }
        if (flagMask != 0) {
            this.notifyChange(flagMask);
        }
    }

    public int getAllowChanges() {
        return this.allowChangeFlags;
    }

    /**
     * A value with the sign bit (all bits set) stands for all of them: -1 becomes 0x7FFFFFFF.
     */
    public void setAllowChanges(int value) {
        this.allowChangeFlags = value;
        if ((value & Integer.MIN_VALUE) != 0) {
            this.allowChangeFlags = Integer.MAX_VALUE;
        }
        this.notifyChange(0x1EFF30);
    }

    public Attributes3D getView3D() {
        return this.view3D;
    }

    /**
     * The 3D projection in scaleInfo.owner is rebuilt around the new object before the view
     * spreads the change through notifyChanged.
     */
    public void setView3D(Attributes3D value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        this.view3D = value;
        this.scaleInfo.owner = new Shape3DRenderer(this.view3D);
        ExtensionBinder.bind(this.view3D, this);
        this.view3D.notifyChanged(0x13FF7F);
    }

    public Margins getMargins() {
        return this.margins;
    }

    /**
     * Null is refused; the new margins are bound to this chart before the layout is asked again
     * (0x200000).
     */
    public void setMargins(Margins value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        this.margins = value;
        ExtensionBinder.bind(this.margins, this);
        this.notifyChange(0x200000);
    }

    /**
     * Reads the brush, so an unset color answers with the palette's element rather than the base
     * control's value.
     */
    @Override
    public Color getBackColor() {
        return this.backColorBrush.getColor(this);
    }

    /**
     * Both the base control and the brush receive the value; from then on the brush holds an
     * explicit ARGB instead of its palette index.
     */
    @Override
    public void setBackColor(Color value) {
        super.setBackColor(value);
        this.backColorBrush.setArgb(value.toArgb());
        this.notifyChange(0x102C20);
    }

    public Color getForeColor() {
        return this.foreColorBrush.getColor(this);
    }

    /**
     * Like setBackColor, the base control and the brush both receive the value.
     */
    @Override
    public void setForeColor(Color value) {
        super.setForeColor(value);
        this.foreColorBrush.setArgb(value.toArgb());
        this.notifyChange(0x102C20);
    }

    public Color getPlotAreaColor() {
        return this.plotAreaBrush.getColor(this);
    }

    /**
     * An empty color is how resetPlotAreaColor returns the brush to its default.
     */
    public void setPlotAreaColor(Color value) {
        this.plotAreaBrush.setArgb(value.toArgb());
        this.notifyChange(32);
    }

    public String getPalette() {
        return this.palette.getName();
    }

    /**
     * Builds a new Palette from the name on every call. Frame children are told of the change
     * through broadcast 9 after the repaint request.
     */
    public void setPalette(String value) {
        this.palette = new Palette(value);
        this.notifyChange(0x102C20);
        if (this.dockableFrame != null) {
            this.dockableFrame.broadcast(9, null);
        }
    }

    public boolean isDirty() {
        return (this.m_flags & 0x20000) != 0;
    }

    public void setDirty(boolean value) {
        if (value) {
            this.m_flags |= 0x20000;
        } else {
            this.m_flags &= 0xFFFDFFFF;
        }
    }

    /**
     * The file mask is the content set for format 0 exports (see exportTo).
     */
    public int getFileMask() {
        return this.dirtyFlags;
    }

    public void setFileMask(int value) {
        this.dirtyFlags = value;
    }

    public int getTemplateMask() {
        return this.templateMask;
    }

    public void setTemplateMask(int value) {
        this.templateMask = value;
    }

    /**
     * Created on first use, bound to this chart.
     */
    public DataSourceSettings getDataSourceSettings() {
        if (this.dataSourceSettings == null) {
            this.dataSourceSettings = new DataSourceSettings(this);
        }
        return this.dataSourceSettings;
    }

    /**
     * Answers null without creating settings, unlike getDataSourceSettings.
     */
    public DataSource2 getDataSource() {
        if (this.dataSourceSettings == null) {
            return null;
        }
        return this.dataSourceSettings.getDataSourceItem();
    }

    public void setDataSource(DataSource2 value) {
        this.getDataSourceSettings().setDataSource(value);
    }

    /**
     * Created on first use over the base data rather than the active data.
     */
    public RandomData getRandomData() {
        if (this.randomData == null) {
            this.randomData = new RandomData(this.dataValues);
        }
        return this.randomData;
    }

    public DataValues getData() {
        return this.dataValues;
    }

    public GlobalAttributes getAllSeries() {
        return this.globalAttributes;
    }

    /**
     * The old attributes are disposed before the new object is bound. The property-provider cache
     * and the legend layout are invalidated because both list series.
     */
    public void setAllSeries(GlobalAttributes value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        if (this.globalAttributes != null) {
            GraphicsUtil.disposeIfDisposable(this.globalAttributes);
        }
        this.globalAttributes = value;
        this.globalAttributes.setChartObject(this);
        ExtensionBinder.bind(this.globalAttributes, this);
        this.clearPropertyProviders();
        this.legendBox.invalidateLayout();
        this.notifyChange(96);
    }

    /**
     * Created on first use and synced with the active data unless suspended. Every call then runs
     * syncSeriesData, which regenerates the values unless the chart is suspended or loading.
     */
    public SeriesAttributesCollection getSeries() {
        if (this.seriesAttributesCollection == null) {
            this.seriesAttributesCollection = new SeriesAttributesCollection(this);
            if (!this.isSuspended()) {
                this.seriesAttributesCollection.syncWithSeries((SeriesData)this.activeDataValues);
            }
        }
        this.syncSeriesData();
        return this.seriesAttributesCollection;
    }

    /**
     * Each incoming series that already names a pane or an axis is moved to this chart's main pane
     * and first X and Y axes; series without one keep null. Every series takes the chart as
     * ambient. When the count differs from the active data's series count, the sample data is
     * resized to match.
     */
    public void setSeries(SeriesAttributesCollection value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        if (this.seriesAttributesCollection != null) {
            // The old collection is disposed and emptied before it is replaced.
            GraphicsUtil.disposeIfDisposable(this.seriesAttributesCollection);
            this.seriesAttributesCollection.Clear();
        }
        this.seriesAttributesCollection = value;
        ExtensionBinder.bind(this.seriesAttributesCollection, this);
        com.belnevo.sfxnet.internal.IEnumerator itSeries = value.getEnumerator();
        while (itSeries.moveNext()) {
            SeriesAttributes sa = (SeriesAttributes)itSeries.getCurrent();
            if (sa.getPane() != null) {
                sa.setPane(this.getMainPane());
            }
            if (sa.getAxisX() != null) {
                sa.setAxisX(this.getAxisX());
            }
            if (sa.getAxisY() != null) {
                sa.setAxisY(this.getAxisY());
            }
            sa.setAmbient(this);
        }
        if (value.getCount() != this.getActiveData().getSeries()) {
            this.getRandomData().setSeries(value.getCount());
        }
        this.seriesAttributesCollection.syncWithSeries((SeriesData)this.activeDataValues);
        this.clearPropertyProviders();
        this.legendBox.invalidateLayout();
        this.notifyChange(0x20);
    }

    public PointAttributesCollection getPoints() {
        if (this.pointAttributesCollection == null) {
            this.pointAttributesCollection = new PointAttributesCollection(this);
        }
        return this.pointAttributesCollection;
    }

    /**
     * Created on first use and bound to the chart.
     */
    public TitleCollection getTitles() {
        if (this.titleCollection == null) {
            this.titleCollection = new TitleCollection();
            ExtensionBinder.bind(this.titleCollection, this);
        }
        return this.titleCollection;
    }

    /**
     * Unlike most setters, this one accepts null and requests no repaint.
     */
    public void setTitles(TitleCollection value) {
        if (this.titleCollection != null) {
            GraphicsUtil.disposeIfDisposable(this.titleCollection);
            this.titleCollection.Clear();
        }
        this.titleCollection = value;
        ExtensionBinder.bind(this.titleCollection, this);
    }

    /**
     * Created on first use over the point attributes, which getPoints creates if needed.
     */
    public ConditionalAttributesCollection getConditionalAttributes() {
        if (this.conditionalAttributesCollection == null) {
            this.conditionalAttributesCollection = new ConditionalAttributesCollection(this, this.getPoints());
        }
        return this.conditionalAttributesCollection;
    }

    /**
     * The new collection is bound and refreshed before the property providers and legend are
     * rebuilt, since both list its entries.
     */
    public void setConditionalAttributes(ConditionalAttributesCollection value) {
        if (this.conditionalAttributesCollection != null) {
            GraphicsUtil.disposeIfDisposable(this.conditionalAttributesCollection);
            this.conditionalAttributesCollection.Clear();
        }
        this.conditionalAttributesCollection = value;
        ExtensionBinder.bind(this.conditionalAttributesCollection, this);
        this.conditionalAttributesCollection.refresh();
        this.clearPropertyProviders();
        this.legendBox.invalidateLayout();
        this.notifyChange(0x20);
    }

    public PaneCollection getPanes() {
        return this.paneCollection;
    }

    /**
     * An empty collection gets one pane so that index 0, which getMainPane and getAxesY use,
     * always exists. The global attributes move to that first pane.
     */
    public void setPanes(PaneCollection value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        if (value.getCount() == 0) {
            value.Add(new Pane(this));
        }
        // The current panes are emptied before the old collection is disposed.
        this.paneCollection.Clear();
        GraphicsUtil.disposeIfDisposable(this.paneCollection);
        this.paneCollection = value;
        ExtensionBinder.bind(this.paneCollection, this);
        if (this.globalAttributes != null) {
            this.globalAttributes.setPane(this.paneCollection.getItemPane(0));
        }
        this.notifyChange(0x200000);
    }

    public Pane getMainPane() {
        return this.paneCollection.getItemPane(0);
    }

    /**
     * The Y axes returned are those of the main pane; axes of other panes are reached through
     * getAxes.
     */
    public AxisYCollection getAxesY() {
        return this.paneCollection.getItemPane(0).getAxes();
    }

    public AxisXCollection getAxesX() {
        return this.axesXCollection;
    }

    public AxisX getAxisX() {
        return this.axesXCollection.getItemAxisX(0);
    }

    /**
     * Takes slot 0 of the X axes. When the old and new positions differ, the incoming axis has its
     * position set again after it is placed.
     */
    public void setAxisX(AxisX value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        int oldPosition = this.getAxisX().getPosition();
        int newPosition = value.getPosition();
        this.axesXCollection.set(0, (Axis)value);
        if (oldPosition != newPosition) {
            value.setPosition(newPosition);
        }
    }

    public AxisY getAxisY() {
        return this.getAxesY().getItemAxisY(0);
    }

    /**
     * Same as setAxisX, for slot 0 of the main pane's Y axes.
     */
    public void setAxisY(AxisY value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        int oldPosition = this.getAxisY().getPosition();
        int newPosition = value.getPosition();
        this.getAxesY().set(0, (Axis)value);
        if (oldPosition != newPosition) {
            value.setPosition(newPosition);
        }
    }

    /**
     * Creates the secondary Y axis on first request when the main pane has fewer than two.
     */
    public AxisY getAxisY2() {
        if (this.getAxesY().getCount() < 2) {
            this.getAxesY().Add(new AxisY(true));
        }
        return this.getAxesY().getItemAxisY(1);
    }

    public void setAxisY2(AxisY value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        if (this.getAxesY().getCount() > 1) {
            this.getAxesY().removeAt(1);
        }
        this.getAxesY().set(1, value);
    }

    public int getAxesStyle() {
        return this.axesStyle;
    }

    /**
     * initChart starts this at 3; 32 is 0x20, a plot repaint.
     */
    public void setAxesStyle(int value) {
        this.axesStyle = value;
        this.notifyChange(32);
    }

    /**
     * ensureCommands builds the collection and its commands on first use.
     */
    public CommandCollection getCommands() {
        this.ensureCommands(false, false, false);
        return this.commandCollection;
    }

    public boolean isAllowDrag() {
        return (this.allowChangeFlags & 1) != 0;
    }

    /**
     * The whole allow-changes value, not just bit 1, is copied into scaleInfo.stateMask.
     */
    public void setAllowDrag(boolean value) {
        if (value) {
            this.allowChangeFlags |= 1;
        } else {
            this.allowChangeFlags &= 0xFFFFFFFE;
        }
        this.scaleInfo.stateMask = this.allowChangeFlags;
    }

    public boolean isCrosshairs() {
        return (this.styleFlags & 0x10000) != 0;
    }

    /**
     * 65536 is 0x10000, the bit that isCrosshairs reads. setStyleFlag keeps scaleInfo.style in
     * step; no repaint is requested here.
     */
    public void setCrosshairs(boolean value) {
        this.setStyleFlag(65536, value);
    }

    public boolean isToolTips() {
        return (this.styleFlags & 0x20000) != 0;
    }

    public void setToolTips(boolean value) {
        this.setStyleFlag(131072, value);
    }

    public String getToolTipFormat() {
        return this.toolTipFormat;
    }

    public void setToolTipFormat(String value) {
        this.toolTipFormat = value;
    }

    public boolean isContextMenus() {
        return (this.styleFlags & 0x40000) != 0;
    }

    public void setContextMenus(boolean value) {
        this.setStyleFlag(262144, value);
    }

    public HighlightAttributes getHighlight() {
        return this.highlightAttributes;
    }

    /**
     * The values are copied into the chart's own HighlightAttributes and the argument is disposed.
     * The object that getHighlight returns therefore never changes, and listeners added through
     * addHighlightListener or addHighlightingRelay stay attached.
     */
    public void setHighlight(HighlightAttributes value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        this.highlightAttributes.setEnabled(value.isActive());
        this.highlightAttributes.setDimmed(value.isDimmed());
        this.highlightAttributes.setIgnorePointAttributes(value.isIgnorePointAttributes());
        this.highlightAttributes.setMode(value.getMode());
        this.highlightAttributes.setAutoHighlight(value.isAutoHighlight());
        GraphicsUtil.disposeIfDisposable(value);
    }

    public PersonalizeAttributes getPersonalize() {
        return this.personalizeAttributes;
    }

    /**
     * The previous object is disposed; the new one is told its chart.
     */
    public void setPersonalize(PersonalizeAttributes value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        GraphicsUtil.disposeIfDisposable(this.personalizeAttributes);
        this.personalizeAttributes = value;
        this.personalizeAttributes.setChart(this);
    }

    /**
     * On first use the toolbar is created, docked in the frame and filled with the chart's
     * commands; getCommands creates those commands if needed.
     */
    public ToolBar getToolBar() {
        if (this.toolBar == null) {
            this.toolBar = new ToolBar(this);
            this.attachElement((VisualItem)this.toolBar);
            ChartCommands.populateIfNeeded(this.getCommands(), this.toolBar, false, this.isCompactCommands());
        }
        return this.toolBar;
    }

    public void setToolBar(ToolBar value) {
        if (this.toolBar != null) {
            this.dockableFrame.removeChild(this.toolBar);
            GraphicsUtil.disposeIfDisposable(this.toolBar);
        }
        this.toolBar = value;
        ExtensionBinder.bind(this.toolBar, this);
        if (this.toolBar != null) {
            this.attachElement((VisualItem)this.toolBar);
        }
    }

    /**
     * Same as getToolBar, but without images and populated in its menu form (third argument true).
     */
    public ToolBar getMenuBar() {
        if (this.menuBar == null) {
            this.menuBar = new ToolBar(this);
            this.menuBar.setShowImages(false);
            this.attachElement((VisualItem)this.menuBar);
            ChartCommands.populateIfNeeded(this.getCommands(), this.menuBar, true, this.isCompactCommands());
        }
        return this.menuBar;
    }

    /**
     * Created and docked on first use; initChart calls it, so a new chart always has one.
     */
    public LegendBox getLegendBox() {
        if (this.legendBox == null) {
            this.legendBox = new LegendBox(this);
            this.attachElement((VisualItem)this.legendBox);
        }
        return this.legendBox;
    }

    /**
     * The old legend leaves the frame before it is disposed. A new legend is bound together with
     * its titles and then docked. Null leaves no legend until getLegendBox creates a default one.
     */
    public void setLegendBox(LegendBox value) {
        if (this.legendBox != null) {
            this.dockableFrame.removeChild(this.legendBox);
            GraphicsUtil.disposeIfDisposable(this.legendBox);
        }
        this.legendBox = value;
        ExtensionBinder.bind(this.legendBox, this);
        if (this.legendBox != null) {
            ExtensionBinder.bind(this.legendBox.getTitles(), this);
            this.attachElement((VisualItem)this.legendBox);
        }
    }

    public DataGrid getDataGrid() {
        if (this.dataGrid == null) {
            this.dataGrid = new DataGrid(this);
            this.attachElement((VisualItem)this.dataGrid);
        }
        return this.dataGrid;
    }

    /**
     * Same order as setLegendBox: the old grid is undocked and disposed, and a non-null new one is
     * docked.
     */
    public void setDataGrid(DataGrid value) {
        if (this.dataGrid != null) {
            this.dockableFrame.removeChild(this.dataGrid);
            GraphicsUtil.disposeIfDisposable(this.dataGrid);
        }
        this.dataGrid = value;
        ExtensionBinder.bind(this.dataGrid, this);
        if (this.dataGrid != null) {
            this.attachElement((VisualItem)this.dataGrid);
        }
    }

    /**
     * Created on first use; hasExtensions tests the field without creating it.
     */
    public ExtensionCollection getExtensions() {
        if (this.extensionCollection == null) {
            this.extensionCollection = new ExtensionCollection(this);
        }
        return this.extensionCollection;
    }

    /**
     * The border is the frame's adornment; this answers null when it is not a ColorSource.
     */
    public ColorSource getBorder() {
        com.belnevo.sfxnet.System.Object object = (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornment();
        return object instanceof ColorSource ? (ColorSource)object : null;
    }

    /**
     * Values that are not Adornment2 are passed on as null.
     */
    public void setBorder(ColorSource value) {
        this.setBorderObject(value instanceof Adornment2 ? (Adornment2)value : null);
    }

    /**
     * The background is the frame's back adornment, with null when it is not an IBackground.
     */
    public IBackground getBackground() {
        com.belnevo.sfxnet.System.Object object = (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornmentBack();
        return object instanceof IBackground ? (IBackground)object : null;
    }

    public void setBackground(IBackground value) {
        this.setBackgroundObject(value instanceof Adornment2 ? (Adornment2)value : null);
    }

    public IBackground getInsideBackground() {
        return this.insideBackObject instanceof IBackground ? (IBackground)this.insideBackObject : null;
    }

    /**
     * The adornment is given the chart before the plot is repainted; a value that is not
     * Adornment2 clears it.
     */
    public void setInsideBackground(IBackground value) {
        this.insideBackObject = value instanceof Adornment2 ? (Adornment2)value : null;
        this.attachObject(this.insideBackObject);
        this.notifyChange(32);
    }

    public boolean isZoom() {
        return this.zoomed;
    }

    /**
     * Turning zoom off resets the zoom of every axis (X included), resets the draw control and
     * asks for layout and repaint (65584, 0x10030). Turning it on only raises the flag with
     * 0x10000.
     */
    public void setZoom(boolean value) {
        if (value) {
            this.zoomed = true;
            this.notifyChange(65536);
        } else {
            Axis[] axes = this.getAxes(true);
            for (Axis axis : axes) {
                axis.resetZoom();
            }
            this.zoomed = false;
            this.draw.reset();
            this.notifyChange(65584);
        }
    }

    public Printer getPrinter() {
        if (this.printer == null) {
            this.printer = new Printer(this);
        }
        return this.printer;
    }

    public CultureInfo getCulture() {
        return this.cultureHolder.resolveCulture(null);
    }

    /**
     * The string table is dropped so lookupString reloads it for the new culture. Existing
     * commands reload their texts from "Tools.Commands".
     */
    public void setCulture(CultureInfo value) {
        this.cultureHolder.setCulture(value);
        if (this.stringTable != null) {
            this.stringTable.dispose();
            this.stringTable = null;
        }
        if (this.commandCollection != null) {
            com.belnevo.sfxnet.internal.ResourceSet resources = this.getResourceSet("Tools.Commands", null);
            ((ICommandCollection)this.commandCollection).loadFromResources(resources, -1, -1, -1, -1, null);
        }
        this.notifyChange(0x100020);
    }

    public RealTimeSettings getRealTime() {
        return this.dataValues.getRealTime();
    }

    /**
     * Runs the layout first so that the markers match the current size.
     */
    public com.belnevo.sfxnet.internal.ObjectState getPlotAreaRect() {
        this.updateLayout();
        return RectInsets.toRectangle(this.scaleInfo.markers);
    }

    /**
     * An empty page color falls back to the parent's back color.
     */
    public Color getPageColor() {
        return this.pageColor.isEmpty() ? this.getParentBackColor() : this.pageColor;
    }

    public void setPageColor(Color value) {
        this.pageColor.assign(value);
        this.notifyChange(32);
    }

    /**
     * A fixed 15 when the license carries a message and is not valid; otherwise zero.
     */
    public int getLicenseMessageHeight() {
        if (this.licenseState.getMessage() != null && !this.licenseState.isValid(true)) {
            return 15;
        }
        return 0;
    }

    public Font getElementFont() {
        return this.getFont();
    }

    public boolean isDeserializing() {
        return this.isLoading();
    }

    public CultureInfo getElementCulture() {
        return this.getCulture();
    }

    /**
     * Reads the JavaBeans design-time flag, not the control's design mode (isDesignMode).
     */
    public boolean isDesignTime() {
        return Beans.isDesignTime();
    }

    public ScaleInfo getScaleInfo() {
        return this.scaleInfo;
    }

    public PointStyle getDefaultPointStyle() {
        return this.globalAttributes.getPointStyle();
    }

    public HighlightAttributes getHighlightInfo() {
        return this.highlightAttributes;
    }

    /**
     * Built once and cached until clearPropertyProviders. In order it lists the series collection,
     * the conditional attributes when present, the first X axis, then for each axis (the Y axes of
     * every pane, then the X axes) its custom grid lines and sections. The legend's custom items
     * and a gallery object that provides properties follow. Entries that are not IPropertyProvider
     * go in as null.
     */
    public IPropertyProvider[] getPropertyProviders() {
        if (this.cachedPanels == null) {
            ArrayList list = new ArrayList();
            SeriesAttributesCollection saColl = this.getSeries();
            list.add((com.belnevo.sfxnet.System.Object)(saColl instanceof IPropertyProvider ? (IPropertyProvider)saColl : null));
            if (this.conditionalAttributesCollection != null) {
                list.add((com.belnevo.sfxnet.System.Object)(this.conditionalAttributesCollection instanceof IPropertyProvider ? this.conditionalAttributesCollection : null));
            }
            AxisX axis = this.getAxisX();
            list.add((com.belnevo.sfxnet.System.Object)(axis instanceof IPropertyProvider ? (IPropertyProvider)axis : null));
            for (Axis axis2 : this.getAxes(true)) {
                if (axis2.hasCustomGridLines()) {
                    CustomGridLineCollection customLineColl = axis2.getCustomGridLines();
                    list.add((com.belnevo.sfxnet.System.Object)(customLineColl instanceof IPropertyProvider ? (IPropertyProvider)customLineColl : null));
                }
                if (axis2.hasSections()) {
                    AxisSectionCollection sectionColl = axis2.getSections();
                    list.add((com.belnevo.sfxnet.System.Object)(sectionColl instanceof IPropertyProvider ? (IPropertyProvider)sectionColl : null));
                }
            }
            if (this.legendBox != null && this.legendBox.hasCustomItems()) {
                CustomLegendItemCollection customLegendColl = this.legendBox.getCustomItems();
                list.add((com.belnevo.sfxnet.System.Object)(customLegendColl instanceof IPropertyProvider ? (IPropertyProvider)customLegendColl : null));
            }
            if (this.globalAttributes.getGalleryType() != null && this.globalAttributes.getGalleryType() instanceof IPropertyProvider) {
                com.belnevo.sfxnet.System.Object object = (com.belnevo.sfxnet.System.Object)this.globalAttributes.getGalleryType();
                list.add((com.belnevo.sfxnet.System.Object)(object instanceof IPropertyProvider ? (IPropertyProvider)object : null));
            }
            this.cachedPanels = new IPropertyProvider[list.getCount()];
            list.copyTo(Array.wrap(this.cachedPanels), 0);
        }
        return this.cachedPanels;
    }

    public boolean isRightToLeft() {
        return GraphicsUtil.isRtlCulture(this.getCulture());
    }

    public boolean isCompatMode() {
        return (this.m_flags & 0x400) != 0;
    }

    public boolean hasExtensions() {
        return this.extensionCollection != null && this.extensionCollection.getCount() > 0;
    }

    public com.belnevo.sfxnet.internal.ISite getSite() {
        return super.getSite();
    }

    public boolean isAutoHighlight() {
        return (this.m_flags & 1) != 0;
    }

    /**
     * The flag in m_flags and the highlight's own auto setting are kept in step.
     */
    public void setAutoHighlight(boolean value) {
        if (value) {
            this.m_flags |= 1;
        } else {
            this.m_flags &= 0xFFFFFFFE;
        }
        this.highlightAttributes.setAutoHighlight(value);
    }

    public Compactable getActiveData() {
        return this.activeDataValues;
    }

    public Compactable getBaseData() {
        return this.dataValues;
    }

    public boolean isUsingAlternateData() {
        Compactable baseData = this.dataValues instanceof Compactable ? this.dataValues : null;
        return this.activeDataValues != this.dataValues && baseData.copy() != this.activeDataValues;
    }

    /**
     * Switching on saves the base data's series and point attributes, series mask and X axis
     * labels in backupState. It then clears them so the alternate data starts bare, and makes the
     * active data an empty copy of the base. Switching off restores them and the base data.
     * swapLabels exchanges the collections both ways, handing back the axis' previous ones. A call
     * that asks for the current state returns at once.
     */
    public void setUseAlternateData(boolean value) {
        if (value == (this instanceof IStatefulHost ? this : null).isUsingAlternateData()) {
            return;
        }
        if (value) {
            this.backupState = new SavedState();
            this.backupState.seriesMask = this.globalAttributes.getSeriesMask();
            this.backupState.series = this.getSeries();
            this.backupState.points = this.getPoints();
            Axis.LabelCollections info = new Axis.LabelCollections(this.backupState.labels, this.backupState.keyLabels);
            this.getAxisX().swapLabels(info);
            this.backupState.labels = info.labels;
            this.backupState.keyLabels = info.keyLabels;
            this.seriesAttributesCollection = null;
            this.pointAttributesCollection = null;
            this.globalAttributes.setSeriesMask(0L);
            this.activeDataValues = this.dataValues.copyEmpty();
        } else {
            this.activeDataValues = this.dataValues;
            if (this.backupState != null) {
                this.globalAttributes.setSeriesMask(this.backupState.seriesMask);
                this.seriesAttributesCollection = this.backupState.series;
                this.pointAttributesCollection = this.backupState.points;
                Axis.LabelCollections info = new Axis.LabelCollections(this.backupState.labels, this.backupState.keyLabels);
                this.getAxisX().swapLabels(info);
                this.backupState.labels = info.labels;
                this.backupState.keyLabels = info.keyLabels;
            }
            this.backupState = null;
        }
        // Both paths reset the scale information and the conditional attributes, which depend on
        // the active data; the conditions are re-evaluated only on return to the base data.
        this.scaleInfo.reset();
        if (this.conditionalAttributesCollection != null) {
            this.conditionalAttributesCollection.reset();
            if (!value) {
                this.conditionalAttributesCollection.refresh();
            }
        }
        ((IChartInternal)this).clearPropertyProviders();
        this.notifyChange(0x10102F);
    }

    public IDockFrame getDockFrame() {
        return this.dockableFrame;
    }

    /**
     * Only bit 1 (design mode) is reported.
     */
    public int getFlags() {
        int flags = 0;
        if (this.isDesignMode()) {
            flags |= 1;
        }
        return flags;
    }

    public ILicenseSource getLicenseProvider() {
        return this.licenseState;
    }

    /**
     * The marker rectangle is grown by the 3D depth to the right and upward. Example: markers at
     * 10,20 of 100 by 50 with depth 8 give 10,12 of 108 by 58.
     */
    public com.belnevo.sfxnet.internal.Rectangle getPlotRect() {
        com.belnevo.sfxnet.internal.Rectangle bounds = new com.belnevo.sfxnet.internal.Rectangle(this.scaleInfo.markers.left, this.scaleInfo.markers.top, this.scaleInfo.markers.getWidth(), this.scaleInfo.markers.getHeight());
        bounds.setWidth(bounds.getWidth() + this.scaleInfo.depth);
        bounds.setHeight(bounds.getHeight() + this.scaleInfo.depth);
        bounds.setY(bounds.getY() - this.scaleInfo.depth);
        return bounds;
    }

    public String[] getSchemeNames() {
        this.loadSchemeNames();
        return this.schemeNames;
    }

    public void setSchemeNames(String[] value) {
        this.schemeNames = value;
    }

    /**
     * Bit 0x8000000 set means rendering is off, so the bit is cleared to enable it.
     */
    public boolean isRenderEnabled() {
        return (this.m_flags & 0x8000000) == 0;
    }

    public void setRenderEnabled(boolean value) {
        if (value) {
            this.m_flags &= 0xF7FFFFFF;
        } else {
            this.m_flags |= 0x8000000;
        }
    }

    /**
     * Every event raiser checks this first; it always permits.
     */
    private boolean canRaiseEvents() {
        return true;
    }

    /**
     * Nonzero while suspend calls outnumber resume calls.
     */
    public boolean isSuspended() {
        return this.suspendCount != 0;
    }

    /**
     * An unnamed chart is called "Chart1", and a named parent prefixes its name, as in
     * "Form1.Chart1".
     */
    public String getQualifiedName() {
        String itemName = this.getName();
        if (com.belnevo.sfxnet.System.String.isNullOrEmpty(itemName)) {
            itemName = "Chart1";
        }
        if (this.getParent() != null) {
            String parentName = this.getParent().getName();
            if (parentName != null) {
                itemName = com.belnevo.sfxnet.System.String.concat(parentName, ".", itemName);
            }
        }
        return itemName;
    }

    /**
     * The same values as DEFAULT_WIDTH and DEFAULT_HEIGHT.
     */
    protected Size getDefaultSize() {
        return new Size(375, 250);
    }

    /**
     * A font of the chart's own takes precedence over the inherited one.
     */
    @Override
    public Font getFont() {
        if (this.font != null) {
            return this.font;
        }
        return super.getFont();
    }

    /**
     * setFontInternal records ownership and notifies before the base control gets the font.
     */
    @Override
    public void setFont(Font value) {
        this.setFontInternal(value);
        super.setFont(value);
    }

    /**
     * Null unless the chart is dirty; otherwise the template export (format 1, templateMask)
     * encoded as Base64, which loadTemplateString reads back.
     */
    public String getTemplateString() {
        if (!this.isDirty()) {
            return null;
        }
        MemoryStream compressedStream = new MemoryStream();
        this.export(1, compressedStream);
        compressedStream.flush();
        String text = Convert.toBase64String(compressedStream.toArray());
        compressedStream.close();
        return text;
    }

    /**
     * Null leaves the chart unchanged. Other text is Base64-decoded and imported as a template.
     */
    public void loadTemplateString(String value) {
        if (value == null) {
            return;
        }
        short[] data = Convert.fromBase64String(value);
        MemoryStream compressedStream = new MemoryStream(data);
        this.importFrom(1, compressedStream);
        compressedStream.close();
    }

    /**
     * Always false, so commands are always populated in full form.
     */
    private boolean isCompactCommands() {
        return false;
    }

    public boolean isDesignMode() {
        return this.getDesignMode();
    }

    public Draw getDraw() {
        return this.draw;
    }

    /**
     * A parent that cannot be read, or no parent, gives the system control color.
     */
    private Color getParentBackColor() {
        try {
            if (this.getParent() != null) {
                return this.getParent().getBackColor();
            }
        }
        catch (SecurityException e) {
            // parent not accessible, fall back to the system color
        }
        return Color.getControlColor();
    }

    /**
     * Null when there is no data source; an empty collection when the source has no active
     * provider.
     */
    public PropertyDescriptorCollection getDataSourceProperties() {
        if (this.getDataSource() == null) {
            return null;
        }
        DataCursor dataSource = this.getDataSourceSettings().getActiveDataProvider();
        if (dataSource == null) {
            return new PropertyDescriptorCollection(new PropertyDescriptor[0]);
        }
        return dataSource.getProperties();
    }

    public com.belnevo.sfxnet.System.Object getDrawObject() {
        return this.draw;
    }

    public Size getExportSize() {
        return this.clipBounds;
    }

    /**
     * The value is copied into the chart's own Size.
     */
    public void setExportSize(Size value) {
        this.clipBounds.assign(value);
    }

    /**
     * Text is not supported on the chart; titles carry it, and setText says so.
     */
    public String getText() {
        return null;
    }

    @Override
    public void setText(String value) {
        throw new NotSupportedException("Use Titles property instead.");
    }

    public Image getBackgroundImage() {
        return null;
    }

    public void setBackgroundImage(Image value) {
        throw new NotSupportedException("Use Background property to set an ImageBackground object.");
    }

    public int getBackgroundImageLayout() {
        return 0;
    }

    public void setBackgroundImageLayout(int value) {
        throw new NotSupportedException("Use Background property to set an ImageBackground object.");
    }

    public boolean isAutoSize() {
        return true;
    }

    /**
     * Ignored; isAutoSize always answers true.
     */
    public void setAutoSize(boolean value) {
    }

    public ContextMenu getContextMenu() {
        return null;
    }

    public void setContextMenu(ContextMenu value) {
        throw new NotSupportedException("Use Commands property instead.");
    }

    /**
     * Frames made here host the given element.
     */
    public static IDockFrame createFrame(DockElement designer) {
        return new DockableFrame(designer);
    }

    /**
     * Double-checked initialisation. resourceManager is assigned last, so the unlocked null test
     * passes only after resourceSet and SharedResources are in place; the other classes read it
     * through getResourceObject.
     */
    public static void initResources() {
        if (resourceManager == null) {
            try {
                Monitor.enter(syncLock);
                try {
                    if (resourceManager == null) {
                        ResourceManager manager = Chart.createResourceManager(com.belnevo.sfxnet.System.String.concat("Res.", Type.typeOf(Chart.class).getNamespace()), (Type)null);
                        resourceSet = manager.getResourceSet(CultureInfo.getInvariantCulture(), true, true);
                        SharedResources.setResources(resourceSet);
                        resourceManager = manager;
                    }
                }
                finally {
                    Monitor.exit(syncLock);
                }
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Reads the shared set, so initResources must have run first.
     */
    public static com.belnevo.sfxnet.System.Object getResourceObject(String key, boolean required) {
        return GraphicsUtil.loadResource(resourceSet, key, required);
    }

    /**
     * The order matters. scaleInfo must exist before setStyleFlags mirrors styles into it, and the
     * global attributes before a gallery is applied. initControl creates the draw control before
     * the border and background are set, since their setters notify and use the frame. The legend
     * comes last and is shown.
     */
    public void initChart() {
        this.margins = new Margins(this);
        this.dockableFrame = new DockableFrame(this);
        this.view3D = new Attributes3D(this);
        this.scaleInfo = new ScaleInfo(this);
        // Default masks; serializeCore uses the same numbers as its defaults when reading.
        this.dirtyFlags = 1900543;
        this.templateMask = 1109051;
        this.paneCollection = new PaneCollection(this);
        this.axesXCollection = new AxisXCollection(this);
        this.globalAttributes = new GlobalAttributes(this);
        // Gallery 1 is applied with offset 1 and no gallery object.
        this.globalAttributes.applyGallery(1, 1, null, null, true);
        this.palette = Chart.getDefaultPalette();
        this.allowChangeFlags = 4094;
        this.setStyleFlags(1983490);
        this.antialiasingFlags = 11;
        this.dataValues = new DataValues(this);
        this.activeDataValues = this.dataValues;
        this.scaleInfo.reset();
        this.axesStyle = 3;
        this.font = null;
        this.highlightAttributes = new HighlightAttributes(this);
        this.personalizeAttributes = new PersonalizeAttributes(this);
        this.initControl();
        this.backColorBrush.setDefaultIndex(0);
        this.plotAreaBrush.setDefaultIndex(2);
        this.foreColorBrush.setDefaultIndex(11);
        this.cultureHolder.setCulture(null);
        this.createDefaultBorder();
        this.createDefaultBackground();
        this.getLegendBox().setVisible(true);
    }

    /**
     * Sets 0x300000. Bit 0x100000 makes notifyChange and invalidate return at once during
     * teardown, and 0x200000 is the removing bit that resetParts reads, so it disposes parts
     * instead of rebuilding defaults. 268435455 is 0x0FFFFFFF, covering every part bit resetParts
     * handles.
     */
    private void releaseResources() {
        this.m_flags |= 0x300000;
        if (this.stringTable != null) {
            this.stringTable.dispose();
            this.stringTable = null;
        }
        GraphicsUtil.FontDisposable info = new GraphicsUtil.FontDisposable(this.font, (this.m_flags & 0x10000) == 0);
        GraphicsUtil.disposeFont(info);
        this.font = info.font;
        if (this.globalAttributes != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.globalAttributes).dispose();
        }
        if (this.dockableFrame != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.dockableFrame).dispose();
        }
        if (this.insideBackObject != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.insideBackObject).dispose();
            this.insideBackObject = null;
        }
        this.resetParts(268435455);
        if (this.scaleInfo.owner != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.scaleInfo.owner).dispose();
        }
        ((com.belnevo.sfxnet.internal.IDisposable)this.axesXCollection).dispose();
        ((com.belnevo.sfxnet.internal.IDisposable)this.paneCollection).dispose();
        GraphicsUtil.disposeIfDisposable(this.toolBar);
        GraphicsUtil.disposeIfDisposable(this.menuBar);
        GraphicsUtil.disposeIfDisposable(this.legendBox);
        GraphicsUtil.disposeIfDisposable(this.dataGrid);
        GraphicsUtil.disposeIfDisposable(this.highlightAttributes);
        GraphicsUtil.disposeIfDisposable(this.printer);
    }

    /**
     * A null key clears the process-wide runtime license. A non-null key is applied only when no
     * runtime license is set yet, so a later key does not replace the first.
     */
    public static void setLicenseKey(String key) {
        Chart.initResources();
        if (key == null) {
            com.belnevo.chartfx.desktop.internal.ChartLicenseProvider.runtimeLicense = null;
        } else if (com.belnevo.chartfx.desktop.internal.ChartLicenseProvider.runtimeLicense == null) {
            ChartLicense license = new ChartLicense(Type.typeOf(Chart.class));
            license.setKey(key);
            com.belnevo.chartfx.desktop.internal.ChartLicenseProvider.runtimeLicense = license;
        }
    }

    /**
     * Adds flags to the existing ones. For a trial license while design time is enabled, an
     * expired license turns design time off and a current one shows the nag.
     */
    private static void applyLicenseKey(ChartLicense license, String key, int flags) {
        license.setKey(key);
        license.setLicenseFlags(license.getLicenseFlags() | flags);
        if (license.isTrial() && ChartLicense.isDesignTimeEnabled()) {
            if (license.hasExpired()) {
                ChartLicense.setDesignTime(false);
            } else {
                license.showNag();
            }
        }
    }

    /**
     * The previous font goes to disposeFont together with whether the user-set bit is clear, and
     * whatever comes back is kept. A non-null font then marks the chart as holding a user font
     * (0x10000); null clears that bit so getFont falls back to the base control.
     */
    public void setFontInternal(Font font) {
        if (this.font != font) {
            GraphicsUtil.FontDisposable oldFont = new GraphicsUtil.FontDisposable(this.font, (this.m_flags & 0x10000) == 0);
            GraphicsUtil.disposeFont(oldFont);
            this.font = oldFont.font;
        }
        if (font != null) {
            this.font = font;
            this.m_flags |= 0x10000;
        } else {
            this.font = null;
            this.m_flags &= 0xFFFEFFFF;
        }
        this.notifyChange(0x10102F);
    }

    /**
     * init runs when the UI object is created and again whenever first is true.
     */
    public void ensureCommandsUI(boolean first) {
        if (this.commandsUI == null) {
            this.commandsUI = new CommandsUI();
            first = true;
        }
        if (first) {
            this.commandsUI.init(this);
        }
    }

    /**
     * A new collection forces both the add and the full command set; with an existing one,
     * commands are added only when createCollection is true.
     */
    public void ensureCommands(boolean createCollection, boolean needCommands, boolean updateUI) {
        if (this.commandCollection == null) {
            this.commandCollection = new CommandCollection();
            createCollection = true;
            needCommands = true;
        }
        if (createCollection) {
            ChartCommands.addCommands(this, needCommands, updateUI);
        }
    }

    /**
     * Item whose context menu the plot opened; stored only, read elsewhere.
     */
    private ChartContext menuTarget = null;

    /**
     * The item whose context menu the plot opened; its menu's commands act on it.
     */
    public void setMenuTarget(ChartContext target) {
        this.menuTarget = target;
    }

    /**
     * Does nothing until the commands UI exists.
     */
    public void updateCommands(int flags) {
        if (this.commandsUI != null) {
            this.commandsUI.updateCommandStates(flags);
        }
    }

    /**
     * The commands UI is created on first command if needed.
     */
    public void OnCommandEvent(com.belnevo.sfxnet.System.Object sender, CommandEventArgs e) {
        this.ensureCommandsUI(false);
        this.commandsUI.OnCommandEvent(sender, e);
    }

    /**
     * Command ids 29481 to 29500 map to galleries 1 to 20, so 29483 gives 3; any other id is used
     * as the gallery number itself. Index -1 applies the gallery to all series through the global
     * attributes. When applyGalleryToSeries refuses, the gallery command states are refreshed and
     * a beep sounds where sound is permitted.
     */
    public void changeGallery(int seriesIndex, int commandId) {
        int unusedIndex = 0;
        int gallery;
        if (commandId >= 29481 && commandId <= 29500) {
            gallery = commandId - 29481 + 1;
        } else {
            gallery = commandId;
        }
        Object attrs = null;
        SeriesAttributes sa;
        if (seriesIndex != -1) {
            sa = this.getSeries().getItemSeriesAttributes(seriesIndex);
            sa.setGallery(gallery, gallery, null, null);
        } else {
            sa = this.globalAttributes;
        }
        if (!this.globalAttributes.applyGalleryToSeries(sa, gallery, true)) {
            this.updateCommands(0x20000);
            try {
                SystemSounds.getBeep().play();
            }
            catch (SecurityException ex) {
                // sound not permitted
            }
        }
    }

    /**
     * Docks the item in the frame. Without the modern style the item is told so (relation 5,
     * false). While updates are held (m_flags 0x100000), onChildChanged is skipped.
     */
    private void attachElement(VisualItem item) {
        this.dockableFrame.addChild(item, this.isDesignMode());
        if ((this.styleFlags & 2) == 0) {
            item.checkRelation(5, com.belnevo.sfxnet.System.Boolean.box(false));
        }
        if ((this.m_flags & 0x100000) == 0) {
            this.dockableFrame.onChildChanged(item);
        }
    }

    /**
     * Raises IPaintX method (1 PaintBefore, 2 PaintAfter) on the extensions in every painting
     * pass, with the plot area and scroll offsets as PaintBackground gets them. Purpose bit 2, the
     * Background paint style, leaves out PaintBackground alone (createRenderContext).
     */
    void invokePaintExtensions(int method, GraphicsContext graphics) {
        if (this.extensionCollection == null || graphics == null) {
            return;
        }
        this.extensionCollection.invoke(1, IPaintXMethod.Underlying.fromInt(method), new com.belnevo.sfxnet.System.Object[]{(com.belnevo.sfxnet.System.Object)graphics, RectInsets.toRectangle(this.scaleInfo.markers), com.belnevo.sfxnet.System.Boolean.box(this.scaleInfo.isXorMode()), Int32.box(this.scaleInfo.scrollOffsetX), Int32.box(this.scaleInfo.scrollOffsetY)});
    }

    /**
     * Creates a new SeriesPainter for this pass and stores it in currentMeasure so getPointStyle
     * can consult it. With purpose bit 2 the extensions' method 0 runs before layout; bit 0x80 is
     * added when bit 8 is also set and the frame is invalid.
     */
    public SeriesPainter createRenderContext(int purpose, GraphicsContext graphics) {
        if ((purpose & 2) != 0) {
            if (this.extensionCollection != null) {
                this.extensionCollection.invoke(1, IPaintXMethod.Underlying.fromInt(0), new com.belnevo.sfxnet.System.Object[]{(com.belnevo.sfxnet.System.Object)graphics, RectInsets.toRectangle(this.scaleInfo.markers), com.belnevo.sfxnet.System.Boolean.box(this.scaleInfo.isXorMode()), Int32.box(this.scaleInfo.scrollOffsetX), Int32.box(this.scaleInfo.scrollOffsetY)});
            }
            if ((purpose & 8) != 0 && this.dockableFrame.isInvalid()) {
                purpose |= 0x80;
            }
        }
        SeriesPainter measure = new SeriesPainter(this, false, true);
        measure.purpose = purpose;
        measure.graphics = graphics;
        this.currentMeasure = measure;
        // Smoothing follows the chart's antialiasing setting; without graphics there is nothing to
        // configure.
        if (graphics != null) {
            this.applySmoothing(graphics);
        }
        SeriesPainter.LayoutArgs ctx = new SeriesPainter.LayoutArgs(this.dockableFrame, purpose, 0);
        // Extensions (annotations ...) paint their "before" layer between the plot's
        // background and the series (SeriesPainter.layout) and their "after" layer over all.
        measure.layout(ctx);
        this.invokePaintExtensions(2, graphics);
        // The layout result is read from ctx after the after-paint extensions have run.
        int result = ctx.result;
        return measure;
    }

    /**
     * Skipped while the frame is suspended. Without graphics in the context, one is created from
     * the control and disposed at the end.
     */
    private void measure(PaintContext context) {
        if (this.dockableFrame.getSuspendCount() > 0) {
            return;
        }
        int ownsGraphics = 0;
        if (context.graphics == null) {
            context.graphics = this.createChartGraphics();
            ownsGraphics = 1;
        }
        // Pending bit 0x1000 arranges the frame again before the plot is measured.
        if ((this.scaleInfo.pendingFlags & 0x1000) != 0) {
            this.prepareBackground(context.graphics, false);
        }
        // Pending 0x10 recomputes the plot bounds. An empty bounds rectangle takes the draw
        // control's client area, and the computed rectangle is written back into context.bounds.
        if ((this.scaleInfo.pendingFlags & 0x10) != 0) {
            if (context.bounds.isEmpty()) {
                context.bounds.assign(this.getDrawBounds());
            }
            ScaleInfo.LayoutRequest req = new ScaleInfo.LayoutRequest(context.graphics, context.xorMode, context.bounds);
            this.scaleInfo.applyBounds(req);
            context.bounds.assign(req.bounds);
        }
        if (ownsGraphics != 0) {
            ((com.belnevo.sfxnet.internal.IDisposable)context.graphics).dispose();
        }
    }

    /**
     * Lays out with control graphics in the current XOR mode; the bounds it computes are not
     * returned.
     */
    private void measureLayout() {
        com.belnevo.sfxnet.internal.Rectangle measureBounds = com.belnevo.sfxnet.internal.Rectangle.Empty.copy();
        PaintContext context = new PaintContext(null, this.scaleInfo.isXorMode(), measureBounds);
        this.measure(context);
        measureBounds.assign(context.bounds);
    }

    /**
     * Same as measureLayout, but with the caller's graphics and XOR mode.
     */
    private void measureWith(GraphicsContext graphics, boolean xorMode) {
        com.belnevo.sfxnet.internal.Rectangle measureBounds = com.belnevo.sfxnet.internal.Rectangle.Empty.copy();
        PaintContext context = new PaintContext(graphics, xorMode, measureBounds);
        this.measure(context);
        measureBounds.assign(context.bounds);
    }

    /**
     * Replaces all style bits and mirrors them into scaleInfo.style without notifying.
     */
    private void setStyleFlags(int flags) {
        this.styleFlags = flags;
        this.scaleInfo.style = flags;
    }

    /**
     * Sets or clears one style bit, again mirrored into scaleInfo.style, with no repaint
     * requested.
     */
    private void setStyleFlag(int flag, boolean value) {
        if (value) {
            this.styleFlags |= flag;
        } else {
            this.styleFlags &= ~flag;
        }
        this.scaleInfo.style = this.styleFlags;
    }

    public boolean hasStyle(int flag) {
        return (this.styleFlags & flag) != 0;
    }

    public boolean hasAllowChange(int flag) {
        return (this.allowChangeFlags & flag) != 0;
    }

    /**
     * -1 stands for all series. A series without attributes of its own falls back to what the
     * global attributes report for that index.
     */
    public SeriesAttributes getSeriesAt(int index) {
        if (index == -1) {
            return this.globalAttributes;
        }
        SeriesAttributes sa = null;
        if (this.seriesAttributesCollection != null) {
            sa = this.seriesAttributesCollection.findSeriesAttributes(index);
        }
        if (sa == null) {
            sa = this.globalAttributes.getSeriesAttributes(index);
        }
        return sa;
    }

    /**
     * Finds the group of series that share one gallery with au.series. With option 524288
     * (0x80000) and per-series galleries, the series are walked group by group; each group is as
     * long as its gallery's property 8, or its series count, and the first group reaching past
     * au.series wins. Example: with groups of 2, i takes 0 then 2, and series 3 lands at start 2,
     * size 2. If none reaches it, au keeps groupSize 1 and groupStart -1.
     */
    public void getSeriesGroup(ChartUpdate au) {
        Object placeholder = null;
        if (this.globalAttributes.hasOption(524288L) && this.hasPerSeriesGallery()) {
            int i = 0;
            au.groupSize = 1;
            au.groupStart = -1;
            int groupBy;
            for (; i < this.scaleInfo.originY; i += groupBy) {
                SeriesAttributes sa = this.getSeries().getItemSeriesAttributes(i);
                IGalleryType gt = sa.getGalleryType();
                int galleryIndex = sa.getGalleryIndex();
                com.belnevo.sfxnet.System.Object option = gt.getProperty(galleryIndex, 8, null, null);
                int unusedCount = 0;
                if (option instanceof Int32) {
                    groupBy = Int32.unbox(option);
                } else {
                    groupBy = gt.getSeriesCount(galleryIndex);
                }
                if (i + groupBy > au.series) {
                    au.groupSize = groupBy;
                    au.groupStart = i;
                    return;
                }
            }
            return;
        }
        // Otherwise groups are fixed blocks of the gallery count: series 5 with a count of 3
        // starts at 5 / 3 * 3 = 3.
        SeriesAttributes answer = this.globalAttributes;
        if (this.seriesAttributesCollection != null) {
            answer = this.getSeriesAt(au.series);
        }
        au.groupSize = answer.getGalleryCount();
        if (au.groupSize == 1) {
            au.groupStart = au.series;
        } else {
            au.groupStart = au.series / au.groupSize * au.groupSize;
        }
    }

    /**
     * Prefixes the namespace of the DataFlags type to the base name.
     */
    public static String getResourceName(String baseName) {
        return com.belnevo.sfxnet.System.String.concat(Type.typeOf(DataFlags.Underlying.class).getNamespace(), ".", baseName);
    }

    /**
     * The resources are looked up in the assembly of the Chart class.
     */
    public static ResourceManager createResourceManager(String baseName, Type type) {
        return new ResourceManager(Chart.getResourceName(baseName), Type.typeOf(Chart.class).getAssembly(), type);
    }

    /**
     * Formats "_{0}_pers" with the invariant culture, so "de" gives "_de_pers".
     */
    public static String getPersonalizedName(String cultureName) {
        return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "_{0}_pers", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(cultureName)});
    }

    /**
     * Creates a new manager on every call and asks it for the chart's resource culture.
     */
    public com.belnevo.sfxnet.internal.ResourceSet getResourceSet(String resourceName, Type assemblyType) {
        return Chart.createResourceManager(resourceName, assemblyType).getResourceSet(this.getResourceCulture(), true, true);
    }

    /**
     * Loads only when no table is held; setCulture drops it.
     */
    public void loadStrings() {
        if (this.stringTable == null) {
            this.stringTable = this.getResourceSet("CfxStrings", null);
        }
    }

    /**
     * Only id 0 is answered: the height of the title found by findTitle. Other ids, or no title,
     * give null.
     */
    public com.belnevo.sfxnet.System.Object getElementValue(GraphicsContext graphics, int id) {
        switch (id) {
            case 0: {
                Title title = this.findTitle(id);
                if (title != null) {
                    return Int32.box(title.measureHeight(graphics));
                }
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Only id 1 (the back color) is handled. A Color sets an explicit ARGB; anything else is taken
     * as a palette element index.
     */
    public void setElementValue(int id, com.belnevo.sfxnet.System.Object value) {
        switch (id) {
            case 1:
                if (value instanceof Color) {
                    this.backColorBrush.setArgb(((Color)value).toArgb());
                    break;
                }
                this.backColorBrush.setElement(ElementColor.Underlying.objectToInt(value));
                break;
            default:
                break;
        }
    }

    /**
     * Without graphics the title is only marked 0x8000. With graphics it is arranged into
     * bt.info and marked 2.
     */
    public void hitTest(ChartDataHandler.ItemHit bt) {
        Title title = this.findTitle(bt.element);
        if (title != null) {
            if (bt.target == null) {
                title.setFlags(title.getFlags() | 0x8000);
            } else {
                SeriesPainter measure = new SeriesPainter(bt.target);
                Title.ArrangeRequest req = new Title.ArrangeRequest(measure, null, bt.info, true, 0);
                title.layout(req);
                bt.info.assign(req.bounds);
                title.setFlags(title.getFlags() | 2);
            }
            this.dockableFrame.setTitle(title);
        }
    }

    /**
     * Border metrics: bt.values shrinks by what the frame's background adornment takes on each of
     * its four sides.
     */
    public void indexOf(ChartDataHandler.ItemData bt) {
        // Without a frame or back adornment, the values stay as they are. Example: insets of 3, 2,
        // 3, 2 turn 0,0,100,50 into 3,2,94,46.
        Adornment2 back = this.dockableFrame != null ? this.dockableFrame.getAdornmentBack() : null;
        if (back != null) {
            int[] insets = new int[4];
            for (int side = 0; side < 4; side++) {
                Adornment2.SizeArgs size = new Adornment2.SizeArgs(back, side, 0, 0);
                back.measure(size);
                insets[side] = size.startInset + size.endInset;
            }
            bt.values.setBounds(bt.values.getX() + insets[0], bt.values.getY() + insets[1], bt.values.getWidth() - insets[0] - insets[2], bt.values.getHeight() - insets[1] - insets[3]);
        }
    }

    /**
     * Only element 0 maps to a title, found with findDockable(1, 4) over the titles; no titles
     * gives null.
     */
    private Title findTitle(int element) {
        int unusedPurpose = 0;
        if (this.titleCollection == null) {
            return null;
        }
        switch (element) {
            case 0:
                return (Title)this.titleCollection.findDockable(1, 4);
            default:
                return null;
        }
    }

    /**
     * Runs after a load (serializeCore calls it for loadFrom). Every part read from the stream is
     * rebound to this chart and the adornments get the chart back. Loading then ends, compacted
     * data is compacted again by its stored factor, and style, commands and conditions are
     * refreshed before one broad notification.
     */
    public void onDeserialization(com.belnevo.sfxnet.System.Object value) {
        this.globalAttributes.setChartObject(this);
        // The horizontal orientation comes from the loaded global attributes.
        this.scaleInfo.horizontal = this.globalAttributes.isHorizontal();
        ((IChartInternal)this).clearPropertyProviders();
        ExtensionBinder.bind(this.titleCollection, this);
        ExtensionBinder.bind(this.dataValues, this);
        ExtensionBinder.bind(this.seriesAttributesCollection, this);
        ExtensionBinder.bind(this.pointAttributesCollection, this);
        ExtensionBinder.bind(this.printer, this);
        ExtensionBinder.bind(this.conditionalAttributesCollection, this);
        ExtensionBinder.bind(this.paneCollection, this);
        ExtensionBinder.bind(this.axesXCollection, this);
        ExtensionBinder.bind(this.dataGrid, this);
        ExtensionBinder.bind(this.legendBox, this);
        ExtensionBinder.bind(this.toolBar, this);
        ExtensionBinder.bind(this.menuBar, this);
        ExtensionBinder.bind(this.margins, this);
        ExtensionBinder.bind(this.view3D, this);
        // A view read from the stream is a new object: the 3D projection follows it, as setView3D does.
        this.scaleInfo.owner = new Shape3DRenderer(this.view3D);
        this.attachObject(this.insideBackObject);
        this.attachObject(this.dockableFrame.getAdornment());
        this.attachObject(this.dockableFrame.getAdornmentBack());
        if (this.dataSourceSettings != null) {
            this.dataSourceSettings.setChart(this);
        }
        if (this.personalizeAttributes != null) {
            this.personalizeAttributes.setChart(this);
        }
        // endLoad precedes the data work, so the extensions are attached and auto update is on
        // again when the data changes.
        this.endLoad();
        if (this.dataValues.getCompactedBy() != 0.0) {
            this.dataValues.compact(this.dataValues.getCompactedBy());
        }
        this.updateFlatStyle();
        this.refreshAfterLoad();
        if (this.conditionalAttributesCollection != null) {
            this.conditionalAttributesCollection.refresh();
        }
        this.notifyChange(0x5F10FF);
    }

    private void attachObject(Adornment2 item) {
        if (item != null) {
            item.setChart(this);
        }
    }

    /**
     * The notifier must be a Serializer2; the cast fails otherwise.
     */
    public void serialize(boolean forUI, IPropertyNotifier serializer) {
        this.serializeCore(forUI, (Serializer2)serializer);
    }

    /**
     * One pass serves writing (forUI true, from saveTo) and reading (forUI false, from loadFrom);
     * each property is offered to the serializer and its answer stored back. Content bits pick
     * sections: 1 general, 0x10 colors and palette, 2 font, 0x200 data, 8 titles, 0x20 series,
     * 0x40 points, 0x1000 printer, 0x800 extensions, 0x400 docked elements, 0x80000 data source,
     * 0x10000 license. Serializer flag bit 2, held in serializing, swaps styles and palette to
     * their per-property form and skips the version, data and license parts.
     */
    private void serializeCore(boolean forUI, Serializer2 serializer) {
        int build = 10;
        boolean serializing = (serializer.getFlags() & 2) != 0;
        // A serializer that does not accept the "CFX7" mark fails with InvalidFileFormat before
        // any state changes.
        if (!serializer.hasValue(this.scaleInfo, "CFX7", 0)) {
            throw new FormatException(this.lookupString("InvalidFileFormat"));
        }
        // The frame stays suspended for the whole pass; both the error path and the normal end
        // undo this.
        this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() + 1);
        // When writing with serializer flag bit 2, an empty conditional collection is dropped so
        // that it is not written.
        if (forUI && (serializer.getFlags() & 2) != 0 && this.conditionalAttributesCollection != null && this.conditionalAttributesCollection.getCount() == 0) {
            this.conditionalAttributesCollection = null;
            ((IChartInternal)this).clearPropertyProviders();
        }
        // beginLoad sets the loading bit and detaches the extensions until endLoad.
        this.beginLoad();
        int flags = serializer.getFileContents();
        try {
        if (!serializing) {
            Serializer2.IntProperty buildProp = new Serializer2.IntProperty("_Build", build, build);
            serializer.notifyIntProperty(buildProp);
            build = buildProp.value;
            // Streams of a build newer than 10 are refused.
            if (build > 10) {
                throw new FormatException(this.lookupString("InvalidFileVersion"));
            }
            Serializer2.IntProperty codePageProp = new Serializer2.IntProperty("CodePage", this.codePage, 0);
            serializer.notifyIntProperty(codePageProp);
            this.codePage = codePageProp.value;
            flags = FileContents.Underlying.toInt(serializer.resolveEnum(null, FileContents.Underlying.fromInt(flags), FileContents.Underlying.fromInt(flags)));
            if (!forUI) {
                serializer.setFileContents(flags);
            }
            // Writing clears bits 0x20 to 0x80 of m_flags (mask 0xFFFFFF1F) and sets 0x20 before
            // the flags are offered as InternalFlags.
            if (forUI) {
                this.m_flags &= 0xFFFFFF1F;
                this.m_flags |= 0x20;
            }
            int internalFlags = InternalFlag.Underlying.toIntFromEnum(serializer.resolveEnum("InternalFlags", InternalFlag.Underlying.ofValue(this.m_flags), InternalFlag.Underlying.ofValue(this.m_flags)));
            // When reading, bits 0xE0 of the stored flags go into the serializer's flags. The
            // chart keeps the stored low 16 bits together with its own bits under 0x7FFF0000.
            if (!forUI) {
                serializer.setFlags(serializer.getFlags() | internalFlags & 0xE0);
                this.m_flags = internalFlags & 0xFFFF | this.m_flags & 0x7FFF0000;
            }
        }
        serializer.setBuild(build);
        // The license section is exchanged only with content bit 0x10000 and outside serializer
        // mode 2.
        if ((flags & 0x10000) != 0 && !serializing) {
            this.serializeLicense(forUI, serializer);
        }
        if ((flags & 1) != 0) {
            this.antialiasingFlags = SmoothFlags.Underlying.getValue(serializer.resolveEnum("Antialiasing", SmoothFlags.Underlying.fromInt(this.antialiasingFlags), SmoothFlags.Underlying.fromInt(11)));
            this.templateMask = FileContents.Underlying.toInt(serializer.resolveEnum("TemplateMask", FileContents.Underlying.fromInt(this.templateMask), FileContents.Underlying.fromInt(1109051)));
            this.margins = (Margins)serializer.resolveValue("Margins", this.margins, "Margins", 128);
            this.view3D = (Attributes3D)serializer.resolveValue("View3D", this.view3D, "Attributes3D", 0);
            this.axesStyle = AxesStyle.Underlying.valueOfEnum(serializer.resolveEnum("AxesStyle", AxesStyle.Underlying.fromValue(this.axesStyle), AxesStyle.Underlying.fromValue(3)));
            this.serializeStyles(forUI, serializer, serializing);
            Serializer2.StringProperty strProp = new Serializer2.StringProperty("ToolTipFormat", this.toolTipFormat);
            serializer.notifyStringProperty(strProp);
            this.toolTipFormat = strProp.text;
            this.personalizeAttributes = (PersonalizeAttributes)serializer.resolveValue("Personalize", this.personalizeAttributes, "PersonalizeAttributes", 0);
            if (!serializing) {
                this.serializeStringTable(forUI, serializer);
            }
            this.cultureHolder.applyCultureName("Culture", forUI, serializer);
            this.highlightAttributes = (HighlightAttributes)serializer.resolveValue("Highlight", this.highlightAttributes, "HighlightAttributes", 256);
        }
        if ((flags & 0x10) != 0) {
            this.backColorBrush.serialize("BackColor", serializer);
            this.plotAreaBrush.serialize("PlotAreaColor", serializer);
            this.foreColorBrush.serialize("ForeColor", serializer);
            Serializer2.ColorProperty colorProp = new Serializer2.ColorProperty("PageColor", this.pageColor);
            serializer.notifyColorProperty(colorProp);
            this.pageColor.assign(colorProp.color);
            this.insideBackObject = (Adornment2)serializer.resolveValue("InsideBackObject", (com.belnevo.sfxnet.System.Object)this.insideBackObject, null, 64);
        }
        if ((flags & 2) != 0) {
            Serializer2.FontProperty fontProp = new Serializer2.FontProperty("Font", this.font);
            serializer.notifyFontProperty(fontProp);
            this.font = fontProp.font;
        }
        if ((flags & 0x200) != 0 && !serializing) {
            // Reading data replaces both the base and the active data and points the sample data
            // at it; writing keeps the active data as is.
            this.dataValues = (DataValues)serializer.resolveValue("Data", this.dataValues, "DataValues", 0);
            this.randomData = (RandomData)serializer.resolveValue("RandomData", this.randomData, "RandomData", 0);
            if (!forUI) {
                this.activeDataValues = this.dataValues;
                if (this.randomData != null) {
                    this.randomData.setDataValues(this.dataValues);
                }
            }
            this.scaleInfo.reset();
        }
        this.paneCollection = (PaneCollection)serializer.resolveValue("Panes", this.paneCollection, "PaneCollection", 260);
        this.axesXCollection = (AxisXCollection)serializer.resolveValue("AxesX", this.axesXCollection, "AxisXCollection", 260);
        // Zoom is part of the stream only from build 2 on.
        if ((flags & 0x40000) != 0 && build >= 2) {
            Serializer2.BoolProperty boolProp = new Serializer2.BoolProperty("Zoom", this.zoomed, false);
            serializer.notifyBooleanProperty(boolProp);
            this.zoomed = boolProp.enabled;
        }
        this.conditionalAttributesCollection = (ConditionalAttributesCollection)serializer.resolveValue("ConditionalAttributes", this.conditionalAttributesCollection, "ConditionalAttributesCollection", 4);
        // A full load (serializer flag bit 1 clear; template imports set it) disposes the current
        // global attributes and rebinds them before they are read into.
        if (!forUI && (serializer.getFlags() & 1) == 0) {
            GraphicsUtil.disposeIfDisposable(this.globalAttributes);
            this.globalAttributes.setChartObject(this);
        }
        this.globalAttributes = (GlobalAttributes)serializer.resolveValue("AllSeries", this.globalAttributes, "GlobalAttributes", 0);
        if ((flags & 0x20) != 0) {
            // When reading, if the series are marked read-only and none exist, a collection synced
            // with the active data is created before resolveValue.
            if (!forUI && this.seriesAttributesCollection == null && serializer.isReadOnly("series")) {
                this.seriesAttributesCollection = new SeriesAttributesCollection(this);
                this.seriesAttributesCollection.syncWithSeries((SeriesData)this.activeDataValues);
            }
            this.seriesAttributesCollection = (SeriesAttributesCollection)serializer.resolveValue("Series", this.seriesAttributesCollection, "SeriesAttributesCollection", 4);
        }
        if ((flags & 0x40) != 0) {
            // Points are skipped when non-empty conditional attributes exist; when reading, the
            // point attributes are also dropped.
            if (this.conditionalAttributesCollection != null && this.conditionalAttributesCollection.getCount() != 0) {
                if (!forUI) {
                    this.pointAttributesCollection = null;
                }
            } else {
                if (!forUI && this.pointAttributesCollection == null && serializer.isReadOnly("Points")) {
                    this.pointAttributesCollection = new PointAttributesCollection(this);
                }
                this.pointAttributesCollection = (PointAttributesCollection)serializer.resolveValue("Points", this.pointAttributesCollection, "PointAttributesCollection", 4);
            }
        }
        if ((flags & 8) != 0) {
            this.titleCollection = (TitleCollection)serializer.resolveValue("Titles", this.titleCollection, "TitleCollection", 4);
        }
        if ((flags & 0x10) != 0) {
            this.serializePalette(forUI, serializer, serializing);
        }
        if ((flags & 0x1000) != 0) {
            this.printer = (Printer)serializer.resolveValue("Printer", this.printer, "Printer", 0);
        }
        // Content bit 0x100000 selects reuse of the existing extension objects
        // (serializeExtensions).
        if ((flags & 0x800) != 0) {
            this.serializeExtensions(forUI, serializer, (flags & 0x100000) != 0);
        }
        if ((flags & 0x400) != 0) {
            this.serializeElements(forUI, serializer, serializing);
        }
        if ((flags & 0x80000) != 0) {
            this.dataSourceSettings = (DataSourceSettings)serializer.resolveValue("DataSourceSettings", this.dataSourceSettings, "DataSourceSettings", 0);
        }
        }
        catch (Throwable throwable) {
            // On failure the frame suspension and the load state are undone before the exception
            // propagates.
            this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() - 1);
            this.endLoad();
            throw throwable;
        }
        this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() - 1);
        ((com.belnevo.sfxnet.internal.IDisposable)serializer).dispose();
        // Writing only ends the load state. Reading runs onDeserialization, which ends it itself,
        // then asks for a layout unless content bit 4 is set outside serializer mode 2.
        if (forUI) {
            this.endLoad();
        } else {
            ((com.belnevo.sfxnet.internal.IDeserializationCallback)this).onDeserialization(null);
            if (serializing || (flags & 4) == 0) {
                this.notifyChange(0x200000);
            }
        }
    }

    /**
     * Auto update is off and the extensions have no chart while loading.
     */
    private void beginLoad() {
        this.m_flags |= 0x800000;
        this.globalAttributes.setAutoUpdate(false);
        if (this.extensionCollection != null) {
            this.extensionCollection.setChart((Chart)null);
        }
    }

    /**
     * Reverses beginLoad in the opposite order.
     */
    private void endLoad() {
        this.m_flags &= 0xFF7FFFFF;
        if (this.extensionCollection != null) {
            this.extensionCollection.setChart(this);
        }
        this.globalAttributes.setAutoUpdate(true);
    }

    /**
     * Offers the license key info and flags under empty names; the answers are not stored back
     * into the license.
     */
    private void serializeLicense(boolean forUI, Serializer2 serializer) {
        String info = this.licenseState.getKeyInfo();
        Serializer2.StringProperty strProp = new Serializer2.StringProperty("", info);
        serializer.notifyStringProperty(strProp);
        String keyInfo = strProp.text;
        LicFlag.Underlying.toInt(serializer.resolveEnum("", LicFlag.Underlying.fromInt(this.licenseState.getLicenseFlags()), LicFlag.Underlying.fromInt(0)));
    }

    /**
     * With serializer flag bit 2, allow-changes and styles are exchanged bit by bit: AllowDrag 1,
     * CrossHairs 0x10000, ContextMenus 0x40000, ToolTips 0x20000, Monochrome 0x200. Otherwise they
     * go as the AllowChanges and ExtraStyle enums, defaulting to 4094 and 1983490.
     * allowChangeFlags takes the answer in both directions; the styles take effect only when
     * reading.
     */
    private void serializeStyles(boolean forUI, Serializer2 serializer, boolean serializing) {
        int oldFlags = this.styleFlags;
        int flags;
        if (serializing) {
            this.allowChangeFlags = (int)GraphicsUtil.updateFlags(serializer, "AllowDrag", this.allowChangeFlags, 1L, false, true);
            flags = (int)GraphicsUtil.updateFlags(serializer, "Monochrome", GraphicsUtil.updateFlags(serializer, "ToolTips", GraphicsUtil.updateFlags(serializer, "ContextMenus", GraphicsUtil.updateFlags(serializer, "CrossHairs", oldFlags, 65536L, false, true), 262144L, true, true), 131072L, true, true), 512L, false, true);
        } else {
            this.allowChangeFlags = AllowChanges.Underlying.valueOfEnum(serializer.resolveEnum("AllowChanges", AllowChanges.Underlying.fromValue(this.allowChangeFlags), AllowChanges.Underlying.fromValue(4094)));
            flags = ChartStyles.Underlying.toInt(serializer.resolveEnum("ExtraStyle", ChartStyles.Underlying.of(this.styleFlags), ChartStyles.Underlying.of(1983490)));
        }
        if (!forUI) {
            this.setStyleFlags(flags);
        }
    }

    /**
     * A StringTable flag tells whether overrides exist. Reading loops over Key and Value pairs,
     * storing each through setString, until a null or empty key arrives. Writing sends every
     * override as a Key and Value pair and then an empty key, the terminator the reader stops at.
     */
    private void serializeStringTable(boolean forUI, Serializer2 serializer) {
        boolean stringTable = this.stringOverrides != null;
        Object placeholder = null;
        Serializer2.BoolProperty prop = new Serializer2.BoolProperty("StringTable", stringTable, false);
        serializer.notifyBooleanProperty(prop);
        if (prop.enabled) {
            if (!forUI) {
                String txt = com.belnevo.sfxnet.System.String.Empty;
                String last = com.belnevo.sfxnet.System.String.Empty;
                while (true) {
                    Serializer2.StringProperty strProp = new Serializer2.StringProperty("Key", last);
                    serializer.notifyStringProperty(strProp);
                    last = strProp.text;
                    if (last == null || com.belnevo.sfxnet.System.String.getLength(last) == 0) {
                        return;
                    }
                    Serializer2.StringProperty property = new Serializer2.StringProperty("Value", txt);
                    serializer.notifyStringProperty(property);
                    txt = property.text;
                    this.setString(last, txt);
                }
            }
            try {
                com.belnevo.sfxnet.internal.IEnumerator itKey = ((com.belnevo.sfxnet.internal.IEnumerable)this.stringOverrides.getKeys()).getEnumerator();
                while (itKey.moveNext()) {
                    String key = com.belnevo.sfxnet.System.String.unbox(itKey.getCurrent());
                    Serializer2.StringProperty strProp = new Serializer2.StringProperty("Key", key);
                    serializer.notifyStringProperty(strProp);
                    String keyValue = strProp.text;
                    String txt = com.belnevo.sfxnet.System.String.unbox(this.stringOverrides.get(com.belnevo.sfxnet.System.String.fromString(key)));
                    Serializer2.StringProperty property = new Serializer2.StringProperty("Value", txt);
                    serializer.notifyStringProperty(property);
                    String txtValue = property.text;
                }
            }
            catch (Throwable throwable) {
                throw throwable;
            }
            String txt = com.belnevo.sfxnet.System.String.Empty;
            Serializer2.StringProperty strProp = new Serializer2.StringProperty("Key", txt);
            serializer.notifyStringProperty(strProp);
            String key = strProp.text;
        }
    }

    /**
     * Normally the whole Palette object goes through the serializer, starting from a fresh one
     * when reading. With saveMinMax only the name is exchanged: a writer skips the default name,
     * and a reader turns a missing name into "Default".
     */
    private void serializePalette(boolean forUI, Serializer2 serializer, boolean saveMinMax) {
        if (!saveMinMax) {
            if (!forUI) {
                this.palette = new Palette();
            }
            this.palette = (Palette)serializer.resolveValue("Palette", this.palette, null, 0);
        } else {
            String paletteName = this.palette.getName();
            if (!forUI || com.belnevo.sfxnet.System.String.notEquals(paletteName, "Default")) {
                Serializer2.StringProperty paletteProp = new Serializer2.StringProperty("Palette", paletteName);
                serializer.notifyStringProperty(paletteProp);
                String name = paletteProp.text;
                if (!forUI) {
                    if (name == null) {
                        name = "Default";
                    }
                    this.palette = new Palette(name);
                }
            }
        }
    }

    /**
     * Writing passes the collection as is. Reading either reuses the existing extension objects,
     * with the serializer's converter swapped for OnReuseExtension and restored afterwards, or
     * first removes all extensions (resetParts 1024, 0x400) and reads new ones.
     */
    private void serializeExtensions(boolean forUI, Serializer2 serializer, boolean noClone) {
        if (forUI) {
            serializer.resolveValue("Extensions", this.extensionCollection, "ExtensionCollection", 0);
        } else {
            com.belnevo.sfxnet.internal.TimerCallback notify = null;
            int resetNotify = 0;
            if (noClone && this.extensionCollection != null) {
                notify = serializer.getConverter();
                resetNotify = 1;
                this.extensionCollection.setEventHandler(notify);
                serializer.setConverter(new com.belnevo.sfxnet.internal.TimerCallback(this.extensionCollection, "OnReuseExtension"));
            } else {
                this.resetParts(1024);
            }
            this.extensionCollection = (ExtensionCollection)serializer.resolveValue("Extensions", this.extensionCollection, "ExtensionCollection", 0);
            if (resetNotify != 0) {
                serializer.setConverter(notify);
            }
        }
    }

    /**
     * Commands are exchanged unless saveBackground; reading a different collection rebuilds the
     * full command set. Toolbars, menu bar and legend follow, and the data grid unless content bit
     * 0x800000 is set. With saveBackground the border and background are exchanged; a null result
     * read from the stream replaces the current adornment only on a full load. Otherwise the frame
     * itself is exchanged, the draw control being reattached first when reading.
     */
    private void serializeElements(boolean forUI, Serializer2 serializer, boolean saveBackground) {
        if (!saveBackground) {
            CommandCollection oldCmdColl = this.commandCollection;
            this.commandCollection = (CommandCollection)serializer.resolveValue(null, this.commandCollection, "CommandCollection", 0);
            if (!forUI && this.commandCollection != null) {
                this.ensureCommands(true, oldCmdColl != this.commandCollection, true);
            }
        }
        this.toolBar = (ToolBar)serializer.resolveValue("ToolBar", this.toolBar, "ToolBar", 0);
        this.menuBar = (ToolBar)serializer.resolveValue("MenuBar", this.menuBar, "ToolBar", 0);
        this.legendBox = (LegendBox)serializer.resolveValue("LegendBox", this.legendBox, "LegendBox", 0);
        if ((serializer.getFileContents() & 0x800000) == 0) {
            this.dataGrid = (DataGrid)serializer.resolveValue("DataGrid", this.dataGrid, "DataGrid", 0);
        }
        if (saveBackground) {
            if (forUI) {
                serializer.resolveValue("Border", (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornment(), null, 64);
                serializer.resolveValue("Background", (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornmentBack(), null, 64);
            } else {
                Object placeholder = null;
                Adornment2 brBorder = (Adornment2)serializer.resolveValue("Border", (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornment(), null, 64);
                if (brBorder != null || (serializer.getFlags() & 1) == 0) {
                    this.dockableFrame.setAdornment(brBorder);
                }
                Adornment2 brBackground = (Adornment2)serializer.resolveValue("Background", (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornmentBack(), null, 64);
                if (brBackground != null || (serializer.getFlags() & 1) == 0) {
                    this.dockableFrame.setAdornmentBack(brBackground);
                }
                // Parts read from the stream are docked again or have their visibility reapplied.
                this.restoreElement((VisualItem)this.toolBar);
                this.restoreElement((VisualItem)this.menuBar);
                this.restoreElement((VisualItem)this.legendBox);
                this.restoreElement((VisualItem)this.dataGrid);
            }
        } else {
            if (!forUI) {
                this.reattachDraw(false);
            }
            this.dockableFrame = (DockableFrame)serializer.resolveValue(null, (com.belnevo.sfxnet.System.Object)this.dockableFrame, null, 0);
        }
        // Reading ends by making sure commands exist and filling both bars with them.
        if (!forUI) {
            this.ensureCommands(false, false, false);
            ChartCommands.populateIfNeeded(this.commandCollection, this.toolBar, false, this.isCompactCommands());
            ChartCommands.populateIfNeeded(this.commandCollection, this.menuBar, true, this.isCompactCommands());
        }
    }

    /**
     * A part without a palette is attached to the frame; one with a palette has its visibility set
     * again to its current value.
     */
    private void restoreElement(VisualItem item) {
        if (item != null) {
            if (item.getPalette() == null) {
                this.attachElement(item);
            } else {
                item.setVisible(item.isVisible());
            }
        }
    }

    /**
     * Drops the series' attributes, its point attributes and its per-series gallery bit. Answers
     * true when no series, point or conditional attributes remain.
     */
    public boolean removeSeries(int index) {
        if (this.seriesAttributesCollection != null) {
            this.seriesAttributesCollection.removeItemAt(index);
        }
        if (this.pointAttributesCollection != null) {
            this.pointAttributesCollection.removeSeries(index);
        }
        this.globalAttributes.setSeriesMask(this.globalAttributes.getSeriesMask() & ~PointStyle.seriesFlag(index));
        return this.pointAttributesCollection == null && this.seriesAttributesCollection == null && (this.conditionalAttributesCollection == null || this.conditionalAttributesCollection.getCount() == 0);
    }

    /**
     * The Y axes of every pane in pane order, then the X axes when addX is set; a new array on
     * each call.
     */
    public Axis[] getAxes(boolean addX) {
        ArrayList list = new ArrayList();
        try {
            com.belnevo.sfxnet.internal.IEnumerator itPane = ((com.belnevo.sfxnet.internal.IEnumerable)this.paneCollection).getEnumerator();
            while (itPane.moveNext()) {
                list.addRange(((Pane)itPane.getCurrent()).getAxes());
            }
        }
        catch (Throwable throwable) {
            throw throwable;
        }
        if (addX) {
            list.addRange(this.axesXCollection);
        }
        Axis[] axes = new Axis[list.getCount()];
        list.copyTo(Array.wrap(axes), 0);
        return axes;
    }

    /**
     * Expands a label pattern for one series and point. A null pattern comes from the gallery when
     * it formats its own labels, else from a Mask string picked by the label options. Codes: %%
     * percent sign, %L point text, %N point index, %S series index, %s series legend, %v value, %x
     * X value (XY data only), %i ini value, %k and %l key and axis labels, %T and %P point total
     * and percentage, %t and %p series total and percentage.
     */
    private String formatLabel(String pattern, int labelFlags, int seriesIndex, int pointIndex, int options, String lineSeparator) {
        // Negative indexes are clamped to 0, so -1 formats the first series and point.
        int series = com.belnevo.sfxnet.internal.MathUtil.max(seriesIndex, 0);
        int point = com.belnevo.sfxnet.internal.MathUtil.max(pointIndex, 0);
        Object placeholder = null;
        SeriesData dv = this.activeDataValues;
        SeriesAttributes sa = this.getSeriesAt(series);
        Axis axisX = sa.getAxisX();
        Axis axisY = sa.getAxisY();
        int gallery = sa.getChartType();
        long labelOptions = sa.getGalleryFlags();
        CultureInfo culture = this.getCulture();
        ValueFormat xFormat = axisX.getValueFormat();
        ValueFormat yFormat = axisY.getValueFormat();
        // Percentages use N with the Y format's decimals, such as "N2" for two decimals.
        String percentFormat = com.belnevo.sfxnet.System.String.concat("N", Int32.box(yFormat.getDecimals()).toString(CultureInfo.getInvariantCulture()));
        // Ini mode needs tick-format data plus gallery option 0x40000; XY mode needs X value data.
        int iniMode = dv.getTickFormat().isValid() && (labelOptions & 0x40000L) != 0L ? 1 : 0;
        boolean xyMode = dv.getValueFormat().isValid();
        if (pattern == null) {
            if ((labelOptions & 0x80000L) != 0L) {
                // The gallery's pattern is asked with the label flags plus 0x100 in XY mode and
                // 0x200 in ini mode.
                int galleryFlags = labelFlags;
                if (xyMode) {
                    galleryFlags |= 0x100;
                }
                if (iniMode != 0) {
                    galleryFlags |= 0x200;
                }
                pattern = com.belnevo.sfxnet.System.String.unbox(sa.getGalleryType().getProperty(sa.getChartType(), 5, GalleryAttrFlag.Underlying.ofValue(galleryFlags), null));
            } else {
                Object keyPlaceholder = null;
                String key;
                // The key is chosen in this order: the percentage option, ini data, XY data,
                // between-points labels (labelFlags 3), then the default mask.
                if ((labelOptions & 0x20000L) != 0L) {
                    key = "Mask.Percentage";
                } else if (iniMode != 0) {
                    key = "Mask.Ini";
                } else if (xyMode) {
                    key = "Mask.XY";
                } else if (labelFlags == 3) {
                    key = "Mask.Between";
                } else {
                    key = "Mask.Default";
                }
                pattern = this.lookupString(key);
            }
        }
        // The group size for the digit suffix comes from gallery property 8, or from getGalleryInt
        // when the gallery gives none.
        com.belnevo.sfxnet.System.Object groupOption = sa.getGalleryType().getProperty(sa.getChartType(), 8, null, null);
        int unusedGroup = 0;
        int groupSize;
        if (groupOption != null) {
            groupSize = Int32.unbox(groupOption);
        } else {
            groupSize = sa.getGalleryInt();
        }
        double vMaxB = 0.0;
        double vMaxI = 0.0;
        double vSumB = 0.0;
        double vSumI = 0.0;
        double vMinB = 0.0;
        double vMinI = 0.0;
        // The totals start at 1E108 and are measured on first use, while isMissing still holds for
        // them; later codes reuse them.
        double pointMax = 1E108;
        double pointMin = pointMax;
        double pointTotal = pointMin;
        double seriesMax = pointTotal;
        double seriesMin = seriesMax;
        double seriesTotal = seriesMin;
        int unused1 = 0;
        int unused2 = 0;
        int unused3 = 0;
        int unused4 = 0;
        int unused5 = 0;
        int keyIndex = 0;
        int labelIndex = keyIndex;
        int iniIndex = labelIndex;
        int xIndex = iniIndex;
        int yIndex = xIndex;
        int pos = 0;
        int length = com.belnevo.sfxnet.System.String.getLength(pattern);
        boolean xyGrouping = this.globalAttributes.hasOption(524288L);
        int totalPoints = dv.getPoints();
        int groupStart = -1;
        int baseSeries = series;
        com.belnevo.sfxnet.internal.StringBuilder result = new com.belnevo.sfxnet.internal.StringBuilder(128);
        while (pos < length) {
            int skipEmpty = 0;
            char c = com.belnevo.sfxnet.System.String.charAt(pattern, pos);
            if (c == '%') {
                char code;
                if (++pos < length) {
                    code = com.belnevo.sfxnet.System.String.charAt(pattern, pos);
                } else {
                    code = '\0';
                }
                // Digits and a to f after % are not codes. The default branch writes the percent
                // sign and steps back so the character is copied as text; "%3" stays "%3".
                int isDigitCode = code >= '0' && code <= '9' || code >= 'a' && code <= 'f' ? 1 : 0;
                int ptIdx = baseSeries;
                // A digit after a code selects a series within the group, '1' being the first.
                // With XY grouping the group start walks back while earlier series share the
                // gallery; otherwise it is the index rounded down to a multiple of the group size.
                // Example: series 5 with group size 2 and "%v2" reads series 4 + 1 = 5.
                if (isDigitCode == 0 && pos + 1 < length) {
                    char next = com.belnevo.sfxnet.System.String.charAt(pattern, pos + 1);
                    if (Char.isDigit(next)) {
                        if (groupStart == -1) {
                            if (xyGrouping) {
                                groupStart = ptIdx;
                                if (ptIdx != 0) {
                                    for (; groupStart > 0 && this.getSeriesAt(groupStart - 1).getChartType() == gallery; groupStart--) {}
                                }
                            } else {
                                groupStart = ptIdx / groupSize * groupSize;
                            }
                        }
                        int offset = next - 49;
                        pos++;
                        // A digit beyond the group ends the whole expansion, and the text built so
                        // far is returned.
                        if (offset >= groupSize) {
                            break;
                        }
                        ptIdx = groupStart + offset;
                        // Selecting a series resets the repeat counters, so its codes start again
                        // at the current point.
                        keyIndex = 0;
                        labelIndex = keyIndex;
                        iniIndex = labelIndex;
                        xIndex = iniIndex;
                        yIndex = xIndex;
                    }
                }
                String txt = null;
                double val = 1E108;
                ValueFormat valueFormat = yFormat;
                int isText = 0;
                switch (code) {
                    case '%':
                        {
                            result.append('%');
                            break;
                        }
                    case 'L':
                        // Text of this series at this point, otherwise that of the all-series
                        // entry (-1).
                        if (this.pointAttributesCollection != null) {
                            PointAttributes pointAttributes = this.pointAttributesCollection.findPointAttributes(ptIdx, point);
                            if (pointAttributes != null) {
                                txt = pointAttributes.getText();
                            }
                            if (txt == null) {
                                PointAttributes allPointAttributes = this.pointAttributesCollection.findPointAttributes(-1, point);
                                if (allPointAttributes != null) {
                                    txt = allPointAttributes.getText();
                                }
                            }
                        }
                        isText = 1;
                        break;
                    case 'N':
                        {
                            result.append(point);
                            break;
                        }
                    case 'P':
                    case 'T':
                        {
                            if (DataValues.isMissing(pointTotal)) {
                                SeriesData.CountRange totalArgs = new SeriesData.CountRange(point, pointMin, pointMax);
                                double total = dv.measureCount(totalArgs);
                                pointMin = totalArgs.low;
                                pointMax = totalArgs.high;
                                pointTotal = total;
                            }
                            if (code == 'T') {
                                val = pointTotal;
                                break;
                            }
                            double unusedPct = 0.0;
                            double pct;
                            // A zero total gives 0 rather than dividing. Example: a value of 25 in
                            // a total of 200 prints 12.5 as "12.50" with N2.
                            if (pointTotal != 0.0) {
                                pct = dv.getLabelFormat().getValue(ptIdx, point) / pointTotal * 100.0;
                            } else {
                                pct = 0.0;
                            }
                            result.append(com.belnevo.sfxnet.System.Double.box(pct).toString(percentFormat, culture));
                            break;
                        }
                    case 'S':
                        {
                            result.append(ptIdx);
                            break;
                        }
                    case 'i':
                        if (iniMode != 0) {
                            // A repeated %i, %k, %l or %x reads the next point, wrapping at the
                            // point count: at point 9 of 10, a second %l reads label 0. Values are
                            // divided by the axis scale unit.
                            val = dv.getTickFormat().getValue(ptIdx, (point + iniIndex) % totalPoints) / axisY.getScaleUnit();
                            iniIndex++;
                        }
                        break;
                    case 'k':
                        {
                            isText = 1;
                            LabelCollection labels = this.getLabelsFor(dv, true);
                            if (labels != null) {
                                txt = labels.getItemString((point + keyIndex) % totalPoints);
                            }
                            keyIndex++;
                            break;
                        }
                    case 'l':
                        {
                            isText = 1;
                            LabelCollection labels = this.getLabelsFor(dv, false);
                            if (labels != null) {
                                txt = labels.getItemString((point + labelIndex) % totalPoints);
                            }
                            labelIndex++;
                            break;
                        }
                    case 'p':
                    case 't':
                        {
                            if (DataValues.isMissing(seriesTotal)) {
                                SeriesData.ValueRange totalArgs = new SeriesData.ValueRange(ptIdx, seriesMin, seriesMax);
                                double total = dv.measureValue(totalArgs);
                                seriesMin = totalArgs.low;
                                seriesMax = totalArgs.high;
                                seriesTotal = total;
                            }
                            if (code == 't') {
                                val = seriesTotal;
                                break;
                            }
                            double unusedPct = 0.0;
                            double pct;
                            if (seriesTotal != 0.0) {
                                pct = dv.getLabelFormat().getValue(ptIdx, point) / seriesTotal * 100.0;
                            } else {
                                pct = 0.0;
                            }
                            result.append(com.belnevo.sfxnet.System.Double.box(pct).toString(percentFormat, culture));
                            break;
                        }
                    case 's':
                        {
                            isText = 1;
                            SeriesAttributesCollection legends = dv.getAttributes();
                            // A series index past the legend count yields no text.
                            if (legends != null && ptIdx < legends.getCount()) {
                                txt = legends.getLabel(ptIdx);
                            }
                            break;
                        }
                    case 'v':
                        // Each %v reads the next point; unlike the other counters it does not
                        // wrap.
                        val = dv.getLabelFormat().getValue(ptIdx, point + yIndex) / axisY.getScaleUnit();
                        yIndex++;
                        break;
                    case 'x':
                        if (xyMode) {
                            val = dv.getValueFormat().getValue(ptIdx, (point + xIndex) % totalPoints) / axisX.getScaleUnit();
                            valueFormat = xFormat;
                            xIndex++;
                        }
                        break;
                    default:
                        if (isDigitCode != 0) {
                            result.append('%');
                            pos--;
                        }
                        break;
                }
                // Text fields go through identityFormat, and empty text sets skipEmpty. Numbers
                // print with the Y format, or the X format for %x, unless the value is missing.
                if (isText != 0) {
                    if (com.belnevo.sfxnet.System.String.isNullOrEmpty(txt)) {
                        skipEmpty = 1;
                    } else {
                        result.append(GraphicsUtil.identityFormat(culture, txt, options));
                    }
                } else if (!DataValues.isMissing(val)) {
                    result.append(valueFormat.format(val));
                }
            } else if (lineSeparator != null && c == '\n') {
                result.append(lineSeparator);
            } else {
                result.append(c);
            }
            pos++;
            if (skipEmpty != 0) {
                // skip the separators that follow an empty text field
                for (; pos < length; pos++) {
                    char next = com.belnevo.sfxnet.System.String.charAt(pattern, pos);
                    if (next != '\n' && next != ' ' && next != '-') {
                        break;
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Bit 1 gives LicExpired and bit 0x2000000 gives LicInvalid; anything else gives LicError. For
     * the last two, the flags go into info.detail as hexadecimal.
     */
    public String getLicenseError(LicenseInfo info) {
        info.detail = null;
        int licenseFlags = this.licenseState.getLicenseFlags();
        int flags = licenseFlags;
        if ((licenseFlags & 1) != 0) {
            return "LicExpired";
        }
        if ((licenseFlags & 0x2000000) != 0) {
            info.detail = Int32.box(flags).toString("X", this.getCulture());
            return "LicInvalid";
        }
        info.detail = Int32.box(flags).toString("X", this.getCulture());
        return "LicError";
    }

    /**
     * Uses the thread's UI culture, not a chart's, and closes the set after the single lookup.
     */
    public static String getLocalizedString(String key) {
        com.belnevo.sfxnet.internal.ResourceSet resources = Chart.createResourceManager("CfxStrings", (Type)null).getResourceSet(com.belnevo.sfxnet.internal.Thread.getCurrentThread().getCurrentUICulture(), true, true);
        String txt = resources.getString(key);
        resources.close();
        return txt;
    }

    /**
     * The text is formatted with the thread's current culture.
     */
    public static String formatLocalizedString(String key, com.belnevo.sfxnet.System.Object[] args) {
        String format = Chart.getLocalizedString(key);
        return com.belnevo.sfxnet.System.String.format(com.belnevo.sfxnet.internal.Thread.getCurrentThread().getCurrentCulture(), format, args);
    }

    /**
     * Overrides set through setString take precedence; otherwise the localized table is used,
     * loaded on demand.
     */
    private String lookupString(String name) {
        if (this.stringOverrides != null) {
            String txt = com.belnevo.sfxnet.System.String.unbox(this.stringOverrides.get(com.belnevo.sfxnet.System.String.fromString(name)));
            if (txt != null) {
                return txt;
            }
        }
        if (this.stringTable == null) {
            this.loadStrings();
        }
        return this.stringTable.getString(name);
    }

    /**
     * Clears or rebuilds the parts that flags selects, inside one frame suspension. Bits: 1 data,
     * 0x40 series attributes (implying 0x2000 and clearing the series mask), 0x2000 point
     * attributes, 8 conditional attributes, 0x10 panes and X axes, 2 and 4 axis scales and labels,
     * 0x100 titles, 0x80 styles, 0x200 docked parts, 0x4000 border and backgrounds, 0x800
     * commands, 0x400 extensions, 0x8000 data source. With the removing bit 0x200000, parts are
     * disposed rather than rebuilt.
     */
    private void resetParts(int flags) {
        boolean removing = (this.m_flags & 0x200000) != 0;
        if (this.dockableFrame != null) {
            this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() + 1);
        }
        if ((flags & 1) != 0) {
            // New data serves as both base and active data.
            this.activeDataValues = new DataValues(this);
            this.dataValues = this.activeDataValues;
        }
        if ((flags & 0x40) != 0) {
            if (this.seriesAttributesCollection != null) {
                ((com.belnevo.sfxnet.internal.IDisposable)this.seriesAttributesCollection).dispose();
                this.seriesAttributesCollection.Clear();
                this.seriesAttributesCollection = null;
            }
            flags |= 0x2000;
            if (this.globalAttributes != null) {
                this.globalAttributes.setSeriesMask(0L);
            }
        }
        if ((flags & 0x2000) != 0 && this.pointAttributesCollection != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.pointAttributesCollection).dispose();
            this.pointAttributesCollection.Clear();
            this.pointAttributesCollection = null;
        }
        if ((flags & 8) != 0 && this.conditionalAttributesCollection != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.conditionalAttributesCollection).dispose();
            this.conditionalAttributesCollection.Clear();
            this.conditionalAttributesCollection = null;
        }
        if ((flags & 0x10) != 0) {
            this.paneCollection.Clear();
            this.axesXCollection.Clear();
        }
        if ((flags & 6) != 0) {
            for (Axis axis : this.getAxes(true)) {
                if ((flags & 2) != 0) {
                    axis.resetScale();
                }
                if ((flags & 4) != 0) {
                    axis.resetLabels();
                }
            }
        }
        if ((flags & 0x100) != 0 && this.titleCollection != null) {
            ((com.belnevo.sfxnet.internal.IDisposable)this.titleCollection).dispose();
            this.titleCollection.Clear();
            this.titleCollection = null;
        }
        if ((flags & 0x80) != 0) {
            if (this.seriesAttributesCollection != null) {
                this.seriesAttributesCollection.resetStyles();
            }
            Axis[] axes = this.getAxes(true);
            for (Axis axis : axes) {
                axis.resetStyle();
            }
        }
        // The part fields are only dropped. The draw control leaves the frame and, unless
        // removing, is added back to the controls.
        if ((flags & 0x200) != 0) {
            this.toolBar = null;
            this.menuBar = null;
            this.dataGrid = null;
            this.legendBox = null;
            if (this.personalizeAttributes != null && removing) {
                this.personalizeAttributes.dispose();
            }
            this.commandsUI = null;
            this.reattachDraw(removing);
        }
        // Removing disposes the adornments; otherwise the default border and gradient background
        // are recreated.
        if ((flags & 0x4000) != 0) {
            if (removing) {
                GraphicsUtil.disposeIfDisposable((com.belnevo.sfxnet.System.Object)this.getBackground());
                this.setBackground((IBackground)null);
                GraphicsUtil.disposeIfDisposable((com.belnevo.sfxnet.System.Object)this.getBorder());
                this.setBorder((ColorSource)null);
                GraphicsUtil.disposeIfDisposable((com.belnevo.sfxnet.System.Object)this.insideBackObject);
                this.insideBackObject = null;
            } else {
                this.createDefaultBorder();
                this.createDefaultBackground();
            }
        }
        // A fresh command collection replaces the old one, unless removing, and is handed to the
        // existing bars.
        if ((flags & 0x800) != 0) {
            if (this.commandCollection != null) {
                this.commandCollection.dispose();
                this.commandCollection = null;
            }
            if (!removing) {
                this.ensureCommands(false, false, false);
                if (this.toolBar != null) {
                    ((ToolBar)this.toolBar).setCommands(this.commandCollection);
                }
                if (this.menuBar != null) {
                    ((ToolBar)this.menuBar).setCommands(this.commandCollection);
                }
            }
        }
        // When removing, the extensions are copied out before the collection is emptied, so that
        // each can be disposed afterwards.
        if (this.extensionCollection != null && (flags & 0x400) != 0) {
            if (removing) {
                com.belnevo.sfxnet.System.Object[] array = new com.belnevo.sfxnet.System.Object[this.extensionCollection.getCount()];
                this.extensionCollection.copyTo(Array.wrap(array), 0);
                this.extensionCollection.clearInternal(false);
                for (com.belnevo.sfxnet.System.Object item : array) {
                    com.belnevo.sfxnet.internal.IDisposable disposable = item instanceof com.belnevo.sfxnet.internal.IDisposable ? (com.belnevo.sfxnet.internal.IDisposable)item : null;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            } else {
                this.extensionCollection.clearInternal(true);
            }
            this.extensionCollection = null;
        }
        if ((flags & 0x8000) != 0) {
            if (removing) {
                GraphicsUtil.disposeIfDisposable(this.dataSourceSettings);
            }
            this.dataSourceSettings = null;
        }
        // Balances the suspension taken at the start.
        if (this.dockableFrame != null) {
            this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() - 1);
        }
    }

    /**
     * Zooms with the frame taken in the plot's own coordinates, not per pane.
     */
    public void zoomToRect(int left, int top, int right, int bottom) {
        this.zoomToRect(left, top, right, bottom, false);
    }

    /**
     * With inPanes the frame is one of the whole plot (zoomPercent's) that each pane takes in its
     * own share of the plot, so every pane zooms about its own centre.
     */
    private void zoomToRect(int left, int top, int right, int bottom, boolean inPanes) {
        // UserZooming handlers can take over; a handled event stops the zoom before any axis
        // changes.
        LineEventArgs info = new LineEventArgs(left, top, right, bottom);
        this.onUserZooming(info);
        if (info.isHandled()) {
            return;
        }
        // For a horizontal chart the x and y of each corner are exchanged, so the rest works in
        // axis terms.
        if (this.scaleInfo.horizontal) {
            GraphicsUtil.IntPair flippedTopLeft = new GraphicsUtil.IntPair(left, top);
            GraphicsUtil.swapInts(flippedTopLeft);
            left = flippedTopLeft.first;
            top = flippedTopLeft.second;
            GraphicsUtil.IntPair flippedBottomRight = new GraphicsUtil.IntPair(right, bottom);
            GraphicsUtil.swapInts(flippedBottomRight);
            right = flippedBottomRight.first;
            bottom = flippedBottomRight.second;
        }
        // The corners are put in order: left at most right and top at most bottom normally, the
        // reverse for horizontal charts.
        if (this.scaleInfo.horizontal && left < right || !this.scaleInfo.horizontal && left > right) {
            GraphicsUtil.IntPair pair = new GraphicsUtil.IntPair(left, right);
            GraphicsUtil.swapInts(pair);
            left = pair.first;
            right = pair.second;
        }
        if (this.scaleInfo.horizontal && top < bottom || !this.scaleInfo.horizontal && top > bottom) {
            GraphicsUtil.IntPair pair = new GraphicsUtil.IntPair(top, bottom);
            GraphicsUtil.swapInts(pair);
            top = pair.first;
            bottom = pair.second;
        }
        // All axes change inside one update, so one notification follows in endUpdate.
        this.beginUpdate();
        for (Axis axis : this.getAxes(true)) {
            double unusedMin = 0.0;
            double unusedMax = 0.0;
            if (axis != null) {
                double minValue;
                double maxValue;
                if (axis.isVertical()) {
                    // In a chart of panes only the frame's part in the axis' own pane is its
                    // view; an axis whose pane the frame misses keeps its view.
                    int paneBottom = inPanes ? axis.toPaneShare(bottom, this.scaleInfo.markers) : axis.toPanePixel(bottom, this.scaleInfo.markers);
                    int paneTop = inPanes ? axis.toPaneShare(top, this.scaleInfo.markers) : axis.toPanePixel(top, this.scaleInfo.markers);
                    if (paneBottom == paneTop) {
                        continue;
                    }
                    // The bottom edge gives the minimum and the top edge the maximum.
                    minValue = axis.pixelToValue(paneBottom);
                    maxValue = axis.pixelToValue(paneTop);
                } else {
                    minValue = axis.pixelToValue(left);
                    maxValue = axis.pixelToValue(right);
                    // Discrete X axes round outward to whole slots, whose edges lie half a unit
                    // beside the points, so 2.3 to 5.6 becomes 1.5 to 6.5 (points 2 to 6); an edge
                    // within half a pixel of a slot's edge is on it.
                    if (!this.scaleInfo.continuousX && !axis.getLabelsFormat().isDateTimeType()) {
                        // With 20 pixels per unit the tolerance is 0.025, so a minimum at 1.48
                        // becomes 1.5 rather than 0.5.
                        minValue += 0.5 + 0.5 / axis.getPixelsPerUnit();
                        maxValue -= 0.5 + 0.5 / axis.getPixelsPerUnit();
                        minValue = Math.floor(minValue);
                        maxValue = Math.ceil(maxValue);
                        minValue -= 0.5;
                        maxValue += 0.5;
                    }
                }
                axis.zoomToRange(minValue, maxValue);
            }
        }
        this.endUpdate();
        // UserZoomed is raised after the update has been released.
        this.onUserZoomed(SharedEventArgs.getInstance());
    }

    /**
     * The frame holds the adornment and the item gets the chart as owner. Null clears the
     * background.
     */
    public void setBackgroundObject(Adornment2 item) {
        this.dockableFrame.setAdornmentBack(item);
        if (item != null) {
            item.setOwner(this);
        }
        this.notifyChange(0x102020);
    }

    /**
     * The control's transparency follows the new border (updateBorderStyle); no repaint is
     * requested here.
     */
    public void setBorderObject(Adornment2 item) {
        this.dockableFrame.setAdornment(item);
        if (item != null) {
            item.setOwner(this);
        }
        this.updateBorderStyle();
    }

    /**
     * A gradient of type 1, the form that shouldSerializeBackground treats as the default.
     */
    private void createDefaultBackground() {
        this.setBackgroundObject((Adornment2)new GradientBackground(1));
    }

    /**
     * Border type 18, the form that shouldSerializeBorder treats as the default.
     */
    private void createDefaultBorder() {
        this.setBorderObject(new ImageBorder(18));
    }

    /**
     * Widens the change bits: 0x2000000 raises Changed; 0x200000 or 0x4000 imply 0x1000; 0x1000
     * implies 0x2F; any of 0xCF implies 0x10. The result accumulates in scaleInfo.pendingFlags
     * even while updates are held. Example: 0x4000 becomes 0x503F.
     */
    private void processFlags(FlagHolder info) {
        if ((info.flags & 0x2000000) != 0) {
            this.onChanged(EventArgs.Empty);
        }
        if ((info.flags & 0x204000) != 0) {
            info.flags |= 0x1000;
        }
        if ((info.flags & 0x1000) != 0) {
            info.flags |= 0x2F;
        }
        if ((info.flags & 0xCF) != 0) {
            info.flags |= 0x10;
        }
        this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags | info.flags;
    }

    /**
     * The ten names are built once into a static table shared by every chart, under the class
     * lock, and each chart then points at that table. defaultPalette must already exist, which
     * initChart ensures.
     */
    private void loadSchemeNames() {
        if (this.schemeNames == null) {
            try {
                Monitor.enter(Type.typeOf(Chart.class));
                try {
                    if (schemeTable == null) {
                        schemeTable = new String[10];
                        defaultPalette.fillNames("Default", schemeTable, new int[]{0});
                        defaultPalette.fillNames("Schemes", schemeTable, new int[]{-1, 1, 6, 8});
                        defaultPalette.fillNames("Schemes2", schemeTable, new int[]{-1, 2, 5});
                        defaultPalette.fillNames("ChartFX6", schemeTable, new int[]{-1, -1, 4, 3});
                        defaultPalette.fillNames("Schemes3", schemeTable, new int[]{7});
                        defaultPalette.fillNames("HighContrast", schemeTable, new int[]{9});
                    }
                    this.schemeNames = schemeTable;
                }
                finally {
                    Monitor.exit(Type.typeOf(Chart.class));
                }
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Needs series attributes and at least one bit in the series mask.
     */
    public boolean hasPerSeriesGallery() {
        return this.seriesAttributesCollection != null && this.globalAttributes.getSeriesMask() != 0L;
    }

    public boolean hasSeriesWithData() {
        return this.seriesAttributesCollection != null && this.seriesAttributesCollection.getCount() > 0;
    }

    /**
     * Regenerates the base data and syncs the series collection, unless suspended or loading.
     */
    private void syncSeriesData() {
        if (!this.isSuspended() && !this.isLoading()) {
            this.dataValues.regenerateValues(0);
            this.seriesAttributesCollection.syncWithSeries((SeriesData)this.activeDataValues);
        }
    }

    /**
     * The pending data-reset bit (0x200000) is cleared because the flush happens here directly; 48
     * is 0x30.
     */
    public void resetData() {
        this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags & 0xFFDFFFFF;
        this.activeDataValues.flush();
        this.notifyChange(48);
    }

    /**
     * Holds notifications (bit 0x100000) and suspends the frame; change bits keep accumulating in
     * pendingFlags.
     */
    public void beginUpdate() {
        this.m_flags |= 0x100000;
        this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() + 1);
    }

    /**
     * Releases both and replays every accumulated bit through notifyChange.
     */
    public void endUpdate() {
        this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() - 1);
        this.m_flags &= 0xFFEFFFFF;
        this.notifyChange(this.scaleInfo.pendingFlags);
    }

    /**
     * Releases both without repainting and discards the pending bits.
     */
    public void cancelUpdate() {
        this.dockableFrame.setSuspendCount(this.dockableFrame.getSuspendCount() - 1);
        this.m_flags &= 0xFFEFFFFF;
        this.scaleInfo.pendingFlags = 0;
    }

    /**
     * A null value removes the override, and lookupString then falls back to the table.
     */
    public void setString(String key, String value) {
        if (this.stringOverrides == null) {
            this.stringOverrides = new Hashtable();
        }
        if (value != null) {
            this.stringOverrides.put(com.belnevo.sfxnet.System.String.fromString(key), com.belnevo.sfxnet.System.String.fromString(value));
        } else {
            this.stringOverrides.remove(com.belnevo.sfxnet.System.String.fromString(key));
        }
        // As for a new culture, the legend and the data grid take the new texts too (0x100000).
        this.notifyChange(0x100020);
    }

    public String getString(String key) {
        return this.lookupString(key);
    }

    /**
     * allTypes selects label type 4; otherwise type 3, which with no pattern uses Mask.Between.
     */
    public String formatLabel(String pattern, int seriesIndex, int pointIndex, boolean allTypes) {
        return this.formatLabel(pattern, allTypes ? 4 : 3, seriesIndex, pointIndex, 0);
    }

    /**
     * Renders with flags 8208 (0x2010), plus 2 unless plain export is on. With a stream, the image
     * is saved, disposed and null returned; otherwise the caller receives the bitmap and must
     * dispose it.
     */
    private Bitmap exportBitmap(Stream stream, Size size, ImageFormat format) {
        int flags = 8208;
        if ((this.m_flags & 0x40000) == 0) {
            flags |= 2;
        }
        Bitmap bitmap = this.dockableFrame.renderToBitmap(size.copy(), flags);
        if (stream != null) {
            bitmap.save(stream, format);
            bitmap.dispose();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * An empty export size means the control's client size.
     */
    private Size getExportDimensions() {
        return this.getExportSize().isEmpty() ? this.getClientSize() : this.getExportSize();
    }

    public Bitmap exportBitmap(Stream stream) {
        return this.exportBitmap(stream, this.getExportDimensions().copy(), ImageFormat.getDefault());
    }

    /**
     * The metafile is created against the device context of the given graphics, which is released
     * before the frame renders into it. With a stream the metafile is written there and null
     * returned. The graphics are disposed here in either case.
     */
    private com.belnevo.sfxnet.internal.Metafile exportMetafile(Stream stream, Size size, com.belnevo.sfxnet.internal.Graphics2 graphics) {
        com.belnevo.sfxnet.internal.NativeHandle hdc = graphics.getHdc();
        Object placeholder = null;
        com.belnevo.sfxnet.internal.Rectangle metaRect = new com.belnevo.sfxnet.internal.Rectangle(new com.belnevo.sfxnet.internal.Point(0, 0).copy(), size.copy());
        com.belnevo.sfxnet.internal.Metafile metafile;
        if (stream == null) {
            metafile = new com.belnevo.sfxnet.internal.Metafile(hdc.getValue(), metaRect.copy(), 2, 5);
        } else {
            metafile = new com.belnevo.sfxnet.internal.Metafile(stream, hdc.getValue(), metaRect.copy(), 2, 5);
        }
        graphics.releaseHdc(hdc.getValue());
        this.dockableFrame.renderTo(metafile, size.copy());
        graphics.dispose();
        if (stream != null) {
            metafile.dispose();
            metafile = null;
        }
        return metafile;
    }

    public com.belnevo.sfxnet.internal.Metafile exportMetafile(Stream stream) {
        GraphicsContext measureContext = this.createChartGraphics();
        return this.exportMetafile(stream, this.getExportDimensions().copy(), measureContext.getGraphics());
    }

    /**
     * No active data writes nothing; style 16384 is passed on to the export.
     */
    private void exportText(Stream stream, Encoding encoding) {
        if (this.activeDataValues != null) {
            this.activeDataValues.exportTo(stream, encoding, this.hasStyle(16384));
        }
    }

    /**
     * The format is the content mask that the pass writes.
     */
    public void saveTo(Serializer2 info, int format) {
        info.setFileContents(format);
        this.serializeCore(true, info);
    }

    public void loadFrom(Serializer2 info) {
        this.serializeCore(false, info);
    }

    /**
     * The file is created or overwritten, and closed even when the export fails.
     */
    public void exportToFile(int format, String path) {
        Stream stream = com.belnevo.sfxnet.internal.File.create(path);
        try {
            this.export(format, stream);
        }
        finally {
            stream.close();
        }
    }

    public void importFromFile(int format, String path) {
        Stream stream = com.belnevo.sfxnet.internal.File.open(path, 3, 1, 1);
        try {
            this.importFrom(format, stream);
        }
        finally {
            stream.close();
        }
    }

    /**
     * Formats: 0 binary with the file mask, 1 binary template with templateMask, 2 XML (its flag 4
     * cleared under style 0x8000000), 3 text, 4 bitmap and 5 metafile. The last three write
     * directly and return; any other value throws.
     */
    private void exportTo(int format, Stream stream) {
        Object placeholder = null;
        int mask = this.dirtyFlags;
        com.belnevo.sfxnet.System.Object info;
        switch (format) {
            case 0:
                info = new ObjectSerializer(stream);
                break;
            case 1:
                info = new ObjectSerializer(stream);
                mask = this.templateMask;
                break;
            case 2:
                {
                    int serFlags = 4;
                    if ((this.styleFlags & 0x8000000) != 0) {
                        serFlags &= ~4;
                    }
                    info = new XmlObjectWriter(stream, this.getCulture(), serFlags);
                    break;
                }
            case 3:
                this.exportText(stream, Encoding.getDefault());
                return;
            case 4:
                {
                    this.exportBitmap(stream);
                    return;
                }
            case 5:
                {
                    this.exportMetafile(stream);
                    return;
                }
            default:
                throw new com.belnevo.sfxnet.internal.InvalidEnumArgumentException("format", format, Type.typeOf(FileFormat.Underlying.class));
        }
        this.saveTo((Serializer2)info, mask);
    }

    /**
     * Format 1 sets serializer flag 1, which serializeCore reads as keeping the current global
     * attributes and any adornment the stream leaves null. XML takes the file mask as contents.
     * Text (3) loads the data through a temporary delimited-text source, detached and its reader
     * closed afterwards. Bitmap and metafile cannot be imported and throw.
     */
    public void importFrom(int format, Stream stream) {
        Object placeholder = null;
        Serializer2 info;
        switch (format) {
            case 0:
                info = new ObjectDeserializer(stream);
                break;
            case 1:
                info = new ObjectDeserializer(stream);
                info.setFlags(info.getFlags() | 1);
                break;
            case 2:
                info = new ElementLookup(new com.belnevo.sfxnet.internal.MarkupReader(stream), this.getType(), this.getCulture());
                info.setFileContents(this.dirtyFlags);
                break;
            case 3:
                {
                    com.belnevo.sfxnet.internal.TextReader reader = new StreamReader(stream);
                    try {
                        this.setDataSource((DataSource2)new DelimitedTextSource(reader));
                    }
                    finally {
                        reader.close();
                        this.setDataSource((DataSource2)null);
                    }
                    return;
                }
            default:
                throw new com.belnevo.sfxnet.internal.InvalidEnumArgumentException(com.belnevo.sfxnet.System.String.format(this.getCulture(), "Invalid format value ({0})", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(FileFormat.Underlying.fromInt(format).toString())}));
        }
        this.loadFrom(info);
    }

    /**
     * Saves in the binary format with the file mask.
     */
    public void save(Stream stream) {
        this.export(0, stream);
    }

    /**
     * Loads the binary format written by save.
     */
    public void load(Stream stream) {
        this.importFrom(0, stream);
    }

    /**
     * Clears all parts, then reloads default properties through SerializationContext with contents 1048575
     * (0xFFFFF). It ends with notification 67112960 (0x4001000).
     */
    public void reset() {
        // Repaints are held while the parts are cleared: a chart in a window would otherwise
        // repaint its legend with no pane left. The notification at the end repaints it all.
        this.beginUpdate();
        this.resetParts(268435455);
        this.cancelUpdate();
        try {
            SerializationContext defaults = new SerializationContext(0);
            try {
                defaults.setFileContents(1048575);
                this.loadFrom((Serializer2)defaults);
            }
            finally {
                defaults.dispose();
            }
        }
        catch (Throwable throwable) {
            throw throwable;
        }
        // The sample data is reset too, and the legend shown again as it is on a new chart.
        if (this.randomData != null) {
            this.randomData.reset();
        }
        this.getLegendBox().setVisible(true);
        this.notifyChange(67112960);
    }

    /**
     * Answers Point.Empty until a layout has completed (scaleInfo timestamp bit 0x1000). Otherwise
     * a measuring painter sized to the given width and height (negatives as 0) calculates the
     * layout. Its extent lies along X, or along Y when flag 131072 is set, and the measured size
     * is projected through the view transform.
     */
    public com.belnevo.sfxnet.internal.Point measureSize(int width, int height) {
        this.measureLayout();
        if ((this.scaleInfo.timestamp & 0x1000L) == 0L) {
            return com.belnevo.sfxnet.internal.Point.Empty;
        }
        SeriesPainter measure = new SeriesPainter(this, true, true);
        measure.graphics = new GraphicsWrapper(null);
        measure.setMeasuring(true);
        measure.width = com.belnevo.sfxnet.internal.MathUtil.max(width, 0);
        measure.height = com.belnevo.sfxnet.internal.MathUtil.max(height, 0);
        measure.calculate();
        if (measure.hasFlag(131072)) {
            measure.extentX = 0;
            measure.extentY = measure.width;
        } else {
            measure.extentX = measure.width;
            measure.extentY = 0;
        }
        measure.clip = false;
        SeriesPainter.SizeArgs context = new SeriesPainter.SizeArgs(0, 0);
        measure.measureSize(context);
        int cx = context.width;
        int cy = context.height;
        com.belnevo.chartfx.desktop.internal.Projection.Args projection = new com.belnevo.chartfx.desktop.internal.Projection.Args(measure.origin);
        com.belnevo.sfxnet.internal.Point size = measure.viewTransform.project(projection).copy();
        measure.origin.assign(projection.point);
        com.belnevo.sfxnet.internal.Point result = size.copy();
        measure.release();
        return result;
    }

    /**
     * Renders into the given graphics and rectangle. Flag 0x8000 adds 0x40; otherwise 0x2000 is
     * added. A pending scale refresh (0x1000) runs first. On return rect holds the bounds the
     * frame used, and the scroll offsets are zeroed.
     */
    public void paintTo(com.belnevo.sfxnet.internal.Graphics2 graphics, com.belnevo.sfxnet.internal.Rectangle rect, int flags) {
        this.checkLicense(false, false, true);
        GraphicsWrapper info = new GraphicsWrapper(graphics, false);
        int oldFlags = flags;
        int newFlags;
        if ((flags & 0x8000) == 0) {
            newFlags = oldFlags | 0x2000;
        } else {
            newFlags = oldFlags | 0x40;
        }
        if ((this.scaleInfo.pendingFlags & 0x1000) != 0) {
            this.scaleInfo.refresh();
            this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags & 0xFFFFEFFF;
        }
        ChartLayout.RelayoutArgs relayout = new ChartLayout.RelayoutArgs(info, rect, newFlags);
        // PrePaint, which can take over the painting, and PostPaint get the graphics of the whole chart,
        // in the chart's own place: its origin at the rectangle's corner, as on screen.
        com.belnevo.sfxnet.internal.Graphics2 chartGraphics = new com.belnevo.sfxnet.internal.Graphics2((java.awt.Graphics2D)graphics.getGraphics2D().create(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), rect.getWidth(), rect.getHeight());
        ResizeEventArgs paintArgs = new ResizeEventArgs(chartGraphics, rect.getWidth(), rect.getHeight());
        this.onPrePaint(paintArgs);
        if (!paintArgs.isHandled()) {
            this.dockableFrame.fullRelayoutArgs(relayout);
        }
        // Handled is cleared, so PostPaint runs whether or not PrePaint took over.
        paintArgs.setHandled(false);
        this.onPostPaint(paintArgs);
        chartGraphics.dispose();
        rect.assign(relayout.bounds);
        this.scaleInfo.scrollOffsetY = 0;
        this.scaleInfo.scrollOffsetX = this.scaleInfo.scrollOffsetY;
        ((com.belnevo.sfxnet.internal.IDisposable)info).dispose();
    }

    /**
     * The frame is the unzoomed plot area scaled about its centre by 100 / percent, each side
     * moving by (100 / percent - 1) / 2 of the size. Example: 200 percent on a 400-pixel plot
     * moves each side in by 100, leaving 200 pixels; 50 percent moves them out by 200.
     */
    public void zoomPercent(int percent) {
        // Zoom is cleared first so that the plot area reflects the unzoomed layout.
        this.setZoom(false);
        this.measureLayout();
        com.belnevo.sfxnet.internal.ObjectState bounds = RectInsets.toRectangle(this.scaleInfo.markers);
        double scale = (100.0 / percent - 1.0) / 2.0;
        bounds.inflate((int)(bounds.getWidth() * scale), (int)(bounds.getHeight() * scale));
        this.setZoom(true);
        this.zoomToRect(bounds.getX(), bounds.getY(), bounds.getRight(), bounds.getBottom(), true);
        this.measureLayout();
    }

    /**
     * Layout runs first, so axes convert pixels with the current geometry.
     */
    public void zoom(int left, int top, int right, int bottom) {
        this.updateLayout();
        this.zoomToRect(left, top, right, bottom);
    }

    /**
     * Nothing happens while the license is valid. A new trial license is accepted as is. Otherwise
     * the license is revalidated, and either the banner (updateUI) or the license's own state is
     * refreshed.
     */
    private void checkLicense(boolean focus, boolean isNew, boolean updateUI) {
        boolean trial = this.licenseState.isTrial();
        if (!this.licenseState.isValid(isNew)) {
            if (isNew && trial) {
                return;
            }
            this.licenseState = this.licenseState.revalidate(true, focus);
            if (updateUI) {
                this.updateLicenseBanner();
            } else {
                this.licenseState.update();
            }
        }
    }

    /**
     * A trial license gets a watermark attached unless the background already is one; any other
     * license has it detached.
     */
    public void updateLicenseBanner() {
        com.belnevo.sfxnet.System.Object object = (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornmentBack();
        LicenseWatermark watermark = object instanceof LicenseWatermark ? (LicenseWatermark)object : null;
        if (this.licenseState.isTrial()) {
            if (watermark == null) {
                new LicenseWatermark(this).attach();
            }
        } else if (watermark != null) {
            watermark.Detach();
        }
    }

    /**
     * Index 0 is the back color, 2 the plot area, and 8, 9, 11, 13 and 16 the fore color slots;
     * each uses its brush when set explicitly and the palette otherwise. A default back color
     * reads the palette at the brush's own index.
     */
    public Color getColor(int index) {
        switch (index) {
            case 0:
                if (this.backColorBrush.isDefault()) {
                    return this.palette.getElementColor(this.backColorBrush.getIndex());
                }
                return this.backColorBrush.getColor(this);
            case 2:
                if (this.plotAreaBrush.isDefault()) {
                    return this.palette.getElementColor(index);
                }
                return this.plotAreaBrush.getColor(this);
            case 8:
            case 9:
            case 11:
            case 13:
            case 16:
                if (this.foreColorBrush.isDefault()) {
                    return this.palette.getElementColor(index);
                }
                return this.foreColorBrush.getColor(this);
            default:
                return this.palette.getElementColor(index);
        }
    }

    public void onColorsChanged() {
        this.notifyChange(32);
    }

    public int mapAxis(int axisIndex) {
        return this.scaleInfo.mapAxis(axisIndex);
    }

    /**
     * Always adds 0x10 and 0x20, relayout and plot repaint.
     */
    public void notifyLayoutChange(int flags) {
        this.notifyChange(flags | 0x10 | 0x20);
    }

    public void getPlotMargins(ChartLayoutHandler.SizePair args) {
        ScaleInfo.MarginPair pair = new ScaleInfo.MarginPair(args.first, args.second);
        // A pending layout is done first (its axes may take other room), but the print's, which
        // renderTo does in the page's rectangle. Labels that run together take up to three passes
        // to settle (staggered, then turned) and a measure runs two, so a second one finishes it.
        if ((this.m_flags & 0x100000) == 0) {
            this.measureLayout();
            this.measureLayout();
        }
        this.scaleInfo.applyMargins(pair);
        args.first.assign(pair.topLeft);
        args.second.assign(pair.bottomRight);
    }

    public void invalidateParts(int flags) {
        this.notifyChange(flags);
    }

    /**
     * 48 is 0x30.
     */
    public void invalidateChart() {
        this.invalidateParts(48);
    }

    /**
     * 12288 is 0x3000; notifyChange repaints the control for both bits.
     */
    public void refreshUI() {
        this.notifyChange(12288);
    }

    /**
     * No bounds check is made; the index must lie within the palette.
     */
    public Color getPaletteColor(int index) {
        return this.palette.getColors()[index];
    }

    public Color getSeriesColor(int index) {
        return this.palette.getSeriesColor(index);
    }

    public String getResourceString(String key) {
        return this.lookupString(key);
    }

    public boolean isSeriesVisible(int index) {
        return this.getSeriesAt(index).isVisible();
    }

    /**
     * Only galleries with flag 0x10 can stack; for others the answer is false whatever the series
     * says.
     */
    public boolean isSeriesStacked(int index) {
        SeriesAttributes sa = this.getSeriesAt(index);
        return (sa.getGalleryFlags() & 0x10L) != 0L ? sa.isStacked() : false;
    }

    public void resolveAxes(ChartContext2.AxisSet query) {
        SeriesAttributes sa = this.getSeriesAt(query.axisIndex);
        query.xAxis = sa.getAxisX();
        query.yAxis = sa.getAxisY();
    }

    /**
     * Each series trades its X axis, or else its Y axis, for the new one, and the global
     * attributes likewise.
     */
    public void replaceAxis(Axis oldAxis, Axis newAxis) {
        try {
            com.belnevo.sfxnet.internal.IEnumerator itSA = ((com.belnevo.sfxnet.internal.IEnumerable)this.getSeries()).getEnumerator();
            while (itSA.moveNext()) {
                SeriesAttributes sa = (SeriesAttributes)itSA.getCurrent();
                if (sa.getAxisX() == oldAxis) {
                    sa.setAxisX((AxisX)newAxis);
                    continue;
                }
                if (sa.getAxisY() == oldAxis) {
                    sa.setAxisY((AxisY)newAxis);
                }
            }
        }
        catch (Throwable throwable) {
            throw throwable;
        }
        if (this.globalAttributes.getAxisX() == oldAxis) {
            this.globalAttributes.setAxisX((AxisX)newAxis);
        } else if (this.globalAttributes.getAxisY() == oldAxis) {
            this.globalAttributes.setAxisY((AxisY)newAxis);
        }
    }

    /**
     * Command ids start at 29440, so 29441 is entry 1 of the collection.
     */
    public Command getCommand(int commandID) {
        return ((ICommandCollection)this.getCommands()).getCommand(commandID - 29440);
    }

    /**
     * Remote sessions lose bits 4 and 8.
     */
    public void applySmoothing(GraphicsContext graphics) {
        int flags = this.antialiasingFlags;
        if (com.belnevo.chartfx.desktop.internal.ChartUtil.isRemoteSession()) {
            flags &= ~0xC;
        }
        graphics.setRenderFlags(flags);
    }

    public void clearPropertyProviders() {
        this.cachedPanels = null;
    }

    /**
     * Lays the chart out with the given graphics. The given rect is used only in XOR mode and only
     * when it is not empty.
     */
    public void drawArea(GraphicsContext graphics, boolean xorMode, com.belnevo.sfxnet.internal.ObjectState rect) {
        if (xorMode && !rect.isEmpty()) {
            PaintContext context = new PaintContext(graphics, xorMode, rect);
            this.measure(context);
            rect.assign(context.bounds);
        } else {
            this.measureWith(graphics, xorMode);
        }
    }

    public void removeSeriesAttributes(int index) {
        if (this.seriesAttributesCollection != null) {
            this.seriesAttributesCollection.removeAt(index);
        }
    }

    public void notifyUpdate() {
        this.raiseUpdated();
    }

    /**
     * Widens the axis range by val and applies conditional attributes to the point; answers what
     * updateRange reported.
     */
    public boolean checkAxisValue(Axis axis, int seriesIndex, int pointIndex, double val) {
        boolean changed = axis.updateRange(val);
        if (this.conditionalAttributesCollection != null) {
            this.conditionalAttributesCollection.applyAttributes(this.activeDataValues, seriesIndex, pointIndex);
        }
        return changed;
    }

    /**
     * Series attributes resync with the active data before notifying.
     */
    public void onDataReset(SeriesData dv) {
        if (this.seriesAttributesCollection != null) {
            this.seriesAttributesCollection.syncWithSeries((SeriesData)this.activeDataValues);
        }
        this.notifyChange(36864);
    }

    /**
     * For the base data, extensions get data method 0 and an extended gallery updates its series.
     * A layout notification follows when the point style has layout flags or option 0x20000 is
     * set.
     */
    public void onDataChanged(SeriesData dv) {
        if (dv == this.dataValues) {
            if (this.extensionCollection != null) {
                this.extensionCollection.invoke(4, IDataXMethod.Underlying.fromValue(0), new com.belnevo.sfxnet.System.Object[0]);
            }
            if (this.globalAttributes.getGalleryTypeEx() != null) {
                this.globalAttributes.updateSeries(true);
            }
        }
        if (this.globalAttributes.getPointStyle().layoutFlags != 0 || this.globalAttributes.hasOption(131072L)) {
            this.notifyChange(0x200000);
        }
    }

    /**
     * Only auto-scaled axes start a new range.
     */
    public void resetAutoScale() {
        for (Axis axis : this.getAxes(true)) {
            if (axis.isAutoScale()) {
                axis.beginAutoScale();
            }
        }
    }

    /**
     * Axes with style 0x20000000 are left out of endAutoScale.
     */
    public void applyAutoScale() {
        for (Axis axis : this.getAxes(true)) {
            if (axis.isAutoScale() && (axis.getStyle() & 0x20000000) == 0) {
                axis.endAutoScale();
            }
        }
    }

    /**
     * For data other than the active data while alternate data is on, the saved base attributes
     * answer.
     */
    public SeriesAttributesCollection getSeriesFor(SeriesData dv) {
        if (dv != this.activeDataValues && this.backupState != null) {
            return this.backupState.series;
        }
        return this.getSeries();
    }

    /**
     * Same rule for the labels, choosing key labels or axis labels.
     */
    public LabelCollection getLabelsFor(SeriesData dv, boolean keys) {
        if (dv != this.activeDataValues && this.backupState != null) {
            return keys ? this.backupState.keyLabels : this.backupState.labels;
        }
        return keys ? this.getAxisX().getKeyLabels() : this.getAxisX().getLabels();
    }

    /**
     * The previous source is released after the new one is set.
     */
    public void setDataAdapter(DataCursor source) {
        com.belnevo.sfxnet.System.Object oldSource = (com.belnevo.sfxnet.System.Object)this.getDataSource();
        this.setDataSource((DataSource2)source);
        this.getDataSourceSettings().releaseOld(oldSource);
    }

    /**
     * Scale information is reset, since it was computed from the previous data.
     */
    public void setActiveData(DataValues dv) {
        this.activeDataValues = dv;
        this.scaleInfo.reset();
    }

    /**
     * Only in design mode; the field maps are cleared and the data's attributes refreshed before
     * relayout.
     */
    public void clearFieldMap() {
        if (!this.isDesignMode()) {
            return;
        }
        FieldMapCollection collection = this.getDataSourceSettings().getFieldMaps();
        if (collection != null) {
            collection.Clear();
        }
        SeriesData data = this.dataValues;
        if (data != null) {
            data.getAttributes().refresh();
        }
        this.notifyChange(4096);
    }

    /**
     * Value 1 of the context is the point and value 0 the series; options 2 is passed to
     * formatLabel.
     */
    public String formatTip(String pattern, IPointInfo context) {
        int pointIndex = Int32.unbox(context.getValue(1));
        int seriesIndex = Int32.unbox(context.getValue(0));
        return this.formatLabel(pattern, context.getKind(), seriesIndex, pointIndex, 2);
    }

    public int getExtensionIndex(com.belnevo.sfxnet.System.Object objExt) {
        if (this.extensionCollection != null) {
            return this.extensionCollection.indexOfExtension(objExt instanceof ExtensionItem ? (ExtensionItem)objExt : null);
        }
        return -1;
    }

    /**
     * The frame paints from the back color to the page color over the back adornment, with the
     * chart as border source.
     */
    public void getFrameSettings(DockElement.HostArgs e) {
        e.settings.startColor.assign(this.getBackColor());
        e.settings.highlight = this.dockableFrame.getAdornmentBack();
        e.settings.endColor.assign(this.getPageColor());
        e.settings.border = this;
        e.settings.weight = 0;
    }

    /**
     * Where the plot control stands in the picture being painted: 0, 0 on the screen, where the
     * control paints itself, and its place in the frame (bounds) while prepareElement paints it.
     */
    private com.belnevo.sfxnet.internal.Point2 plotOrigin = new com.belnevo.sfxnet.internal.Point2(0, 0);

    public com.belnevo.sfxnet.internal.Point2 getPlotOrigin() {
        return this.plotOrigin;
    }

    /**
     * The plot origin and the clip are set to the element's bounds only for this pass and restored
     * afterwards.
     */
    public void prepareElement(DockElement.HostUpdate e) {
        e.graphics.getGraphics().setClip(e.bounds.copy());
        this.plotOrigin = e.bounds.getLocation();
        this.createRenderContext(e.purpose, e.graphics);
        this.plotOrigin = new com.belnevo.sfxnet.internal.Point2(0, 0);
        e.graphics.getGraphics().resetClip();
    }

    /**
     * Takes the pending 0x200000 bit, flushes the active data once and reports true; later calls
     * answer false until the bit is set again.
     */
    public boolean checkDataReset() {
        if ((this.scaleInfo.pendingFlags & 0x200000) != 0) {
            this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags & 0xFFDFFFFF;
            this.activeDataValues.flush();
            return true;
        }
        return false;
    }

    public void syncData() {
        this.syncSeriesData();
    }

    public Font getCommandFont() {
        return this.getFont();
    }

    public Color[] getPaletteColors() {
        return this.palette.getColors();
    }

    /**
     * Fails until a layout exists (timestamp bit 0x1000). Mode 0 turns pixels into values and mode
     * 1 values into pixels; a horizontal chart swaps which pixel coordinate each axis uses.
     */
    public boolean convertCoordinates(PaletteSource.CoordinateArgs args) {
        if ((this.scaleInfo.timestamp & 0x1000L) == 0L) {
            return false;
        }
        switch (args.mode) {
            case 0:
                if (this.scaleInfo.horizontal) {
                    args.dx = this.getAxisX().pixelToValue(args.y);
                    args.dy = this.getAxisY().pixelToValue(args.x);
                } else {
                    args.dx = this.getAxisX().pixelToValue(args.x);
                    args.dy = this.getAxisY().pixelToValue(args.y);
                }
                return true;
            case 1:
                if (this.scaleInfo.horizontal) {
                    args.y = this.getAxisX().valueToPixel(args.dx);
                    args.x = this.getAxisY().valueToPixel(args.dy);
                } else {
                    args.x = this.getAxisX().valueToPixel(args.dx);
                    args.y = this.getAxisY().valueToPixel(args.dy);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The element is docked through attachElement.
     */
    public void addElement(VisualItem element, boolean visible) {
        this.attachElement(element);
    }

    public void removeElement(VisualItem element) {
        if (element != null) {
            this.dockableFrame.removeChild(element);
        }
    }

    public Serializer2 createReader(Stream stream) {
        return new ObjectDeserializer(stream);
    }

    public Serializer2 createWriter(Stream stream) {
        return new ObjectSerializer(stream);
    }

    /**
     * The global attributes resolve the gallery that applies to the series.
     */
    public IGalleryType getGalleryTypeFor(int seriesIndex) {
        GlobalAttributes.GalleryState gs = new GlobalAttributes.GalleryState(seriesIndex, null, null);
        this.globalAttributes.resolveGallery(gs);
        IGalleryType gt = gs.galleryType;
        IGalleryTypeEx gtEx = gs.galleryTypeEx;
        return gt;
    }

    /**
     * Reads the user info kept for value.name. For kinds B and T, the number after the first comma
     * and the next one up to a comma or the end give a start and a span; now within that span
     * returns 2, otherwise 11 with an expiry message. I, P, R, S and W return 0. L revalidates the
     * chart's license and returns 0. Other letters, parse failures or empty info return 1.
     */
    public int checkLicenseString(PaletteSource.LicenseCheckArgs value) {
        value.message = null;
        String userInfo = this.licenseState.getUserInfo(value.name);
        if (userInfo != null && com.belnevo.sfxnet.System.String.getLength(userInfo) != 0) {
            try {
                switch (com.belnevo.sfxnet.System.String.charAt(userInfo, 0)) {
                    case 'B':
                    case 'T':
                        {
                            int pos1 = 2;
                            int pos2 = com.belnevo.sfxnet.System.String.indexOf(userInfo, ',', pos1);
                            int date = Int32.parse(com.belnevo.sfxnet.System.String.substring(userInfo, pos1, pos2 - pos1), CultureInfo.getInvariantCulture());
                            int pos3 = pos2 + 1;
                            int pos4 = com.belnevo.sfxnet.System.String.indexOf(userInfo, ',', pos3);
                            if (pos4 == -1) {
                                pos4 = com.belnevo.sfxnet.System.String.getLength(userInfo);
                            }
                            int span = Int32.parse(com.belnevo.sfxnet.System.String.substring(userInfo, pos3, pos4 - pos3), CultureInfo.getInvariantCulture());
                            double begin = date + 37622.0;
                            double now = DateTime.getNow().toNumber();
                            if (now >= begin && now <= begin + span) {
                                return 2;
                            }
                            value.message = com.belnevo.sfxnet.System.String.format(this.getCulture(), "{0} License has expired", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(value.name)});
                            return 11;
                        }
                    case 'I':
                    case 'P':
                    case 'R':
                    case 'S':
                    case 'W':
                        return 0;
                    case 'L':
                        this.checkLicense(false, true, true);
                        break;
                    default:
                        return 1;
                }
                return 0;
            }
            catch (com.belnevo.sfxnet.internal.ArgumentOutOfRangeException ex) {
                return 1;
            }
            catch (FormatException ex) {
                return 1;
            }
        }
        value.message = com.belnevo.sfxnet.System.String.format(this.getCulture(), "Invalid {0} License", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(value.name)});
        return 1;
    }

    /**
     * Starts from a copy of the global point style. For a concrete series and point, the color
     * index is the series, or the point when gallery flag 1 or style flag 65536 asks for per-point
     * colors. Series attributes, then point attributes, then the current painter are applied; the
     * given PointAttributes applies last.
     */
    public PointStyle getPointStyle(int seriesIndex, int pointIndex, com.belnevo.sfxnet.System.Object obj) {
        if (this.globalAttributes == null) {
            return null;
        }
        PointStyle sp = this.globalAttributes.getPointStyle().copy();
        if (sp != null && seriesIndex != -1 && pointIndex != -1) {
            int colorIndex = seriesIndex;
            int unusedIndex = 0;
            boolean byPoint;
            if ((this.globalAttributes.getGalleryFlags() & 1L) == 0L) {
                byPoint = sp.hasFlag(65536);
            } else {
                byPoint = true;
            }
            if (byPoint) {
                colorIndex = pointIndex;
            }
            sp.colorIndex = colorIndex;
            sp.color.assign(((IChartInternal)this).getSeriesColor(colorIndex));
            sp.borderColor.assign(GraphicsUtil.getPaletteColor(4, sp.color));
            this.getSeries().applyStyle(seriesIndex, sp);
            this.getPoints().applyStyle(seriesIndex, pointIndex, sp);
            if (this.currentMeasure != null) {
                this.currentMeasure.applyPointStyle(sp);
            }
        }
        PointAttributes pointAttributes = (PointAttributes)obj;
        if (pointAttributes != null && sp != null) {
            pointAttributes.applyTo(sp);
        }
        return sp;
    }

    public void fireUpdated() {
        this.raiseUpdated();
    }

    /**
     * Both indexes negative means nothing was hit, and null is returned.
     */
    public IPointInfo getHitInfo(com.belnevo.sfxnet.System.Object oarg) {
        ItemLocation args = oarg instanceof ItemLocation ? (ItemLocation)oarg : null;
        if (args != null) {
            if (args.series < 0 && args.point < 0) {
                return null;
            }
            return new PointInfo(this, args.series, args.point, !args.isSeriesLegend, args.isSeriesLegend);
        }
        return oarg instanceof IPointInfo ? (IPointInfo)oarg : null;
    }

    /**
     * Each raiser calls its handler chain only when one is attached.
     */
    public void onPrePaint(ResizeEventArgs e) {
        if (this.canRaiseEvents() && this.prePaintHandler != null) {
            this.prePaintHandler.invoke(this, e);
        }
    }

    public void onPostPaint(ResizeEventArgs e) {
        if (this.canRaiseEvents() && this.postPaintHandler != null) {
            this.postPaintHandler.invoke(this, e);
        }
    }

    public void onGetAxisLabel(AxisTextEventArgs e) {
        if (this.canRaiseEvents() && this.axisLabelHandler != null) {
            this.axisLabelHandler.invoke(this, e);
        }
    }

    public void onPrePaintSeries(SeriesPaintEventArgs e) {
        if (this.canRaiseEvents() && this.prePaintSeriesHandler != null) {
            this.prePaintSeriesHandler.invoke(this, e);
        }
    }

    public void onPrePaintMarker(PointEventArgs e) {
        if (this.canRaiseEvents() && this.prePaintMarkerHandler != null) {
            this.prePaintMarkerHandler.invoke(this, e);
        }
    }

    public void onPostPaintMarker(PointEventArgs e) {
        if (this.canRaiseEvents() && this.postPaintMarkerHandler != null) {
            this.postPaintMarkerHandler.invoke(this, e);
        }
    }

    public void onUserScroll(AxisEventArgs e) {
        if (this.canRaiseEvents() && this.userScrollHandler != null) {
            this.userScrollHandler.invoke(this, e);
        }
    }

    public void onUserZoomed(SharedEventArgs e) {
        if (this.canRaiseEvents() && this.userZoomedHandler != null) {
            this.userZoomedHandler.invoke(this, e);
        }
    }

    public void onUserZooming(LineEventArgs e) {
        if (this.canRaiseEvents() && this.userZoomingHandler != null) {
            this.userZoomingHandler.invoke(this, e);
        }
    }

    public void onValueChanging(ValueChangeEventArgs e) {
        if (this.canRaiseEvents() && this.valueChangingHandler != null) {
            this.valueChangingHandler.invoke(this, e);
        }
    }

    public void onValueChanged(ValueChangeEventArgs e) {
        if (this.canRaiseEvents() && this.valueChangedHandler != null) {
            this.valueChangedHandler.invoke(this, e);
        }
    }

    public void onUpdated(UpdateEventArgs e) {
        if (this.canRaiseEvents() && this.updatedHandler != null) {
            this.updatedHandler.invoke(this, e);
        }
    }

    public void onPropertyChanged(PropertyEventArgs e) {
        if (this.canRaiseEvents() && this.propertyHandler != null) {
            this.propertyHandler.invoke(this, e);
        }
    }

    /**
     * Changed is raised first, then ChangedByUser with fresh arguments.
     */
    public void onChanged(EventArgs e) {
        if (this.canRaiseEvents() && this.changedHandler != null) {
            this.changedHandler.invoke(new Object[]{this, e});
        }
        if (this.canRaiseEvents() && this.changedByUserHandler != null) {
            this.changedByUserHandler.invoke(this, new ChangedByUserEventArgs());
        }
    }

    public boolean shouldSerializeBackColor() {
        return !this.backColorBrush.isDefault();
    }

    public boolean shouldSerializeForeColor() {
        return !this.foreColorBrush.isDefault();
    }

    public boolean shouldSerializePlotAreaColor() {
        return !this.plotAreaBrush.isDefault();
    }

    public void resetPlotAreaColor() {
        this.setPlotAreaColor(Color.Empty);
    }

    /**
     * Only the default border (type 18, unmodified) is left out.
     */
    public boolean shouldSerializeBorder() {
        com.belnevo.sfxnet.System.Object object = (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornment();
        ImageBorder image = object instanceof ImageBorder ? (ImageBorder)object : null;
        if (image == null) {
            return true;
        }
        return image.getBorderType() != 18 || image.isModified();
    }

    /**
     * Content is invalidated with a data update before the default border is recreated.
     */
    public void resetBorder() {
        ((ChartDataHandler)this).invalidateContent(true, true);
        this.createDefaultBorder();
    }

    /**
     * Only the default gradient (type 1, no custom colors or angle) is left out.
     */
    public boolean shouldSerializeBackground() {
        com.belnevo.sfxnet.System.Object object = (com.belnevo.sfxnet.System.Object)this.dockableFrame.getAdornmentBack();
        GradientBackground gradient = object instanceof GradientBackground ? (GradientBackground)object : null;
        if (gradient == null) {
            return true;
        }
        return gradient.getGradientType() != 1 || gradient.hasCustomColors() || gradient.hasCustomAngle();
    }

    public void resetBackground() {
        ((ChartDataHandler)this).invalidateContent(true, true);
        this.createDefaultBackground();
    }

    public boolean shouldSerializePageColor() {
        return !this.pageColor.isEmpty();
    }

    public void resetPageColor() {
        this.setPageColor(Color.Empty);
    }

    /**
     * Needs per-series galleries and internal bit 0x4000000 clear.
     */
    public boolean shouldSerializeSeries() {
        return this.hasPerSeriesGallery() && (this.getInternalFlags() & 0x4000000) == 0;
    }

    public boolean shouldSerializePoints() {
        return this.pointAttributesCollection != null && this.pointAttributesCollection.getCount() != 0;
    }

    public boolean shouldSerializeTitles() {
        return this.titleCollection != null && this.titleCollection.getCount() != 0;
    }

    public boolean shouldSerializeConditionalAttributes() {
        return this.conditionalAttributesCollection != null && this.conditionalAttributesCollection.getCount() != 0;
    }

    public boolean shouldSerializeCommands() {
        return this.commandCollection != null;
    }

    public boolean shouldSerializePanes() {
        return this.paneCollection.getCount() > 1;
    }

    public boolean shouldSerializeLegendBox() {
        return this.legendBox != null;
    }

    public boolean shouldSerializeDataGrid() {
        return this.dataGrid != null;
    }

    public boolean shouldSerializeToolBar() {
        return this.toolBar != null;
    }

    public boolean shouldSerializeMenuBar() {
        return this.menuBar != null;
    }

    public boolean shouldSerializeMargins() {
        return !this.margins.isEmpty();
    }

    public void resetMargins() {
        this.margins.reset();
    }

    public boolean shouldSerializeExtensions() {
        return this.extensionCollection != null;
    }

    public boolean shouldSerializeAllSeries() {
        return this.globalAttributes.shouldSerialize();
    }

    /**
     * Only numbered galleries up to 20 whose gallery object is data-bindable.
     */
    public boolean shouldSerializeGallery() {
        int gallery = this.globalAttributes.getChartType();
        return this.getGalleryObj() != null && this.getGalleryObj() instanceof IDataBindable && gallery <= 20;
    }

    public boolean shouldSerializePalette() {
        return !Palette.isDefault(this.getPalette());
    }

    private static void ignorePoint(IPointInfo context) {
    }

    /**
     * Gallery counts above 20 refresh the gallery commands.
     */
    private void refreshAfterLoad() {
        if (this.globalAttributes.getPointStyle().galleryCount > 20) {
            this.updateCommands(0x20000);
        }
        this.update();
        this.draw.reset();
    }

    /**
     * Stores the binary save (format 0) under "Data", which the serialization constructor reads
     * back.
     */
    protected void getObjectData(SerializationInfo info, StreamingContext context) {
        MemoryStream stream = new MemoryStream();
        this.export(0, stream);
        info.addValue("Data", Array.wrap(stream.getBuffer()));
    }

    public void writeObjectData(SerializationInfo info, StreamingContext context) {
        this.getObjectData(info, context.copy());
    }

    public static void serializeDesign(Serializer2 ps, boolean save) {
    }

    public static void serializeVersion(boolean forComponent, Serializer2 ps, String version, int flags) {
    }

    public static void setCompatibility(boolean enabled) {
    }

    public boolean canPaint(GraphicsContext graphics) {
        return true;
    }

    public void beforePaint() {
    }

    public void setPrintDocument(com.belnevo.sfxnet.internal.PrintDocument context) {
    }

    public void raiseUpdated() {
        this.onUpdated(new UpdateEventArgs());
    }

    /**
     * Page Up, Page Down, End, Home and the arrow keys (codes 33 to 40) count as input keys, so
     * onKeyDown receives them for scrolling.
     */
    @Override
    protected boolean isInputKey(int keyCode) {
        if (!super.isInputKey(keyCode)) {
            return keyCode == 37 || keyCode == 39 || keyCode == 38 || keyCode == 40 || keyCode == 34 || keyCode == 33 || keyCode == 35 || keyCode == 36;
        }
        return true;
    }

    /**
     * The data source connects once the control has a handle.
     */
    @Override
    protected void onHandleCreated(EventArgs e) {
        this.getDataSourceSettings().connect();
        super.onHandleCreated(e);
    }

    /**
     * Size changes are not processed while the frame is suspended.
     */
    @Override
    protected void onResize(EventArgs e) {
        if (this.dockableFrame.getSuspendCount() == 0) {
            this.onSizeChanged(e);
        }
        super.onResize(e);
    }

    /**
     * Skipped during teardown. Otherwise children learn the visibility (broadcast 7), and becoming
     * visible with a pending 0x1000 arranges the frame at once.
     */
    @Override
    protected void onVisibleChanged(EventArgs e) {
        super.onVisibleChanged(e);
        if ((this.m_flags & 0x200000) == 0) {
            this.dockableFrame.broadcast(7, com.belnevo.sfxnet.System.Boolean.box(this.isVisible()));
            if (this.isVisible() && (this.scaleInfo.pendingFlags & 0x1000) != 0) {
                GraphicsContext measureContext = this.createChartGraphics();
                this.prepareBackground(measureContext, false);
                ((com.belnevo.sfxnet.internal.IDisposable)measureContext).dispose();
            }
        }
    }

    /**
     * Clicks are not raised in design mode.
     */
    @Override
    protected void onClick(EventArgs e) {
        if (!this.isDesignMode()) {
            super.onClick(e);
        }
    }

    public void setPrintDocument(com.belnevo.sfxnet.internal.PrintDocument context, boolean enable) {
    }

    public String mapLink(String code) {
        return code;
    }

    public String resolveLink(String url, String contentType) {
        return null;
    }

    public String getLink(String code, boolean printing) {
        return null;
    }

    /**
     * Pairs with resume; isSuspended reads the count.
     */
    public void suspend() {
        this.suspendCount++;
    }

    public void resume() {
        this.suspendCount--;
    }

    public boolean isFontSet() {
        return (this.m_flags & 0x10000) != 0;
    }

    /** True when the chart holds a font of its own, set through setFont or read from a file (which leaves isFontSet clear). */
    public boolean hasFont() {
        return this.font != null;
    }

    /**
     * Always passes true to disposeFont, then clears the user-font bit before relayout.
     */
    public void resetFont() {
        GraphicsUtil.FontDisposable info = new GraphicsUtil.FontDisposable(this.font, true);
        GraphicsUtil.disposeFont(info);
        this.font = info.font;
        this.m_flags &= 0xFFFEFFFF;
        this.notifyChange(4096);
    }

    /**
     * The control's back color comes from the brush, control style 139782 is applied, and the draw
     * control is created and added as a child.
     */
    private void initControl() {
        this.setBackColor(this.backColorBrush.getColor(this));
        this.setStyle(139782, true);
        this.draw = new Draw(this);
        this.getControls().Add(this.draw);
    }

    /**
     * The draw control leaves the frame's children and, unless removing, goes back into the
     * controls.
     */
    private void reattachDraw(boolean removing) {
        if (this.dockableFrame != null) {
            this.dockableFrame.clearChildren(removing, this.draw);
        }
        if (!removing) {
            this.getControls().Add(this.draw);
        }
    }

    /**
     * The flags are widened and recorded first, so held updates keep them. With 0x10, 0x20
     * repaints the draw control and the legend (0x100220) and data grid (0x100120) learn through
     * relation 3. Without it, 0x20 repaints the plot unless scaleInfo bit 0x1000; 0x20 with
     * 0x100000 broadcasts 10; otherwise bits 0x200, 0x100, 0x400, 0x800 refresh the legend, grid,
     * toolbar and menu bar; 0x2000 repaints. 0x1000 always repaints, and 0xF0000 updates commands.
     */
    public void notifyChange(int flags) {
        FlagHolder info = new FlagHolder(flags);
        this.processFlags(info);
        int newFlags = info.flags;
        if ((this.m_flags & 0x100000) != 0) {
            return;
        }
        int dataOnly = (newFlags & 0x20) != 0 ? 1 : 0;
        if ((newFlags & 0x10) != 0) {
            int condition = dataOnly != 0 ? 1 : 0;
            if (this.draw != null && dataOnly != 0) {
                this.draw.invalidate();
            }
            if ((newFlags & 0x100220) != 0 && this.legendBox != null) {
                ((VisualItem)this.legendBox).checkRelation(3, Int32.box(condition));
            }
            if ((newFlags & 0x100120) != 0 && this.dataGrid != null) {
                ((VisualItem)this.dataGrid).checkRelation(3, Int32.box(condition));
            }
        } else {
            if (dataOnly != 0 && this.draw != null && (this.scaleInfo.m_flags & 0x1000) == 0) {
                this.draw.invalidate();
            }
            if (dataOnly != 0 && (newFlags & 0x100000) != 0) {
                if (this.dockableFrame != null) {
                    this.dockableFrame.broadcast(10, null);
                }
            } else {
                if ((newFlags & 0x200) != 0 && this.legendBox != null) {
                    this.legendBox.invalidate(true);
                }
                if ((newFlags & 0x100) != 0 && this.dataGrid != null) {
                    this.dataGrid.invalidate(true);
                }
                if ((newFlags & 0x400) != 0 && this.toolBar != null) {
                    this.toolBar.markNeedsRelayout();
                }
                if ((newFlags & 0x800) != 0 && this.menuBar != null) {
                    this.menuBar.markNeedsRelayout();
                }
            }
            if ((newFlags & 0x2000) != 0) {
                this.invalidate();
            }
        }
        if ((newFlags & 0x1000) != 0) {
            this.invalidate();
        }
        if ((newFlags & 0xF0000) != 0) {
            this.updateCommands(newFlags);
        }
    }

    /**
     * Without the modern style the control is opaque; with it, transparent when there is no border
     * or the border has flag 0x10.
     */
    private void updateBorderStyle() {
        int unusedFlags = 0;
        boolean transparent;
        if ((this.styleFlags & 2) == 0) {
            transparent = false;
        } else {
            Adornment2 border = this.dockableFrame.getAdornment();
            transparent = border == null || (border.getFlags() & 0x10) != 0;
        }
        this.setStyle(131072, transparent);
    }

    /**
     * The draw control follows the modern style unless style 1024 is set, children are told
     * (broadcast 5), and the border transparency is recomputed.
     */
    private void updateFlatStyle() {
        boolean modern = (this.styleFlags & 2) != 0;
        this.draw.setStyle(131072, modern && !this.hasStyle(1024));
        this.dockableFrame.broadcast(5, com.belnevo.sfxnet.System.Boolean.box(modern));
        this.updateBorderStyle();
    }

    /**
     * Refreshes scale information and clears the pending 0x1000 and 0x4000000 bits before
     * arranging the frame. A trial license adds arrange flag 0x10, and comp adds 1.
     */
    private void prepareBackground(GraphicsContext graphics, boolean comp) {
        this.scaleInfo.refresh();
        this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags & 0xFBFFEFFF;
        int flags = 0x4000;
        if (this.licenseState.isTrial()) {
            flags |= 0x10;
        }
        if (comp) {
            flags |= 1;
        }
        this.dockableFrame.arrange(graphics, flags);
    }

    private com.belnevo.sfxnet.internal.Rectangle getDrawBounds() {
        return this.draw.getClientRectangle();
    }

    public String formatLabel(String pattern, int type, int seriesIndex, int pointIndex, int options) {
        return this.formatLabel(pattern, type, seriesIndex, pointIndex, options, null);
    }

    /**
     * Walks up the parents: the first explicit setting decides, 1 giving 1572864 (0x180000) and 0
     * giving 0, while other values defer to the parent. Without permission, or with no decision,
     * the answer is 0.
     */
    public int getMessageBoxOptions() {
        try {
            for (com.belnevo.sfxnet.internal.Control ctrl = this; ctrl != null; ctrl = ctrl.getParent()) {
                int rightToLeft = ctrl.getRightToLeft();
                if (rightToLeft == 1) {
                    return 1572864;
                }
                if (rightToLeft == 0) {
                    return 0;
                }
            }
            return 0;
        }
        catch (SecurityException e) {
            return 0;
        }
    }

    public void showMessage(String text, String caption) {
        MessageBox.show(text, caption, 0, 16, 0, this.getMessageBoxOptions());
    }

    /**
     * The outcome is also recorded in m_flags bit 0x2000000.
     */
    public boolean checkClipboardPermission() {
        try {
            new com.belnevo.sfxnet.internal.UIPermission(2).demand();
            this.m_flags |= 0x2000000;
            return true;
        }
        catch (SecurityException ex) {
            this.m_flags &= 0xFDFFFFFF;
            return false;
        }
    }

    /**
     * Shared static instances built on first request: kind 1 a marker style (border 2, marker 4),
     * 2 a plain one, 5 a line of width 2 or one that also draws between segments, chosen by the
     * highlight's indexOfValue. Other kinds give null.
     */
    public static PointAttributes getSpecialPointAttributes(int kind, com.belnevo.sfxnet.System.Object obj) {
        switch (kind) {
            case 1:
                if (markerPointAttributes == null) {
                    markerPointAttributes = new PointAttributes();
                    markerPointAttributes.getBorderAttributes().setWidth((short)2);
                    markerPointAttributes.setMarkerSize((short)4);
                }
                return markerPointAttributes;
            case 2:
                if (defaultPointAttributes == null) {
                    defaultPointAttributes = new PointAttributes();
                }
                return defaultPointAttributes;
            case 5:
                {
                    int fixedWidth = 0;
                    HighlightAttributes highlight = obj instanceof HighlightAttributes ? (HighlightAttributes)obj : null;
                    if (highlight != null) {
                        fixedWidth = highlight.indexOfValue(0, new PointState()) != 1 ? 1 : 0;
                    }
                    if (fixedWidth != 0) {
                        if (widePointAttributes == null) {
                            widePointAttributes = new PointAttributes();
                            widePointAttributes.getLineAttributes().setWidth((short)2);
                        }
                        return widePointAttributes;
                    }
                    if (betweenPointAttributes == null) {
                        betweenPointAttributes = new PointAttributes();
                        betweenPointAttributes.getLineAttributes().setBetweenSegments(true);
                        betweenPointAttributes.getLineAttributes().setWidth((short)2);
                    }
                    return betweenPointAttributes;
                }
            default:
                return null;
        }
    }

    /**
     * Does nothing while highlight is disabled; otherwise sets the item and takes a slot
     * (getSlotCount(1)) that endHighlight gives back.
     */
    public void highlightPoint(IPointInfo arg) {
        HighlightAttributes hl = this.highlightAttributes;
        if (!this.highlightAttributes.isActive()) {
            return;
        }
        hl.setItem((HitResult) arg, 0x200000);
        this.highlighting = true;
        hl.getSlotCount(1);
        if (this.commandsUI != null) {
            this.commandsUI.zoomReset = true;
        }
    }

    /**
     * Acts once per highlightPoint; with apply the highlighted object is cleared.
     */
    public void endHighlight(boolean apply) {
        if (!this.highlighting) {
            return;
        }
        this.highlighting = false;
        HighlightAttributes hl = this.highlightAttributes;
        hl.getSlotCount(-1);
        if (apply) {
            hl.clearObject(null);
        }
    }

    private GraphicsContext createChartGraphics() {
        return new GraphicsWrapper(super.createGraphics());
    }

    public void showToolTip(com.belnevo.sfxnet.internal.Point location, IPointInfo arg, boolean inside) {
        this.draw.showToolTip(location.copy(), arg, inside);
    }

    public void focusChart() {
        this.focus();
    }

    /**
     * The data grid repaints when it is available.
     */
    public void updateSelection(int rows, long flags, boolean selected, boolean visible, int group) {
        this.draw.updateSelection(rows, flags, selected, visible, group);
        if (ChartCommands.isAvailable(this.dataGrid)) {
            this.dataGrid.invalidate(true);
        }
    }

    public void updateSeriesSelection(int series, boolean regression, boolean x) {
        this.draw.updateSeriesSelection(series, regression, x);
    }

    public PropertyDescriptorCollection getItemProperties(com.belnevo.sfxnet.System.Object dataSource) {
        DataCursor source = DataSourceSettings.createDataProvider(dataSource, this);
        if (source == null) {
            return null;
        }
        return source.getProperties();
    }

    /**
     * With updated, either a full update (67112960, 0x4001000) or only placement (4096, 0x1000);
     * without it, a repaint (0x102020).
     */
    public void invalidateContent(boolean updated, boolean updateData) {
        if (updated) {
            this.notifyChange(updateData ? 67112960 : 4096);
        } else {
            this.notifyChange(0x102020);
        }
    }

    /**
     * The frame's border adornment changed: with dirty the layout is measured again, as a border's
     * type change asks through invalidateContent.
     */
    public void setDirty2(boolean dirty) {
        this.invalidateContent(dirty, dirty);
    }

    /**
     * Same choice as the updated branch of invalidateContent.
     */
    public void invalidateData(boolean dataUpdate) {
        this.notifyChange(dataUpdate ? 67112960 : 4096);
    }

    public com.belnevo.sfxnet.internal.Graphics2 getDrawGraphics() {
        if (this.draw != null) {
            return this.draw.createGraphics();
        }
        return null;
    }

    /**
     * Ignored while updates are held. An empty rectangle repaints the whole draw control.
     */
    @Override
    public void invalidate(com.belnevo.sfxnet.internal.Rectangle rect) {
        if ((this.m_flags & 0x100000) != 0) {
            return;
        }
        if (rect.isEmpty()) {
            this.draw.invalidate();
        } else {
            this.draw.invalidate(rect.copy());
        }
        this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags | 0x20;
    }

    /**
     * The chart painted again as a whole paints its plot again too (0x20, as invalidate(rect)
     * marks it): the titles are painted there.
     */
    @Override
    public void invalidate() {
        this.scaleInfo.pendingFlags = this.scaleInfo.pendingFlags | 0x20;
        super.invalidate();
    }

    /**
     * Stage 0 notifies 31 (0x1F); 1 moves the draw control to the snapshot bounds; 2 measures into
     * the snapshot, taking XOR mode from args bit 0x1000; 3 asks for relayout.
     */
    public void onFrameEvent(ViewStateEventArgs args, int stage) {
        switch (stage) {
            case 0:
                this.notifyChange(31);
                break;
            case 1:
                this.draw.setBounds(args.snapshot.getX(), args.snapshot.getY(), args.snapshot.getWidth(), args.snapshot.getHeight());
                this.notifyChange(0x2010);
                break;
            case 2:
                {
                    this.notifyChange(16);
                    PaintContext context = new PaintContext(args.source, (args.m_flags & 0x1000) != 0, args.snapshot);
                    this.measure(context);
                    args.snapshot.assign(context.bounds);
                    break;
                }
            case 3:
                this.notifyChange(16);
                break;
            default:
                break;
        }
    }

    /**
     * Each raise method forwards a plot mouse event to the matching chart event.
     */
    public void raiseMouseDown(SeriesPointEventArgs arg) {
        this.onMouseDown(arg);
    }

    public void raiseMouseMove(SeriesPointEventArgs arg) {
        this.onMouseMove(arg);
    }

    public void raiseMouseUp(SeriesPointEventArgs arg) {
        this.onMouseUp(arg);
    }

    public void raiseMouseClick(SeriesPointEventArgs arg) {
        this.onMouseClick(arg);
    }

    public void raiseMouseDoubleClick(SeriesPointEventArgs arg) {
        this.onMouseDoubleClick(arg);
    }

    /**
     * Recorded for isHovering.
     */
    @Override
    public void onMouseHover(EventArgs e) {
        this.hovering = true;
        super.onMouseHover(e);
    }

    @Override
    public void onMouseLeave(EventArgs e) {
        this.hovering = false;
        super.onMouseLeave(e);
    }

    /**
     * A keyboard extension (method 2, true) can take the focus change; the base is then not
     * called.
     */
    @Override
    protected void onEnter(EventArgs e) {
        if (this.extensionCollection != null && this.extensionCollection.invoke(3, IKeyboardXMethod.Underlying.fromInt(2), new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.Boolean.box(true)})) {
            return;
        }
        super.onEnter(e);
    }

    /**
     * Same as onEnter with false for the focus loss.
     */
    @Override
    protected void onLeave(EventArgs e) {
        if (this.extensionCollection != null && this.extensionCollection.invoke(3, IKeyboardXMethod.Underlying.fromInt(2), new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.Boolean.box(false)})) {
            return;
        }
        super.onLeave(e);
    }

    /**
     * Every 120 units of wheel delta scroll the X axis by one; the direction is reversed for
     * horizontal charts. Example: a delta of -240 scrolls by +2 on a vertical chart.
     */
    @Override
    protected void onMouseWheel(MouseEventArgs e) {
        super.onMouseWheel(e);
        if (this.scaleInfo.horizontal) {
            this.getAxisX().setScrollPosition(this.getAxisX().getScrollPosition() + e.getDelta() / 120);
        } else {
            this.getAxisX().setScrollPosition(this.getAxisX().getScrollPosition() - e.getDelta() / 120);
        }
        this.onUserScroll(new AxisEventArgs(this.getAxisX()));
    }

    /**
     * Extensions get the key first, then the base handlers. An active highlight takes the keys;
     * otherwise they scroll. Page keys move by a page in axis units, End to the end of the scroll
     * range, Home to 0 and the arrows by one. Horizontal charts swap the X and Y steps, and each
     * moved axis raises UserScroll.
     */
    @Override
    protected void onKeyDown(KeyEventArgs e) {
        if (this.extensionCollection != null && this.extensionCollection.invoke(3, IKeyboardXMethod.Underlying.fromInt(0), new com.belnevo.sfxnet.System.Object[]{e})) {
            return;
        }
        super.onKeyDown(e);
        int deltaX = 0;
        int deltaY = 0;
        if (e.isHandled()) {
            return;
        }
        if (this.highlightAttributes.isActive()) {
            this.highlightAttributes.handleKey(true, e, this.draw);
            return;
        }
        switch (e.getKeyCode()) {
            case 33:
                // Example: a 300-pixel page at 20 pixels per unit pages by 15.
                deltaX = -(int)(this.scaleInfo.pageSize / this.getAxisX().getPixelsPerUnit());
                break;
            case 34:
                deltaX = (int)(this.scaleInfo.pageSize / this.getAxisX().getPixelsPerUnit());
                break;
            case 35:
                deltaX = this.getAxisX().getScrollSize() - this.getAxisX().getScrollPosition();
                break;
            case 36:
                deltaX = -this.getAxisX().getScrollPosition();
                break;
            case 37:
                deltaX = -1;
                break;
            case 38:
                deltaY = 1;
                break;
            case 39:
                deltaX = 1;
                break;
            case 40:
                deltaY = -1;
                break;
            default:
                break;
        }
        if (this.scaleInfo.horizontal) {
            GraphicsUtil.IntPair offset = new GraphicsUtil.IntPair(deltaX, deltaY);
            GraphicsUtil.swapInts(offset);
            deltaX = offset.first;
            deltaY = offset.second;
        }
        if (deltaX != 0) {
            this.getAxisX().setScrollPosition(this.getAxisX().getScrollPosition() + deltaX);
            this.onUserScroll(new AxisEventArgs(this.getAxisX()));
        }
        if (deltaY != 0) {
            this.getAxisY().setScrollPosition(this.getAxisY().getScrollPosition() + deltaY);
            this.onUserScroll(new AxisEventArgs(this.getAxisY()));
        }
    }

    /**
     * As in onKeyDown, an extension can take the key; an active highlight is told of the release.
     */
    @Override
    protected void onKeyUp(KeyEventArgs e) {
        if (this.extensionCollection != null && this.extensionCollection.invoke(3, IKeyboardXMethod.Underlying.fromInt(1), new com.belnevo.sfxnet.System.Object[]{e})) {
            return;
        }
        super.onKeyUp(e);
        if (this.highlightAttributes.isActive()) {
            this.highlightAttributes.handleKey(false, e, this.draw);
        }
    }

    /**
     * Auto-save writes the personalization when the chart is dirty, unless the handle is only
     * being recreated.
     */
    @Override
    protected void onHandleDestroyed(EventArgs e) {
        if (this.personalizeAttributes.isAutoSave() && this.isDirty() && !this.isRecreatingHandle()) {
            this.personalizeAttributes.saveToFile(); // writes the settings
        }
        super.onHandleDestroyed(e);
    }

    /**
     * The frame is arranged without graphics before the base raises SizeChanged.
     */
    @Override
    protected void onSizeChanged(EventArgs e) {
        this.dockableFrame.arrange(null, 1);
        super.onSizeChanged(e);
        this.notifyChange(4096);
    }

    /**
     * On screen the chart and the controls it draws (the plot) are painted between PrePaint, which
     * can take over the painting, and PostPaint, both with the graphics of the whole chart.
     */
    @Override
    public void paintGraphics(java.awt.Graphics2D g) {
        // The handlers get the size the chart paints at (a component painted before it is laid out).
        this.takePeerSize();
        ResizeEventArgs paintArgs = new ResizeEventArgs(com.belnevo.sfxnet.internal.Graphics2.fromGraphics2D(g), this.getWidth(), this.getHeight());
        this.onPrePaint(paintArgs);
        if (!paintArgs.isHandled()) {
            super.paintGraphics(g);
        }
        paintArgs.setHandled(false);
        this.onPostPaint(paintArgs);
    }

    /**
     * Nothing is painted while loading. A pending 0x1000 arranges the frame first, with comp when
     * 0x4000000 is pending as well.
     */
    protected void onPaint(PaintEventArgs e) {
        if (this.isLoading()) {
            return;
        }
        GraphicsWrapper measureContext = new GraphicsWrapper(e.getGraphics());
        com.belnevo.sfxnet.internal.Rectangle measureBounds = this.getClientRectangle().copy();
        if ((this.scaleInfo.pendingFlags & 0x1000) != 0) {
            this.prepareBackground(measureContext, (this.scaleInfo.pendingFlags & 0x4001000) == 67112960);
        }
        IDockFrame.ScreenPaintRequest paintRequest = new IDockFrame.ScreenPaintRequest(measureContext, measureBounds, 18);
        this.dockableFrame.paintScreen(paintRequest);
        measureBounds.assign(paintRequest.bounds);
    }

    public void OnBackParentChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e) {
        this.invalidate();
    }

    /**
     * Moves the BackColorChanged subscription to the new parent, since the page color can follow
     * it, then repaints.
     */
    @Override
    protected void onParentChanged(EventArgs e) {
        try {
            if (this.parentControl != null) {
                this.parentControl.removeBackColorChanged(this.parentBackColorHandler);
                this.parentControl = null;
            }
            if (this.getParent() != null) {
                if (this.parentBackColorHandler == null) {
                    this.parentBackColorHandler = new EventHandler(this, "OnBackParentChanged");
                }
                this.getParent().addBackColorChanged(this.parentBackColorHandler);
                this.parentControl = this.getParent();
            } else if (this.parentControl != null) {
                this.parentControl.removeBackColorChanged(this.parentBackColorHandler);
                this.parentControl = null;
            }
            this.invalidate();
        }
        catch (SecurityException ex) {
            // parent not accessible
        }
    }

    /**
     * Skipped in design mode. The first modification loads the personalization when auto-load is
     * on and it is not loaded yet, then marks the chart dirty.
     */
    public void setModified() {
        if (this.getDesignMode()) {
            return;
        }
        if ((this.m_flags & 0x20000) == 0) {
            if (!this.personalizeAttributes.isLoaded() && this.personalizeAttributes.isAutoLoad()) {
                this.personalizeAttributes.loadFromFile(); // reads the settings
            }
            this.m_flags |= 0x20000;
        }
    }

    public void clearModified() {
        this.m_flags &= 0xFFFDFFFF;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * Format numbers are those of exportTo.
     */
    public void export(int format, Stream stream) {
        this.exportTo(format, stream);
    }

    /**
     * Text is exported as UTF-8 without a byte-order mark and decoded back into a string; bitmap
     * and metafile are rendered in memory and placed on the clipboard. Other formats throw.
     */
    public void copyToClipboard(int format) {
        switch (format) {
            case 3:
                {
                    MemoryStream temp = new MemoryStream();
                    this.exportText(temp, new UTF8Encoding(false, false));
                    char[] chars = new UTF8Encoding(false, false).getChars(temp.toArray());
                    com.belnevo.sfxnet.internal.StringBuilder sb = new com.belnevo.sfxnet.internal.StringBuilder(chars.length);
                    sb.append(chars);
                    Clipboard.setDataObject(new com.belnevo.sfxnet.internal.DataObject(com.belnevo.sfxnet.internal.DataFormats.TEXT, sb), true);
                    temp.close();
                    break;
                }
            case 4:
                {
                    Bitmap bitmap = this.exportBitmap((Stream)null);
                    Clipboard.setDataObject(new com.belnevo.sfxnet.internal.DataObject(com.belnevo.sfxnet.internal.DataFormats.BITMAP, bitmap), true);
                    bitmap.dispose();
                    break;
                }
            case 5:
                Clipboard.setDataObject(new com.belnevo.sfxnet.internal.DataObject("EnhancedMetafile", this.exportMetafile((Stream)null)), true);
                break;
            default:
                throw new com.belnevo.sfxnet.internal.InvalidEnumArgumentException(com.belnevo.sfxnet.System.String.format(this.getCulture(), "Format not supported for the Clipboard ({0})", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(FileFormat.Underlying.fromInt(format).toString())}));
        }
    }

    /**
     * With relative, x and y are chart coordinates and are shifted into the child found there;
     * otherwise they are taken in the draw control. A child that is an IViewPanel supplies its hit
     * target; any other uses the draw control.
     */
    public SeriesPointEventArgs hitTest(int x, int y, boolean relative) {
        com.belnevo.sfxnet.internal.Control ctl = null;
        if (relative) {
            com.belnevo.sfxnet.internal.Point absPos = new com.belnevo.sfxnet.internal.Point(x, y);
            try {
                ctl = this.getChildAtPoint(absPos.copy());
            }
            catch (SecurityException e) {
                // child lookup not permitted
            }
            if (ctl != null) {
                x -= ctl.getLeft();
                y -= ctl.getTop();
            }
        } else {
            ctl = this.draw;
        }
        MouseEventArgs args = new MouseEventArgs(0x100000, 1, x, y, 0);
        IViewPanel panel = ctl instanceof IViewPanel ? (IViewPanel)ctl : null;
        Object placeholder = null;
        IHitTestable target;
        if (panel != null) {
            target = panel.getHitTestable();
        } else {
            target = this.draw;
        }
        HitResult hit = target.getHitResult(x, y);
        return new SeriesPointEventArgs(args, (com.belnevo.sfxnet.internal.BindingSourceHost) ctl, hit);
    }

    public SeriesPointEventArgs hitTest(int x, int y) {
        return this.hitTest(x, y, false);
    }

    /**
     * The hit at x, y of the plot control's space (where markerToPixel and the mouse events put
     * a point): in whichever of the chart's parts (the plot, the legend, a toolbar) lies there.
     */
    public SeriesPointEventArgs hitTestDefault(int x, int y) {
        return this.hitTest(x + this.draw.getLeft(), y + this.draw.getTop(), true);
    }

    public void updateLayout() {
        this.measureLayout();
    }

    public boolean showProperties(com.belnevo.sfxnet.System.Object oarg, int mainTab) {
        return PropertyFrame.showDialog(this.draw, this, oarg instanceof ChartContext ? (ChartContext)oarg : null, mainTab, this.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)));
    }

    /**
     * Parts are released only for an explicit dispose; the parent subscription is removed either
     * way.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            this.releaseResources();
        }
        if (this.parentControl != null) {
            this.parentControl.removeBackColorChanged(this.parentBackColorHandler);
            this.parentControl = null;
        }
        super.dispose(disposing);
    }

    protected void onSystemColorsChanged(EventArgs e) {
        this.notifyChange(4096);
    }

    /**
     * A focus request that is not permitted answers false.
     */
    @Override
    public boolean focus() {
        try {
            return super.focus();
        }
        catch (SecurityException ex) {
            return false;
        }
    }

    /**
     * Repaint of plot, legend and grid is requested before the base refresh.
     */
    @Override
    public void refresh() {
        this.notifyChange(0x102020);
        super.refresh();
    }

    public void onHighlight(IPointInfo data) {
        if (this.canRaiseEvents() && this.highlightHandler != null) {
            this.highlightHandler.invoke(this, new ChartItem((HitResult) data));
        }
    }

    public void onMouseClick(SeriesPointEventArgs arg) {
        if (this.canRaiseEvents() && this.mouseClickHandler != null) {
            this.mouseClickHandler.invoke(this, arg);
        }
    }

    public void onMouseDoubleClick(SeriesPointEventArgs arg) {
        if (this.canRaiseEvents() && this.mouseDoubleClickHandler != null) {
            this.mouseDoubleClickHandler.invoke(this, arg);
        }
    }

    public void onMouseDown(SeriesPointEventArgs arg) {
        if (this.canRaiseEvents() && this.mouseDownHandler != null) {
            this.mouseDownHandler.invoke(this, arg);
        }
    }

    public void onMouseMove(SeriesPointEventArgs arg) {
        if (this.canRaiseEvents() && this.mouseMoveHandler != null) {
            this.mouseMoveHandler.invoke(this, arg);
        }
    }

    public void onMouseUp(SeriesPointEventArgs arg) {
        if (this.canRaiseEvents() && this.mouseUpHandler != null) {
            this.mouseUpHandler.invoke(this, arg);
        }
    }

    public void onPostPaintSeries(SeriesPaintEventArgs e) {
        if (this.canRaiseEvents() && this.postPaintSeriesHandler != null) {
            this.postPaintSeriesHandler.invoke(this, e);
        }
    }

    public void onContextMenu(ContextMenuEventArgs e) {
        if (this.canRaiseEvents() && this.contextMenuHandler != null) {
            this.contextMenuHandler.invoke(this, e);
        }
    }

    /**
     * Takes every field from source. Parts are shared by reference, while the color settings, page
     * color, culture holder and export size are copied into this chart's own objects.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((Chart)source);
        this.dataValues = ((Chart)source).dataValues;
        this.activeDataValues = ((Chart)source).activeDataValues;
        this.dataSourceSettings = ((Chart)source).dataSourceSettings;
        this.margins = ((Chart)source).margins;
        this.styleFlags = ((Chart)source).styleFlags;
        this.allowChangeFlags = ((Chart)source).allowChangeFlags;
        this.antialiasingFlags = ((Chart)source).antialiasingFlags;
        this.zoomed = ((Chart)source).zoomed;
        this.backColorBrush.copyFrom(((Chart)source).backColorBrush);
        this.plotAreaBrush.copyFrom(((Chart)source).plotAreaBrush);
        this.foreColorBrush.copyFrom(((Chart)source).foreColorBrush);
        this.pageColor.assign(((Chart)source).pageColor);
        this.palette = ((Chart)source).palette;
        this.axesStyle = ((Chart)source).axesStyle;
        this.m_flags = ((Chart)source).m_flags;
        this.toolTipFormat = ((Chart)source).toolTipFormat;
        this.dirtyFlags = ((Chart)source).dirtyFlags;
        this.templateMask = ((Chart)source).templateMask;
        this.cultureHolder.copyFrom(((Chart)source).cultureHolder);
        this.view3D = ((Chart)source).view3D;
        this.licenseState = ((Chart)source).licenseState;
        this.stringTable = ((Chart)source).stringTable;
        this.scaleInfo = ((Chart)source).scaleInfo;
        this.currentMeasure = ((Chart)source).currentMeasure;
        this.insideBackObject = ((Chart)source).insideBackObject;
        this.axesXCollection = ((Chart)source).axesXCollection;
        this.globalAttributes = ((Chart)source).globalAttributes;
        this.seriesAttributesCollection = ((Chart)source).seriesAttributesCollection;
        this.pointAttributesCollection = ((Chart)source).pointAttributesCollection;
        this.titleCollection = ((Chart)source).titleCollection;
        this.paneCollection = ((Chart)source).paneCollection;
        this.highlightAttributes = ((Chart)source).highlightAttributes;
        this.conditionalAttributesCollection = ((Chart)source).conditionalAttributesCollection;
        this.randomData = ((Chart)source).randomData;
        this.personalizeAttributes = ((Chart)source).personalizeAttributes;
        this.extensionCollection = ((Chart)source).extensionCollection;
        this.printer = ((Chart)source).printer;
        this.font = ((Chart)source).font;
        this.legendBox = ((Chart)source).legendBox;
        this.dataGrid = ((Chart)source).dataGrid;
        this.dockableFrame = ((Chart)source).dockableFrame;
        this.commandCollection = ((Chart)source).commandCollection;
        this.toolBar = ((Chart)source).toolBar;
        this.menuBar = ((Chart)source).menuBar;
        this.commandsUI = ((Chart)source).commandsUI;
        this.schemeNames = ((Chart)source).schemeNames;
        this.stringOverrides = ((Chart)source).stringOverrides;
        this.codePage = ((Chart)source).codePage;
        this.backupState = ((Chart)source).backupState;
        this.cachedPanels = ((Chart)source).cachedPanels;
        this.suspendCount = ((Chart)source).suspendCount;
        this.draw = ((Chart)source).draw;
        this.clipBounds.assign(((Chart)source).clipBounds);
        this.highlighting = ((Chart)source).highlighting;
        this.parentControl = ((Chart)source).parentControl;
        this.parentBackColorHandler = ((Chart)source).parentBackColorHandler;
        return this;
    }

    /**
     * The base defaults are restored and the value fields recreated.
     */
    @Override
    public void resetDefaults() {
        super.resetDefaults();
        this.initValueFields();
    }

    /**
     * Recreates the value-like fields that copyFrom assigns into.
     */
    public void initValueFields() {
        this.backColorBrush = new ColorSetting();
        this.plotAreaBrush = new ColorSetting();
        this.foreColorBrush = new ColorSetting();
        this.pageColor = new Color();
        this.cultureHolder = new CultureHolder();
        this.clipBounds = new Size();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Each event keeps one combined handler chain; add combines the handler in and remove takes it
     * out.
     */
    private CustomPaintEventHandler prePaintHandler = null;

    public void addPrePaint(CustomPaintEventHandler value) {
        this.prePaintHandler = (CustomPaintEventHandler)CustomPaintEventHandler.combine(this.prePaintHandler, value);
    }

    public void removePrePaint(CustomPaintEventHandler value) {
        this.prePaintHandler = (CustomPaintEventHandler)CustomPaintEventHandler.remove(this.prePaintHandler, value);
    }

    private CustomPaintEventHandler postPaintHandler = null;

    public void addPostPaint(CustomPaintEventHandler value) {
        this.postPaintHandler = (CustomPaintEventHandler)CustomPaintEventHandler.combine(this.postPaintHandler, value);
    }

    public void removePostPaint(CustomPaintEventHandler value) {
        this.postPaintHandler = (CustomPaintEventHandler)CustomPaintEventHandler.remove(this.postPaintHandler, value);
    }

    private AxisLabelEventHandler axisLabelHandler = null;

    public void addGetAxisLabel(AxisLabelEventHandler value) {
        this.axisLabelHandler = (AxisLabelEventHandler)AxisLabelEventHandler.combine(this.axisLabelHandler, value);
    }

    public void removeGetAxisLabel(AxisLabelEventHandler value) {
        this.axisLabelHandler = (AxisLabelEventHandler)AxisLabelEventHandler.remove(this.axisLabelHandler, value);
    }

    private SeriesPaintEventHandler prePaintSeriesHandler = null;

    public void addPrePaintSeries(SeriesPaintEventHandler value) {
        this.prePaintSeriesHandler = (SeriesPaintEventHandler)SeriesPaintEventHandler.combine(this.prePaintSeriesHandler, value);
    }

    public void removePrePaintSeries(SeriesPaintEventHandler value) {
        this.prePaintSeriesHandler = (SeriesPaintEventHandler)SeriesPaintEventHandler.remove(this.prePaintSeriesHandler, value);
    }

    private MarkerPaintEventHandler prePaintMarkerHandler = null;

    public void addPrePaintMarker(MarkerPaintEventHandler value) {
        this.prePaintMarkerHandler = (MarkerPaintEventHandler)MarkerPaintEventHandler.combine(this.prePaintMarkerHandler, value);
    }

    public void removePrePaintMarker(MarkerPaintEventHandler value) {
        this.prePaintMarkerHandler = (MarkerPaintEventHandler)MarkerPaintEventHandler.remove(this.prePaintMarkerHandler, value);
    }

    private MarkerPaintEventHandler postPaintMarkerHandler = null;

    public void addPostPaintMarker(MarkerPaintEventHandler value) {
        this.postPaintMarkerHandler = (MarkerPaintEventHandler)MarkerPaintEventHandler.combine(this.postPaintMarkerHandler, value);
    }

    public void removePostPaintMarker(MarkerPaintEventHandler value) {
        this.postPaintMarkerHandler = (MarkerPaintEventHandler)MarkerPaintEventHandler.remove(this.postPaintMarkerHandler, value);
    }

    private PropertyEventHandler propertyHandler = null;

    public void addPropertyChanged(PropertyEventHandler value) {
        this.propertyHandler = (PropertyEventHandler)PropertyEventHandler.combine(this.propertyHandler, value);
    }

    public void removePropertyChanged(PropertyEventHandler value) {
        this.propertyHandler = (PropertyEventHandler)PropertyEventHandler.remove(this.propertyHandler, value);
    }

    private ValueChangeEventHandler valueChangingHandler = null;

    public void addValueChanging(ValueChangeEventHandler value) {
        this.valueChangingHandler = (ValueChangeEventHandler)ValueChangeEventHandler.combine(this.valueChangingHandler, value);
    }

    public void removeValueChanging(ValueChangeEventHandler value) {
        this.valueChangingHandler = (ValueChangeEventHandler)ValueChangeEventHandler.remove(this.valueChangingHandler, value);
    }

    private ValueChangeEventHandler valueChangedHandler = null;

    public void addValueChanged(ValueChangeEventHandler value) {
        this.valueChangedHandler = (ValueChangeEventHandler)ValueChangeEventHandler.combine(this.valueChangedHandler, value);
    }

    public void removeValueChanged(ValueChangeEventHandler value) {
        this.valueChangedHandler = (ValueChangeEventHandler)ValueChangeEventHandler.remove(this.valueChangedHandler, value);
    }

    private UpdateEventHandler updatedHandler = null;

    public void addUpdated(UpdateEventHandler value) {
        this.updatedHandler = (UpdateEventHandler)UpdateEventHandler.combine(this.updatedHandler, value);
    }

    public void removeUpdated(UpdateEventHandler value) {
        this.updatedHandler = (UpdateEventHandler)UpdateEventHandler.remove(this.updatedHandler, value);
    }

    private ScrollEventHandler userScrollHandler = null;

    public void addUserScroll(ScrollEventHandler value) {
        this.userScrollHandler = (ScrollEventHandler)ScrollEventHandler.combine(this.userScrollHandler, value);
    }

    public void removeUserScroll(ScrollEventHandler value) {
        this.userScrollHandler = (ScrollEventHandler)ScrollEventHandler.remove(this.userScrollHandler, value);
    }

    private ZoomedEventHandler userZoomedHandler = null;

    public void addUserZoomed(ZoomedEventHandler value) {
        this.userZoomedHandler = (ZoomedEventHandler)ZoomedEventHandler.combine(this.userZoomedHandler, value);
    }

    public void removeUserZoomed(ZoomedEventHandler value) {
        this.userZoomedHandler = (ZoomedEventHandler)ZoomedEventHandler.remove(this.userZoomedHandler, value);
    }

    private ZoomingEventHandler userZoomingHandler = null;

    public void addUserZooming(ZoomingEventHandler value) {
        this.userZoomingHandler = (ZoomingEventHandler)ZoomingEventHandler.combine(this.userZoomingHandler, value);
    }

    public void removeUserZooming(ZoomingEventHandler value) {
        this.userZoomingHandler = (ZoomingEventHandler)ZoomingEventHandler.remove(this.userZoomingHandler, value);
    }

    private EventHandler changedHandler = null;

    public void addChanged(EventHandler value) {
        this.changedHandler = (EventHandler)EventHandler.combine(this.changedHandler, value);
    }

    public void removeChanged(EventHandler value) {
        this.changedHandler = (EventHandler)EventHandler.remove(this.changedHandler, value);
    }

    private HighlightHandler highlightHandler = null;

    public void addHighlight(HighlightHandler value) {
        this.highlightHandler = (HighlightHandler)HighlightHandler.combine(this.highlightHandler, value);
    }

    public void removeHighlight(HighlightHandler value) {
        this.highlightHandler = (HighlightHandler)HighlightHandler.remove(this.highlightHandler, value);
    }

    /**
     * The Highlighting event: the handlers get the item that the highlight moves to.
     */
    public void addHighlightingRelay(HighlightHandler value) {
        this.highlightAttributes.addHandler(value);
    }

    public void removeHighlightingRelay(HighlightHandler value) {
        this.highlightAttributes.removeHandler(value);
    }

    private HitTestEventHandler mouseClickHandler = null;

    public void addMouseClick(HitTestEventHandler value) {
        this.mouseClickHandler = (HitTestEventHandler)HitTestEventHandler.combine(this.mouseClickHandler, value);
    }

    public void removeMouseClick(HitTestEventHandler value) {
        this.mouseClickHandler = (HitTestEventHandler)HitTestEventHandler.remove(this.mouseClickHandler, value);
    }

    private HitTestEventHandler mouseDoubleClickHandler = null;

    public void addMouseDoubleClick(HitTestEventHandler value) {
        this.mouseDoubleClickHandler = (HitTestEventHandler)HitTestEventHandler.combine(this.mouseDoubleClickHandler, value);
    }

    public void removeMouseDoubleClick(HitTestEventHandler value) {
        this.mouseDoubleClickHandler = (HitTestEventHandler)HitTestEventHandler.remove(this.mouseDoubleClickHandler, value);
    }

    private HitTestEventHandler mouseDownHandler = null;

    public void addMouseDown(HitTestEventHandler value) {
        this.mouseDownHandler = (HitTestEventHandler)HitTestEventHandler.combine(this.mouseDownHandler, value);
    }

    public void removeMouseDown(HitTestEventHandler value) {
        this.mouseDownHandler = (HitTestEventHandler)HitTestEventHandler.remove(this.mouseDownHandler, value);
    }

    private HitTestEventHandler mouseMoveHandler = null;

    public void addMouseMove(HitTestEventHandler value) {
        this.mouseMoveHandler = (HitTestEventHandler)HitTestEventHandler.combine(this.mouseMoveHandler, value);
    }

    public void removeMouseMove(HitTestEventHandler value) {
        this.mouseMoveHandler = (HitTestEventHandler)HitTestEventHandler.remove(this.mouseMoveHandler, value);
    }

    private HitTestEventHandler mouseUpHandler = null;

    public void addMouseUp(HitTestEventHandler value) {
        this.mouseUpHandler = (HitTestEventHandler)HitTestEventHandler.combine(this.mouseUpHandler, value);
    }

    public void removeMouseUp(HitTestEventHandler value) {
        this.mouseUpHandler = (HitTestEventHandler)HitTestEventHandler.remove(this.mouseUpHandler, value);
    }

    private ContextMenuEventHandler contextMenuHandler = null;

    public void addContextMenu(ContextMenuEventHandler value) {
        this.contextMenuHandler = (ContextMenuEventHandler)ContextMenuEventHandler.combine(this.contextMenuHandler, value);
    }

    public void removeContextMenu(ContextMenuEventHandler value) {
        this.contextMenuHandler = (ContextMenuEventHandler)ContextMenuEventHandler.remove(this.contextMenuHandler, value);
    }

    private SeriesPaintEventHandler postPaintSeriesHandler = null;

    public void addPostPaintSeries(SeriesPaintEventHandler value) {
        this.postPaintSeriesHandler = (SeriesPaintEventHandler)SeriesPaintEventHandler.combine(this.postPaintSeriesHandler, value);
    }

    public void removePostPaintSeries(SeriesPaintEventHandler value) {
        this.postPaintSeriesHandler = (SeriesPaintEventHandler)SeriesPaintEventHandler.remove(this.postPaintSeriesHandler, value);
    }

    /**
     * The chart is the layout handler of its docked elements.
     */
    public ChartLayoutHandler getLayout() {
        return this;
    }

    /**
     * Change bits from a docked element; the low four re-measure the chart, whose plot (where the
     * chart's titles are painted) is then painted anew (0x20).
     */
    public void setMode(int mode) {
        this.notifyChange(mode | 0x20);
    }

    /**
     * Spacing is scaled through scaleInfo.
     */
    public int getSpacing(int spacing) {
        return this.scaleInfo.scaleValue(spacing);
    }

    /**
     * A docked part changed its size or visibility: the parts are placed anew (0x1000) and the
     * chart repainted.
     */
    public void invalidateParent() {
        this.refreshUI();
    }

    /**
     * Expands the macros of a link for the item the context points at.
     */
    public String formatWithStyle(String text, ChartContext context) {
        // A context with no hit item leaves the text unchanged.
        IPointInfo info = this.getHitInfo(context instanceof com.belnevo.sfxnet.System.Object ? (com.belnevo.sfxnet.System.Object)context : null);
        return info == null ? text : this.formatTip(text, info);
    }

    /**
     * Design-time work (sample data, designer refresh) runs only when this is true.
     */
    public boolean isReady() {
        return this.isDesignMode();
    }

    /**
     * The chart's text runs right to left: the legend then puts its symbols after the text, as
     * the data grid aligns its cells (ChartContext2's name for isRightToLeft).
     */
    public boolean isLayoutValid() {
        return this.isRightToLeft();
    }

    /**
     * The chart on the screen is live: a click on an item with a link raises ProcessUrl.
     */
    public boolean isInteractive() {
        return !this.isPlainExport();
    }

    /**
     * The chart runs no animation of its own.
     */
    public boolean isAnimated() {
        return false;
    }

    public IChartHost getPlotArea() {
        return this.highlightAttributes;
    }

    public ChartElement getLegend() {
        return this.scaleInfo;
    }

    /**
     * The series style that all series share.
     */
    public SeriesStyle2 getChartTitle() {
        return this.globalAttributes.getStore();
    }

    /**
     * What the legend lists, in order: the series (or the gallery when it lists its own items),
     * the conditional attributes and the axes with their sections and grid lines.
     */
    public ScrollableAxis[] getSeriesArray() {
        java.util.ArrayList<ScrollableAxis> items = new java.util.ArrayList<ScrollableAxis>();
        IGalleryType gallery = this.getGalleryObj();
        // A gallery that is itself a ScrollableAxis lists its own items in place of the series.
        items.add(gallery instanceof ScrollableAxis ? (ScrollableAxis)gallery : this.getSeries());
        if (this.conditionalAttributesCollection != null) {
            items.add(this.conditionalAttributesCollection);
        }
        for (Axis axis : this.getAxes(true)) {
            if (axis != null) {
                items.add(axis);
                // Grid lines before sections, as getPropertyProviders lists them; the legend skips
                // those without text.
                if (axis.hasCustomGridLines()) {
                    items.add(axis.getCustomGridLines());
                }
                if (axis.hasSections()) {
                    items.add(axis.getSections());
                }
            }
        }
        // The legend's own custom items come after those of the chart.
        if (this.legendBox != null && this.legendBox.hasCustomItems()) {
            items.add(this.legendBox.getCustomItems());
        }
        return items.toArray(new ScrollableAxis[0]);
    }

    public Color getBorderColor(int index) {
        return this.getPaletteColor(index);
    }

    public String getLocalizedText(String key) {
        return this.getResourceString(key);
    }

    public CheckableCommand getDataItem(int index) {
        return this.getCommand(index);
    }

    public void updateIndex(int flags) {
        this.notifyChange(flags);
    }

    public void renderTo(GraphicsContext graphics) {
        // While the print job holds the chart's updates (beginUpdate), the chart is laid out again
        // in the page's layout rectangle, which the frame's pass left, not in the window's.
        com.belnevo.sfxnet.internal.ObjectState bounds = (this.m_flags & 0x100000) != 0 ? this.dockableFrame.getLayoutRect().copy() : com.belnevo.sfxnet.internal.ObjectState.EMPTY.copy();
        this.drawArea(graphics, this.scaleInfo.isXorMode(), bounds);
        // A measuring pass gives the axes their data range before the grid reads their labels; the
        // legend, which also asks here, reads no axis, so the pass is made only for a visible grid.
        if (this.dataGrid != null && this.dataGrid.isVisible()) {
            SeriesPainter measure = new SeriesPainter(this, true, false);
            measure.graphics = graphics;
            measure.layout(new SeriesPainter.LayoutArgs(this.dockableFrame, 0, 0));
        }
    }

    /**
     * Set on mouse hover and cleared on leave.
     */
    private boolean hovering = false;

    public boolean isHovering() {
        return this.hovering;
    }

    /**
     * The draw control supplies the text for the point.
     */
    public String getToolTip(com.belnevo.sfxnet.internal.Point2 point) {
        return this.draw.getToolTip(point);
    }

    /**
     * The data being shown: the working copy while alternate data is active.
     */
    public Compactable getPrimary() {
        return this.getActiveData();
    }

    public Compactable getSecondary() {
        return this.getBaseData();
    }

    /**
     * Starts true; setActive changes only this flag.
     */
    private boolean tracking = true;

    /**
     * Whether the chart tracks the mouse: a press stops it until a menu loop ends
     * (Draw.enableTracking). The highlight keeps the user's own Enabled setting.
     */
    public boolean isActive() {
        return this.tracking;
    }

    public void setActive(boolean value) {
        this.tracking = value;
    }

    /**
     * Whether setting attribute id on all series drops the record of attributes that vary per
     * series: it does when no series or point keeps attributes of its own, so nothing can vary.
     */
    public boolean clearsMultiFlags(int id) {
        return this.seriesAttributesCollection == null && !this.shouldSerializePoints();
    }

    /**
     * Each relay below keeps a combined handler chain like the events above.
     */
    private PointLabelRelay pointLabelHandler = null;

    public void addPointLabelRelay(PointLabelRelay value) {
        this.pointLabelHandler = (PointLabelRelay)PointLabelRelay.combine(this.pointLabelHandler, value);
    }

    public void removePointLabelRelay(PointLabelRelay value) {
        this.pointLabelHandler = (PointLabelRelay)PointLabelRelay.remove(this.pointLabelHandler, value);
    }

    public void onGetPointLabel(PointLabelEventArgs e) {
        if (this.canRaiseEvents() && this.pointLabelHandler != null) {
            this.pointLabelHandler.invoke(this, e);
        }
    }

    private PointLabelRelay dataChangedByUserHandler = null;

    public void addDataChangedByUserRelay(PointLabelRelay value) {
        this.dataChangedByUserHandler = (PointLabelRelay)PointLabelRelay.combine(this.dataChangedByUserHandler, value);
    }

    public void removeDataChangedByUserRelay(PointLabelRelay value) {
        this.dataChangedByUserHandler = (PointLabelRelay)PointLabelRelay.remove(this.dataChangedByUserHandler, value);
    }

    /**
     * The user changes a value (dragging a marker, editing a grid cell); a listener may change the
     * text or cancel through setHandled.
     */
    public void onPointChanging(PointLabelEventArgs e) {
        if (this.canRaiseEvents() && this.dataChangedByUserHandler != null) {
            this.dataChangedByUserHandler.invoke(this, e);
        }
    }

    private ConditionalAttributesRelay conditionalAttributesHandler = null;

    public void addConditionalAttributesRelay(ConditionalAttributesRelay value) {
        this.conditionalAttributesHandler = (ConditionalAttributesRelay)ConditionalAttributesRelay.combine(this.conditionalAttributesHandler, value);
    }

    public void removeConditionalAttributesRelay(ConditionalAttributesRelay value) {
        this.conditionalAttributesHandler = (ConditionalAttributesRelay)ConditionalAttributesRelay.remove(this.conditionalAttributesHandler, value);
    }

    /**
     * Listeners may change the series, point or conditional attributes chosen for a point.
     */
    public void adjustPointLocation(PointLocation location) {
        if (this.canRaiseEvents() && this.conditionalAttributesHandler != null) {
            this.conditionalAttributesHandler.invoke(this, location);
        }
    }

    private CommandUIRelay internalCommandHandler = null;

    public void addInternalCommandRelay(CommandUIRelay value) {
        this.internalCommandHandler = (CommandUIRelay)CommandUIRelay.combine(this.internalCommandHandler, value);
    }

    public void removeInternalCommandRelay(CommandUIRelay value) {
        this.internalCommandHandler = (CommandUIRelay)CommandUIRelay.remove(this.internalCommandHandler, value);
    }

    public void raiseInternalCommand(ActionDispatch e) {
        if (this.canRaiseEvents() && this.internalCommandHandler != null) {
            this.internalCommandHandler.invoke(this, e);
        }
    }

    private CommandUIRelay userCommandHandler = null;

    public void addUserCommandRelay(CommandUIRelay value) {
        this.userCommandHandler = (CommandUIRelay)CommandUIRelay.combine(this.userCommandHandler, value);
    }

    public void removeUserCommandRelay(CommandUIRelay value) {
        this.userCommandHandler = (CommandUIRelay)CommandUIRelay.remove(this.userCommandHandler, value);
    }

    public void raiseCommand(ActionDispatch e) {
        if (this.canRaiseEvents() && this.userCommandHandler != null) {
            this.userCommandHandler.invoke(this, e);
        }
    }

    private ChangedByUserRelay changedByUserHandler = null;

    public void addChangedByUserRelay(ChangedByUserRelay value) {
        this.changedByUserHandler = (ChangedByUserRelay)ChangedByUserRelay.combine(this.changedByUserHandler, value);
    }

    public void removeChangedByUserRelay(ChangedByUserRelay value) {
        this.changedByUserHandler = (ChangedByUserRelay)ChangedByUserRelay.remove(this.changedByUserHandler, value);
    }

    private ProcessUrlRelay processUrlHandler = null;

    public void addProcessUrlRelay(ProcessUrlRelay value) {
        this.processUrlHandler = (ProcessUrlRelay)ProcessUrlRelay.combine(this.processUrlHandler, value);
    }

    public void removeProcessUrlRelay(ProcessUrlRelay value) {
        this.processUrlHandler = (ProcessUrlRelay)ProcessUrlRelay.remove(this.processUrlHandler, value);
    }

    /**
     * A click on an item with a link raises ProcessUrl.
     */
    public void raiseClick(ChartContext target) {
        if (this.canRaiseEvents() && this.processUrlHandler != null) {
            this.processUrlHandler.invoke(this, new PointClickEventArgs(target));
        }
    }

    /**
     * Activates a link of an extension object (an annotation): ProcessUrl is raised for it.
     */
    public void applyStyle(final TargetProvider provider, boolean focus) {
        // The anonymous context answers only index 2, with the provider, and null for any other
        // index.
        this.raiseClick(new ChartContext() {
            @Override
            public com.belnevo.sfxnet.System.Object getItemValue(int index) {
                return index == 2 ? (com.belnevo.sfxnet.System.Object)(Object)provider : null;
            }
        });
        if (focus) {
            this.focus();
        }
    }

    private GetTipRelay getTipHandler = null;

    public void addGetTipRelay(GetTipRelay value) {
        this.getTipHandler = (GetTipRelay)GetTipRelay.combine(this.getTipHandler, value);
    }

    public void removeGetTipRelay(GetTipRelay value) {
        this.getTipHandler = (GetTipRelay)GetTipRelay.remove(this.getTipHandler, value);
    }

    public void raiseGetTip(DataLabelEventArgs e) {
        if (this.canRaiseEvents() && this.getTipHandler != null) {
            this.getTipHandler.invoke(this, e);
        }
    }

    public void addHighlightListener(EventChain listener) {
        this.highlightAttributes.addListener(listener);
    }

    public void removeHighlightListener(EventChain listener) {
        this.highlightAttributes.removeListener(listener);
    }

    /**
     * Base-data state held during alternate data; copyFrom shares the collections by reference.
     */
    private static class SavedState
    extends com.belnevo.sfxnet.System.Object {
        public long seriesMask = 0L;
        public SeriesAttributesCollection series = null;
        public PointAttributesCollection points = null;
        public LabelCollection labels = null;
        public LabelCollection keyLabels = null;

        public SavedState() {
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
            super.copyFrom((SavedState)source);
            this.seriesMask = ((SavedState)source).seriesMask;
            this.series = ((SavedState)source).series;
            this.points = ((SavedState)source).points;
            this.labels = ((SavedState)source).labels;
            this.keyLabels = ((SavedState)source).keyLabels;
            return this;
        }
    }

    /**
     * Arguments and result of measure: bounds is replaced with the computed rectangle.
     */
    private static class PaintContext {
        public GraphicsContext graphics = null;
        public boolean xorMode = false;
        public com.belnevo.sfxnet.internal.ObjectState bounds = new com.belnevo.sfxnet.internal.ObjectState();

        private PaintContext(GraphicsContext resources, boolean xorMode, com.belnevo.sfxnet.internal.ObjectState rect) {
            this.graphics = resources;
            this.xorMode = xorMode;
            this.bounds = rect;
        }
    }

    /**
     * In and out for getSeriesGroup: series goes in, groupStart and groupSize come out.
     */
    public static class ChartUpdate {
        public int series = 0;
        public int groupStart = 0;
        public int groupSize = 0;

        public ChartUpdate(int series, int start, int count) {
            this.series = series;
            this.groupStart = start;
            this.groupSize = count;
        }
    }

    /**
     * Carries the hexadecimal license flags out of getLicenseError.
     */
    public static class LicenseInfo {
        public String detail = null;

        public LicenseInfo(String message) {
            this.detail = message;
        }
    }

    /**
     * Lets processFlags widen the bits in place for notifyChange.
     */
    private static class FlagHolder {
        public int flags = 0;

        private FlagHolder(int flags) {
            this.flags = flags;
        }
    }
}
