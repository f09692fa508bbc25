package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.EmbeddedScrollBar;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.Size;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.TextSize;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

/**
 * Base of the X and Y axes. It keeps the user's scale settings (min, max, step, logarithm, units),
 * computes the scale actually shown from the data range, maps values to pixels along the extent
 * the layout gives it, walks its labels, and paints its line, grid lines, tick marks and labels.
 */
public abstract class Axis extends ChartElement2 implements ScrollableAxis, AxisBase, HitResult, IDataBindable, IScrollBarOwner
{
  /**
   * A value that is not set (an automatic min, max or step) or a hidden data value.
   */
  public static final double NOT_SET = DataValues.MissingValue;

  private static final int DEFAULT_PIXELS_PER_LABEL = 40;

  private final boolean vertical;
  private final boolean secondary;
  private int index = 0;
  private int position = 0;
  private int style = AxisStyles.Underlying.Default;
  private boolean visible = true;
  private boolean autoScale = true;
  private boolean autoScroll = false;
  private boolean forceZero = false;
  private boolean inverted = false;
  /* The layout style AutoLabelLayout gives the labels at the axis' length: 1 staggered, 2 turned. */
  private int autoLayout = 0;
  /* The width of the chart at which autoLayout last changed (layoutAxis). */
  private int layoutWidth = 0;
  /* How far the labels reach past the ends of the plot at the axis' length. */
  private RectInsets overhang = new RectInsets();
  /* The room beside the plot the margins were last measured with (paintGrid). */
  private int extent = 0;
  /* The room the axes before it on its side take, beyond which it stands (paintGrid). */
  private int offset = 0;
  /* The length along an upright axis of its widest turned label, which the step leaves it (layoutAxis). */
  private int labelLength = 0;
  private boolean notify = false;

  private double min = NOT_SET;
  private double max = NOT_SET;
  private double step = 0;
  private double minorStep = 0;
  private double logBase = 0;
  private double scaleUnit = 1;
  private double pixelsPerUnit = 0;
  private int scrollPosition = 0;
  private int scrollSize = 0;
  private double zoomMin = NOT_SET;
  private double zoomMax = NOT_SET;
  // The range shown when not zoomed, which a zoomed view scrolls over.
  private double fullMin = 0;
  private double fullMax = 0;
  private double[] customSteps = null;

  private Font font = null;
  private short labelAngle = 0;
  private int labelTrimming = 0;
  private double lineSpacing = 1;
  private int separation = 0;
  private int firstLabel = 0;
  private int maxSizePercentage = 50;
  private double labelValue = 1;
  private double labelPadding = 0;

  private ValueFormat labelsFormat = new ValueFormat();
  private ValueFormat valueFormat = new ValueFormat();
  private LabelCollection labels = new LabelCollection();
  private LabelCollection keyLabels = new LabelCollection();
  private Title title = null;
  private Line axisLine = new Line(8);
  private AxisSectionCollection sections = null;
  private CustomGridLineCollection customGridLines = null;
  /* The scroll bar beside the axis while it can scroll (style ScrollBars): paint attaches it. */
  private EmbeddedScrollBar scrollBar = null;

  /* The number of points a category axis shows one slot for (0: a value axis). */
  private int categoryCount = 0;

  /* The data range seen since the last resetDataRange. */
  private boolean hasData = false;
  private double dataMin = 0;
  private double dataMax = 0;
  /* Set by a binding with DataSourceStyles KeepScale (keepScale): the data range, and with it the scale, stays. */
  private boolean keepRange = false;

  /* The scale shown: computed by refreshRange. */
  private double scaleMin = 0;
  private double scaleMax = 1;
  private double scaleStep = 0.1;
  private double scaleMinorStep = 0;

  /* The pixels of scaleMin and scaleMax along the axis, set by the layout. */
  private int pixelStart = 0;
  private int pixelEnd = 100;
  /* The other coordinate where the axis line is drawn. */
  private int crossPixel = 0;

  /* The label walk (beginLabels / nextLabel). */
  private double cursorValue = 0;
  private int cursorIndex = 0;
  private CompactionSolver dateSteps = null;
  /* The value under the mouse at the last hit on this axis or one of its sections. */
  private double hitValue = 0;
  /* The steps of a log scale within its decades (LinearAxisScale.nextStep); null when it walks decade by decade. */
  private CompactionSolver logSteps = null;
  /* Where the walk goes on after an end of the scale labelled with style ShowEnds; NaN elsewhere. */
  private double cursorResume = Double.NaN;
  /* The labels of an inverted legend walk, given from the last; null when the walk is not inverted. */
  private java.util.ArrayList<NextLabelArgs> invertedItems = null;

  /**
   * Saves or loads what every chart element keeps (grids, link, text colour), so that an axis in a
   * saved collection is written with its type and read back.
   */
  public void serialize(boolean writing, IPropertyNotifier notifier)
  {
    this.loadState(notifier);
    // The index places a loaded axis in its collection (AxisCollection.Add), as Pane saves its own.
    IPropertyNotifier.IntPropertyArgs indexArgs = new IPropertyNotifier.IntPropertyArgs("Index", this.index, 0);
    notifier.notifyIntProperty(indexArgs);
    this.index = indexArgs.value;
    this.style = AxisStyles.Underlying.toInt(notifier.resolveEnum("Style", AxisStyles.Underlying.fromInt(this.getStyle()), AxisStyles.Underlying.fromInt(AxisStyles.Underlying.Default)));
    // Its bits Inverted and Notify are those flags (getStyle); AutoScale is taken with the range below.
    this.inverted = (this.style & AxisStyles.Underlying.Inverted) != 0;
    this.notify = (this.style & AxisStyles.Underlying.Notify) != 0;
    IPropertyNotifier.ShortPairPropertyArgs angle = new IPropertyNotifier.ShortPairPropertyArgs("LabelAngle", this.labelAngle, (short)0);
    notifier.notifyShortPairProperty(angle);
    this.labelAngle = angle.first;
    IPropertyNotifier.BooleanPropertyArgs staggered = new IPropertyNotifier.BooleanPropertyArgs("Staggered", this.isStaggered(), false);
    notifier.notifyBooleanProperty(staggered);
    this.style = staggered.enabled ? this.style | AxisStyles.Underlying.Show2Levels : this.style & ~AxisStyles.Underlying.Show2Levels;
    // The labels' layout goes with the style, as the angle and stagger do.
    this.labelValue = exchange(notifier, "LabelValue", this.labelValue, 1);
    this.firstLabel = (int)exchange(notifier, "FirstLabel", this.firstLabel, 0);
    this.separation = (int)exchange(notifier, "Separation", this.separation, 0);
    this.lineSpacing = exchange(notifier, "LineSpacing", this.lineSpacing, 1);
    this.labelTrimming = (int)exchange(notifier, "LabelTrimming", this.labelTrimming, 0);
    this.maxSizePercentage = (int)exchange(notifier, "MaxSizePercentage", this.maxSizePercentage, 50);
    IPropertyNotifier.IntPropertyArgs position = new IPropertyNotifier.IntPropertyArgs("Position", this.position, this.secondary ? 2 : 0);
    notifier.notifyIntProperty(position);
    this.position = position.value;
    IPropertyNotifier.BooleanPropertyArgs visible = new IPropertyNotifier.BooleanPropertyArgs("Visible", this.visible, true);
    notifier.notifyBooleanProperty(visible);
    this.visible = visible.enabled;
    this.axisLine = (Line)notifier.resolveValue("AxisLine", this.axisLine, "Line", 256);
    // The file contents decide the parts: 4 the scale, 8 the titles, 0x80 the labels, 0x4000 the
    // sections and 0x8000 the custom grid lines (a template carries no scale and no labels).
    int contents = notifier.getFileContents();
    if ((contents & 2) != 0)
    {
      IPropertyNotifier.FontPropertyArgs font = new IPropertyNotifier.FontPropertyArgs("Font", this.font);
      notifier.notifyFontProperty(font);
      this.font = font.font;
    }
    if ((contents & 4) != 0)
    {
      this.min = exchange(notifier, "Min", this.min, NOT_SET);
      this.max = exchange(notifier, "Max", this.max, NOT_SET);
      // A range read back is a manual one, as setMin and setMax make it.
      if (!writing)
        this.autoScale = (this.style & AxisStyles.Underlying.AutoScale) != 0 && this.min == NOT_SET && this.max == NOT_SET;
      this.step = exchange(notifier, "Step", this.step, 0);
      this.minorStep = exchange(notifier, "MinorStep", this.minorStep, 0);
      this.logBase = exchange(notifier, "LogBase", this.logBase, 0);
      this.scaleUnit = exchange(notifier, "ScaleUnit", this.scaleUnit, 1);
      this.pixelsPerUnit = exchange(notifier, "PixelsPerUnit", this.pixelsPerUnit, 0);
      this.customSteps = (double[])Array.unwrap((Array)notifier.resolveValue("CustomSteps", Array.wrap(this.customSteps), null, 32));
      IPropertyNotifier.BooleanPropertyArgs flag = new IPropertyNotifier.BooleanPropertyArgs("ForceZero", this.forceZero, false);
      notifier.notifyBooleanProperty(flag);
      this.forceZero = flag.enabled;
      flag = new IPropertyNotifier.BooleanPropertyArgs("Inverted", this.inverted, false);
      notifier.notifyBooleanProperty(flag);
      this.inverted = flag.enabled;
      flag = new IPropertyNotifier.BooleanPropertyArgs("AutoScroll", this.autoScroll, false);
      notifier.notifyBooleanProperty(flag);
      this.autoScroll = flag.enabled;
      this.labelsFormat = (ValueFormat)notifier.resolveValue("LabelsFormat", this.labelsFormat, "ValueFormat", 0);
      this.valueFormat = (ValueFormat)notifier.resolveValue("DataFormat", this.valueFormat, "ValueFormat", 0);
      // The main layout, which carries the data, carries the range the axis took from it too: the
      // chart does not go over the data again after loading a scale (serializeCore), so the scale
      // is taken from this range before the layout measures the labels.
      if ((notifier.getFlags() & 2) == 0)
      {
        double low = exchange(notifier, "DataMin", this.hasData ? this.dataMin : NOT_SET, NOT_SET);
        double high = exchange(notifier, "DataMax", this.hasData ? this.dataMax : NOT_SET, NOT_SET);
        if (!writing && this.updateRange(low) | this.updateRange(high))
          this.refreshRange();
      }
    }
    // 0x40000 (ScrollZoomInfo) the zoomed view, beside the chart's Zoom.
    if ((contents & 0x40000) != 0)
    {
      this.zoomMin = exchange(notifier, "ZoomMin", this.zoomMin, NOT_SET);
      this.zoomMax = exchange(notifier, "ZoomMax", this.zoomMax, NOT_SET);
      if (!writing && this.isZoomed())
        this.refreshRange();
    }
    if ((contents & 8) != 0)
      this.title = (Title)notifier.resolveValue("Title", this.getTitle(), "Title", 0);
    if ((contents & 0x80) != 0)
    {
      this.labels = (LabelCollection)notifier.resolveValue("Labels", this.labels, "LabelCollection", 4);
      this.keyLabels = (LabelCollection)notifier.resolveValue("KeyLabels", this.keyLabels, "LabelCollection", 4);
    }
    if ((contents & 0x4000) != 0)
      this.sections = (AxisSectionCollection)notifier.resolveValue("Sections", this.getSections(), "AxisSectionCollection", 4);
    if ((contents & 0x8000) != 0)
      this.customGridLines = (CustomGridLineCollection)notifier.resolveValue("CustomGridLines", this.getCustomGridLines(), "CustomGridLineCollection", 4);
  }

  private static double exchange(IPropertyNotifier notifier, String name, double value, double defaultValue)
  {
    IPropertyNotifier.DoublePairPropertyArgs args = new IPropertyNotifier.DoublePairPropertyArgs(name, value, defaultValue);
    notifier.notifyDoublePairProperty(args);
    return args.first;
  }

  protected Axis(boolean vertical, boolean secondary)
  {
    this.vertical = vertical;
    this.secondary = secondary;
    // Near is 0 and far 2 (AxisPosition); a secondary axis starts at the far side.
    this.position = secondary ? 2 : 0;
    // A new axis has no place (-1, as RequiresAmbientCollection.insertItem attaches an item) until
    // its collection gives it one: AxisCollection.Add appends it, only an axis that reports 0 (a
    // loaded main axis) takes slot 0, as Chart.getAxisY2 adds its new axis as the second.
    this.index = -1;
    if (!vertical)
      this.labelValue = 1;
  }

  /**
   * The name shown to the user ("Main X Axis" ...).
   */
  public abstract String getDisplayName();

  ///#region Identity

  public int getIndex()
  {
    return this.index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public boolean isSecondary()
  {
    return this.secondary;
  }

  public boolean isVertical()
  {
    return this.vertical;
  }

  public boolean isHorizontal()
  {
    return !this.vertical;
  }

  /**
   * True when the axis runs up the plot: a Y axis, or an X axis turned by a horizontal chart
   * (horizontal bars, or a gallery such as Gantt that is always horizontal).
   */
  private boolean isUpright()
  {
    return this.vertical != (this.getChart() instanceof Chart && ((Chart)this.getChart()).getAllSeries().isInverted());
  }

  /**
   * A value axis holds the data values (a Y axis); the data grid edits the X values through the others.
   */
  public boolean isValueAxis()
  {
    return this.vertical;
  }

  /**
   * A continuous axis runs by value: Y axes always, the X axis only when the data has X values.
   */
  public boolean isContinuous()
  {
    return this.vertical || this.categoryCount == 0;
  }

  /**
   * Makes this a category axis with one slot per point (count 0 makes it a value axis again).
   */
  public void setCategoryCount(int count)
  {
    this.categoryCount = Math.max(count, 0);
  }

  /**
   * The pane of a Y axis; the X axis spans every pane.
   */
  public Pane getPane()
  {
    return null;
  }

  /**
   * What a hit on the axis reports.
   */
  public int getKind()
  {
    return HitType.Underlying.Axis;
  }

  public com.belnevo.sfxnet.System.Object getKey()
  {
    return com.belnevo.sfxnet.System.Double.box(this.getCursorValue());
  }

  public String describe()
  {
    return this.getDisplayName();
  }

  public boolean matches(ChartElement2 other)
  {
    return other == this;
  }

  ///#endregion

  ///#region Settings

  public int getPosition()
  {
    return this.position;
  }

  public void setPosition(int value)
  {
    this.position = value;
    // The room the axis takes beside the plot changes: the chart lays out again (0x1000), as for
    // its visibility, style, stagger, font, label angle and separation.
    this.invalidate(0x1000);
  }

  /** Bits AutoScale, Inverted and Notify stand for the flags of those names: the style shows the flags. */
  public int getStyle()
  {
    int flags = AxisStyles.Underlying.AutoScale | AxisStyles.Underlying.Inverted | AxisStyles.Underlying.Notify;
    return this.style & ~flags | (this.autoScale ? AxisStyles.Underlying.AutoScale : 0) | (this.inverted ? AxisStyles.Underlying.Inverted : 0) | (this.notify ? AxisStyles.Underlying.Notify : 0);
  }

  public void setStyle(int value)
  {
    this.style = value;
    // Bits AutoScale, Inverted and Notify set their flags as the setters do (a new scale, a new layout, events).
    this.setAutoScale((value & AxisStyles.Underlying.AutoScale) != 0);
    this.setInverted((value & AxisStyles.Underlying.Inverted) != 0);
    this.setNotify((value & AxisStyles.Underlying.Notify) != 0);
    this.invalidate(0x1000);
  }

  public boolean isVisible()
  {
    return this.visible;
  }

  /**
   * The axis menu (29475, entry 35) checks its items from this axis, as updateAxisCommands does.
   */
  @Override
  public int prepareMenu()
  {
    ChartContext2 chart = this.getChart();
    chart.getDataItem(29523).setChecked(this.getGrids().getMajorLines().isVisible());
    chart.getDataItem(29524).setChecked(this.getGrids().isInterlaced());
    chart.getDataItem(29525).setChecked(this.visible);
    chart.getDataItem(29526).setChecked((this.style & 1) == 0);
    chart.getDataItem(29527).setChecked(this.getLabelAngle() != 0);
    chart.getDataItem(29528).setChecked((this.style & 4) != 0);
    return 35;
  }

  /**
   * The axis commands, X ids already moved into the Y range: each toggles what
   * CommandsUI.updateAxisCommands shows as checked. The grid and colour go to the element.
   */
  @Override
  public void handleCommand(ChartContext.CommandArgs args)
  {
    switch (args.eventArgs.commandId)
    {
    case 29524:
      this.getGrids().setInterlaced(!this.getGrids().isInterlaced());
      break;
    case 29525:
      this.setVisible(!this.visible);
      break;
    case 29526:
      this.setStyle(this.getStyle() ^ 1);
      break;
    case 29527:
      this.setLabelAngle((short)(this.getLabelAngle() != 0 ? 0 : 90));
      break;
    case 29528:
      this.setStyle(this.getStyle() ^ 4);
      break;
    case 29535:
      // Axes Options... opens the Axis page on this axis, as a series' Properties... does on it.
      args.result = this.getChart().showProperties(this, 2);
      break;
    default:
      this.OnCommandEvent(args.sender, args.eventArgs);
    }
  }

  public void setVisible(boolean value)
  {
    this.visible = value;
    // An axis first read on a painted chart (getAxisY2) has had no scale computed yet, and the
    // layout measures its labels before giving it one: it takes its scale here (and lays out again).
    this.refreshRange();
  }

  public boolean isAutoScale()
  {
    return this.autoScale;
  }

  public void setAutoScale(boolean value)
  {
    // A manual axis made automatic asks the chart to go over its data again (0x200000, as the
    // axis page asks), where beginAutoScale gives the range back to the data.
    if (value && !this.autoScale)
      this.invalidate(0x200000);
    this.autoScale = value;
    this.refreshRange();
  }

  /**
   * Starts a new data range, dropping a range set before (the chart begins automatic axes alone):
   * the data then reports its values through updateRange (the chart calls this unpaired when data
   * is cleared or rebound), and endAutoScale computes the scale.
   */
  public void beginAutoScale()
  {
    this.min = NOT_SET;
    this.max = NOT_SET;
    this.resetDataRange();
  }

  public void endAutoScale()
  {
    this.refreshRange();
  }

  /**
   * An automatic axis that has a data range keeps it while its chart's data are bound with
   * DataSourceStyles KeepScale (keep true); a binding without it gives the range back to the data.
   */
  public void keepScale(boolean keep)
  {
    this.keepRange = keep && this.autoScale && this.hasData;
  }

  public boolean isAutoScroll()
  {
    return this.autoScroll;
  }

  public void setAutoScroll(boolean value)
  {
    this.autoScroll = value;
    if (value && !this.isZoomed())
      this.scrollPosition = this.scrollSize;
    this.invalidate();
  }

  /** Set by the flag or by style ForceZero (in the default style), which the linear scale reads. */
  public boolean isForceZero()
  {
    return this.forceZero || (this.style & AxisStyles.Underlying.ForceZero) != 0;
  }

  public void setForceZero(boolean value)
  {
    this.forceZero = value;
    this.style = value ? this.style | AxisStyles.Underlying.ForceZero : this.style & ~AxisStyles.Underlying.ForceZero;
    this.refreshRange();
  }

  public boolean getInverted()
  {
    return this.inverted;
  }

  public void setInverted(boolean value)
  {
    this.inverted = value;
    this.invalidate();
  }

  /** Style Show2Levels, which the Two Levels command toggles and checks (CommandsUI.updateAxisCommands). */
  public boolean isStaggered()
  {
    return (this.style & AxisStyles.Underlying.Show2Levels) != 0;
  }

  public void setStaggered(boolean value)
  {
    this.style = value ? this.style | AxisStyles.Underlying.Show2Levels : this.style & ~AxisStyles.Underlying.Show2Levels;
    this.invalidate(0x1000);
  }

  public boolean getNotify()
  {
    return this.notify;
  }

  public void setNotify(boolean value)
  {
    this.notify = value;
    // The labels are painted again, now raising (or no longer raising) their events.
    this.invalidate(32);
  }

  public double getMin()
  {
    return this.min == NOT_SET ? this.scaleMin : this.min;
  }

  public void setMin(double value)
  {
    // A bound changed makes the axis manual (isAutoScale false), as the axis page reads it. The
    // range 100% stacking sets is made automatic again at once (DataValues.flush), and set again
    // unchanged it leaves the axis automatic.
    if (value != this.min)
      this.autoScale = false;
    this.min = value;
    this.refreshRange();
  }

  public double getMax()
  {
    return this.max == NOT_SET ? this.scaleMax : this.max;
  }

  public void setMax(double value)
  {
    if (value != this.max)
      this.autoScale = false;
    this.max = value;
    this.refreshRange();
  }

  public double getStep()
  {
    return this.step == 0 ? this.scaleStep : this.step;
  }

  public void setStep(double value)
  {
    this.step = value;
    this.refreshRange();
  }

  public boolean isStepAuto()
  {
    return this.step == 0;
  }

  /**
   * The step shown, always positive.
   */
  public double getAbsoluteStep()
  {
    return Math.abs(this.getStep());
  }

  public double getMinorStep()
  {
    return this.minorStep == 0 ? this.scaleMinorStep : this.minorStep;
  }

  public void setMinorStep(double value)
  {
    this.minorStep = value;
    this.refreshRange();
  }

  public double getLogBase()
  {
    return this.logBase;
  }

  public void setLogBase(double value)
  {
    this.logBase = value;
    this.refreshRange();
  }

  /**
   * The value on the logarithmic scale, e.g. 100 gives 2 with base 10; unchanged on a linear one.
   */
  public double toLogValue(double value)
  {
    if (this.logBase == 0)
      return value;
    return value <= 0 ? 0 : Math.log(value) / Math.log(this.logBase);
  }

  private double fromLogValue(double value)
  {
    return this.logBase == 0 ? value : Math.pow(this.logBase, value);
  }

  public double getScaleUnit()
  {
    return this.scaleUnit;
  }

  public void setScaleUnit(double value)
  {
    this.scaleUnit = value == 0 ? 1 : value;
    this.refreshRange();
  }

  public double getPixelsPerUnit()
  {
    if (this.pixelsPerUnit != 0)
      return this.pixelsPerUnit;
    double range = this.scaleMax - this.scaleMin;
    return range == 0 ? 0 : Math.abs(this.pixelEnd - this.pixelStart) / range;
  }

  public void setPixelsPerUnit(double value)
  {
    this.pixelsPerUnit = value;
    this.invalidate();
  }

  public double[] getCustomSteps()
  {
    return this.customSteps;
  }

  public void setCustomSteps(double[] value)
  {
    this.customSteps = value;
    this.invalidate();
  }

  /**
   * In units from the start of the range: a zoomed axis counts from the start of its unzoomed
   * range to the start of the zoomed view.
   */
  public int getScrollPosition()
  {
    if (this.isZoomed())
      return (int)Math.round(this.zoomMin - this.fullMin);
    return this.scrollPosition;
  }

  /**
   * The position is kept between 0 and the scroll size; a zoomed view moves by as many units,
   * keeping its width, within the unzoomed range.
   */
  public void setScrollPosition(int value)
  {
    value = Math.max(0, Math.min(value, this.getScrollSize()));
    if (this.isZoomed() && this.zoomMax - this.zoomMin < this.fullMax - this.fullMin)
    {
      double width = this.zoomMax - this.zoomMin;
      // The first and last positions show the range's ends, whatever part of a unit the view began at.
      double start = value == 0 ? this.fullMin : value == this.getScrollSize() ? this.fullMax - width : this.zoomMin + value - this.getScrollPosition();
      this.zoomMin = Math.max(this.fullMin, Math.min(start, this.fullMax - width));
      this.zoomMax = this.zoomMin + width;
      this.refreshRangeForLayout();
    }
    this.scrollPosition = value;
    this.invalidate();
  }

  /**
   * The number of units the axis can scroll over: the data range beyond the visible range.
   */
  public int getScrollSize()
  {
    if (!this.isZoomed())
      return this.scrollSize;
    return (int)Math.max(0, Math.ceil((this.fullMax - this.fullMin) - (this.zoomMax - this.zoomMin)));
  }

  ///#endregion

  ///#region Labels and looks

  public Font getFont()
  {
    if (this.font == null && this.getChart() instanceof Chart && ((Chart)this.getChart()).hasFont())
      return this.getChart().getFont();
    return this.font != null ? this.font : GraphicsUtil.defaultFont();
  }

  public void setFont(Font value)
  {
    this.font = value;
    this.invalidate(0x1000);
  }

  public short getLabelAngle()
  {
    return this.labelAngle;
  }

  public void setLabelAngle(short value)
  {
    this.labelAngle = value;
    this.invalidate(0x1000);
  }

  public int getLabelTrimming()
  {
    return this.labelTrimming;
  }

  public void setLabelTrimming(int value)
  {
    this.labelTrimming = value;
    this.invalidate();
  }

  public double getLineSpacing()
  {
    return this.lineSpacing;
  }

  public void setLineSpacing(double value)
  {
    this.lineSpacing = value;
    this.invalidate();
  }

  public int getSeparation()
  {
    return this.separation;
  }

  public void setSeparation(int value)
  {
    this.separation = value;
    this.invalidate(0x1000);
  }

  public int getFirstLabel()
  {
    return this.firstLabel;
  }

  public void setFirstLabel(int value)
  {
    this.firstLabel = value;
    this.invalidate();
  }

  public int getMaxSizePercentage()
  {
    return this.maxSizePercentage;
  }

  public void setMaxSizePercentage(int value)
  {
    this.maxSizePercentage = value;
    this.invalidate();
  }

  /**
   * The number of units between two labels of a category axis.
   */
  public double getLabelValue()
  {
    return this.labelValue;
  }

  public void setLabelValue(double value)
  {
    this.labelValue = value <= 0 ? 1 : value;
    this.invalidate();
  }

  /**
   * Extra room, in units, left at both ends of the scale (bars are half a unit wide).
   */
  public void setLabelPadding(double value)
  {
    this.labelPadding = value;
  }

  /** The formats follow the chart (its culture) with the axis. */
  @Override
  protected void updateChart(ChartContext2 chart)
  {
    super.updateChart(chart);
    ExtensionBinder.bind(this.labelsFormat, chart);
    // A change of the labels format changes the room of the labels: the chart lays out again.
    this.labelsFormat.setHostFlags(0x1000);
    ExtensionBinder.bind(this.valueFormat, chart);
    // Its label collections ask the chart for a new layout when a label changes.
    ExtensionBinder.bind(this.labels, chart);
    ExtensionBinder.bind(this.keyLabels, chart);
    // Its sections and custom grid lines take their colours and font from the chart, also when read from a file.
    ExtensionBinder.bind(this.sections, chart);
    ExtensionBinder.bind(this.customGridLines, chart);
    // Its title asks the chart for a new layout or a repaint when it changes.
    ExtensionBinder.bind(this.title, chart);
  }

  public ValueFormat getLabelsFormat()
  {
    return this.labelsFormat;
  }

  public void setLabelsFormat(ValueFormat value)
  {
    this.labelsFormat = value;
    this.invalidate();
  }

  /**
   * The format of the data values on this axis (for tooltips, the data grid and editing).
   */
  public ValueFormat getValueFormat()
  {
    return this.valueFormat;
  }

  /**
   * The format used for label texts: the labels format when set, else the data format.
   */
  public ValueFormat getEffectiveFormat()
  {
    return this.labelsFormat.getFormatType() != 0 || this.labelsFormat.getDecimals() != 0 || !com.belnevo.sfxnet.System.String.isNullOrEmpty(this.labelsFormat.getCustomFormat()) ? this.labelsFormat : this.valueFormat;
  }

  public LabelCollection getLabels()
  {
    return this.labels;
  }

  public LabelCollection getKeyLabels()
  {
    return this.keyLabels;
  }

  /**
   * The labels shown: the key labels when there are some, else the labels.
   */
  public DataSource getActiveLabelCollection()
  {
    return this.keyLabels.getCount() != 0 ? this.keyLabels : this.labels;
  }

  /**
   * Exchanges the label collections with the ones in info (used while alternate data is shown).
   */
  public void swapLabels(LabelCollections info)
  {
    LabelCollection oldLabels = this.labels;
    LabelCollection oldKeys = this.keyLabels;
    this.labels = info.labels != null ? info.labels : new LabelCollection();
    this.keyLabels = info.keyLabels != null ? info.keyLabels : new LabelCollection();
    info.labels = oldLabels;
    info.keyLabels = oldKeys;
    this.invalidate();
  }

  public Title getTitle()
  {
    if (this.title == null)
    {
      this.title = new Title();
      this.title.setDock(this.getSide());
      ExtensionBinder.bind(this.title, this.getChart());
    }
    return this.title;
  }

  public void setTitle(Title value)
  {
    this.title = value;
    ExtensionBinder.bind(this.title, this.getChart());
    this.invalidate(0x1000);
  }

  public Line getAxisLine()
  {
    return this.axisLine;
  }

  public void setAxisLine(Line value)
  {
    this.axisLine = value;
    this.invalidate();
  }

  public boolean hasSections()
  {
    return this.sections != null && this.sections.getCount() != 0;
  }

  public AxisSectionCollection getSections()
  {
    if (this.sections == null)
    {
      this.sections = new AxisSectionCollection(null, this);
      // Its sections belong to the chart of the axis (their menus, colours and fonts).
      ExtensionBinder.bind(this.sections, this.getChart());
    }
    return this.sections;
  }

  public void setSections(AxisSectionCollection value)
  {
    this.sections = value;
    this.invalidate();
  }

  public boolean hasCustomGridLines()
  {
    return this.customGridLines != null && this.customGridLines.getCount() != 0;
  }

  public CustomGridLineCollection getCustomGridLines()
  {
    if (this.customGridLines == null)
    {
      this.customGridLines = new CustomGridLineCollection();
      ExtensionBinder.bind(this.customGridLines, this.getChart());
    }
    return this.customGridLines;
  }

  public void setCustomGridLines(CustomGridLineCollection value)
  {
    this.customGridLines = value;
    this.invalidate();
  }

  public void resetScale()
  {
    this.min = NOT_SET;
    this.max = NOT_SET;
    this.step = 0;
    this.minorStep = 0;
    this.logBase = 0;
    this.scaleUnit = 1;
    this.customSteps = null;
    this.autoScale = true;
    this.forceZero = false;
    this.zoomMin = NOT_SET;
    this.zoomMax = NOT_SET;
    this.refreshRange();
  }

  /**
   * Gives the scale back to the data (the public resetScale): the min, max and steps set are dropped.
   */
  public void resetRange()
  {
    this.min = NOT_SET;
    this.max = NOT_SET;
    this.step = 0;
    this.minorStep = 0;
    this.autoScale = true;
    this.refreshRange();
  }

  public void resetLabels()
  {
    this.labels.Clear();
    this.keyLabels.Clear();
    this.labelsFormat = new ValueFormat();
    this.invalidate();
  }

  public void resetStyle()
  {
    this.style = AxisStyles.Underlying.Default;
    this.font = null;
    this.labelAngle = 0;
    this.inverted = false;
    this.notify = false;
    this.visible = true;
    this.invalidate();
  }

  ///#endregion

  ///#region Scale

  /**
   * Forgets the data range; the data then reports its values again through updateRange.
   */
  public void resetDataRange()
  {
    if (this.keepRange)
      return;
    this.hasData = false;
    this.dataMin = 0;
    this.dataMax = 0;
  }

  /**
   * Takes one data value into the data range; hidden values are skipped. True when the range grew.
   */
  public boolean updateRange(double value)
  {
    if (this.keepRange || value == NOT_SET || Double.isNaN(value))
      return false;
    if (!this.hasData)
    {
      this.hasData = true;
      this.dataMin = value;
      this.dataMax = value;
      return true;
    }
    if (value < this.dataMin)
    {
      this.dataMin = value;
      return true;
    }
    if (value > this.dataMax)
    {
      this.dataMax = value;
      return true;
    }
    return false;
  }

  /**
   * Computes the scale shown from the settings and the data range: the automatic ends are
   * rounded by the scale's stepping rule, and the step is chosen for about one label every
   * forty pixels, or every label's length along an upright axis when longer (turned labels).
   */
  public void refreshRange()
  {
    double lo = this.hasData ? this.dataMin : 0;
    double hi = this.hasData ? this.dataMax : (this.vertical ? 100 : 1);
    if (!this.isContinuous())
    {
      // One slot per point, at the 1-based point number (as Condition gives a point without X values
      // its X value): 5 points give 0.5 to 5.5 so the points sit in slot centres.
      lo = 0.5;
      hi = this.categoryCount + 0.5;
    }
    // Zero is forced by the flag; style ForceZero (AxisStyles) is taken by the linear scale's adjustRange.
    if (this.forceZero)
    {
      lo = Math.min(lo, 0);
      hi = Math.max(hi, 0);
    }
    if (hi == lo)
      hi = lo + 1;
    CompactionSolver solver = this.createCompactionSolver(null, null);
    // The ends taken from the data are rounded: on an automatic axis, and beside the bound set on
    // a manual one (a manual axis without bounds shows its data as it is).
    boolean rounded = this.autoScale || this.min != NOT_SET || this.max != NOT_SET;
    if (rounded && this.isContinuous())
    {
      CompactionSolver.RangeArgs range = new CompactionSolver.RangeArgs(lo, hi);
      solver.adjustRange(range);
      if (range.max > range.min)
      {
        lo = range.min;
        hi = range.max;
      }
    }
    else if (!this.isContinuous())
    {
      lo -= this.labelPadding;
      hi += this.labelPadding;
    }
    if (!this.isContinuous() && this.categoryCount > 0 && hi - lo < 1)
      hi = lo + 1;
    if (this.min != NOT_SET)
      lo = this.min;
    if (this.max != NOT_SET)
      hi = this.max;
    this.fullMin = lo;
    this.fullMax = hi;
    if (this.isZoomed())
    {
      lo = this.zoomMin;
      hi = this.zoomMax;
    }
    if (hi <= lo)
      hi = lo + 1;
    this.scaleMin = lo;
    this.scaleMax = hi;
    double range = this.toLogValue(hi) - this.toLogValue(lo);
    if (this.step != 0)
    {
      this.scaleStep = this.step;
      this.scaleMinorStep = this.minorStep;
    }
    else if (!this.isContinuous())
    {
      this.scaleStep = this.labelValue;
      this.scaleMinorStep = 1;
    }
    else
    {
      int pixels = Math.max(Math.abs(this.pixelEnd - this.pixelStart), 1);
      int count = Math.max(1, Math.min(10, pixels / Math.max(DEFAULT_PIXELS_PER_LABEL, this.labelLength)));
      CompactionSolver.StepArgs args = new CompactionSolver.StepArgs(range, range / count, this.minorStep);
      solver.adjustStep(args);
      this.scaleStep = args.step > 0 ? args.step : range / count;
      this.scaleMinorStep = this.minorStep != 0 ? this.minorStep : args.minorStep;
      // The automatic ends go out to whole steps (rounded as adjustRange rounds them), so the scale
      // ends on a label.
      if (rounded && this.logBase == 0 && solver instanceof LinearAxisScale && !this.isZoomed())
      {
        if (this.min == NOT_SET)
          this.fullMin = this.scaleMin = Math.min(lo, this.scaleStep * GeometryMath.floorWithTolerance(lo / this.scaleStep));
        if (this.max == NOT_SET)
          this.fullMax = this.scaleMax = Math.max(hi, this.scaleStep * GeometryMath.ceilWithTolerance(hi / this.scaleStep));
      }
    }
    // A new scale has labels of other widths: the chart lays out again (0x1000, as the axis
    // property page asks); the layout's own measure is suspended (refreshRangeForLayout).
    this.invalidate(0x1000);
  }

  /**
   * The stepping rule of this axis: dates when its data format is a date, else linear.
   */
  public CompactionSolver createCompactionSolver(ChartElement info, SeriesData data)
  {
    ValueProvider values = data == null ? null : (this.vertical ? data.getLabelFormat() : data.getValueFormat());
    if (this.getEffectiveFormat().isDateTimeType())
      return new DateTimeScale(this, values, data == null ? 0 : data.getPoints());
    return new LinearAxisScale(this, values instanceof NumericStore ? (NumericStore)values : null, data == null ? 0 : data.getPoints());
  }

  /**
   * Lays the axis out along a radius of length pixels from the centre (radar charts); the labels
   * are then placed by the scale computed for that length.
   */
  public void layoutLabels(ChartElementBase.ChartInfo info, GraphicsContext graphics, int length, boolean refresh)
  {
    this.setPixelRange(0, length, 0);
    if (refresh)
      this.refreshRangeForLayout();
  }

  /**
   * Takes the plot area from the layout and recomputes the scale for its size.
   */
  public void updateRange(ScaleInfo info)
  {
    RectInsets plot = info.markers;
    if (this.isUpright())
    {
      this.setPixelRange(plot.bottom, plot.top, this.isFarSide() ? plot.right + this.offset : plot.left - this.offset);
    }
    else
    {
      this.setPixelRange(plot.left, plot.right, this.position != 0 ? plot.top - this.offset : plot.bottom + this.offset);
    }
    // The length of the X axis is a page of scrolling (the Page Up and Page Down keys).
    if (this instanceof AxisX)
      info.pageSize = Math.abs(this.pixelEnd - this.pixelStart);
    this.refreshRangeForLayout();
  }

  /**
   * The scale for the size the layout gives: a measure of the chart, not a change to paint again
   * (the chart's layout would find itself pending once more).
   */
  private void refreshRangeForLayout()
  {
    this.setSuspendCount(this.getSuspendCount() + 1);
    this.refreshRange();
    // With pixels per unit it shows what fits at that size (ScaleInfo lays out the scroll after updateRange).
    this.layoutScroll(null, 0, true);
    this.setSuspendCount(this.getSuspendCount() - 1);
  }

  /**
   * Sets the pixels of the two ends of the scale and where the axis line runs.
   */
  public void setPixelRange(int start, int end, int cross)
  {
    if (this.inverted)
    {
      int t = start;
      start = end;
      end = t;
    }
    this.pixelStart = start;
    this.pixelEnd = end;
    this.crossPixel = cross;
  }

  /**
   * Sizes the scroll range: with a fixed number of pixels per unit the visible range is what fits
   * and the rest can be scrolled to.
   */
  public void layoutScroll(ScaleInfo info, int offset, boolean keepPosition)
  {
    if (this.pixelsPerUnit == 0 || this.isZoomed())
    {
      this.scrollSize = 0;
      return;
    }
    double visibleUnits = Math.abs(this.pixelEnd - this.pixelStart) / this.pixelsPerUnit;
    int previousSize = this.scrollSize;
    this.scrollSize = (int)Math.max(0, Math.ceil((this.fullMax - this.fullMin) - visibleUnits));
    // Auto scroll keeps the view at the end while it stands there, so it follows new data; a view
    // scrolled back (by the scroll bar, or a print job's pages) stays where it was put.
    if (this.autoScroll && (!keepPosition || this.scrollPosition >= previousSize))
      this.scrollPosition = this.scrollSize;
    else if (!keepPosition)
      this.scrollPosition = offset;
    this.scrollPosition = Math.max(0, Math.min(this.scrollPosition, this.scrollSize));
    this.scaleMin = Math.max(this.fullMin, Math.min(this.fullMin + this.scrollPosition, this.fullMax - visibleUnits));
    this.scaleMax = this.scaleMin + visibleUnits;
  }

  /**
   * Rounds the pixels per unit of a category axis to whole pixels so every point gets the same
   * width.
   */
  public void roundPixelScale()
  {
    double range = this.scaleMax - this.scaleMin;
    if (range <= 0)
      return;
    int length = this.pixelEnd - this.pixelStart;
    int perUnit = (int)(Math.abs(length) / range);
    if (perUnit > 0)
      this.pixelEnd = this.pixelStart + (int)Math.signum(length) * (int)(perUnit * range);
  }

  /**
   * Gives the scale shown in range, on the logarithmic scale when range.normalized is set.
   */
  public void getRangeNormalized(NormalizedRange range)
  {
    range.min = range.normalized ? this.toLogValue(this.scaleMin) : this.scaleMin;
    range.max = range.normalized ? this.toLogValue(this.scaleMax) : this.scaleMax;
  }

  /**
   * Gives the scale shown in range (the whole data range when it is not zoomed or scrolled).
   */
  public void normalizeRange(ValueRange range)
  {
    if (range == null)
      return;
    range.min = this.scaleMin;
    range.max = this.scaleMax;
  }

  public boolean isZoomed()
  {
    return this.zoomMin != NOT_SET && this.zoomMax != NOT_SET;
  }

  public boolean isZoomSelected()
  {
    return this.isZoomed();
  }

  public void zoomToRange(double from, double to)
  {
    this.zoomMin = Math.min(from, to);
    this.zoomMax = Math.max(from, to);
    this.refreshRange();
  }

  /**
   * A pixel of the plot that lies along this axis in another pane, moved to the axis' nearest
   * end; a pixel beyond the plot stays where it is.
   */
  public int toPanePixel(int pixel, RectInsets plot)
  {
    if (this.isUpright() ? pixel < plot.top || pixel > plot.bottom : pixel < plot.left || pixel > plot.right)
      return pixel;
    return Math.max(Math.min(this.pixelStart, this.pixelEnd), Math.min(pixel, Math.max(this.pixelStart, this.pixelEnd)));
  }

  /**
   * A pixel of the plot taken to the same share of this axis' pane (a pixel beyond the plot as far
   * beyond the pane, in the pane's measure).
   */
  public int toPaneShare(int pixel, RectInsets plot)
  {
    int start = this.isUpright() ? plot.top : plot.left, length = this.isUpright() ? plot.bottom - plot.top : plot.right - plot.left;
    return length == 0 ? pixel : Math.min(this.pixelStart, this.pixelEnd) + (int)Math.round((double)(pixel - start) * Math.abs(this.pixelEnd - this.pixelStart) / length);
  }

  public void resetZoom()
  {
    this.zoomMin = NOT_SET;
    this.zoomMax = NOT_SET;
    this.scrollPosition = 0;
    this.refreshRange();
  }

  /**
   * The value under the mouse at the last hit on this axis or one of its sections (the key and
   * value of that hit).
   */
  public double getCursorValue()
  {
    return this.hitValue;
  }

  /**
   * Keeps the value under the mouse, which a hit at x, y on this axis or one of its sections reports.
   */
  public void setHitPoint(int x, int y)
  {
    this.hitValue = this.pixelToValue(this.isUpright() ? y : x);
  }

  ///#endregion

  ///#region Pixels

  public int valueToPixel(double value)
  {
    double lo = this.toLogValue(this.scaleMin);
    double hi = this.toLogValue(this.scaleMax);
    if (hi == lo)
      return this.pixelStart;
    double f = (this.toLogValue(value) - lo) / (hi - lo);
    return (int)Math.round(this.pixelStart + f * (this.pixelEnd - this.pixelStart));
  }

  public double pixelToValue(int pixel)
  {
    if (this.pixelEnd == this.pixelStart)
      return this.scaleMin;
    double lo = this.toLogValue(this.scaleMin);
    double hi = this.toLogValue(this.scaleMax);
    double f = (double)(pixel - this.pixelStart) / (this.pixelEnd - this.pixelStart);
    return this.fromLogValue(lo + f * (hi - lo));
  }

  /**
   * pixelToValue of a pixel of the plot as the view shows it (a mouse pixel): in 3D along the axis
   * as the view's renderer draws it, its ends projected at the front of the box; in 2D the same.
   */
  public double pixelToValue(ChartElement view, int pixel)
  {
    com.belnevo.sfxnet.internal.Point2 start = view.owner.getProjectedPoint(new ChartRenderer.OriginPoint(this.isUpright() ? new Point3D(0, this.pixelStart, 0) : new Point3D(this.pixelStart, 0, 0)));
    com.belnevo.sfxnet.internal.Point2 end = view.owner.getProjectedPoint(new ChartRenderer.OriginPoint(this.isUpright() ? new Point3D(0, this.pixelEnd, 0) : new Point3D(this.pixelEnd, 0, 0)));
    int from = this.isUpright() ? start.getY() : start.getX(), to = this.isUpright() ? end.getY() : end.getX();
    if (to == from)
      return this.scaleMin;
    double lo = this.toLogValue(this.scaleMin);
    double hi = this.toLogValue(this.scaleMax);
    return this.fromLogValue(lo + (double)(pixel - from) / (to - from) * (hi - lo));
  }

  /**
   * valueToPixel and pixelToValue in the plot control as the chart shows it: a layout left
   * pending (by a change, or a paint into another rectangle) is measured first.
   */
  public int valueToPixelPosition(double value)
  {
    if (this.getChart() instanceof Chart)
      ((Chart)this.getChart()).updateLayout();
    return this.valueToPixel(value);
  }

  public double pixelToValuePosition(int pixel)
  {
    if (this.getChart() instanceof Chart)
      ((Chart)this.getChart()).updateLayout();
    return this.pixelToValue(pixel);
  }

  /**
   * The number of pixels that a span of value units takes on this axis.
   */
  public int toPixelSize(double units)
  {
    return (int)Math.round(units * this.getPixelsPerUnit());
  }

  /**
   * An axis at the far side (where a secondary axis starts) draws its labels mirrored (right of
   * a Y axis, above an X axis). In 3D seen from the left the side wall, and the upright axes with
   * it, stand at the right of the plot (ScaleInfo.computeBarOffsets, Pane.paintFrame): the sides swap;
   * seen from behind the box shows that side at the other, and they swap again.
   */
  public boolean isFarSide()
  {
    return (this.position != 0) != (this.isUpright() && this.getChart() instanceof Chart && ((Chart)this.getChart()).getView3D().isEnabled() && (((Chart)this.getChart()).getScaleInfo().sideDirection > 0) != this.isSeenFromBehind());
  }

  /**
   * An upright axis of a rotated 3D view seen from behind (AngleY 91..269, ScaleInfo.depthDirection):
   * the box shows its left side at the right.
   */
  private boolean isSeenFromBehind()
  {
    return this.isUpright() && this.getChart() instanceof Chart && ((Chart)this.getChart()).getView3D().isEnabled() && ((Chart)this.getChart()).getScaleInfo().depthDirection < 0;
  }

  /**
   * The side of the plot the axis is on (DockArea), the dock of its title: a change of the title
   * asks the chart to measure that side again (Title.invalidateLayout).
   */
  private int getSide()
  {
    return this.isUpright() ? (this.isFarSide() ? DockArea.Underlying.Right : DockArea.Underlying.Left) : (this.isFarSide() ? DockArea.Underlying.Top : DockArea.Underlying.Bottom);
  }

  /**
   * True when the axis runs across the plot, so its custom grid lines stand upright and
   * CustomGridLine turns their text (900) and places it across the line.
   */
  public boolean isMirrored(ChartElement element)
  {
    return !this.isUpright();
  }

  ///#endregion

  ///#region Label walk

  /**
   * Starts a walk over the labels: value labels one per step, category labels one per step too
   * (labelValue units unless set), or one per labelValue units when the walk asks for all (the
   * data grid's headers, the legend's points).
   */
  public void beginLabels(BeginLabelsArgs args)
  {
    this.cursorIndex = this.firstLabel;
    this.cursorValue = this.isContinuous() ? this.firstStepValue() : Math.ceil(this.scaleMin) + this.firstLabel;
    // A date scale walks the steps of its DateTimeScale: month ends, half months, weeks, years.
    this.dateSteps = this.isContinuous() && this.logBase == 0 && this.getEffectiveFormat().isDateTimeType() ? this.createCompactionSolver(null, null) : null;
    if (this.dateSteps != null)
      this.cursorValue = this.scaleMin + this.dateSteps.startSteps(new CompactionSolver.StartArgs(this.scaleMin, this.scaleMin, this.getAbsoluteStep(), false));
    // A step of a day or less starts on the multiple of the step at or before the minimum
    // (DateTimeScale.startSteps); one before it is no label of the axis, the walk takes the next.
    if (this.dateSteps != null && this.cursorValue < this.scaleMin)
      this.cursorValue += this.dateSteps.nextStep(new CompactionSolver.NextArgs(this.cursorValue, this.scaleMax, true, false, 0));
    // A log scale a decade a step walks the steps of its LinearAxisScale from its first decade:
    // 1, 2 .. 9, 10, 20 .. (the scale's step starts at the decade's value). Adding the decade's
    // value reaches the next decade for a whole base alone; another base walks decade by decade.
    this.logSteps = this.isContinuous() && this.logBase != 0 && this.logBase == Math.rint(this.logBase) && Math.round(this.getAbsoluteStep()) <= 1 ? this.createCompactionSolver(null, null) : null;
    if (this.logSteps != null)
      this.logSteps.startSteps(new CompactionSolver.StartArgs(this.cursorValue, this.cursorValue, this.cursorValue, false));
    // Style ShowEnds labels the minimum before a first step above it; the walk goes on at that step.
    // Compared as the axis reads them: a log minimum of 0 is the value 1 (LinearAxisScale.adjustRange).
    this.cursorResume = Double.NaN;
    if ((this.style & AxisStyles.Underlying.ShowEnds) != 0 && this.isContinuous() && this.toLogValue(this.cursorValue) > this.toLogValue(this.scaleMin) + this.getAbsoluteStep() * 1e-9)
    {
      this.cursorResume = this.cursorValue;
      this.cursorValue = this.scaleMin;
    }
  }

  private double firstStepValue()
  {
    double s = this.getAbsoluteStep();
    if (this.logBase != 0)
      return this.fromLogValue(Math.ceil(this.toLogValue(this.scaleMin) - 1e-9));
    // Without style AutoFirstLabel the labels start at the minimum (LinearAxisScale.startSteps).
    if (s <= 0 || (this.style & AxisStyles.Underlying.AutoFirstLabel) == 0)
      return this.scaleMin;
    // Adding 0.0 turns the -0.0 that ceil gives just below zero into 0.0, so no "-0" label shows.
    return Math.ceil(this.scaleMin / s - 1e-9) * s + 0.0;
  }

  /**
   * Gives the next label; false after the last one.
   */
  public boolean nextLabel(NextLabelArgs args)
  {
    double s = this.getAbsoluteStep();
    if (this.cursorValue > this.scaleMax + Math.abs(s) * 1e-9 || s <= 0)
      return false;
    double value = this.cursorValue;
    args.index = this.cursorIndex;
    // An end labelled by ShowEnds is no step of the scale. A log scale's step has a label where its
    // LinearAxisScale shows one (at the decades, at every step with style ShowIntermediateLogLabels);
    // the others keep their grid line and tick, without text (but the maximum under ShowEnds).
    boolean end = !Double.isNaN(this.cursorResume);
    CompactionSolver.NextArgs logStep = this.logSteps != null && !end ? new CompactionSolver.NextArgs(value, this.scaleMax, true, false, 0) : null;
    double logDistance = logStep != null ? this.logSteps.nextStep(logStep) : 0;
    boolean labelled = logStep == null || logStep.showLabel || (this.style & AxisStyles.Underlying.ShowEnds) != 0 && value >= this.scaleMax - Math.abs(s) * 1e-9;
    // The axis' own walks (no painter: its labels and their room) name a pareto's slots by the
    // points they show; the data grid's and the legend's walk the points themselves.
    double point = args.context == null && this.getChart() instanceof Chart ? SeriesPainter.slotPoint((Chart)this.getChart(), this, value) : value;
    args.text = !labelled ? "" : this.dateSteps != null ? ((DateTimeScale)this.dateSteps).formatValue(value, this.getEffectiveFormat()) : this.formatLabel(point, this.cursorIndex);
    // With Notify set, the GetAxisLabel event may change the text of each label.
    if (labelled && this.notify && this.getChart() instanceof Chart)
    {
      AxisTextEventArgs e = new AxisTextEventArgs(this, args.text);
      ((Chart)this.getChart()).onGetAxisLabel(e);
      args.text = e.getText();
    }
    args.style = new LabelStyle(this.getFont(), this.getTextColor());
    args.value = value;
    // A point listed for a gallery that colours its points (the data grid's header) takes its
    // point's colour, as a series' label takes its series' (SeriesData).
    if (args.context != null && this.listsPoints())
      args.context.setSeriesPoint(0, (int)Math.round(value) - 1, true);
    if (end)
    {
      this.cursorValue = this.cursorResume;
      this.cursorResume = Double.NaN;
    }
    else if (logStep != null)
      this.cursorValue = value + logDistance;
    else if (this.logBase != 0)
      this.cursorValue = this.fromLogValue(this.toLogValue(value) + Math.max(1, Math.round(s)));
    else if (this.customSteps != null && this.customSteps.length != 0 && this.isContinuous())
      this.cursorValue = value + Math.max(this.customSteps[(this.cursorIndex - this.firstLabel) % this.customSteps.length], s * 1e-3);
    else if (this.dateSteps != null)
      this.cursorValue = value + this.dateSteps.nextStep(new CompactionSolver.NextArgs(value, this.scaleMax, true, false, 0));
    else
      this.cursorValue = value + (this.isContinuous() || !args.all ? s : this.labelValue);
    // ShowEnds labels the maximum after a last step below it, and the walk ends there.
    if ((this.style & AxisStyles.Underlying.ShowEnds) != 0 && this.isContinuous() && value < this.scaleMax - s * 1e-9 && this.cursorValue > this.scaleMax + s * 1e-9)
    {
      this.cursorValue = this.scaleMax;
      this.cursorResume = Double.POSITIVE_INFINITY;
    }
    this.cursorIndex++;
    return true;
  }

  public void endLabels(SeriesPainter context)
  {
    this.cursorIndex = 0;
  }

  /**
   * The axis scale is cut nowhere: AxisStyles has no scale-break bit (0x1000 is AutoScale, in the
   * default style), and the axis keeps no breaks.
   */
  public boolean hasScaleBreak(SeriesPainter context)
  {
    return false;
  }

  /**
   * The text of the label at value: a category label from the labels collection, else the value
   * in the label format.
   */
  public String formatLabel(double value, int labelIndex)
  {
    if (!this.isContinuous())
    {
      int point = (int)Math.round(value) - 1;
      // The X axis' numbers scroll with a full real-time buffer when its points were added with
      // EndAddData(true, ...): by the points scrolled out (RealTimeSettings' label offset). Labels
      // written in the adds lie in the buffer beside the values (LabelCollection read-only: mapped
      // as the data), others scroll as the numbers do.
      int scrolled = this instanceof AxisX && this.getChart() instanceof Chart ? ((Chart)this.getChart()).getData().getLastIndex() : 0;
      if (!this.labels.isReadOnly())
      {
        point += scrolled;
        scrolled = 0;
      }
      // A key label, when the point has one, shows on the axis in place of the label.
      String text = point >= 0 && point < this.keyLabels.getCount() ? this.keyLabels.getLabel(point) : null;
      // Those in the buffer are looked for where it keeps them (the point's place in the data).
      int kept = this.labels.isReadOnly() && point >= 0 && this.getChart() instanceof Chart ? ((Chart)this.getChart()).getData().getPointIndex(point) : point;
      if (text == null)
        text = point >= 0 && kept < this.labels.getCount() && !this.ignoresLabels() ? this.labels.getLabel(point) : null;
      return text != null ? text : Integer.toString(point + scrolled + 1);
    }
    return this.getEffectiveFormat().format(value / this.scaleUnit);
  }

  /**
   * The size of the widest label.
   */
  public Size measureLabels(MeasureLabelsArgs args)
  {
    Size size = this.measureLabel(args.graphics, args.font, true);
    args.numeric = this.isContinuous();
    return size;
  }

  public Size measureLabel(GraphicsContext graphics, Font font, boolean all)
  {
    int width = 0;
    int height = 0;
    BeginLabelsArgs begin = new BeginLabelsArgs(null, false, false, false);
    this.beginLabels(begin);
    NextLabelArgs next = new NextLabelArgs(null, false, null, null, null, 0);
    int count = 0;
    while (this.nextLabel(next) && (all || count == 0) && count < 1000)
    {
      TextSize ts = this.measureText(graphics, next.text, font);
      width = Math.max(width, (int)Math.ceil(ts.getWidth()));
      height = Math.max(height, (int)Math.ceil(ts.getHeight()));
      count++;
    }
    this.endLabels(null);
    // The layout measures before the axis has its length, so the step it walks by may still skip
    // the top of a value scale (1, 100 of a log scale to 1000), or a minimum set off that step
    // (-200 walked by 300 from 0): the labels of both ends are measured too.
    if (all && this.isContinuous())
    {
      TextSize ts = graphics.measureText(this.formatLabel(this.scaleMax, 0), font);
      width = Math.max(width, (int)Math.ceil(ts.getWidth()));
      ts = graphics.measureText(this.formatLabel(this.scaleMin, 0), font);
      width = Math.max(width, (int)Math.ceil(ts.getWidth()));
    }
    // The scale of a category axis may not be taken yet when the layout measures it: its label
    // texts are measured as well.
    for (int i = 0; all && !this.vertical && !this.ignoresLabels() && i < this.labels.getCount() && i < 1000; i++)
    {
      TextSize ts = this.measureText(graphics, this.labels.getLabel(i) != null ? this.labels.getLabel(i) : "", font);
      width = Math.max(width, (int)Math.ceil(ts.getWidth()));
      height = Math.max(height, (int)Math.ceil(ts.getHeight()));
    }
    return new Size(width, height);
  }

  /**
   * The room the axis takes beside the plot: tick marks plus the widest label across the axis.
   */
  public int measureExtent(ChartElement element, GraphicsContext graphics)
  {
    if (!this.visible || (this.style & 0x40) != 0)
      return 0;
    Size size = this.measureLabel(graphics, this.getFont(), true);
    int extent = this.labelRoom(size, element) + 6 + this.separation;
    if (this.hasTitleText())
      extent += (int)Math.ceil(graphics.measureText(this.title.getText(), this.getTitleFont()).getHeight()) + 4;
    return extent + (this.showsScrollBar() ? 10 : 0);
  }

  /**
   * The room the labels take across the axis: the width beside a vertical axis, else the height,
   * of a label turned by the label angle when there is one.
   */
  private int labelDepth(Size size)
  {
    double angle = Math.toRadians(this.turnAngle());
    if (this.isUpright())
      return (int)Math.ceil(Math.abs(size.getWidth() * Math.cos(angle)) + Math.abs(size.getHeight() * Math.sin(angle)));
    return (int)Math.ceil(Math.abs(size.getWidth() * Math.sin(angle)) + Math.abs(size.getHeight() * Math.cos(angle)));
  }

  /**
   * The room the labels take across the axis (labelDepth), a second row when they are staggered,
   * none with style HideText (the Show Labels command off), which keeps the ticks alone; at most
   * MaxSizePercentage of the room beside the plot across the axis (0: no cap), as the data grid
   * keeps to its dock. Labels deeper than that are cut (paint).
   */
  private int labelRoom(Size size, ChartElement element)
  {
    if (!this.showsText())
      return 0;
    int room = this.labelDepth(size) + (this.inTwoRows() ? size.getHeight() : 0);
    // The room beside the plot is known once the layout has placed the plot (none on its first pass).
    int available = element != null ? (this.isUpright() ? element.labels.getWidth() : element.labels.getHeight()) : 0;
    if (this.maxSizePercentage != 0 && available > 0)
      room = Math.min(room, available * this.maxSizePercentage / 100);
    return room;
  }

  /**
   * The length along a label of width by height that fits the room the labels keep to across
   * the axis (labelRoom), beside its height: the whole width when it fits.
   */
  private int fitLength(int room, int width, int height)
  {
    double angle = Math.toRadians(this.turnAngle());
    double along = Math.abs(this.isUpright() ? Math.cos(angle) : Math.sin(angle)), aside = Math.abs(this.isUpright() ? Math.sin(angle) : Math.cos(angle));
    return this.labelDepth(new Size(width, height)) > room && along > 0 ? Math.min(width, (int)((room - height * aside) / along)) : width;
  }

  /**
   * The size of a label's text, its lines LineSpacing apart: lineGap between each two, as the
   * legend box spaces its lines.
   */
  private TextSize measureText(GraphicsContext graphics, String text, Font font)
  {
    TextSize ts = graphics.measureText(text, font);
    int gap = text != null ? this.lineGap(graphics, font) * (text.split("\n", -1).length - 1) : 0;
    return gap != 0 ? new TextSize(ts.getWidth(), ts.getHeight() + gap) : ts;
  }

  /** The room LineSpacing adds between two lines of a label: the line height times LineSpacing - 1. */
  private int lineGap(GraphicsContext graphics, Font font)
  {
    return (int)((int)graphics.measureString(font) * (this.lineSpacing - 1));
  }

  /**
   * Draws a label from its corner at, turned by angle about it. A label cut by the room (fitLength)
   * is drawn in width, unwrapped and trimmed as LabelTrimming says; the lines of a label stand
   * lineGap apart.
   */
  private void drawLabel(GraphicsContext graphics, String text, Font font, Brush brush, com.belnevo.sfxnet.internal.FloatPoint at, TextFormat format, int angle, int width, boolean cut)
  {
    int gap = this.lineGap(graphics, font);
    if (text == null || !cut && (gap == 0 || text.indexOf('\n') < 0))
    {
      if (angle == 0)
        graphics.drawText(text, font, brush, at.getX(), at.getY(), format);
      else
        graphics.drawText(text, font, brush, at, format, angle);
      return;
    }
    TextFormat trimmed = format.copy();
    trimmed.setFormatFlags(trimmed.getFormatFlags() | 0x1000);
    trimmed.setTrimming(this.labelTrimming);
    // A label cut short of its box by a word or an ellipsis keeps the end that stands at its tick
    // there (one below or above the plot, its middle); one cut at the box's edge fills the box.
    if (cut && this.labelTrimming >= 2)
      trimmed.setAlignment(angle == 0 && !this.isUpright() ? 1 : this.isFarSide() == (this.isUpright() || angle < 0) ? 0 : 2);
    float height = graphics.measureString(font);
    String[] lines = text.split("\n", -1);
    for (int i = 0; i < lines.length; i++)
      graphics.drawText(lines[i], font, brush, new com.belnevo.sfxnet.internal.FloatRectangle(at.getX(), at.getY() + i * (height + gap), width, height), trimmed, angle, at);
  }

  private boolean showsText()
  {
    return (this.style & AxisStyles.Underlying.HideText) == 0;
  }

  /** Style IgnoreLabels: the axis shows what it shows with no labels. */
  private boolean ignoresLabels()
  {
    return (this.style & AxisStyles.Underlying.IgnoreLabels) != 0;
  }

  /** Labels along the axis in two rows: Staggered, or the stagger AutoLabelLayout chose. */
  private boolean inTwoRows()
  {
    return (this.isStaggered() || this.autoLayout == 1) && !this.isUpright();
  }

  /** The angle the labels are turned by: LabelAngle, or 90 when AutoLabelLayout turned them. */
  private int turnAngle()
  {
    return this.autoLayout == 2 ? 90 : this.labelAngle;
  }

  /**
   * The layout that style AutoLabelLayout (in the default style) gives the labels along the axis
   * when they would run into each other: 1 staggered in two rows, 2 turned up when two rows
   * still overlap; 0 when they fit or are laid out by hand (Staggered, LabelAngle).
   */
  private int autoLabelLayout(GraphicsContext graphics, Font font)
  {
    if ((this.style & AxisStyles.Underlying.AutoLabelLayout) == 0 || !this.showsText() || this.isStaggered() || this.labelAngle != 0 || this.isUpright())
      return 0;
    // The centres and widths of the last three labels: a label reaching the one before it is
    // staggered, one reaching the label two before it (its own row) is turned.
    int[] at = new int[3];
    int[] width = new int[3];
    int layout = 0;
    this.beginLabels(new BeginLabelsArgs(null, false, false, false));
    NextLabelArgs next = new NextLabelArgs(null, false, null, null, null, 0);
    for (int count = 0; this.nextLabel(next) && count < 1000; count++)
    {
      System.arraycopy(at, 1, at, 0, 2);
      System.arraycopy(width, 1, width, 0, 2);
      at[2] = this.valueToPixel(next.value);
      width[2] = (int)Math.ceil(graphics.measureText(next.text, font).getWidth());
      if (count >= 1 && (width[1] + width[2]) / 2 >= Math.abs(at[2] - at[1]))
        layout = Math.max(layout, 1);
      if (count >= 2 && (width[0] + width[2]) / 2 >= Math.abs(at[2] - at[0]))
        layout = 2;
    }
    this.endLabels(null);
    return layout;
  }

  private boolean hasTitleText()
  {
    return this.title != null && this.title.getText() != null && this.title.getText().length() != 0;
  }

  private Font getTitleFont()
  {
    // Bound to the chart, the title gives the chart's font and colour where it has none of its own:
    // the axis paints it in its own font and in the colour of its labels.
    return this.title.isFontSet() ? this.title.getFont() : this.getFont();
  }

  /**
   * Under the major grid lines: fills every other band between major steps in the interlaced
   * colour, and draws the minor grid lines (when the axis has them) at each minor step.
   */
  private void paintGridFill(SeriesPainter painter, GraphicsContext graphics, RectInsets plot, Grids grids)
  {
    Color bandColor = grids.getInterlacedColor().copy();
    Brush band = grids.isInterlaced() && !bandColor.isEmpty() ? new SolidBrush(bandColor) : null;
    GridLine minor = grids.hasMinorLines() ? grids.getMinorLines() : null;
    LineBuilder minorPen = minor != null && minor.isVisible() ? minor.createPen(Color.Empty.copy()) : null;
    double minorStep = this.getMinorStep();
    if (band == null && (minorPen == null || minorStep <= 0))
      return;
    this.beginLabels(new BeginLabelsArgs(null, false, false, false));
    NextLabelArgs next = new NextLabelArgs(null, false, null, null, null, 0);
    double previous = Double.NaN;
    for (int count = 0; this.nextLabel(next) && count < 1000; count++)
    {
      if (!Double.isNaN(previous))
      {
        int a = this.valueToPixel(previous);
        int b = this.valueToPixel(next.value);
        if (band != null && (count & 1) == 1)
        {
          if (this.isUpright())
            graphics.fillRect(band, plot.left, Math.min(a, b), plot.right - plot.left, Math.abs(b - a));
          else
            graphics.fillRect(band, Math.min(a, b), plot.top, Math.abs(b - a), plot.bottom - plot.top);
        }
        // On a log scale the minor step, as the step, is in powers of the base (nextLabel).
        for (double v = this.toLogValue(previous) + minorStep; minorPen != null && minorStep > 0 && v < this.toLogValue(next.value) - minorStep / 2; v += minorStep)
        {
          int p = this.valueToPixel(this.fromLogValue(v));
          if (this.isUpright())
            this.drawGrid(painter, () -> graphics.drawLine(minorPen, plot.left, p, plot.right, p));
          else
            this.drawGrid(painter, () -> graphics.drawLine(minorPen, p, plot.top, p, plot.bottom));
        }
      }
      previous = next.value;
    }
    this.endLabels(null);
  }

  /**
   * Draws the title beyond the labels, placed along the axis by its Alignment (centred by default,
   * near at the start of its text); a vertical axis reads it upwards.
   */
  private void paintTitle(GraphicsContext graphics, ChartElement element, Font labelFont, Brush textBrush, TextFormat format, boolean mirrored)
  {
    Size labels = this.measureLabel(graphics, labelFont, true);
    Font font = this.getTitleFont();
    TextSize ts = graphics.measureText(this.title.getText(), font);
    int tw = (int)Math.ceil(ts.getWidth());
    int th = (int)Math.ceil(ts.getHeight());
    Brush brush = this.title.isTextColorSet() ? new SolidBrush(this.title.getTextColor().copy()) : textBrush;
    int middle = (this.pixelStart + this.pixelEnd) / 2;
    if (this.title.getAlignment() != 1)
      middle = (this.title.getAlignment() == 0) != this.isUpright() ? Math.min(this.pixelStart, this.pixelEnd) + tw / 2 : Math.max(this.pixelStart, this.pixelEnd) - tw / 2;
    // Beyond the labels' room, as measureExtent gives it.
    int gap = 6 + this.labelRoom(labels, element) + 4;
    int at = mirrored ? this.crossPixel + gap : this.crossPixel - gap - th;
    if (this.isUpright())
      graphics.drawText(this.title.getText(), font, brush, new com.belnevo.sfxnet.internal.FloatPoint(at, middle + tw / 2), format, -90);
    else
      graphics.drawText(this.title.getText(), font, brush, middle - tw / 2, mirrored ? this.crossPixel - gap - th : this.crossPixel + gap, format);
  }

  /**
   * Places the axis along one side of the plot given by element.markers.
   */
  public void layoutAxis(ChartElement element, GraphicsContext graphics, int orientation, int defaultOrientation, int insetStart, int insetEnd)
  {
    RectInsets plot = element.markers;
    boolean far = this.isFarSide();
    // Its title follows the axis to the side it is on now.
    if (this.title != null)
      this.title.setDock(this.getSide());
    if (this.isUpright())
      this.setPixelRange(plot.bottom - insetStart, plot.top + insetEnd, far ? plot.right + this.offset : plot.left - this.offset);
    else
      this.setPixelRange(plot.left + insetStart, plot.right - insetEnd, far ? plot.top - this.offset : plot.bottom + this.offset);
    this.labelLength = 0;
    this.refreshRangeForLayout();
    // A label turned by the angle takes |w sin| + |h cos| along an upright axis, from its tick
    // (paint): while the labels of the scale are longer, the step is taken again for their length.
    double angle = Math.toRadians(this.turnAngle());
    while (graphics != null && this.isUpright() && angle != 0 && this.showsText())
    {
      Size size = this.measureLabel(graphics, this.getFont(), true);
      int length = (int)Math.ceil(Math.abs(size.getWidth() * Math.sin(angle)) + Math.abs(size.getHeight() * Math.cos(angle)));
      if (length <= this.labelLength)
        break;
      this.labelLength = length;
      this.refreshRangeForLayout();
    }
    // Labels that run into each other at the length of a sized plot, or fit again, take other
    // room: the margins are measured again in the layout's next pass (ScaleInfo.applyBounds).
    boolean sized = graphics != null && plot.right > plot.left && plot.bottom > plot.top;
    int layout = sized ? this.autoLabelLayout(graphics, this.getFont()) : this.autoLayout;
    // Turned labels reach past the plot's end less than centred ones, so the wider plot they leave
    // may take two rows again, which narrow it back: turned labels stay turned until one row fits,
    // while the chart keeps the width they were turned at (a resized chart lays them out afresh).
    int width = this.getChart() instanceof Chart ? ((Chart)this.getChart()).getWidth() : 0;
    if (layout == 1 && this.autoLayout == 2 && width == this.layoutWidth)
      layout = 2;
    if (layout != this.autoLayout)
    {
      this.autoLayout = layout;
      this.layoutWidth = width;
      this.invalidate(this.isFarSide() ? 2 : 8);
    }
    // So do labels that reach past an end of the plot by another length (paintGrid reports it).
    RectInsets ends = sized ? this.measureOverhang(graphics, plot, this.labelRoom(this.measureLabel(graphics, this.getFont(), true), element)) : this.overhang;
    if (!ends.equals(this.overhang))
    {
      // The sides the old overhang reached are measured again too: an axis that ran the other
      // way (the chart was horizontal) leaves its left and right room, or its top and bottom.
      RectInsets old = this.overhang;
      this.overhang = ends;
      this.invalidate((this.isUpright() ? 2 | 8 : 1 | 4) | (old.left + old.right > 0 ? 1 | 4 : 0) | (old.top + old.bottom > 0 ? 2 | 8 : 0));
    }
    // And so does a scale whose labels take other room beside the plot than the margins hold (a
    // value set on a painted chart takes the axis from 0..15 to 0..50000).
    if (sized && this.measureExtent(element, graphics) != this.extent)
      this.invalidate(this.isUpright() ? 1 | 4 : 2 | 8);
  }

  /**
   * How far the labels, each centred on its value, reach past the ends of the plot: half a label
   * (its height beside an upright axis) less its distance to that end, e.g. 7000 on the right end
   * of an X axis 0..7000. A turned label reaches by its turned length (the length the room
   * across the axis leaves it: fitLength) to one side of its tick:
   * below it beside an upright axis, left of it below the plot, right of it above the plot (the
   * other way turned down); the other side of a label turned along the axis stays within the plot's padding.
   */
  private RectInsets measureOverhang(GraphicsContext graphics, RectInsets plot, int room)
  {
    RectInsets ends = new RectInsets();
    if (!this.visible || (this.style & 0x40) != 0 || !this.showsText())
      return ends;
    double angle = Math.toRadians(this.turnAngle());
    boolean far = this.isFarSide(), down = angle < 0;
    this.beginLabels(new BeginLabelsArgs(null, false, false, false));
    NextLabelArgs next = new NextLabelArgs(null, false, null, null, null, 0);
    for (int count = 0; this.nextLabel(next) && count < 1000; count++)
    {
      int p = this.valueToPixel(next.value);
      TextSize ts = this.measureText(graphics, next.text, this.getFont());
      double w = Math.min(ts.getWidth(), this.fitLength(room, (int)Math.ceil(ts.getWidth()), (int)Math.ceil(ts.getHeight()))), h = ts.getHeight();
      int half = (int)Math.ceil(this.isUpright() ? h * Math.cos(angle) / 2 : angle != 0 ? 0 : w / 2);
      int reach = (int)Math.ceil(this.isUpright() ? h * Math.cos(angle) / 2 + w * Math.abs(Math.sin(angle)) : angle != 0 ? h * Math.abs(Math.sin(angle)) / 2 + w * Math.cos(angle) : w / 2);
      if (this.isUpright())
        ends.setEdges(0, Math.max(ends.top, (down ? reach : half) - (p - plot.top)), 0, Math.max(ends.bottom, (down ? half : reach) - (plot.bottom - p)));
      else
        ends.setEdges(Math.max(ends.left, (far != down ? half : reach) - (p - plot.left)), 0, Math.max(ends.right, (far != down ? reach : half) - (plot.right - p)), 0);
    }
    this.endLabels(null);
    return ends;
  }

  ///#endregion

  ///#region Painting

  /**
   * Adds the room this axis takes beside the plot to args.buffer, whose sides (x left, y top,
   * width right, height bottom) are the margins the plot needs. The axis itself is painted with
   * the plot (paint).
   */
  public void paintGrid(AxisDrawArgs args)
  {
    if (args.layout == null)
      return;
    int extent = this.extent = this.measureExtent(args.chart, args.layout);
    ObjectState room = args.buffer;
    boolean far = this.isFarSide();
    // Beyond the axes before it on its side (in its pane, or the X axes), their room kept.
    AxisCollection axes = this.getPane() != null ? this.getPane().getAxes() : this.getChart() instanceof Chart ? ((Chart)this.getChart()).getAxesX() : null;
    this.offset = 0;
    for (com.belnevo.sfxnet.internal.Iterator2 e = axes != null ? axes.getEnumerator() : null; e != null && e.moveNext() && e.getCurrent() != this; )
      this.offset += ((Axis)e.getCurrent()).isFarSide() == far ? ((Axis)e.getCurrent()).extent : 0;
    extent += this.offset;
    if (this.isUpright() && far)
      room.setWidth(Math.max(room.getWidth(), extent));
    else if (this.isUpright())
      room.setX(Math.max(room.getX(), extent));
    else if (far)
      room.setY(Math.max(room.getY(), extent));
    else
      room.setHeight(Math.max(room.getHeight(), extent));
    // The labels at the ends reach past the plot by overhang (layoutAxis measures it).
    room.setBounds(Math.max(room.getX(), this.overhang.left), Math.max(room.getY(), this.overhang.top), Math.max(room.getWidth(), this.overhang.right), Math.max(room.getHeight(), this.overhang.bottom));
    // The text of custom grid lines set outside the plot takes its room on the sides being laid out (args.count).
    if (this.hasCustomGridLines())
      this.customGridLines.measureLabels(new CustomGridLineCollection.LineDrawParams(args.chart, this, args.count, room, args.layout));
  }

  /**
   * Paints the axis line, the major grid lines and the labels. The plot area is element.markers.
   */
  public void paint(SeriesPainter painter, ChartElement element)
  {
    GraphicsContext graphics = painter.graphics;
    // A hidden axis (or style Hide) takes no room and draws nothing.
    if (!this.visible || (this.style & 0x40) != 0)
      return;
    RectInsets plot = element != null ? element.markers : null;
    Font labelFont = this.getFont();
    Brush axisBrush = new SolidBrush(this.getTextColor().copy());
    TextFormat format = new TextFormat();
    GridLine major = this.getGrids().getMajorLines();
    LineBuilder axisPen = major != null && major.isVisible() ? major.createPen(Color.Empty.copy()) : null;
    // The major tick mark takes 4 px on each side its TickMark gives (1 outside the plot, 2 inside, 3 both, 0 none).
    int outside = major != null && (major.getTickMark() & 1) != 0 ? 4 : 0, inside = major != null && (major.getTickMark() & 2) != 0 ? 4 : 0;
    // A minor tick mark (of the minor lines, when the axis has them) takes half that at each minor step.
    int minorTick = this.getGrids().hasMinorLines() ? this.getGrids().getMinorLines().getTickMark() : 0;
    double minorStep = this.getMinorStep(), previous = Double.NaN;
    // The axis line takes its own colour, black when it has none.
    Color lineColor = this.axisLine.getColor().copy();
    LineBuilder linePen = this.axisLine.createPen(lineColor.isEmpty() ? Color.getBlack().copy() : lineColor);
    boolean mirrored = this.isFarSide();
    // In 3D the axis runs along the front of the box and the grid lies on its back wall (ScaleInfo).
    boolean deep = plot != null && element.labelGap > 0;
    int back = deep ? element.strokeWidth : 0;
    int front = deep && element.strokeWidth == 0 ? element.labelGap : 0;
    // The axis' place beside the plot is on the side it shows at; seen from behind the box stands
    // it at the mirror of that place.
    int wall = plot != null && this.isSeenFromBehind() ? plot.left + plot.right - this.crossPixel : this.crossPixel;
    Point2 start = this.isUpright() ? project(element, wall, this.pixelStart, front) : project(element, this.pixelStart, this.crossPixel, front);
    Point2 end = this.isUpright() ? project(element, wall, this.pixelEnd, front) : project(element, this.pixelEnd, this.crossPixel, front);
    graphics.drawLine(linePen, start.getX(), start.getY(), end.getX(), end.getY());
    int room = this.labelRoom(this.measureLabel(graphics, labelFont, true), element);
    BeginLabelsArgs begin = new BeginLabelsArgs(null, false, false, false);
    this.beginLabels(begin);
    NextLabelArgs next = new NextLabelArgs(null, false, null, null, null, 0);
    int count = 0;
    boolean text = this.showsText();
    // Turned labels side by side stand apart when the slot across their slant holds the font's size:
    // a category axis shows those that still run into each other every few labels.
    int every = !this.isContinuous() && !this.isUpright() && this.turnAngle() != 0 ? (int)Math.max(1, Math.ceil(labelFont.getSize() / Math.abs(Math.sin(Math.toRadians(this.turnAngle()))) * (this.scaleMax - this.scaleMin) / (this.getAbsoluteStep() * Math.max(Math.abs(this.pixelEnd - this.pixelStart), 1)))) : 1;
    // Within a section the grid lines and labels take the section's grid line and text colour
    // (AxisSectionCollection.seek, from this state of the axis' own pen and colour).
    TickLabelState state = new TickLabelState();
    state.font = labelFont;
    state.pen = axisPen;
    state.visible = axisPen != null;
    state.labelRef = new RichTextLayout(this.getTextColor().copy(), 0, 0);
    state.tickMarkType = major != null ? major.getTickMark() : 0;
    if (this.hasSections())
      this.sections.setReversed(false);
    while (this.nextLabel(next) && count++ < 1000)
    {
      if (this.hasSections())
        this.sections.seek(new AxisSectionCollection.SeekArgs(painter, this, true, next.value, state));
      // A section's FontStyle sets the font of the labels within it (state.font), its major tick mark their ticks.
      Font font = state.font;
      outside = (state.tickMarkType & 1) != 0 ? 4 : 0;
      inside = (state.tickMarkType & 2) != 0 ? 4 : 0;
      LineBuilder gridPen = state.visible ? state.pen : null;
      Brush textBrush = this.hasSections() ? new SolidBrush(state.labelRef.getColor()) : axisBrush;
      int p = this.valueToPixel(next.value);
      if (!text || (count - 1) % every != 0)
        next.text = "";
      // As the minor grid lines (paintGridFill), from one label to the next.
      for (double v = this.toLogValue(previous) + minorStep; minorTick != 0 && minorStep > 0 && v < this.toLogValue(next.value) - minorStep / 2; v += minorStep)
      {
        int m = this.valueToPixel(this.fromLogValue(v)), out = (minorTick & 1) * 2, in = (minorTick & 2);
        Point2 at = this.isUpright() ? project(element, wall, m, front) : project(element, m, this.crossPixel, front);
        if (this.isUpright())
          graphics.drawLine(linePen, at.getX() - (mirrored ? in : out), at.getY(), at.getX() + (mirrored ? out : in), at.getY());
        else
          graphics.drawLine(linePen, at.getX(), at.getY() - (mirrored ? out : in), at.getX(), at.getY() + (mirrored ? in : out));
      }
      previous = next.value;
      TextSize ts = this.measureText(graphics, next.text, font);
      int tw = (int)Math.ceil(ts.getWidth());
      int th = (int)Math.ceil(ts.getHeight());
      int fit = this.fitLength(room, tw, th);
      boolean cut = fit < tw;
      tw = fit;
      if (this.isUpright())
      {
        int at = p;
        if (gridPen != null && plot != null && this.isContinuous())
          this.drawGrid(painter, () -> drawGridLine(graphics, gridPen, element, plot.left, at, plot.right, at, element.markerOffset, at, front, back));
        Point2 tick = project(element, wall, p, front);
        int cross = tick.getX();
        p = tick.getY();
        if (outside + inside != 0)
          graphics.drawLine(linePen, cross - (mirrored ? inside : outside), p, cross + (mirrored ? outside : inside), p);
        // Beside the plot the labels end at the axis and at the far side start there: LeftAligned
        // starts them at the outer edge of their room, FixRightAligned ends them there.
        if ((this.style & (mirrored ? AxisStyles.Underlying.FixRightAligned : AxisStyles.Underlying.LeftAligned)) != 0)
          cross += (mirrored ? 1 : -1) * (room - this.labelDepth(new Size(tw, th)));
        int x = mirrored ? cross + 6 : cross - 6 - tw;
        int turn = this.turnAngle();
        if (turn != 0)
        {
          // Turned by the angle, the end of the label level with the tick, its nearest corner 6 px off the axis.
          double angle = Math.toRadians(turn);
          float left = (float)(mirrored ? x + Math.max(0, -th * Math.sin(angle)) : cross - 6 - tw * Math.cos(angle) - Math.max(0, th * Math.sin(angle)));
          this.drawLabel(graphics, next.text, font, textBrush, new com.belnevo.sfxnet.internal.FloatPoint(left, (float)(p - th / 2.0 * Math.cos(angle) + tw * Math.sin(angle))), format, -turn, tw, cut);
        }
        else
          this.drawLabel(graphics, next.text, font, textBrush, new com.belnevo.sfxnet.internal.FloatPoint(x, p - th / 2), format, 0, tw, cut);
      }
      else
      {
        int at = p;
        if (gridPen != null && plot != null)
          for (ObjectState area : this.gridAreas(element))
            this.drawGrid(painter, () -> drawGridLine(graphics, gridPen, element, at, area.getTop(), at, area.getBottom(), at, area.getBottom(), front, back));
        Point2 tick = project(element, p, this.crossPixel, front);
        int cross = tick.getY();
        p = tick.getX();
        if (outside + inside != 0)
          graphics.drawLine(linePen, p, cross - (mirrored ? outside : inside), p, cross + (mirrored ? inside : outside));
        int row = this.inTwoRows() && (next.index & 1) != 0 ? th : 0;
        int y = mirrored ? cross - 6 - th - row : cross + 6 + row;
        int turn = this.turnAngle();
        if (turn != 0 && mirrored == turn > 0)
        {
          // Above the plot turned up by the angle (below it turned down), the start of the label at the tick.
          double angle = Math.toRadians(turn);
          this.drawLabel(graphics, next.text, font, textBrush, new com.belnevo.sfxnet.internal.FloatPoint((float)(p - th / 2.0 * Math.sin(angle)), (float)(mirrored ? y + th - th * Math.cos(angle) : y)), format, -turn, tw, cut);
        }
        else if (turn != 0)
        {
          // Turned up by the angle (above the plot turned down), the end of the label at the tick.
          double angle = Math.toRadians(turn);
          this.drawLabel(graphics, next.text, font, textBrush, new com.belnevo.sfxnet.internal.FloatPoint((float)(p - tw * Math.cos(angle) - th / 2.0 * Math.sin(angle)), (float)(y + tw * Math.sin(angle) + (mirrored ? th - th * Math.cos(angle) : 0))), format, -turn, tw, cut);
        }
        else
          this.drawLabel(graphics, next.text, font, textBrush, new com.belnevo.sfxnet.internal.FloatPoint(p - tw / 2, y), format, 0, tw, cut);
      }
    }
    if (this.hasSections())
    {
      this.sections.resetState(new AxisSectionCollection.ResetArgs(state));
      painter.objectTracker.setCurrentObject(null);
    }
    this.endLabels(null);
    if (this.hasTitleText())
      this.paintTitle(graphics, element, labelFont, axisBrush, format, mirrored);
    this.paintScrollBar(graphics, element);
  }

  /** A zoomed axis, or one its pixels per unit fit in part, shows a scroll bar with the chart's style ScrollBars, while it can scroll. */
  private boolean showsScrollBar()
  {
    return this.getScrollSize() > 0 && this.getChart() instanceof Chart && (((Chart)this.getChart()).getChartStyles() & ChartStyles.Underlying.ScrollBars) != 0;
  }

  /**
   * Paints the scroll bar along the axis in the outer 10 pixels of the room measureExtent gives
   * it, its thumb sized and placed from the scroll size and position (from the other end on an
   * inverted axis), as the data grid attaches and paints its bars; none while the axis shows none.
   */
  private void paintScrollBar(GraphicsContext graphics, ChartElement element)
  {
    if (!this.showsScrollBar())
    {
      this.scrollBar = null;
      return;
    }
    if (this.scrollBar == null)
      this.scrollBar = new EmbeddedScrollBar(this);
    int extent = this.measureExtent(element, graphics);
    int from = Math.min(this.pixelStart, this.pixelEnd);
    int length = Math.abs(this.pixelEnd - this.pixelStart);
    int at = this.isUpright() != this.isFarSide() ? this.crossPixel - extent + 1 : this.crossPixel + extent - 9;
    this.scrollBar.setPosition(this.inverted ? this.getScrollSize() - this.getScrollPosition() : this.getScrollPosition());
    this.scrollBar.setRange(length, (this.scaleMax - this.scaleMin) / (this.fullMax - this.fullMin), this.getScrollSize(), this.isUpright() ? 2 : 3);
    ObjectState track = this.isUpright() ? new ObjectState(at, from, 8, length) : new ObjectState(from, at, length, 8);
    this.scrollBar.paint(new EmbeddedScrollBar.PaintArgs(graphics, Color.getControlColor(), this.getTextColor(), track));
  }

  /**
   * The scroll bar moved: the axis scrolls as setScrollPosition does and the chart raises
   * UserScroll, as for the wheel.
   */
  public void onScroll(EmbeddedScrollBar scrollBar)
  {
    this.setScrollPosition(this.inverted ? this.getScrollSize() - scrollBar.getPosition() : scrollBar.getPosition());
    ((Chart)this.getChart()).onUserScroll(new AxisEventArgs(this));
  }

  /**
   * The point (x, y, z) of the 3D box on the screen; in 2D x and y unchanged.
   */
  private static Point2 project(ChartElement element, int x, int y, int z)
  {
    if (element == null || element.owner == null)
      return new Point2(x, y);
    return element.owner.getProjectedPoint(new ChartRenderer.OriginPoint(new Point3D(x, y, z)));
  }

  /**
   * Where the grid of this axis runs: the plot; with several panes (ScaleInfo keeps a segment a
   * pane) the X axis, which they share, runs over each shown pane, not over their titles and gaps.
   */
  private ObjectState[] gridAreas(ChartElement element)
  {
    if (element.segments == null || !(this instanceof AxisX) || !(this.getChart() instanceof Chart))
      return new ObjectState[] {RectInsets.toRectangle(element.markers)};
    PaneCollection panes = ((Chart)this.getChart()).getPanes();
    java.util.List<ObjectState> areas = new java.util.ArrayList<>();
    for (int i = 0; i < panes.getCount(); i++)
      if (panes.getItemPane(i).isVisible())
        areas.add(panes.getItemPane(i).getInnerBounds(element));
    return areas.toArray(new ObjectState[0]);
  }

  /**
   * Draws a grid line behind the series, or with style GridFront (0x20000) over them: the painter
   * draws it once the series are drawn (SeriesPainter.layout).
   */
  private void drawGrid(SeriesPainter painter, Runnable line)
  {
    if ((this.style & 0x20000) != 0)
      painter.frontGrid.add(line);
    else
      line.run();
  }

  /**
   * Draws a grid line from (x1, y1) to (x2, y2) on the back wall; in 3D it goes on from its end
   * at (x, y) over the side wall or the floor to the front of the box.
   */
  private static void drawGridLine(GraphicsContext graphics, LineBuilder pen, ChartElement element, int x1, int y1, int x2, int y2, int x, int y, int front, int back)
  {
    Point2 a = project(element, x1, y1, back);
    Point2 b = project(element, x2, y2, back);
    graphics.drawLine(pen, a.getX(), a.getY(), b.getX(), b.getY());
    if (front != back)
    {
      Point2 c = project(element, x, y, front);
      Point2 d = project(element, x, y, back);
      graphics.drawLine(pen, c.getX(), c.getY(), d.getX(), d.getY());
    }
  }

  /**
   * Paints the interlaced bands and minor grid lines, then the axis sections, behind the series.
   */
  public void paintSections(SeriesPainter painter)
  {
    if (painter.graphics != null && painter.plotInfo != null && this.visible && (this.style & 0x40) == 0)
      this.paintGridFill(painter, painter.graphics, painter.plotInfo.markers, this.getGrids());
    for (int i = 0; this.hasSections() && i < this.sections.getCount(); i++)
    {
      AxisSection section = this.sections.getItemAxisSection(i);
      section.paint(painter, this, i);
    }
  }

  /**
   * Hands the grid-line slots of this axis to the caller; returns the sides it draws on (bit 1
   * near, bit 2 far).
   */
  public int advanceGridLine(HitTestArgs args)
  {
    args.nextIndex = args.index + 1;
    return this.visible ? (this.isFarSide() ? 2 : 1) : 0;
  }

  /**
   * This axis when the point (offset, sign) hits its label band: the room measureExtent gives it
   * beside the plot, on the side it is drawn, along its length; a ScrollBarHit on its scroll bar
   * there; else null.
   */
  public ChartContext hitTestAxis(HitRequest request)
  {
    request.nextIndex = request.index + 1;
    // A gallery drawn without axes (pie, doughnut, pyramid ...) paints no labels to hit.
    if ((request.painter.ownerChart.getAllSeries().getGalleryFlags() & 0x1000L) == 0)
      return null;
    int extent = this.measureExtent(request.painter.element, request.painter.graphics);
    if (extent == 0)
      return null;
    if (this.scrollBar != null && this.scrollBar.getTrackBounds().contains(request.offset, request.sign))
      return new ScrollBarHit();
    boolean mirrored = this.isFarSide();
    int across = this.isUpright() ? request.offset : request.sign;
    int along = this.isUpright() ? request.sign : request.offset;
    // A vertical axis's labels lie left of it (right when mirrored); a horizontal one's below it
    // (above when mirrored).
    boolean before = this.isUpright() != mirrored;
    int from = before ? this.crossPixel - extent : this.crossPixel;
    if (across < from || across > from + extent)
      return null;
    if (along < Math.min(this.pixelStart, this.pixelEnd) || along > Math.max(this.pixelStart, this.pixelEnd))
      return null;
    return this;
  }

  ///#endregion

  ///#region Legend of axis labels

  public void beginItems(ScrollableAxis.BeginArgs args)
  {
    this.beginLabels(new BeginLabelsArgs(args.context, args.inverted, args.fullHeight, args.compressed));
    this.invertedItems = args.inverted ? new java.util.ArrayList<NextLabelArgs>() : null;
  }

  public boolean nextItem(ScrollableAxis.ItemArgs args)
  {
    NextLabelArgs next = new NextLabelArgs(args.context, args.major || this.listsPoints(), args.label, args.text, null, args.index);
    // Inverted, the first item walks the labels forward and the items are given from the last, as
    // the other sources of the legend walk theirs backward (a walk at its end adds none).
    if (this.invertedItems != null && this.invertedItems.isEmpty())
      for (NextLabelArgs label = next; this.nextLabel(label); label = new NextLabelArgs(args.context, next.all, null, null, null, 0))
        this.invertedItems.add(label);
    if (this.invertedItems != null ? this.invertedItems.isEmpty() : !this.nextLabel(next))
      return false;
    if (this.invertedItems != null)
      next = this.invertedItems.remove(this.invertedItems.size() - 1);
    args.text = next.text;
    args.label = next.title;
    args.index = next.index;
    // A point listed for a gallery that colours its points shows in its point's colour.
    if (this.listsPoints())
    {
      args.context.setSeriesPoint(0, (int)Math.round(next.value) - 1, true);
      args.context.refresh(false);
    }
    return true;
  }

  /**
   * As many entries as the label walk gives.
   */
  @Override
  public int getLineCount()
  {
    int count = 0;
    this.beginLabels(new BeginLabelsArgs(null, false, false, false));
    NextLabelArgs next = new NextLabelArgs(null, this.listsPoints(), null, null, null, 0);
    while (count < 1000 && this.nextLabel(next))
      count++;
    this.endLabels(null);
    return count;
  }

  public Image2 measure(ScrollableAxis.SizeArgs args)
  {
    return this.measureLabel(args.graphics, args.font != null ? args.font : this.getFont(), true);
  }

  /**
   * A legend entry of this axis is a point: it highlights that point in every series, as a point
   * listed by PointEditor.handleClick does.
   */
  public boolean hitTest(Chart chart, int index, ModeEventArgs args)
  {
    args.setEditor((ChartContainer)new SeriesFilter(chart, -1, index));
    return true;
  }

  /**
   * The main X axis lists the points where the series leave the legend to them (listsPoints).
   */
  @Override
  public boolean isVisibleInLegend()
  {
    return this.listsPoints();
  }

  /**
   * The chart colours by point (gallery flag 1, a pie or a pyramid, or multiple colours 0x10000),
   * which SeriesAttributesCollection.isAddable leaves the series out of the legend for.
   */
  private boolean listsPoints()
  {
    if (!(this.getChart() instanceof Chart) || ((Chart)this.getChart()).getAxisX() != this)
      return false;
    return ((Chart)this.getChart()).getAllSeries().getStore().colorsByPoint();
  }

  ///#endregion

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src)
  {
    super.copyFrom(src);
    Axis other = (Axis)src;
    this.index = other.index;
    this.position = other.position;
    this.style = other.style;
    this.visible = other.visible;
    this.autoScale = other.autoScale;
    this.autoScroll = other.autoScroll;
    this.forceZero = other.forceZero;
    this.inverted = other.inverted;
    this.notify = other.notify;
    this.min = other.min;
    this.max = other.max;
    this.step = other.step;
    this.minorStep = other.minorStep;
    this.logBase = other.logBase;
    this.scaleUnit = other.scaleUnit;
    this.pixelsPerUnit = other.pixelsPerUnit;
    this.customSteps = other.customSteps;
    this.font = other.font;
    this.labelAngle = other.labelAngle;
    this.labelTrimming = other.labelTrimming;
    this.lineSpacing = other.lineSpacing;
    this.separation = other.separation;
    this.firstLabel = other.firstLabel;
    this.maxSizePercentage = other.maxSizePercentage;
    this.labelValue = other.labelValue;
    this.labelsFormat = other.labelsFormat;
    this.valueFormat = other.valueFormat;
    this.labels = other.labels;
    this.keyLabels = other.keyLabels;
    this.title = other.title;
    this.axisLine = other.axisLine;
    this.sections = other.sections;
    this.customGridLines = other.customGridLines;
    return this;
  }

  /**
   * A range of values on an axis.
   */
  public static class ValueRange extends com.belnevo.sfxnet.System.Object
  {
    public double min;
    public double max;

    public ValueRange(double min, double max)
    {
      this.min = min;
      this.max = max;
    }
  }

  /**
   * A range of values and whether it is taken on the logarithmic scale.
   */
  public static class NormalizedRange
  {
    public double min;
    public double max;
    public boolean normalized;

    public NormalizedRange(double min, double max, boolean normalized)
    {
      this.min = min;
      this.max = max;
      this.normalized = normalized;
    }
  }

  public static class LabelCollections
  {
    public LabelCollection labels;
    public LabelCollection keyLabels;

    public LabelCollections(LabelCollection labels, LabelCollection keyLabels)
    {
      this.labels = labels;
      this.keyLabels = keyLabels;
    }
  }

  public static class AxisDrawArgs
  {
    public ChartElement chart;
    public GraphicsContext layout;
    public ObjectState buffer;
    public int count;

    public AxisDrawArgs(ChartElement chart, GraphicsContext layout, ObjectState buffer, int count)
    {
      this.chart = chart;
      this.layout = layout;
      this.buffer = buffer;
      this.count = count;
    }
  }

  public static class HitTestArgs
  {
    public SeriesPainter painter;
    public ObjectState[] destinations;
    public int index;
    public int offset;
    public AxisSection section;
    public int nextIndex;

    public HitTestArgs(SeriesPainter painter, ObjectState[] destinations, int index, int offset, AxisSection section)
    {
      this.painter = painter;
      this.destinations = destinations;
      this.index = index;
      this.offset = offset;
      this.section = section;
      this.nextIndex = index;
    }
  }

  /**
   * A hit on the scroll bar (HitType Scroll): a press there goes to the bar, which steps, pages
   * or drags its thumb until the release, as the data grid hands its bars the mouse.
   */
  private final class ScrollBarHit extends com.belnevo.sfxnet.System.Object implements ChartContext, ISelectionTarget
  {
    private final EmbeddedScrollBar bar = Axis.this.scrollBar;

    public int getKind()
    {
      return HitType.Underlying.Scroll;
    }

    public boolean containsPoint(int x, int y)
    {
      return true;
    }

    public int beginDrag(int x, int y)
    {
      this.bar.onMouseDown(x, y);
      return 0;
    }

    public void updateDrag(int x, int y)
    {
      this.bar.onMouseMove(x, y);
    }

    public void endDrag(int x, int y)
    {
      this.bar.onMouseUp();
    }
  }

  public static class HitRequest
  {
    public SeriesPainter painter;
    public int offset;
    public int sign;
    public ObjectState[] destinations;
    public int index;
    public boolean closestWins;
    public int nextIndex;

    public HitRequest(SeriesPainter painter, int offset, int sign, ObjectState[] destinations, int index, boolean closestWins)
    {
      this.painter = painter;
      this.offset = offset;
      this.sign = sign;
      this.destinations = destinations;
      this.index = index;
      this.closestWins = closestWins;
      this.nextIndex = index;
    }
  }

  public static class BeginLabelsArgs
  {
    public SeriesPainter context;
    public boolean inverted;
    public boolean fullHeight;
    public boolean compressed;

    public BeginLabelsArgs(SeriesPainter context, boolean inverted, boolean fullHeight, boolean compressed)
    {
      this.context = context;
      this.inverted = inverted;
      this.fullHeight = fullHeight;
      this.compressed = compressed;
    }
  }

  public static class NextLabelArgs
  {
    public SeriesPainter context;
    public boolean all;
    public String title;
    public String text;
    public LabelStyle style;
    public int index;
    public double value;

    public NextLabelArgs(SeriesPainter context, boolean all, String title, String text, LabelStyle style, int index)
    {
      this.context = context;
      this.all = all;
      this.title = title;
      this.text = text;
      this.style = style;
      this.index = index;
    }
  }

  public static class MeasureLabelsArgs
  {
    public GraphicsContext graphics;
    public Font font;
    public boolean numeric;
    public Size titleSize;

    public MeasureLabelsArgs(GraphicsContext graphics, Font font, boolean numeric, Size titleSize)
    {
      this.graphics = graphics;
      this.font = font;
      this.numeric = numeric;
      this.titleSize = titleSize;
    }
  }
}
