package com.belnevo.chartfx.desktop.internal;

/**
 * An element (the legend, the data grid) whose items highlight with the chart's series and points.
 */
public interface IHighlightTarget
{
}
