package com.belnevo.chartfx.desktop.internal;

/**
 * The Y axes of one pane: the main one at index 0 and the secondary ones. Every axis added is
 * bound to the pane.
 */
public final class AxisYCollection extends AxisCollection
{
  private Pane pane = null;

  public AxisYCollection(ChartContext2 chart, Pane pane)
  {
    super(chart);
    this.pane = pane;
    // The default axis was made by the base constructor, before pane was set.
    this.getItemAxisY(0).setPane(pane);
  }

  @Override
  protected Axis createDefaultAxis()
  {
    return new AxisY();
  }

  @Override
  protected com.belnevo.sfxnet.System.Object newItem()
  {
    AxisY axis = new AxisY(true);
    axis.setIndex(this.getCount());
    axis.setPane(this.pane);
    return axis;
  }

  public AxisY getItemAxisY(int index)
  {
    return (AxisY)this.getItemObject(index);
  }

  public void setItemAxisY(int index, AxisY axis)
  {
    this.set(index, axis);
  }

  /**
   * Adds the axis on this collection's pane; loading a chart adds its axes through here too.
   */
  @Override
  public void Add(Axis axis)
  {
    if (axis instanceof AxisY)
      ((AxisY)axis).setPane(this.pane);
    super.Add(axis);
  }

  /**
   * Puts axis at index in place of the axis there; at the index past the last axis (setAxisY2
   * once it has removed the old one) the axis is added there.
   */
  public void set(int index, Axis axis)
  {
    if (axis instanceof AxisY)
      ((AxisY)axis).setPane(this.pane);
    if (index == this.getCount())
    {
      axis.setIndex(index);
      this.Add(axis);
    }
    else
      this.replaceAt(index, axis);
  }

  /**
   * Lets go of the axes.
   */
  public void dispose()
  {
    this.Clear();
  }

  public void addRange(AxisY[] axes)
  {
    for (AxisY a : axes)
    {
      a.setPane(this.pane);
      super.Add(a);
    }
  }

  public void insert(int index, AxisY axis)
  {
    axis.setPane(this.pane);
    this.insertItem(index, axis);
  }

  /**
   * Copies the axes into array from index on.
   */
  public void copyTo(AxisY[] array, int index)
  {
    for (int i = 0; i < this.getCount(); i++)
      array[index + i] = this.getItemAxisY(i);
  }

  public void remove(AxisY axis)
  {
    this.removeItem(axis);
  }
}
