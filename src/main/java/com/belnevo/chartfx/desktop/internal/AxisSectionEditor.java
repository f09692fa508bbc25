package com.belnevo.chartfx.desktop.internal;

/**
 * Highlights what belongs to one axis section: the section itself and the points whose value on
 * the section's axis lies between its From and To.
 */
public final class AxisSectionEditor extends com.belnevo.sfxnet.System.Object implements ChartContainer
{
  private final Chart chart;
  private final Axis axis;
  private final AxisSection section;

  public AxisSectionEditor(Chart chart, Axis axis, AxisSection section)
  {
    this.chart = chart;
    this.axis = axis;
    this.section = section;
  }

  /**
   * 1 for an item in the section, 2 for one outside it, 0 for items the section does not judge.
   */
  @Override
  public int evaluate(int kind, com.belnevo.sfxnet.System.Object item)
  {
    switch (kind)
    {
      case 0:
      case 2:
      {
        PointState state = (PointState)item;
        int series = state.getSeries();
        int point = state.getPoint();
        if (series < 0 || point < 0 || kind != 2)
          return 0;
        SeriesAttributes attributes = this.chart.getSeries().getItemSeriesAttributes(series);
        SeriesData data = this.chart.getActiveData();
        double value;
        if (this.axis.isVertical())
        {
          if (attributes.getAxisY() != this.axis)
            return 2;
          value = data.getLabelFormat().getValue(series, point);
        }
        else
        {
          if (attributes.getAxisX() != this.axis)
            return 2;
          value = data.getValueFormat().isValid() ? data.getValueFormat().getValue(series, point) : point;
        }
        double from = Math.min(this.section.getFrom(), this.section.getTo());
        double to = Math.max(this.section.getFrom(), this.section.getTo());
        return value >= from && value <= to ? 1 : 2;
      }
      case 5:
        return ((SectionHolder)item).getSection() == this.section ? 1 : 2;
      default:
        return 0;
    }
  }
}
