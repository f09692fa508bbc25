package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a role of the data grid toward the chart: ExtensionBinder binds it to its chart (after a
 * load, a grid read from the stream) through setChart.
 */
public interface IChartAttachable extends Attachable
{
  void setChart(Chart chart);

  @Override
  default void attach(ChartContext2 owner)
  {
    setChart(owner instanceof Chart ? (Chart)owner : null);
  }
}
