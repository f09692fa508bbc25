package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an object whose properties are saved and restored as one group of attributes (borders,
 * backgrounds, gallery settings, lines, margins ...).
 */
public interface AttributesHolder
{
}
