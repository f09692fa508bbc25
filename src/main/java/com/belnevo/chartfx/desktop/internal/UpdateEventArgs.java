package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the chart's Updated event, raised after the chart is brought up to date.
 */
public class UpdateEventArgs extends EventArgs
{
}
