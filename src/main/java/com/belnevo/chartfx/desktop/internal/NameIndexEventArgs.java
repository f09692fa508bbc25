/*
 * Event data holding a name, an index, a count and a string value, each with a plain getter and
 * setter. The fields default to null or 0. assignFrom copies all four fields from another instance
 * after the base class copy and returns this instance.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class NameIndexEventArgs
  extends EventArgs
{
  private String name = null;
  private int index = 0;
  private int count = 0;
  private String value = null;
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public void setIndex(int value)
  {
    this.index = value;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public void setCount(int value)
  {
    this.count = value;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }
  
  @Override
  public Object assignFrom(Object from)
  {
    super.assignFrom((NameIndexEventArgs)from);
    this.name = ((NameIndexEventArgs)from).name;
    this.index = ((NameIndexEventArgs)from).index;
    this.count = ((NameIndexEventArgs)from).count;
    this.value = ((NameIndexEventArgs)from).value;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
