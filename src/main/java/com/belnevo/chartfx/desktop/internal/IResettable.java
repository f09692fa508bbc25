package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a settings object that the chart takes back to its defaults when it is reset.
 */
public interface IResettable
{
}
