/*
 * Contract for a disposable layout item that stores an integer interval, takes a flag value with
 * an apply switch, and can be refreshed. AsObject holds GetAssembly.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface IChartLayoutItem extends com.belnevo.sfxnet.internal.Disposable
{

  public abstract void setInterval(int interval);

  public abstract void setFlag(int value, boolean apply);

  public abstract void refresh();

  public abstract int getInterval();

  class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
  }
}
