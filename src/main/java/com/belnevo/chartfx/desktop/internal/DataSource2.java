package com.belnevo.chartfx.desktop.internal;

/**
 * A source of data that a chart, its data source settings or a crosstab provider can be bound to.
 * Every data provider (DataCursor) is one.
 */
public interface DataSource2
{
}
