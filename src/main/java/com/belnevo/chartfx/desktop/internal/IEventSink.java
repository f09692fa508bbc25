package com.belnevo.chartfx.desktop.internal;

/**
 * An element that takes the chart's notices (shown, hidden, disposed, layout) through its own handlers.
 */
public interface IEventSink
{
}
