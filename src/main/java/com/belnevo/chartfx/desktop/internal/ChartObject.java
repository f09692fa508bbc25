package com.belnevo.chartfx.desktop.internal;

/**
 * A chart part kept in one of the chart's collections (series attributes, titles).
 */
public interface ChartObject
{
}
