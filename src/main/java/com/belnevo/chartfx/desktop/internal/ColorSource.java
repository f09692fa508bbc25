package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an adornment that can be set as the border of the chart (simple or image border). The
 * chart keeps it as its attached border object.
 */
public interface ColorSource
{
}
