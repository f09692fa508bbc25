package com.belnevo.chartfx.desktop.internal;

/**
 * An extension that can be added to the chart's extension collection.
 */
public interface ExtensionItem
{
}
