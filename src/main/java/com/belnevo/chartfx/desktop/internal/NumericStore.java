package com.belnevo.chartfx.desktop.internal;

/**
 * A table of values by series and point (the Y, Y-from and X values of the chart's data).
 */
public interface NumericStore extends ValueProvider
{
}
