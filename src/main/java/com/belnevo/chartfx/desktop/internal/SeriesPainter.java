package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * The context of one paint (or measure, or hit test) of the chart: the graphics it draws on, the
 * style of the series and point being drawn, the flags of the pass, the hit regions it records,
 * and the colour rules (highlight dimming). The layout creates one per pass and
 * releases it at the end.
 */
public class SeriesPainter extends ChartElementBase implements com.belnevo.sfxnet.internal.Disposable
{
  /** Bit of m_flags: a measure pass that draws nothing. */
  public static final int MEASURING = 1;
  /** Bit of m_flags: the series being drawn is highlighted. */
  public static final int HIGHLIGHTED = 2;
  /** Bit of m_flags: clipping to the plot area is on. */
  public static final int CLIPPING = 8;
  /** Bit of m_flags: the pass draws on the expanded (zoomed out) view. */
  public static final int EXPANDED = 16;
  /** Bit of m_flags: a hit test found its target. */
  public static final int HIT = 32;
  /** Bit of m_flags: the pass is complete. */
  public static final int DONE = 64;

  public Chart ownerChart;
  /** The graphics of the layout pass (the surface the plot is measured on). */
  public GraphicsContext context;
  public int purpose = 0;
  public int renderFlags = 0;
  public boolean is3D = false;
  public int zoomPercent = 100;
  public boolean clip = true;
  public boolean buffered = false;
  public boolean suppressed = false;
  public boolean useCache = false;
  public Brush cacheKey = null;
  public int colorMode = 0;
  public boolean hitTestMode = false;
  public com.belnevo.sfxnet.System.Object hitObject = null;
  public int hitCode = 0;
  public int height = 0;
  public int extentX = 0;
  public int extentY = 0;
  public ChartRenderer viewTransform;
  /** The plot layout of the chart (series count, enabled state). */
  public ScaleInfo scale;
  /** Set while the legend walks series only, without their per-point attributes. */
  public boolean skipPointData = false;
  public int stepX = 0;
  public int stepY = 0;
  public ObjectTracker objectTracker = new ObjectTracker();
  public RegionList regions = new RegionList();
  public ColorIndexer colorIndexer = new ColorIndexer();
  public Scaler scaler = null;

  public SeriesPainter(Chart chart, boolean measuring, boolean interactive)
  {
    this.ownerChart = chart;
    this.interactive = interactive;
    this.hitTestMode = interactive && measuring;
    this.style = new SeriesStyle2();
    if (measuring)
      this.m_flags |= MEASURING;
    if (chart != null)
    {
      this.plotInfo = chart.getScaleInfo();
      this.scale = this.plotInfo;
      this.element = this.plotInfo;
      // The chart-wide style (its 3D and cluster flags) until a series is loaded.
      this.style = chart.getAllSeries().getStore().copyForPoint();
      // Bit 512 of a painter's style is its monochrome mode (legend and title text in white), not
      // the chart's horizontal flag.
      this.style.flags &= ~512;
      this.clusterIfMust();
      // The attributes a gallery sets (the surface's legend bands) are the painter's style, in the
      // colour of the first series until a series is loaded.
      this.attributes = this.style;
      if (this.style.color.isEmpty())
        this.style.color.assign(chart.getSeriesColor(0));
      // is3D is the rotated view (angles, perspective); flag 256 of the style is 3D itself. The
      // layout scales the depth by zoomPercent, the chart's 3D depth in percent.
      this.is3D = chart.getView3D().isEnabled() && chart.getView3D().isRotated();
      this.zoomPercent = chart.getView3D().getDepth();
      this.viewTransform = this.plotInfo != null ? this.plotInfo.owner : null;
      this.owner = this.viewTransform;
      this.flagsLong = chart.getAllSeries().getFlags();
      this.axisX = chart.getAxisX();
      this.axisY = chart.getAxisY();
      this.valueAxis = this.axisY;
      this.culture = chart.getCulture();
    }
  }

  /**
   * A painter that draws on graphics without a chart (titles measured during layout).
   */
  public SeriesPainter(GraphicsContext graphics)
  {
    this(null, graphics);
  }

  public SeriesPainter(Chart chart, GraphicsContext graphics)
  {
    this(chart, false, false);
    this.graphics = graphics;
    this.context = graphics;
  }

  private final boolean interactive;

  ///#region Flags

  /**
   * Tests the option bits the gallery of the current series asks for.
   */
  public boolean hasOption(int option)
  {
    return (this.style.modifiers & option) != 0L;
  }

  public boolean hasModeFlag(int flag)
  {
    return (this.renderFlags & flag) != 0;
  }

  public boolean isInteractive()
  {
    return this.interactive;
  }

  public boolean isHit()
  {
    return (this.m_flags & HIT) != 0;
  }

  @Override
  public boolean isDone()
  {
    return (this.m_flags & DONE) != 0;
  }

  public boolean isComplete()
  {
    return this.isDone() || (this.hitTestMode && this.isHit());
  }

  public void setMeasuring(boolean value)
  {
    this.setState(MEASURING, value);
  }

  public void setHighlighted(boolean value)
  {
    this.setState(HIGHLIGHTED, value);
  }

  public void setClipping(boolean value)
  {
    this.setState(CLIPPING, value);
    this.clip = value;
  }

  public void setExpanded(boolean value)
  {
    this.setState(EXPANDED, value);
  }

  private void setState(int flag, boolean value)
  {
    if (value)
      this.m_flags |= flag;
    else
      this.m_flags &= ~flag;
  }

  private boolean isMeasuring()
  {
    // A hit test measures nothing: bit 1 there is a radar's line hit (Radar.connectSegment).
    return (this.m_flags & MEASURING) != 0 && this.hitPixel == null;
  }

  ///#endregion

  ///#region Series and point styles

  /**
   * Takes the attributes of a series into the style.
   */
  public void loadSeries(int series)
  {
    this.currentSeries = series;
    this.seriesIndex = series;
    this.currentPoint = -1;
    if (this.ownerChart == null)
      return;
    SeriesAttributes attributes = this.ownerChart.getSeries().getItemSeriesAttributes(series);
    // The series' own attributes go over the chart-wide style.
    this.style = this.ownerChart.getAllSeries().getStore().copyForPoint();
    // Without the chart's horizontal bit, as in the constructor: titles painted after the series.
    this.style.flags &= ~512;
    attributes.applyToStyle(this.style);
    if (this.style.color.isEmpty())
      this.style.color.assign(this.ownerChart.getSeriesColor(series));
    // Labels without a colour of their own take the chart's label colour, as PointAttributes reads it.
    if (this.style.labelAttributes.textColor.isEmpty())
      this.style.labelAttributes.textColor.assign(this.ownerChart.getColor(9));
    this.attributes = this.style;
    // The painter's flags are the gallery flags of the series (0x40: the gallery shows markers).
    this.flags = this.style.modifiers;
    this.clusterIfMust();
    this.loadColorMode(series, -1);
  }

  /**
   * A gallery that must cluster (area, pareto, surface, contour) stands its series one behind
   * the other in 3D (style flag 131072) whatever the View3D cluster setting.
   */
  private void clusterIfMust()
  {
    if ((this.ownerChart.getAllSeries().getGalleryFlags() & com.belnevo.chartfx.desktop.internal.Internal.GalleryProp.Underlying.MustCluster) != 0)
      this.style.flags |= 131072;
  }

  /**
   * Loads the value of the current point of the current series, for galleries that walk the
   * points of a series themselves (the radar).
   */
  @Override
  public void loadPointAttributes()
  {
    super.loadPointAttributes();
    if (this.ownerChart == null || this.currentSeries < 0 || this.currentPoint < 0)
      return;
    SeriesData data = this.ownerChart.getActiveData();
    this.value = data.getLabelFormat().getValue(this.currentSeries, this.currentPoint);
    this.rawValue = this.value;
    ValueProvider x = data.getValueFormat();
    this.xValue = x.isValid() ? x.getValue(this.currentSeries, this.currentPoint) : this.currentPoint;
    // Each point starts from its series' style, so the attributes of one point stay on it.
    int point = this.currentPoint;
    this.loadSeries(this.currentSeries);
    this.loadPoint(this.currentSeries, point, true);
  }

  /**
   * Takes the attributes of one point over those of its series: first those set for the point in
   * every series, then those of the point in this series.
   */
  public void loadPoint(int series, int point, boolean inherit)
  {
    this.currentPoint = point;
    if (this.ownerChart == null)
      return;
    PointAttributesCollection points = this.ownerChart.getPoints();
    if (points.findPointAttributes(series, point) != null || points.findPointAttributes(-1, point) != null)
    {
      this.style = this.style.copyForPoint();
      points.applyAttributes(series, point, this.style);
    }
    this.loadColorMode(series, point);
  }

  /**
   * Asks the chart's highlight about the item: colorMode 0 while nothing is highlighted, 1 for the
   * highlighted series or point, which takes the gallery's and the user's highlight attributes, 2
   * (drawn dimmed) for the others while dimming is on. The highlight
   * classifies a series as code 0 and a point of a series as code 2: 1 a match, 2 a mismatch, 0
   * when it does not tell (a point highlight asked about a whole series).
   */
  private void loadColorMode(int series, int point)
  {
    HighlightAttributes highlight = this.ownerChart.getHighlightInfo();
    this.colorMode = 0;
    if (highlight == null)
      return;
    PointState state = new PointState();
    state.setSeries(series);
    state.setPoint(point);
    int answer = highlight.indexOfValue(point < 0 ? 0 : 2, state);
    if (answer == 1)
      highlight.applyStyle(this.style);
    this.colorMode = answer == 1 || answer == 2 && highlight.isDimmed() ? answer : 0;
  }

  /**
   * Takes the chart's point style (from the GetPointStyle event) into the style.
   */
  public void applyPointStyle(PointStyle pointStyle)
  {
    if (pointStyle.colorIndex >= 0)
      this.style.color.assign(pointStyle.color);
  }

  /**
   * Prepares the pens and brushes of the current style.
   */
  @Override
  public void applyAttributes(boolean border)
  {
    Color color = this.adjustColor(this.style.color.copy());
    // The line's pen (its dash style and caps) in the series colour. A gallery that draws lines
    // (gallery flag 2) with the border used for lines (style flag 1, UseForLines) draws them in the
    // border's weight and style, as the Series page shows them.
    boolean borderForLines = this.hasOption(2) && this.style.hasFlag(1);
    this.pen = this.style.line.toDrawingLine();
    this.pen.setColor(color.copy());
    this.pen.setWidth(Math.max(1, (borderForLines ? this.style.borderLine : this.style.line).width));
    if (borderForLines)
      this.pen.setDashStyle(this.style.borderLine.dashStyle);
    this.linePen = this.pen;
    Color borderColor = this.style.borderLine.color.isEmpty() ? Color.getBlack() : this.style.borderLine.color;
    // A border effect (Raised, Light, Dark, Opposite, Shadow) takes the border from the fill colour, as the Series page draws it.
    if (this.style.borderEffect != 0)
      borderColor = GraphicsUtil.getPaletteColor(this.style.borderEffect, color.copy());
    // A hidden border (Border.Visible false, style flag 67108864) gets the transparent pen the renderer skips.
    if (this.style.hasFlag(67108864))
      borderColor = Color.getTransparent();
    this.borderPen = new LineBuilder(borderColor.copy(), Math.max(1, this.style.borderLine.width));
    this.borderPen.setDashStyle(this.style.borderLine.dashStyle);
    this.labelFont = this.style.labelAttributes.font;
    this.fillBrush = this.createFillBrush(color);
    this.brush = this.fillBrush;
    this.fill = this.fillBrush;
    this.hasFill = true;
    this.markerSize = this.style.markerSize;
    this.seriesDef.markerSize = this.markerSize;
    // A gallery that draws its own markers (radar) reads their shape and step (MarkerStep) here.
    this.markerSettings.shape = this.style.markerShape;
    this.markerSettings.step = this.style.legendOrder;
    this.markerSettings.pointLabels = new LabelSettings();
    this.markerSettings.pointLabels.visible = this.style.labelAttributes.visible;
    this.markerSettings.pointLabels.wrap = this.style.labelAttributes.richText;
    this.markerSettings.pointLabels.alignment = this.style.labelAttributes.alignment;
    this.markerSettings.pointLabels.lineAlignment = this.style.labelAttributes.lineAlignment;
    this.markerSettings.pointLabels.angle = this.style.labelAttributes.angle;
    this.markerSettings.pointLabels.offset = this.style.labelAttributes.offset.copy();
    this.markerSettings.pointLabels.textColor = this.style.labelAttributes.textColor.isEmpty() ? Color.getBlack() : this.style.labelAttributes.textColor.copy();
    this.markerSettings.pointLabels.backColor = this.style.labelAttributes.backColor.copy();
    this.markerSettings.pointLabels.borderColor = this.style.labelAttributes.borderColor.copy();
    this.markerSettings.pointLabels.borderWidth = Math.max(1, this.style.labelAttributes.borderWidth);
    this.drawSettings.labelStyle = this.markerSettings.pointLabels;
    // The names are the ones the galleries read: the slice fill and outline and the label font.
    this.defaultPane = this.fillBrush;
    this.pointAttributes = this.borderPen;
    this.seriesAttributes = this.labelFont != null ? this.labelFont : GraphicsUtil.defaultFont();
    // The renderer makes its face brushes (3D) and edge pens from the colour.
    if (this.owner != null && this.graphics != null)
      this.owner.drawBackground(this.graphics, this.fillBrush, color, 1);
  }

  /**
   * The brush of the style's fill: its picture tiled; else by fill mode the pattern in the colour
   * over the alternate colour (white when none) or, monochrome, over nothing; a gradient down the
   * plot from the colour to the alternate colour; else the plain colour.
   */
  /** A marker's and a legend symbol's fill: the series' hatch in a pattern fill (fill mode 1 or 2), else solid. */
  private Brush symbolBrush(Color color)
  {
    return this.style.fillMode == 1 || this.style.fillMode == 2 ? this.createFillBrush(color) : new SolidBrush(color.copy());
  }

  private Brush createFillBrush(Color color)
  {
    Color alternate = this.style.secondaryColor.isEmpty() ? Color.getWhite() : this.adjustColor(this.style.secondaryColor.copy());
    if (this.style.image != null)
    {
      java.awt.image.BufferedImage picture = this.style.image.getBufferedImage();
      return new Brush()
      {
        @Override
        public java.awt.Paint getPaint()
        {
          return new java.awt.TexturePaint(picture, new java.awt.Rectangle(0, 0, picture.getWidth(), picture.getHeight()));
        }
      };
    }
    switch (this.style.fillMode)
    {
      case 1:
        return new com.belnevo.sfxnet.internal.HatchBrush(this.style.axisIndex, color, Color.getTransparent());
      case 2:
        return new com.belnevo.sfxnet.internal.HatchBrush(this.style.axisIndex, color, alternate);
      case 3:
        if (this.plotInfo != null)
          return new com.belnevo.sfxnet.internal.GradientBrush(new com.belnevo.sfxnet.internal.Point2(0, this.plotInfo.markers.top),
            new com.belnevo.sfxnet.internal.Point2(0, this.plotInfo.markers.bottom), color, alternate);
        break;
    }
    return new SolidBrush(color.copy());
  }

  /**
   * Ends the drawing of one series: draws the markers collected while it was painted. Each figure
   * of a collected outline is the square createMarker made around a point; the marker is drawn
   * there once, in the style's shape and size.
   */
  public void finish()
  {
    if (this.graphics != null && this.fillBrush != null)
    {
      java.util.HashSet<java.awt.Point> drawn = new java.util.HashSet<>();
      float[] c = new float[6];
      for (com.belnevo.sfxnet.internal.GdiGraphicsPath path : this.markerPaths)
      {
        float sx = 0, sy = 0;
        int n = 0;
        for (java.awt.geom.PathIterator it = path.toShape().getPathIterator(null); !it.isDone(); it.next())
          if (it.currentSegment(c) != java.awt.geom.PathIterator.SEG_CLOSE)
          {
            sx += c[0];
            sy += c[1];
            n++;
          }
          else if (n > 0)
          {
            java.awt.Point at = new java.awt.Point(Math.round(sx / n), Math.round(sy / n));
            // The marker of a point drawn in a style of its own takes that style (colour, shape, size).
            SeriesStyle2 own = this.pointStyles.get(at), series = this.style;
            int size = this.markerSize;
            if (own != null)
            {
              this.style = own;
              this.markerSize = own.markerSize;
            }
            if (this.markerSize != 0 && !this.handledMarkers.contains(at) && drawn.add(at))
            {
              // A marker off the plot (of a value beyond the axis range) is cut at the plot, as its line is.
              com.belnevo.sfxnet.internal.GraphicsState whole = this.graphics.getGraphics().getState();
              if (!this.inPlotArea(at.x, at.y))
                this.graphics.getGraphics().setState(this.plotClip);
              this.drawMarker(at.x, at.y, 2 * this.markerSize + 1, 0, false);
              this.graphics.getGraphics().setState(whole);
              // During a hit test a marker painted under the point hits the point placed there.
              if (this.hitPixel != null && this.hitPoints.containsKey(at))
                this.checkHit(this.hitPoints.get(at));
            }
            this.style = series;
            this.markerSize = size;
            sx = sy = n = 0;
          }
      }
    }
    this.markerPaths.clear();
    this.handledMarkers.clear();
    this.hitPoints.clear();
    this.pointStyles.clear();
    this.pen = null;
    this.currentPoint = -1;
  }

  /**
   * Loads the series, and the point when one is given, whose colours the legend entry shows.
   */
  public void setSeriesPoint(int series, int point, boolean inherit)
  {
    if (series < 0)
      return;
    this.loadSeries(series);
    // A chart that colours by point (a pie's slices) shows the point's colour, under a highlight's.
    if (point >= 0 && this.style.colorsByPoint())
      this.takePointColor(series, point);
    if (point >= 0)
      this.loadPoint(series, point, inherit);
  }

  /**
   * Makes the pens and brushes follow the style again after it changed.
   */
  public void refresh(boolean border)
  {
    this.applyAttributes(border);
  }

  /** The style of the legend entry being filled; createLabel makes it the painter's style. */
  public SeriesStyle2 label;

  /**
   * Takes the entry's border width (attribute 7) into its style while an item is highlighted.
   */
  public void applyValue(int width)
  {
    this.label.borderLine.width = (short) width;
  }

  /**
   * Starts a legend entry from the chart-wide style; the item's own attributes go over it.
   */
  public SeriesStyle2 createLabel()
  {
    this.style = this.ownerChart != null ? this.ownerChart.getAllSeries().getStore().copyForPoint() : new SeriesStyle2();
    return this.style;
  }

  /** The fill and the row count of the legend entry being drawn. */
  public PaintState paintState = new PaintState();
  /** Nonzero when legend entries take the colours of the series they stand for. */
  public int trackSeries = 0;

  public static class PaintState
  {
    public int rowCount = 1;
    public Color fillColor = new Color();
    public int flags = 0;
  }

  ///#endregion

  ///#region Colours

  /**
   * The colour as drawn in this pass: dimmed while another item is highlighted. (The style's
   * "transparency" field holds the volume, the bar width in percent, not an alpha.)
   */
  public Color adjustColor(Color color)
  {
    if (this.colorMode == 2)
      color = this.getDimmedColor(color);
    return color;
  }

  public Color adjustColor(Color color, int scaleId)
  {
    return this.adjustColor(color);
  }

  /**
   * The colour blended halfway to light grey, for items that are not highlighted.
   */
  public Color getDimmedColor(Color color)
  {
    int argb = color.toArgb();
    int r = (((argb >> 16) & 255) + 0xD3) / 2;
    int g = (((argb >> 8) & 255) + 0xD3) / 2;
    int b = ((argb & 255) + 0xD3) / 2;
    return Color.fromArgb((argb >>> 24), r, g, b);
  }

  /**
   * The colour a section paints for its hit region (the id AxisSection.notifyChange gives, 0 on a
   * painter that records none): the region is taken by the tracked object, the colour stays whole.
   */
  public Color applyAlpha(Color color, int region)
  {
    return color;
  }

  public boolean hasIndexColor()
  {
    return this.colorMode == 1;
  }

  /**
   * The colour for an element colour index when colours come from the palette by index.
   */
  public Color mapColor(int argb, int colorIndex)
  {
    if (this.ownerChart == null || colorIndex < 0)
      return Color.fromArgb(argb);
    return this.ownerChart.getColor(colorIndex);
  }

  ///#endregion

  ///#region Drawing

  /**
   * Draws a marker of the style's shape centred on x, y. Shape 0 takes the style's shape; a
   * hollow marker (a scale break) is only outlined.
   */
  public void drawMarker(int x, int y, int size, int shape, boolean hollow)
  {
    if (this.graphics == null || this.isMeasuring())
      return;
    if (shape == 0)
      shape = this.style.markerShape;
    Color color = this.adjustColor(this.style.color.copy());
    Brush brush = this.symbolBrush(color);
    // The outline is the point's border (its colour, or its effect's shade of the fill).
    LineBuilder border = this.borderPen != null ? this.borderPen : new LineBuilder(Color.getBlack().copy());
    drawMarker(this.graphics, x, y, size / 2, shape, brush, border, null, hollow, this.style.image, null, color);
  }

  /**
   * Draws a marker of the given shape reaching radius pixels from x, y: filled with brush and
   * outlined with border; line draws the line shapes (a pen of color when none is given); a
   * picture marker draws picture, through pictureAttributes when given.
   */
  public static void drawMarker(GraphicsContext graphics, int x, int y, int radius, int shape, Brush brush, LineBuilder border, LineBuilder line, boolean hollow, com.belnevo.sfxnet.System.Drawing.Image picture, com.belnevo.sfxnet.internal.ImageDrawAttributes pictureAttributes, Color color)
  {
    int half = Math.max(1, radius);
    LineBuilder pen = line != null ? line : new LineBuilder(color.copy());
    com.belnevo.sfxnet.internal.Point2[] pts = null;
    switch (shape)
    {
      case 0: // none
        return;
      case 2: // circle
        if (!hollow)
          graphics.fillEllipse(brush, x - half, y - half, 2 * half, 2 * half);
        graphics.drawEllipse(border, x - half, y - half, 2 * half, 2 * half);
        break;
      case 3: // triangle
      case 9: // inverted triangle
      {
        int tip = shape == 3 ? -half : half;
        pts = new com.belnevo.sfxnet.internal.Point2[] {
          new com.belnevo.sfxnet.internal.Point2(x, y + tip),
          new com.belnevo.sfxnet.internal.Point2(x + half, y - tip),
          new com.belnevo.sfxnet.internal.Point2(x - half, y - tip)};
        break;
      }
      case 4: // diamond
        pts = new com.belnevo.sfxnet.internal.Point2[] {
          new com.belnevo.sfxnet.internal.Point2(x, y - half),
          new com.belnevo.sfxnet.internal.Point2(x + half, y),
          new com.belnevo.sfxnet.internal.Point2(x, y + half),
          new com.belnevo.sfxnet.internal.Point2(x - half, y)};
        break;
      case 6: // horizontal line
      case 7: // vertical line
      case 8: // cross
        if (shape != 7)
          graphics.drawLine(pen, x - half, y, x + half, y);
        if (shape != 6)
          graphics.drawLine(pen, x, y - half, x, y + half);
        break;
      case 10: // x
        graphics.drawLine(pen, x - half, y - half, x + half, y + half);
        graphics.drawLine(pen, x - half, y + half, x + half, y - half);
        break;
      case 11: // picture, centred on the point
        if (picture != null)
        {
          if (pictureAttributes != null)
            graphics.drawImage(picture, new com.belnevo.sfxnet.internal.FloatRectangle(0, 0, picture.getWidth(), picture.getHeight()), x - picture.getWidth() / 2, y - picture.getHeight() / 2, picture.getWidth(), picture.getHeight(), 2, pictureAttributes);
          else
            graphics.drawImage(picture, x - picture.getWidth() / 2, y - picture.getHeight() / 2);
          break;
        }
      default: // rectangle (also marble and many)
        if (!hollow)
          graphics.fillRect(brush, x - half, y - half, 2 * half, 2 * half);
        graphics.drawRect(border, x - half, y - half, 2 * half, 2 * half);
        break;
    }
    if (pts != null)
    {
      if (!hollow)
        graphics.fillPolygon(brush, pts);
      graphics.drawPolygon(border, pts);
    }
  }

  @Override
  public void drawMarker(int x, int y, int z)
  {
    // The chart's marker size reaches that far from the centre: size 3 gives a 7-pixel marker.
    // A gallery draws it (a scatter's) within paintPoint's plot clip: one on the plot is not cut, as a line's, drawn by finish, is not.
    // In 3D it stands at its point projected at depth z, where finish draws a line's; a gallery
    // without a 3D view (No3D: a radar, drawn flat) keeps it at x, y.
    if (this.unmarked || this.markerSize == 0)
      return;
    com.belnevo.sfxnet.internal.Point2 at = (this.ownerChart.getSeriesAt(this.currentSeries).getGalleryFlags() & com.belnevo.chartfx.desktop.internal.Internal.GalleryProp.Underlying.No3D) != 0 ? new com.belnevo.sfxnet.internal.Point2(x, y) : this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(new Point3D(x, y, z)));
    com.belnevo.sfxnet.internal.GraphicsState clipped = this.graphics.getGraphics().getState();
    if (this.inPlotArea(at.getX(), at.getY()))
      this.graphics.getGraphics().setState(this.unclipped);
    this.drawMarker(at.getX(), at.getY(), 2 * this.markerSize + 1, 0, false);
    this.graphics.getGraphics().setState(clipped);
  }

  /**
   * Draws a legend symbol centred at (x, y), size pixels wide: symbol 0 is the marker of the
   * loaded style (the legend gives galleries without markers the square), the square a filled box.
   * height is the entry's full height when the source asks for it (0 else); the box never grows
   * past size. An entry that asks for its pen (NeedPen, 2, in timestamp, as a custom grid line
   * sets it) gets a line through the symbol; a custom grid line (0x40 with it) shows that line
   * alone. An axis section (paintState flag 0x4000000) fills the box with its colour.
   */
  public void drawSymbol(int x, int y, int size, int height, int symbol)
  {
    if (this.graphics == null || this.isMeasuring())
      return;
    if ((this.timestamp & 2L) != 0L && this.pen != null)
      this.graphics.drawLine(this.pen, x - size, y, x + size, y);
    if ((this.timestamp & 0x40L) != 0L)
      return;
    boolean section = (this.paintState.flags & 0x4000000) != 0;
    if (!section && (symbol != 0 || this.style.markerShape != 1))
    {
      this.drawMarker(x, y, size, symbol, false);
      return;
    }
    int h = height > 0 ? Math.min(height, size) : size;
    Color color = this.adjustColor(section ? this.paintState.fillColor.copy() : this.style.color.copy());
    this.graphics.fillRect(section ? new SolidBrush(color.copy()) : this.symbolBrush(color), x - size / 2, y - h / 2, size, h);
    this.graphics.drawRect(this.borderPen != null ? this.borderPen : new LineBuilder(Color.getBlack().copy()), x - size / 2, y - h / 2, size, h);
  }

  /**
   * Fills the band of the plot between the values from and to on axis (an axis section).
   */
  public void fillRange(Brush brush, Color color, double from, double to, Axis axis)
  {
    if (this.graphics == null || this.plotInfo == null || this.isMeasuring())
      return;
    RectInsets plot = this.plotInfo.markers;
    int a = axis.valueToPixel(from);
    int b = axis.valueToPixel(to);
    // A horizontal chart turns the axes, as computePosition does for the custom grid lines.
    if (axis.isVertical() != this.plotInfo.horizontal)
      this.graphics.fillRect(brush, plot.left, Math.min(a, b), plot.right - plot.left, Math.abs(b - a));
    else
      this.graphics.fillRect(brush, Math.min(a, b), plot.top, Math.abs(b - a), plot.bottom - plot.top);
  }

  /**
   * Draws a custom grid line (or a real-time loop marker) at value on axis across the plot, unless
   * showLine is false (CustomGridLine's ShowLine), and gives its pixel; -1 when it is outside the plot.
   */
  public int computePosition(boolean forward, double value, Axis axis, boolean mirrored, Line line, boolean showLine, int colorIndex)
  {
    double min = Math.min(axis.getMin(), axis.getMax());
    double max = Math.max(axis.getMin(), axis.getMax());
    if (value < min || value > max)
      return -1;
    int p = axis.valueToPixel(value);
    if (showLine && this.graphics != null && this.plotInfo != null && !this.isMeasuring())
    {
      RectInsets plot = this.plotInfo.markers;
      Color color = line.getColor().copy();
      LineBuilder pen = line.createPen(color.isEmpty() ? Color.getBlack().copy() : color);
      // A horizontal chart turns the axes: its X axis runs up the plot, its Y axes across.
      if (axis.isVertical() != this.plotInfo.horizontal)
        this.graphics.drawLine(pen, plot.left, p, plot.right, p);
      else
        this.graphics.drawLine(pen, p, plot.top, p, plot.bottom);
    }
    return p;
  }

  /**
   * Covers the image with a white veil so the chart looks disabled (faded by the given amount).
   */
  public static void drawFaded(GraphicsWrapper graphics, Chart chart, float amount)
  {
    if (graphics.getGraphics() == null || chart == null)
      return;
    ObjectState bounds = chart.getDraw().getClientRectangle();
    int alpha = Math.max(0, Math.min(255, (int)(amount * 255)));
    graphics.fillRect(new SolidBrush(Color.fromArgb(alpha, 255, 255, 255)), bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
  }

  ///#endregion

  ///#region Passes

  /**
   * Lays out and paints the plot of the chart: the scale, the axes and the series of every
   * gallery. args.result gets 1 after a measure pass and 2 after a paint.
   */
  public void layout(LayoutArgs args)
  {
    if (this.ownerChart == null || this.graphics == null)
      return;
    this.context = this.graphics;
    ScaleInfo info = this.plotInfo;
    // The X axis runs up the plot when the chart is horizontal or its gallery always is (Gantt).
    info.horizontal = this.ownerChart.getAllSeries().isInverted();
    info.refresh();
    AxisX axisX = this.ownerChart.getAxisX();
    AxisY axisY = this.ownerChart.getAxisY();
    this.takeDataRange(axisX, axisY);
    info.continuousX = axisX.isContinuous();
    axisX.updateRange(info);
    axisY.updateRange(info);
    // The secondary Y axes of the main pane run along the far side of the plot.
    for (int i = 1; i < this.ownerChart.getAxesY().getCount(); i++)
      this.ownerChart.getAxesY().getItemAxisY(i).updateRange(info);
    // With more than one pane, each pane's axes get the pane's share of the plot height, or of its
    // width when the chart is horizontal (ScaleInfo.enabled), where the panes stand side by side.
    int plotHeight = info.enabled ? RectInsets.toRectangle(info.markers).getWidth() : RectInsets.toRectangle(info.markers).getHeight();
    if (this.ownerChart.shouldSerializePanes())
      this.ownerChart.getPanes().layoutPanes(info, this.graphics, plotHeight, plotHeight);
    // The 3D view fits the plot box, from the front (z 0) to the back (labelGap), into the plot.
    if (this.hasFlag(256) && this.owner != null)
      this.owner.setRotation(new ChartRenderer.PositionPair(info.markers, info.labels, 0, info.labelGap));
    if (this.isMeasuring())
    {
      args.result = 1;
      return;
    }
    // Galleries drawn without axes (pie, doughnut, pyramid ...) lack gallery flag 0x1000.
    if ((this.ownerChart.getAllSeries().getGalleryFlags() & 0x1000L) != 0)
    {
      // In 3D the panes draw their walls and floor (Pane.paintFrame) behind the axes.
      if (this.hasFlag(256))
      {
        this.kind = 1;
        this.firstAxis = axisY;
        this.secondAxis = axisX;
        info.cornerSize = (short)info.sideDirection;
        info.hatchStyle = (short)info.depthDirection;
        this.ownerChart.getPanes().paintPanes(this, null, false);
      }
      else
      {
        // In 2D the panes only fill their back colours (Pane.paintAxisLines, flag 2), or draw the
        // chart's plot background.
        this.flags |= 2;
        this.ownerChart.getPanes().paintPanes(this, (Adornment2)this.ownerChart.getInsideBackground(), false);
        this.flags &= ~2;
      }
      // Then each pane lays out and paints its title (Pane.hitTestAxes with bit 32768).
      this.ownerChart.getPanes().renderPanes(this, ObjectState.newArray(4), 32768);
      // Axis sections and custom grid lines lie behind the axes and the series; the Y axes' first,
      // so their interlaced bands do not cover the X axis's.
      this.element = info;
      this.ownerChart.getAxesY().renderAll(this);
      this.ownerChart.getAxesX().renderAll(this);
      // The custom grid lines of every axis (their back pass) lie over the sections of all axes.
      for (Axis axis : this.ownerChart.getAxes(true))
        if (axis.hasCustomGridLines())
          axis.getCustomGridLines().draw(this, axis, false);
      axisY.paint(this, info);
      axisX.paint(this, info);
      for (int i = 1; i < this.ownerChart.getAxesY().getCount(); i++)
        this.ownerChart.getAxesY().getItemAxisY(i).paint(this, info);
      for (int i = 1; this.ownerChart.shouldSerializePanes() && i < this.ownerChart.getPanes().getCount(); i++)
        for (int j = 0; this.ownerChart.getPanes().getItemPane(i).isVisible() && j < this.ownerChart.getPanes().getItemPane(i).getAxes().getCount(); j++)
          this.ownerChart.getPanes().getItemPane(i).getAxes().getItemAxisY(j).paint(this, info);
    }
    // Extensions paint their "before" layer over the plot's background, under the series; the
    // hit test's pass, which looks for the chart's own parts, leaves them out.
    if (!this.hitTestMode)
      this.ownerChart.invokePaintExtensions(1, this.graphics);
    // A zoomed view leaves points outside the plot; the series are clipped to it then.
    boolean zoomed = this.ownerChart.isZoom() || axisX.isZoomed() || axisY.isZoomed();
    com.belnevo.sfxnet.internal.GraphicsState saved = this.graphics.getGraphics().getState();
    if (zoomed)
      this.graphics.getGraphics().setClip(this.seriesClip(RectInsets.toRectangle(info.markers), axisX, axisY));
    this.paintSeries(axisX, axisY);
    // The grid lines of the axes of style GridFront, which their paint left for now, lie over the series.
    for (Runnable line : this.frontGrid)
      line.run();
    this.frontGrid.clear();
    // A LOOP buffer shows its loop marker over the series, across the plot at the buffer's head:
    // just after the newest point, before the oldest.
    RealTimeSettings realTime = this.ownerChart.getRealTime();
    if (realTime.isEnabled() && realTime.getMode() == 1 && (this.ownerChart.getAllSeries().getGalleryFlags() & 0x1000L) != 0)
      this.computePosition(true, (realTime.getBufferHead() + this.pointCount - 1) % realTime.getBufferSize() + 1.5, axisX, false, realTime.getLoopMarker(), true, 0);
    this.graphics.getGraphics().setState(saved);
    this.paintTitles(info);
    this.m_flags |= DONE;
    args.result = 2;
  }

  /**
   * Paints the chart's titles, each dock in a strip at its own edge of the chart area (the label
   * rectangle, whose margins ScaleInfo widened by the same title sizes). A title spans the label
   * rectangle (cell 4), or with PlotAreaOnly its strip's length: that of the plot (the markers
   * rectangle), as in the cells of ScaleInfo.getPoints.
   */
  private void paintTitles(ScaleInfo info)
  {
    if (!this.ownerChart.shouldSerializeTitles())
      return;
    ObjectState outer = RectInsets.toRectangle(info.labels);
    TitleCollection.MeasureArgs sizes = new TitleCollection.MeasureArgs(this.graphics, 15, new ObjectState());
    this.ownerChart.getTitles().measureMaxWidth(sizes);
    ObjectState room = sizes.layoutContext;
    ObjectState inner = new ObjectState(outer.getX() + room.getX(), outer.getY() + room.getY(), outer.getWidth() - room.getX() - room.getWidth(), outer.getHeight() - room.getY() - room.getHeight());
    ObjectState[] cells = GraphicsUtil.computeSplitRectsFromItems(new GraphicsUtil.SplitRectsIn(outer, inner, 0));
    ObjectState plot = RectInsets.toRectangle(info.markers);
    for (int i = 0; i < 4; i += 2)
    {
      cells[i].setBounds(cells[i].getX(), plot.getY(), cells[i].getWidth(), plot.getHeight());
      cells[i + 1].setBounds(plot.getX(), cells[i + 1].getY(), plot.getWidth(), cells[i + 1].getHeight());
    }
    this.ownerChart.getTitles().layoutAll(this, cells);
  }

  /**
   * Gives the axes the range of the data: Y the values of the visible series, X their X values,
   * or one category per point when the data has no X values.
   */
  void takeDataRange(AxisX axisX, AxisY axisY)
  {
    SeriesData data = this.ownerChart.getActiveData();
    ValueProvider y = data.getLabelFormat();
    ValueProvider x = data.getValueFormat();
    int points = data.getPoints();
    // Every Y axis of every pane (a series may stand on any of them) forgets its range.
    for (int i = 0; i < this.ownerChart.getPanes().getCount(); i++)
      for (int j = 0; j < this.ownerChart.getPanes().getItemPane(i).getAxes().getCount(); j++)
        this.ownerChart.getPanes().getItemPane(i).getAxes().getItemAxisY(j).resetDataRange();
    axisY.resetDataRange();
    axisX.resetDataRange();
    axisX.setCategoryCount(x.isValid() ? 0 : points);
    for (int s = 0; s < data.getSeries(); s++)
    {
      if (!this.ownerChart.getSeries().getItemSeriesAttributes(s).isVisible())
        continue;
      for (int p = 0; p < points; p++)
      {
        // Each series scales the Y axis it is drawn on (its pane's axis); a stacked one with the
        // base and the top of its part of the stack.
        AxisY seriesAxis = this.ownerChart.getSeries().getItemSeriesAttributes(s).getAxisY();
        double value = y.getValue(s, p);
        if (this.stackUp(s, p, value))
        {
          seriesAxis.updateRange(this.stackBase);
          value = this.stackTop;
        }
        seriesAxis.updateRange(value);
        if (data.getTickFormat().isValid() && (this.ownerChart.getSeries().getItemSeriesAttributes(s).getGalleryFlags() & 0x40000L) != 0)
          seriesAxis.updateRange(data.getTickFormat().getValue(s, p));
        if (x.isValid())
          axisX.updateRange(x.getValue(s, p));
      }
    }
  }

  /**
   * Lays out the room of a point along X: a slot, the bars' share of it (groupWidth: the Volume in percent, 75 by default), and the
   * column that the bars of each series take in it (barCount columns). Stacked series share the
   * column of the series before them, stacked or not, when their gallery stacks (isSeriesStacked)
   * and is that series' gallery, as ScaleInfo counts its columns. Returns the column of each series.
   */
  private int[] layoutColumns(SeriesAttributesCollection seriesList, int seriesCount, AxisX axisX)
  {
    int first = axisX.isContinuous() ? 0 : 1;
    int slot = Math.max(1, Math.abs(axisX.valueToPixel(first + 1) - axisX.valueToPixel(first)));
    this.totalWidth = slot;
    this.groupWidth = Math.max(1, slot * this.ownerChart.getAllSeries().getStore().transparency / 100);
    int[] columnOf = new int[Math.max(1, seriesCount)];
    int columns = 0;
    int lastType = -1;
    // With panes (ScaleInfo's segments) each pane counts its own columns, and the pane of most columns sets the slot's.
    int[] paneColumns = new int[this.plotInfo.segments != null ? this.plotInfo.segments.length : 1];
    for (int s = 0; s < seriesCount; s++)
    {
      boolean stacked = this.ownerChart.isSeriesStacked(s);
      if (!seriesList.getItemSeriesAttributes(s).isVisible())
        continue;
      int type = seriesList.getItemSeriesAttributes(s).getChartType();
      int pane = paneColumns.length > 1 ? seriesList.getItemSeriesAttributes(s).getAxisY().getPane().getIndex() : 0;
      // Only a gallery that sets its bars side by side (option 128: a bar without overlap) opens a column.
      if ((!stacked || type != lastType) && (seriesList.getItemSeriesAttributes(s).getGalleryFlags() & 128L) != 0)
        paneColumns[pane]++;
      columnOf[s] = Math.max(0, paneColumns[pane] - 1);
      columns = Math.max(columns, paneColumns[pane]);
      lastType = type;
    }
    this.barCount = Math.max(1, columns);
    return columnOf;
  }

  /**
   * The points of series s in the order of the slots that show them: a pareto's from the largest
   * value down, other galleries' as they come.
   */
  private static Integer[] pointOrder(ValueProvider y, int s, int points, boolean pareto)
  {
    Integer[] order = new Integer[points];
    for (int p = 0; p < points; p++)
      order[p] = p;
    if (pareto)
      java.util.Arrays.sort(order, (a, b) -> Double.compare(DataValues.missingToZero(y.getValue(s, b)), DataValues.missingToZero(y.getValue(s, a))));
    return order;
  }

  /**
   * The point whose label stands under slot p of a category axis: in a pareto (the first visible
   * series, drawn alone) on that axis, the point pointOrder puts there; p itself in other charts.
   */
  static double slotPoint(Chart chart, Axis axis, double p)
  {
    SeriesData data = chart.getActiveData();
    int s = 0, slot = (int)Math.round(p) - 1;
    while (s < data.getSeries() && !chart.getSeries().getItemSeriesAttributes(s).isVisible())
      s++;
    if (axis.isContinuous() || s == data.getSeries() || slot < 0 || slot >= data.getPoints() || !(chart.getSeries().getItemSeriesAttributes(s).getGalleryType() instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pareto) || chart.getSeries().getItemSeriesAttributes(s).getAxisX() != axis)
      return p;
    return pointOrder(data.getLabelFormat(), s, data.getPoints(), true)[slot] + 1;
  }

  /**
   * Paints every visible point of every series with the gallery of its series. This painter is
   * the element the galleries read the point from.
   */
  public void paintSeries(AxisX axisX, AxisY axisY)
  {
    SeriesData data = this.ownerChart.getActiveData();
    SeriesAttributesCollection seriesList = this.ownerChart.getSeries();
    int seriesCount = data.getSeries();
    int points = data.getPoints();
    ValueProvider y = data.getLabelFormat();
    ValueProvider x = data.getValueFormat();
    this.seriesData.values = data;
    this.chart.seriesData.values = data;
    this.seriesData.pointCount = points;
    this.seriesData.seriesCount = seriesCount;
    this.chart.lastIndex = points - 1;
    this.chart.dataHandler.values = y;
    this.valueMapper.axis = axisY;
    this.axis = axisY;
    this.valueAxis = axisY;
    this.xAxis = axisX;
    this.firstSeries = 0;
    this.lastSeries = seriesCount - 1;
    this.baseY = axisY.valueToPixel(Math.max(Math.min(0, axisY.getMax()), axisY.getMin()));
    this.baseLine = this.baseY;
    int[] columnOf = this.layoutColumns(seriesList, seriesCount, axisX);
    // Galleries that lay a point out across the series (high-low, pyramid) read the data, the
    // plot and the room of a point from these.
    this.barSize = this.groupWidth;
    this.pointCount = points;
    this.plotInfo.pointCount = points;
    this.settings.pointSource = data;
    this.plotArea = RectInsets.toRectangle(this.plotInfo.markers);
    // Galleries that draw pixel by pixel (the 3D curve) clip to the plot themselves.
    this.setInsets(this.plotInfo.markers.left, this.plotInfo.markers.top, this.plotInfo.markers.right, this.plotInfo.markers.bottom);
    // A horizontal chart (Gantt) runs the categories up the plot: Bar.drawBar turns the bars
    // sideways, and the bars of a point follow the categories upwards.
    this.seriesData.centered = this.plotInfo.horizontal;
    this.seriesData.direction = this.seriesData.centered ? -1 : 1;
    com.belnevo.chartfx.desktop.internal.Internal.IGalleryType.GalleryRenderArgs args =
      new com.belnevo.chartfx.desktop.internal.Internal.IGalleryType.GalleryRenderArgs(this);
    // Galleries that draw a whole series at once (pie, doughnut) get a column of the plot each.
    ObjectState plot = RectInsets.toRectangle(this.plotInfo.markers);
    this.view = plot;
    // A group of series (a bubble pair, a high-low group) takes one row, its first series' (ScaleInfo counts a row a group).
    int visibleCount = 0;
    for (int s = 0; s < seriesCount; s++)
      if (seriesList.getItemSeriesAttributes(s).isVisible() && s % seriesList.getItemSeriesAttributes(s).getGalleryInt() == 0)
        visibleCount++;
    int column = 0;
    // The first point painted starts the pass (the surface sizes its bands then).
    this.initializing = true;
    // In 3D the layout (ScaleInfo.computeOrder) turns the series order so the rows at the back
    // are painted first, and in one row the series of a point follow its points.
    boolean backFirst = this.hasFlag(256) && this.plotInfo.seriesDirection < 0;
    int row = 0;
    int firstVisible = 0;
    while (firstVisible < seriesCount - 1 && !seriesList.getItemSeriesAttributes(firstVisible).isVisible())
      firstVisible++;
    // A bar that answers resultCode 1 (Bar.layout: in 3D not clustered, or stacked) is painted a
    // point of every series at a time: its walk stops after a point, and the series are walked
    // again for the next (resume: the points a series has walked, -1 once it is done).
    int[] resume = new int[seriesCount];
    boolean again = false;
    // A LOOP buffer's line breaks at its head (the loop marker): the oldest point there does not join the newest.
    RealTimeSettings realTime = this.ownerChart.getRealTime();
    int loopHead = realTime.isEnabled() && realTime.getMode() == 1 ? realTime.getBufferHead() : -1;
    for (int i = 0; i < seriesCount; i = i + 1 < seriesCount || !again ? i + 1 : 0)
    {
      if (i == 0)
      {
        row = 0;
        column = 0;
        again = false;
      }
      int s = backFirst ? seriesCount - 1 - i : i;
      SeriesAttributes attributes = seriesList.getItemSeriesAttributes(s);
      if (!attributes.isVisible())
        continue;
      com.belnevo.chartfx.desktop.internal.Internal.IGalleryType gallery = attributes.getGalleryType();
      // Bubble series go in pairs, the second holding the sizes of the first; the gallery pairs
      // them by turns within a point, so the painter (walking series by series) starts every point
      // of the first anew and draws the second not at all.
      boolean bubble = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bubble;
      // A high-low group (3 or 4 series) is painted from its first series (paintGroups).
      boolean highLow = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.HighLow;
      // A surface (and contour) is painted whole from the first series (paintSurface).
      boolean surface = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Surface;
      // A pareto draws the first series alone, its points from the largest value down.
      boolean pareto = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pareto;
      // A radar draws its grid and every series (firstSeries to lastSeries) in one call: from the first series alone.
      boolean radar = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Radar;
      // The series a pareto leaves keep their rows in 3D (a row a series, as ScaleInfo counts them), so
      // the first stands in its own, in front, when the rows are painted from the back.
      if (pareto && s != firstVisible)
        row++;
      if (gallery == null || bubble && s % 2 == 1 || highLow && s % gallery.getSeriesCount(attributes.getGalleryIndex()) != 0 || surface && s != 0 || (pareto || radar) && s != firstVisible)
        continue;
      Integer[] order = pointOrder(y, s, points, pareto);
      this.loadSeries(s);
      this.applyAttributes(false);
      // The bars take the series' own Volume (the Series page sets it a series), else the chart's.
      this.groupWidth = Math.max(1, this.totalWidth * this.style.transparency / 100);
      AxisY seriesAxis = attributes.getAxisY();
      // A series draws within its pane (the plot's share its axis runs along).
      this.plotArea = attributes.getPane().getInnerBounds(this.plotInfo);
      this.valueMapper.axis = seriesAxis;
      this.axis = seriesAxis;
      this.valueAxis = seriesAxis;
      this.valueMin = seriesAxis.getMin();
      this.valueMax = seriesAxis.getMax();
      this.minValue = this.valueMin;
      this.maxValue = this.valueMax;
      this.baseY = seriesAxis.valueToPixel(Math.max(Math.min(0, seriesAxis.getMax()), seriesAxis.getMin()));
      this.baseLine = this.baseY;
      // The pixel of zero (where bars start) and the top of the plot.
      this.bottomY = this.baseY;
      this.topY = plot.getY();
      int zeroPixel = this.baseY;
      // A cube stands within the pixels of the axis ends (scaleMin the larger, as the bottom of
      // an upright plot).
      this.scaleMin = Math.max(seriesAxis.valueToPixel(seriesAxis.getMin()), seriesAxis.valueToPixel(seriesAxis.getMax()));
      this.scaleMax = Math.min(seriesAxis.valueToPixel(seriesAxis.getMin()), seriesAxis.valueToPixel(seriesAxis.getMax()));
      // The variant of the gallery (line or step, the high-low kinds ...) that the series takes.
      this.seriesDef.typeId = attributes.getGalleryIndex();
      this.galleryInfo.type = this.seriesDef.typeId;
      this.stateFirst = 0;
      this.stateLast = points - 1;
      this.firstPoint = 0;
      this.lastPoint = points - 1;
      this.drawEnabled = !this.isMeasuring();
      this.barIndex = columnOf[s];
      this.placeInDepth(backFirst ? visibleCount - 1 - row : row);
      row++;
      // Only a gallery that asks for an area a series (option 0x800000: a pie not stacked) splits the plot.
      boolean ownArea = this.hasOption(0x800000);
      int columnWidth = plot.getWidth() / Math.max(1, ownArea ? visibleCount : 1);
      this.personalize = new ObjectState(plot.getX() + (ownArea ? column : 0) * columnWidth, plot.getY(), columnWidth, plot.getHeight());
      // A stacked pie (no area a series) stands its series in rings, the first outside: each
      // series a pie inside the one before it, a like share of the plot smaller.
      if (!ownArea && gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pie)
        this.personalize.inflate(-plot.getWidth() * column / (2 * visibleCount), -plot.getHeight() * column / (2 * visibleCount));
      // In 3D a gallery that lays its area out itself (pyramid) takes the room its depth needs as
      // projected (margin) off the area, and stands as deep as it is then wide at the View3D depth
      // of 100 (percent): depth = (width - margin) * percent / 100, margin = depth * reach / width.
      int reach = this.projectedDepth(columnWidth);
      this.settings.depth = this.hasFlag(256) ? columnWidth * columnWidth * this.zoomPercent / (100 * columnWidth + reach * this.zoomPercent) : 0;
      this.settings.margin = this.projectedDepth(this.settings.depth);
      column++;
      // A series of another gallery (a line over stacked bars) waits until the bars walked a point at a time are done, so they do not cover it.
      if (resume[s] < 0 || again && !(gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bar))
        continue;
      this.totalValue = 0;
      for (int p = 0; p < points; p++)
        this.totalValue += Math.abs(DataValues.missingToZero(y.getValue(s, p)));
      // A pareto's running total reaches the series total on the value axis.
      if (pareto)
        this.topY = seriesAxis.valueToPixel(this.totalValue);
      this.accumulated = 0;
      this.total = this.totalValue;
      // A gallery that draws the whole series in one call gives the rest of the points back
      // from pointCounter, which ends the walk. One that walks the series twice (the curve
      // collects, then draws) moves currentIndex back before the first point.
      this.firstIndex = 0;
      this.lastIndex = points - 1;
      this.step = 1;
      // In 3D the points run in the layout's order too (ScaleInfo.computeOrder): from the last
      // back to the first where the view shows the first point in front. A pareto's running
      // total (Pareto.layout) adds its slots up from the largest, forwards.
      if (this.hasFlag(256) && this.plotInfo.pointDirection < 0 && !pareto)
      {
        this.firstIndex = this.stateFirst = this.firstPoint = points - 1;
        this.lastIndex = this.stateLast = this.lastPoint = 0;
        this.step = -1;
      }
      // The direction of the walk: an area starts its left edge one point after the first.
      this.baseValue = this.step;
      this.currentIndex = this.firstIndex + (resume[s] - 1) * this.step;
      // The first point has no previous point (flags 1, as a hidden one).
      this.currentFlags = 1;
      this.pointCounter = highLow || surface ? 0 : points - resume[s];
      resume[s] = -1;
      // Points that take styles of their own (multiple colours, point attributes) end a curve's
      // spline at every point (m_flags 0x18), so that each span takes the pen of its point; so
      // does a hit test, so that each span is drawn, and hit, with the point it goes to.
      this.m_flags = this.style.hasFlag(0x10000) || this.ownerChart.getPoints().getCount() != 0 || this.hitPixel != null ? this.m_flags | 0x18 : this.m_flags & ~0x18;
      // A radar draws a point's marker and label after it has loaded the next point, and asks for
      // the point's own style back before them (Radar.connectSegment reads m_flags 192; 64 is DONE).
      this.m_flags = radar ? this.m_flags | 128 : this.m_flags & ~128;
      // During a hit test a radar tests its own hits (hitTesting, hitTest) and stops at the point hit.
      this.hitTesting = radar && this.hitPixel != null;
      // A curve's first walk collects its points and draws none; the curve clears dataPending as it ends.
      this.dataPending = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Curve;
      if (highLow)
        this.paintGroups(gallery, args, s, axisX, seriesAxis);
      // An area (a curve, a pareto, a surface, a step line, whose steps run along the points first) draws upright slabs: on a horizontal chart it draws upright, its points running to
      // the right, into a surface turned a quarter (x up the plot as -y, values along x).
      boolean upright = this.plotInfo.horizontal && (gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Area || gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Curve || pareto || surface || this.seriesDef.typeId == 8);
      this.seriesData.centered = this.plotInfo.horizontal && !upright;
      com.belnevo.sfxnet.internal.TransformMatrix unturned = upright ? this.graphics.getTransform() : null;
      if (upright)
      {
        this.graphics.multiplyTransform(new com.belnevo.sfxnet.internal.TransformMatrix(new java.awt.geom.AffineTransform(0, -1, 1, 0, 0, 0)), 0);
        // The 3D projection turns with it, and so does the plot a 3D curve clips to (its X range
        // taken from the start of the walk, as seriesData.direction is -1).
        ((Shape3DRenderer)this.owner).setTurned(true);
        this.setInsets(-this.plotInfo.markers.top, this.plotInfo.markers.left, -this.plotInfo.markers.bottom, this.plotInfo.markers.right);
      }
      if (surface)
        this.paintSurface(gallery, args, axisX, seriesAxis);
      while (this.pointCounter > 0 && (this.lastIndex - this.currentIndex) * this.step > 0)
      {
        int p = Math.max(0, this.currentIndex + this.step);
        double value = y.getValue(s, order[p]);
        double xValue = x.isValid() ? x.getValue(s, p) : p + 1;
        // A stacked point stands on the ones below it: the bar from the base, the value at the top.
        int top = seriesAxis.valueToPixel(value);
        this.bottomY = zeroPixel;
        // A gallery that takes the values its points start from (option 0x40000: bars, Gantt)
        // stands them on their YFrom value, where the point has one.
        double from = data.getTickFormat().isValid() ? data.getTickFormat().getValue(s, order[p]) : DataValues.MissingValue;
        if (this.hasOption(0x40000) && from != DataValues.MissingValue)
          this.bottomY = seriesAxis.valueToPixel(from);
        if (this.stackUp(s, p, value))
        {
          top = seriesAxis.valueToPixel(this.stackTop);
          this.bottomY = seriesAxis.valueToPixel(this.stackBase);
        }
        // A pareto draws every point's bar from its value (Pareto.layout): a hidden one, sorted
        // as zero, stands at zero.
        if (pareto && value == DataValues.MissingValue)
          top = zeroPixel;
        this.moveTo(p, axisX.valueToPixel(xValue), top, value, value == DataValues.MissingValue);
        // A pareto's slot p shows the point order[p] (its label and hit).
        this.currentPoint = order[p];
        if (upright)
        {
          this.origin.x = -this.origin.y;
          this.origin.y = top;
          // A pareto's slot starts at its lower edge (startX), up the plot.
          this.baseY = -this.startX;
        }
        // A curve area closes down to baseY, the pixel of zero.
        if (gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Curve)
          this.baseY = zeroPixel;
        // A curve ends its spline at a hidden point (gapMode, inGap) and starts it again at the
        // next one (gapMode after a hidden or the first point); with hidden values interpolated it
        // passes over one before the last (a value of 1.79769E308 is neither collected nor counted).
        this.gapMode = this.hidden || (this.previousFlags & 1) != 0 && !data.isEnabled() ? 1 : 0;
        this.inGap = this.hidden;
        if (this.hidden && data.isEnabled() && p != this.lastIndex && gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Curve)
          this.value = GraphicsUtil.MaxDouble;
        this.defaultPointIndex = p;
        // A point with attributes of its own (set, or from conditional attributes) is drawn in
        // its style, and the series style is taken back after it. With multiple colours (0x10000)
        // every point is, in the colour of its index.
        boolean multiple = this.style.hasFlag(0x10000);
        // So is a point the highlight tells from its series (a highlighted or a dimmed point).
        int seriesMode = this.colorMode;
        this.loadColorMode(s, order[p]);
        boolean own = multiple || this.colorMode != seriesMode || this.ownerChart.getPoints().findPointAttributes(s, order[p]) != null || this.ownerChart.getPoints().findPointAttributes(-1, order[p]) != null;
        if (own)
        {
          // The colour of the point's index goes first: a highlight's colour (loadPoint) goes over it.
          if (multiple)
            this.takePointColor(s, order[p]);
          this.loadPoint(s, order[p], true);
          this.applyAttributes(false);
          this.pointStyles.put(com.belnevo.sfxnet.internal.Point2.toAwt(this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(this.origin))), this.style.copyForPoint());
        }
        // A gallery that walks the series itself (pyramid) sets current from first and direction;
        // it gives back the points it drew from indexOffset.
        this.current = -1;
        this.indexOffset = 0;
        if (bubble)
          gallery.reset();
        // A line (a step) breaks at a hidden point (flags 13): it draws no segment into the point
        // after one, but its marker, unless hidden values are interpolated; so at a LOOP buffer's head.
        this.drawEnabled = !this.isMeasuring() && (((this.previousFlags & 8) == 0 || data.isEnabled()) && p != loopHead || !(gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Line));
        this.paintPoint(gallery, args);
        this.pointCounter += this.indexOffset;
        this.initializing = false;
        if (own)
        {
          this.loadSeries(s);
          this.currentPoint = p;
          this.applyAttributes(false);
        }
        if ((p - this.currentIndex) * this.step > 0)
        {
          // The second walk does not start the series again.
          this.pointCounter = points + 1;
          this.stateFirst = -1;
          this.currentFlags = 1;
        }
        this.pointCounter--;
        if (args.resultCode == 1 && gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bar && this.pointCounter > 0)
        {
          resume[s] = points - this.pointCounter;
          again = true;
          break;
        }
      }
      // What the gallery kept for this walk is forgotten once the series is painted.
      gallery.reset();
      this.finish();
      if (upright)
      {
        this.graphics.setTransform(unturned);
        this.seriesData.centered = this.plotInfo.horizontal;
        ((Shape3DRenderer)this.owner).setTurned(false);
        this.setInsets(this.plotInfo.markers.left, this.plotInfo.markers.top, this.plotInfo.markers.right, this.plotInfo.markers.bottom);
      }
    }
    // The labels of all series go to the label organizer when it is on (drawText), which then
    // spreads and draws them.
    PointLabelOrganizer organizer = this.ownerChart.getAllSeries().getLabelOrganizer();
    if (organizer.isEnabled() && this.graphics != null)
    {
      organizer.reset();
      this.labelOrganizer = organizer;
    }
    for (Runnable label : this.pendingLabels)
      label.run();
    this.pendingLabels.clear();
    if (this.labelOrganizer != null)
    {
      this.labelOrganizer = null;
      organizer.draw(this.graphics, false);
      organizer.finish();
    }
  }

  /**
   * Paints the current point with its gallery. With chart style PaintMarker (32) the PrePaintMarker
   * event comes first, a handled one leaving the point unpainted, and PaintMarker after it; a
   * visible point label is drawn over the point.
   */
  private void paintPoint(com.belnevo.chartfx.desktop.internal.Internal.IGalleryType gallery, com.belnevo.chartfx.desktop.internal.Internal.IGalleryType.GalleryRenderArgs args)
  {
    // A point raises its events and takes its label once, on the walk that draws it (not a curve's collecting walk).
    boolean drawn = !this.dataPending;
    boolean notify = drawn && this.hasValue && this.ownerChart.hasStyle(32) && this.hitPixel == null;
    // An area, curve or pareto of a horizontal chart draws upright into a turned surface (paintSeries): its point turned back.
    boolean upright = this.plotInfo.horizontal && !this.seriesData.centered;
    com.belnevo.sfxnet.internal.Point2 at = upright ? new com.belnevo.sfxnet.internal.Point2(this.origin.y, -this.origin.x) : new com.belnevo.sfxnet.internal.Point2(this.origin.x, this.origin.y);
    int startX = this.startX;
    int counter = this.pointCounter;
    // A gallery that draws the whole chart or series in one call (radar, pie) leaves the point it
    // drew last: the PaintMarker names the point of its PrePaintMarker.
    int markedSeries = this.currentSeries, markedPoint = this.currentPoint;
    boolean handled = false;
    if (notify)
    {
      PointEventArgs e = new PointEventArgs(this.graphics.getGraphics(), this.currentSeries, this.currentPoint, at);
      this.ownerChart.onPrePaintMarker(e);
      handled = e.isHandled();
      // A handled event leaves out the point's marker: of a gallery of markers (line, scatter) the
      // marker alone, which finish draws at its pixel; of any other (bar) the whole point.
      if (handled && (this.ownerChart.getSeriesAt(this.currentSeries).getGalleryFlags() & com.belnevo.chartfx.desktop.internal.Internal.GalleryProp.Underlying.Marker) == 0)
      {
        // A high-low part left out still gives the next part of its group its value to start from.
        if (gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.HighLow)
        {
          this.drawEnabled = false;
          gallery.layout(args);
          this.drawEnabled = !this.isMeasuring();
        }
        return;
      }
      if (handled)
      {
        com.belnevo.sfxnet.internal.Point2 marker = this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(this.origin));
        this.handledMarkers.add(new java.awt.Point(marker.getX(), marker.getY()));
      }
    }
    // A marker stands at every MarkerStep-th point alone, by the radar's rule (which steps its own,
    // Radar.connectSegment): 2 marks points 0, 2, 4, -3 points 1, 4, 7. A hit test finds them all.
    int interval = Math.max(Math.abs(this.markerSettings.step), 1);
    this.unmarked = this.hitPixel == null && !(gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Radar) && (this.currentPoint + (this.markerSettings.step < 0 ? interval - 1 : 0)) % interval != 0;
    if (this.unmarked)
      this.handledMarkers.add(com.belnevo.sfxnet.internal.Point2.toAwt(this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(this.origin))));
    this.checkHit(this.hitTag);
    if (this.hitPixel != null)
      this.hitPoints.put(com.belnevo.sfxnet.internal.Point2.toAwt(this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(this.origin))), this.editPoint(this.currentSeries, this.currentPoint, at.getX(), at.getY()));
    // Values beyond the axis range lie outside the plot: what the gallery of a flat chart with
    // axes draws on the unturned surface is clipped to it (the markers, drawn by finish or by the
    // gallery through drawMarker, only where their point is off the plot; the labels and the
    // marker events are not).
    this.unclipped = this.graphics.getGraphics().getState();
    if (this.clip && !upright && !this.hasFlag(256) && (this.ownerChart.getSeriesAt(this.currentSeries).getGalleryFlags() & 0x1000L) != 0)
      this.graphics.getGraphics().intersectClip(this.seriesClip(this.plotArea, this.ownerChart.getSeriesAt(this.currentSeries).getAxisX(), this.axis));
    this.plotClip = this.graphics.getGraphics().getState();
    gallery.layout(args);
    this.graphics.getGraphics().setState(this.unclipped);
    // A bar gallery leaves startX at the middle of its bar (up the plot when turned): its marker, the drag box, is the bar's top centre.
    com.belnevo.sfxnet.internal.Point2 place = this.startX == startX ? at : this.plotInfo.horizontal ? new com.belnevo.sfxnet.internal.Point2(at.getX(), this.startX) : new com.belnevo.sfxnet.internal.Point2(this.startX, at.getY());
    // A radar that stopped at a hit (resultCode 0) leaves the series and point hit current; the walk ends there.
    if (this.hitTesting && args.resultCode == 0)
    {
      this.hitObject = this.editPoint(this.currentSeries, this.currentPoint, place.getX(), place.getY());
      this.pointCounter = 0;
    }
    if (this.hitPixel != null && (this.hitPixel.getRGB(0, 0) >>> 24) != 0)
      this.checkHit(this.editPoint(this.currentSeries, this.currentPoint, place.getX(), place.getY()));
    if (notify && !handled)
      this.ownerChart.onPostPaintMarker(new PointEventArgs(this.graphics.getGraphics(), markedSeries, markedPoint, place));
    // Galleries that draw the whole series in one call (pie, radar) draw its labels themselves.
    if (drawn && this.hasValue && this.markerSettings.pointLabels.visible && this.pointCounter == counter && this.indexOffset == 0)
    {
      // Labels are drawn at the place after all series (paintSeries), so later series do not cover them.
      // In 3D the label stands at its point projected at the point's depth, as the marker does.
      // A point drawn upright is projected as the turned renderer takes it, and turned back.
      com.belnevo.sfxnet.internal.Point2 projected = this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(upright ? new Point3D(-place.getY(), place.getX(), this.origin.z) : new Point3D(place.getX(), place.getY(), this.origin.z)));
      com.belnevo.sfxnet.internal.Point2 label = upright ? new com.belnevo.sfxnet.internal.Point2(projected.getY(), -projected.getX()) : projected;
      int series = this.currentSeries;
      int point = this.currentPoint;
      LabelSettings labels = this.markerSettings.pointLabels;
      com.belnevo.sfxnet.System.Drawing.Font font = this.labelFont;
      // The label's text is made with its point's style (its series' or its own label format, formatLabel).
      SeriesStyle2 style = this.style;
      // A bar that runs down from its base (a negative value, an inverted axis), or left in a
      // horizontal chart, has its label beyond its end as well.
      boolean reversed = place != at && (this.plotInfo.horizontal ? this.originY < this.width : this.originY > this.width);
      this.pendingLabels.add(() -> {
        this.currentSeries = series;
        this.currentPoint = point;
        this.markerSettings.pointLabels = labels;
        this.labelFont = font;
        SeriesStyle2 kept = this.style;
        this.style = style;
        this.labelReversed = reversed;
        this.drawPointLabel(com.belnevo.sfxnet.internal.Point2.toFloatPoint(label), true);
        this.labelReversed = false;
        this.style = kept;
      });
    }
  }

  private final java.util.ArrayList<Runnable> pendingLabels = new java.util.ArrayList<>();
  /** The grid lines that the axes of style GridFront draw over the series (layout). */
  final java.util.ArrayList<Runnable> frontGrid = new java.util.ArrayList<>();
  /** The styles of the points of a series drawn in a style of their own, by their pixel. */
  private final java.util.HashMap<java.awt.Point, SeriesStyle2> pointStyles = new java.util.HashMap<>();
  /** The pixels of the markers whose PrePaintMarker event was handled. */
  private final java.util.HashSet<java.awt.Point> handledMarkers = new java.util.HashSet<>();
  /**
   * The rectangle the series on axes x and y are clipped to: the plot, but along an axis of style
   * NotClipped (128) the whole drawing, so that what lies beyond that axis' range shows past the plot.
   */
  private com.belnevo.sfxnet.internal.ObjectState seriesClip(com.belnevo.sfxnet.internal.ObjectState plot, Axis x, Axis y)
  {
    // A horizontal chart turns the axes: its X axis runs up the plot, its Y axes across.
    boolean up = ((this.plotInfo.horizontal ? x : y).getStyle() & 128) != 0, across = ((this.plotInfo.horizontal ? y : x).getStyle() & 128) != 0;
    if (!up && !across)
      return plot;
    com.belnevo.sfxnet.internal.ObjectState whole = this.ownerChart.getDraw().getClientRectangle();
    return new com.belnevo.sfxnet.internal.ObjectState(across ? whole.getX() : plot.getX(), up ? whole.getY() : plot.getY(), across ? whole.getWidth() : plot.getWidth(), up ? whole.getHeight() : plot.getHeight());
  }

  /** Whether (x, y) lies in the series' area of the plot (plotArea), its edges included. */
  private boolean inPlotArea(int x, int y)
  {
    return new RectInsets(this.plotArea.getX(), this.plotArea.getY(), this.plotArea.getRight(), this.plotArea.getBottom()).contains(x, y);
  }

  /** The surface's state before paintPoint clipped the gallery's drawing to the plot. */
  private com.belnevo.sfxnet.internal.GraphicsState unclipped;
  /** The surface's state paintPoint gave the gallery: clipped to the plot where the gallery's drawing is. */
  private com.belnevo.sfxnet.internal.GraphicsState plotClip;
  /** The point paintPoint draws bears no marker (MarkerStep): finish and drawMarker leave it out. */
  private boolean unmarked;

  /**
   * Paints a high-low group, which lays a point out across the series of the group: for each
   * point (state) it walks the series from first as its points (pointIndex), asking (getProperty
   * 0) whose colours each part takes. It reads the slot of the point from baseY (the left edge)
   * and chart.plotSize, the room of the bar from barSize over pointCount, and keeps values within
   * minY and maxY.
   */
  private void paintGroups(com.belnevo.chartfx.desktop.internal.Internal.IGalleryType gallery, com.belnevo.chartfx.desktop.internal.Internal.IGalleryType.GalleryRenderArgs args, int first, AxisX axisX, AxisY axis)
  {
    int bars = gallery.getSeriesCount(this.seriesDef.typeId);
    SeriesData data = this.ownerChart.getActiveData();
    int points = data.getPoints(), savedLast = this.chart.lastIndex, savedCount = this.pointCount;
    this.chart.lastIndex = data.getSeries();
    // The slot runs from its edge in the direction of the categories (up the plot when horizontal).
    this.chart.unitSize = this.seriesData.direction;
    this.chart.plotSize = this.totalWidth;
    this.pointCount = 1;
    this.barSize = Math.max(3, this.groupWidth / 2);
    this.minY = (int)Math.floor(axis.getMin());
    this.maxY = (int)Math.ceil(axis.getMax());
    this.stateFirst = 0;
    this.stateLast = points - 1;
    for (int p = 0; p < points; p++)
    {
      int x = axisX.valueToPixel(data.getValueFormat().isValid() ? data.getValueFormat().getValue(first, p) : p + 1) - this.seriesData.direction * this.totalWidth / 2;
      for (int k = 0; k < bars; k++)
      {
        this.state = p;
        this.pointIndex = first + k;
        com.belnevo.sfxnet.System.Object part = gallery.getProperty(this.seriesDef.typeId, 0, null, this);
        this.loadSeries(part != null ? com.belnevo.sfxnet.System.Int32.unbox(part) : first);
        this.applyAttributes(false);
        this.state = p;
        this.currentPoint = p;
        this.pointIndex = first + k;
        this.baseY = x;
        // Each part stands at the depth of the series (the gallery pushes origin.z back after it).
        this.origin.z = this.seriesZ;
        this.hidden = false;
        this.drawEnabled = !this.isMeasuring();
        // Each value is a point of its own series: its marker events and label (paintPoint) stand at
        // the value in the middle of the slot (a group short of series draws its missing parts alone).
        double value = data.getLabelFormat().getValue(first + k, p);
        int centre = x + this.seriesData.direction * this.totalWidth / 2, pixel = axis.valueToPixel(value);
        this.origin.x = this.plotInfo.horizontal ? pixel : centre;
        this.origin.y = this.plotInfo.horizontal ? centre : pixel;
        this.hasValue = value != DataValues.MissingValue;
        this.currentSeries = first + k;
        if (first + k < data.getSeries())
          this.paintPoint(gallery, args);
        else
          gallery.layout(args);
      }
    }
    this.chart.lastIndex = savedLast;
    this.pointCount = savedCount;
    this.barSize = this.groupWidth;
  }

  /**
   * Paints a surface, which walks the data the other way round: each point of the data as its
   * series (seriesIndex, firstSeries to lastSeries) and the series in depth as its points
   * (pointIndex, with plotInfo.pointCount of them over the whole depth). It reads the pixel of the
   * value from valueY and the pixel of the axis minimum from basePixel.
   */
  private void paintSurface(com.belnevo.chartfx.desktop.internal.Internal.IGalleryType gallery, com.belnevo.chartfx.desktop.internal.Internal.IGalleryType.GalleryRenderArgs args, AxisX axisX, AxisY axis)
  {
    SeriesData data = this.ownerChart.getActiveData();
    int points = data.getPoints(), seriesCount = data.getSeries(), savedCount = this.plotInfo.pointCount;
    this.plotInfo.pointCount = seriesCount;
    this.firstSeries = 0;
    this.lastSeries = points - 1;
    // The rows are walked from the back (the last series) to the front, each a row of the depth
    // behind the one before it (the gallery's quads reach one row back against this direction).
    this.firstPoint = seriesCount - 1;
    this.lastPoint = 0;
    this.basePixel = axis.valueToPixel(this.valueMin);
    this.depth = this.hasFlag(256) ? this.plotInfo.labelGap / Math.max(1, seriesCount) : 0;
    // A contour (18) is the surface seen from above: on a flat chart its rows run up the plot,
    // drawn through a renderer of its own that looks down on the box.
    ChartRenderer view = this.owner;
    if (this.seriesDef.typeId == 18 && !this.hasFlag(256))
    {
      Attributes3D above = new Attributes3D();
      above.setRotated(true);
      above.setAngleX(90);
      above.setAngleY(0);
      // Turned (paintSeries), it looks down on the plot turned with it: its rows run along the plot.
      RectInsets plot = this.plotInfo.horizontal ? new RectInsets(-this.plotInfo.markers.bottom, this.plotInfo.markers.left, -this.plotInfo.markers.top, this.plotInfo.markers.right) : this.plotInfo.markers;
      int height = RectInsets.toRectangle(plot).getHeight();
      this.owner = new Shape3DRenderer(above);
      this.owner.setRotation(new ChartRenderer.PositionPair(plot, plot, 0, height));
      this.depth = height / Math.max(1, seriesCount);
    }
    // The bands shade from the colour of the first series (its style) to its secondary colour.
    this.attributes = this.style;
    for (int p = 0; p < points; p++)
      for (int s = seriesCount - 1; s >= 0; s--)
      {
        double value = data.getLabelFormat().getValue(s, p);
        this.moveTo(p, axisX.valueToPixel(data.getValueFormat().isValid() ? data.getValueFormat().getValue(s, p) : p + 1), axis.valueToPixel(value), value, value == DataValues.MissingValue);
        // Turned, it draws upright into the surface turned a quarter (paintSeries), as an area does.
        if (this.plotInfo.horizontal)
        {
          this.origin.x = -this.origin.y;
          this.origin.y = this.originY;
        }
        this.origin.z = s * this.depth;
        this.seriesIndex = p;
        this.pointIndex = s;
        this.valueY = this.origin.y;
        this.drawEnabled = !this.isMeasuring();
        gallery.layout(args);
        this.initializing = false;
      }
    this.plotInfo.pointCount = savedCount;
    this.firstSeries = 0;
    this.lastSeries = seriesCount - 1;
    this.owner = view;
  }

  /** The base and the top of the last point stacked (stackUp). */
  private double stackBase, stackTop;

  /**
   * For a stacked series, gives the base of point p of series s (the sum of the visible series
   * before it in its stack with values of the same sign) in stackBase and its top in stackTop, in
   * percent of the point's stack total with Stacked 100. False for a series not stacked. A stack
   * starts at a series not stacked or of another gallery (layoutColumns, ScaleInfo), which the
   * stacked series after it stand on, as the auto scale adds them (DataValues).
   */
  private boolean stackUp(int s, int p, double value)
  {
    SeriesAttributesCollection list = this.ownerChart.getSeries();
    ValueProvider y = this.ownerChart.getActiveData().getLabelFormat();
    // A series stacks when its gallery stacks (GalleryProp Stacked), as isSeriesStacked says.
    if (!this.ownerChart.isSeriesStacked(s) || value == DataValues.MissingValue)
      return false;
    double total = 0;
    this.stackBase = 0;
    int lastType = -1;
    for (int other = 0; other < this.ownerChart.getActiveData().getSeries(); other++)
    {
      if (!list.getItemSeriesAttributes(other).isVisible())
        continue;
      int type = list.getItemSeriesAttributes(other).getChartType();
      if (!this.ownerChart.isSeriesStacked(other) || type != lastType)
      {
        if (other > s)
          break;
        total = 0;
        this.stackBase = 0;
      }
      lastType = type;
      double v = DataValues.missingToZero(y.getValue(other, p));
      total += Math.abs(v);
      if (other < s && (v < 0) == (value < 0))
        this.stackBase += v;
    }
    double scale = this.ownerChart.getAllSeries().getStacked() != 2 ? 1 : total == 0 ? 0 : 100 / total;
    this.stackBase *= scale;
    this.stackTop = this.stackBase + value * scale;
    return true;
  }

  /** How far across the plot the 3D view moves a point of the given depth (0 in 2D). */
  private int projectedDepth(int depth)
  {
    return Math.abs(this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(new Point3D(0, 0, depth))).getX() - this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(new Point3D(0, 0, 0))).getX());
  }

  /** The depth (z) at which the points of the current series start; 0 in 2D. */
  private int seriesZ = 0;

  /**
   * Gives the current series its place in depth (3D): the layout's labelGap is the whole depth,
   * shared by its startIndex rows. Clustered series (View3D cluster) each take a row of their
   * own, as deep as the bars are wide in their point's room, and stand one behind the other at
   * the full width of the point; otherwise every series fills the one row.
   */
  private void placeInDepth(int row)
  {
    this.seriesZ = 0;
    this.depth = 0;
    this.width2 = 0;
    if (!this.hasFlag(256))
      return;
    int rows = Math.max(1, this.plotInfo.startIndex);
    int rowDepth = this.plotInfo.labelGap / rows;
    this.depth = rowDepth;
    if (this.hasFlag(131072) && this.style.stacked == 0)
    {
      this.depth = Math.max(1, rowDepth * this.groupWidth / Math.max(1, this.totalWidth));
      this.seriesZ = row * rowDepth + (rowDepth - this.depth) / 2;
      this.barIndex = 0;
      this.barCount = 1;
    }
    this.width2 = this.depth;
  }

  /**
   * Moves to point at pixel x, y with the given value.
   */
  private void moveTo(int point, int x, int y, double value, boolean hidden)
  {
    this.prevState = this.state;
    this.state = point;
    this.pointIndex = point;
    this.currentPoint = point;
    this.currentIndex = point;
    // Lines and markers draw at origin, turned with the axes of a horizontal chart; bars read
    // startX and originY and turn themselves (Bar.drawBar).
    this.origin.x = this.plotInfo.horizontal ? y : x;
    this.origin.y = this.plotInfo.horizontal ? x : y;
    this.origin.z = this.seriesZ;
    this.originY = y;
    this.pixelY = y;
    this.startX = x - this.seriesData.direction * this.totalWidth / 2;
    this.width = this.bottomY;
    // Galleries that lay a point out along X in their own way (pareto, high-low) read the slot of
    // the point from baseY (its left edge) and plotSize, and its value pixel from baseLine.
    this.baseY = this.startX;
    this.plotSize = this.totalWidth;
    this.baseLine = y;
    // A cube reaches from the value pixel as far as it is wide.
    this.offset = y;
    this.increment = hidden ? 0 : value;
    this.visible = !hidden;
    this.value = value;
    this.rawValue = value;
    this.pointValue = value;
    this.valueY = value;
    this.hidden = hidden;
    this.hasValue = !hidden;
    this.previousFlags = this.currentFlags;
    // A hidden point (1) also leaves out the upright part of a step line that would reach it:
    // 4 when it is the point the step goes to, 8 when the one it comes from (Line.drawSegment).
    this.currentFlags = hidden ? 13 : 0;
  }

  /**
   * Measures the chart for the size given in width and height.
   */
  public void calculate()
  {
    this.m_flags |= MEASURING;
  }

  /**
   * Places origin at the point of series width, point height: the X value (or the point index)
   * on the X axis and the value on the series' Y axis, turned for horizontal charts. args gets
   * the same pixel.
   */
  public void measureSize(SizeArgs args)
  {
    SeriesData data = this.ownerChart.getActiveData();
    int s = this.width, p = this.height;
    ValueProvider x = data.getValueFormat();
    com.belnevo.chartfx.desktop.internal.Internal.IGalleryType gallery = this.ownerChart.getSeries().getItemSeriesAttributes(s).getGalleryType();
    // A pareto shows the point in the slot that its value takes (pointOrder, as paintSeries).
    int slot = gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pareto ? java.util.Arrays.asList(pointOrder(data.getLabelFormat(), s, data.getPoints(), true)).indexOf(p) : p;
    double xValue = x.isValid() ? x.getValue(s, slot) : slot + 1;
    AxisY seriesAxis = this.ownerChart.getSeries().getItemSeriesAttributes(s).getAxisY();
    double value = data.getLabelFormat().getValue(s, p);
    // A stacked point stands at the top of its part of the stack (paintSeries).
    if (this.stackUp(s, p, value))
      value = this.stackTop;
    int along = this.axisX.valueToPixel(xValue), across = seriesAxis.valueToPixel(value);
    boolean turned = this.plotInfo != null && this.plotInfo.horizontal;
    // In 3D a series stands at the depth of its row (paintSeries), an area's or clustered lines' as
    // a bar's, a group's (a bubble pair, a high-low group: a row a group) in the middle of it, where
    // Bubble.layout draws the bubble and HighLow.layout the parts of the group.
    this.barIndex = this.layoutColumns(this.ownerChart.getSeries(), data.getSeries(), this.axisX)[s];
    int group = this.ownerChart.getSeries().getItemSeriesAttributes(s).getGalleryInt();
    int row = 0;
    for (int i = 0; i < s - s % group; i++)
      if (this.ownerChart.getSeries().getItemSeriesAttributes(i).isVisible() && i % this.ownerChart.getSeries().getItemSeriesAttributes(i).getGalleryInt() == 0)
        row++;
    this.loadSeries(s);
    this.placeInDepth(row);
    // A bar stands in its point's room by its column (paintSeries): the bar gallery's layout
    // leaves startX at the middle of the bar, its top centre.
    if (gallery instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bar)
    {
      this.seriesData.direction = turned ? -1 : 1;
      this.startX = along - this.seriesData.direction * this.totalWidth / 2;
      this.originY = across;
      this.visible = false;
      gallery.layout(new com.belnevo.chartfx.desktop.internal.Internal.IGalleryType.GalleryRenderArgs(this));
      along = this.startX;
    }
    this.origin.x = turned ? across : along;
    this.origin.y = turned ? along : across;
    this.origin.z = this.seriesZ + (group > 1 ? this.depth / 2 : 0);
    args.width = this.origin.x;
    args.height = this.origin.y;
  }

  /**
   * Measures the area of an axis for hit testing; args.rect gets it.
   */
  public void measure(HitTestRequest args)
  {
    if (this.plotInfo == null)
      return;
    RectInsets plot = this.plotInfo.markers;
    if (args.secondary)
      args.rect.assign(new ObjectState(plot.right, plot.top, 40, plot.bottom - plot.top));
    else
      args.rect.assign(new ObjectState(plot.left, plot.bottom, plot.right - plot.left, 40));
  }

  /**
   * The chart element under x, y; args.hitIndex gets the series found. The plot is painted once
   * more into the one pixel under x, y: the last part that paints it is hit, a point of a series
   * as its gallery draws it, and the parts that tag their painting (titles, panes, custom grid
   * lines) by their tag. Elsewhere the axes answer by their labels' room, then the panes: the
   * plot area, the pane's title.
   */
  public ChartContext hitTest(HitTestArgs args)
  {
    this.hitTestMode = true;
    if (this.plotInfo == null || this.ownerChart == null)
      return null;
    // A layout left pending (by a change, or a paint into another rectangle) is measured in the
    // plot control first.
    this.ownerChart.updateLayout();
    this.hitPixel = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    java.awt.Graphics2D g = this.hitPixel.createGraphics();
    g.translate(-args.x, -args.y);
    final GraphicsContext target = new GraphicsWrapper(com.belnevo.sfxnet.internal.Graphics2.fromGraphics2D(g));
    // The parts name themselves with setTag while they paint; the tag they leave is checked then.
    this.graphics = (GraphicsContext)java.lang.reflect.Proxy.newProxyInstance(GraphicsContext.class.getClassLoader(), new Class<?>[] { GraphicsContext.class }, (proxy, method, values) -> {
      if (method.getName().equals("setTag"))
      {
        this.checkHit(this.hitTag);
        this.hitTag = (com.belnevo.sfxnet.System.Object)values[0];
        return null;
      }
      if (method.getName().equals("getTag"))
        return this.hitTag;
      try
      {
        return method.invoke(target, values);
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        throw e.getCause();
      }
    });
    this.m_flags &= ~MEASURING;
    // Parts that keep a hit region (titles) fill it with the cache key instead of painting.
    this.useCache = true;
    this.cacheKey = new SolidBrush(Color.getBlack().copy());
    ChartContext hit;
    try
    {
      this.layout(new LayoutArgs(this.ownerChart.getDockFrame(), 0, 0));
      this.checkHit(this.hitTag);
      this.hitPixel = null;
      hit = this.hitObject instanceof ChartContext ? (ChartContext)this.hitObject : null;
      if (hit == null || hit instanceof Pane)
      {
        // The X axes run along every pane; each pane tests its own Y axes.
        ChartContext pane = this.ownerChart.getAxesX().hitTestAll(this, ObjectState.newArray(4), args.x, args.y, false);
        if (pane == null)
          pane = this.ownerChart.getPanes().hitTestPanes(this, ObjectState.newArray(4), args.x, args.y, false);
        if (pane != null)
          hit = pane;
      }
    }
    finally
    {
      target.dispose();
      this.graphics = null;
      this.hitPixel = null;
    }
    if (hit != null)
      this.m_flags |= HIT;
    // An axis or its section hit reports the axis value under the mouse.
    Axis hitAxis = hit instanceof Axis ? (Axis)hit : hit instanceof AxisSection ? ((AxisSection)hit).getAxis() : null;
    if (hitAxis != null)
      hitAxis.setHitPoint(args.x, args.y);
    if (hit instanceof PointEditor)
      args.hitIndex = ((PointEditor)hit).getSeries();
    return hit;
  }

  private java.awt.image.BufferedImage hitPixel;
  private com.belnevo.sfxnet.System.Object hitTag;
  /** During a hit test, the editor of the point placed at each pixel of the series being painted (of the turned surface for an upright series; projected in 3D, where finish draws its marker), its drag box on the plot. */
  private final java.util.HashMap<java.awt.Point, PointEditor> hitPoints = new java.util.HashMap<>();

  /**
   * The point's editor, the hit object of a point (tips, clicks, links, highlight); where the
   * user may drag points, its marker around x, y accepts a drag (flag 0x1000).
   */
  private PointEditor editPoint(int series, int point, int x, int y)
  {
    PointEditor editor = new PointEditor(this.ownerChart, series, point, true, false);
    // In 3D the marker stands at x, y projected at the point's depth, where the mouse finds it (a
    // point drawn upright as the turned renderer takes it, turned back); a gallery without a 3D
    // view (No3D) draws it at x, y (drawMarker).
    if ((this.ownerChart.getSeriesAt(series).getGalleryFlags() & com.belnevo.chartfx.desktop.internal.Internal.GalleryProp.Underlying.No3D) == 0)
    {
      boolean upright = this.plotInfo.horizontal && !this.seriesData.centered;
      com.belnevo.sfxnet.internal.Point2 marker = this.owner.getProjectedPoint(new ChartRenderer.OriginPoint(upright ? new Point3D(-y, x, this.origin.z) : new Point3D(x, y, this.origin.z)));
      x = upright ? marker.getY() : marker.getX();
      y = upright ? -marker.getX() : marker.getY();
    }
    if (this.ownerChart.isAllowDrag())
      editor.setSelectionState(new ObjectState(x - this.markerSize, y - this.markerSize, 2 * this.markerSize + 1, 2 * this.markerSize + 1), 0x1000L, 0);
    return editor;
  }

  /**
   * During a hit test: when the pixel under the point was painted since the last check, owner
   * (null for a part that names nothing) becomes the hit, and the pixel is cleared for the next.
   */
  private void checkHit(com.belnevo.sfxnet.System.Object owner)
  {
    if (this.hitTest())
      this.hitObject = owner;
  }

  /**
   * During a hit test, for a gallery that tests its own hits (the radar): whether what it drew
   * since it last asked painted the pixel under the point, which is cleared for the next.
   */
  @Override
  public boolean hitTest()
  {
    boolean hit = this.hitPixel != null && (this.hitPixel.getRGB(0, 0) >>> 24) != 0;
    if (hit)
      this.hitPixel.setRGB(0, 0, 0);
    return hit;
  }

  /**
   * The labels source of the current series' point labels.
   */
  public DataSource getDataSource()
  {
    return this.ownerChart != null ? this.ownerChart.getAxisX().getLabels() : null;
  }

  public void prepare()
  {
    this.m_flags &= ~DONE;
  }

  public void release()
  {
    this.m_flags |= DONE;
    this.hitObject = null;
  }

  public void dispose()
  {
    this.release();
  }

  public boolean Equals(SeriesPainter other)
  {
    return other == this;
  }

  public int GetHashCode()
  {
    return System.identityHashCode(this);
  }

  ///#endregion

  ///#region Element hooks

  public Color getForeground()
  {
    return this.style.color;
  }

  /** The back colour of the plot the element paints in (its pane's, the plot area colour by default). */
  public Color getBackground()
  {
    return this.axisY.getPane().getBackColor();
  }

  public SeriesStyle2 getStyle()
  {
    return this.style;
  }

  private int level = 0;

  /**
   * Loads the series at index, for a gallery that draws every series in one call (the radar),
   * and gives the level kept.
   */
  public int getLevel(int index)
  {
    if (this.ownerChart != null && index >= 0)
      this.loadSeries(index);
    return this.level;
  }

  public void setLevel(int value)
  {
    this.level = value;
  }

  /**
   * True when the point moved to another state since the last call. A radar (m_flags 128) asks for
   * the style of its point state of series point, which is loaded (-1 names none: the loaded stays).
   */
  public boolean updateState(int point, int state, boolean force)
  {
    boolean changed = force || this.state != state || this.pointIndex != point;
    this.pointIndex = point;
    this.state = state;
    if ((this.m_flags & 128) != 0 && state >= 0)
    {
      int current = this.currentPoint;
      this.loadSeries(point);
      this.loadPoint(point, state, true);
      this.currentPoint = current;
      return true;
    }
    return changed;
  }

  public boolean isActive()
  {
    return this.drawEnabled;
  }

  public void invalidateState()
  {
    this.prevState = -1;
  }

  public void resetLayout()
  {
    this.state = this.stateFirst;
  }

  public void setPoint(int x, int y)
  {
    this.origin.x = x;
    this.origin.y = y;
  }

  /**
   * The pixel of the point size.width on the X axis.
   */
  public int measure(PointSize size)
  {
    return this.axisX != null ? this.axisX.valueToPixel(size.width) : size.width;
  }

  public void applyPoint(com.belnevo.sfxnet.internal.Point2 point, boolean clip)
  {
    this.origin.x = point.getX();
    this.origin.y = point.getY();
  }

  public void drawText(RichTextLayout layout, String text, com.belnevo.sfxnet.internal.Point2 point)
  {
    // The layout brings the colour, the alignment around the point and the markup. A label
    // without a colour of its own takes the label colour of the series.
    if (layout.getColor().isEmpty())
      layout.setColor(this.markerSettings.pointLabels.textColor.copy());
    com.belnevo.sfxnet.System.Drawing.Font font = this.labelFont != null ? this.labelFont : GraphicsUtil.defaultFont();
    // While the label organizer is on, the labels go to it, which draws them once all are in,
    // clear of the marker (which reaches markerSize from the point).
    // The organizer fills the label's box with the back colour and outlines it with the border (its leader pen).
    LabelSettings box = this.markerSettings.pointLabels;
    if (this.labelOrganizer != null && text != null)
      this.labelOrganizer.add(layout, text, point, this.markerSize + 1, font, box.backColor.isEmpty() ? null : new SolidBrush(box.backColor.copy()), box.borderColor.isEmpty() ? null : new LineBuilder(box.borderColor.copy(), box.borderWidth));
    else if (this.graphics != null && text != null)
    {
      // Else the label stands in its box as the text lies, turned with it.
      if (!box.backColor.isEmpty() || !box.borderColor.isEmpty())
      {
        ObjectState bounds = new ObjectState();
        com.belnevo.sfxnet.internal.Point2[] corners = layout.measureCorners(new RichTextLayout.MeasureParams(this.graphics, font, text, point, bounds));
        if (corners == null)
          corners = new com.belnevo.sfxnet.internal.Point2[] {new com.belnevo.sfxnet.internal.Point2(bounds.getLeft(), bounds.getTop()), new com.belnevo.sfxnet.internal.Point2(bounds.getRight(), bounds.getTop()), new com.belnevo.sfxnet.internal.Point2(bounds.getRight(), bounds.getBottom()), new com.belnevo.sfxnet.internal.Point2(bounds.getLeft(), bounds.getBottom())};
        if (!box.backColor.isEmpty())
          this.graphics.fillPolygon(new SolidBrush(box.backColor.copy()), corners);
        if (!box.borderColor.isEmpty())
          this.graphics.drawPolygon(new LineBuilder(box.borderColor.copy(), box.borderWidth), corners);
      }
      layout.drawFormatted(this.graphics, font, text, point);
    }
  }

  /** The chart's label organizer while it places the labels of a paint, else null. */
  private PointLabelOrganizer labelOrganizer = null;

  /**
   * Loads point pointIndex of the current series: its value and its style, coloured by point when
   * the gallery or the chart asks for it (pies).
   */
  public void updateLayout()
  {
    if (this.ownerChart == null)
      return;
    // During a hit test what the gallery drew since it loaded the point before (a pie's slice, a
    // pyramid's segment) hits that point.
    if (this.hitPixel != null)
      this.checkHit(this.editPoint(this.currentSeries, this.currentPoint, this.origin.x, this.origin.y));
    int point = this.current >= 0 ? this.current : this.pointIndex;
    double value = DataValues.missingToZero(this.ownerChart.getActiveData().getLabelFormat().getValue(this.seriesIndex, point));
    this.pointValue = Math.abs(value);
    this.value = value;
    this.rawValue = value;
    // The share walked so far, the point included (pie slices and pyramid segments end there).
    this.accumulated += Math.abs(value);
    this.loadSeries(this.seriesIndex);
    // The colour of the point's index goes first: a highlight's colour (loadPoint) goes over it.
    if (this.style.colorsByPoint())
      this.takePointColor(this.seriesIndex, point);
    this.loadPoint(this.seriesIndex, point, true);
    this.pointIndex = point;
    this.applyAttributes(false);
    // A walk by first and direction (pyramid) draws nothing for a zero or hidden point and does
    // not advance past it: it moves on here, so the next call loads the next point.
    if (this.current >= 0 && value == 0)
      this.current += this.direction;
  }

  /**
   * Colours the point by its index (multiple colours), unless a colour is set for the point, its
   * series or all series.
   */
  private void takePointColor(int series, int point)
  {
    PointAttributes own = this.ownerChart.getPoints().findPointAttributes(series, point);
    if ((own == null || !own.hasColor()) && !this.ownerChart.getSeries().getItemSeriesAttributes(series).hasColor()
      && this.ownerChart.getAllSeries().getStore().color.isEmpty())
      this.style.color.assign(this.ownerChart.getSeriesColor(point));
  }

  public void setInsets(int left, int top, int right, int bottom)
  {
    this.clipLeft = left;
    this.clipTop = top;
    this.clipRight = right;
    this.clipBottom = bottom;
  }

  public void setRange(int first, int last, int step)
  {
    this.first = first;
    this.last = last;
    this.step = step;
  }

  public boolean checkRange(int first, int current, boolean wrap)
  {
    return current >= Math.min(first, this.last) && current <= Math.max(first, this.last);
  }

  public void setSelected(boolean value)
  {
    this.selected = value;
  }

  /**
   * The label style of the current series: its index, its label format and the room its widest
   * label takes (a whole, 100%, as formatValue writes it).
   */
  public void attachStyle(ExtentHolder holder)
  {
    holder.seriesStyle = new SeriesStyle();
    holder.seriesStyle.index = this.seriesIndex;
    holder.seriesStyle.label = this.style.labelAttributes.format;
    if (this.graphics != null && this.style.labelAttributes.visible)
      holder.seriesStyle.cachedResource.assign(this.graphics.measureText(this.formatValue(holder.seriesStyle, 1.0), this.labelFont != null ? this.labelFont : GraphicsUtil.defaultFont()).toSize());
  }

  /**
   * The text of a point label: the series' label format when one is set, else the value text;
   * the GetPointLabel event may change it, and a handled event leaves the label out (null).
   */
  @Override
  public String formatLabel(ObjectState area, String value, int series, int point)
  {
    String format = this.style.labelAttributes.format;
    PointLabelEventArgs e = new PointLabelEventArgs(format != null ? this.ownerChart.formatLabel(format, series, point, false) : value, series, point, this.ownerChart.getSeriesAt(series).getAxisY());
    this.ownerChart.onGetPointLabel(e);
    return e.isHandled() ? null : e.getText();
  }

  /**
   * The text of a value in the value format. With the label style of a series (attachStyle) the
   * value is the share of a point (a pie slice, a pyramid segment), written as a percentage with
   * the decimals of the series' value format; else a value of the current series as the Y axis it
   * runs along (its own: a second axis, a pane's) writes its labels, in its format and scale unit.
   */
  public String formatValue(SeriesStyle style, double value)
  {
    if (style != null && this.ownerChart != null)
    {
      int decimals = this.ownerChart.getSeries().getItemSeriesAttributes(style.index).getAxisY().getValueFormat().getDecimals();
      return com.belnevo.sfxnet.System.String.concat(com.belnevo.sfxnet.System.Double.box(value * 100.0).toString(com.belnevo.sfxnet.System.String.concat("N", Integer.toString(decimals)), this.ownerChart.getCulture()), "%");
    }
    AxisY axis = this.ownerChart != null ? this.ownerChart.getSeriesAt(this.currentSeries).getAxisY() : this.axisY;
    return axis != null ? axis.getEffectiveFormat().format(value / axis.getScaleUnit()) : Double.toString(value);
  }

  public Color resolveColor(Color color)
  {
    return this.adjustColor(color);
  }

  public LineBuilder createLinePen(Line line, int flags)
  {
    return line.createPen(Color.Empty.copy());
  }

  public LineBuilder createShadowPen(Line line, int flags)
  {
    return line.createPen(Color.fromArgb(255, 128, 128, 128));
  }

  public LineBuilder createEntryPen(ColorEntry entry)
  {
    return new LineBuilder(entry.color.copy());
  }

  public int getOffset(int index)
  {
    return this.offset;
  }

  public String formatAxisLabel(Axis axis, String text, int index, int count)
  {
    return text;
  }

  public String formatAxisText(Axis axis, String text)
  {
    return text;
  }

  public void setOrder(int value)
  {
    this.sortOrder = value;
  }

  public void setDepth(int value)
  {
    this.depth = value;
  }

  public void setOffset(int x, int y)
  {
    this.offsetX = x;
    this.offsetY = y;
  }

  public void setFlagged(int flag, int mask, boolean value)
  {
    if (value)
      this.flagBits |= flag;
    else
      this.flagBits &= ~flag;
  }

  ///#endregion

  /**
   * The object that the regions recorded next belong to.
   */
  public class ObjectTracker
  {
    public com.belnevo.sfxnet.System.Object current;

    public void setCurrentObject(com.belnevo.sfxnet.System.Object value)
    {
      // During a hit test what the object painted is checked before the next one starts.
      SeriesPainter.this.checkHit(this.current);
      this.current = value;
    }
  }

  /**
   * Click and hover regions recorded while painting; each gets an id.
   */
  public static class RegionList
  {
    private final java.util.ArrayList<com.belnevo.sfxnet.System.Object> targets = new java.util.ArrayList<>();
    private final java.util.ArrayList<Integer> kinds = new java.util.ArrayList<>();

    public int add(int kind, com.belnevo.sfxnet.System.Object target)
    {
      this.kinds.add(kind);
      this.targets.add(target);
      return this.targets.size();
    }

    public com.belnevo.sfxnet.System.Object get(int id)
    {
      return id > 0 && id <= this.targets.size() ? this.targets.get(id - 1) : null;
    }
  }

  /**
   * Gives the palette index of an element colour of an item.
   */
  public static class ColorIndexer
  {
    public int getColorIndex(int element, com.belnevo.sfxnet.System.Object item)
    {
      return element;
    }
  }

  /**
   * Scales design sizes to the device (printing at another resolution).
   */
  public static class Scaler
  {
    private final int numerator;
    private final int denominator;

    public Scaler(int numerator, int denominator)
    {
      this.numerator = numerator;
      this.denominator = denominator == 0 ? 1 : denominator;
    }

    public int scale(int value)
    {
      return value * this.numerator / this.denominator;
    }
  }

  public static class LayoutArgs
  {
    public IDockFrame frame;
    public int purpose;
    public int result;

    public LayoutArgs(IDockFrame frame, int purpose, int result)
    {
      this.frame = frame;
      this.purpose = purpose;
      this.result = result;
    }
  }

  public static class SizeArgs
  {
    public int width;
    public int height;

    public SizeArgs(int width, int height)
    {
      this.width = width;
      this.height = height;
    }
  }

  public static class HitTestArgs
  {
    public int x;
    public int y;
    public int hitIndex;

    public HitTestArgs(int x, int y, int hitIndex)
    {
      this.x = x;
      this.y = y;
      this.hitIndex = hitIndex;
    }
  }

  public static class HitTestRequest
  {
    public int x;
    public int y;
    public boolean outer;
    public ObjectState rect;
    public boolean secondary;

    public HitTestRequest(int x, int y, boolean outer, ObjectState rect, boolean secondary)
    {
      this.x = x;
      this.y = y;
      this.outer = outer;
      this.rect = rect;
      this.secondary = secondary;
    }
  }

}
