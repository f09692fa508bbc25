package com.belnevo.chartfx.desktop.internal;

/**
 * An item kept in one of the chart's collections; attach (from Attachable) binds it to the chart
 * that owns the collection.
 */
public interface Collectable extends Attachable
{
}
