package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Type;

/**
 * The sample data a chart shows before it gets data of its own: points rows of series numeric
 * columns ("Series 1" ...) with random values between 10 and 100. The values come from a fixed
 * seed, so the same chart shows the same sample every time.
 */
public final class CrossTabSeries extends com.belnevo.sfxnet.System.Object implements DataCursor
{
  private final int series;
  private final int points;
  private final double[][] values;
  private int position = -1;
  private PropertyDescriptorCollection properties = null;

  /**
   * chart and settings are the chart and its sample-data settings; the sample does not depend on
   * them beyond the counts.
   */
  public CrossTabSeries(java.lang.Object chart, int series, int points, java.lang.Object settings)
  {
    this.series = Math.max(series, 1);
    this.points = Math.max(points, 1);
    this.values = new double[this.points][this.series];
    java.util.Random random = new java.util.Random(this.series * 1000L + this.points);
    for (int p = 0; p < this.points; p++)
      for (int s = 0; s < this.series; s++)
        this.values[p][s] = 10 + Math.round(random.nextDouble() * 900) / 10.0;
  }

  public com.belnevo.sfxnet.System.Object getCurrent()
  {
    return this;
  }

  public int getPosition()
  {
    return this.position;
  }

  public void setPosition(int value)
  {
    this.position = value;
  }

  public int getFlags()
  {
    return 0;
  }

  public int getCount()
  {
    return this.points;
  }

  public PropertyDescriptorCollection getProperties()
  {
    if (this.properties == null)
    {
      PropertyDescriptor[] columns = new PropertyDescriptor[this.series];
      for (int s = 0; s < this.series; s++)
        columns[s] = new Column(s);
      this.properties = new PropertyDescriptorCollection(columns);
    }
    return this.properties;
  }

  public boolean moveNext()
  {
    if (this.position + 1 >= this.points)
      return false;
    this.position++;
    return true;
  }

  public void addDataChanged(DataChangedListener listener)
  {
  }

  public void removeDataChanged(DataChangedListener listener)
  {
  }

  /**
   * One series: the value of the current row in its column.
   */
  private static final class Column extends FieldAccessor
  {
    private final int index;

    Column(int index)
    {
      super("Series " + (index + 1), Type.typeOf(com.belnevo.sfxnet.System.Double.class));
      this.index = index;
    }

    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component)
    {
      CrossTabSeries source = (CrossTabSeries)component;
      return com.belnevo.sfxnet.System.Double.box(source.values[source.position][this.index]);
    }
  }
}
