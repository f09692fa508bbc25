package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a source of data rows that the chart reads one row after the other.
 */
public interface DataEnumerable
{
}
