package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the chart's ValueChanging and ValueChanged events.
 */
public class ValueChangeEventArgs extends EventArgs
{
}
