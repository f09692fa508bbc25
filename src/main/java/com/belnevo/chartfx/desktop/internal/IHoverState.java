package com.belnevo.chartfx.desktop.internal;

/**
 * A control that tracks the element under the mouse and shows its hover state.
 */
public interface IHoverState
{
}
