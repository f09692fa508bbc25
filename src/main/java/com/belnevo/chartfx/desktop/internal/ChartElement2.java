/*
 * Base chart element that keeps a reference to its chart context, a Grids object, a lazily created
 * Link and a text color spec, and passes repaint requests on to the chart. The chart is given at
 * construction or later through attach, setChart or setChartObject, and the last three all end in
 * updateChart, which rebinds the grids and any existing link to the new context. Property setters
 * call invalidate, which reaches the chart only while a chart is present and suspendCount is zero,
 * so a caller can raise the count around a batch of changes to hold back repaints.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.NullArgumentException;

public abstract class ChartElement2 extends Element2 implements ChartContext, Attachable, IFormattable
{
  private ChartContext2 chart = null;
  private ColorIndexSpec textAttributes = new ColorIndexSpec();
  private Grids grids = null;
  private Link link = null;
  /**
   * A nonzero value blocks both invalidate overloads; the class changes it only through
   * setSuspendCount and copyFrom.
   */
  private int suspendCount = 0;

  protected int getSuspendCount()
  {
    return this.suspendCount;
  }

  protected void setSuspendCount(int count)
  {
    this.suspendCount = count;
  }

  public ChartElement2()
  {
    this((ChartContext2)null);
  }

  /**
   * The chart may be null, and the Grids is built against that same value; resetTo(8) gives the
   * text color spec the default that resetTextColor later restores.
   */
  public ChartElement2(ChartContext2 chart)
  {
    this.chart = chart;
    this.grids = new Grids(chart);
    this.textAttributes.resetTo(8);
  }

  public ChartContext2 getChart()
  {
    return this.chart;
  }

  public Color getTextColor()
  {
    // The color is resolved against the current chart on every call rather than stored, so the
    // result can change when the chart changes.
    return this.textAttributes.resolveColor(this.chart);
  }

  public void setTextColor(Color color)
  {
    this.textAttributes.setFillColor(color);
    this.invalidate();
  }

  public Grids getGrids()
  {
    return this.grids;
  }

  public void setGrids(Grids grids)
  {
    // Null is rejected because updateChart later binds this.grids without checking it.
    if (grids == null)
      throw new NullArgumentException();
    this.grids = grids;
    ExtensionBinder.bind(this.grids, this.getChart());
  }

  public Link getLink()
  {
    // Created on first request and bound to this element and the current chart; updateChart
    // re-points the link only once it exists.
    if (this.link == null)
      this.link = new Link(this, this.getChart(), false);
    return this.link;
  }

  public int getLevel()
  {
    return 0;
  }

  public com.belnevo.sfxnet.System.Object getValue()
  {
    return null;
  }

  protected void updateChart(ChartContext2 chart)
  {
    // Order matters: the field is set first so that getChart returns the new context when the
    // grids and link are rebound.
    this.chart = chart;
    ExtensionBinder.bind(this.grids, this.getChart());
    if (this.link != null)
      this.link.setContext(this, this.chart);
  }

  public void setChart(ChartContext2 chart)
  {
    this.updateChart(chart);
  }

  /** ExtensionBinder binds through attach; the element keeps its chart through setChart. */
  @Override
  public void attach(ChartContext2 owner)
  {
    this.setChart(owner);
  }

  public boolean hasChart()
  {
    return this.chart != null;
  }

  public com.belnevo.sfxnet.System.Object getChartObject()
  {
    return (com.belnevo.sfxnet.System.Object)this.chart;
  }

  public void setChartObject(com.belnevo.sfxnet.System.Object object)
  {
    ((Attachable)(this instanceof Attachable ? this : null)).setChart((ChartContext2)object);
  }

  public void apply(ChartContext.Entry entry)
  {
  }

  public int getIndex2()
  {
    return -1;
  }

  protected void invalidate()
  {
    // Skipped while detached or suspended, and nothing is queued, so a caller that suspends must
    // call invalidate itself after lowering the count back to zero.
    if (this.chart != null && this.suspendCount == 0)
      this.chart.invalidateChart();
  }

  /**
   * Same guard as invalidate(), but passes the value to the chart's updateIndex instead of calling
   * invalidateChart.
   */
  protected void invalidate(int value)
  {
    if (this.chart != null && this.suspendCount == 0)
      this.chart.updateIndex(value);
  }

  protected void loadState(IPropertyNotifier reader)
  {
    // Grids and Link are read first, each falling back to the current value passed in; the text
    // color is applied only when bit 16 of the options is set, so options 0x11 applies it and 0x01
    // keeps the current spec.
    int options = reader.getFileContents();
    this.grids = (Grids)reader.resolveValue("Grids", this.grids, "Grids", 0);
    this.link = (Link)reader.resolveValue("Link", this.link, null, 0);
    if ((options &= 16) != 0)
      this.textAttributes.applyStyle("TextColor", reader);
  }

  public boolean hasCustomTextColor()
  {
    return !this.textAttributes.isEmpty();
  }

  public String getItemName(int index)
  {
    return null;
  }

  public com.belnevo.sfxnet.System.Object getItemValue(int index)
  {
    switch (index)
    {
    case 2:
      // Returns the field itself rather than calling getLink, so this is null until a link has
      // been created or loaded.
      return this.link;
    case 4:
      return this.getTextColor();
    }
    return null;
  }

  public void OnCommandEvent(com.belnevo.sfxnet.System.Object sender, CommandEventArgs args)
  {
    switch (args.commandId)
    {
    case 29469:
      // Takes the picked palette color, keeping the current alpha
      this.setTextColor(GraphicsUtil.applyAlpha(this.getTextColor().getA(), this.getChart().getPaletteColor(args.index)));
      break;
    case 29523:
      // Toggles the grid lines
      this.getGrids().getMajorLines().setVisible(!this.getGrids().getMajorLines().isVisible());
      break;
    default:
      // Only unrecognised commands are marked handled; the two recognised cases leave the flag as
      // it was.
      args.handled = true;
      break;
    }
  }

  public boolean hitTest(int x, int y)
  {
    return false;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object)
  {
    super.copyFrom((ChartElement2)object);
    // The chart, grids and link references are shared with the source, while the text attributes
    // are copied into this element's own spec through its copyFrom.
    this.chart = ((ChartElement2)object).chart;
    this.textAttributes.copyFrom(((ChartElement2)object).textAttributes);
    this.grids = ((ChartElement2)object).grids;
    this.link = ((ChartElement2)object).link;
    this.suspendCount = ((ChartElement2)object).suspendCount;
    return this;
  }

  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    // After the base defaults are applied, the text color goes back to the constructor's default
    // spec.
    this.resetTextColor();
  }

  public void resetTextColor()
  {
    // A fresh spec, with the same resetTo(8) the constructor applies.
    this.textAttributes = new ColorIndexSpec();
    this.textAttributes.resetTo(8);
  }

  public static Assembly GetAssembly()
  {
    // A new assembly object is built on every call.
    return new ChartFX_WinForms();
  }
}
