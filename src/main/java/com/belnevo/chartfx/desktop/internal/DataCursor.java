/*
 * Contract for a positioned cursor over data. Callers read getCurrent at getPosition, move forward
 * with moveNext or jump with setPosition, and can query the count, the flags and the property
 * descriptors. It also extends DataEnumerable and DataSource2, and listeners can register for and
 * unregister from data change notifications.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public abstract interface DataCursor
  extends DataEnumerable, DataSource2
{
  public abstract Object getCurrent();
  
  public abstract int getPosition();
  
  public abstract void setPosition(int value);
  
  public abstract int getFlags();
  
  public abstract int getCount();
  
  public abstract PropertyDescriptorCollection getProperties();
  
  public abstract boolean moveNext();
  
  public abstract void addDataChanged(DataChangedListener listener);
  
  public abstract void removeDataChanged(DataChangedListener listener);
  
  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
  }
}
