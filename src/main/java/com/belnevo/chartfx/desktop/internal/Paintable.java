package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an item painted behind the series (an axis section).
 */
public interface Paintable
{
}
