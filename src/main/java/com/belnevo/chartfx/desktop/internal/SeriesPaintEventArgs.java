package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the chart's PrePaintSeries and PostPaintSeries events.
 */
public class SeriesPaintEventArgs extends EventArgs
{
}
