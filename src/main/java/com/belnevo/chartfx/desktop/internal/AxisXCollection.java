package com.belnevo.chartfx.desktop.internal;

/**
 * The chart's X axes: the main one at index 0 and the secondary ones.
 */
public final class AxisXCollection extends AxisCollection
{
  public AxisXCollection(ChartContext2 chart)
  {
    super(chart);
  }

  @Override
  protected Axis createDefaultAxis()
  {
    return new AxisX();
  }

  @Override
  protected com.belnevo.sfxnet.System.Object newItem()
  {
    AxisX axis = new AxisX(true);
    axis.setIndex(this.getCount());
    return axis;
  }

  public AxisX getItemAxisX(int index)
  {
    return (AxisX)this.getItemObject(index);
  }

  /**
   * Puts axis at index in place of the axis there.
   */
  public void set(int index, Axis axis)
  {
    this.replaceAt(index, axis);
  }
}
