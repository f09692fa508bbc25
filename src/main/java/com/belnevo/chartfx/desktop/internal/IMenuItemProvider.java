package com.belnevo.chartfx.desktop.internal;

/**
 * An element that adds its own items to the context menu shown over it.
 */
public interface IMenuItemProvider
{
}
