/*
 * Event data that carries a hit result and label text, which handlers may replace through setText.
 * The constructor takes series and point indices from the hit result's key and a count from its
 * kind. The getters fall back to -1 or 1 when that information is missing.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class DataLabelEventArgs
  extends EventArgs
{
  private int count = 0;
  private HitResult point = null;
  private String text = null;
  private EnumValueHolder dataPoint = null;
  
  public DataLabelEventArgs(HitResult point, String text)
  {
    this.point = point;
    if (this.point != null)
    {
      Object obj = this.point.getKey();
      // Only a key of type EnumValueHolder yields indices; any other key leaves dataPoint null.
      this.dataPoint = ((obj instanceof EnumValueHolder) ? (EnumValueHolder)obj : null);
    }
    // Without a hit result the count defaults to 1.
    this.count = (point != null ? point.getKind() : 1);
    this.text = text;
  }
  
  public int getSeries()
  {
    // The series index comes from majorValue and the point index from minorValue; both read -1
    // when no EnumValueHolder key was found.
    return this.dataPoint != null ? this.dataPoint.majorValue : -1;
  }
  
  public int getPoint()
  {
    return this.dataPoint != null ? this.dataPoint.minorValue : -1;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public Object getPointSource()
  {
    return (Object)this.point;
  }
  
  public String getText()
  {
    return this.text;
  }
  
  public void setText(String value)
  {
    this.text = value;
  }
  
  @Override
  public Object assignFrom(Object from)
  {
    // Copies field by field, so the copy shares the source's hit result and key holder objects.
    super.assignFrom((DataLabelEventArgs)from);
    this.count = ((DataLabelEventArgs)from).count;
    this.point = ((DataLabelEventArgs)from).point;
    this.text = ((DataLabelEventArgs)from).text;
    this.dataPoint = ((DataLabelEventArgs)from).dataPoint;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
