package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the chart's PropertyChanged event.
 */
public class PropertyEventArgs extends EventArgs
{
}
