package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the ChangedByUser event, raised when the end user changes the chart.
 */
public class ChangedByUserEventArgs extends EventArgs
{
}
