package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an adornment that can be set as the background of the chart or of its plot area (solid,
 * gradient or image). The chart keeps it as its attached background object.
 */
public interface IBackground
{
}
