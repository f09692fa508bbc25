package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an element that renders itself into the chart's layout (the toolbar).
 */
public interface IRenderable
{
}
