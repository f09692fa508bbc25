package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Text formatting contract whose behaviour can be switched on and off through setEnabled.
 */
public abstract interface IStringFormatter
{
  public abstract boolean isEnabled();
  
  public abstract void setEnabled(boolean paramBoolean);
  
  public abstract String formatWithText(String paramString1, String paramString2);
  
  public abstract String formatWithFlag(String paramString, boolean paramBoolean);
  
  public abstract String formatWithStyle(String paramString, ChartContext paramChartContext);
  
  public abstract String normalize(String paramString);
  
  public abstract int indexOfValue(Object paramObject);
  
  /**
   * Reports the Base assembly, not the one the other types here report.
   */
  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms_Base();
    }
  }
}
