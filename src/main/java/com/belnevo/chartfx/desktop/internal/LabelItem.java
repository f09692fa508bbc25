package com.belnevo.chartfx.desktop.internal;

/**
 * Marks an item whose text is shown as a label (axis sections, custom grid lines, custom legend
 * items); the labelled collections that hold them keep their text.
 */
public interface LabelItem extends Displayable
{
}
