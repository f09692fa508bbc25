package com.belnevo.chartfx.desktop.internal;

/**
 * The target of the click and hover regions of one axis section.
 */
public final class SectionTracker extends com.belnevo.sfxnet.System.Object implements SectionHolder, AxisElement
{
  private final Axis axis;
  private final AxisSection section;

  public SectionTracker(Axis axis, AxisSection section)
  {
    this.axis = axis;
    this.section = section;
  }

  public Axis getAxis()
  {
    return this.axis;
  }

  public AxisSection getSection()
  {
    return this.section;
  }
}
