package com.belnevo.chartfx.desktop.internal;

/**
 * An element from which a highlighted item can be dragged (the data grid's cells).
 */
public interface IHighlightDragSource
{
}
