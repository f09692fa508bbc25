/*
 * Holds three plain integers, a series, a point and a condition code, with setters that notify
 * nothing; apart from them, only serialize and copyFrom change the values.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class ConditionalHighlightAttributes extends com.belnevo.sfxnet.System.Object
  implements IDataBindable
{
  private int series;

  public int getSeries()
  {
    return this.series;
  }
  public void setSeries(int value) {
    this.series = value;
  }

  private int point;

  public int getPoint()
  {
    return this.point;
  }
  public void setPoint(int value) {
    this.point = value;
  }

  private int condition;

  public int getCondition()
  {
    return this.condition;
  }
  public void setCondition(int value) {
    this.condition = value;
  }

  /**
   * Series and point start at -3 and condition at 1. serialize uses -3 as the default for series
   * and point and 0 for condition.
   */
  public ConditionalHighlightAttributes()
  {
    this.series = 0;
    this.point = 0;
    this.condition = 0;

    this.point = -3;
    this.series = this.point;
    this.condition = 1;
  }

  public void serialize(boolean writing, IPropertyNotifier serializer)
  {
    IPropertyNotifier.IntPropertyArgs seriesArgs = new IPropertyNotifier.IntPropertyArgs("Series", this.series, -3);
    serializer.notifyIntProperty(seriesArgs);
    this.series = seriesArgs.value;

    IPropertyNotifier.IntPropertyArgs pointArgs = new IPropertyNotifier.IntPropertyArgs("Point", this.point, -3);
    serializer.notifyIntProperty(pointArgs);
    this.point = pointArgs.value;

    // The condition code round-trips through HighlightCondition.Underlying, with 0 as its default.
    this.condition = HighlightCondition.Underlying.toInt(serializer.resolveEnum("Condition", HighlightCondition.Underlying.of(this.condition),
        HighlightCondition.Underlying.of(0)));
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    // The source must be a ConditionalHighlightAttributes, or the cast throws.
    super.copyFrom((ConditionalHighlightAttributes)source);
    this.series = ((ConditionalHighlightAttributes)source).series;
    this.point = ((ConditionalHighlightAttributes)source).point;
    this.condition = ((ConditionalHighlightAttributes)source).condition;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
