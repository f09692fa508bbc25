package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a role of the data grid toward the chart: its state is saved and loaded with the chart's
 * (serialize), as each docked element's is.
 */
public interface IStateTransfer extends IDataBindable
{
}
