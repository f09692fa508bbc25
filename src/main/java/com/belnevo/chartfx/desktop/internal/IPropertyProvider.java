package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an object that adds its own pages of properties to the chart's property dialog.
 */
public interface IPropertyProvider
{
}
