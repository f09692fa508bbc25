/*
 * Contract a chart exposes to its internal parts. It answers state queries such as ready, layout
 * valid, interactive, animated and design time. It gives access to the plot area, legend, title,
 * series array, data values and scale information. It offers index-based lookups of colours, data
 * items and series visibility or stacking, and axis resolution and replacement. It also provides
 * entry points for refreshing, invalidating, resetting and drawing. It inherits string formatting
 * and layout handling. AxisSet packs the arguments of resolveAxes into one object.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public abstract interface ChartContext2 extends IStringFormatter, ChartLayoutHandler
{
  public abstract boolean isReady();
  
  public abstract CultureInfo getCulture();
  
  public abstract boolean isLayoutValid();
  
  public abstract boolean isInteractive();
  
  public abstract boolean isAnimated();
  
  public abstract IChartHost getPlotArea();
  
  public abstract ChartElement getLegend();
  
  public abstract SeriesStyle2 getChartTitle();
  
  public abstract ScrollableAxis[] getSeriesArray();
  
  /**
   * Palette, series and border colours, data items and the visibility and stacking flags are all
   * addressed by an integer index supplied by the caller.
   */
  public abstract Color getPaletteColor(int index);
  
  public abstract Color getSeriesColor(int index);
  
  public abstract Color getBorderColor(int index);
  
  public abstract String getLocalizedText(String key);
  
  public abstract CheckableCommand getDataItem(int index);
  
  public abstract boolean isSeriesVisible(int index);
  
  public abstract boolean isSeriesStacked(int index);
  
  /**
   * The index and both axes arrive together in one AxisSet rather than as separate parameters.
   */
  public abstract void resolveAxes(AxisSet axisSet);
  
  public abstract void removeSeriesAttributes(int index);
  
  public abstract void replaceAxis(Axis oldAxis, Axis newAxis);
  
  /**
   * mainTab is passed through as an integer tab selector for the properties display; the boolean
   * result comes from the implementation.
   */
  public abstract boolean showProperties(com.belnevo.sfxnet.System.Object item, int mainTab);
  
  public abstract void renderTo(GraphicsContext graphics);
  
  public abstract void updateIndex(int index);
  
  public abstract void refresh();
  
  public abstract void invalidate();

  /** An element of the chart changed: the plot is laid out and painted again. */
  public abstract void invalidateChart();
  
  public abstract void drawArea(GraphicsContext graphics, boolean flag, com.belnevo.sfxnet.internal.ObjectState bounds);
  
  public abstract void reset();

  public abstract ScaleInfo getScaleInfo();

  public abstract DataValues getData();

  public abstract void notifyChange(int flags);

  public abstract boolean isDesignTime();
  
  /**
   * Argument bundle for resolveAxes. Constructor order is index, x axis, y axis; either axis may
   * be stored as null.
   */
  public static class AxisSet
  {
    /**
     * Plain public fields with no validation; the index is stored exactly as given.
     */
    public int axisIndex = 0;
    public AxisX xAxis = null;
    public AxisY yAxis = null;
    
    public AxisSet(int idx, AxisX x, AxisY y)
    {
      this.axisIndex = idx;
      this.xAxis = x;
      this.yAxis = y;
    }
  }
  
  public static class AsObject
  {
    /**
     * Each call builds a new ChartFX_WinForms assembly object rather than returning a shared one.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
  }
}
