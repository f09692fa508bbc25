package com.belnevo.chartfx.desktop.internal;

/**
 * The holder of the chart's panes.
 */
public interface PaneContainer
{
}
