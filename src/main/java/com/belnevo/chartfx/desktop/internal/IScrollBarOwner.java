package com.belnevo.chartfx.desktop.internal;

/**
 * A chart part that owns an embedded scroll bar.
 */
public interface IScrollBarOwner
{
}
