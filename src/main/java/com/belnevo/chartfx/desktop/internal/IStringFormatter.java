/*
 * Contract for turning codes and text into links and styled strings, with an enabled switch and a
 * lookup of an extension's index. Its AsObject helper reports the ChartFX_WinForms_Base assembly
 * rather than ChartFX_WinForms.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public abstract interface IStringFormatter
{
  public abstract boolean isEnabled();
  
  public abstract void setEnabled(boolean value);
  
  public abstract String resolveLink(String url, String contentType);
  
  public abstract String getLink(String code, boolean printing);
  
  public abstract String formatWithStyle(String text, ChartContext context);
  
  public abstract String mapLink(String code);
  
  public abstract int getExtensionIndex(com.belnevo.sfxnet.System.Object extension);
  
  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms_Base();
    }
  }
}
