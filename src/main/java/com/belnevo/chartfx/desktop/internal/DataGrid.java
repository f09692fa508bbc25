/*
 * Shows a chart's series data as a docked table of row headers, column headers and formatted
 * values, with scrolling, highlighting and in-place editing that writes back to the data. Layout
 * runs from handleEvent's measure case or getTitleMeasure through measureContent and
 * measureTarget. Those pick the data source and orientation, size the cells, build the header axes
 * and align with the plot, and alignLayout then fixes visible counts, grid bounds and scroll bars.
 * arrangeItems paints through arrangeEntry in layers, each layer handing its CellPainter to the
 * next, while the rows and columns ranges, the cell sizes and the two bounds rectangles are the
 * shared state and needsMeasure decides when they are rebuilt. Editing starts from a double click
 * in handleMouseDown, is driven by the text box's key handlers and ends in OnEditLostFocus, which
 * commits through commitEdit.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.EmbeddedScrollBar;
import com.belnevo.chartfx.desktop.internal.Internal.Highlight.HighlightType;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ControlException;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.EventHandler;
import com.belnevo.sfxnet.internal.FormatException;
import com.belnevo.sfxnet.internal.IDisposable;
import com.belnevo.sfxnet.internal.KeyEventArgs;
import com.belnevo.sfxnet.internal.KeyEventHandler;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.Pen;
import com.belnevo.sfxnet.internal.Pens;
import com.belnevo.sfxnet.internal.Point;
import com.belnevo.sfxnet.internal.Rectangle;
import com.belnevo.sfxnet.internal.Size;
import com.belnevo.sfxnet.internal.TextBox;
import com.belnevo.sfxnet.internal.ValueType;

/**
 * The grid is its own hit result: getHitResult stores the series and point under the mouse in
 * hitItem and returns this, and callers then read getKind and getKey. Inside this class the simple
 * name HitResult means the private nested class declared below, so the interface is written with
 * its full package here and on getHitResult.
 */
final public class DataGrid extends ChartElement3 implements IHighlightTarget, IHighlightDragSource, ChartContext, DataPoint,
        IChartAttachable, com.belnevo.chartfx.desktop.internal.HitResult, IMenuItemProvider, ILabelProvider, IScrollBarOwner, IStateTransfer, IMouseTracker
{
    private final static int DEFAULT_ALIGNMENT = 2;
    private final static int DEFAULT_LAYOUT = 1;
    /**
     * Default for maxSizePercentage, used by the constructor and as the serialization default so
     * the two agree. With 25, the measure case of handleEvent lets the grid take a quarter of the
     * available height in a horizontal dock or a quarter of the width in a vertical one; 0 lifts
     * the cap.
     */
    private final static int DEFAULT_MAX_SIZE_PERCENTAGE = 25;

    private Chart chart = null;
    private SeriesData dataSource = null;
    /**
     * Dirty flag for the layout. Setters that change content set it, measureTarget clears it after
     * recomputing counts, cell sizes and bounds, and getTitleMeasure and arrangeItems re-measure
     * only while it is set. The measure event and a measure-only arrange set it again, so the
     * following real paint measures against the bounds it is given.
     */
    private boolean needsMeasure = false;
    /**
     * State for each direction on screen: count, scroll offset, visible count, header size, header
     * axis, marker padding, scroll bar and edit selection. measureTarget fills both as if series
     * were rows, then swapAxes exchanges counts, padding and axes when the grid is transposed, so
     * rows is the vertical direction of the table.
     */
    private DataRange columns = new DataRange();
    private DataRange rows = new DataRange();
    /**
     * Set by measureRowHeaderWidth when the column axis reports a non-empty title size; the header
     * painters then show each label's title in place of its text, for the row headers when
     * transposed and for the column headers otherwise.
     */
    private boolean useAxisTitles = false;
    /**
     * True only when measureTarget picked the plot info's lastNode as data source; handleMouseDown
     * opens the editor on a double click only when this is set and readOnly is not.
     */
    private boolean editable = false;
    /**
     * Whether the columns line up with the plot's points, decided by alignWithPlot. When set,
     * alignLayout takes the visible count and first point from the plot instead of fitting cells,
     * and needsVerticalScrollBar keeps the columns' bar off.
     */
    private boolean compactFill = false;
    /**
     * Pixels left over when the available width does not divide evenly among the visible columns,
     * or the plot's tickSize under compact fill. setGridBounds adds it to the grid width and
     * getCellBounds spreads it across the columns.
     */
    private int extraWidth = 0;
    /**
     * Taken from isHorizontalDock in measureTarget and serialize; when true each column holds a
     * series and each row a point, and computeCellIndex, normalizeSpan and resolveAxisValue swap
     * the two indexes.
     */
    private boolean transposed = false;
    /**
     * True when the data has X values that are shown but not used as headers; each series then
     * takes two consecutive rows, so rows.count is doubled and several index conversions halve or
     * double.
     */
    private boolean doubleRows = false;
    /**
     * Effective choice computed by measureTarget: the xValuesAsHeaders setting takes effect only
     * when X values are valid, not hidden, and the value format reports them shared.
     */
    private boolean xValueHeaders = false;
    private int cellWidth = 0;
    private int cellHeight = 0;
    /**
     * Cell width as measured, before alignWithPlot or alignLayout widen cellWidth; getContentSize
     * uses it so the size the grid asks for does not grow with the stretch of the previous layout.
     */
    private int baseCellWidth = 0;
    /**
     * gridBounds holds only the data cells; originBounds is the whole table including the header
     * row and row header column. setGridBounds derives both from one rectangle, and hit testing
     * and cell bounds are measured from originBounds.
     */
    private Rectangle gridBounds = new Rectangle();
    private Rectangle originBounds = new Rectangle();
    private ChartFontHolder fontAttr = new ChartFontHolder();
    /**
     * Each color holder keeps either an explicit color set through its setter or the index it was
     * reset to, resolved against the chart by resolveColor when read; the has methods further down
     * report whether one is not empty.
     */
    private ColorIndexSpec backColorData = new ColorIndexSpec();
    private ColorIndexSpec textColorData = new ColorIndexSpec();
    private ColorIndexSpec backColorAlternate = new ColorIndexSpec();
    private ColorIndexSpec textColorAlternate = new ColorIndexSpec();
    private ColorIndexSpec backColorHeader = new ColorIndexSpec();
    private ColorIndexSpec textColorHeader = new ColorIndexSpec();
    private ColorIndexSpec verticalGridColor = new ColorIndexSpec();
    private ColorIndexSpec horizontalGridColor = new ColorIndexSpec();
    private boolean showMarkers = false;
    /**
     * 0 for no alternation, 1 to stripe rows, 2 to stripe columns: paintHorizontalGrid fills odd
     * rows and paintVerticalGrid odd columns with the alternate back color, and the cell painters
     * pick the alternate text color on the same parity.
     */
    private int interlaced = 0;
    private boolean showHeader = false;
    /**
     * 0 lets alignLayout stretch cells to the full width and lets alignWithPlot consider compact
     * fill; any other value turns the element's compact setting on through applyCompact and is
     * handed out as the alignment by getTitleMeasure.
     */
    private int contentLayout = 0;
    private boolean showHiddenSeries = false;
    /**
     * Percentage cap on the grid's share of the dock area, applied in the measure event; 0 means
     * no cap.
     */
    private short maxSizePercentage = 0;
    private boolean hideXValues = false;
    /**
     * Picks plotInfo.lastNode as data source instead of firstNode; editing requires the lastNode
     * source, so with the default false the grid can edit only when both nodes are the same
     * object.
     */
    private boolean useRawData = false;
    private boolean xValuesAsHeaders = false;
    /**
     * Starts true in the constructor, so double clicks do not edit until setReadOnly(false) is
     * called.
     */
    private boolean readOnly = false;
    /**
     * Custom cell attributes, created on the first call to getCellAttributes; paintCell consults
     * them only when this is non-null.
     */
    private CellAttributesCollection cells = null;
    /**
     * Series and point of the cell found by the last getHitResult; getKind returns 13 when it is
     * set and 1 otherwise.
     */
    private EnumValueHolder hitItem = null;
    private HighlightDataGridAttributes highlight = null;
    /**
     * Text the editor was filled with for the current cell; commitEdit writes nothing when the
     * editor still holds it, and OnEditKeyUp puts it back after a tab.
     */
    private String editText = null;
    /**
     * Scroll bar being dragged, set by handleMouseDown and cleared on release or cancel; while
     * set, hitTest reports no cell, mouse moves go to the bar and beginHighlightDrag does nothing.
     */
    private EmbeddedScrollBar activeScrollBar = null;
    /**
     * Handlers attached to the editor by beginEdit and kept so OnEditLostFocus can detach the same
     * instances.
     */
    private EventHandler lostFocusHandler = null;
    private KeyEventHandler keyDownHandler = null;
    private KeyEventHandler keyUpHandler = null;

    ///<summary>
    ///Initializes a new instance of DataGrid class.
    ///</summary>
    public DataGrid()
    {
        this(null);
    }

    ///<summary>
    ///Initializes a new instance of DataGrid class for the specified chart.
    ///</summary>
    ///<param name="chart">The chart instance that this grid shows data for.</param>
    public DataGrid(Chart chart)
    {
        super(22);
        this.hitItem = null;
        this.chart = chart;
        this.showMarkers = true;
        this.showHeader = true;
        this.interlaced = 0;
        // visibleCount is -1 in both directions until alignLayout computes it; a selectedIndex of
        // -1 means no cell is being edited, the state in which the mouse and hover handlers
        // forward to the highlight.
        this.columns.visibleCount = -1;
        this.rows.visibleCount = this.columns.visibleCount;
        this.xValuesAsHeaders = true;
        this.columns.selectedIndex = -1;
        this.rows.selectedIndex = this.columns.selectedIndex;
        this.maxSizePercentage = (short) DEFAULT_MAX_SIZE_PERCENTAGE;
        // The color holders start at indexes 15 to 21; both grid line colors start at 21 and match
        // until one is set explicitly.
        this.backColorData.resetTo(15);
        this.textColorData.resetTo(16);
        this.backColorAlternate.resetTo(17);
        this.textColorAlternate.resetTo(18);
        this.backColorHeader.resetTo(19);
        this.textColorHeader.resetTo(20);
        this.verticalGridColor.resetTo(21);
        this.horizontalGridColor.resetTo(21);
        this.fontAttr.setFont(null);
        this.readOnly = true;
        this.contentLayout = 0;
        // Starts dirty so the first measure or arrange builds the layout.
        this.needsMeasure = true;
        setAutoSize(true);
        setIndex(3);
        setFlags(getFlags() | 1);
        setDockBorder(0);
        setPadding(5);
        setZOrder(20);
        // The highlight is bound to the chart, so with no chart it is created later by setChart.
        if (this.chart != null)
            this.ensureHighlight();
    }

    ///<summary>
    ///Gets the kind of the item currently hit.
    ///</summary>
    public int getKind()
    {
        // Two kinds only: 13 after getHitResult recorded a cell, 1 when nothing has been recorded.
        return this.hitItem != null ? 13 : 1;
    }

    ///<summary>
    ///Gets the cell currently hit.
    ///</summary>
    public com.belnevo.sfxnet.System.Object getKey()
    {
        return this.hitItem;
    }

    private boolean hasHiddenItems()
    {
        // True only when hidden series are left out and the legend's originY differs from its
        // originX. When false, mapVisibleIndex, normalizeSpan and the value loop skip their
        // visibility scans, so grid indexes and data indexes coincide.
        return !this.showHiddenSeries && this.chart.getLegend().originY != this.chart.getLegend().originX;
    }

    ///<summary>
    ///Gets the value indicating whether the grid columns are aligned with the points of the plot area.
    ///</summary>
    public boolean isCompactFill()
    {
        return this.compactFill;
    }

    @Override
    protected int getDefaultBorder()
    {
        return 0;
    }

    @Override
    protected int getDefaultDock()
    {
        return 3;
    }

    ///<summary>
    ///Gets the font of text shown on the grid.
    ///</summary>
    public Font getFont()
    {
        // Resolved through the holder against the current chart on every call; the font feeds
        // measureCells, which sizes the cells from its height.
        return this.fontAttr.resolveFont(this.chart);
    }

    ///<summary>
    ///Sets the font of text shown on the grid.
    ///</summary>
    public void setFont(Font value)
    {
        this.fontAttr.setFont(value);
        invalidate(true);
    }

    public Color getBackColorData()
    {
        return this.backColorData.resolveColor(this.chart);
    }

    /**
     * The color setters store an explicit color and only repaint: colors do not enter
     * measureTarget, so needsMeasure is left as it is.
     */
    public void setBackColorData(Color value)
    {
        this.backColorData.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getTextColorData()
    {
        return this.textColorData.resolveColor(this.chart);
    }

    public void setTextColorData(Color value)
    {
        this.textColorData.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getBackColorAlternate()
    {
        return this.backColorAlternate.resolveColor(this.chart);
    }

    public void setBackColorAlternate(Color value)
    {
        this.backColorAlternate.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getTextColorAlternate()
    {
        return this.textColorAlternate.resolveColor(this.chart);
    }

    public void setTextColorAlternate(Color value)
    {
        this.textColorAlternate.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getBackColorHeader()
    {
        return this.backColorHeader.resolveColor(this.chart);
    }

    public void setBackColorHeader(Color value)
    {
        this.backColorHeader.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getTextColorHeader()
    {
        return this.textColorHeader.resolveColor(this.chart);
    }

    public void setTextColorHeader(Color value)
    {
        this.textColorHeader.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getVerticalGridColor()
    {
        return this.verticalGridColor.resolveColor(this.chart);
    }

    public void setVerticalGridColor(Color value)
    {
        this.verticalGridColor.setFillColor(value.copy());
        this.invalidate();
    }

    public Color getHorizontalGridColor()
    {
        return this.horizontalGridColor.resolveColor(this.chart);
    }

    public void setHorizontalGridColor(Color value)
    {
        this.horizontalGridColor.setFillColor(value.copy());
        this.invalidate();
    }

    public int getContentLayout()
    {
        return this.contentLayout;
    }

    /**
     * Changing the layout flips the compact setting and forces a new measure, because
     * contentLayout decides in alignWithPlot whether compact fill is possible and in alignLayout
     * whether cells stretch to the width.
     */
    public void setContentLayout(int value)
    {
        this.contentLayout = value;
        this.applyCompact();
        this.needsMeasure = true;
        this.invalidate();
    }

    public int getAlternation()
    {
        return this.interlaced;
    }

    public void setAlternation(int value)
    {
        this.interlaced = value;
        this.invalidate();
    }

    public boolean getShowMarkers()
    {
        return this.showMarkers;
    }

    /**
     * Markers change the header padding computed in measureCells, hence the new measure.
     */
    public void setShowMarkers(boolean value)
    {
        this.showMarkers = value;
        this.needsMeasure = true;
        this.invalidate();
    }

    public boolean getShowHeader()
    {
        return this.showHeader;
    }

    public void setShowHeader(boolean value)
    {
        this.showHeader = value;
        this.invalidate(true);
    }

    public boolean getShowHiddenSeries()
    {
        return this.showHiddenSeries;
    }

    public void setShowHiddenSeries(boolean value)
    {
        this.showHiddenSeries = value;
        this.invalidate(true);
    }

    ///<summary>
    ///Gets the scroll position of the grid. Valid values depend on the direction of the grid.
    ///</summary>
    public int getScrollPosition()
    {
        // The scroll position is the rows' offset when transposed and the columns' otherwise, the
        // direction in which the points run.
        return this.transposed ? this.rows.scrollOffset : this.columns.scrollOffset;
    }

    /**
     * Called after the chart scrolled its X axis: the shown points changed, so the grid is
     * measured again and repainted.
     */
    public void refreshScroll()
    {
        this.needsMeasure = true;
        this.invalidate();
    }

    ///<summary>
    ///Sets the scroll position of the grid. Valid values depend on the direction of the grid.
    ///</summary>
    public void setScrollPosition(int value)
    {
        // No range check is made here; alignLayout caps the offset at the number of hidden records
        // the next time the grid is measured, and syncScrollBar only moves a bar that already
        // exists.
        if (this.transposed)
        {
            this.rows.scrollOffset = value;
            this.rows.syncScrollBar();
        }
        else
        {
            this.columns.scrollOffset = value;
            this.columns.syncScrollBar();
        }
        this.invalidate();
    }

    ///<summary>
    ///Gets the number of rows or columns of the grid that cannot be shown at once.
    ///</summary>
    public int getScrollSize()
    {
        // The chart's drawArea is called first, with no graphics and an empty rectangle, before
        // the counts are read. The result is count minus visibleCount in the points' direction: 10
        // points with 6 visible gives 4, and all points fitting gives 0.
        Debug.assertTrue(this.getParentElement() != null);
        this.chart.drawArea(null, false, Rectangle.Empty.copy());
        return this.transposed ? this.rows.count - this.rows.visibleCount : this.columns.count - this.columns.visibleCount;
    }

    public short getMaxSizePercentage()
    {
        return this.maxSizePercentage;
    }

    public void setMaxSizePercentage(short value)
    {
        this.maxSizePercentage = value;
        this.invalidate();
        // The cap is read when the grid is measured for its dock: lay it out again
        this.invalidate(true);
    }

    public boolean getHideXValues()
    {
        return this.hideXValues;
    }

    public void setHideXValues(boolean value)
    {
        this.hideXValues = value;
        this.invalidate(true);
    }

    public boolean getXValuesAsHeaders()
    {
        return this.xValuesAsHeaders;
    }

    public void setXValuesAsHeaders(boolean value)
    {
        this.xValuesAsHeaders = value;
        this.invalidate(true);
    }

    ///<summary>
    ///Gets the object that controls how highlighting behaves for this grid.
    ///</summary>
    public HighlightDataGridAttributes getHighlight()
    {
        return this.highlight;
    }

    public boolean getUseRawData()
    {
        return this.useRawData;
    }

    public void setUseRawData(boolean value)
    {
        this.useRawData = value;
        this.invalidate(true);
    }

    public boolean getReadOnly()
    {
        return this.readOnly;
    }

    public void setReadOnly(boolean value)
    {
        this.readOnly = value;
    }

    /**
     * Created on first request with the current chart; setChart passes this field to
     * ExtensionBinder.bind as it stands, null included.
     */
    public CellAttributesCollection getCellAttributes()
    {
        if (this.cells == null)
        {
            this.cells = new CellAttributesCollection(this.chart);
        }
        return this.cells;
    }

    private void refreshCompact()
    {
        this.applyCompact();
    }

    /**
     * dataSource is dropped, and OnEditLostFocus returns at once when it is null, so a late
     * lost-focus event after disposal does nothing.
     */
    @Override
    protected void dispose(boolean finalizeMode)
    {
        super.dispose(finalizeMode);
        this.fontAttr.dispose();
        this.dataSource = null;
    }

    ///<summary>
    ///Sets the chart that provides the data for the grid.
    ///</summary>
    public void setChart(Chart chart)
    {
        // Re-binds cell attributes and highlight to the new chart and marks the layout dirty; it
        // does not repaint.
        this.chart = chart;
        ExtensionBinder.bind(this.cells, chart);
        this.ensureHighlight();
        this.needsMeasure = true;
    }

    @Override
    public boolean hasParent()
    {
        return this.chart != null && this.getParentElement() != null;
    }

    @Override
    public com.belnevo.sfxnet.System.Object getParentObject()
    {
        // Pairs the chart with the parent element cast to ChartLayoutHandler, the form attachTo
        // reads back.
        return new ViewState(this.chart, (ChartLayoutHandler) this.getParentElement());
    }

    @Override
    public void attachTo(com.belnevo.sfxnet.System.Object value)
    {
        // The chart is set before the parent, so ensureHighlight has run against the new chart by
        // the time setParent is called.
        this.setChart((value instanceof ViewState ? (ViewState) value : null).chart);
        this.setParent((value instanceof ViewState ? (ViewState) value : null).layoutHandler);
    }

    @Override
    public void serialize(boolean propertyInit, IPropertyNotifier notifier)
    {
        // Each property is handed to the notifier with its current value and its default, and
        // whatever comes back replaces the field.
        super.serialize(propertyInit, notifier);
        this.fontAttr.applyFont("Font", notifier);
        // ContentLayout and Interlaced travel as enum values and are converted back to the int
        // fields; 0 is the default for both.
        this.contentLayout = ContentLayout.Underlying.enumToValue(notifier.resolveEnum("ContentLayout",
                ContentLayout.Underlying.fromValue(this.contentLayout), ContentLayout.Underlying.fromValue(0)));
        this.interlaced = Interlaced.Underlying.toIntFromEnum(notifier.resolveEnum("Interlaced",
                Interlaced.Underlying.ofValue(this.interlaced), Interlaced.Underlying.ofValue(0)));
        this.backColorData.applyStyle("BackColorData", notifier);
        this.textColorData.applyStyle("TextColorData", notifier);
        this.backColorAlternate.applyStyle("BackColorDataAlternate", notifier);
        this.textColorAlternate.applyStyle("TextColorDataAlternate", notifier);
        this.verticalGridColor.applyStyle("VerticalGridColor", notifier);
        this.horizontalGridColor.applyStyle("HorizontalGridColor", notifier);
        this.backColorHeader.applyStyle("BackColorHeader", notifier);
        this.textColorHeader.applyStyle("TextColorHeader", notifier);

        IPropertyNotifier.BooleanPropertyArgs arg = new IPropertyNotifier.BooleanPropertyArgs("ShowMarkers", this.showMarkers, true);
        notifier.notifyBooleanProperty(arg);
        this.showMarkers = arg.enabled;

        arg = new IPropertyNotifier.BooleanPropertyArgs("ShowHeader", this.showHeader, true);
        notifier.notifyBooleanProperty(arg);
        this.showHeader = arg.enabled;

        arg = new IPropertyNotifier.BooleanPropertyArgs("ShowHiddenSeries", this.showHiddenSeries, false);
        notifier.notifyBooleanProperty(arg);
        this.showHiddenSeries = arg.enabled;

        // Only the first value of the pair is used for the percentage.
        IPropertyNotifier.ShortPairPropertyArgs arg2 = new IPropertyNotifier.ShortPairPropertyArgs("MaxSizePercentage",
                this.maxSizePercentage, (short) DEFAULT_MAX_SIZE_PERCENTAGE);
        notifier.notifyShortPairProperty(arg2);
        this.maxSizePercentage = arg2.first;

        arg = new IPropertyNotifier.BooleanPropertyArgs("ReadOnly", this.readOnly, true);
        notifier.notifyBooleanProperty(arg);
        this.readOnly = arg.enabled;

        arg = new IPropertyNotifier.BooleanPropertyArgs("UseRawData", this.useRawData, false);
        notifier.notifyBooleanProperty(arg);
        this.useRawData = arg.enabled;

        arg = new IPropertyNotifier.BooleanPropertyArgs("XValuesAsHeaders", this.xValuesAsHeaders, true);
        notifier.notifyBooleanProperty(arg);
        this.xValuesAsHeaders = arg.enabled;

        // Cells and highlight may be replaced by the objects the notifier returns.
        this.cells = (CellAttributesCollection) notifier.resolveValue("Cells", this.cells, "CellAttributesCollection", 4);
        this.highlight = (HighlightDataGridAttributes) notifier.resolveValue("Highlight", this.highlight,
                "HighlightDataGridAttributes", 0);

        // FirstColumn and FirstRow are the scroll offsets of the two ranges, each with 0 as
        // default.
        IPropertyNotifier.IntPropertyArgs arg3 = new IPropertyNotifier.IntPropertyArgs("FirstColumn", this.columns.scrollOffset, 0);
        notifier.notifyIntProperty(arg3);
        this.columns.scrollOffset = arg3.value;

        arg3 = new IPropertyNotifier.IntPropertyArgs("FirstRow", this.rows.scrollOffset, 0);
        notifier.notifyIntProperty(arg3);
        this.rows.scrollOffset = arg3.value;

        // HideXValues is read only when the build is at least 8.
        if (notifier.getBuild() >= 8)
        {
            arg = new IPropertyNotifier.BooleanPropertyArgs("HideXValues", this.hideXValues, false);
            notifier.notifyBooleanProperty(arg);
            this.hideXValues = arg.enabled;
        }

        // Orientation and compact setting are derived again from the dock and the freshly read
        // contentLayout, so they agree with the loaded values before the next measure.
        this.transposed = this.isHorizontalDock();
        this.applyCompact();
    }

    private void forwardToChart(int code)
    {
        if (this.chart != null)
            this.chart.notifyChange(code);
    }

    /**
     * An existing highlight, such as one read by serialize or taken over by copyFrom, is
     * re-targeted to this grid rather than replaced; either way it is bound to the current chart
     * and given the renderer as context.
     */
    private void ensureHighlight()
    {
        DataGrid grid = this;
        if (this.highlight == null)
            this.highlight = new HighlightDataGridAttributes(grid);
        else
            this.highlight.setTarget((IHighlightTarget) grid);

        ExtensionBinder.bind(this.highlight, this.chart);
        this.highlight.setContext(this.getRenderer());
    }

    ///<summary>
    ///Responds to a change of position of an embedded scroll bar.
    ///</summary>
    public void onScroll(EmbeddedScrollBar scrollBar)
    {
        // A horizontal bar scrolls columns and a vertical one rows; only a repaint follows, since
        // the painters read the offsets directly.
        if (scrollBar.isHorizontal())
            this.columns.scrollOffset = scrollBar.getPosition();
        else
            this.rows.scrollOffset = scrollBar.getPosition();

        this.invalidate();
    }

    ///<summary>
    ///Responds to a mouse move over the grid by setting the item to highlight.
    ///</summary>
    ///<returns>True if a cell of the grid is highlighted; false otherwise.</returns>
    public boolean hitTest(Chart lib, com.belnevo.sfxnet.internal.Point2 point, ModeEventArgs e)
    {
        // No hit while a scroll bar is dragged, so the highlight does not follow the drag.
        if (this.activeScrollBar != null)
            return false;

        // Hit testing runs in three steps: locateCell turns the point into a grid row and column,
        // computeCellIndex maps them to series and point, and the highlight's cell style decides
        // how much of that to keep.
        HitResult hr = new HitResult(point.getX(), point.getY(), 0, 0);
        boolean found = this.locateCell(hr);
        int row = hr.row;
        int col = hr.col;
        if (found)
        {
            CellIndex ci = new CellIndex(row, col, 0, 0);
            this.computeCellIndex(ci);
            int series = ci.mappedRow;
            int point2 = ci.mappedCol;
            if (series != -1 && point2 != -1)
            {
                // Bit 0x10000 is the bit set below when this grid's highlight is a source; if it
                // is already on, the cell is not taken. Header cells map to -1 on one side and
                // skip this test and the style switch.
                if ((e.getMode() & 0x10000) != 0)
                    return false;

                // Cell style 0 disables highlighting, 3 widens it to the whole series by dropping
                // the point, 1 does the same unless bit 1 of the legend's timestamp is set, and
                // any other style keeps the single cell.
                switch (this.highlight.getCellStyle())
                {
                    case 0:
                        return false;
                    case 1:
                        if ((this.chart.getLegend().timestamp & 1L) == 0L)
                            point2 = -1;
                        break;
                    case 3:
                        point2 = -1;
                        break;
                    default:
                        break;
                }
            }

            if (this.highlight.isSource())
                e.setMode(e.getMode() | 0x10000);

            // Whether titles apply comes from bit 4 of the series' gallery flags, or of the chart
            // title's flags when the series index is negative; the SeriesFilter built from it
            // becomes the event's editor.
            boolean titles = ((series >= 0 ? lib.getSeries().getItemSeriesAttributes(series).getGalleryFlags()
                    : this.chart.getChartTitle().flags) & 4L) != 0L;
            e.setEditor(new SeriesFilter(lib, series, point2, null, false, titles));
            return true;
        }
        return false;
    }

    public void forwardEvent()
    {
        invalidate();
    }

    /**
     * Turns a point into grid row and column in place. Coordinates are first made relative to
     * originBounds; column 0 is the row header column, rows.headerSize wide, and later columns are
     * cellWidth wide. Example: headerSize 60, cellWidth 50, cellHeight 20, point (135, 45) from
     * the origin gives col (135-60)/50+1 = 2 and row 45/20 = 2.
     */
    private boolean locateCell(HitResult hr)
    {
        hr.x -= this.originBounds.getX();
        hr.y -= this.originBounds.getY();
        hr.col = hr.x < this.rows.headerSize ? 0 : (hr.x - this.rows.headerSize) / this.cellWidth + 1;
        hr.row = hr.y / this.cellHeight;

        if (this.rows.count != 0 && this.columns.count != 0)
        {
            int maxRow = this.showHeader ? this.rows.visibleCount + 1 : this.rows.visibleCount;
            // Accepted when inside the visible columns and rows, the header row counting as one
            // more row, or at or before the top-left corner when the header is shown.
            if (hr.col <= this.columns.visibleCount && hr.row < maxRow || hr.col + hr.row <= 0 && this.showHeader)
            {
                // Scroll offsets are added only to data cells: with the header shown row 0 stays
                // the header row, and column 0 stays the row header column.
                if (!this.showHeader || hr.row > 0)
                    hr.row += this.rows.scrollOffset;

                if (hr.col > 0)
                    hr.col += this.columns.scrollOffset;

                // The corner where the two headers meet is not a cell.
                if (hr.row == 0 && hr.col == 0 && this.showHeader)
                    return false;

                return true;
            }
            // Outside the table both indexes become -1; with no data the computed values are left
            // as they are and false is returned.
            hr.col = -1;
            hr.row = hr.col;
            return false;
        }
        return false;
    }

    /**
     * Reverse of locateCell for drawing: row 0 and column 0 keep the origin's top and left edges,
     * and other cells are offset by their distance from the first visible one, one pixel in for
     * the grid line. Example: headerSize 60, cellWidth 56, offset 0, col 3 gives x at origin + 60
     * + 2*56 + 1 = origin + 173, width 55.
     */
    private Rectangle getCellBounds(int row, int col)
    {
        Rectangle cRect = this.originBounds.copy();

        if (col != 0)
        {
            cRect.setX(cRect.getX() + (this.rows.headerSize + (col - 1 - this.columns.scrollOffset) * this.cellWidth + 1));
            cRect.setWidth(this.cellWidth - 1);
        }
        else
        {
            cRect.setWidth(this.rows.headerSize - 1);
        }

        if (row != 0)
            cRect.setY(cRect.getY() + ((row - this.rows.scrollOffset) * this.cellHeight + 1));

        cRect.setHeight(this.cellHeight - 1);
        // The leftover extraWidth is spread in proportion to the column: with 3 spare pixels over
        // 6 visible columns, column 4 moves right by 3*4/6 = 2.
        cRect.offset(this.extraWidth * (col - this.columns.scrollOffset) / this.columns.visibleCount, 0);
        return cRect;
    }

    ///<summary>
    ///Gets the text of the selected cell as shown in the editor.
    ///</summary>
    private String alignTitle(AxisHolder holder)
    {
        // Three cases: column 0 reads the row axis' label, the header row reads the column axis'
        // label, and any other cell formats its value with the axis it comes from, handed back
        // through holder.axis. Missing values and missing labels give the empty string.
        holder.axis = null;
        String title;
        if (this.columns.selectedIndex == 0)
        {
            // With doubled rows each series has two grid rows, so the data row is halved to reach
            // its label: data rows 4 and 5 both show series 2's label.
            int divisor = this.doubleRows && !this.transposed ? 2 : 1;
            title = this.getItemName(!this.transposed).getLabel(
                    this.mapVisibleIndex(this.showHeader ? this.rows.selectedIndex - 1 : this.rows.selectedIndex, true) / divisor);
        }
        else if (this.rows.selectedIndex == 0 && this.showHeader)
        {
            int divisor = this.doubleRows && this.transposed ? 2 : 1;
            title = this.getItemName(this.transposed).getLabel(this.mapVisibleIndex(this.columns.selectedIndex - 1, false) / divisor);
        }
        else
        {
            AxisQuery query = new AxisQuery(this.showHeader ? this.rows.selectedIndex - 1 : this.rows.selectedIndex,
                    this.columns.selectedIndex - 1, holder.axis, true);
            double value = this.getValueOf(query);
            holder.axis = query.axis;
            if (!DataValues.isMissing(value))
                title = holder.axis.getValueFormat().formatWithDefault(value / holder.axis.getScaleUnit());
            else
                title = null;
        }
        return title != null ? title : com.belnevo.sfxnet.System.String.Empty;
    }

    /**
     * Source of header labels for alignTitle and for header edits: with X values as headers on an
     * X axis it is an ItemSource over the data, so editing such a header writes the X value
     * itself; otherwise it is the axis' label collection. isRow equal to transposed picks the
     * columns' axis.
     */
    private DataSource getItemName(boolean isRow)
    {
        Axis axis = isRow != this.transposed ? this.rows.axis : this.columns.axis;
        if (this.xValueHeaders && axis instanceof AxisX)
        {
            return new ItemSource(axis instanceof Axis ? (Axis) axis : null, this.dataSource);
        }
        return axis.getLabels();
    }

    /**
     * Key 9 (tab) and codes 37 to 40 move the editor through moveEditCell, which decides whether
     * the key is consumed. Code 13 only marks the key handled and calls focusChart, leaving the
     * commit to OnEditLostFocus.
     */
    public void OnEditKeyDown(com.belnevo.sfxnet.System.Object sender, KeyEventArgs e)
    {
        TextBox editor = (TextBox) sender;
        switch (e.getKeyCode())
        {
            case 9:
            case 37:
            case 38:
            case 39:
            case 40:
                e.setHandled(this.moveEditCell(editor, e.getKeyCode(), e.getModifiers()));
                break;
            case 13:
                e.setHandled(true);
                this.chart.focusChart();
                break;
            // The selection is cleared before focus moves, so when OnEditLostFocus runs,
            // commitEdit finds no selected cell and the typed text is dropped.
            case 27:
                e.setHandled(true);
                if (this.rows.selectedIndex != -1)
                    this.highlight.setMode(-1);
                this.rows.selectedIndex = -1;
                this.columns.selectedIndex = this.rows.selectedIndex;
                this.chart.focusChart();
                break;
            default:
                break;
        }
    }

    public void OnEditKeyUp(com.belnevo.sfxnet.System.Object sender, KeyEventArgs e)
    {
        // Because beginEdit sets AcceptsTab, the tab reaches the text box; on its key-up the text
        // is reset to editText, which moveEditCell already set to the new cell's text, and
        // selected again.
        if (e.getKeyCode() == 9)
        {
            TextBox editor = (TextBox) sender;
            editor.setText(this.editText);
            editor.selectAll();
            e.setHandled(true);
        }
        else
            e.setHandled(false);
    }

    /**
     * Moves the edit to a neighboring cell and returns whether the key was consumed. Without a
     * header row the row is raised by one, so rows and columns are both counted from 1 here. Codes
     * 37 and 39 move left and right only with modifier bit 0x20000, 38 and 40 move up and down,
     * and horizontal moves wrap: from the last of 5 columns, moving right goes to column 1 of the
     * next row (dx -4, dy 1).
     */
    private boolean moveEditCell(TextBox editor, int key, int modifiers)
    {
        int row = this.rows.selectedIndex;
        int col = this.columns.selectedIndex;

        if (!this.showHeader)
            row++;

        int oldRow = row;
        int oldCol = col;
        int dy = 0;
        int dx = dy;

        switch (key)
        {
            case 9:
                {
                    // a tab always behaves as if the control key were pressed
                    int keys = modifiers | 0x20000;
                    // Bit 0x10000 in the modifiers sends the tab backward, like code 37; without
                    // it the tab moves forward, like code 39.
                    if ((keys & 0x10000) == 0)
                    {
                        if ((keys & 0x20000) == 0)
                            return false;
                        // Forward moves start only from a data column; from the row header column
                        // (0) dx stays 0.
                        if (this.columns.selectedIndex > 0)
                        {
                            dx = 1;
                            if (col == this.columns.count)
                            {
                                dx = -(this.columns.count - 1);
                                dy = 1;
                            }
                        }
                        break;
                    }
                    if ((keys & 0x20000) == 0)
                        return false;
                    dx = -1;
                    if (col == 1)
                    {
                        dx = this.columns.count - 1;
                        dy = -1;
                    }
                    break;
                }
            case 37:
                if ((modifiers & 0x20000) == 0)
                    return false;
                dx = -1;
                if (col == 1)
                {
                    dx = this.columns.count - 1;
                    dy = -1;
                }
                break;
            case 38:
                dy = -1;
                break;
            case 39:
                if ((modifiers & 0x20000) == 0)
                    return false;
                if (this.columns.selectedIndex > 0)
                {
                    dx = 1;
                    if (col == this.columns.count)
                    {
                        dx = -(this.columns.count - 1);
                        dy = 1;
                    }
                }
                break;
            case 40:
                // From the header row or above, with the header shown, dy stays 0; the current
                // cell is then committed and reopened in place.
                if (this.rows.selectedIndex <= 0 && this.showHeader)
                    break;
                dy = 1;
                break;
            default:
                return false;
        }

        int newRow = row + dy;
        int newCol = col + dx;
        // Moves that leave the table are swallowed without committing. A row below 1 is refused
        // only when it changed, so staying on row 0 passes, while row count+1 or column count+1 is
        // refused.
        if (newRow < 1 && newRow != oldRow || newRow > this.rows.count || newCol < 1 && newCol != oldCol
                || newCol > this.columns.count)
            return true;

        // Commits before the selection moves, since commitEdit reads the selected indexes.
        this.commitEdit(editor.getText());
        // dy and dx are applied to the stored selection, not to the adjusted row, so the header
        // shift above does not leak into it.
        this.rows.selectedIndex = this.rows.selectedIndex + dy;
        this.columns.selectedIndex = this.columns.selectedIndex + dx;

        // keep the edited cell visible
        if (dy != 0 && (newRow <= this.rows.scrollOffset || newRow > this.rows.scrollOffset + this.rows.visibleCount))
        {
            // Scrolls by the size of the step and clamps to 0 through count minus visibleCount:
            // with 10 rows and 6 visible, the offset stays within 0 to 4.
            this.rows.scrollOffset = this.rows.scrollOffset + dy;
            this.rows.scrollOffset = MathUtil.max(this.rows.scrollOffset, 0);
            this.rows.scrollOffset = MathUtil.min(this.rows.scrollOffset, this.rows.count - this.rows.visibleCount);
            this.rows.syncScrollBar();
            this.invalidate();
        }

        if (dx != 0 && (newCol <= this.columns.scrollOffset || newCol > this.columns.scrollOffset + this.columns.visibleCount))
        {
            this.columns.scrollOffset = this.columns.scrollOffset + dx;
            this.columns.scrollOffset = MathUtil.max(this.columns.scrollOffset, 0);
            this.columns.scrollOffset = MathUtil.min(this.columns.scrollOffset, this.columns.count - this.columns.visibleCount);
            this.columns.syncScrollBar();
            this.invalidate();
        }

        // The new cell's text becomes editText and fills the editor, which is then moved onto the
        // new cell and highlighted.
        AxisHolder holder = new AxisHolder(null);
        String title = this.alignTitle(holder);
        this.editText = title;
        editor.setText(this.editText);
        this.positionEditor(editor);
        editor.selectAll();
        this.setEditHighlight(true);
        return true;
    }

    /**
     * Moves and sizes the editor over the selected cell, header cells included; a selection out of
     * range leaves the editor where it is.
     */
    private void positionEditor(TextBox editor)
    {
        if (this.rows.selectedIndex >= 0 && this.rows.selectedIndex <= this.rows.count && this.columns.selectedIndex >= 0
                && this.columns.selectedIndex <= this.columns.count)
        {
            Rectangle cRect = this.getCellBounds(this.rows.selectedIndex, this.columns.selectedIndex).copy();
            editor.setLocation(cRect.getLocation());
            editor.setSize(cRect.getSize());
        }
    }

    /**
     * Ends the edit. It commits while the selection is still set, clears the highlight and
     * selection, detaches the handlers, hands focus back to the chart and removes the text box. A
     * null dataSource, as after dispose, skips all of it.
     */
    public void OnEditLostFocus(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        if (this.dataSource == null)
            return;

        TextBox editor = (TextBox) sender;
        this.commitEdit(editor.getText());
        this.setEditHighlight(false);
        this.highlight.getHandler().clearTarget(this);

        if (this.rows.selectedIndex != -1)
            this.highlight.setMode(-1);
        this.rows.selectedIndex = -1;
        this.columns.selectedIndex = this.rows.selectedIndex;

        // A ControlException from detaching or from hiding is ignored, so the rest of the cleanup
        // still runs.
        try
        {
            editor.removeLostFocus(this.lostFocusHandler);
            editor.removeKeyDown(this.keyDownHandler);
            editor.removeKeyUp(this.keyUpHandler);
        }
        catch (ControlException ex)
        {
        }

        this.chart.focusChart();

        try
        {
            editor.hide();
            editor.getParent().getControls().Remove(editor);
        }
        catch (ControlException ex)
        {
        }
    }

    /**
     * Mirrors the editor in the chart's highlight while that highlight is active: begin maps the
     * selected cell to series and point and highlights it, end clears it.
     */
    private void setEditHighlight(boolean begin)
    {
        if (!this.chart.getHighlight().isActive())
            return;

        if (begin)
        {
            CellIndex ci = new CellIndex(this.rows.selectedIndex, this.columns.selectedIndex, 0, 0);
            this.computeCellIndex(ci);
            this.highlight.highlightAt(this.chart instanceof Chart ? (Chart) this.chart : null, ci.mappedRow, ci.mappedCol);
        }
        else
        {
            this.highlight.clearHighlight();
        }
    }

    /**
     * Opens a borderless single-line text box over the selected cell, filled and selected with
     * alignTitle's text. Mode 1 set on the highlight here is undone by setMode(-1) in
     * OnEditKeyDown's cancel case and in OnEditLostFocus.
     */
    private boolean beginEdit()
    {
        if (this.rows.selectedIndex >= 0 && this.columns.selectedIndex >= 0)
        {
            this.highlight.setMode(1);

            TextBox editor = new TextBox();
            AxisHolder holder = new AxisHolder(null);
            String title = this.alignTitle(holder);
            this.editText = title;
            editor.setText(this.editText);
            editor.setBorderStyle(0);

            Color backCol = new Color();
            Color foreCol = new Color();
            Color baseCol = new Color();
            Color lightCol = new Color();

            // The header row takes header colors; every other cell, row header column included,
            // takes the data colors.
            if (this.rows.selectedIndex == 0 && this.showHeader)
            {
                backCol.assign(this.getBackColorHeader());
                foreCol.assign(this.getTextColorHeader());
            }
            else
            {
                foreCol.assign(this.getTextColorData());
                backCol.assign(this.getBackColorData());
            }

            // computeColors derives base and light shades from the back color; the editor gets the
            // base shade as background only when it is fully opaque (alpha 255).
            Helpers.ColorSet colors = new Helpers.ColorSet(backCol, baseCol, lightCol);
            Helpers.computeColors(colors);
            baseCol.assign(colors.base);
            lightCol.assign(colors.light);

            editor.setMultiline(false);
            editor.setForeColor(foreCol);
            if (baseCol.getA() == 255)
                editor.setBackColor(baseCol);

            editor.setAcceptsTab(true);
            editor.setWordWrap(false);
            editor.setFont(this.getFont());
            this.positionEditor(editor);
            // The editor is parented to the renderer and its control created before any handler is
            // attached.
            editor.setParent(this.getRenderer());
            editor.createControl();

            // The handlers name their target methods by string, so OnEditLostFocus, OnEditKeyDown
            // and OnEditKeyUp must keep these names.
            this.lostFocusHandler = new EventHandler(this, "OnEditLostFocus");
            this.keyDownHandler = new KeyEventHandler(this, "OnEditKeyDown");
            this.keyUpHandler = new KeyEventHandler(this, "OnEditKeyUp");

            try
            {
                editor.addLostFocus(this.lostFocusHandler);
                editor.addKeyDown(this.keyDownHandler);
                editor.addKeyUp(this.keyUpHandler);
                editor.setVisible(true);
                editor.focus();
                editor.selectAll();
            }
            catch (ControlException ex)
            {
                // When attaching or showing fails, the editor is disposed and false tells
                // handleMouseDown that no edit started.
                editor.dispose();
                return false;
            }

            this.setEditHighlight(true);
            return true;
        }
        return false;
    }

    private void normalizeSpan(CellPosition pos)
    {
        // Turns a series and point into a grid row and column, the reverse of computeCellIndex.
        // Hidden series before it are discounted, doubled rows double it, transposition swaps, and
        // one is added for the row header column and for the header row. Example: series 3 with
        // series 1 hidden becomes 2, doubled 4, with header row 5; point 7 becomes column 8.
        if (this.hasHiddenItems())
        {
            int count = pos.series;
            for (int i = 0; i < count; i++)
            {
                if (!this.isVisibleItem(i))
                    pos.series--;
            }
        }

        if (this.doubleRows)
            pos.series *= 2;

        if (this.transposed)
        {
            Helpers.IntPair pair = new Helpers.IntPair(pos.point, pos.series);
            Helpers.swap(pair);
            pos.point = pair.first;
            pos.series = pair.second;
        }

        pos.col = pos.point + 1;
        pos.row = this.showHeader ? pos.series + 1 : pos.series;
    }

    private void computeCellIndex(CellIndex ci)
    {
        // Turns grid indexes into series and point: the header row and row header column are
        // removed, hidden series skipped, transposition swapped back and doubled rows halved.
        // Example with header, no hidden series and doubled rows: row 5, column 3 gives data row
        // 4, so series 2, and point 2.
        ci.mappedRow = this.mapVisibleIndex(this.showHeader ? ci.rowIndex - 1 : ci.rowIndex, true);
        ci.mappedCol = this.mapVisibleIndex(ci.colIndex - 1, false);

        if (this.transposed)
        {
            Helpers.IntPair pair = new Helpers.IntPair(ci.mappedCol, ci.mappedRow);
            Helpers.swap(pair);
            ci.mappedCol = pair.first;
            ci.mappedRow = pair.second;
        }

        // Only positive rows are halved, so -1 from a header cell stays -1.
        if (this.doubleRows && ci.mappedRow > 0)
            ci.mappedRow /= 2;
    }

    private void commitEdit(String newTitle)
    {
        // Writes the edited text back. Value cells parse it and store the number; header cells,
        // where one index is -1, rename the label. Both paths first raise onPointChanging through
        // raiseEditEvent, which can cancel or replace the text.
        if (this.rows.selectedIndex >= 0 && this.columns.selectedIndex >= 0)
        {
            // unmodified?
            if (com.belnevo.sfxnet.System.String.areEqual(this.editText, newTitle))
                return;

            CellIndex ci = new CellIndex(this.rows.selectedIndex, this.columns.selectedIndex, 0, 0);
            this.computeCellIndex(ci);
            int row = ci.mappedRow;
            int col = ci.mappedCol;

            // Both indexes valid means a value cell.
            if (row != -1 && col != -1)
            {
                ValueLocation vl = new ValueLocation(this.showHeader ? this.rows.selectedIndex - 1 : this.rows.selectedIndex,
                        this.columns.selectedIndex - 1, null, row, col, true);
                // resolveAxisValue supplies the current value, the axis to parse with, and the
                // series and point after transposition and row doubling.
                double val = this.resolveAxisValue(vl);
                Axis axis = vl.axis;
                int seriesIndex = vl.seriesIndex;
                int pointIndex = vl.pointIndex;

                EditRequest er = new EditRequest(newTitle, seriesIndex, pointIndex, axis);
                boolean cancel = this.raiseEditEvent(er);
                String text = er.text;
                if (cancel)
                    return;

                double newVal;
                if (com.belnevo.sfxnet.System.String.getLength(text) != 0)
                {
                    try
                    {
                        // Text is parsed with the axis' format and scaled back by the scale unit,
                        // the reverse of alignTitle; a value equal to the current one writes
                        // nothing.
                        newVal = axis.getValueFormat().parse(text) * axis.getScaleUnit();
                        if (newVal == val)
                            return;
                    }
                    catch (FormatException ex)
                    {
                        // reject any invalid value
                        return;
                    }
                }
                else
                {
                    // Empty text stores 1E108, the same value ItemSource.setLabel stores for empty
                    // text.
                    newVal = 1E108;
                }

                // Value axes write into the dataSource's label-format store and others into its
                // value-format store, the two stores resolveAxisValue reads from.
                if (axis.isValueAxis())
                    this.dataSource.getLabelFormat().setValue(seriesIndex, pointIndex, newVal);
                else
                    this.dataSource.getValueFormat().setValue(seriesIndex, pointIndex, newVal);

                this.chart.notifyChange(48); // the values changed (DataValues' own flags for this)
            }
            else
            {
                // A header edit. getItemName(col == -1) picks the labels by which index is -1, and
                // max takes the index that is not -1: row -1, col 4 edits label 4. Label widths
                // may change, so the grid is measured again.
                EditRequest er = new EditRequest(newTitle, row, col, null);
                boolean cancel = this.raiseEditEvent(er);
                String text = er.text;
                if (cancel)
                    return;

                this.getItemName(col == -1).setLabel(MathUtil.max(row, col), text);
                this.needsMeasure = true;
                this.invalidate();
            }
        }
    }

    private boolean raiseEditEvent(EditRequest er)
    {
        // Returns true when a handler marked the event handled, which commitEdit treats as cancel;
        // a changed text replaces er.text.
        Chart lib = this.chart instanceof Chart ? (Chart) this.chart : null;
        if (lib != null)
        {
            PointLabelEventArgs ea = new PointLabelEventArgs(er.text, er.seriesIndex, er.pointIndex, er.axis);
            lib.onPointChanging(ea);
            if (ea.isHandled())
                return true;
            if (ea.isTextChanged())
                er.text = ea.getText();
        }
        return false;
    }

    ///<summary>
    ///Responds to a MouseDown action over the area occupied by this grid.
    ///</summary>
    ///<returns>True if the action was performed and False otherwise.</returns>
    public boolean handleMouseDown(MouseEventArgs mea)
    {
        // Focus goes to the chart on every press, before the button is checked. Only button value
        // 1048576 is handled here and in handleMouseUp.
        this.chart.focusChart();

        int x = mea.getX();
        int y = mea.getY();
        if (mea.getButton() != 1048576)
            return false;

        int clicks = mea.getClicks();
        // A single click starts a drag when it lands on the columns' or rows' scroll bar, and is
        // reported handled either way.
        if (clicks == 1)
        {
            if (this.columns.scrollBar != null && this.columns.scrollBar.hitTest(x, y))
            {
                this.activeScrollBar = this.columns.scrollBar;
                this.activeScrollBar.onMouseDown(x, y);
            }
            else if (this.rows.scrollBar != null && this.rows.scrollBar.hitTest(x, y))
            {
                this.activeScrollBar = this.rows.scrollBar;
                this.activeScrollBar.onMouseDown(x, y);
            }
            return true;
        }

        // A double click selects the cell under the mouse, -1 outside the table, and opens the
        // editor when locateCell found a cell.
        if (clicks == 2 && !this.readOnly && this.editable)
        {
            HitResult mousePos = new HitResult(x, y, this.rows.selectedIndex, this.columns.selectedIndex);
            boolean hit = this.locateCell(mousePos);
            this.rows.selectedIndex = mousePos.row;
            this.columns.selectedIndex = mousePos.col;
            if (hit)
                return this.beginEdit();
        }
        return false;
    }

    ///<summary>
    ///Responds to a MouseMove action for this grid.
    ///</summary>
    public boolean handleMouseMove(MouseEventArgs mea)
    {
        // Returns false in every case; the highlight follows the mouse only when no drag and no
        // edit is in progress.
        if (this.activeScrollBar != null)
            this.activeScrollBar.onMouseMove(mea.getX(), mea.getY());
        else if (this.rows.selectedIndex == -1)
            this.highlight.handleMouseMove(mea, this);

        return false;
    }

    ///<summary>
    ///Responds to a MouseUp action for this grid.
    ///</summary>
    public boolean handleMouseUp(MouseEventArgs mea)
    {
        // Releasing the button ends a drag and, when no cell is edited, passes the release to the
        // highlight's handleMouseDown.
        if (mea.getButton() == 1048576)
        {
            if (this.activeScrollBar != null)
            {
                this.activeScrollBar.endDrag();
                this.activeScrollBar = null;
            }
            if (this.rows.selectedIndex == -1)
                this.highlight.handleMouseDown(mea, this);
        }
        return false;
    }

    // The peer hands the grid its mouse as to a tracker.
    public boolean onMouseDown(MouseEventArgs mea)
    {
        // The tracker callbacks map onto the grid's own handlers: press and drag go to
        // handleMouseDown and handleMouseMove, release to handleMouseUp, leave clears the
        // highlight, hover ends it, and cancel ends a scroll bar drag.
        return this.handleMouseDown(mea);
    }

    public boolean onDrag(MouseEventArgs mea)
    {
        return this.handleMouseMove(mea);
    }

    public boolean onMouseUp(MouseEventArgs mea)
    {
        return this.handleMouseUp(mea);
    }

    public void onMouseEnter()
    {
    }

    public void onMouseLeave()
    {
        this.clearHighlight();
    }

    public void onMouseHover()
    {
        this.endHighlight();
    }

    public void cancelDrag()
    {
        this.endScrollBarDrag();
    }

    public void beginHighlightDrag()
    {
        // Highlight callbacks are passed on only while no cell is edited, and a highlight drag
        // starts only when no scroll bar is dragged.
        if (this.activeScrollBar == null && this.rows.selectedIndex == -1)
            this.highlight.handleEnter(this);
    }

    public void endHighlight()
    {
        if (this.rows.selectedIndex == -1)
            this.highlight.handleClick(this);
    }

    public void clearHighlight()
    {
        if (this.rows.selectedIndex == -1)
            this.highlight.handleLeave(this);
    }

    public void endScrollBarDrag()
    {
        if (this.activeScrollBar != null)
        {
            this.activeScrollBar.endDrag();
            this.activeScrollBar = null;
        }
    }

    ///<summary>
    ///Called when an event has occurred on this element.
    ///</summary>
    ///<param name="command">A command type identifier.</param>
    ///<param name="param">An implementation-specific parameter.</param>
    @Override
    protected int handleEvent(int command, com.belnevo.sfxnet.System.Object param)
    {
        // Command 0 refreshes the compact setting, 2 marks the layout dirty when its flag is true,
        // 3 marks it dirty and repaints when its value is non-zero, 4 measures the grid for its
        // dock, 8 renders the chart into the given graphics, and 11 switches the highlight and
        // notifies the chart. Other commands are ignored, and 0 is returned in every case.
        switch (command)
        {
            case 0:
                this.refreshCompact();
                break;
            case 2:
                if (com.belnevo.sfxnet.System.Boolean.unbox(param))
                    this.needsMeasure = true;
                break;
            case 3:
                this.needsMeasure = true;
                if (Int32.unbox(param) != 0)
                    this.invalidate();
                break;
            case 4:
                {
                    MeasureRequest mr = (MeasureRequest) param;
                    boolean hor = Helpers.isHorizontal(mr.dock);
                    boolean vert = Helpers.isVertical(mr.dock);
                    int width = mr.available.getWidth();
                    int height = mr.available.getHeight();
                    // With a cap, only the side across the dock is limited: 800x600 available at
                    // 25% gives 800x150 in a horizontal dock and 200x600 in a vertical one.
                    if (this.maxSizePercentage != 0)
                    {
                        width = width * this.maxSizePercentage / 100;
                        height = height * this.maxSizePercentage / 100;
                    }

                    Rectangle bounds = new Rectangle();
                    if (hor)
                        bounds.setBounds(0, 0, mr.available.getWidth(), height);
                    else if (vert)
                        bounds.setBounds(0, 0, width, mr.available.getHeight());
                    else
                        bounds.setBounds(0, 0, mr.available.getWidth(), mr.available.getHeight());

                    PaintArgs pa = new PaintArgs(mr.graphics, bounds, mr.printing);
                    this.measureContent(pa);
                    bounds.assign(pa.bounds);

                    // Reports the content size plus 8 pixels for each scroll bar needed, then
                    // marks the layout dirty so the arrange that follows measures again in the
                    // bounds it gets.
                    mr.size.assign(this.getContentSize());
                    if (this.needsVerticalScrollBar())
                        mr.size.setHeight(mr.size.getHeight() + 8);
                    if (this.needsHorizontalScrollBar())
                        mr.size.setWidth(mr.size.getWidth() + 8);

                    this.needsMeasure = true;
                    break;
                }
            case 8:
                if (this.chart != null)
                    this.chart.renderTo(param instanceof GraphicsContext ? (GraphicsContext) param : null);
                break;
            case 11:
                if (this.highlight != null)
                    this.highlight.setActive(com.belnevo.sfxnet.System.Boolean.unbox(param));
                this.forwardToChart(65536);
                break;
            default:
                break;
        }
        return 0;
    }

    ///<summary>
    ///Measures the size of the grid.
    ///</summary>
    @Override
    protected Size getTitleMeasure(ChartElement3.TitleMeasureArgs args)
    {
        // Measures only when dirty, then reports the content size plus 8 pixels for each scroll
        // bar needed, and the content layout as alignment.
        Debug.assertTrue(this.chart != null);
        if (this.needsMeasure)
        {
            PaintArgs pa = new PaintArgs(args.graphics, toRect(args.bounds), false);
            this.measureContent(pa);
            args.bounds.assign(pa.bounds);
        }

        Size sz = this.getContentSize().copy();
        if (this.needsHorizontalScrollBar())
            sz.setWidth(sz.getWidth() + 8);
        if (this.needsVerticalScrollBar())
            sz.setHeight(sz.getHeight() + 8);

        args.alignment = this.contentLayout;
        return sz;
    }

    ///<summary>
    ///Arranges and paints the content of the grid.
    ///</summary>
    @Override
    protected boolean arrangeItems(ChartElement3.ArrangeInfo args)
    {
        // Any bit of 0x3000 in the flags means measure only: the layers are still drawn, but
        // arrangeEntry leaves needsMeasure set and skips the scroll bars. Measuring here also
        // writes the context's labels and markers rectangles back.
        boolean measureOnly = (args.flags & 0x3000) != 0;
        SeriesPainter painter = new SeriesPainter(this.chart instanceof Chart ? (Chart) this.chart : null, args.context.source);
        painter.setClipping(false);

        if (this.needsMeasure)
        {
            PaintTargetArgs targetArgs = new PaintTargetArgs(args.context.source, toRect(args.context.labels), measureOnly,
                    toRect(args.context.markers));
            this.measureTarget(targetArgs);
            args.context.labels.assign(targetArgs.bounds);
            args.context.markers.assign(targetArgs.innerBounds);
        }

        this.arrangeEntry(painter, toRect(args.context.labels), measureOnly);
        painter.release();
        return true;
    }

    private Size getContentSize()
    {
        // Size the grid asks for, from the measured cell width rather than the stretched one, plus
        // one pixel for the closing line. Example: headerSize 60, baseCellWidth 50, 6 visible
        // columns, cellHeight 20, 4 rows plus header: 361 by 101.
        return new Size(this.rows.headerSize + this.baseCellWidth * this.columns.visibleCount + 1,
                (this.showHeader ? this.cellHeight * (this.rows.visibleCount + 1) : this.cellHeight * this.rows.visibleCount) + 1);
    }

    ///<summary>
    ///Finds the cell at the specified position.
    ///</summary>
    @Override
    public com.belnevo.chartfx.desktop.internal.HitResult getHitResult(int x, int y)
    {
        // Records the mapped series and point in hitItem even when locateCell finds nothing, and
        // returns the grid itself as the result.
        HitResult hr = new HitResult(x, y, 0, 0);
        this.locateCell(hr);
        int row = hr.row;
        int col = hr.col;

        CellIndex ci = new CellIndex(row, col, 0, 0);
        this.computeCellIndex(ci);
        this.hitItem = new EnumValueHolder(ci.mappedRow, ci.mappedCol);
        return this;
    }

    public int prepareMenu()
    {
        // The command id is 29540 plus the grid's index, so the entry for the current index is
        // checked; handleCommand's 29540 case stores the index the event carries.
        int command = 29540 + this.getIndex();
        this.chart.getCommand(command).setChecked(true);
        return 99;
    }

    public void handleCommand(ChartContext.CommandArgs args)
    {
        switch (args.eventArgs.commandId)
        {
            case 29465:
                {
                    // The font command resolves a new font from the current one, reports through
                    // args.result whether it changed, and applies it with setFont.
                    GraphicsUtil.FontHolder fontArgs = new GraphicsUtil.FontHolder(this.getFont(), args.result);
                    Font newFont = GraphicsUtil.resolveFont(fontArgs);
                    args.result = fontArgs.fontChanged;
                    this.setFont(newFont);
                    break;
                }
            case 29540:
                this.setIndex(args.eventArgs.index);
                break;
            default:
                break;
        }
    }

    public String getItemName(int index)
    {
        // Only index 1 has a name, the element's own.
        switch (index)
        {
            case 1:
                return super.getName();
            default:
                return null;
        }
    }

    public com.belnevo.sfxnet.System.Object getExtraValue(int code)
    {
        return null;
    }

    public boolean canHandle(int id, int value)
    {
        return false;
    }

    ///<summary>
    ///Paints the whole grid.
    ///</summary>
    private void arrangeEntry(SeriesPainter painter, Rectangle drawing, boolean measureOnly)
    {
        // Paints in layers, each over the last: background, horizontal lines and row stripes,
        // vertical lines and column stripes, row headers, column headers when shown, then values.
        // One CellPainter is handed through every layer and copied back after it, so its brushes
        // and font state carry over; it is disposed at the end.
        this.setGridBounds(drawing.copy());
        GraphicsContext g = painter.graphics;
        painter.m_flags |= 4;
        this.paintBackground(painter);

        CellPainter renderer = new CellPainter(this, painter, g);
        // The two low render flags are cleared while cells are painted, and the saved flags are
        // restored afterwards.
        int origHints = g.getRenderFlags();
        g.setRenderFlags(origHints & ~3);

        HorizontalGridPainter horizontal = new HorizontalGridPainter(painter.graphics, renderer);
        this.paintHorizontalGrid(horizontal);
        renderer.assign(horizontal.renderer);

        VerticalGridPainter vertical = new VerticalGridPainter(painter.graphics, renderer);
        this.paintVerticalGrid(vertical);
        renderer.assign(vertical.renderer);

        RowHeaderPainter rowHeaders = new RowHeaderPainter(painter, renderer);
        this.paintRowHeaders(rowHeaders);
        renderer.assign(rowHeaders.renderer);

        if (this.showHeader)
        {
            ColumnHeaderPainter columnHeaders = new ColumnHeaderPainter(painter, renderer);
            this.paintColumnHeaders(columnHeaders);
            renderer.assign(columnHeaders.renderer);
        }

        CellValuePainter values = new CellValuePainter(renderer);
        this.paintCellValues(values);
        renderer.assign(values.renderer);

        g.setRenderFlags(origHints);
        renderer.dispose();

        // A measure-only pass keeps the layout dirty and paints no scroll bars.
        if (measureOnly)
            this.needsMeasure = true;
        else
            this.paintScrollBars(g);
    }

    private void paintBackground(SeriesPainter painter)
    {
        // With painter flag 512, the flag CellPainter reads into isSelected, nothing is filled and
        // only a black line is drawn along the top of the data columns; otherwise the header band
        // and the data area are filled.
        if (!painter.hasFlag(512))
        {
            if (this.showHeader)
            {
                Brush headerBrush = new SolidBrush(this.getBackColorHeader().copy());
                Rectangle headerRect = new Rectangle(this.gridBounds.getX(), this.originBounds.getY(), this.gridBounds.getWidth(),
                        this.cellHeight);
                painter.graphics.fillBounds(headerBrush, headerRect.copy());
                headerBrush.dispose();
            }
            Brush backBrush = new SolidBrush(this.getBackColorData().copy());
            // The data fill starts at the origin's left edge and is widened by the header width,
            // so it covers the row header column as well.
            painter.graphics.fillRect(backBrush, this.originBounds.getX(), this.gridBounds.getY(),
                    this.gridBounds.getWidth() + this.rows.headerSize, this.gridBounds.getHeight());
            backBrush.dispose();
        }
        else
        {
            painter.graphics.drawLine(Pens.getBlack(), this.gridBounds.getX(), this.originBounds.getY(), this.gridBounds.getRight(),
                    this.originBounds.getY());
        }
    }

    /**
     * Draws a line at the top of each visible row across the whole table and, in row alternation,
     * fills odd rows by absolute index, so stripes move with the data when scrolling: with offset
     * 1 the first visible row is row 1 and is striped.
     */
    private void paintHorizontalGrid(HorizontalGridPainter wrapper)
    {
        Brush lineBrush = new SolidBrush((wrapper.renderer.isSelected ? Color.getBlack() : this.getHorizontalGridColor()).copy());
        Brush altBrush = null;
        if (this.interlaced == 1)
            altBrush = new SolidBrush((wrapper.renderer.isSelected ? Color.getWhite() : this.getBackColorAlternate()).copy());

        Rectangle lineRect = new Rectangle(this.originBounds.getX(), 0,
                this.gridBounds.getWidth() + (this.gridBounds.getX() - this.originBounds.getX()), 1);
        Rectangle rowRect = new Rectangle(this.originBounds.getX(), this.gridBounds.getY(), this.rows.headerSize, this.cellHeight);

        // line between the column headers and the data
        if (this.showHeader)
            wrapper.graphics.fillRect(lineBrush, this.gridBounds.getX(), this.originBounds.getY(), this.gridBounds.getWidth(), 1);

        for (int i = 0; i < this.rows.visibleCount; i++)
        {
            // Row heights come from Helpers.splitPosition of the grid height by the visible count,
            // measured from the grid's top, rather than from cellHeight added row by row.
            rowRect.setHeight(this.gridBounds.getY()
                    + Helpers.splitPosition(i + 1, this.gridBounds.getHeight(), this.rows.visibleCount) - rowRect.getY());
            lineRect.setY(rowRect.getY());
            if (this.interlaced == 1 && (i + this.rows.scrollOffset) % 2 == 1)
                wrapper.graphics.fillRect(altBrush, lineRect.getX() + 1, lineRect.getY() + 1, lineRect.getWidth() - 1,
                        this.cellHeight);
            wrapper.graphics.fillBounds(lineBrush, lineRect.copy());
            rowRect.setY(rowRect.getBottom());
        }

        // bottom line
        lineRect.setY(this.gridBounds.getBottom());
        wrapper.graphics.fillBounds(lineBrush, lineRect.copy());

        lineBrush.dispose();
        if (altBrush != null)
            altBrush.dispose();
    }

    private void paintRowHeaders(RowHeaderPainter wrapper)
    {
        // Walks the row axis' labels alongside the visible rows, painting a header cell for each.
        // The axis starts from its first label, so the labels before the first visible row are
        // skipped and the context offset advanced by as many steps. With doubled rows only even
        // rows get a label: a first data row of 3 skips (3+1)/2 = 2 labels, so series 2's label
        // lands on row 4 and row 3 stays blank.
        boolean doubled = this.doubleRows && !this.transposed;
        int lastIndex = MathUtil.min(this.rows.scrollOffset + this.rows.visibleCount, this.rows.count);
        int seriesIndex = this.mapVisibleIndex(this.rows.scrollOffset, true);
        if (doubled)
            seriesIndex = (seriesIndex + 1) / 2;

        Axis.BeginLabelsArgs beginArgs = new Axis.BeginLabelsArgs(wrapper.context, false, false, false);
        this.rows.axis.beginLabels(beginArgs);
        boolean scaleBreak = this.rows.axis.hasScaleBreak(wrapper.context);

        // Row headers are aligned with 2 under right-to-left and 0 otherwise; the kind, 1 when
        // transposed and 0 otherwise, is what the highlight functor receives for these cells.
        int alignment = this.chart.isRightToLeft() ? 2 : 0;
        Color altColor = (this.interlaced == 1 ? this.getTextColorAlternate() : Color.Empty).copy();
        wrapper.renderer.setup(this.transposed ? 1 : 0, this.getTextColorData().copy(), altColor.copy(), alignment);

        if (this.transposed)
            wrapper.context.offsetY = wrapper.context.offsetY + wrapper.context.stepY * seriesIndex;
        else
            wrapper.context.offsetX = wrapper.context.offsetX + wrapper.context.stepX * seriesIndex;
        // The axis walks its labels from the first: those of the rows scrolled off (and of hidden
        // series before them, seriesIndex being a data index) go by.
        for (int skipped = 0; skipped < seriesIndex; skipped++)
            this.rows.axis.nextLabel(new Axis.NextLabelArgs(wrapper.context, true, null, null, null, 0));

        String title = null;
        String text = null;
        int labelIndex = 0;
        LabelStyle style = null;
        int i = this.rows.scrollOffset;
        Rectangle cellRect = new Rectangle(this.originBounds.getX(), this.gridBounds.getY(), this.rows.headerSize, this.cellHeight);
        while (i < lastIndex)
        {
            cellRect.setHeight(this.gridBounds.getY()
                    + Helpers.splitPosition(i - this.rows.scrollOffset + 1, this.gridBounds.getHeight(), this.rows.visibleCount)
                    - cellRect.getY());
            if (!doubled || (i & 1) == 0)
            {
                Axis.NextLabelArgs labelArgs = new Axis.NextLabelArgs(wrapper.context,
                        this.showHiddenSeries || this.transposed, title, text, style, labelIndex);
                boolean hasLabel = this.rows.axis.nextLabel(labelArgs);
                title = labelArgs.title;
                text = labelArgs.text;
                style = labelArgs.style;
                labelIndex = labelArgs.index;
                // The axis ran out of labels, so the remaining rows are left empty.
                if (!hasLabel)
                    break;

                String cellValue = this.useAxisTitles && this.transposed ? title : text;
                // Stripes follow the absolute row index, matching paintHorizontalGrid.
                boolean alternate = this.interlaced == 1 && i % 2 == 1;
                CellPainter.CellInfo ci = new CellPainter.CellInfo(true, labelIndex, labelIndex, i, -1, cellRect, cellValue,
                        this.rows, alternate, scaleBreak);
                wrapper.renderer.paint(ci);
                // paint may change the rectangle and range it was given; both are copied back
                // before the next row.
                cellRect.assign(ci.bounds);
                this.rows.assign(ci.range);
            }
            i++;
            cellRect.setY(cellRect.getBottom());
        }
        this.rows.axis.endLabels(wrapper.context);
    }

    private void paintVerticalGrid(VerticalGridPainter wrapper)
    {
        // Draws the left edge over the data height, then a line at the left of each visible column
        // from the top of the header row down, filling odd columns by absolute index in column
        // alternation. A line is added after the last column when the scrolled window runs past
        // it, and the right edge is drawn one pixel taller.
        Brush lineBrush = new SolidBrush((wrapper.renderer.isSelected ? Color.getBlack() : this.getVerticalGridColor()).copy());
        Brush altBrush = null;
        if (this.interlaced == 2)
            altBrush = new SolidBrush((wrapper.renderer.isSelected ? Color.getWhite() : this.getBackColorAlternate()).copy());

        Rectangle lineRect = new Rectangle(this.originBounds.getX(), this.gridBounds.getY(), 1, this.gridBounds.getHeight() + 1);
        wrapper.graphics.fillBounds(lineBrush, lineRect.copy());
        lineRect.setY(this.originBounds.getY());
        lineRect.setHeight(this.gridBounds.getHeight() + (this.gridBounds.getY() - this.originBounds.getY()));

        Rectangle cRect = new Rectangle(this.gridBounds.getX(), this.originBounds.getY(), this.cellWidth, this.cellHeight);
        for (int i = 0; i < this.columns.visibleCount; i++)
        {
            cRect.setWidth(this.gridBounds.getX()
                    + Helpers.splitPosition(i + 1, this.gridBounds.getWidth(), this.columns.visibleCount) - cRect.getX());
            lineRect.setX(cRect.getX());
            if (this.interlaced == 2 && (i + this.columns.scrollOffset) % 2 == 1)
                wrapper.graphics.fillRect(altBrush, lineRect.getX() + 1, this.gridBounds.getY() + 1, this.cellWidth,
                        this.gridBounds.getHeight() - 1);
            wrapper.graphics.fillBounds(lineBrush, lineRect.copy());
            cRect.setX(cRect.getRight());
        }

        if (this.columns.scrollOffset + this.columns.visibleCount > this.columns.count)
        {
            lineRect.setX(cRect.getX());
            wrapper.graphics.fillBounds(lineBrush, lineRect.copy());
        }

        lineRect.setX(this.gridBounds.getRight());
        lineRect.setHeight(lineRect.getHeight() + 1);
        wrapper.graphics.fillBounds(lineBrush, lineRect.copy());

        lineBrush.dispose();
        if (altBrush != null)
            altBrush.dispose();
    }

    private void paintColumnHeaders(ColumnHeaderPainter wrapper)
    {
        // Mirror of paintRowHeaders for the column axis: the labels before the first visible
        // column are skipped, doubled columns take a label only on even indexes when transposed,
        // texts are aligned with 1, and these headers have no stripes.
        boolean doubled = this.doubleRows && this.transposed;
        int lastIndex = MathUtil.min(this.columns.scrollOffset + this.columns.visibleCount, this.columns.count);
        int pointIndex = this.mapVisibleIndex(this.columns.scrollOffset, false);
        if (doubled)
            pointIndex = (pointIndex + 1) / 2;

        Axis.BeginLabelsArgs beginArgs = new Axis.BeginLabelsArgs(wrapper.context, false, false, false);
        this.columns.axis.beginLabels(beginArgs);
        boolean scaleBreak = this.columns.axis.hasScaleBreak(wrapper.context);

        int i = this.columns.scrollOffset;
        wrapper.renderer.setup(this.transposed ? 0 : 1, this.getTextColorHeader().copy(), Color.Empty.copy(), 1);

        if (this.transposed)
            wrapper.context.offsetX = wrapper.context.offsetX + wrapper.context.stepX * pointIndex;
        else
            wrapper.context.offsetY = wrapper.context.offsetY + wrapper.context.stepY * pointIndex;
        // The axis walks its labels from the first: those of the columns scrolled off go by.
        for (int skipped = 0; skipped < pointIndex; skipped++)
            this.columns.axis.nextLabel(new Axis.NextLabelArgs(wrapper.context, true, null, null, null, 0));

        Rectangle cellRect = new Rectangle(this.gridBounds.getX(), this.originBounds.getY(), this.cellWidth, this.cellHeight);
        String title = null;
        String text = null;
        LabelStyle style = null;
        int labelIndex = 0;
        while (i < lastIndex)
        {
            cellRect.setWidth(this.gridBounds.getX()
                    + Helpers.splitPosition(i - this.columns.scrollOffset + 1, this.gridBounds.getWidth(), this.columns.visibleCount)
                    - cellRect.getX());
            if (!doubled || (i & 1) == 0)
            {
                Axis.NextLabelArgs labelArgs = new Axis.NextLabelArgs(wrapper.context,
                        this.showHiddenSeries || !this.transposed, title, text, style, labelIndex);
                boolean hasLabel = this.columns.axis.nextLabel(labelArgs);
                title = labelArgs.title;
                text = labelArgs.text;
                style = labelArgs.style;
                labelIndex = labelArgs.index;
                if (!hasLabel)
                    break;

                String cellValue = this.useAxisTitles && !this.transposed ? title : text;
                CellPainter.CellInfo ci = new CellPainter.CellInfo(true, labelIndex, labelIndex, -1, i, cellRect, cellValue,
                        this.columns, false, scaleBreak);
                wrapper.renderer.paint(ci);
                cellRect.assign(ci.bounds);
                this.columns.assign(ci.range);
            }
            i++;
            cellRect.setX(cellRect.getRight());
        }
        this.columns.axis.endLabels(wrapper.context);
    }

    private void paintCellValues(CellValuePainter wrapper)
    {
        // Paints the values row by row and column by column. seriesIndex and pointIndex start at
        // the data indexes of the first visible row and column and advance with the loops, jumping
        // over hidden series in whichever direction holds the series. A row whose top is below the
        // table ends the whole pass, and a column past its right edge ends the row.
        int width = this.gridBounds.getWidth();
        int height = this.gridBounds.getHeight();
        int lastCol = MathUtil.min(this.columns.scrollOffset + this.columns.visibleCount, this.columns.count);
        int firstPoint = this.mapVisibleIndex(this.columns.scrollOffset, false);
        int lastRow = MathUtil.min(this.rows.scrollOffset + this.rows.visibleCount, this.rows.count);
        int firstSeries = this.mapVisibleIndex(this.rows.scrollOffset, true);

        Color altColor = (this.interlaced != 0 ? this.getTextColorAlternate() : Color.Empty).copy();
        wrapper.renderer.setup(2, this.getTextColorData().copy(), altColor.copy(), 2);

        int seriesIndex = firstSeries;
        Rectangle cellRect = this.gridBounds.copy();
        int row = this.rows.scrollOffset;
        while (row < lastRow)
        {
            cellRect.setHeight(this.gridBounds.getY()
                    + Helpers.splitPosition(row - this.rows.scrollOffset + 1, height, this.rows.visibleCount) - cellRect.getY());
            if (cellRect.getBottom() >= this.originBounds.getY())
            {
                if (cellRect.getY() > this.originBounds.getBottom())
                    return;

                if (!this.transposed && this.hasHiddenItems())
                {
                    // With doubled rows the index counts rows, so the step is 2 and the visibility
                    // test divides by it: after series 0's rows 0 and 1, with series 1 hidden,
                    // index 2 jumps to 4, series 2.
                    int step = this.doubleRows ? 2 : 1;
                    for (; !this.isVisibleItem(seriesIndex / step); seriesIndex += step)
                    {
                    }
                }

                int pointIndex = firstPoint;
                cellRect.setX(this.gridBounds.getX());
                int col = this.columns.scrollOffset;
                while (col < lastCol)
                {
                    cellRect.setWidth(this.gridBounds.getX()
                            + Helpers.splitPosition(col - this.columns.scrollOffset + 1, width, this.columns.visibleCount)
                            - cellRect.getX());
                    if (cellRect.getRight() >= this.originBounds.getX())
                    {
                        if (cellRect.getX() > this.originBounds.getRight())
                            break;

                        if (this.transposed && this.hasHiddenItems())
                        {
                            int step = this.doubleRows ? 2 : 1;
                            for (; !this.isVisibleItem(pointIndex / step); pointIndex += step)
                            {
                            }
                        }

                        // The indexes are data indexes already, so no transform is asked for.
                        ValueLocation vl = new ValueLocation(seriesIndex, pointIndex, null, 0, 0, false);
                        double value = this.resolveAxisValue(vl);
                        Axis axis = vl.axis;

                        String cellValue;
                        // A missing value gives no text, though the cell's custom or highlight
                        // styling is still painted.
                        if (DataValues.isMissing(value))
                            cellValue = null;
                        else
                            cellValue = axis.getValueFormat().format(value / axis.getScaleUnit());

                        // The alternate text color follows the stripes' parity: odd rows in mode
                        // 1, odd columns in mode 2.
                        boolean alternate = this.interlaced == 1 && row % 2 != 0 || this.interlaced == 2 && col % 2 != 0;
                        CellPainter.CellInfo ci = new CellPainter.CellInfo(false, vl.seriesIndex, vl.pointIndex, row, col,
                                cellRect, cellValue, this.columns, alternate, false);
                        wrapper.renderer.paint(ci);
                        cellRect.assign(ci.bounds);
                        this.columns.assign(ci.range);
                    }
                    col++;
                    pointIndex++;
                    cellRect.setX(cellRect.getRight());
                }
            }
            row++;
            seriesIndex++;
            cellRect.setY(cellRect.getBottom());
        }
    }

    ///<summary>
    ///Converts a grid index into a data index, skipping hidden series.
    ///</summary>
    private int mapVisibleIndex(int index, boolean isRow)
    {
        // Converts a grid index into a data index in the direction that holds the series, skipping
        // hidden ones; the other direction, and grids without hidden items, pass through. It
        // counts visible series, two rows each when doubled, until the count passes index.
        // Example: series 1 hidden, index 1: series 0 counts 1, series 2 counts 2, result 2.
        // Doubled, index 3: series 0 counts 2, series 2 counts 4, result 2*2 + 3%2 = 5.
        if (isRow == this.transposed)
            return index;

        if (!this.hasHiddenItems())
            return index;

        int count = 0;
        int i = -1;
        int step = this.doubleRows ? 2 : 1;
        while (count <= index)
        {
            i++;
            if (this.isVisibleItem(i))
                count += step;
        }
        return i * step + index % step;
    }

    private void paintScrollBars(GraphicsContext graphics)
    {
        // The columns' bar is painted when needsVerticalScrollBar holds and the rows' bar when
        // needsHorizontalScrollBar holds; a bar not needed is dropped, so the next alignLayout
        // creates a fresh one.
        graphics.setTag(this);
        if (this.needsVerticalScrollBar())
            this.addRowScrollBar(graphics);
        else
            this.columns.scrollBar = null;

        if (this.needsHorizontalScrollBar())
            this.addColumnScrollBar(graphics);
        else
            this.rows.scrollBar = null;

        graphics.setTag(null);
    }

    private boolean needsVerticalScrollBar()
    {
        // True when some columns are hidden, except under compact fill in the normal orientation,
        // where the columns follow the plot.
        return this.columns.visibleCount < this.columns.count && (this.transposed || !this.compactFill);
    }

    private boolean needsHorizontalScrollBar()
    {
        // True when some rows are hidden, unless the grid is both transposed and in compact fill.
        return this.rows.visibleCount < this.rows.count && (!this.transposed || !this.compactFill);
    }

    ///<summary>
    ///Paints the column scroll bar below the grid.
    ///</summary>
    private void addRowScrollBar(GraphicsContext graphics)
    {
        // Paints the columns' bar as an 8-pixel strip under the data cells, in the data back color
        // and the horizontal grid color. It relies on alignLayout having attached the bar under
        // the same condition.
        Rectangle rect = new Rectangle(this.gridBounds.getX(), this.gridBounds.getBottom(), this.gridBounds.getWidth(), 8);
        EmbeddedScrollBar.PaintArgs pa = new EmbeddedScrollBar.PaintArgs(graphics, this.getBackColorData(),
                this.getHorizontalGridColor(), rect);
        this.columns.scrollBar.paint(pa);
        rect.assign(pa.bounds);
    }

    ///<summary>
    ///Paints the row scroll bar to the right of the grid.
    ///</summary>
    private void addColumnScrollBar(GraphicsContext graphics)
    {
        // Paints the rows' bar as an 8-pixel strip to the right of the data cells, in the data
        // back color and the vertical grid color.
        Rectangle rect = new Rectangle(this.gridBounds.getRight(), this.gridBounds.getY(), 8, this.gridBounds.getHeight());
        EmbeddedScrollBar.PaintArgs pa = new EmbeddedScrollBar.PaintArgs(graphics, this.getBackColorData(),
                this.getVerticalGridColor(), rect);
        this.rows.scrollBar.paint(pa);
        rect.assign(pa.bounds);
    }

    ///<summary>
    ///Applies the custom cell attributes, if any, to the cell.
    ///</summary>
    ///<returns>True if custom attributes were applied; false otherwise.</returns>
    private boolean paintCell(StyledCell arg)
    {
        // Starts from a one-pixel border in the horizontal grid color, which the cell attributes
        // may override. A pen is made when the border color is not empty or the width is not 1, a
        // fill when a back color is set, and a text color or font style, when given, is written
        // into the cell for the text drawn afterwards. Returning true makes CellPainter restore
        // its default color and font after the cell.
        CellAttributes attributes = new CellAttributes();
        attributes.setBorderWidth(1);
        attributes.setBorderColor(this.getHorizontalGridColor());
        if (this.cells != null && this.cells.getAttributes(attributes, arg.rowIndex, arg.colIndex))
        {
            Pen pen = null;
            Brush fill = null;
            if (Color.notEquals(attributes.getBorderColor().copy(), Color.Empty.copy()) || attributes.getBorderWidth() != 1)
                pen = new Pen(attributes.getBorderColor().copy(), attributes.getBorderWidth());

            if (Color.notEquals(attributes.getBackColor().copy(), Color.Empty.copy()))
                fill = new SolidBrush(attributes.getBackColor().copy());

            drawCellFrame(arg.graphics, arg.bounds.copy(), fill, pen);

            if (fill != null)
                fill.dispose();
            if (pen != null)
                pen.dispose();

            if (Color.notEquals(attributes.getTextColor().copy(), Color.Empty.copy()))
                arg.color.assign(attributes.getTextColor());

            if (attributes.getFontStyle() != 0)
                arg.font = new Font(arg.font, attributes.getFontStyle());

            return true;
        }
        return false;
    }

    ///<summary>
    ///Paints the cell using the highlight style.
    ///</summary>
    private static void paintCellStyle(HighlightCell arg)
    {
        // Takes the highlight style's font and text color and draws its brush and pen on the cell.
        arg.font = arg.attributes.font;
        arg.color.assign(arg.attributes.textColor);
        drawCellFrame(arg.graphics, arg.bounds.copy(), arg.attributes.brush, arg.attributes.pen);
    }

    ///<summary>
    ///Fills the inside of a cell and strokes its border.
    ///</summary>
    private static void drawCellFrame(GraphicsContext graphics, Rectangle bounds, Brush brush, com.belnevo.sfxnet.internal.LineBuilder pen)
    {
        // Fills inside the border, one pixel in from the top and left, and strokes the border on
        // the full rectangle: bounds (10, 20, 50, 18) are filled at (11, 21, 49, 17).
        Rectangle border = bounds.copy();
        bounds.setX(bounds.getX() + 1);
        bounds.setY(bounds.getY() + 1);
        bounds.setHeight(bounds.getHeight() - 1);
        bounds.setWidth(bounds.getWidth() - 1);
        if (brush != null)
            graphics.fillBounds(brush, bounds.copy());
        if (pen != null)
            graphics.drawBounds(pen, border.copy());
    }

    ///<summary>
    ///Paints the series marker inside a header cell.
    ///</summary>
    private void paintMarker(SeriesPainter painter, Rectangle bounds, int offset, boolean scaleBreak)
    {
        // The marker is a third of the cell height, placed past the offset by half of cellHeight
        // plus its size, and centered vertically: cellHeight 21 and offset 3 give size 7 at x =
        // left + 3 + 14. The header padding measureCells reserves, cellHeight + spacing +
        // cellHeight/3, makes room for it.
        int size = this.cellHeight / 3;
        painter.style.markerSize = (short) size;
        painter.drawMarker(bounds.getLeft() + offset + (this.cellHeight + size) / 2, (bounds.getTop() + bounds.getBottom()) / 2,
                size, 0, scaleBreak);
    }

    private double getValueOf(AxisQuery query)
    {
        // Adapter from AxisQuery to resolveAxisValue that hands back the axis it chose.
        ValueLocation vl = new ValueLocation(query.row, query.col, query.axis, 0, 0, query.needsTransform);
        double result = this.resolveAxisValue(vl);
        query.axis = vl.axis;
        return result;
    }

    ///<summary>
    ///Gets the value of the cell at the specified location.
    ///</summary>
    private double resolveAxisValue(ValueLocation vl)
    {
        // Resolves a cell to series and point and reads its value. Grid indexes become data
        // indexes when asked, transposition swaps them, and with doubled rows the row is halved
        // after noting its parity: data row 5 is odd, so it is the Y row of series 2. Each series'
        // own axes are looked up; X values come from the value-format store and Y values from the
        // label-format store, with the matching axis returned in vl.axis.
        if (vl.needsTransform)
        {
            vl.row = this.mapVisibleIndex(vl.row, true);
            vl.col = this.mapVisibleIndex(vl.col, false);
        }

        vl.seriesIndex = vl.row;
        vl.pointIndex = vl.col;

        if (this.transposed)
        {
            Helpers.IntPair pair = new Helpers.IntPair(vl.seriesIndex, vl.pointIndex);
            Helpers.swap(pair);
            vl.seriesIndex = pair.first;
            vl.pointIndex = pair.second;
        }

        boolean xRow;
        if (this.doubleRows)
        {
            // even rows show the X values, odd rows the Y values
            xRow = (vl.seriesIndex & 1) == 0;
            vl.seriesIndex /= 2;
        }
        else
        {
            xRow = false;
        }

        ChartContext2.AxisSet axes = new ChartContext2.AxisSet(vl.seriesIndex, null, null);
        this.chart.resolveAxes(axes);
        AxisX xAxis = axes.xAxis;
        AxisY yAxis = axes.yAxis;

        if (this.doubleRows && xRow)
        {
            vl.axis = xAxis;
            return this.dataSource.getValueFormat().getValue(vl.seriesIndex, vl.pointIndex);
        }
        vl.axis = yAxis;
        return this.dataSource.getLabelFormat().getValue(vl.seriesIndex, vl.pointIndex);
    }

    private void measureContent(PaintArgs args)
    {
        // The empty inner rectangle is what drawArea receives inside measureTarget.
        Rectangle inner = Rectangle.Empty.copy();
        PaintTargetArgs targetArgs = new PaintTargetArgs(args.graphics, args.bounds, args.printing, inner);
        this.measureTarget(targetArgs);
        args.bounds.assign(targetArgs.bounds);
        inner.assign(targetArgs.innerBounds);
    }

    private void measureTarget(PaintTargetArgs args)
    {
        // Rebuilds the layout, and the order matters. The data source comes first since everything
        // reads it; orientation and row doubling precede the counts; cells are measured before the
        // header axes are built; axes are swapped before the header width is measured from them;
        // and alignWithPlot decides compact fill before alignLayout uses it. A missing graphics is
        // created here and disposed before the layout step.
        if (this.chart == null)
            return;

        this.chart.drawArea(args.graphics, args.printing, args.innerBounds.copy());
        ScaleInfo plotInfo = this.chart.getScaleInfo();
        // Editing follows the chosen node: only lastNode is editable.
        this.dataSource = (SeriesData) (this.useRawData ? plotInfo.lastNode : plotInfo.firstNode);
        this.editable = this.dataSource == plotInfo.lastNode;
        this.needsMeasure = false;

        Font font = this.getFont();
        boolean alloc = false;
        if (args.graphics == null)
        {
            args.graphics = this.createGraphics();
            alloc = true;
        }

        this.transposed = this.isHorizontalDock();
        // X values show only when valid and not hidden; they become headers when asked for and
        // shared, and otherwise take rows of their own, so valid, shown, unshared X values give
        // doubled rows.
        boolean hasXValues = this.dataSource.getValueFormat().isValid() && !this.hideXValues;
        this.xValueHeaders = this.xValuesAsHeaders && hasXValues && this.dataSource.getValueFormat().isShared();
        this.doubleRows = hasXValues && !this.xValueHeaders;

        // All series are counted when hidden ones are shown, otherwise plotInfo.originX; doubled
        // rows double the row count, so 3 series make 6 rows.
        int numberOfSeries = this.showHiddenSeries ? this.dataSource.getSeries() : plotInfo.originX;
        int numberOfPoints = this.dataSource.getPoints();
        this.rows.count = numberOfSeries;
        if (this.doubleRows)
            this.rows.count = this.rows.count * 2;
        this.columns.count = numberOfPoints;

        this.measureCells(args.graphics, font, plotInfo, numberOfSeries);
        this.rows.axis = this.getAxisFor(true);
        this.columns.axis = this.getAxisFor(false);
        if (this.transposed)
            this.swapAxes();

        this.measureRowHeaderWidth(args.graphics, plotInfo, font);
        this.alignWithPlot(plotInfo);

        if (alloc)
            ((IDisposable) args.graphics).dispose();

        LayoutArgs layout = new LayoutArgs(plotInfo, args.bounds);
        this.alignLayout(layout);
        args.bounds.assign(layout.bounds);
    }

    ///<summary>
    ///Measures the size of the data cells.
    ///</summary>
    private void measureCells(GraphicsContext graphics, Font font, ScaleInfo plotInfo, int numberOfSeries)
    {
        // Cell width comes from the widest value label of any counted series' Y axis, and of its X
        // axis when rows are doubled, plus spacing on both sides and one pixel; height comes from
        // the font height the same way. Example: widest 40 with spacing 3 gives 47; font height 13
        // with spacing 2 gives 18.
        Size largest = new Size(0, 0);
        int seriesIndex = 0;
        for (int i = 0; i < numberOfSeries; i++)
        {
            // Each counted series is the next visible one, so hidden series between them are
            // passed over.
            for (; !this.isVisibleItem(seriesIndex); seriesIndex++)
            {
            }

            ChartContext2.AxisSet axes = new ChartContext2.AxisSet(seriesIndex, null, null);
            this.chart.resolveAxes(axes);
            AxisX xAxis = axes.xAxis;
            Size size = axes.yAxis.measureLabel(graphics, font, true).copy();
            Helpers.SizePair pair = new Helpers.SizePair(size, largest);
            Helpers.maxSize(pair);
            largest.assign(pair.result);

            if (this.doubleRows)
            {
                size.assign(xAxis.measureLabel(graphics, font, true));
                Helpers.SizePair pair2 = new Helpers.SizePair(size, largest);
                Helpers.maxSize(pair2);
                largest.assign(pair2.result);
            }
            seriesIndex++;
        }

        int verticalSpacing = plotInfo.getSpacing(2);
        int horizontalSpacing = plotInfo.getSpacing(1);
        int fontHeight = (int) graphics.measureString(font);
        this.cellWidth = largest.getWidth() + horizontalSpacing * 2 + 1;
        this.cellHeight = fontHeight + verticalSpacing * 2 + 1;

        if (this.showMarkers)
        {
            // Markers go on the columns when bit 1 of the plot's timestamp or flag 65536 is set,
            // otherwise on the rows. The padding is cellHeight + spacing + cellHeight/3, e.g. 18 +
            // 3 + 6 = 27, and swapAxes moves it along with the counts when transposed.
            boolean markersOnColumns = (plotInfo.timestamp & 1L) != 0L || plotInfo.hasFlag(65536);
            int space = this.cellHeight + horizontalSpacing + this.cellHeight / 3;
            this.rows.padding = !markersOnColumns ? space : 0;
            this.columns.padding = markersOnColumns ? space : 0;
        }
        else
        {
            this.columns.padding = 0;
            this.rows.padding = this.columns.padding;
        }
    }

    ///<summary>
    ///Measures the width of the row headers.
    ///</summary>
    private void measureRowHeaderWidth(GraphicsContext graphics, ScaleInfo plotInfo, Font font)
    {
        // The column axis' labels, or their titles when it reports any, set the minimum cell
        // width; the row axis' labels set the header column width. Both get their marker padding
        // and four spacings: row labels 40 wide, padding 27, spacing 3 give a header of 40 + 27 +
        // 12 = 79.
        int spacing = plotInfo.getSpacing(1);
        boolean numeric = false;
        Size titleSize = new Size();
        Axis.MeasureLabelsArgs args = new Axis.MeasureLabelsArgs(graphics, font, numeric, titleSize);
        Size labelSize = this.columns.axis.measureLabels(args).copy();
        numeric = args.numeric;
        titleSize.assign(args.titleSize);

        Size maxSize = labelSize.copy();
        this.useAxisTitles = !titleSize.isEmpty();
        if (this.useAxisTitles)
            maxSize.assign(titleSize);

        int columnHeaderWidth = maxSize.getWidth();
        Axis.MeasureLabelsArgs args2 = new Axis.MeasureLabelsArgs(graphics, font, numeric, titleSize);
        Size rowLabelSize = this.rows.axis.measureLabels(args2).copy();
        titleSize.assign(args2.titleSize);
        maxSize.assign(rowLabelSize);

        this.rows.headerSize = maxSize.getWidth();
        int minCellWidth = columnHeaderWidth + (this.columns.padding + spacing * 4);
        this.rows.headerSize = this.rows.headerSize + (this.rows.padding + spacing * 4);
        // Cells widen to fit the column headers only when the header row is shown.
        if (this.showHeader)
            this.cellWidth = MathUtil.max(minCellWidth, this.cellWidth);
    }

    ///<summary>
    ///Aligns the columns of the grid with the points of the plot area when possible.
    ///</summary>
    private void alignWithPlot(ScaleInfo plotInfo)
    {
        // Compact fill needs the firstNode data source, content layout 0, bit 0x1000 in the plot's
        // timestamp, a plot that is not inverted, a grid that is not transposed, plotInfo.enabled
        // false and room for the headers. It also needs the plot's markerSize to be at least the
        // measured cell width; then the header column takes the margin plus one pixel, cells take
        // markerSize and tickSize becomes extraWidth. Example: markerSize 40 against a cell width
        // of 47 drops compact fill.
        this.baseCellWidth = this.cellWidth;
        this.extraWidth = 0;
        if (this.dataSource != plotInfo.firstNode)
        {
            this.compactFill = false;
        }
        else if (this.contentLayout == 0 && (plotInfo.timestamp & 0x1000L) != 0L && !plotInfo.inverted)
        {
            // Compact fill also requires the row headers to fit in the plot's left margin,
            // markers.left - labels.left, because the header column takes over that
            // margin.
            this.compactFill = !this.transposed && !plotInfo.enabled
                    && this.rows.headerSize <= plotInfo.markers.left - plotInfo.labels.left;
        }
        else
        {
            this.compactFill = false;
        }

        if (this.compactFill)
        {
            if (plotInfo.markerSize < this.cellWidth)
            {
                this.compactFill = false;
            }
            else
            {
                this.extraWidth = plotInfo.tickSize;
                this.rows.headerSize = plotInfo.markers.left - plotInfo.labels.left + 1;
                this.cellWidth = plotInfo.markerSize;
            }
        }
    }

    ///<summary>
    ///Computes the visible rows and columns for the available area.
    ///</summary>
    private void alignLayout(LayoutArgs args)
    {
        // Fits the table into the bounds. Hidden columns and rows are the overshoot divided by the
        // cell size, rounded up, and scroll offsets are capped at them. The loop runs at most
        // twice, the second time with 8 pixels taken for each scroll bar needed, while compact
        // fill stops after one pass with the plot's visible points and first point. Example: width
        // 400, header 60, cell 50, 10 columns: (560-400)/50 = 3.2, so 4 hidden and 6 visible.
        boolean again = false;
        int width = args.bounds.getWidth();
        int height = args.bounds.getHeight();
        do
        {
            int totalRows = this.showHeader ? this.rows.count + 1 : this.rows.count;
            // how many columns and rows do not fit
            double overshootX = ((double) (this.columns.count * this.cellWidth + this.rows.headerSize) - width) / this.cellWidth;
            double overshootY = ((double) (totalRows * this.cellHeight) - height) / this.cellHeight;
            double hiddenX = MathUtil.max(overshootX, 0.0);
            double hiddenY = MathUtil.max(overshootY, 0.0);

            int hiddenCols = (int) MathUtil.ceiling(hiddenX);
            this.columns.scrollOffset = MathUtil.min(hiddenCols, this.columns.scrollOffset);
            this.columns.visibleCount = this.columns.count - hiddenCols;
            int hiddenRows = (int) MathUtil.ceiling(hiddenY);
            this.rows.scrollOffset = MathUtil.min(hiddenRows, this.rows.scrollOffset);
            this.rows.visibleCount = this.rows.count - hiddenRows;

            if (this.compactFill)
            {
                if (this.transposed)
                {
                    this.rows.visibleCount = args.plotInfo.visiblePoints;
                    this.rows.scrollOffset = args.plotInfo.firstPoint;
                }
                else
                {
                    this.columns.visibleCount = args.plotInfo.visiblePoints;
                    this.columns.scrollOffset = args.plotInfo.firstPoint;
                }
                break;
            }

            if (again)
                break;

            again = true;
            // make room for the scroll bars and try once more
            if (this.needsVerticalScrollBar())
            {
                height -= 8;
                again = true;
            }
            if (this.needsHorizontalScrollBar())
            {
                width -= 8;
                again = true;
            }
        }
        while (again);

        // Both counts are at least 1 from here on, so the division below does not divide by zero.
        this.rows.visibleCount = MathUtil.max(1, this.rows.visibleCount);
        this.columns.visibleCount = MathUtil.max(1, this.columns.visibleCount);

        if (!this.compactFill && this.contentLayout == 0)
        {
            // Without compact fill and with layout 0, cells stretch to the width and the remainder
            // becomes extraWidth: (400-60-1)/6 = 56, with 339 % 6 = 3 left over.
            this.cellWidth = MathUtil.max(this.cellWidth, (width - this.rows.headerSize - 1) / this.columns.visibleCount);
            this.extraWidth = (width - this.rows.headerSize - 1) % this.columns.visibleCount;
            // Cells kept at their measured width fill the room already: nothing is left over.
            if (this.cellWidth * this.columns.visibleCount > width - this.rows.headerSize - 1)
                this.extraWidth = 0;
        }

        // Grid bounds use the final cell sizes and counts, and the scroll bars are sized to them.
        this.setGridBounds(args.bounds.copy());

        if (this.needsVerticalScrollBar())
            this.columns.attachScrollBar(this, this.gridBounds.getWidth(), 3);

        if (this.needsHorizontalScrollBar())
            this.rows.attachScrollBar(this, this.gridBounds.getHeight(), 6);
    }

    private void setGridBounds(Rectangle bounds)
    {
        // Splits one rectangle into the whole table and the data cells: the header row and header
        // column are cut from the top and left, and the data size is the visible counts times the
        // cell sizes plus extraWidth. Example: (10, 20, 400, 200) with a header row, cellHeight
        // 20, 4 rows, header 60, 6 columns of 56 and extra 3 gives data cells at (70, 40, 339,
        // 80).
        this.gridBounds.assign(bounds);
        this.originBounds.assign(this.gridBounds);
        if (this.showHeader)
            this.gridBounds.setY(this.gridBounds.getY() + this.cellHeight);

        this.gridBounds.setHeight(this.rows.visibleCount * this.cellHeight);
        this.gridBounds.setX(this.gridBounds.getX() + this.rows.headerSize);
        this.gridBounds.setWidth(this.columns.visibleCount * this.cellWidth + this.extraWidth);
    }

    private Axis getAxisFor(boolean forRows)
    {
        // Rows take the series axis of the legend's firstNode. Columns use the chart's X axis
        // itself only when it is not continuous, not zoomed and X values are not headers;
        // otherwise a fresh AxisX gets the X axis' value format, the chosen labels and one
        // category per point, and its range is refreshed.
        if (forRows)
            return this.chart.getLegend().firstNode.getSeriesAxis();

        AxisX axisX = this.chart.getChartTitle().axisX;
        if (!this.xValueHeaders && !axisX.isContinuous() && !axisX.isZoomed())
            return axisX;
        // X values as headers: one column a point, headed by its X value as getItemName gives it
        // (ItemSource, in the X axis' format), in place of the X axis' scale labels. X values in
        // rows of their own (or hidden), or a zoomed X axis (whose labels walk its view alone),
        // head each point by its label, the X axis' labels.
        ItemSource xValues = new ItemSource(axisX, this.dataSource);
        LabelCollection names = this.xValueHeaders ? new LabelCollection() : axisX.getLabels();
        // The loop runs only for X-value headers, writing each point's formatted X value as its
        // label.
        for (int i = 0; this.xValueHeaders && i < xValues.getCount(); i++)
            names.setItemString(i, xValues.getLabel(i));
        AxisX points = new AxisX();
        points.getValueFormat().copyFrom(axisX.getValueFormat());
        points.swapLabels(new Axis.LabelCollections(names, null));
        points.setCategoryCount(xValues.getCount());
        points.refreshRange();
        return points;
    }

    private boolean isVisibleItem(int index)
    {
        // Every series counts as visible when hidden ones are shown.
        return this.showHiddenSeries || this.chart.isSeriesVisible(index);
    }

    ///<summary>
    ///Swaps the row and column settings when the grid is transposed.
    ///</summary>
    private void swapAxes()
    {
        // Exchanges padding, counts and axes so rows become the vertical direction when
        // transposed; header size and visible counts are computed after this and need no swap, and
        // scroll offsets are left as they are.
        Helpers.IntPair pair = new Helpers.IntPair(this.columns.padding, this.rows.padding);
        Helpers.swap(pair);
        this.columns.padding = pair.first;
        this.rows.padding = pair.second;

        Helpers.IntPair pair2 = new Helpers.IntPair(this.columns.count, this.rows.count);
        Helpers.swap(pair2);
        this.columns.count = pair2.first;
        this.rows.count = pair2.second;

        Axis temp = this.rows.axis;
        this.rows.axis = this.columns.axis;
        this.columns.axis = temp;
    }

    private void applyCompact()
    {
        // Any content layout other than 0 turns compact on.
        this.setCompact(this.contentLayout != 0);
    }

    @Override
    public String getDisplayName()
    {
        return "Data Grid";
    }

    public boolean hasFontOverride()
    {
        // The has methods report whether the font or a color holder differs from its default or
        // empty state; the getters resolve a value either way.
        return !this.fontAttr.isFontDefault();
    }

    public boolean hasBackColorData()
    {
        return !this.backColorData.isEmpty();
    }

    public boolean hasTextColorData()
    {
        return !this.textColorData.isEmpty();
    }

    public boolean hasBackColorAlternate()
    {
        return !this.backColorAlternate.isEmpty();
    }

    public boolean hasTextColorAlternate()
    {
        return !this.textColorAlternate.isEmpty();
    }

    public boolean hasBackColorHeader()
    {
        return !this.backColorHeader.isEmpty();
    }

    public boolean hasTextColorHeader()
    {
        return !this.textColorHeader.isEmpty();
    }

    public boolean hasVerticalGridColor()
    {
        return !this.verticalGridColor.isEmpty();
    }

    public boolean hasHorizontalGridColor()
    {
        return !this.horizontalGridColor.isEmpty();
    }

    public void OnHighlight(com.belnevo.sfxnet.System.Object sender, ModeEventArgs e)
    {
        // Bit 0x200 in the mode only selects an index. Otherwise the item comes from the handler's
        // layout, or from the event's editor when bit 0x100 is set, and is asked through adjust
        // about a point state starting at -1, -1 and visible. When the item shows, the cell is
        // scrolled into view if needed; otherwise only its area, widened to the whole row or
        // column for a series or point of -1, is repainted.
        int mode = e.getMode();
        if ((mode & 0x200) != 0)
        {
            this.highlight.selectIndex(mode);
            return;
        }

        ChartContainer item = this.highlight.getHandler().getLayout();
        if ((e.getMode() & 0x100) != 0)
            item = e.getEditor();

        PointState ps = new PointState();
        ps.setSeries(-1);
        ps.setPoint(-1);
        ps.setVisible(true); // the whole header row/column counts as shown

        // A state other than 1 shows when bit 4 is clear; state 1 asks again with 0 and 1 and
        // hides only when both answers have bit 4.
        int state = item.adjust(2, ps);
        boolean isShowing;
        if (state != 1)
        {
            isShowing = (state & 4) == 0;
        }
        else
        {
            boolean seriesOff = (item.adjust(0, ps) & 4) == 0;
            isShowing = (item.adjust(1, ps) & 4) != 0 && !seriesOff ? false : true;
        }

        boolean updateAll = false;
        if (isShowing)
        {
            // ps, read after adjust, gives the series and point, which normalizeSpan turns into a
            // grid cell.
            CellPosition pos = new CellPosition(ps.getSeries(), ps.getPoint(), 0, 0);
            this.normalizeSpan(pos);
            int row = pos.row;
            int col = pos.col;

            if (ps.getSeries() != -1 || ps.getPoint() != -1)
            {
                // scroll the highlighted cell into view
                int deltaX = 0;
                // The row header column is never scrolled sideways and the header row never up or
                // down; a scroll repaints everything and ends here.
                if (col != 0)
                    deltaX = computeScrollDelta(this.columns.scrollOffset, this.columns.visibleCount, this.columns.count, col);
                int deltaY = 0;
                if (row != 0 || !this.showHeader)
                    deltaY = computeScrollDelta(this.rows.scrollOffset, this.rows.visibleCount, this.rows.count, row);
                if (deltaX != 0 || deltaY != 0)
                {
                    this.columns.scrollOffset = this.columns.scrollOffset + deltaX;
                    this.columns.syncScrollBar();
                    this.rows.scrollOffset = this.rows.scrollOffset + deltaY;
                    this.rows.syncScrollBar();
                    this.invalidate();
                    return;
                }
            }

            Rectangle cRect = this.getCellBounds(row, col).copy();
            // A series of -1 widens the area across the whole point, to the element's right when
            // transposed or its bottom otherwise; a point of -1 widens it the other way. Both
            // cases also refresh the renderer at the end.
            if (ps.getSeries() == -1)
            {
                if (this.transposed)
                    cRect.setWidth(this.getWidth() - cRect.getLeft());
                else
                    cRect.setHeight(this.getHeight() - cRect.getTop());
                updateAll = true;
            }
            else if (ps.getPoint() == -1)
            {
                if (this.transposed)
                    cRect.setHeight(this.getHeight() - cRect.getTop());
                else
                    cRect.setWidth(this.getWidth() - cRect.getLeft());
                updateAll = true;
            }

            // One pixel more on the left and one all round take in the grid lines; doubled rows
            // double the span so both of a series' rows repaint.
            cRect.setX(cRect.getX() - 1);
            cRect.setWidth(cRect.getWidth() + 1);
            cRect.inflate(1, 1);

            if (this.doubleRows)
            {
                if (this.transposed)
                    cRect.setWidth(cRect.getWidth() * 2);
                else
                    cRect.setHeight(cRect.getHeight() * 2);
            }
            this.invalidateArea(cRect.copy());
        }
        else
        {
            this.invalidate();
        }

        if (updateAll)
            this.getRenderer().refresh();
    }

    ///<summary>
    ///Computes how far to scroll so that the specified index becomes visible.
    ///</summary>
    private static int computeScrollDelta(int first, int count, int limit, int index)
    {
        // Returns how far to scroll so index falls inside first+1 to first+count, going half a
        // window past it and clamped to 0 and limit. Example: first 10, count 5, limit 30: index
        // 17 gives 2 + 2 = 4 (new offset 14), index 10 gives -1 - 2 = -3 (new offset 7). An index
        // inside gives 0, as does one at or before first when first is 0.
        int last = first + count;
        if (index <= first && first > 0 || index > last)
        {
            int delta = index <= first ? index - first - 1 : index - last;
            int result;
            if (index > last)
            {
                result = delta + count / 2;
                if (result + first + count > limit)
                    result = limit - first - count;
            }
            else
            {
                result = delta - count / 2;
                if (result + first < 0)
                    result = -first;
            }
            return result;
        }
        return 0;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
    {
        // Fields are taken over one by one: value fields are assigned, while the chart, data
        // source, cells, highlight, scroll bar being dragged and editor handlers become the same
        // objects as the peer's.
        super.copyFrom((com.belnevo.sfxnet.System.Object) (DataGrid) value);
        DataGrid peer = (DataGrid) value;
        this.chart = peer.chart;
        this.dataSource = peer.dataSource;
        this.needsMeasure = peer.needsMeasure;
        this.columns.assign(peer.columns);
        this.rows.assign(peer.rows);
        this.useAxisTitles = peer.useAxisTitles;
        this.editable = peer.editable;
        this.compactFill = peer.compactFill;
        this.extraWidth = peer.extraWidth;
        this.transposed = peer.transposed;
        this.doubleRows = peer.doubleRows;
        this.xValueHeaders = peer.xValueHeaders;
        this.cellWidth = peer.cellWidth;
        this.cellHeight = peer.cellHeight;
        this.baseCellWidth = peer.baseCellWidth;
        this.gridBounds.assign(peer.gridBounds);
        this.originBounds.assign(peer.originBounds);
        this.fontAttr.copyFrom(peer.fontAttr);
        this.backColorData.copyFrom(peer.backColorData);
        this.textColorData.copyFrom(peer.textColorData);
        this.backColorAlternate.copyFrom(peer.backColorAlternate);
        this.textColorAlternate.copyFrom(peer.textColorAlternate);
        this.backColorHeader.copyFrom(peer.backColorHeader);
        this.textColorHeader.copyFrom(peer.textColorHeader);
        this.verticalGridColor.copyFrom(peer.verticalGridColor);
        this.horizontalGridColor.copyFrom(peer.horizontalGridColor);
        this.showMarkers = peer.showMarkers;
        this.interlaced = peer.interlaced;
        this.showHeader = peer.showHeader;
        this.contentLayout = peer.contentLayout;
        this.showHiddenSeries = peer.showHiddenSeries;
        this.maxSizePercentage = peer.maxSizePercentage;
        this.hideXValues = peer.hideXValues;
        this.useRawData = peer.useRawData;
        this.xValuesAsHeaders = peer.xValuesAsHeaders;
        this.readOnly = peer.readOnly;
        this.cells = peer.cells;
        this.hitItem = peer.hitItem;
        this.highlight = peer.highlight;
        this.editText = peer.editText;
        this.activeScrollBar = peer.activeScrollBar;
        this.lostFocusHandler = peer.lostFocusHandler;
        this.keyDownHandler = peer.keyDownHandler;
        this.keyUpHandler = peer.keyUpHandler;
        return this;
    }

    @Override
    public void resetDefaults()
    {
        // resetFields runs after the base reset, so the value fields get fresh objects.
        super.resetDefaults();
        this.resetFields();
    }

    ///<summary>
    ///Allocates new instances of the value fields of the object.
    ///</summary>
    @Override
    public void resetFields()
    {
        // Fresh ranges have zero counts and offsets and selectedIndex 0, not the -1 the
        // constructor sets.
        this.columns = new DataRange();
        this.rows = new DataRange();
        this.gridBounds = new Rectangle();
        this.originBounds = new Rectangle();
        this.fontAttr = new ChartFontHolder();
        this.backColorData = new ColorIndexSpec();
        this.textColorData = new ColorIndexSpec();
        this.backColorAlternate = new ColorIndexSpec();
        this.textColorAlternate = new ColorIndexSpec();
        this.backColorHeader = new ColorIndexSpec();
        this.textColorHeader = new ColorIndexSpec();
        this.verticalGridColor = new ColorIndexSpec();
        this.horizontalGridColor = new ColorIndexSpec();
    }

    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }

    ///<summary>
    ///The count, scroll state and headers of the rows or columns of the grid.
    ///</summary>
    public final static class DataRange extends ValueType
    {
        ///<summary>
        ///The total number of records.
        ///</summary>
        public int count = 0;
        ///<summary>
        ///The index of the first visible record.
        ///</summary>
        public int scrollOffset = 0;
        ///<summary>
        ///The number of visible records.
        ///</summary>
        public int visibleCount = 0;
        ///<summary>
        ///The width of the header cells.
        ///</summary>
        public int headerSize = 0;
        ///<summary>
        ///The axis that provides the header labels.
        ///</summary>
        public Axis axis = null;
        ///<summary>
        ///The space reserved for markers in the header cells.
        ///</summary>
        public int padding = 0;
        ///<summary>
        ///The scroll bar used to scroll the records.
        ///</summary>
        public EmbeddedScrollBar scrollBar = null;
        ///<summary>
        ///The index of the record being edited, or -1.
        ///</summary>
        public int selectedIndex = 0;

        public DataRange()
        {
            // reset does nothing, so a new range keeps its field initializers, selectedIndex 0
            // included.
            this.reset();
        }

        public void attachScrollBar(IScrollBarOwner owner, int length, int flags)
        {
            // The bar is created once and then reused; its position follows scrollOffset, and its
            // range gets the track length, the visible share and the largest offset: 6 of 10
            // visible gives 0.6 and 4.
            if (this.scrollBar == null)
                this.scrollBar = new EmbeddedScrollBar(owner);

            this.scrollBar.setPosition(this.scrollOffset);
            this.scrollBar.setRange(length, (double) this.visibleCount / this.count, this.count - this.visibleCount, flags);
        }

        public void syncScrollBar()
        {
            if (this.scrollBar != null)
                this.scrollBar.setPosition(this.scrollOffset);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            // The axis and the scroll bar become the same objects as the peer's.
            super.copyFrom((DataRange) value);
            DataRange peer = (DataRange) value;
            this.count = peer.count;
            this.scrollOffset = peer.scrollOffset;
            this.visibleCount = peer.visibleCount;
            this.headerSize = peer.headerSize;
            this.axis = peer.axis;
            this.padding = peer.padding;
            this.scrollBar = peer.scrollBar;
            this.selectedIndex = peer.selectedIndex;
            return this;
        }

        public DataRange assign(DataRange range)
        {
            return (DataRange) this.copyFrom((com.belnevo.sfxnet.System.Object) range);
        }

        public DataRange copy()
        {
            return (DataRange) this.cloneObject();
        }

        public static DataRange[] createArray(int size)
        {
            DataRange[] array = new DataRange[size];
            for (int i = 0; i < size; i++)
                array[i] = new DataRange();
            return array;
        }

        protected boolean equalsCore(com.belnevo.sfxnet.System.Object value)
        {
            // Compares every field, the axis and the scroll bar through their own equals.
            if (value == null)
                return false;
            if (!(value instanceof DataRange))
                return false;

            DataRange peer = (DataRange) value;
            if (this.count != peer.count)
                return false;
            if (this.scrollOffset != peer.scrollOffset)
                return false;
            if (this.visibleCount != peer.visibleCount)
                return false;
            if (this.headerSize != peer.headerSize)
                return false;
            if (!this.axis.equals(peer.axis))
                return false;
            if (this.padding != peer.padding)
                return false;
            if (!this.scrollBar.equals(peer.scrollBar))
                return false;
            if (this.selectedIndex != peer.selectedIndex)
                return false;
            return true;
        }

        protected int hashCore()
        {
            // Sums the hashes of the same fields equalsCore compares.
            return 0 + Int32.box(this.count).hashCode() + Int32.box(this.scrollOffset).hashCode()
                    + Int32.box(this.visibleCount).hashCode() + Int32.box(this.headerSize).hashCode()
                    + ((com.belnevo.sfxnet.System.Object) this.axis).hashCode() + Int32.box(this.padding).hashCode()
                    + this.scrollBar.hashCode() + Int32.box(this.selectedIndex).hashCode();
        }

        public void reset()
        {
        }

        public ValueType cloneValue()
        {
            return this.copy();
        }
    }

    ///<summary>
    ///The chart and layout handler the grid is attached to.
    ///</summary>
    public static class ViewState extends com.belnevo.sfxnet.System.Object
    {
        /**
         * Carries what getParentObject hands out and attachTo expects back.
         */
        public Chart chart = null;
        public ChartLayoutHandler layoutHandler = null;

        public ViewState(Chart chart, ChartLayoutHandler layoutHandler)
        {
            this.chart = chart;
            this.layoutHandler = layoutHandler;
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            super.copyFrom((ViewState) value);
            this.chart = ((ViewState) value).chart;
            this.layoutHandler = ((ViewState) value).layoutHandler;
            return this;
        }
    }

    ///<summary>
    ///Paints the text, style and marker of the cells.
    ///</summary>
    final private static class CellPainter extends ValueType
    {
        /**
         * Created by initialize only when the highlight handler's mode has bit 1, and then also
         * handed to the grid's highlight through setStyle.
         */
        private HighlightStyle highlightStyle = null;
        private GraphicsContext graphics = null;
        private SeriesPainter cellContext = null;
        /**
         * From painter flag 512; it turns text and grid lines black and stripes white.
         */
        public boolean isSelected = false;
        /**
         * Font and color of the cell being painted; paint resets them to the defaults after a
         * styled cell.
         */
        private Font currentFont = null;
        private Font defaultFont = null;
        private Color currentColor = new Color();
        private DataGrid grid = null;
        private int paddingY = 0;
        private int paddingX = 0;
        private PointState pointState = null;
        /**
         * Text renderers made by setup for each layer; the alternate one may be the same instance
         * as the normal one.
         */
        private CellText fillBrush = null;
        private CellText altFillBrush = null;
        /**
         * Cell kind from setup, passed to the highlight functor with each cell's series and point.
         */
        private int highlightType = 0;

        public CellPainter(DataGrid grid, SeriesPainter painter, GraphicsContext graphics)
        {
            this.initialize(grid, painter, graphics);
        }

        public CellPainter()
        {
            this.reset();
        }

        public void setup(int kind, Color color, Color altColor, int alignment)
        {
            // Prepares a layer: releases the previous layer's text renderers and makes new ones
            // for the normal and alternate colors, black when selected; an empty alternate color
            // shares the normal renderer.
            this.highlightType = kind;
            this.releaseBrushes();
            this.fillBrush = new CellText((this.isSelected ? Color.getBlack() : color).copy(), alignment, 1, 256);
            if (Color.areEqual(altColor.copy(), Color.Empty.copy()))
                this.altFillBrush = this.fillBrush;
            else
                this.altFillBrush = new CellText((this.isSelected ? Color.getBlack() : altColor).copy(), alignment, 1, 256);
        }

        public int paint(CellInfo info)
        {
            // Paints one cell and returns its highlight state. State 1 draws the highlight style
            // and skips custom attributes; state 2 with dimOthers dims the text; any other state
            // lets paintCell apply custom attributes. Text is drawn inside the padding, headers
            // also leave their marker padding, and a marker is drawn when that padding is not 0.
            boolean restore = false;
            boolean dimmed = false;
            int state = 0;
            if (this.highlightStyle != null)
            {
                this.pointState.setSeries(info.seriesIndex);
                this.pointState.setPoint(info.pointIndex);
                state = this.highlightStyle.functor.evaluate(this.highlightType, this.pointState);
                if (state == 1)
                {
                    restore = true;
                    HighlightCell cell = new HighlightCell(this.graphics, info.bounds, this.currentFont, this.currentColor,
                            this.highlightStyle);
                    DataGrid.paintCellStyle(cell);
                    this.currentFont = cell.font;
                    this.currentColor.assign(cell.color);
                }
                else if (state == 2 && this.highlightStyle.dimOthers)
                {
                    restore = true;
                    dimmed = true;
                }
            }

            if (state != 1)
            {
                StyledCell cell = new StyledCell(this.graphics, info.row, info.column, info.bounds, this.currentFont,
                        this.currentColor);
                boolean styled = this.grid.paintCell(cell);
                this.currentFont = cell.font;
                this.currentColor.assign(cell.color);
                restore = restore || styled;
            }

            if (info.text != null)
            {
                switch (this.highlightType)
                {
                    default:
                        {
                            // info.bounds is the caller's own rectangle, so it is shrunk in place
                            // for the text and restored from saved before the caller steps it on.
                            Rectangle saved = info.bounds.copy();
                            info.bounds.inflate(-this.paddingX, -this.paddingY);
                            if (info.isHeader)
                            {
                                // Headers shift the text past the marker padding: with padding 27
                                // the text starts 26 pixels further right and is 27 narrower.
                                info.bounds.setX(info.bounds.getX() + (info.range.padding - 1));
                                info.bounds.setWidth(info.bounds.getWidth() - info.range.padding);
                            }

                            if (info.useAlternate)
                            {
                                if (dimmed)
                                    this.currentColor.assign(this.cellContext.getDimmedColor(this.altFillBrush.getColor().copy()));
                                CellText.DrawArgs args = new CellText.DrawArgs(this.graphics, this.currentFont, info.text,
                                        info.bounds, this.currentColor);
                                this.altFillBrush.draw(args);
                                info.bounds.assign(args.bounds);
                            }
                            else
                            {
                                if (dimmed)
                                    this.currentColor.assign(this.cellContext.getDimmedColor(this.fillBrush.getColor().copy()));
                                CellText.DrawArgs args = new CellText.DrawArgs(this.graphics, this.currentFont, info.text,
                                        info.bounds, this.currentColor);
                                this.fillBrush.draw(args);
                                info.bounds.assign(args.bounds);
                            }

                            info.bounds.assign(saved);
                            if (info.isHeader)
                            {
                                if (info.range.padding != 0)
                                    this.grid.paintMarker(this.cellContext, info.bounds.copy(), this.paddingX, info.showLabel);
                                this.cellContext.graphics.setTag(null);
                            }
                            break;
                        }
                }
            }

            if (restore)
            {
                this.currentColor.assign(Color.Empty);
                this.currentFont = this.defaultFont;
            }
            return state;
        }

        private void releaseBrushes()
        {
            // The main renderer is remembered before its field is cleared, so that the check below
            // can still recognise a shared alternate.
            CellText shared = this.fillBrush;
            if (this.fillBrush != null)
            {
                this.fillBrush.dispose();
                this.fillBrush = null;
            }
            if (this.altFillBrush != null)
            {
                // the alternate renderer may be the same instance as the main one
                if (this.altFillBrush != shared)
                    this.altFillBrush.dispose();
                this.altFillBrush = null;
            }
        }

        public void dispose()
        {
            // Releases the highlight style made by initialize as well as the text renderers.
            if (this.highlightStyle != null)
                this.highlightStyle.dispose();
            this.releaseBrushes();
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            super.copyFrom((CellPainter) value);
            CellPainter peer = (CellPainter) value;
            this.highlightStyle = peer.highlightStyle;
            this.graphics = peer.graphics;
            this.cellContext = peer.cellContext;
            this.isSelected = peer.isSelected;
            this.currentFont = peer.currentFont;
            this.defaultFont = peer.defaultFont;
            this.currentColor.assign(peer.currentColor);
            this.grid = peer.grid;
            this.paddingY = peer.paddingY;
            this.paddingX = peer.paddingX;
            this.pointState = peer.pointState;
            this.fillBrush = peer.fillBrush;
            this.altFillBrush = peer.altFillBrush;
            this.highlightType = peer.highlightType;
            return this;
        }

        @Override
        public void resetDefaults()
        {
            super.resetDefaults();
            this.resetFields();
        }

        public void resetFields()
        {
            this.currentColor = new Color();
        }

        public CellPainter assign(CellPainter value)
        {
            return (CellPainter) this.copyFrom((com.belnevo.sfxnet.System.Object) value);
        }

        public CellPainter copy()
        {
            return (CellPainter) this.cloneObject();
        }

        public static CellPainter[] createArray(int size)
        {
            CellPainter[] array = new CellPainter[size];
            for (int i = 0; i < size; i++)
                array[i] = new CellPainter();
            return array;
        }

        protected boolean equalsCore(com.belnevo.sfxnet.System.Object value)
        {
            if (value == null)
                return false;
            if (!(value instanceof CellPainter))
                return false;

            CellPainter peer = (CellPainter) value;
            if (!this.highlightStyle.equals(peer.highlightStyle))
                return false;
            if (!((com.belnevo.sfxnet.System.Object) this.graphics).equals((com.belnevo.sfxnet.System.Object) peer.graphics))
                return false;
            if (!this.cellContext.Equals(peer.cellContext))
                return false;
            if (this.isSelected != peer.isSelected)
                return false;
            if (!this.currentFont.equals(peer.currentFont))
                return false;
            if (!this.defaultFont.equals(peer.defaultFont))
                return false;
            if (!this.currentColor.equals(peer.currentColor.copy()))
                return false;
            if (!this.grid.equals(peer.grid))
                return false;
            if (this.paddingY != peer.paddingY)
                return false;
            if (this.paddingX != peer.paddingX)
                return false;
            if (!this.pointState.equals(peer.pointState))
                return false;
            if (!this.fillBrush.Equals(peer.fillBrush))
                return false;
            if (!this.altFillBrush.Equals(peer.altFillBrush))
                return false;
            if (this.highlightType != peer.highlightType)
                return false;
            return true;
        }

        protected int hashCore()
        {
            return 0 + this.highlightStyle.hashCode() + ((com.belnevo.sfxnet.System.Object) this.graphics).hashCode()
                    + this.cellContext.hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.isSelected).hashCode()
                    + this.currentFont.hashCode() + this.defaultFont.hashCode() + this.currentColor.hashCode()
                    + this.grid.hashCode() + Int32.box(this.paddingY).hashCode()
                    + Int32.box(this.paddingX).hashCode() + this.pointState.hashCode() + this.fillBrush.hashCode()
                    + this.altFillBrush.hashCode() + HighlightType.Underlying.fromValue(this.highlightType).hashCode();
        }

        public void initialize(DataGrid grid, SeriesPainter painter, GraphicsContext graphics)
        {
            // Reads font, padding and the selection flag from the grid and painter and starts with
            // an empty color. Brushes stay null until setup, and highlightType starts at 2, the
            // kind paintCellValues uses for values.
            this.cellContext = painter;
            this.graphics = graphics;
            this.currentFont = grid.getFont();
            this.defaultFont = this.currentFont;
            this.currentColor.assign(Color.Empty);
            this.grid = grid;
            this.isSelected = painter.hasFlag(512);
            this.paddingY = painter.plotInfo.getSpacing(2);
            this.paddingX = painter.plotInfo.getSpacing(1);

            int mode = 0;
            if (grid.highlight != null && grid.highlight.getHandler() != null)
                mode = grid.highlight.getHandler().getMode();

            this.highlightStyle = null;
            if ((mode & 1) != 0)
            {
                this.highlightStyle = new HighlightStyle(grid.chart.getHighlightInfo());
                this.highlightStyle.font = this.currentFont;
                grid.highlight.setStyle(this.highlightStyle);
            }

            this.pointState = new PointState();
            this.pointState.setVisible(true);
            this.altFillBrush = null;
            this.fillBrush = this.altFillBrush;
            this.highlightType = 2;
        }

        public void reset()
        {
        }

        public ValueType cloneValue()
        {
            return this.copy();
        }

        ///<summary>
        ///Describes a cell to paint.
        ///</summary>
        public static class CellInfo
        {
            /**
             * Describes one cell for paint: header or value, the series and point for the
             * highlight test, the grid row and column for custom attributes, and the rectangle and
             * range, which are the caller's objects and not copies.
             */
            public boolean isHeader = false;
            public int seriesIndex = 0;
            public int pointIndex = 0;
            public int row = 0;
            public int column = 0;
            public Rectangle bounds = new Rectangle();
            public String text = null;
            public DataRange range = new DataRange();
            public boolean useAlternate = false;
            public boolean showLabel = false;

            public CellInfo(boolean isHeader, int seriesIndex, int pointIndex, int row, int column, Rectangle bounds,
                    String text, DataRange range, boolean useAlternate, boolean showLabel)
            {
                this.isHeader = isHeader;
                this.seriesIndex = seriesIndex;
                this.pointIndex = pointIndex;
                this.row = row;
                this.column = column;
                this.bounds = bounds;
                this.text = text;
                this.range = range;
                this.useAlternate = useAlternate;
                this.showLabel = showLabel;
            }
        }
    }

    ///<summary>
    ///Provides the X values of the data as header labels.
    ///</summary>
    private static class ItemSource extends com.belnevo.sfxnet.System.Object implements DataSource
    {
        /**
         * Exposes the data's X values as labels, one per point, formatted with the axis' format.
         */
        private SeriesData dataSeries = null;
        private ValueFormat valueFormat = null;

        public ItemSource(Axis axis, SeriesData dataSeries)
        {
            this.valueFormat = axis.getValueFormat();
            this.dataSeries = dataSeries;
        }

        public int getOffset()
        {
            // Reports the point count, as getCount does.
            return this.dataSeries.getPoints();
        }

        public int getCount()
        {
            return this.dataSeries.getPoints();
        }

        public boolean isEmpty()
        {
            return false;
        }

        public String getLabel(int index)
        {
            // A missing X value gives the empty string.
            double val = this.dataSeries.getValueFormat().getItemDouble(index);
            return DataValues.isMissing(val) ? com.belnevo.sfxnet.System.String.Empty : this.valueFormat.format(val);
        }

        public void setLabel(int index, String value)
        {
            // Negative indexes are folded to -(index+1): -1 becomes 0 and -3 becomes 2. Empty text
            // stores 1E108, unparsable text is ignored, and an unchanged value writes nothing.
            if (index < 0)
                index = -(index + 1);

            double val;
            try
            {
                double oldVal = this.dataSeries.getValueFormat().getItemDouble(index);
                val = com.belnevo.sfxnet.System.String.isNullOrEmpty(value) ? 1E108 : this.valueFormat.parse(value);
                if (val == oldVal)
                    return;
            }
            catch (FormatException ex)
            {
                return;
            }
            this.dataSeries.getValueFormat().setItemDouble(index, val);
        }

        public Size createRenderer(DataSource.ItemStyle args)
        {
            // Labels here do not wrap and ask for no extra size.
            args.wrapText = false;
            return Size.Empty;
        }

        public void refresh()
        {
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
        {
            super.copyFrom((ItemSource) value);
            this.dataSeries = ((ItemSource) value).dataSeries;
            this.valueFormat = ((ItemSource) value).valueFormat;
            return this;
        }
    }

    private static class HitResult
    {
        /**
         * Position in, row and column out of locateCell; x and y are shifted in place.
         */
        public int x = 0;
        public int y = 0;
        public int row = 0;
        public int col = 0;

        private HitResult(int x, int y, int row, int col)
        {
            this.x = x;
            this.y = y;
            this.row = row;
            this.col = col;
        }
    }

    private static class AxisHolder
    {
        /**
         * Out slot for the axis alignTitle chose, null for header cells.
         */
        public Axis axis = null;

        private AxisHolder(Axis axis)
        {
            this.axis = axis;
        }
    }

    private static class CellPosition
    {
        /**
         * Series and point in, row and column out of normalizeSpan.
         */
        public int series = 0;
        public int point = 0;
        public int row = 0;
        public int col = 0;

        private CellPosition(int series, int point, int row, int col)
        {
            this.series = series;
            this.point = point;
            this.row = row;
            this.col = col;
        }
    }

    private static class CellIndex
    {
        /**
         * Grid row and column in, series and point out of computeCellIndex.
         */
        public int rowIndex = 0;
        public int colIndex = 0;
        public int mappedRow = 0;
        public int mappedCol = 0;

        private CellIndex(int rowIndex, int colIndex, int mappedRow, int mappedCol)
        {
            this.rowIndex = rowIndex;
            this.colIndex = colIndex;
            this.mappedRow = mappedRow;
            this.mappedCol = mappedCol;
        }
    }

    private static class EditRequest
    {
        /**
         * text may be replaced by raiseEditEvent before commitEdit uses it.
         */
        public String text = null;
        public int seriesIndex = 0;
        public int pointIndex = 0;
        public Axis axis = null;

        private EditRequest(String text, int seriesIndex, int pointIndex, Axis axis)
        {
            this.text = text;
            this.seriesIndex = seriesIndex;
            this.pointIndex = pointIndex;
            this.axis = axis;
        }
    }

    private static class HorizontalGridPainter
    {
        /**
         * The layer wrappers carry the painter into a paint method; arrangeEntry copies their
         * renderer back after each layer.
         */
        public GraphicsContext graphics = null;
        public CellPainter renderer = new CellPainter();

        private HorizontalGridPainter(GraphicsContext graphics, CellPainter renderer)
        {
            this.graphics = graphics;
            this.renderer = renderer;
        }
    }

    private static class RowHeaderPainter
    {
        public SeriesPainter context = null;
        public CellPainter renderer = new CellPainter();

        private RowHeaderPainter(SeriesPainter context, CellPainter renderer)
        {
            this.context = context;
            this.renderer = renderer;
        }
    }

    private static class VerticalGridPainter
    {
        public GraphicsContext graphics = null;
        public CellPainter renderer = new CellPainter();

        private VerticalGridPainter(GraphicsContext graphics, CellPainter renderer)
        {
            this.graphics = graphics;
            this.renderer = renderer;
        }
    }

    private static class ColumnHeaderPainter
    {
        public SeriesPainter context = null;
        public CellPainter renderer = new CellPainter();

        private ColumnHeaderPainter(SeriesPainter context, CellPainter renderer)
        {
            this.context = context;
            this.renderer = renderer;
        }
    }

    private static class CellValuePainter
    {
        public CellPainter renderer = new CellPainter();

        private CellValuePainter(CellPainter renderer)
        {
            this.renderer = renderer;
        }
    }

    private static class StyledCell
    {
        /**
         * bounds is copied, but color is CellPainter's own Color object, so the text color
         * paintCell writes lands directly in the painter.
         */
        public GraphicsContext graphics = null;
        public int rowIndex = 0;
        public int colIndex = 0;
        public Rectangle bounds = new Rectangle();
        public Font font = null;
        public Color color = new Color();

        private StyledCell(GraphicsContext graphics, int rowIndex, int colIndex, Rectangle bounds, Font font, Color color)
        {
            this.graphics = graphics;
            this.rowIndex = rowIndex;
            this.colIndex = colIndex;
            this.bounds.assign(bounds);
            this.font = font;
            this.color = color;
        }
    }

    private static class HighlightCell
    {
        /**
         * As in StyledCell, color is the painter's own object and bounds a copy.
         */
        public GraphicsContext graphics = null;
        public Rectangle bounds = new Rectangle();
        public Font font = null;
        public Color color = new Color();
        public HighlightStyle attributes = null;

        private HighlightCell(GraphicsContext graphics, Rectangle bounds, Font font, Color color, HighlightStyle attributes)
        {
            this.graphics = graphics;
            this.bounds.assign(bounds);
            this.font = font;
            this.color = color;
            this.attributes = attributes;
        }
    }

    private static class AxisQuery
    {
        /**
         * needsTransform makes resolveAxisValue map grid indexes to data indexes first.
         */
        public int row = 0;
        public int col = 0;
        public Axis axis = null;
        public boolean needsTransform = false;

        private AxisQuery(int row, int col, Axis axis, boolean needsTransform)
        {
            this.row = row;
            this.col = col;
            this.axis = axis;
            this.needsTransform = needsTransform;
        }
    }

    private static class ValueLocation
    {
        /**
         * row and col in, seriesIndex, pointIndex and axis out; row and col are rewritten when
         * needsTransform is set.
         */
        public int row = 0;
        public int col = 0;
        public Axis axis = null;
        public int seriesIndex = 0;
        public int pointIndex = 0;
        public boolean needsTransform = false;

        private ValueLocation(int row, int col, Axis axis, int seriesIndex, int pointIndex, boolean needsTransform)
        {
            this.row = row;
            this.col = col;
            this.axis = axis;
            this.seriesIndex = seriesIndex;
            this.pointIndex = pointIndex;
            this.needsTransform = needsTransform;
        }
    }

    private static Rectangle toRect(com.belnevo.sfxnet.internal.ObjectState r)
    {
        // Copies position and size into a new Rectangle.
        return new Rectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    private static class PaintArgs
    {
        /**
         * bounds is the caller's rectangle, so measuring updates it in place.
         */
        public GraphicsContext graphics = null;
        public Rectangle bounds = new Rectangle();
        public boolean printing = false;

        private PaintArgs(GraphicsContext graphics, Rectangle bounds, boolean printing)
        {
            this.graphics = graphics;
            this.bounds = bounds;
            this.printing = printing;
        }
    }

    private static class PaintTargetArgs
    {
        /**
         * graphics may be null, in which case measureTarget creates one and disposes it.
         */
        public GraphicsContext graphics = null;
        public Rectangle bounds = new Rectangle();
        public boolean printing = false;
        public Rectangle innerBounds = new Rectangle();

        private PaintTargetArgs(GraphicsContext graphics, Rectangle bounds, boolean printing, Rectangle innerBounds)
        {
            this.graphics = graphics;
            this.bounds = bounds;
            this.printing = printing;
            this.innerBounds = innerBounds;
        }
    }

    private static class LayoutArgs
    {
        /**
         * Plot info and target bounds for alignLayout, which reads the plot's first and visible
         * points under compact fill.
         */
        public ScaleInfo plotInfo = null;
        public Rectangle bounds = new Rectangle();

        private LayoutArgs(ScaleInfo plotInfo, Rectangle bounds)
        {
            this.plotInfo = plotInfo;
            this.bounds = bounds;
        }
    }
}
