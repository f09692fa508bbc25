/*
 * Holds the shared state of a chart element during layout and painting, and declares the abstract
 * operations each concrete element supplies, from colours and pens to text formatting and layout.
 * The fields from enabled to axisY form a configuration block that copyFrom carries over from
 * another element. The painting state after it describes the current series and point, which
 * galleries read and step through with advance, isDone and hitTest. The drawing helpers draw only
 * while graphics is set, taking pens, brushes, label settings and values from these fields.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;

public abstract class ChartElementBase extends com.belnevo.sfxnet.System.Object
{
  /**
   * The constructor assigns color into a Color the entry creates itself, so the entry keeps its
   * own object rather than the caller's. createEntryPen receives entries of this kind.
   */
  public static class ColorEntry
  {
    public Color color;
    public int index;
    public boolean transparent;

    public ColorEntry(Color color, int index, boolean transparent)
    {
      this.color = new Color();

      this.index = 0;

      this.color.assign(color);

      this.index = index;

      this.transparent = transparent;
    }

  }

  public static class ExtentHolder
  {
    public SeriesStyle seriesStyle;

    /**
     * The new SeriesStyle is replaced at once, so the holder refers to the caller's style object.
     */
    public ExtentHolder(SeriesStyle seriesStyle)
    {
      this.seriesStyle = new SeriesStyle();

      this.seriesStyle = seriesStyle;
    }
  }

  /**
   * Size argument for measure, given either directly or through getPointX.
   */
  public static class PointSize
  {
    public int width = 0;
    public int height = 0;

    public double scale = 0.0;

    public PointSize(int width, int height, double scale)
    {
      this.width = width;

      this.height = height;

      this.scale = scale;
    }
  }

  /**
   * Every field from here to axisY is carried over by copyFrom.
   */
  public boolean enabled = false;

  public boolean visible = false;

  public int lineWidth = 0;

  public int fontSize = 0;

  public int borderWidth = 0;

  public int margin = 0;

  public int padding = 0;

  public double scaleX = 0.0D;

  public double scaleY = 0.0D;

  public double offsetX = 0.0D;

  public double offsetY = 0.0D;

  public double rotationAngle = 0.0D;

  public double opacity = 0.0D;

  public boolean clipped = false;

  public int columnSpan = 0;

  public int rowSpan = 0;

  public int levelCount = 0;

  public int groupIndex = 0;

  public int stackIndex = 0;

  public int tickCount = 0;

  public boolean reversed = false;

  public boolean stacked = false;
  
  public int originX = 0;

  public int originY = 0;

  public int gapSize = 0;

  public boolean autoSize = false;
  /**
   * Allocated per element. copyFrom writes into this object, while resetBuffers replaces it with a
   * new one. pointA, pointB, boundsA, boundsB and color follow the same rule.
   */
  public Position3D position3D = new Position3D();
 
  public double minPixel = 0.0D;

  public double maxPixel = 0.0D;

  public double anchorX = 0.0D;

  public double anchorY = 0.0D;

  public double scaleFactor = 0.0D;

  public double baseValue = 0.0D;

  public int sortOrder = 0;

  /**
   * drawMarker draws nothing while this is 0 or less.
   */
  public int markerSize = 0;

  public int labelIndex = 0;

  public int colorIndex = 0;

  public RichTextLayout primaryLabel = null;

  public RichTextLayout secondaryLabel = null;

  public int firstSample = 0;

  public int lastSample = 0;

  public com.belnevo.sfxnet.internal.Point2 pointA = new com.belnevo.sfxnet.internal.Point2();
  public com.belnevo.sfxnet.internal.Point2 pointB = new com.belnevo.sfxnet.internal.Point2();

  public int shadeLevel = 0;

  public int shadeCount = 0;

  public double startAngle = 0.0D;

  public double sweepAngle = 0.0D;

  public double innerRadius = 0.0D;

  public double outerRadius = 0.0D;

  public long timestamp = 0L;

  /**
   * Set by invalidate and setDrawn(false), and cleared by setDrawn(true).
   */
  public boolean dirty = false;

  public Font titleFont = null;

  public Font labelFont = null;

  public LineBuilder edgePen = null;
  public LineBuilder fillPen = null;
  public LineBuilder outlinePen = null;

  /**
   * Fills markers and bubbles; applyAttributes sets hasFill from whether it is present.
   */
  public Brush fillBrush = null;

  public com.belnevo.sfxnet.internal.ClipRegion clipRegionA = null;

  public com.belnevo.sfxnet.internal.ClipRegion clipRegionB = null;

  public IChartHost chartHost = null;

  public int hitIndex = 0;

  public int hoverIndex = 0;

  public int selectIndex = 0;

  public int rightInset = 0;

  public int topInset = 0;

  public int bottomInset = 0;

  public int ticks = 0;

  /**
   * advance(series, points) adds to it and selectPoint overwrites it. resolveText passes it to
   * formatLabel.
   */
  public int seriesIndex = 0;

  public int groupCount = 0;

  public int endIndex = 0;

  public int startIndex = 0;

  public int flagBits = 0;

  public com.belnevo.sfxnet.internal.ObjectState boundsA = new com.belnevo.sfxnet.internal.ObjectState();
  public com.belnevo.sfxnet.internal.ObjectState boundsB = new com.belnevo.sfxnet.internal.ObjectState();

  /**
   * The drawing helpers return early while this is null. copyFrom shares the same object with the
   * source.
   */
  public GraphicsContext graphics = null;

  public GraphicsContext graphicsCache = null;

  public Bitmap bitmap = null;

  public int bitmapWidth = 0;

  public int bitmapHeight = 0;

  public boolean bitmapDirty = false;

  /**
   * Among the methods shown, only invalidate(true) sets it.
   */
  public boolean layoutDirty = false;
  public Color color = new Color();

  public Brush brush = null;

  public int rowIndex = 0;

  public int columnIndex = 0;

  public int valueCount = 0;

  public int depth = 0;

  public int zOrder = 0;

  public int dataIndex = 0;

  public double tension = 0.0D;

  public int m_flags = 0;

  public CultureInfo culture = null;

  public int minIndex = 0;

  public int maxIndex = 0;

  /**
   * drawBubble projects through this renderer, so it must be set before bubbles are drawn.
   */
  public ChartRenderer owner = null;

  /**
   * Tested by hasLayoutFlag.
   */
  public int styleFlags = 0;

  public int optionFlags = 0;

  public int layoutFlags = 0;

  public boolean selected = false;

  /**
   * Tested by hasFlags. The long flags field of the painting state is a separate value.
   */
  public long flagsLong = 0L;

  public int version = 0;

  /**
   * hasFlag reads style.flags, so style must be set before that call; it starts as null.
   */
  public SeriesStyle2 style = null;

  public ChartElement parent = null;

  public AxisX axisX = null;

  public AxisY axisY = null;
  /**
   * measure, formatValue and drawText are the abstract operations the helpers below rely on.
   */
  public abstract Color getForeground();
  public abstract Color getBackground();
  public abstract SeriesStyle2 getStyle();
  public abstract int getLevel(int index);
  public abstract boolean updateState(int point, int state, boolean force);
  public abstract boolean isActive();
  public abstract void invalidateState();
  public abstract void resetLayout();
  public abstract void setPoint(int x, int y);
  public abstract int measure(PointSize size);
  public abstract void applyPoint(com.belnevo.sfxnet.internal.Point2 point, boolean clip);
  public abstract void drawText(RichTextLayout layout, String text, com.belnevo.sfxnet.internal.Point2 point);
  public abstract void updateLayout();
  public abstract void setInsets(int left, int top, int right, int bottom);
  public abstract void setRange(int first, int last, int step);
  public abstract void setSelected(boolean value);
  public abstract void attachStyle(ExtentHolder holder);
  public abstract String formatValue(SeriesStyle style, double value);
  public abstract boolean checkRange(int first, int current, boolean wrap);
  public abstract void setLevel(int value);
  public abstract Color resolveColor(Color color);
  public abstract LineBuilder createLinePen(Line line, int flags);
  public abstract LineBuilder createShadowPen(Line line, int flags);
  public abstract LineBuilder createEntryPen(ColorEntry entry);
  public abstract int getOffset(int index);
  public abstract String formatAxisLabel(Axis axis, String text, int index, int count);
  public abstract String formatAxisText(Axis axis, String text);
  public abstract void setOrder(int order);
  public abstract void setDepth(int depth);
  public abstract void setOffset(int x, int y);
  public abstract void setFlagged(int flag, int mask, boolean value);

  protected ChartElementBase()
  {
  }

  /**
   * True when any bit of mask is set. With flagsLong 0x4, mask 0x6 gives true and mask 0x3 gives
   * false.
   */
  public boolean hasFlags(long mask)
  {
    return (this.flagsLong & mask) != 0L;
  }

  public boolean hasLayoutFlag(int mask)
  {
    return (this.styleFlags & mask) != 0;
  }

  public boolean hasFlag(int mask)
  {
    return (this.style.flags & mask) != 0;
  }

  /**
   * source must be a ChartElementBase, or the cast throws ClassCastException. Primitive fields are
   * copied. Fonts, pens, brushes, graphics, bitmap, labels, style, owner, axes and parent become
   * the same objects as the source's, so a change to one of them shows in both elements.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((ChartElementBase)source);

    this.enabled = ((ChartElementBase)source).enabled;

    this.visible = ((ChartElementBase)source).visible;

    this.lineWidth = ((ChartElementBase)source).lineWidth;

    this.fontSize = ((ChartElementBase)source).fontSize;

    this.borderWidth = ((ChartElementBase)source).borderWidth;

    this.margin = ((ChartElementBase)source).margin;

    this.padding = ((ChartElementBase)source).padding;

    this.scaleX = ((ChartElementBase)source).scaleX;

    this.scaleY = ((ChartElementBase)source).scaleY;

    this.offsetX = ((ChartElementBase)source).offsetX;

    this.offsetY = ((ChartElementBase)source).offsetY;

    this.rotationAngle = ((ChartElementBase)source).rotationAngle;

    this.opacity = ((ChartElementBase)source).opacity;

    this.clipped = ((ChartElementBase)source).clipped;

    this.columnSpan = ((ChartElementBase)source).columnSpan;

    this.rowSpan = ((ChartElementBase)source).rowSpan;

    this.levelCount = ((ChartElementBase)source).levelCount;

    this.groupIndex = ((ChartElementBase)source).groupIndex;

    this.stackIndex = ((ChartElementBase)source).stackIndex;

    this.tickCount = ((ChartElementBase)source).tickCount;

    this.reversed = ((ChartElementBase)source).reversed;

    this.stacked = ((ChartElementBase)source).stacked;

    this.originX = ((ChartElementBase)source).originX;

    this.originY = ((ChartElementBase)source).originY;

    this.gapSize = ((ChartElementBase)source).gapSize;

    this.autoSize = ((ChartElementBase)source).autoSize;

    // position3D, the two points, the two bounds and color are written into this element's own
    // objects instead of taking the source's references.
    this.position3D.copyFrom(((ChartElementBase)source).position3D);

    this.minPixel = ((ChartElementBase)source).minPixel;

    this.maxPixel = ((ChartElementBase)source).maxPixel;

    this.anchorX = ((ChartElementBase)source).anchorX;

    this.anchorY = ((ChartElementBase)source).anchorY;

    this.scaleFactor = ((ChartElementBase)source).scaleFactor;

    this.baseValue = ((ChartElementBase)source).baseValue;

    this.sortOrder = ((ChartElementBase)source).sortOrder;

    this.markerSize = ((ChartElementBase)source).markerSize;

    this.labelIndex = ((ChartElementBase)source).labelIndex;

    this.colorIndex = ((ChartElementBase)source).colorIndex;

    this.primaryLabel = ((ChartElementBase)source).primaryLabel;

    this.secondaryLabel = ((ChartElementBase)source).secondaryLabel;

    this.firstSample = ((ChartElementBase)source).firstSample;

    this.lastSample = ((ChartElementBase)source).lastSample;

    this.pointA.assign(((ChartElementBase)source).pointA);
    this.pointB.assign(((ChartElementBase)source).pointB);

    this.shadeLevel = ((ChartElementBase)source).shadeLevel;

    this.shadeCount = ((ChartElementBase)source).shadeCount;

    this.startAngle = ((ChartElementBase)source).startAngle;

    this.sweepAngle = ((ChartElementBase)source).sweepAngle;

    this.innerRadius = ((ChartElementBase)source).innerRadius;

    this.outerRadius = ((ChartElementBase)source).outerRadius;

    this.timestamp = ((ChartElementBase)source).timestamp;

    this.dirty = ((ChartElementBase)source).dirty;

    this.titleFont = ((ChartElementBase)source).titleFont;

    this.labelFont = ((ChartElementBase)source).labelFont;

    this.edgePen = ((ChartElementBase)source).edgePen;

    this.fillPen = ((ChartElementBase)source).fillPen;

    this.outlinePen = ((ChartElementBase)source).outlinePen;

    this.fillBrush = ((ChartElementBase)source).fillBrush;

    this.clipRegionA = ((ChartElementBase)source).clipRegionA;

    this.clipRegionB = ((ChartElementBase)source).clipRegionB;

    this.chartHost = ((ChartElementBase)source).chartHost;

    this.hitIndex = ((ChartElementBase)source).hitIndex;

    this.hoverIndex = ((ChartElementBase)source).hoverIndex;

    this.selectIndex = ((ChartElementBase)source).selectIndex;

    this.rightInset = ((ChartElementBase)source).rightInset;

    this.topInset = ((ChartElementBase)source).topInset;

    this.bottomInset = ((ChartElementBase)source).bottomInset;

    this.ticks = ((ChartElementBase)source).ticks;

    this.seriesIndex = ((ChartElementBase)source).seriesIndex;

    this.groupCount = ((ChartElementBase)source).groupCount;

    this.endIndex = ((ChartElementBase)source).endIndex;

    this.startIndex = ((ChartElementBase)source).startIndex;

    this.flagBits = ((ChartElementBase)source).flagBits;

    this.boundsA.assign(((ChartElementBase)source).boundsA);
    this.boundsB.assign(((ChartElementBase)source).boundsB);

    this.graphics = ((ChartElementBase)source).graphics;

    this.graphicsCache = ((ChartElementBase)source).graphicsCache;

    this.bitmap = ((ChartElementBase)source).bitmap;

    this.bitmapWidth = ((ChartElementBase)source).bitmapWidth;

    this.bitmapHeight = ((ChartElementBase)source).bitmapHeight;

    this.bitmapDirty = ((ChartElementBase)source).bitmapDirty;

    this.layoutDirty = ((ChartElementBase)source).layoutDirty;

    this.color.assign(((ChartElementBase)source).color);

    this.brush = ((ChartElementBase)source).brush;

    this.rowIndex = ((ChartElementBase)source).rowIndex;

    this.columnIndex = ((ChartElementBase)source).columnIndex;

    this.valueCount = ((ChartElementBase)source).valueCount;

    this.depth = ((ChartElementBase)source).depth;

    this.zOrder = ((ChartElementBase)source).zOrder;

    this.dataIndex = ((ChartElementBase)source).dataIndex;

    this.tension = ((ChartElementBase)source).tension;

    this.m_flags = ((ChartElementBase)source).m_flags;

    this.culture = ((ChartElementBase)source).culture;

    this.minIndex = ((ChartElementBase)source).minIndex;

    this.maxIndex = ((ChartElementBase)source).maxIndex;

    this.owner = ((ChartElementBase)source).owner;

    this.styleFlags = ((ChartElementBase)source).styleFlags;

    this.optionFlags = ((ChartElementBase)source).optionFlags;

    this.layoutFlags = ((ChartElementBase)source).layoutFlags;

    this.selected = ((ChartElementBase)source).selected;

    this.flagsLong = ((ChartElementBase)source).flagsLong;

    this.version = ((ChartElementBase)source).version;

    this.style = ((ChartElementBase)source).style;

    this.parent = ((ChartElementBase)source).parent;

    this.axisX = ((ChartElementBase)source).axisX;

    this.axisY = ((ChartElementBase)source).axisY;
    // Fields after axisY, the painting state, keep their own values.
    return this;
  }

  /**
   * The base resetDefaults runs before resetBuffers, so the six value objects are newly allocated
   * at the end.
   */
  public void reset()
  {
    super.resetDefaults();

    resetBuffers();
  }

  /**
   * Code that kept a reference to the old point, bounds or colour objects no longer sees this
   * element's values afterwards. Painting-state objects such as origin, view and plotArea are not
   * replaced.
   */
  public void resetBuffers()
  {
    this.position3D = new Position3D();

    this.pointA = new com.belnevo.sfxnet.internal.Point2();
    this.pointB = new com.belnevo.sfxnet.internal.Point2();

    this.boundsA = new com.belnevo.sfxnet.internal.ObjectState();
    this.boundsB = new com.belnevo.sfxnet.internal.ObjectState();

    this.color = new Color();
  }


  ///#region State of the point being painted (read by the galleries)

  /** The pixel position of the current point; x, y on screen, z the depth. */
  public Point3D origin = new Point3D();
  /** The index of the current point, and of the first and last point of the series. */
  public int state = 0;
  /**
   * isDone compares state with stateLast, which is the last point itself, not one past it.
   */
  public int stateFirst = 0;
  public int stateLast = 0;
  /**
   * Stays -1 until the first advance copies state into it.
   */
  public int prevState = -1;
  public int pointIndex = 0;
  /**
   * drawPointLabel reads the value at currentSeries and currentPoint, which advance leaves
   * unchanged.
   */
  public int currentSeries = 0;
  public int currentPoint = 0;
  public int currentIndex = 0;
  public int firstIndex = 0;
  public int lastIndex = 0;
  public int prevIndex = 0;
  public int firstPoint = 0;
  public int lastPoint = 0;
  public int firstSeries = 0;
  public int lastSeries = 0;
  public int first = 0;
  public int last = 0;
  public int current = 0;
  /**
   * Sign of the step for current in advance(series, points): 1 moves forward, -1 moves backward.
   */
  public int direction = 1;
  public int step = 1;
  public int pointCount = 0;
  public int pointCounter = 0;
  public int pointOffset = 0;
  public int indexOffset = 0;
  public int defaultPointIndex = 0;
  public int processedCount = 0;
  public int rangeFrom = 0;
  public int pass = 0;
  public int kind = 0;
  public long flags = 0L;
  public int currentFlags = 0;
  public int previousFlags = 0;
  public int gapMode = 0;
  /** The value of the current point and what it is measured against. */
  public double value = 0;
  public double rawValue = 0;
  public double pointValue = 0;
  public double xValue = 0;
  public double valueY = 0;
  public double valueStart = 0;
  public double valueEnd = 0;
  public double valueMin = 0;
  public double valueMax = 0;
  public double minValue = 0;
  public double maxValue = 0;
  public double minOffset = 0;
  public double maxOffset = 0;
  public double originValue = 0;
  public double baseValueNeg = 0;
  public double negativeBase = 0;
  public double positiveBase = 0;
  public double total = 0;
  public double totalValue = 0;
  public double accumulated = 0;
  public double increment = 0;
  public boolean hidden = false;
  public boolean drawEnabled = true;
  public boolean hasValue = false;
  public boolean hasSeries = false;
  public boolean hasFill = true;
  public boolean hitTesting = false;
  public boolean inGap = false;
  public boolean initializing = false;
  public boolean needsRecalc = false;
  public boolean dataPending = false;
  public boolean skipRender = false;
  public boolean titleHidden = false;
  public boolean useBorder = false;
  public boolean useCustomLabels = false;
  /**
   * Set by loadPointAttributes; nothing in this class clears it.
   */
  public boolean attributesCached = false;

  /** Pixel layout of the plot, the bars and the clip. */
  public int baseY = 0;
  public int baseLine = 0;
  public int basePixel = 0;
  public int topY = 0;
  public int bottomY = 0;
  public int minY = 0;
  public int maxY = 0;
  public int pixelY = 0;
  public int startX = 0;
  public int width = 0;
  public int width2 = 0;
  public int totalWidth = 0;
  public int groupWidth = 0;
  public int barSize = 0;
  public int barCount = 1;
  public int barIndex = 0;
  public int plotSize = 0;
  public int labelWidth = 0;
  public int offset = 0;
  public int hatchStyle = 0;
  public int scaleMin = 0;
  public int scaleMax = 0;
  public int clipLeft = 0;
  public int clipTop = 0;
  public int clipRight = 0;
  public int clipBottom = 0;
  /**
   * Compared with pointIndex by hitTest.
   */
  public int hitPosition = 0;
  /**
   * Like the other painting-state objects, it is created once with the element, and neither
   * copyFrom nor resetBuffers touches it.
   */
  public com.belnevo.sfxnet.internal.ObjectState view = new com.belnevo.sfxnet.internal.ObjectState();
  public com.belnevo.sfxnet.internal.ObjectState plotArea = new com.belnevo.sfxnet.internal.ObjectState();
  public com.belnevo.sfxnet.internal.ObjectState clipArea = new com.belnevo.sfxnet.internal.ObjectState();
  public com.belnevo.sfxnet.internal.ObjectState personalize = new com.belnevo.sfxnet.internal.ObjectState();
  public com.belnevo.sfxnet.internal.Graphics2 clipRegion = null;
  public com.belnevo.sfxnet.internal.Graphics2 previousClip = null;
  public com.belnevo.sfxnet.internal.Graphics2 savedClip = null;

  /** Pens and brushes of the current series. */
  public LineBuilder pen = null;
  public LineBuilder linePen = null;
  /**
   * Outline pen for markers and bubbles; the outline is skipped while this is null.
   */
  public LineBuilder borderPen = null;
  public Brush clipPen = null;
  public LineBuilder styleAttrs = null;
  public LineBuilder pointAttributes = null;
  public Brush fill = null;
  public Brush hatchBrush = null;
  public Brush defaultPane = null;
  public Font seriesAttributes = null;

  /** The axes and data of the current series. */
  public Axis axis = null;
  public Axis xAxis = null;
  public Axis valueAxis = null;
  public Axis firstAxis = null;
  public Axis secondAxis = null;
  public ChartElement element = null;
  public ScaleInfo plotInfo = null;
  /**
   * Its centered flag is what drawPointLabel tests for a horizontal chart.
   */
  public SeriesInfo seriesData = new SeriesInfo();
  /**
   * Starts as the same object as seriesData. Assigning a new object to either field later breaks
   * the link, and the other field keeps the old one.
   */
  public SeriesInfo data = seriesData;
  public SeriesDefinition seriesDef = new SeriesDefinition();
  public GalleryInfo galleryInfo = new GalleryInfo();
  public DrawSettings drawSettings = new DrawSettings();
  public MarkerSettings markerSettings = new MarkerSettings();
  public AreaSettings settings = new AreaSettings();
  public SeriesStyle2 attributes = new SeriesStyle2();

  /**
   * What the element knows of the series being painted: the data, its direction along the axis
   * and how bars share a point.
   */
  public static class SeriesInfo
  {
    public SeriesData values = null;
    public int direction = 1;
    public int pointCount = 0;
    public int seriesCount = 0;
    public int totalCount = 0;
    public boolean clustered = false;
    /** Bars lie horizontally (the value runs along x); the paint pass lays bars out upright. */
    public boolean centered = false;

    /**
     * The attached SeriesData's own count wins; pointCount is used only when values is null.
     */
    public int getPoints()
    {
      return this.values != null ? this.values.getPoints() : this.pointCount;
    }
  }

  public static class SeriesDefinition
  {
    public int typeId = 0;
    public int markerSize = 0;
    public int barWidth = 0;
  }

  public static class GalleryInfo
  {
    public int type = 0;
  }

  public static class DrawSettings
  {
    public int drawFlags = 0;
    public LabelSettings labelStyle = new LabelSettings();
  }

  public static class LabelSettings
  {
    public boolean visible = false;
    public boolean wrap = false;
    public int alignment = 0;
    public int anchor = 0;
    public Font font = null;
    public Color textColor = Color.getBlack();
    /** The label's box: its fill and its border (none when empty). */
    public Color backColor = new Color();
    public Color borderColor = new Color();
    public int borderWidth = 0;
    /** The line alignment (0 below the point, 1 centred on it, 2 above it). */
    public int lineAlignment = 2;
    /** Degrees, turned counter-clockwise. */
    public int angle = 0;
    /** Pixels the label is moved by, right and down. */
    public com.belnevo.sfxnet.internal.Point2 offset = new com.belnevo.sfxnet.internal.Point2();
  }

  public static class MarkerSettings
  {
    public int step = 1;
    public int shape = 0;
    public LabelSettings pointLabels = new LabelSettings();
  }

  public static class AreaSettings
  {
    public int depth = 0;
    public int margin = 0;
    public SeriesData pointSource = null;
  }

  ///#endregion

  ///#region Operations the galleries call on the element

  /** Marker outlines collected while a series is painted, drawn at the end of the series. */
  public java.util.ArrayList<com.belnevo.sfxnet.internal.GdiGraphicsPath> markerPaths = new java.util.ArrayList<>();
  /** The chart-wide data and extents the galleries read through chart, chartData and chartInfo. */
  public ChartInfo chart = new ChartInfo();
  /**
   * chartData and chartInfo start as the same ChartInfo as chart, so a change made through one is
   * seen through all three until one of the fields is reassigned.
   */
  public ChartInfo chartData = chart;
  public ChartInfo chartInfo = chart;
  /**
   * toPixel needs its axis set; otherwise every value maps to pixel 0.
   */
  public ValueMapper valueMapper = new ValueMapper();

  /**
   * Marks the point as needing a repaint.
   */
  public void invalidate()
  {
    // Sets only dirty and leaves layoutDirty as it is.
    this.dirty = true;
  }

  public void invalidate(boolean layout)
  {
    // dirty is always set. layoutDirty only ever becomes true here, so passing false leaves an
    // earlier true in place.
    this.dirty = true;
    if (layout)
      this.layoutDirty = true;
  }

  public void setPosition(int x, int y, int z)
  {
    // Writes only origin; state and pointIndex do not move.
    this.origin.x = x;
    this.origin.y = y;
    this.origin.z = z;
  }

  /**
   * Keeps the outline of markers, filled with the series brush when the series is finished. A
   * line adds the previous point's marker at each point (more to come) and, at the last point,
   * the previous and the last one together.
   */
  public void addMarkerPath(com.belnevo.sfxnet.internal.GdiGraphicsPath path, boolean more)
  {
    // The path is stored whatever more says.
    this.markerPaths.add(path);
  }

  /**
   * Moves on to the next point of the series.
   */
  public void advance()
  {
    // prevState is saved before the step, and pointIndex follows state. State 3 becomes prevState
    // 3, state 4 and pointIndex 4. current is left alone, unlike in the two-argument form.
    this.prevState = this.state;
    this.state++;
    this.pointIndex = this.state;
  }

  /**
   * Moves by points and series, e.g. (0, 1) to the next point of the same series.
   */
  public void advance(int series, int points)
  {
    // Worked case: state 2, current 5, direction -1 and advance(0, 1) give state 3, pointIndex 3
    // and current 4. A negative current is not moved.
    this.seriesIndex += series;
    this.prevState = this.state;
    this.state += points;
    this.pointIndex = this.state;
    // A walk by first and direction (pyramid) moves current.
    if (this.current >= 0)
      this.current += points * this.direction;
  }

  public void advancePoint(int series, int points)
  {
    // Same as advance(series, points).
    this.advance(series, points);
  }

  public boolean isDone()
  {
    // With stateLast 9, the walk is done once state reaches 10, after point 9 has been painted.
    return this.state > this.stateLast;
  }

  public void setDrawing(boolean value)
  {
    this.drawEnabled = value;
  }

  public void setDrawn(boolean value)
  {
    // setDrawn(true) clears dirty, and setDrawn(false) sets it.
    this.dirty = !value;
  }

  public void selectPoint(int series, int point, boolean select)
  {
    this.seriesIndex = series;
    // Writes pointIndex directly without touching state, so the next advance sets pointIndex from
    // state again.
    this.pointIndex = point;
    this.selected = select;
  }

  /**
   * Sets the index of the item being drawn within the point (0 the point itself) and its state.
   */
  public void updateIndexState(int index, int state)
  {
    // hitIndex is shared with recordHit, so whichever runs last decides its value.
    this.hitIndex = index;
    this.selectIndex = state;
  }

  public void loadPointAttributes()
  {
    // Only marks attributesCached; nothing is read here.
    this.attributesCached = true;
  }

  public void applyAttributes(boolean border)
  {
    // hasFill mirrors whether a fill brush is set.
    this.hasFill = this.fillBrush != null;
  }

  public boolean isHitTesting()
  {
    return this.hitTesting;
  }

  public boolean hitTest()
  {
    // True only during a hit test whose hitPosition is the current pointIndex.
    return this.hitTesting && this.hitPosition == this.pointIndex;
  }

  public void recordHit()
  {
    // Takes the current pointIndex, overwriting any index set by updateIndexState.
    this.hitIndex = this.pointIndex;
  }

  public boolean isSet(int flag)
  {
    // True when any bit of flag is set in flagBits.
    return (this.flagBits & flag) != 0;
  }

  public int getPointX(PointSize size)
  {
    // Returns whatever measure returns for the same PointSize.
    return this.measure(size);
  }

  /**
   * The label text of a point: the value text unless the point has a label of its own.
   */
  public String formatLabel(com.belnevo.sfxnet.internal.ObjectState area, String value, int series, int point)
  {
    // The base ignores area, series and point and returns value as given.
    return value;
  }

  public String resolveText(com.belnevo.sfxnet.internal.ObjectState area, String text)
  {
    // Uses seriesIndex and pointIndex, while drawPointLabel passes currentSeries and currentPoint,
    // so the two pairs must each be set for the path that uses them.
    return this.formatLabel(area, text, this.seriesIndex, this.pointIndex);
  }

  /**
   * Draws the series marker at x, y.
   */
  public void drawMarker(int x, int y, int z)
  {
    // Nothing is drawn without graphics, or with a marker size of 0 or less.
    if (this.graphics == null || this.markerSize <= 0)
      return;
    // The square's side is always 2 * half. markerSize 7 gives half 3 and a 6-pixel square
    // starting at x - 3. markerSize 1 gives 0 by division, raised to 1 by Math.max, so the square
    // is 2 pixels.
    int half = Math.max(1, this.markerSize / 2);
    // The fill goes first, so the border is drawn over it. Either step is skipped when its brush
    // or pen is null.
    if (this.fillBrush != null)
      this.graphics.fillRect(this.fillBrush, x - half, y - half, 2 * half, 2 * half);
    if (this.borderPen != null)
      this.graphics.drawRect(this.borderPen, x - half, y - half, 2 * half, 2 * half);
  }

  /** Set while the label of a bar that runs down (or left) from its base is drawn (SeriesPainter). */
  public boolean labelReversed = false;

  /**
   * Draws the label of the current point, its value in the value format, at the given place moved
   * by the label offset: above, centred on or below it by the line alignment when above is set,
   * centred on it otherwise, turned by the label angle; in a horizontal chart (the value running
   * along x) above is beyond it along the value, to its right; with labelReversed, below it (to its
   * left), the line alignment mirrored.
   */
  public void drawPointLabel(com.belnevo.sfxnet.internal.FloatPoint at, boolean above)
  {
    // Returns without drawing when no value provider is attached; chart.dataHandler itself must be
    // non-null.
    ValueProvider values = this.chart.dataHandler.getValueProvider();
    if (values == null)
      return;
    // Point labels come from markerSettings.pointLabels, a separate object from
    // drawSettings.labelStyle.
    LabelSettings labels = this.markerSettings.pointLabels;
    // The value at currentSeries and currentPoint is formatted with a null style, then formatLabel
    // may replace the text.
    String text = this.formatLabel(null, this.formatValue(null, values.getValue(this.currentSeries, this.currentPoint)), this.currentSeries, this.currentPoint);
    int alignment = labels.alignment;
    // When not above, the label is centred (1). labelReversed swaps 0 and 2 and leaves 1, so above
    // with line alignment 2 becomes 0.
    int lineAlignment = above ? labels.lineAlignment : 1;
    if (this.labelReversed)
      lineAlignment = 2 - lineAlignment;
    // A turned label runs out from the point: above it, it starts there; below it, it ends there.
    // So does a flat label of a horizontal chart.
    if ((labels.angle != 0 || this.seriesData.centered) && lineAlignment != 1)
    {
      alignment = lineAlignment == 2 ? 0 : 2;
      lineAlignment = 1;
    }
    // The angle is passed multiplied by ten, so 30 becomes 300; wrap selects the non-zero flag
    // value.
    RichTextLayout layout = new RichTextLayout(labels.textColor, alignment, lineAlignment, labels.wrap ? 4096 : 0, labels.angle * 10);
    // The float point is truncated to int before the label offset is added, so at (10.7, 4.2) with
    // offset (3, -2) draws at (13, 2).
    this.drawText(layout, text, new com.belnevo.sfxnet.internal.Point2((int)at.getX() + labels.offset.getX(), (int)at.getY() + labels.offset.getY()));
    // Each label creates and disposes its own layout.
    layout.dispose();
  }

  public void drawBubble(int x, int y, int z, int size)
  {
    // Nothing is drawn without graphics, or with a size of 0 or less.
    if (this.graphics == null || size <= 0)
      return;
    // size is the radius (the bubble gallery scales it from half the view side).
    // In 3D the bubble stands at its point projected at depth z (the same pixel in 2D), as a scatter's marker.
    com.belnevo.sfxnet.internal.Point2 at = this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(new Point3D(x, y, z)));
    // The bounding box is centred on the projected point: size 10 at (50, 40) gives a 20 by 20 box
    // starting at (40, 30). The fill is drawn before the border.
    if (this.fillBrush != null)
      this.graphics.fillEllipse(this.fillBrush, at.getX() - size, at.getY() - size, 2 * size, 2 * size);
    if (this.borderPen != null)
      this.graphics.drawEllipse(this.borderPen, at.getX() - size, at.getY() - size, 2 * size, 2 * size);
  }

  /**
   * Chart-wide values the galleries read: the data, the last point and the size of one unit.
   */
  public static class ChartInfo
  {
    public DataHandler dataHandler = new DataHandler();
    public SeriesInfo data = new SeriesInfo();
    /**
     * seriesData starts as the same object as data.
     */
    public SeriesInfo seriesData = data;
    public boolean flipAxes = false;
    public int lastIndex = 0;
    public int plotSize = 0;
    public int unitSize = 0;

    /**
     * A length in design pixels as drawn on this surface; the screen draws at design size.
     */
    public int getSeriesIndexScale(int value)
    {
      // Identity: the value comes back unchanged, so 12 stays 12.
      return value;
    }
  }

  public static class DataHandler
  {
    public ValueProvider values = null;

    public ValueProvider getValueProvider()
    {
      // Null until values is assigned, and drawPointLabel then draws nothing.
      return this.values;
    }
  }

  /**
   * Maps values of the value axis to pixels.
   */
  public static class ValueMapper
  {
    public Axis axis = null;

    public int toPixel(ChartInfo chart, double value)
    {
      // Returns 0 when no axis is set; otherwise the axis does the mapping.
      return this.axis != null ? this.axis.valueToPixel(value) : 0;
    }
  }

  ///#endregion

  public static Assembly GetAssembly()
  {
    // A new assembly object is returned on each call.
    return new ChartFX_WinForms();
  }
}
