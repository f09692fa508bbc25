package com.belnevo.chartfx.desktop.internal;

/**
 * An element that follows the mouse over itself (hover and leave) while the chart hands it the input.
 */
public interface MouseTarget extends IMouseTracker
{
}
