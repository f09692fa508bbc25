package com.belnevo.chartfx.desktop.internal;

/**
 * The brush a graphics context keeps as its current fill, if it keeps one.
 */
public interface BrushStyle
{
}
