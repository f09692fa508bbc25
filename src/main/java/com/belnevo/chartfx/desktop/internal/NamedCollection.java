package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a collection whose items have names shown to the user (the series).
 */
public interface NamedCollection
{
}
