package com.belnevo.chartfx.desktop.internal;

/**
 * A data cursor that is one node of a tree of bindings; SeriesBinding adds the series side.
 */
public interface BindingNode extends DataCursor
{
}
