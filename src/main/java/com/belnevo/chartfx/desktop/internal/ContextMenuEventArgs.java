package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Event data of the chart's ContextMenu event.
 */
public class ContextMenuEventArgs extends EventArgs
{
}
