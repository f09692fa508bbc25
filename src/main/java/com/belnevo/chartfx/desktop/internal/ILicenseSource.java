package com.belnevo.chartfx.desktop.internal;

/**
 * The chart's licence state as handed out by Chart.getLicenseProvider.
 */
public interface ILicenseSource
{
}
