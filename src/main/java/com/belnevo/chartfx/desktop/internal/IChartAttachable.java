package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a role of the data grid toward the chart.
 */
public interface IChartAttachable
{
}
