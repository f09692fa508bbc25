package com.belnevo.chartfx.desktop.internal;

/**
 * An item that stands for one axis section.
 */
public interface SectionHolder
{
  AxisSection getSection();
}
