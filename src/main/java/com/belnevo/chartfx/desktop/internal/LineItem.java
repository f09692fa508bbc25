package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an item drawn as a line across the plot (a custom grid line).
 */
public interface LineItem
{
}
