package com.belnevo.chartfx.desktop.internal;

/**
 * Marks the attributes of one series.
 */
public interface SeriesItem
{
}
