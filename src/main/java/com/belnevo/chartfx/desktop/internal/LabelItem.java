package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an item whose text is shown as a label (axis sections, custom grid lines, custom legend
 * items).
 */
public interface LabelItem
{
}
