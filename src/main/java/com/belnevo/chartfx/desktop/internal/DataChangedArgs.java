package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of a data provider's DataChanged notification.
 */
public class DataChangedArgs extends EventArgs
{
}
