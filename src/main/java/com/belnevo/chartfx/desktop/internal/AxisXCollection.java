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

  /**
   * Lets go of the axes.
   */
  public void dispose()
  {
    this.Clear();
  }

  public void addRange(AxisX[] axes)
  {
    for (AxisX a : axes)
    {
      super.Add(a);
    }
  }

  public void insert(int index, AxisX axis)
  {
    this.insertItem(index, axis);
  }

  /**
   * Copies the axes into array from index on.
   */
  public void copyTo(AxisX[] array, int index)
  {
    for (int i = 0; i < this.getCount(); i++)
      array[index + i] = this.getItemAxisX(i);
  }

  public void remove(AxisX axis)
  {
    this.removeItem(axis);
  }

  public void setItemAxisX(int index, AxisX axis)
  {
    this.set(index, axis);
  }

  public void Add(AxisX axis)
  {
    super.Add(axis);
  }
}
