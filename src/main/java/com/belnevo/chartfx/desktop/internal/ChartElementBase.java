package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;

/**
 * Base for chart elements: public layout and drawing state plus abstract hooks. A field added here
 * must also be handled in copyFrom, and in resetBuffers if it holds a mutable value object.
 */
public abstract class ChartElementBase extends com.belnevo.sfxnet.System.Object
{
  /**
   * The index and flag are stored directly. The color goes through assign into a Color the entry
   * allocates itself, instead of keeping the caller's reference.
   */
  public static class ColorEntry
  {
    public Color color;
    public int index;
    public boolean transparent;

    public ColorEntry(Color paramColor, int paramInt, boolean paramBoolean)
    {
      this.color = new Color();

      this.index = 0;

      this.color.assign(paramColor);

      this.index = paramInt;

      this.transparent = paramBoolean;
    }

  }

  /**
   * The placeholder SeriesStyle is replaced by the argument, so the holder refers to the caller's
   * style.
   */
  public static class ExtentHolder
  {
    public SeriesStyle seriesStyle;

    public ExtentHolder(SeriesStyle paramSeriesStyle)
    {
      this.seriesStyle = new SeriesStyle();

      this.seriesStyle = paramSeriesStyle;
    }
  }

  /**
   * Plain width/height/scale holder handed to measure.
   */
  public static class PointSize
  {
    public int width = 0;
    public int height = 0;

    public double scale = 0.0;

    public PointSize(int paramInt1, int paramInt2, double paramDouble)
    {
      this.width = paramInt1;

      this.height = paramInt2;

      this.scale = paramDouble;
    }
  }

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
   * position3D, pointA, pointB, boundsA, boundsB and color are allocated per instance. copyFrom
   * fills them in place, and resetBuffers replaces them with new objects.
   */
  public Position3D position3D = new Position3D();
 
  public double minPixel = 0.0D;

  public double maxPixel = 0.0D;

  public double anchorX = 0.0D;

  public double anchorY = 0.0D;

  public double scaleFactor = 0.0D;

  public double baseValue = 0.0D;

  public int sortOrder = 0;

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

  public boolean dirty = false;

  public Font titleFont = null;

  public Font labelFont = null;

  public LineBuilder edgePen = null;
  public LineBuilder fillPen = null;
  public LineBuilder outlinePen = null;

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

  public int seriesIndex = 0;

  public int groupCount = 0;

  public int endIndex = 0;

  public int startIndex = 0;

  public int flagBits = 0;

  public com.belnevo.sfxnet.internal.ObjectState boundsA = new com.belnevo.sfxnet.internal.ObjectState();
  public com.belnevo.sfxnet.internal.ObjectState boundsB = new com.belnevo.sfxnet.internal.ObjectState();

  public GraphicsContext graphics = null;

  public GraphicsContext graphicsCache = null;

  public Bitmap bitmap = null;

  public int bitmapWidth = 0;

  public int bitmapHeight = 0;

  public boolean bitmapDirty = false;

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

  public ChartRenderer owner = null;

  public int styleFlags = 0;

  public int optionFlags = 0;

  public int layoutFlags = 0;

  public boolean selected = false;

  public long flagsLong = 0L;

  public int version = 0;

  public SeriesStyle2 style = null;

  public ChartElement parent = null;

  public AxisX axisX = null;

  public AxisY axisY = null;
  /**
   * Abstract hooks with no behaviour at this level; every concrete element must supply all of
   * them.
   */
  public abstract Color getForeground();
  public abstract Color getBackground();
  public abstract SeriesStyle2 getStyle();
  public abstract int getLevel(int paramInt);
  public abstract boolean updateState(int paramInt, int parm2, boolean parm3);
  public abstract boolean isActive();
  public abstract void invalidateState();
  public abstract void resetLayout();
  public abstract void setPoint(int paramInt1, int paramInt2);
  public abstract int measure(PointSize paramPointSize);
  public abstract void applyPoint(com.belnevo.sfxnet.internal.Point2 parm1, boolean parm2);
  public abstract void drawText(RichTextLayout paramRichTextLayout, String parm2, com.belnevo.sfxnet.internal.Point2 parm3);
  public abstract void updateLayout();
  public abstract void setInsets(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  public abstract void setRange(int paramInt1, int paramInt2, int paramInt3);
  public abstract void setSelected(boolean paramBoolean);
  public abstract void attachStyle(ExtentHolder parmExtentHolder);
  public abstract String formatValue(SeriesStyle paramSeriesStyle, double paramDouble);
  public abstract boolean checkRange(int parm1, int parm2, boolean parm3);
  public abstract void setLevel(int paramInt);
  public abstract Color resolveColor(Color paramColor);
  public abstract LineBuilder createLinePen(Line parmLine, int paramInt);
  public abstract LineBuilder createShadowPen(Line parmLine, int paramInt);
  public abstract LineBuilder createEntryPen(ColorEntry parmColorEntry);
  public abstract int getOffset(int paramInt);
  public abstract String formatAxisLabel(Axis parmAxis, String paramString, int parm3, int parm4);
  public abstract String formatAxisText(Axis parmAxis, String paramString);
  public abstract void setOrder(int paramInt);
  public abstract void setDepth(int paramInt);
  public abstract void setOffset(int paramInt1, int paramInt2);
  public abstract void setFlagged(int paramInt1, int paramInt2, boolean paramBoolean);

  protected ChartElementBase()
  {
  }

  /**
   * True if any bit of the mask is set, not all: mask 0x3 against flagsLong 0x1 returns true.
   */
  public boolean hasFlags(long paramLong)
  {
    return (this.flagsLong & paramLong) != 0L;
  }

  /**
   * Tests styleFlags, with the same any-bit rule as hasFlags.
   */
  public boolean hasLayoutFlag(int paramInt)
  {
    return (this.styleFlags & paramInt) != 0;
  }

  /**
   * Reads style.flags, so style must be set first; while style is null this throws
   * NullPointerException.
   */
  public boolean hasFlag(int paramInt)
  {
    return (this.style.flags & paramInt) != 0;
  }

  /**
   * The argument must be a ChartElementBase. Value objects are filled in place through
   * copyFrom/assign. Fonts, pens, brushes, regions, graphics, bitmap, culture, owner, parent,
   * style and axes keep the source's references.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object paramObject)
  {
    super.copyFrom((ChartElementBase)paramObject);

    this.enabled = ((ChartElementBase)paramObject).enabled;

    this.visible = ((ChartElementBase)paramObject).visible;

    this.lineWidth = ((ChartElementBase)paramObject).lineWidth;

    this.fontSize = ((ChartElementBase)paramObject).fontSize;

    this.borderWidth = ((ChartElementBase)paramObject).borderWidth;

    this.margin = ((ChartElementBase)paramObject).margin;

    this.padding = ((ChartElementBase)paramObject).padding;

    this.scaleX = ((ChartElementBase)paramObject).scaleX;

    this.scaleY = ((ChartElementBase)paramObject).scaleY;

    this.offsetX = ((ChartElementBase)paramObject).offsetX;

    this.offsetY = ((ChartElementBase)paramObject).offsetY;

    this.rotationAngle = ((ChartElementBase)paramObject).rotationAngle;

    this.opacity = ((ChartElementBase)paramObject).opacity;

    this.clipped = ((ChartElementBase)paramObject).clipped;

    this.columnSpan = ((ChartElementBase)paramObject).columnSpan;

    this.rowSpan = ((ChartElementBase)paramObject).rowSpan;

    this.levelCount = ((ChartElementBase)paramObject).levelCount;

    this.groupIndex = ((ChartElementBase)paramObject).groupIndex;

    this.stackIndex = ((ChartElementBase)paramObject).stackIndex;

    this.tickCount = ((ChartElementBase)paramObject).tickCount;

    this.reversed = ((ChartElementBase)paramObject).reversed;

    this.stacked = ((ChartElementBase)paramObject).stacked;

    this.originX = ((ChartElementBase)paramObject).originX;

    this.originY = ((ChartElementBase)paramObject).originY;

    this.gapSize = ((ChartElementBase)paramObject).gapSize;

    this.autoSize = ((ChartElementBase)paramObject).autoSize;

    this.position3D.copyFrom(((ChartElementBase)paramObject).position3D);

    this.minPixel = ((ChartElementBase)paramObject).minPixel;

    this.maxPixel = ((ChartElementBase)paramObject).maxPixel;

    this.anchorX = ((ChartElementBase)paramObject).anchorX;

    this.anchorY = ((ChartElementBase)paramObject).anchorY;

    this.scaleFactor = ((ChartElementBase)paramObject).scaleFactor;

    this.baseValue = ((ChartElementBase)paramObject).baseValue;

    this.sortOrder = ((ChartElementBase)paramObject).sortOrder;

    this.markerSize = ((ChartElementBase)paramObject).markerSize;

    this.labelIndex = ((ChartElementBase)paramObject).labelIndex;

    this.colorIndex = ((ChartElementBase)paramObject).colorIndex;

    this.primaryLabel = ((ChartElementBase)paramObject).primaryLabel;

    this.secondaryLabel = ((ChartElementBase)paramObject).secondaryLabel;

    this.firstSample = ((ChartElementBase)paramObject).firstSample;

    this.lastSample = ((ChartElementBase)paramObject).lastSample;

    this.pointA.assign(((ChartElementBase)paramObject).pointA);
    this.pointB.assign(((ChartElementBase)paramObject).pointB);

    this.shadeLevel = ((ChartElementBase)paramObject).shadeLevel;

    this.shadeCount = ((ChartElementBase)paramObject).shadeCount;

    this.startAngle = ((ChartElementBase)paramObject).startAngle;

    this.sweepAngle = ((ChartElementBase)paramObject).sweepAngle;

    this.innerRadius = ((ChartElementBase)paramObject).innerRadius;

    this.outerRadius = ((ChartElementBase)paramObject).outerRadius;

    this.timestamp = ((ChartElementBase)paramObject).timestamp;

    this.dirty = ((ChartElementBase)paramObject).dirty;

    this.titleFont = ((ChartElementBase)paramObject).titleFont;

    this.labelFont = ((ChartElementBase)paramObject).labelFont;

    this.edgePen = ((ChartElementBase)paramObject).edgePen;

    this.fillPen = ((ChartElementBase)paramObject).fillPen;

    this.outlinePen = ((ChartElementBase)paramObject).outlinePen;

    this.fillBrush = ((ChartElementBase)paramObject).fillBrush;

    this.clipRegionA = ((ChartElementBase)paramObject).clipRegionA;

    this.clipRegionB = ((ChartElementBase)paramObject).clipRegionB;

    this.chartHost = ((ChartElementBase)paramObject).chartHost;

    this.hitIndex = ((ChartElementBase)paramObject).hitIndex;

    this.hoverIndex = ((ChartElementBase)paramObject).hoverIndex;

    this.selectIndex = ((ChartElementBase)paramObject).selectIndex;

    this.rightInset = ((ChartElementBase)paramObject).rightInset;

    this.topInset = ((ChartElementBase)paramObject).topInset;

    this.bottomInset = ((ChartElementBase)paramObject).bottomInset;

    this.ticks = ((ChartElementBase)paramObject).ticks;

    this.seriesIndex = ((ChartElementBase)paramObject).seriesIndex;

    this.groupCount = ((ChartElementBase)paramObject).groupCount;

    this.endIndex = ((ChartElementBase)paramObject).endIndex;

    this.startIndex = ((ChartElementBase)paramObject).startIndex;

    this.flagBits = ((ChartElementBase)paramObject).flagBits;

    this.boundsA.assign(((ChartElementBase)paramObject).boundsA);
    this.boundsB.assign(((ChartElementBase)paramObject).boundsB);

    this.graphics = ((ChartElementBase)paramObject).graphics;

    this.graphicsCache = ((ChartElementBase)paramObject).graphicsCache;

    this.bitmap = ((ChartElementBase)paramObject).bitmap;

    this.bitmapWidth = ((ChartElementBase)paramObject).bitmapWidth;

    this.bitmapHeight = ((ChartElementBase)paramObject).bitmapHeight;

    this.bitmapDirty = ((ChartElementBase)paramObject).bitmapDirty;

    this.layoutDirty = ((ChartElementBase)paramObject).layoutDirty;

    this.color.assign(((ChartElementBase)paramObject).color);

    this.brush = ((ChartElementBase)paramObject).brush;

    this.rowIndex = ((ChartElementBase)paramObject).rowIndex;

    this.columnIndex = ((ChartElementBase)paramObject).columnIndex;

    this.valueCount = ((ChartElementBase)paramObject).valueCount;

    this.depth = ((ChartElementBase)paramObject).depth;

    this.zOrder = ((ChartElementBase)paramObject).zOrder;

    this.dataIndex = ((ChartElementBase)paramObject).dataIndex;

    this.tension = ((ChartElementBase)paramObject).tension;

    this.m_flags = ((ChartElementBase)paramObject).m_flags;

    this.culture = ((ChartElementBase)paramObject).culture;

    this.minIndex = ((ChartElementBase)paramObject).minIndex;

    this.maxIndex = ((ChartElementBase)paramObject).maxIndex;

    this.owner = ((ChartElementBase)paramObject).owner;

    this.styleFlags = ((ChartElementBase)paramObject).styleFlags;

    this.optionFlags = ((ChartElementBase)paramObject).optionFlags;

    this.layoutFlags = ((ChartElementBase)paramObject).layoutFlags;

    this.selected = ((ChartElementBase)paramObject).selected;

    this.flagsLong = ((ChartElementBase)paramObject).flagsLong;

    this.version = ((ChartElementBase)paramObject).version;

    this.style = ((ChartElementBase)paramObject).style;

    this.parent = ((ChartElementBase)paramObject).parent;

    this.axisX = ((ChartElementBase)paramObject).axisX;

    this.axisY = ((ChartElementBase)paramObject).axisY;
    return this;
  }

  public void reset()
  {
    // The base reset runs before the value objects are reallocated.
    super.resetDefaults();

    resetBuffers();
  }

  /**
   * Holders of the previous objects keep the old values, because the fields are replaced rather
   * than cleared.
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
  public int stateFirst = 0;
  public int stateLast = 0;
  public int prevState = -1;
  public int pointIndex = 0;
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
  public int hitPosition = 0;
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
  public SeriesInfo seriesData = new SeriesInfo();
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
  public ChartInfo chartData = chart;
  public ChartInfo chartInfo = chart;
  public ValueMapper valueMapper = new ValueMapper();

  /**
   * Marks the point as needing a repaint.
   */
  public void invalidate()
  {
    this.dirty = true;
  }

  public void invalidate(boolean layout)
  {
    this.dirty = true;
    if (layout)
      this.layoutDirty = true;
  }

  public void setPosition(int x, int y, int z)
  {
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
    this.markerPaths.add(path);
  }

  /**
   * Moves on to the next point of the series.
   */
  public void advance()
  {
    this.prevState = this.state;
    this.state++;
    this.pointIndex = this.state;
  }

  /**
   * Moves by points and series, e.g. (0, 1) to the next point of the same series.
   */
  public void advance(int series, int points)
  {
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
    this.advance(series, points);
  }

  public boolean isDone()
  {
    return this.state > this.stateLast;
  }

  public void setDrawing(boolean value)
  {
    this.drawEnabled = value;
  }

  public void setDrawn(boolean value)
  {
    this.dirty = !value;
  }

  public void selectPoint(int series, int point, boolean select)
  {
    this.seriesIndex = series;
    this.pointIndex = point;
    this.selected = select;
  }

  /**
   * Sets the index of the item being drawn within the point (0 the point itself) and its state.
   */
  public void updateIndexState(int index, int state)
  {
    this.hitIndex = index;
    this.selectIndex = state;
  }

  public void loadPointAttributes()
  {
    this.attributesCached = true;
  }

  public void applyAttributes(boolean border)
  {
    this.hasFill = this.fillBrush != null;
  }

  public boolean isHitTesting()
  {
    return this.hitTesting;
  }

  public boolean hitTest()
  {
    return this.hitTesting && this.hitPosition == this.pointIndex;
  }

  public void recordHit()
  {
    this.hitIndex = this.pointIndex;
  }

  public boolean isSet(int flag)
  {
    return (this.flagBits & flag) != 0;
  }

  public int getPointX(PointSize size)
  {
    return this.measure(size);
  }

  /**
   * The label text of a point: the value text unless the point has a label of its own.
   */
  public String formatLabel(com.belnevo.sfxnet.internal.ObjectState area, String value, int series, int point)
  {
    return value;
  }

  public String resolveText(com.belnevo.sfxnet.internal.ObjectState area, String text)
  {
    return this.formatLabel(area, text, this.seriesIndex, this.pointIndex);
  }

  /**
   * Draws the series marker at x, y.
   */
  public void drawMarker(int x, int y, int z)
  {
    if (this.graphics == null || this.markerSize <= 0)
      return;
    int half = Math.max(1, this.markerSize / 2);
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
    ValueProvider values = this.chart.dataHandler.getValueProvider();
    if (values == null)
      return;
    LabelSettings labels = this.markerSettings.pointLabels;
    String text = this.formatLabel(null, this.formatValue(null, values.getValue(this.currentSeries, this.currentPoint)), this.currentSeries, this.currentPoint);
    int alignment = labels.alignment;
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
    RichTextLayout layout = new RichTextLayout(labels.textColor, alignment, lineAlignment, labels.wrap ? 4096 : 0, labels.angle * 10);
    this.drawText(layout, text, new com.belnevo.sfxnet.internal.Point2((int)at.getX() + labels.offset.getX(), (int)at.getY() + labels.offset.getY()));
    layout.dispose();
  }

  public void drawBubble(int x, int y, int z, int size)
  {
    if (this.graphics == null || size <= 0)
      return;
    // size is the radius (the bubble gallery scales it from half the view side).
    // In 3D the bubble stands at its point projected at depth z (the same pixel in 2D), as a scatter's marker.
    com.belnevo.sfxnet.internal.Point2 at = this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(new Point3D(x, y, z)));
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
      return value;
    }
  }

  public static class DataHandler
  {
    public ValueProvider values = null;

    public ValueProvider getValueProvider()
    {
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
      return this.axis != null ? this.axis.valueToPixel(value) : 0;
    }
  }

  ///#endregion

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
